package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * One shared set of banner ids that got at least one click since the set was last taken with clear
 * = true. An id is stored once, however often it is clicked.
 */
public class BannerReceivedClickTracker {

    private Set bannerReceivedClickSet = null;

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static BannerReceivedClickTracker instance = new BannerReceivedClickTracker();

    private BannerReceivedClickTracker() {
    }

    public static BannerReceivedClickTracker getInstance(){
        return instance;
    }

    /**
     * empty this cache by calling the method with parameter clear = true
     * at that time, next request on this method will create a new Set.
     * <br/><br/>
     * if the parameter clear is false, this method will instantiate a Set
     * on the first call, and returned the same set with each other call
     */
    synchronized public Set getBannerReceivedClickSet(boolean clear) {
        if (clear) {
            // The caller now owns the returned set, which is null if no click was tracked since
            // the last clear.
            Set tmp = this.bannerReceivedClickSet;
            this.bannerReceivedClickSet = null;
            return tmp;
        }

        if (this.bannerReceivedClickSet == null) {
            this.bannerReceivedClickSet = new HashSet();
        }

        return this.bannerReceivedClickSet;
    }

    synchronized public void trackReceivedClick(int bannerID) {
        Set cache = getBannerReceivedClickSet(false);
        Integer key = new Integer(bannerID);
        cache.add(key);
    }

    /**
     * With no set yet, this creates an empty one, so the lookup never sees null.
     */
    synchronized public void remove(int bannerID) {
        Set cache = getBannerReceivedClickSet(false);
        Iterator it = cache.iterator();
        while (it.hasNext()) {
            int id = ((Integer)it.next()).intValue();
            if (id == bannerID) {
                it.remove();
            }
        }
    }
}
