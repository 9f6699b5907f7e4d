package com.solvirel.mvnad.db;

/**
 * One row of mvnadZone: a place on a page where banners are shown.
 */
public class ZoneBean {

    private int zoneID;

    private String zoneName;

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
