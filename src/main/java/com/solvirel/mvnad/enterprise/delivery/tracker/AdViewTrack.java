/*
 * Holds the view count of one banner or zone id in one start/end date window. BannerViewTracker
 * and ZoneViewTracker create it on the first view, hence the starting count of one, and increase
 * it on each repeat view.
 */
package com.solvirel.mvnad.enterprise.delivery.tracker;

import java.sql.Timestamp;

public class AdViewTrack {

    private int beanID;
    private Timestamp startDate;
    private Timestamp endDate;
    private int viewCount;

    public AdViewTrack(int beanID, Timestamp startDate, Timestamp endDate) {
        this.beanID = beanID;
        this.startDate = startDate;
        this.endDate = endDate;
        this.viewCount = 1;
    }

    public int getBeanID() {
        return this.beanID;
    }

    public Timestamp getStartDate() {
        return this.startDate;
    }

    public Timestamp getEndDate() {
        return this.endDate;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public void increaseViewCount() {
        this.viewCount++;
    }
}
