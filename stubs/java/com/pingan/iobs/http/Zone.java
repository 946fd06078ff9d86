// Stand-in for the IOBS object-storage SDK, which no registry serves: the upload hosts of a storage zone.
package com.pingan.iobs.http;

public class Zone {
    public final String[] hosts;

    public Zone(String[] hosts) {
        this.hosts = hosts;
    }
}
