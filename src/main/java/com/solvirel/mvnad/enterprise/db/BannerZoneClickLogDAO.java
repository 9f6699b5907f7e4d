/*
 * Declares access to the banner-zone click log table named by TABLE_NAME: inserting a click,
 * rewriting its address-derived fields, pruning records, paging through rows, and counting clicks.
 * ChartUtils uses the two getClickCount forms, one for a single total over a time window and one
 * for per-value totals over a column.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Map;

import net.myvietnam.mvncore.exception.CreateException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

public interface BannerZoneClickLogDAO {

    public static final String TABLE_NAME = "mvnadBannerZoneClickLog";

    public void create(int bannerID, int zoneID, String ip, String userAgent, String referer,
        String refererDomain, String os, String browser, String continent, String country,
        String city, String region, String language, String screenResolution, String internetSpeed,
        String internetProvider, int option, int status, int type, Timestamp creationDate
    ) throws
            CreateException,
            DatabaseException,
            ForeignKeyNotFoundException;

    public void update(String clickLogIP, String clickLogContinent, String clickLogCountry, String clickLogCity,
        String clickLogRegion, String clickLogLanguage, String clickLogInternetSpeed, String clickLogInternetProvider,
        int clickLogOption, int clickLogStatus, int clickLogType, Timestamp clickLogCreationDate
    )
        throws ObjectNotFoundException, DatabaseException;

    public void deleteSpareRecords()
        throws DatabaseException;

    /**
     * The condition string, offset and row limit select a page of rows; bad arguments are reported
     * as IllegalArgumentException.
     */
    public Collection getBeans(String condition, int offset, int rowsToReturn) throws
        IllegalArgumentException, DatabaseException;

    public int getReceivedClick_inBanner(int bannerID)
        throws DatabaseException;

    public int getReceivedClick_inZone(int zoneID)
        throws DatabaseException;

    /**
     * ChartUtils calls this once per day with a 24-hour window to get each bar's height.
     */
    public int getClickCount(int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException;

    /**
     * ChartUtils casts each key to String and each value to Integer, so an implementation must
     * return those types.
     */
    public Map getClickCount(String columnName, int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException;

}
