/*
 * Searches places in one city as the user types and returns the chosen place to the caller. Each
 * text change trims the keyword and either clears the results or calls Tencent search. A
 * successful reply refills places and the list adapter in the same order, so a tapped row index
 * picks its place. The choice goes back as lat, lng, address_name and address_address string
 * extras with RESULT_OK.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.BaseActivity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索：在 city_name 城市中按关键字搜索地点，选中后返回 lat、lng、address_name、address_address
 */
public class POIActivity extends BaseActivity {

    /**
     * Kept index-aligned with the adapter's rows; showPlaces is the only place either list
     * changes.
     */
    private final List<SearchResultObject.SearchResultData> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poi_search);
        // Null when the caller passes no city_name extra.
        cityName = getIntent().getStringExtra("city_name");

        ListView list = (ListView) findViewById(R.id.lv_poi_result);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works because showPlaces adds places and rows in the same order.
                SearchResultObject.SearchResultData place = places.get(position);
                Intent intent = new Intent();
                // Coordinates are concatenated into strings, so the caller must read them as
                // string extras, not doubles.
                intent.putExtra("lat", place.location.lat + "");
                intent.putExtra("lng", place.location.lng + "");
                intent.putExtra("address_name", place.title);
                intent.putExtra("address_address", place.address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ((EditText) findViewById(R.id.et_poi_keyword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke can start a new search.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // An empty or whitespace-only keyword clears the list without sending a request.
        if (keyword.isEmpty()) {
            showPlaces(new ArrayList<SearchResultObject.SearchResultData>());
            return;
        }
        new TencentSearch(this).search(new SearchParam(keyword, cityName), new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // The search reply is cast to SearchResultObject, whose data becomes the new list.
                showPlaces(((SearchResultObject) baseObject).data);
            }

            // A failed search leaves the earlier results on screen.
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
            }
        });
    }

    private void showPlaces(List<SearchResultObject.SearchResultData> found) {
        places.clear();
        places.addAll(found);
        adapter.clear();
        for (SearchResultObject.SearchResultData place : found) {
            // Each row shows the title and address on two lines of one item.
            adapter.add(place.title + "\n" + place.address);
        }
    }
}
