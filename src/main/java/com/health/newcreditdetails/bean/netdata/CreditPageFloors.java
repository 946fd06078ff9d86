/*
 * Groups the floor beans produced by one page load, and keeps a small free list of reusable
 * instances. obtain takes an instance from the pool under a shared lock, or creates one when the
 * pool is empty. recycle clears every floor reference and puts the instance back while the pool
 * holds fewer than two. A caller must stop using an instance after recycle, because a later obtain
 * may hand it out again.
 */
package com.health.newcreditdetails.bean.netdata;

import com.health.newcreditdetails.bean.CreditPageBottomFloorBean;
import com.health.newcreditdetails.bean.CreditPageHeadFloorBean;
import com.health.newcreditdetails.bean.CreditPageHeadRightsFloorBean;
import com.health.newcreditdetails.bean.CreditPageInsuranceFloorBean;
import com.health.newcreditdetails.bean.CreditPageSafeguardFloorBean;
import com.health.newcreditdetails.bean.CreditPageTaskFloorBean;
import com.health.task.walk.bean.WalkTaskAdvertisingFloorBean;

public class CreditPageFloors {
    public CreditPageHeadFloorBean headFloor;
    public CreditPageHeadRightsFloorBean headRightsFloor;
    public CreditPageTaskFloorBean taskFloor;
    public CreditPageSafeguardFloorBean safeguardFloor;
    public CreditPageInsuranceFloorBean insuranceFloor;
    public WalkTaskAdvertisingFloorBean walkAdFloor;
    public CreditPageBottomFloorBean bottomFloor;

    /**
     * Links pooled instances into a singly linked stack whose top is sPool.
     */
    private CreditPageFloors nextPooled;

    private static final Object sPoolLock = new Object();
    private static CreditPageFloors sPool;
    private static int sPoolSize = 0;

    public static CreditPageFloors obtain() {
        synchronized (sPoolLock) {
            if (sPool != null) {
                CreditPageFloors m = sPool;
                sPool = sPool.nextPooled;
                sPoolSize--;
                return m;
            }
        }
        return new CreditPageFloors();
    }

    public void recycle(){
        // Clearing the floors first keeps pooled instances from holding on to old page data.
        headFloor = null;
        headRightsFloor = null;
        taskFloor = null;
        safeguardFloor = null;
        insuranceFloor = null;
        walkAdFloor = null;
        bottomFloor = null;

        synchronized (sPoolLock) {
            // Caps the pool at two, so any further recycled instance is left to the garbage
            // collector.
            if (sPoolSize < 2) {
                nextPooled = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
}
