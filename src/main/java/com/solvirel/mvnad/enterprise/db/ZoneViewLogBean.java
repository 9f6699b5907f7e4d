/*
 * Holds the values of one zone view-log entry as plain mutable properties, each read and written
 * only through its own getter and setter with no checks. A new bean starts with every int at 0 and
 * every timestamp null until the setters fill it, so callers must set the fields they need before
 * use.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;

public class ZoneViewLogBean {

    //table mvnadZoneViewLog fields

    private int zoneID;
    /**
     * Together with zoneID and the end date, the start date forms the key that the DAO uses to
     * find and update a single entry.
     */
    private Timestamp zoneViewLogStartDate;
    private Timestamp zoneViewLogEndDate;
    /**
     * Counts views within the start–end span; the DAO raises it by a caller-chosen step rather
     * than always by one.
     */
    private int zoneViewLogViewCount;
    private int zoneViewLogOption;
    private int zoneViewLogStatus;
    private int zoneViewLogType;
    private Timestamp zoneViewLogCreationDate;
    private Timestamp zoneViewLogModifiedDate;

    /**
     * Needed so the bean can be created empty and filled field by field through the setters.
     */
    public ZoneViewLogBean() {
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public Timestamp getZoneViewLogStartDate() {
        return zoneViewLogStartDate;
    }

    /**
     * Timestamp is mutable and only the reference is stored, so later changes to the passed object
     * also show through this bean.
     */
    public void setZoneViewLogStartDate(Timestamp zoneLogStartDate) {
        zoneViewLogStartDate = zoneLogStartDate;
    }

    public Timestamp getZoneViewLogEndDate() {
        return zoneViewLogEndDate;
    }

    public void setZoneViewLogEndDate(Timestamp zoneLogEndDate) {
        zoneViewLogEndDate = zoneLogEndDate;
    }

    public int getZoneViewLogViewCount() {
        return zoneViewLogViewCount;
    }

    public void setZoneViewLogViewCount(int zoneLogViewCount) {
        zoneViewLogViewCount = zoneLogViewCount;
    }

    public int getZoneViewLogOption() {
        return zoneViewLogOption;
    }

    public void setZoneViewLogOption(int zoneLogOption) {
        zoneViewLogOption = zoneLogOption;
    }

    public int getZoneViewLogStatus() {
        return zoneViewLogStatus;
    }

    public void setZoneViewLogStatus(int zoneLogStatus) {
        zoneViewLogStatus = zoneLogStatus;
    }

    public int getZoneViewLogType() {
        return zoneViewLogType;
    }

    public void setZoneViewLogType(int zoneLogType) {
        zoneViewLogType = zoneLogType;
    }

    public Timestamp getZoneViewLogCreationDate() {
        return zoneViewLogCreationDate;
    }

    public void setZoneViewLogCreationDate(Timestamp zoneViewLogCreationDate) {
        this.zoneViewLogCreationDate = zoneViewLogCreationDate;
    }

    public Timestamp getZoneViewLogModifiedDate() {
        return zoneViewLogModifiedDate;
    }

    public void setZoneViewLogModifiedDate(Timestamp zoneViewLogModifiedDate) {
        this.zoneViewLogModifiedDate = zoneViewLogModifiedDate;
    }
}
