package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * One shared set of banner ids that got at least one impression since the set was last taken with
 * clear = true. Repeated impressions keep a single entry.
 */
public class BannerReceivedImpressionTracker {

    private Set bannerReceivedImpressionSet = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static BannerReceivedImpressionTracker instance = new BannerReceivedImpressionTracker();

    private BannerReceivedImpressionTracker() {
    }

    public static BannerReceivedImpressionTracker getInstance(){
        return instance;
    }

    /**
     * empty this cache by calling the method with parameter clear = true
     * at that time, next request on this method will create a new Set.
     * <br/><br/>
     * if the parameter clear is false, this method will instantiate a Set
     * on the first call, and returned the same set with each other call
     */
    synchronized public Set getBannerReceivedImpressionSet(boolean clear) {
        if (clear) {
            // The caller now owns the returned set, which is null if nothing was tracked since the
            // last clear.
            Set tmp = this.bannerReceivedImpressionSet;
            this.bannerReceivedImpressionSet = null;
            return tmp;
        }

        if (this.bannerReceivedImpressionSet == null) {
            this.bannerReceivedImpressionSet = new HashSet();
        }

        return this.bannerReceivedImpressionSet;
    }

    synchronized public void trackReceivedImpression(int bannerID) {
        Set cache = getBannerReceivedImpressionSet(false);
        Integer key = new Integer(bannerID);
        cache.add(key);
    }

    /**
     * With no set yet, this creates an empty one before scanning it.
     */
    synchronized public void remove(int bannerID) {
        Set cache = getBannerReceivedImpressionSet(false);
        Iterator it = cache.iterator();
        while (it.hasNext()) {
            int id = ((Integer)it.next()).intValue();
            if (id == bannerID) {
                it.remove();
            }
        }
    }
}
