/*
 * Declares storage of per-banner view counts, kept per period in the table named by TABLE_NAME and
 * keyed by banner id plus start and end timestamps. A row is added with create and later changed
 * through increaseViewLogCount for the same key.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;

import net.myvietnam.mvncore.exception.CreateException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.DuplicateKeyException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

public interface BannerViewLogDAO {

    /**
     * Written out in full rather than built from DatabaseConfig.TABLE_PREFIX, so changing that
     * prefix does not change this name.
     */
    public static final String TABLE_NAME = "mvnadBannerViewLog";

    /**
     * Returns nothing, so a caller learns only whether a row exists, through
     * ObjectNotFoundException.
     */
    public void findByPrimaryKey(int bannerID, Timestamp startDate, Timestamp endDate)
        throws ObjectNotFoundException, DatabaseException;

    public void create(int bannerID, Timestamp startDate, Timestamp endDate,
        int viewLogViewCount, int viewLogOption, int viewLogStatus, int viewLogType,
        Timestamp viewLogCreationDate, Timestamp viewLogModifiedDate
    ) throws
            CreateException,
            DatabaseException,
            DuplicateKeyException,
            ForeignKeyNotFoundException;

    public void increaseViewLogCount(int bannerID, Timestamp startDate, Timestamp endDate,
        int viewLogViewCount, Timestamp viewLogModifiedDate
    )
        throws ObjectNotFoundException, DatabaseException;

    public void deleteInBanner(int id)
        throws DatabaseException;

    public int getViewCountOfBanner(int bannerID)
        throws DatabaseException;

}
