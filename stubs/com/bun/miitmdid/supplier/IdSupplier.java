// Stand-in for the MSA OAID SDK com.bun.miitmdid (not served): the supplier of the device ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
