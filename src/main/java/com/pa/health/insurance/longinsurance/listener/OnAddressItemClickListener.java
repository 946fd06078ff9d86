/*
 * Callback for a tapped address row, giving its position and name.
 */
package com.pa.health.insurance.longinsurance.listener;

public interface OnAddressItemClickListener {
    void onItemClick(int position, String addressName);
}
