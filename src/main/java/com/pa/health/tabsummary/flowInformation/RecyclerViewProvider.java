/*
 * Lets a caller get a RecyclerView from whatever implements this interface.
 */
package com.pa.health.tabsummary.flowInformation;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewProvider {
    RecyclerView getRecyclerView();
}
