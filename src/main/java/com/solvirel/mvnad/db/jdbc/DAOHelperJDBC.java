package com.solvirel.mvnad.db.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.myvietnam.mvncore.db.DBUtils;
import net.myvietnam.mvncore.exception.DatabaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one SQL statement for the JDBC DAOs, binding the given values as parameters in order. An
 * SQLException is logged and becomes a DatabaseException naming the calling method.
 */
public class DAOHelperJDBC {

    private static final Logger log = LoggerFactory.getLogger(DAOHelperJDBC.class);

    private DAOHelperJDBC() {
    }

    /**
     * Runs an INSERT, UPDATE or DELETE and returns the number of rows it matched.
     */
    public static int executeUpdate(String sql, Object[] values, String caller)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql);
            bind(ps, values);
            return ps.executeUpdate();
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in " + caller + ".");
        }
        finally {
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Runs a SELECT and returns its rows, each an Object[] of its columns.
     */
    public static List executeQuery(String sql, Object[] values, String caller)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List rows = new ArrayList();
        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql);
            bind(ps, values);
            rs = ps.executeQuery();
            int columnCount = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in " + caller + ".");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Runs a SELECT of one number, such as a COUNT or a SUM. No row or a NULL gives 0.
     */
    public static int executeQueryInt(String sql, Object[] values, String caller)
        throws DatabaseException {

        List rows = executeQuery(sql, values, caller);
        if (rows.isEmpty()) {
            return 0;
        }
        Number value = (Number) ((Object[]) rows.get(0))[0];
        return (value == null) ? 0 : value.intValue();
    }

    private static void bind(PreparedStatement ps, Object[] values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
    }
}
