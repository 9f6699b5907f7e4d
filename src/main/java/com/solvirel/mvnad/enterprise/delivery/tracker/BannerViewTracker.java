package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Counts banner views for each distinct banner id, start date and end date, keeping one
 * AdViewTrack per combination until the map is taken with clear = true.
 */
public class BannerViewTracker {

    private Map bannerViewMap = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static BannerViewTracker instance = new BannerViewTracker();

    private BannerViewTracker() {
    }

    public static BannerViewTracker getInstance(){
        return instance;
    }

    /**
     * empty this cache by calling the method with parameter clear = true
     * at that time, next request on this method will create a new Map.
     * <br/><br/>
     * if the parameter clear is false, this method will instantiate a Map
     * on the first call, and returned the same map with each other call
     */
    synchronized public Map getBannerViewMap(boolean clear) {

        if (clear) {
            // The caller now owns the returned map, which is null if no view was tracked since the
            // last clear.
            Map tmp = this.bannerViewMap;
            this.bannerViewMap = null;
            return tmp;
        }

        if (this.bannerViewMap == null) {
            this.bannerViewMap = new HashMap();
        }

        return this.bannerViewMap;
    }

    /**
     * builds the map key from the banner id and the start and end date
     */
    private String getKeyFromBannerView(int bannerID, Timestamp startDate, Timestamp endDate) {
        // Both dates must be non-null. Banner 5 with start 1000 ms and end 2000 ms gives
        // "bannerID_5startDate_1000endDate_2000".
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("bannerID_").append(bannerID);
        buffer.append("startDate_").append(startDate.getTime());
        buffer.append("endDate_").append(endDate.getTime());
        return buffer.toString();
    }

    synchronized public void trackBannerView(int bannerID, Timestamp startDate, Timestamp endDate) {
        Map cache = getBannerViewMap(false);
        String key = this.getKeyFromBannerView(bannerID, startDate, endDate);

        // The first view of a key stores a track with count 1, and later views with the same key
        // add to it.
        AdViewTrack view = (AdViewTrack) cache.get(key);
        if (view != null) {
            view.increaseViewCount();
        } else {
            view = new AdViewTrack(bannerID, startDate, endDate);
            cache.put(key, view);
        }
    }

    synchronized public void remove(int bannerID) {
        Set keySet = getBannerViewMap(false).keySet();

        // The prefix ends in "startDate_" so that removing banner 5 leaves the keys of banner 51
        // alone.
        String prefixKey = new StringBuffer().append("bannerID_").append(bannerID).append("startDate_").toString();

        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (key.startsWith(prefixKey)) {
                it.remove();
            }
        }
    }
}
