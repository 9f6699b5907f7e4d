/*
 * Checks, lists, updates and deletes zones by ZoneID, like BannerDAO but with no single-row read.
 */
package com.solvirel.mvnad.db;

import java.util.Collection;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

public interface ZoneDAO {

    /**
     * Throws ObjectNotFoundException when no zone has this id; it returns nothing else.
     */
    public void findByPrimaryKey(int zoneID)
        throws ObjectNotFoundException, DatabaseException;

    /**
     * All zones, in id order.
     */
    public Collection getBeans()
        throws DatabaseException;

    /**
     * Overwrites the stored impression count with the given value.
     */
    public void updateReceivedImpression(int zoneID, int receivedImpression)
        throws ObjectNotFoundException, DatabaseException;

    public void updateReceivedClick(int zoneID, int receivedClick)
        throws ObjectNotFoundException, DatabaseException;

    public void delete(int zoneID)
        throws ObjectNotFoundException, DatabaseException;

}
