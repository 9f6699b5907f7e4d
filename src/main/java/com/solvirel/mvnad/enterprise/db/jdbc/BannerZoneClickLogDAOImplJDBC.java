/*
 * Stores and reads banner–zone click records in table mvnadBannerZoneClickLog through plain JDBC.
 * Every method builds its SQL in a StringBuffer, takes a connection from DBUtils, runs one
 * PreparedStatement, and closes the statement and connection in a finally block. Any SQLException
 * is logged and rethrown as a DatabaseException. create first checks that the referenced banner
 * and zone exist through the other DAOs from DAOFactoryAd, then inserts. The remaining methods
 * update by IP and creation date, delete orphaned rows, page rows into BannerZoneClickLogBean
 * objects, or return Count(*) totals, some filtered or grouped. No state is held between calls
 * apart from the logger, so the methods need no particular call order.
 */
package com.solvirel.mvnad.enterprise.db.jdbc;

import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.BannerZoneClickLogBean;
import com.solvirel.mvnad.enterprise.db.BannerZoneClickLogDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.myvietnam.mvncore.db.DBUtils;
import net.myvietnam.mvncore.exception.CreateException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.AssertionUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A JDBC-based implementation of the BannerZoneClickLogDAO interface.
 */
public class BannerZoneClickLogDAOImplJDBC implements BannerZoneClickLogDAO {

    /** Logger for this class */
    private static final Logger log = LoggerFactory.getLogger(BannerZoneClickLogDAOImplJDBC.class);

    /**
     * Creates a new BannerZoneClickLogDAOImplJDBC instance
     */
    public BannerZoneClickLogDAOImplJDBC() {
    }

    /**
     * Creates a new row in table 'mvnadBannerZoneClickLog'.
     *
     * @param bannerID
     * @param zoneID
     * @param clickLogIP
     * @param clickLogUserAgent
     * @param clickLogReferer
     * @param clickLogRefererDomain
     * @param clickLogOS
     * @param clickLogBrowser
     * @param clickLogContinent
     * @param clickLogCountry
     * @param clickLogCity
     * @param clickLogRegion
     * @param clickLogLanguage
     * @param clickLogScreenResolution
     * @param clickLogInternetSpeed
     * @param clickLogInternetProvider
     * @param clickLogOption
     * @param clickLogStatus
     * @param clickLogType
     * @param clickLogCreationDate
     */
    public void create
        (int bannerID, int zoneID, String clickLogIP,
         String clickLogUserAgent, String clickLogReferer, String clickLogRefererDomain,
         String clickLogOS, String clickLogBrowser, String clickLogContinent,
         String clickLogCountry, String clickLogCity, String clickLogRegion,
         String clickLogLanguage, String clickLogScreenResolution, String clickLogInternetSpeed,
         String clickLogInternetProvider, int clickLogOption, int clickLogStatus,
         int clickLogType, Timestamp clickLogCreationDate )
         throws CreateException, DatabaseException, ForeignKeyNotFoundException {


        // check foreign key  for mvnadBanner
        try {
            // The banner lookup runs before this method opens any connection of its own. Only
            // ObjectNotFoundException is caught here, so a DatabaseException from the lookup
            // passes straight to the caller.
            DAOFactoryAd.getBannerDAO().findByPrimaryKey(bannerID);
        }
        catch (ObjectNotFoundException onfe) {
            throw new ForeignKeyNotFoundException("Foreign key refers to table 'mvnadBanner' does not exist. Cannot create new mvnadBannerZoneClickLog.");
        }
        // check foreign key  for mvnadZone
        try {
            // The zone is checked after the banner, so when both are missing the exception names
            // mvnadBanner.
            DAOFactoryAd.getZoneDAO().findByPrimaryKey(zoneID);
        }
        catch (ObjectNotFoundException onfe) {
            throw new ForeignKeyNotFoundException("Foreign key refers to table 'mvnadZone' does not exist. Cannot create new mvnadBannerZoneClickLog.");
        }

        // conn and ps are declared null before the try so the finally block can reach them even
        // when getConnection fails before either is assigned.
        Connection conn = null;
        PreparedStatement ps = null;
        StringBuffer sql = new StringBuffer(512);
        sql.append("INSERT INTO mvnadBannerZoneClickLog");
        sql.append(" (BannerID, ZoneID, ClickLogIP, ClickLogUserAgent, ClickLogReferer, ClickLogRefererDomain, ClickLogOS, ClickLogBrowser, ClickLogContinent, ClickLogCountry, ClickLogCity, ClickLogRegion, ClickLogLanguage, ClickLogScreenResolution, ClickLogInternetSpeed, ClickLogInternetProvider, ClickLogOption, ClickLogStatus, ClickLogType, ClickLogCreationDate)");
        // The twenty placeholders match the twenty listed columns in order, and the setter indexes
        // 1 to 20 below must follow that same order.
        sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());

