/*
 * Holds an insurance API client built from the context at construction; the marker interface it
 * implements declares no methods.
 */
package com.pa.health.ambassador.orderlist;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

public class OrderListHelper implements OrderListTags.OrderListMarker {

    private InsuranceApi api = null;

    public OrderListHelper(Context context) {
        api = ApiClientFactory.create(context);
    }
}
