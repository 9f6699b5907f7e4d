/*
 * Keeps one process-wide set of zone ids that got at least one click since the set was last
 * drained, and EnterpriseDeliveryHandler adds the zone id on each click. Passing true to
 * getZoneReceivedClickSet hands the set over and detaches it, and the next call starts a new one.
 * Every method is synchronized on the single instance.
 */
package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ZoneReceivedClickTracker {

    private Set zoneReceivedClickSet = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static ZoneReceivedClickTracker instance = new ZoneReceivedClickTracker();

    private ZoneReceivedClickTracker() {
    }

    public static ZoneReceivedClickTracker getInstance(){
        return instance;
    }

    /**
     * With true, the result is null if no click was tracked since the last drain.
     */
    synchronized public Set getZoneReceivedClickSet(boolean clear) {
        if (clear) {
            Set tmp = this.zoneReceivedClickSet;
            this.zoneReceivedClickSet = null;
            return tmp;
        }

        if (this.zoneReceivedClickSet == null) {
            this.zoneReceivedClickSet = new HashSet();
        }

        return this.zoneReceivedClickSet;
    }

    synchronized public void trackReceivedClick(int zoneID) {
        Set cache = getZoneReceivedClickSet(false);
        Integer key = new Integer(zoneID);
        cache.add(key);
    }

    synchronized public void remove(int zoneID) {
        Set cache = getZoneReceivedClickSet(false);
        Iterator it = cache.iterator();
        while (it.hasNext()) {
            int id = ((Integer)it.next()).intValue();
            if (id == zoneID) {
                it.remove();
            }
        }
    }
}
