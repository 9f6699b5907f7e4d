/*
 * Declares the operations on mvnadZoneViewLog, where entries are keyed by zone plus a start and
 * end timestamp. Callers can create an entry, raise its count, delete all entries of a zone, or
 * read a zone's view count.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;

import net.myvietnam.mvncore.exception.CreateException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.DuplicateKeyException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

public interface ZoneViewLogDAO {

    String TABLE_NAME = "mvnadZoneViewLog";

    /**
     * Returns nothing, so it only reports whether the key exists: it throws
     * ObjectNotFoundException when it does not.
     */
    public void findByPrimaryKey(int zoneID, Timestamp zoneViewLogStartDate, Timestamp zoneViewLogEndDate)
            throws ObjectNotFoundException, DatabaseException;

    public void create(int zoneID, Timestamp zoneViewLogStartDate, Timestamp zoneViewLogEndDate,
                       int zoneViewLogViewCount, int zoneViewLogOption, int zoneViewLogStatus,
                       int zoneViewLogType, Timestamp zoneViewLogCreationDate, Timestamp zoneViewLogModifiedTime)
            throws CreateException, DatabaseException, DuplicateKeyException, ForeignKeyNotFoundException;

    /**
     * Adds withStepCount to the entry's view count and records the modified time.
     */
    public void increaseViewLogCount(int zoneID, Timestamp zoneViewLogStartDate, Timestamp zoneViewLogEndDate,
                                     int withStepCount, Timestamp zoneViewLogModifiedTime)
            throws ObjectNotFoundException, DatabaseException;

    /**
     * Removes all of the zone's entries at once, whatever their date ranges.
     */
    public void deleteInZone(int zoneID) throws DatabaseException;

    public int getViewCountOfZone(int zoneID) throws DatabaseException;

}
