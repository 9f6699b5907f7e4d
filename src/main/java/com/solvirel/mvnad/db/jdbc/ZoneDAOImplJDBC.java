/*
 * Maps mvnadZone rows to ZoneBeans through DAOHelperJDBC. Existence is checked with a COUNT query,
 * and listing reads id and name in id order. The two counter updates share one private UPDATE that
 * must change exactly one row. Missing ids raise ObjectNotFoundException, and SQL failures raise
 * DatabaseException.
 */
package com.solvirel.mvnad.db.jdbc;

import com.solvirel.mvnad.db.ZoneBean;
import com.solvirel.mvnad.db.ZoneDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * A JDBC-based implementation of the ZoneDAO interface.
 */
public class ZoneDAOImplJDBC implements ZoneDAO {

    public ZoneDAOImplJDBC() {
    }

    public void findByPrimaryKey(int zoneID)
        throws ObjectNotFoundException, DatabaseException {

        // Counting needs no bean. executeQueryInt turns the single COUNT value into an int, so 0
        // means no zone has this id.
        String sql = "SELECT COUNT(*) FROM mvnadZone WHERE ZoneID = ?";
        if (DAOHelperJDBC.executeQueryInt(sql, new Object[] {new Integer(zoneID)}, "ZoneDAOImplJDBC.findByPrimaryKey") == 0) {
            throw new ObjectNotFoundException("Cannot find the row in table mvnadZone where ZoneID = " + zoneID);
        }
    }

    public Collection getBeans()
        throws DatabaseException {

        String sql = "SELECT ZoneID, ZoneName FROM mvnadZone ORDER BY ZoneID";
        Collection retValue = new ArrayList();
        // With no zones the loop does not run and an empty list is returned.
        for (Iterator iter = DAOHelperJDBC.executeQuery(sql, new Object[0], "ZoneDAOImplJDBC.getBeans").iterator(); iter.hasNext();) {
            Object[] row = (Object[]) iter.next();
            ZoneBean bean = new ZoneBean();
            // getObject returns whichever Number type the driver maps the column to, so the id is
            // read through Number.
            bean.setZoneID(((Number) row[0]).intValue());
            bean.setZoneName((String) row[1]);
            retValue.add(bean);
        }
        return retValue;
    }

    public void updateReceivedImpression(int zoneID, int receivedImpression)
        throws ObjectNotFoundException, DatabaseException {

        update("ZoneReceivedImpression", zoneID, receivedImpression, "ZoneDAOImplJDBC.updateReceivedImpression");
    }

    public void updateReceivedClick(int zoneID, int receivedClick)
        throws ObjectNotFoundException, DatabaseException {

        update("ZoneReceivedClick", zoneID, receivedClick, "ZoneDAOImplJDBC.updateReceivedClick");
    }

    private void update(String column, int zoneID, int value, String caller)
        throws ObjectNotFoundException, DatabaseException {

        // Only the two fixed column names come from the callers. For example,
        // update("ZoneReceivedClick", 3, 12, ...) runs UPDATE mvnadZone SET ZoneReceivedClick = ?
        // WHERE ZoneID = ? with 12 and 3 bound.
        String sql = "UPDATE mvnadZone SET " + column + " = ? WHERE ZoneID = ?";
        // Zero changed rows, when the zone is gone, and more than one both give
        // ObjectNotFoundException.
        if (DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(value), new Integer(zoneID)}, caller) != 1) {
            throw new ObjectNotFoundException("Cannot update table mvnadZone where ZoneID = " + zoneID);
        }
    }

    public void delete(int zoneID)
        throws ObjectNotFoundException, DatabaseException {

        String sql = "DELETE FROM mvnadZone WHERE ZoneID = ?";
        // Zero deleted rows means the zone was already gone.
        if (DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(zoneID)}, "ZoneDAOImplJDBC.delete") != 1) {
            throw new ObjectNotFoundException("Cannot delete a row in table mvnadZone where ZoneID = " + zoneID);
        }
    }
}
