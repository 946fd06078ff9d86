// Stand-in for the MSA OAID SDK, which no registry serves: the device identifiers.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
