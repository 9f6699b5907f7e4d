package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Counts zone views for each distinct zone id, start date and end date, keeping one AdViewTrack
 * per combination until the map is taken with clear = true.
 */
public class ZoneViewTracker {

    private Map zoneViewMap = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static ZoneViewTracker instance = new ZoneViewTracker();

    private ZoneViewTracker() {
    }

    public static ZoneViewTracker getInstance(){
        return instance;
    }

    /**
     * empty this cache by calling the method with parameter clear = true
     * at that time, next request on this method will create a new Map.
     * <br/><br/>
     * if the parameter clear is false, this method will instantiate a Map
     * on the first call, and returned the same map with each other call
     */
    synchronized public Map getZoneViewMap(boolean clear) {

        if (clear) {
            // The caller now owns the returned map, which is null if no view was tracked since the
            // last clear.
            Map tmp = this.zoneViewMap;
            this.zoneViewMap = null;
            return tmp;
        }

        if (this.zoneViewMap == null) {
            this.zoneViewMap = new HashMap();
        }

        return this.zoneViewMap;
    }

    /**
     * builds the map key from the zone id and the start and end date
     */
    private String getKeyFromZoneView(int zoneID, Timestamp startDate, Timestamp endDate) {
        // Both dates must be non-null. Zone 3 with start 1000 ms and end 2000 ms gives
        // "zoneID_3startDate_1000endDate_2000".
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("zoneID_").append(zoneID);
        buffer.append("startDate_").append(startDate.getTime());
        buffer.append("endDate_").append(endDate.getTime());
        return buffer.toString();
    }

    synchronized public void trackZoneView(int zoneID, Timestamp startDate, Timestamp endDate) {
        Map cache = getZoneViewMap(false);
        String key = this.getKeyFromZoneView(zoneID, startDate, endDate);

        // The first view of a key stores a track with count 1, and later views with the same key
        // add to it.
        AdViewTrack view = (AdViewTrack) cache.get(key);
        if (view != null) {
            view.increaseViewCount();
        } else {
            view = new AdViewTrack(zoneID, startDate, endDate);
            cache.put(key, view);
        }
    }

    synchronized public void remove(int zoneID) {
        Set keySet = getZoneViewMap(false).keySet();

        // The "startDate_" suffix keeps zone 3 from matching zone 31.
        String prefixKey = new StringBuffer().append("zoneID_").append(zoneID).append("startDate_").toString();

        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.startsWith(prefixKey)) {
                it.remove();
            }
        }
    }
}
