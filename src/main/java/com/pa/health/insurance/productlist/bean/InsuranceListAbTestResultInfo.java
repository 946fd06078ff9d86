package com.pa.health.insurance.productlist.bean;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The A/B test result of a product list tab, as the key/value pairs the server sends; they go
 * along with the tab's tracking events.
 */
public class InsuranceListAbTestResultInfo extends HashMap<String, String> {

    /** Adds every pair to the event's properties. */
    public void put(SensorsPropertiesBuilder builder) {
        for (Map.Entry<String, String> entry : entrySet()) {
            builder.putString(entry.getKey(), entry.getValue());
        }
    }
}
