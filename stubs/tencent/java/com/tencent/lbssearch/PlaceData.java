/*
 * Stand-in for the data behind Tencent's location and search services: the districts and places
 * of stubs/tencent/resources/com/tencent/lbssearch/places.json, read from the class path.
 */
package com.tencent.lbssearch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    /** A district with the city and province that hold it. */
    public static final class District {
        public String adcode, city, province;
        public double lat, lng;
    }

    /** A place and its distance in metres from the point it was looked up around. */
    public static final class Place {
        public String id, title, address, category;
        public double lat, lng, distance;
    }

    private static final double NEAR_METRES = 5000;
    private static final int MOST_PLACES = 10;
    private static PlaceData instance;

    private final List<District> districts = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();

    private PlaceData(JSONObject json) throws JSONException {
        JSONArray provinces = json.getJSONArray("provinces");
        for (int p = 0; p < provinces.length(); p++) {
            JSONObject province = provinces.getJSONObject(p);
            JSONArray cities = province.getJSONArray("cities");
            for (int c = 0; c < cities.length(); c++) {
                JSONObject city = cities.getJSONObject(c);
                JSONArray list = city.getJSONArray("districts");
                for (int d = 0; d < list.length(); d++) {
                    JSONObject item = list.getJSONObject(d);
                    District district = new District();
                    district.adcode = item.getString("adcode");
                    district.city = city.getString("name");
                    district.province = province.getString("name");
                    district.lat = item.getDouble("lat");
                    district.lng = item.getDouble("lng");
                    districts.add(district);
                }
            }
        }
        JSONArray list = json.getJSONArray("places");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Place place = new Place();
            place.id = item.getString("id");
            place.title = item.getString("title");
            place.address = item.getString("address");
            place.category = item.getString("category");
            place.lat = item.getDouble("lat");
            place.lng = item.getDouble("lng");
            places.add(place);
        }
    }

    public static synchronized PlaceData get() {
        if (instance == null) {
            try (InputStream in = PlaceData.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                instance = new PlaceData(new JSONObject(out.toString("UTF-8")));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("place data unreadable", e);
            }
        }
        return instance;
    }

    /** The district whose centre lies nearest the point. */
    public District districtAt(double lat, double lng) {
        // The district is chosen by the nearest centre point alone, with no boundaries, so near a
        // border this can give a neighbouring district, whereas Tencent's reverse geocoding
        // reports the district whose area holds the point.
        District nearest = null;
        for (District district : districts) {
            if (nearest == null || metres(lat, lng, district.lat, district.lng) < metres(lat, lng, nearest.lat, nearest.lng)) {
                nearest = district;
            }
        }
        return nearest;
    }

    /** The places within a few kilometres of the point, nearest first. */
    public List<Place> placesNear(double lat, double lng) {
        List<Place> near = new ArrayList<>();
        for (Place place : places) {
            double distance = metres(lat, lng, place.lat, place.lng);
            if (distance <= NEAR_METRES) {
                Place copy = copy(place);
                copy.distance = distance;
                near.add(copy);
            }
        }
        Collections.sort(near, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(a.distance, b.distance);
            }
        });
        return near.size() > MOST_PLACES ? near.subList(0, MOST_PLACES) : near;
    }

    /** The places of a city (matched by its full or short name) whose title or address holds the keyword. */
    public List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            District district = districtAt(place.lat, place.lng);
            boolean inCity = city == null || city.isEmpty() || district.city.contains(city) || city.contains(district.city);
            if (inCity && (place.title.contains(keyword) || place.address.contains(keyword))) {
                found.add(copy(place));
            }
        }
        return found;
    }

    private static Place copy(Place place) {
        Place copy = new Place();
        copy.id = place.id;
        copy.title = place.title;
        copy.address = place.address;
        copy.category = place.category;
        copy.lat = place.lat;
        copy.lng = place.lng;
        return copy;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
