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
}
