/*
 * Ties the shared view-log JDBC code to zones. The constructor passes the owner name "Zone" and
 * the TABLE_NAME constant that comes through ZoneViewLogDAO, and the superclass builds all its SQL
 * from these. The zone methods only forward to the superclass with their caller labels.
 */
package com.solvirel.mvnad.enterprise.db.jdbc;

import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.ZoneViewLogDAO;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * A JDBC-based implementation of the ZoneViewLogDAO interface.
 */
public class ZoneViewLogDAOImplJDBC extends ViewLogDAOImplJDBC implements ZoneViewLogDAO {

    public ZoneViewLogDAOImplJDBC() {
        super("Zone", TABLE_NAME);
    }

    protected void findOwner(int zoneID)
        throws ObjectNotFoundException, DatabaseException {

        // The result is unused; create only needs this call to throw when the zone is missing.
        DAOFactoryAd.getZoneDAO().findByPrimaryKey(zoneID);
    }

    public void deleteInZone(int zoneID)
        throws DatabaseException {

        deleteIn(zoneID, "deleteInZone");
    }

    public int getViewCountOfZone(int zoneID)
        throws DatabaseException {

        return getViewCount(zoneID, "getViewCountOfZone");
    }
}
