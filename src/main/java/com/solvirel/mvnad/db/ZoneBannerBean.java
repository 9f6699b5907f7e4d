package com.solvirel.mvnad.db;

/**
 * One row of mvnadZoneBanner: a banner shown in a zone.
 */
public class ZoneBannerBean {

    private int bannerID;

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }
}
