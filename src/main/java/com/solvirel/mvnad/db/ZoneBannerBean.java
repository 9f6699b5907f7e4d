package com.solvirel.mvnad.db;

/**
 * One row of mvnadZoneBanner: a banner shown in a zone.
 */
public class ZoneBannerBean {

    private int zoneID;

    private int bannerID;

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }
}
