/*
 * Keeps one process-wide set of zone ids that got at least one impression since the set was last
 * drained, and repeat impressions of a zone add nothing. Calling getZoneReceivedImpressionSet with
 * true returns the collected set and detaches it, so the next track call starts an empty one.
 * Every method is synchronized on the single instance.
 */
package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ZoneReceivedImpressionTracker {

    private Set zoneReceivedImpressionSet = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static ZoneReceivedImpressionTracker instance = new ZoneReceivedImpressionTracker();

    private ZoneReceivedImpressionTracker() {
    }

    public static ZoneReceivedImpressionTracker getInstance(){
        return instance;
    }

    synchronized public Set getZoneReceivedImpressionSet(boolean clear) {
        if (clear) {
            Set tmp = this.zoneReceivedImpressionSet;
            this.zoneReceivedImpressionSet = null;
            return tmp;
        }

        if (this.zoneReceivedImpressionSet == null) {
            this.zoneReceivedImpressionSet = new HashSet();
        }

        return this.zoneReceivedImpressionSet;
    }

    synchronized public void trackReceivedImpression(int zoneID) {
        Set cache = getZoneReceivedImpressionSet(false);
        Integer key = new Integer(zoneID);
        cache.add(key);
    }

    /**
     * Calling remove on a drained tracker first creates an empty set, then finds nothing to drop.
     */
    synchronized public void remove(int zoneID) {
        Set cache = getZoneReceivedImpressionSet(false);
        Iterator it = cache.iterator();
        while (it.hasNext()) {
            int id = ((Integer)it.next()).intValue();
            if (id == zoneID) {
                it.remove();
            }
        }
    }
}
