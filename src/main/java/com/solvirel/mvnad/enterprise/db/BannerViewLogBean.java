/*
 * Mutable holder for one banner view-log row: a banner id, a start and end timestamp bounding a
 * counting period, a view count, option, status and type ints, and creation and modified
 * timestamps. Its fields match, in order, the parameters of BannerViewLogDAO.create, and the
 * banner id with the two period timestamps is the key that the DAO's findByPrimaryKey and
 * increaseViewLogCount take. No setter checks its argument.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;

public class BannerViewLogBean {
    private int bannerID;
    /**
     * With bannerID and the end date, this forms the key the DAO uses to find a period's row.
     */
    private Timestamp bannerViewLogStartDate;

    private Timestamp bannerViewLogEndDate;

    /**
     * increaseViewLogCount receives a count for an existing key, and this field holds the stored
     * total.
     */
    private int bannerViewLogViewCount;

    private int bannerViewLogOption;

    private int bannerViewLogStatus;

    private int bannerViewLogType;

    /**
     * increaseViewLogCount accepts only a modified date, so the creation date is supplied only
     * through create.
     */
    private Timestamp bannerViewLogCreationDate;

    private Timestamp bannerViewLogModifiedDate;

    /**
     * Leaves the ints at 0 and the timestamps at null until set.
     */
    public BannerViewLogBean() {
    }

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public Timestamp getBannerViewLogStartDate() {
        return bannerViewLogStartDate;
    }

    public void setBannerViewLogStartDate(Timestamp bannerViewLogStartDate) {
        this.bannerViewLogStartDate = bannerViewLogStartDate;
    }

    public Timestamp getBannerViewLogEndDate() {
        return bannerViewLogEndDate;
    }

    public void setBannerViewLogEndDate(Timestamp bannerViewLogEndDate) {
        this.bannerViewLogEndDate = bannerViewLogEndDate;
    }

    public int getBannerViewLogViewCount() {
        return this.bannerViewLogViewCount;
    }

    public void setBannerViewLogViewCount(int bannerViewLogViewCount) {
        this.bannerViewLogViewCount = bannerViewLogViewCount;
    }

    public int getBannerViewLogOption() {
        return bannerViewLogOption;
    }

    public void setBannerViewLogOption(int bannerViewLogOption) {
        this.bannerViewLogOption = bannerViewLogOption;
    }

    public int getBannerViewLogStatus() {
        return bannerViewLogStatus;
    }

    public void setBannerViewLogStatus(int bannerViewLogStatus) {
        this.bannerViewLogStatus = bannerViewLogStatus;
    }

    public int getBannerViewLogType() {
        return bannerViewLogType;
    }

    public void setBannerViewLogType(int bannerViewLogType) {
        this.bannerViewLogType = bannerViewLogType;
    }

    public Timestamp getBannerViewLogCreationDate() {
        return bannerViewLogCreationDate;
    }

    public void setBannerViewLogCreationDate(Timestamp bannerViewLogCreationDate) {
        this.bannerViewLogCreationDate = bannerViewLogCreationDate;
    }

    public Timestamp getBannerViewLogModifiedDate() {
        return bannerViewLogModifiedDate;
    }

    public void setBannerViewLogModifiedDate(Timestamp bannerViewLogModifiedDate) {
        this.bannerViewLogModifiedDate = bannerViewLogModifiedDate;
    }

}
