package com.solvirel.mvnad.enterprise.db.jdbc;

import com.solvirel.mvnad.db.jdbc.DAOHelperJDBC;

import java.sql.Timestamp;

import net.myvietnam.mvncore.exception.CreateException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.DuplicateKeyException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * The JDBC work shared by the banner and zone view logs. Their tables differ only in the owner's
 * name: mvnadBannerViewLog has BannerID, BannerViewLogStartDate and so on, mvnadZoneViewLog has
 * ZoneID, ZoneViewLogStartDate and so on. A row's key is the owner's id, its start and its end.
 */
abstract class ViewLogDAOImplJDBC {

    private final String tableName;

    private final String idColumn;

    private final String columnPrefix;

    private final String keyCondition;

    private final String className;

    /**
     * owner is "Banner" or "Zone".
     */
    ViewLogDAOImplJDBC(String owner, String tableName) {
        this.tableName = tableName;
        this.idColumn = owner + "ID";
        this.columnPrefix = owner + "ViewLog";
        this.keyCondition = " WHERE " + idColumn + " = ? AND " + columnPrefix + "StartDate = ? AND " + columnPrefix + "EndDate = ?";
        this.className = owner + "ViewLogDAOImplJDBC";
    }

    /**
     * Throws ObjectNotFoundException when the banner or zone with this id does not exist.
     */
    protected abstract void findOwner(int id)
        throws ObjectNotFoundException, DatabaseException;

    public void findByPrimaryKey(int id, Timestamp startDate, Timestamp endDate)
        throws ObjectNotFoundException, DatabaseException {

        String sql = "SELECT COUNT(*) FROM " + tableName + keyCondition;
        if (DAOHelperJDBC.executeQueryInt(sql, new Object[] {new Integer(id), startDate, endDate}, className + ".findByPrimaryKey") == 0) {
            throw new ObjectNotFoundException("Cannot find the row in table " + tableName + " where " + idColumn + " = " + id);
        }
    }

    public void create(int id, Timestamp startDate, Timestamp endDate,
        int viewCount, int option, int status, int type,
        Timestamp creationDate, Timestamp modifiedDate)
        throws CreateException, DatabaseException, DuplicateKeyException, ForeignKeyNotFoundException {

        try {
            findOwner(id);
        } catch (ObjectNotFoundException onfe) {
            throw new ForeignKeyNotFoundException("Foreign key " + idColumn + " = " + id + " does not exist. Cannot create new " + tableName + ".");
        }
        try {
            findByPrimaryKey(id, startDate, endDate);
            throw new DuplicateKeyException("Primary key already exists. Cannot create new " + tableName + " with " + idColumn + " = " + id + ".");
        } catch (ObjectNotFoundException onfe) {
            // the key is new, go ahead
        }

        StringBuffer sql = new StringBuffer(512);
        sql.append("INSERT INTO ").append(tableName).append(" (").append(idColumn);
        String[] columns = {"StartDate", "EndDate", "ViewCount", "Option", "Status", "Type", "CreationDate", "ModifiedDate"};
        for (int i = 0; i < columns.length; i++) {
            sql.append(", ").append(columnPrefix).append(columns[i]);
        }
        sql.append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");

        Object[] values = {new Integer(id), startDate, endDate, new Integer(viewCount), new Integer(option),
            new Integer(status), new Integer(type), creationDate, modifiedDate};
        if (DAOHelperJDBC.executeUpdate(sql.toString(), values, className + ".create") != 1) {
            throw new CreateException("Error adding a row into table '" + tableName + "'.");
        }
    }

    /**
     * Adds viewCount to the count of the row with this key and sets its modified date.
     */
    public void increaseViewLogCount(int id, Timestamp startDate, Timestamp endDate,
        int viewCount, Timestamp modifiedDate)
        throws ObjectNotFoundException, DatabaseException {

        String sql = "UPDATE " + tableName + " SET " + columnPrefix + "ViewCount = " + columnPrefix + "ViewCount + ?, "
            + columnPrefix + "ModifiedDate = ?" + keyCondition;
        Object[] values = {new Integer(viewCount), modifiedDate, new Integer(id), startDate, endDate};
        if (DAOHelperJDBC.executeUpdate(sql, values, className + ".increaseViewLogCount") == 0) {
            throw new ObjectNotFoundException("Cannot update table " + tableName + " where " + idColumn + " = " + id);
        }
    }

    protected void deleteIn(int id, String caller)
        throws DatabaseException {

        String sql = "DELETE FROM " + tableName + " WHERE " + idColumn + " = ?";
        DAOHelperJDBC.executeUpdate(sql, new Object[] {new Integer(id)}, className + "." + caller);
    }

    /**
     * The sum of the counts of all rows of this id, 0 when it has none.
     */
    protected int getViewCount(int id, String caller)
        throws DatabaseException {

        String sql = "SELECT SUM(" + columnPrefix + "ViewCount) FROM " + tableName + " WHERE " + idColumn + " = ?";
        return DAOHelperJDBC.executeQueryInt(sql, new Object[] {new Integer(id)}, className + "." + caller);
    }
}
