package com.health.scale;

/**
 * The body-fat scale (weight source "pajk_tizhicheng_weight"). The weight page keeps a
 * connection handle to it; readings of the scale reach the page through the server.
 */
public final class WeightScaleSdk {

    private WeightScaleSdk() {
    }

    /**
     * A connection to a bound scale.
     */
    public interface Connector {
    }
}