            ps.setInt(1, bannerID);
            ps.setInt(2, zoneID);
            ps.setString(3, clickLogIP);
            ps.setString(4, clickLogUserAgent);
            ps.setString(5, clickLogReferer);
            ps.setString(6, clickLogRefererDomain);
            ps.setString(7, clickLogOS);
            ps.setString(8, clickLogBrowser);
            ps.setString(9, clickLogContinent);
            ps.setString(10, clickLogCountry);
            ps.setString(11, clickLogCity);
            ps.setString(12, clickLogRegion);
            ps.setString(13, clickLogLanguage);
            ps.setString(14, clickLogScreenResolution);
            ps.setString(15, clickLogInternetSpeed);
            ps.setString(16, clickLogInternetProvider);
            ps.setInt(17, clickLogOption);
            ps.setInt(18, clickLogStatus);
            ps.setInt(19, clickLogType);
            ps.setTimestamp(20, clickLogCreationDate);

            int rowsAffected = ps.executeUpdate();
            // Inserting one VALUES row should affect exactly one row. Any other count is reported
            // as a CreateException rather than a DatabaseException.
            if (rowsAffected != 1) {
                throw new CreateException("Error adding a row into table 'mvnadBannerZoneClickLog'.");
            }
        }
        catch (SQLException sqle) {
            // The stack trace is logged here because the DatabaseException thrown next is built
            // from a message only and does not carry the SQLException.
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.create.");
        }
        finally {
            // The statement is closed before the connection it belongs to.
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Updates a row in table 'mvnadBannerZoneClickLog'.
     *
     * @param clickLogIP
     * @param clickLogContinent
     * @param clickLogCountry
     * @param clickLogCity
     * @param clickLogRegion
     * @param clickLogLanguage
     * @param clickLogInternetSpeed
     * @param clickLogInternetProvider
     * @param clickLogOption
     * @param clickLogStatus
     * @param clickLogType
     * @param clickLogCreationDate
     */
    public void update
        (String clickLogIP, String clickLogContinent, String clickLogCountry,
         String clickLogCity, String clickLogRegion, String clickLogLanguage,
         String clickLogInternetSpeed, String clickLogInternetProvider, int clickLogOption,
         int clickLogStatus, int clickLogType, Timestamp clickLogCreationDate )
         throws ObjectNotFoundException, DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        StringBuffer sql = new StringBuffer(512);
        // Only ten columns are written. IP and creation date act as the row key in WHERE, and
        // BannerID, ZoneID, user agent, referer, referer domain, OS, browser and screen resolution
        // keep their stored values.
        sql.append("UPDATE mvnadBannerZoneClickLog SET ClickLogContinent = ?, ClickLogCountry = ?, ClickLogCity = ?, ClickLogRegion = ?, ClickLogLanguage = ?, ClickLogInternetSpeed = ?, ClickLogInternetProvider = ?, ClickLogOption = ?, ClickLogStatus = ?, ClickLogType = ?");
        sql.append(" WHERE ClickLogIP = ? AND ClickLogCreationDate = ?");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());

            // Indexes follow the SQL text, not the parameter list. SET values take positions 1 to
            // 10, and the WHERE pair of IP and creation date takes 11 and 12.
            ps.setString(1, clickLogContinent);
            ps.setString(2, clickLogCountry);
            ps.setString(3, clickLogCity);
            ps.setString(4, clickLogRegion);
            ps.setString(5, clickLogLanguage);
            ps.setString(6, clickLogInternetSpeed);
            ps.setString(7, clickLogInternetProvider);
            ps.setInt(8, clickLogOption);
            ps.setInt(9, clickLogStatus);
            ps.setInt(10, clickLogType);
            ps.setString(11, clickLogIP);
            ps.setTimestamp(12, clickLogCreationDate);

            int rowsAffected = ps.executeUpdate();
            // Both zero matching rows and more than one row sharing the same IP and creation date
            // lead to ObjectNotFoundException.
            if (rowsAffected != 1) {
                throw new ObjectNotFoundException("Cannot update table mvnadBannerZoneClickLog where ClickLogIP = " + clickLogIP);
            }
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.update.");
        }
        finally {
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Deletes row(s) from table 'mvnadBannerZoneClickLog' whose ZoneID does not exist
     * in the mvnadZone table and whose BannerID does not exist in the mvnadBanner table.
     */
    public void deleteSpareRecords()
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        StringBuffer sql = new StringBuffer(512);

        // Both NOT EXISTS tests must hold, so a row is removed only when neither its zone nor its
        // banner exists. For example, a row whose ZoneID is gone but whose BannerID still exists
        // is kept.
        sql.append("DELETE FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE");
        sql.append(" NOT EXISTS (");
        sql.append(" SELECT * FROM mvnadZone");
        sql.append(" WHERE mvnadBannerZoneClickLog.ZoneID = mvnadZone.ZoneID");
        sql.append(" )");
        sql.append(" AND");
        sql.append(" NOT EXISTS (");
        sql.append(" SELECT * FROM mvnadBanner");
        sql.append(" WHERE mvnadBannerZoneClickLog.BannerID = mvnadBanner.BannerID");
        sql.append(" )");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());
            // The deleted-row count is ignored, so deleting nothing is a normal outcome.
            ps.executeUpdate();
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.deleteSpareRecords.");
        }
        finally {
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }

    }

    /**
     * Finds row(s) in table 'mvnadBannerZoneClickLog' given an SQL condition,
     * which is appended as-is after the WHERE clause.
     * @param condition an SQL condition, or an empty string. <strong>Don't</strong>
     *                           pass a <code>null</code> to this method.
     * @param offset
     * @param rowsToReturn must be greater than 0
     * @return Collection never be null
     */
    public Collection getBeans(String condition, int offset, int rowsToReturn)
        throws IllegalArgumentException, DatabaseException {

        // offset is zero-based: 0 starts at the first row of the ordered result, and 20 skips the
        // first twenty rows.
        if (offset < 0) {
            throw new IllegalArgumentException("The offset < 0 is not allowed.");
        }
        if (rowsToReturn <= 0) {
            throw new IllegalArgumentException("The rowsToReturn <= 0 is not allowed.");
        }

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // The list stays empty and is still returned when offset lies past the last matching row.
        Collection retValue = new ArrayList();

        StringBuffer sql = new StringBuffer(512);
        sql.append("SELECT BannerID, ZoneID, ClickLogIP, ClickLogUserAgent, ClickLogReferer, ClickLogRefererDomain, ClickLogOS, ClickLogBrowser, ClickLogContinent, ClickLogCountry, ClickLogCity, ClickLogRegion, ClickLogLanguage, ClickLogScreenResolution, ClickLogInternetSpeed, ClickLogInternetProvider, ClickLogOption, ClickLogStatus, ClickLogType, ClickLogCreationDate");
        sql.append(" FROM mvnadBannerZoneClickLog");
        // WHERE 1 = 1 lets condition be appended verbatim. An empty string adds no filter. A
        // non-empty one needs to start with a connector, for example " AND ZoneID = 5".
        sql.append(" WHERE 1 = 1 ");
        sql.append(condition);
        // Ascending creation date gives paging a stable order across calls. Rows with equal
        // timestamps have no order defined by this query.
        sql.append(" ORDER BY ClickLogCreationDate ASC");

        try {
            conn = DBUtils.getConnection();

            // A scroll-insensitive cursor is needed because rs.absolute below jumps straight to
            // the offset row instead of stepping through the skipped ones.
            ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // Caps the result at offset + rowsToReturn rows, the furthest the loop can reach. For
            // example, offset 20 and rowsToReturn 10 fetch at most 30 rows and keep rows 21 to 30.
            // A sum above Integer.MAX_VALUE wraps negative, and setMaxRows rejects that with an
            // SQLException.
            ps.setMaxRows(offset + rowsToReturn);
            try {
                // The fetch size is only a hint, capped at 100: rowsToReturn 10 gives 10, and 500
                // gives 100. A driver that refuses the hint throws an SQLException, which is
                // swallowed so the query still runs.
                ps.setFetchSize( Math.min(rowsToReturn, 100) );
            }
            catch (SQLException sqle) {
                //do nothing
            }
            rs = ps.executeQuery();

            // absolute takes a 1-based row number, hence offset + 1. It returns false when the
            // result has fewer rows, so the loop never runs and an empty list comes back.
            boolean loop = rs.absolute(offset+1);
            while (loop) {
                BannerZoneClickLogBean bean = new BannerZoneClickLogBean();

                // getInt returns 0 for an SQL NULL, so a null numeric column shows as 0 in the
                // bean, while getString and getTimestamp return null.
                bean.setBannerID(rs.getInt("BannerID"));
                bean.setZoneID(rs.getInt("ZoneID"));
                bean.setClickLogIP(rs.getString("ClickLogIP"));
                bean.setClickLogUserAgent(rs.getString("ClickLogUserAgent"));
                bean.setClickLogReferer(rs.getString("ClickLogReferer"));
                bean.setClickLogRefererDomain(rs.getString("ClickLogRefererDomain"));
                bean.setClickLogOS(rs.getString("ClickLogOS"));
                bean.setClickLogBrowser(rs.getString("ClickLogBrowser"));
                bean.setClickLogContinent(rs.getString("ClickLogContinent"));
                bean.setClickLogCountry(rs.getString("ClickLogCountry"));
                bean.setClickLogCity(rs.getString("ClickLogCity"));
                bean.setClickLogRegion(rs.getString("ClickLogRegion"));
                bean.setClickLogLanguage(rs.getString("ClickLogLanguage"));
                bean.setClickLogScreenResolution(rs.getString("ClickLogScreenResolution"));
                bean.setClickLogInternetSpeed(rs.getString("ClickLogInternetSpeed"));
                bean.setClickLogInternetProvider(rs.getString("ClickLogInternetProvider"));
                bean.setClickLogOption(rs.getInt("ClickLogOption"));
                bean.setClickLogStatus(rs.getInt("ClickLogStatus"));
                bean.setClickLogType(rs.getInt("ClickLogType"));
                bean.setClickLogCreationDate(rs.getTimestamp("ClickLogCreationDate"));

                retValue.add(bean);

                // Stopping as soon as rowsToReturn beans are held avoids one more rs.next() call.
                // With the max-rows cap, that call would only reach the end of the result.
                if (retValue.size() == rowsToReturn) {
                    break;  //not neccessary call rs.next(), so narrow condition
                }

                loop = rs.next();
            }

            return retValue;
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getBeans.");
        }
        finally {
            DBUtils.closeResultSet(rs);
            // Only getBeans calls resetStatement, and it is also the only method here that changes
            // max rows and fetch size. The reset comes after the result set is closed and before
            // the statement is closed.
            DBUtils.resetStatement(ps);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Returns total clicks from all banners belong to one Zone
     * using ClickLogCreationDate to partition
     * @param zoneID
     * @param start
     * @param end
     * @return int
     */
    public int getSumZoneClick_byZone(int zoneID, Timestamp start, Timestamp end)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(512);

        sql.append("SELECT Count(*) AS Count");
        sql.append(" FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE ZoneID = ?");
        // Both bounds are inclusive, so a click stamped exactly at start or at end is counted.
        sql.append(" AND ClickLogCreationDate >= ? AND ClickLogCreationDate <= ? ");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());
            ps.setInt(1, zoneID);
            ps.setTimestamp(2, start);
            ps.setTimestamp(3, end);

            rs = ps.executeQuery();

            // Count(*) without GROUP BY yields one row even when nothing matches, with value 0, so
            // the assertion expects rs.next() to be true. The value is read by position 1 rather
            // than by the alias Count.
            AssertionUtil.doAssert(rs.next(), "Assertion in BannerZoneClickLogDAOImplJDBC.getSumZoneClick_byZone.");
            return rs.getInt(1);
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getSumZoneClick_byZone");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Gets total clicks received by a bannerID from bannerZoneClickLog table.
     * @param bannerID
     * @return int
     */
    public int getReceivedClick_inBanner(int bannerID)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(512);

        // Counts every row for this banner across all zones and all dates, with no date range
        // applied.
        sql.append("SELECT Count(*)");
        sql.append(" FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE BannerID = ?");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());
            ps.setInt(1, bannerID);

            rs = ps.executeQuery();

            // The single aggregate row is expected as in the other counting methods, and 0 is
            // returned for a banner with no clicks.
            AssertionUtil.doAssert(rs.next(), "Assertion in BannerZoneClickLogDAOImplJDBC.getReceivedClick_inBanner.");
            return rs.getInt(1);
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getReceivedClick_inBanner.");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * Gets total clicks received by a zoneID from bannerZoneClickLog table.
     * @param zoneID
     * @return int
     */
    public int getReceivedClick_inZone(int zoneID)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(512);

        // Counts every row for this zone across all banners and dates. This gives the same total
        // as getClickCount(zoneID, -1, null, null).
        sql.append("SELECT Count(*)");
        sql.append(" FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE ZoneID = ?");

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());
            ps.setInt(1, zoneID);

            rs = ps.executeQuery();

            AssertionUtil.doAssert(rs.next(), "Assertion in BannerZoneClickLogDAOImplJDBC.getReceivedClick_inZone.");
            return rs.getInt(1);
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getReceivedClick_inZone.");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }


    /**
     * This method accept minus value (-1) which indicate that this parameter
     * is not used in the search. It's mean there are not restriction in this field.
     * Any other value is considered as a restriction; a null date is not used either.
     *
     * @param zoneID int
     * @param bannerID int
     * @param startDate Timestamp
     * @param endDate Timestamp
     * @return int
     */
    public int getClickCount(int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(512);

        // index is the next placeholder position. It advances once per bound value, so the nth
        // appended ? receives the nth value set below.
        int index = 1;

        sql.append("SELECT Count(*)");
        sql.append(" FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE 1 = 1");
        // Only exactly -1 switches an ID filter off. Any other value, including 0 or another
        // negative number, is treated as a real ID. For example, zoneID -1, bannerID 7, a
        // startDate and a null endDate give "AND BannerID = ? AND ClickLogCreationDate >= ?", with
        // bannerID at index 1 and startDate at index 2.
        if (zoneID != -1) {
            sql.append(" AND ZoneID = ?");
        }
        if (bannerID != -1) {
            sql.append(" AND BannerID = ?");
        }
        if (startDate != null) {
            sql.append(" AND ClickLogCreationDate >= ?");
        }
        if (endDate != null) {
            sql.append(" AND ClickLogCreationDate <= ?");
        }

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());

            // These tests must stay identical to, and in the same order as, the appends above, or
            // values land on the wrong placeholders or some ? stays unbound.
            if (zoneID != -1) {
                ps.setInt(index++, zoneID);
            }
            if (bannerID != -1) {
                ps.setInt(index++, bannerID);
            }
            if (startDate != null) {
                ps.setTimestamp(index++, startDate);
            }
            if (endDate != null) {
                ps.setTimestamp(index++, endDate);
            }

            rs = ps.executeQuery();

            // With all four filters off, the query counts the whole table, and it still returns
            // one row.
            AssertionUtil.doAssert(rs.next(), "Assertion in BannerZoneClickLogDAOImplJDBC.getClickCount.");
            return rs.getInt(1);
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getClickCount");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

    /**
     * This method accept minus value (-1) which indicate that this parameter
     * is not used in the search. It's mean there are not restriction in this field.
     * Any other value is considered as a restriction; a null date is not used either.
     * The column View only accept: ClickLogBrowser, ClickLogOS, ClickLogCountry, ClickLogLanguage, ClickLogScreenResolution
     *
     * @param columnView
     * @param zoneID int
     * @param bannerID int
     * @param startDate Timestamp
     * @param endDate Timestamp
     * @return Map <br>
     *      where key=Field, value=ClickCount
     */
    public Map getClickCount(String columnView, int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer(512);
        Map retValue = new HashMap();

        // columnView is concatenated into the SQL text, so it must first equal one of five column
        // names. The match ignores case, so "clicklogos" passes and is used as written. A null
        // fails every test and raises IllegalArgumentException before any connection is opened.
        if (   !"ClickLogBrowser".equalsIgnoreCase(columnView)
            && !"ClickLogOS".equalsIgnoreCase(columnView)
            && !"ClickLogCountry".equalsIgnoreCase(columnView)
            && !"ClickLogLanguage".equalsIgnoreCase(columnView)
            && !"ClickLogScreenResolution".equalsIgnoreCase(columnView)
           ) {
             throw new IllegalArgumentException("Cannot accept value of 'columnView': " + columnView);
        }


        int index = 1;

        // The chosen column is aliased Field and the count ClickCount, so the loop reads fixed
        // names whichever column was picked.
        sql.append("SELECT ").append(columnView).append(" Field, COUNT(*) ClickCount");
        sql.append(" FROM mvnadBannerZoneClickLog");
        sql.append(" WHERE 1 = 1");
        if (zoneID != -1) {
            sql.append(" AND ZoneID = ?");
        }
        if (bannerID != -1) {
            sql.append(" AND BannerID = ?");
        }
        if (startDate != null) {
            sql.append(" AND ClickLogCreationDate >= ?");
        }
        if (endDate != null) {
            sql.append(" AND ClickLogCreationDate <= ?");
        }
        // Grouping by the same column gives one row per distinct value, for example one row per
        // browser name with its click count.
        sql.append(" GROUP BY ").append(columnView);

        try {
            conn = DBUtils.getConnection();
            ps = conn.prepareStatement(sql.toString());

            // Binding repeats the append tests in the same order, exactly as in the count-only
            // overload.
            if (zoneID != -1) {
                ps.setInt(index++, zoneID);
            }
            if (bannerID != -1) {
                ps.setInt(index++, bannerID);
            }
            if (startDate != null) {
                ps.setTimestamp(index++, startDate);
            }
            if (endDate != null) {
                ps.setTimestamp(index++, endDate);
            }

            rs = ps.executeQuery();

            while (rs.next()) {
                String field = rs.getString("Field");
                int clickCount = rs.getInt("ClickCount");
                // Each distinct value becomes a map key. SQL NULLs form one group, and getString
                // returns null for it, so its count is stored under a null key, which HashMap
                // accepts. When no rows match, the map is empty.
                retValue.put(field, new Integer(clickCount));
            }

            return retValue;
        }
        catch (SQLException sqle) {
            log.error("Sql Execution Error!", sqle);
            throw new DatabaseException("Error executing SQL in BannerZoneClickLogDAOImplJDBC.getClickCount");
        }
        finally {
            DBUtils.closeResultSet(rs);
            DBUtils.closeStatement(ps);
            DBUtils.closeConnection(conn);
        }
    }

}
