/*
 * Boxes a single int position in a public, reassignable field.
 */
package com.pa.health.usercenter.search.holder;

public class PositionHolder {
    public int position = -1;

    public PositionHolder(int position) {
        this.position = position;
    }
}
