package com.telnotix.utils;

import com.telnotix.base.model.REGION;

import java.util.ArrayList;

/**
 * 地区与距离
 */
public class DistanceUtils {

    /** The id of the region of that name in a list of regions, or "" when none has it. */
    public static String getRegionId(String name, ArrayList list) {
        for (Object item : list) {
            REGION region = (REGION) item;
            if (region.getRegion_name().equals(name)) {
                return region.getRegion_id();
            }
        }
        return "";
    }

    /** A distance in metres as "850m" under a kilometre, else as "1.2km"; "" when it holds no number. */
    public static String formatDistance(String meters) {
        float distance;
        try {
            distance = Float.parseFloat(meters);
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
        return distance < 1000 ? Math.round(distance) + "m" : String.format(java.util.Locale.US, "%.1fkm", distance / 1000);
    }
}
