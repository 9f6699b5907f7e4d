/*
 * Maps mvnadBanner rows to BannerBeans through DAOHelperJDBC, which opens and closes a connection
 * on each call. Reads share one private query that appends a WHERE or ORDER BY clause to a fixed
 * SELECT. Writes share one private update that requires exactly one changed row. A missing id
 * surfaces as ObjectNotFoundException, and an SQL failure as DatabaseException.
 */
package com.solvirel.mvnad.db.jdbc;

import com.solvirel.mvnad.db.BannerBean;
import com.solvirel.mvnad.db.BannerDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * A JDBC-based implementation of the BannerDAO interface.
 */
public class BannerDAOImplJDBC implements BannerDAO {

    public BannerDAOImplJDBC() {
    }

    public void findByPrimaryKey(int bannerID)
        throws ObjectNotFoundException, DatabaseException {

        // Confirms existence by loading the full row and discarding it.
        getBean(bannerID);
    }

    public BannerBean getBean(int bannerID)
        throws ObjectNotFoundException, DatabaseException {

        Collection beans = getBeans(" WHERE BannerID = ?", new Object[] {new Integer(bannerID)}, "BannerDAOImplJDBC.getBean");
        // An empty result means no row has this id; if several rows matched, the first in result
        // order would be returned.
        if (beans.isEmpty()) {
            throw new ObjectNotFoundException("Cannot find the row in table mvnadBanner where BannerID = " + bannerID);
        }
        return (BannerBean) beans.iterator().next();
    }

    public Collection getBeans()
        throws DatabaseException {

        return getBeans(" ORDER BY BannerID", new Object[0], "BannerDAOImplJDBC.getBeans");
    }

    /**
     * The condition is appended as it is after the table name, so it must begin with a space. Its
     * ? marks take the values in order, for example " WHERE BannerID = ?" with {7}.
     */
    private Collection getBeans(String condition, Object[] values, String caller)
        throws DatabaseException {

        String sql = "SELECT BannerID, BannerName, BannerTargetURL FROM mvnadBanner" + condition;
        Collection retValue = new ArrayList();
        for (Iterator iter = DAOHelperJDBC.executeQuery(sql, values, caller).iterator(); iter.hasNext();) {
            Object[] row = (Object[]) iter.next();
            BannerBean bean = new BannerBean();
            // getObject returns whichever Number type the driver maps the column to, so the id is
            // read through Number rather than cast to Integer.
            bean.setBannerID(((Number) row[0]).intValue());
            bean.setBannerName((String) row[1]);
            bean.setBannerTargetURL((String) row[2]);
            retValue.add(bean);
        }
        return retValue;
    }

    public void updateReceivedImpression(int bannerID, int receivedImpression)
        throws ObjectNotFoundException, DatabaseException {

        update("BannerReceivedImpression", bannerID, receivedImpression, "BannerDAOImplJDBC.updateReceivedImpression");
    }

    public void updateReceivedClick(int bannerID, int receivedClick)
        throws ObjectNotFoundException, DatabaseException {

        update("BannerReceivedClick", bannerID, receivedClick, "BannerDAOImplJDBC.updateReceivedClick");
    }

    private void update(String column, int bannerID, int value, String caller)
        throws ObjectNotFoundException, DatabaseException {

        // Only the two fixed column names passed by the two update methods are concatenated here;
        // the count and the id are bound as parameters.
        String sql = "UPDATE mvnadBanner SET " + column + " = ? WHERE BannerID = ?";
        // Any row count other than one, including zero when the id is gone, is reported as not
        // found.
        if (DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(value), new Integer(bannerID)}, caller) != 1) {
            throw new ObjectNotFoundException("Cannot update table mvnadBanner where BannerID = " + bannerID);
        }
    }

    public void delete(int bannerID)
        throws ObjectNotFoundException, DatabaseException {

        String sql = "DELETE FROM mvnadBanner WHERE BannerID = ?";
        // Zero deleted rows means the banner was already gone.
        if (DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(bannerID)}, "BannerDAOImplJDBC.delete") != 1) {
            throw new ObjectNotFoundException("Cannot delete a row in table mvnadBanner where BannerID = " + bannerID);
        }
    }
}
