/*
 * Reads and removes the links between zones and banners in mvnadZoneBanner. Listing a zone gives
 * one ZoneBannerBean per linked banner id, in ascending order. The two deletes clear all links of
 * one zone or one banner, which the zone and banner delete handlers do before removing the row
 * itself.
 */
package com.solvirel.mvnad.db.jdbc;

import com.solvirel.mvnad.db.ZoneBannerBean;
import com.solvirel.mvnad.db.ZoneBannerDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.myvietnam.mvncore.exception.DatabaseException;

/**
 * A JDBC-based implementation of the ZoneBannerDAO interface.
 */
public class ZoneBannerDAOImplJDBC implements ZoneBannerDAO {

    public ZoneBannerDAOImplJDBC() {
    }

    public Collection getBeans(int zoneID)
        throws DatabaseException {

        String sql = "SELECT BannerID FROM mvnadZoneBanner WHERE ZoneID = ? ORDER BY BannerID";
        Collection retValue = new ArrayList();
        // A zone with no links gives an empty list, not an exception.
        for (Iterator iter = DAOHelperJDBC.executeQuery(sql, new Object[] {new Integer(zoneID)}, "ZoneBannerDAOImplJDBC.getBeans").iterator(); iter.hasNext();) {
            Object[] row = (Object[]) iter.next();
            ZoneBannerBean bean = new ZoneBannerBean();
            bean.setBannerID(((Number) row[0]).intValue());
            retValue.add(bean);
        }
        return retValue;
    }

    public void deleteInZone(int zoneID)
        throws DatabaseException {

        String sql = "DELETE FROM mvnadZoneBanner WHERE ZoneID = ?";
        // The row count is ignored, so a zone with no links deletes nothing and raises no error.
        DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(zoneID)}, "ZoneBannerDAOImplJDBC.deleteInZone");
    }

    public void deleteInBanner(int bannerID)
        throws DatabaseException {

        String sql = "DELETE FROM mvnadZoneBanner WHERE BannerID = ?";
        // As with deleteInZone, removing zero links is not an error.
        DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(bannerID)}, "ZoneBannerDAOImplJDBC.deleteInBanner");
    }
}
