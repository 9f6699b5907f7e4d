/*
 * Records one view of a given banner shown in a given zone.
 */
package com.solvirel.mvnad.service;

public interface MvnAdTrackerService {

    public void trackView(int zoneID, int bannerID);

}
