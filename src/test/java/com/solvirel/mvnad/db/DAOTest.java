/*
 * Exercises the enterprise click-log and view-log DAOs against the test database, which
 * resetDatabase rebuilds before every test so no rows carry over between tests. Most tests add
 * click rows through addClick, then compare a DAO's counts, paging or cleanup with numbers worked
 * out by hand from those rows. The last test checks which exceptions the create and increase calls
 * throw for a missing banner, a repeated key or a row that is not there.
 */
package com.solvirel.mvnad.db;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.solvirel.mvnad.enterprise.db.BannerViewLogDAO;
import com.solvirel.mvnad.enterprise.db.BannerZoneClickLogBean;
import com.solvirel.mvnad.enterprise.db.BannerZoneClickLogDAO;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;

import java.sql.Timestamp;
import java.util.List;

import net.myvietnam.mvncore.exception.DuplicateKeyException;
import net.myvietnam.mvncore.exception.ForeignKeyNotFoundException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

import org.junit.Before;
import org.junit.Test;

public class DAOTest {

    /**
     * Taken from the factory for each test instance; every test in this class goes through this
     * one DAO.
     */
    private BannerZoneClickLogDAO clickLog = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO();

    @Before
    public void setUp() throws Exception {
        resetDatabase();
    }

    @Test
    public void clickCountTakesMinusOneAsAnyZoneOrBanner() throws Exception {
        addClick(1, 1, "10.0.0.1", "Opera", gmt("2026-01-01 10:00:00"));
        addClick(2, 1, "10.0.0.2", "Opera", gmt("2026-01-02 10:00:00"));
        addClick(2, 2, "10.0.0.3", "Safari", gmt("2026-01-03 10:00:00"));

        // With -1 in both id positions and null dates nothing is filtered, so all 3 rows count.
        assertEquals(3, clickLog.getClickCount(-1, -1, null, null));
        // The first id matches addClick's second argument: rows (1,1) and (2,1) have 1 there,
        // giving 2.
        assertEquals(2, clickLog.getClickCount(1, -1, null, null));
        // The second id matches addClick's first argument, so of the two rows above only (2,1)
        // passes both filters.
        assertEquals(1, clickLog.getClickCount(1, 2, null, null));
        // Row (2,1) on Jan 2 and row (2,2) at exactly Jan 3 10:00 both count, so the upper time
        // bound is inclusive; a result of 1 would mean it is not.
        assertEquals(2, clickLog.getClickCount(-1, 2, gmt("2026-01-02 00:00:00"), gmt("2026-01-03 10:00:00")));
        // The overload grouped by a column returns a Map from each value of that column to an
        // Integer count; Opera is in 2 of the 3 rows, Safari in 1.
        assertEquals(2, ((Integer) clickLog.getClickCount("ClickLogBrowser", -1, -1, null, null).get("Opera")).intValue());
        try {
            // Only chart columns are accepted for grouping; the IP column is refused with
            // IllegalArgumentException.
            clickLog.getClickCount("ClickLogIP", -1, -1, null, null);
            fail("a column outside the chart columns is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void getBeansChecksItsArgumentsAndSkipsTheOffset() throws Exception {
        // Rows go in out of time order (Jan 2, Jan 1, Jan 3) so that the order of the result shows
        // whether rows are sorted by time or returned as inserted.
        addClick(1, 1, "10.0.0.2", "Opera", gmt("2026-01-02 10:00:00"));
        addClick(1, 1, "10.0.0.1", "Opera", gmt("2026-01-01 10:00:00"));
        addClick(1, 1, "10.0.0.3", "Opera", gmt("2026-01-03 10:00:00"));

        List beans = (List) clickLog.getBeans("", 1, 5);
        assertEquals(2, beans.size());
        assertEquals("10.0.0.2", ((BannerZoneClickLogBean) beans.get(0)).getClickLogIP());
        // The first argument is appended to the query as an extra condition, hence its leading
        // AND; an empty string adds none, and a row limit of 1 cuts the 3 matches to 1.
        assertEquals(1, clickLog.getBeans(" AND BannerID = 1", 0, 1).size());
        try {
            clickLog.getBeans("", -1, 5);
            fail("a negative offset is refused");
        } catch (IllegalArgumentException expected) {
        }
        try {
            clickLog.getBeans("", 0, 0);
            fail("no rows to return is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void spareClickRecordsAreThoseWithNeitherZoneNorBanner() throws Exception {
        Timestamp now = gmt("2026-01-01 10:00:00");
        // The first two rows each point to id 9 in one position only; the third points to 9 in
        // both.
        addClick(1, 9, "10.0.0.1", "Opera", now);
        addClick(9, 1, "10.0.0.2", "Opera", now);
        addClick(9, 9, "10.0.0.3", "Opera", now);

        // Only the row whose two ids both point nowhere is deleted; rows with one valid id stay,
        // leaving 2.
        clickLog.deleteSpareRecords();
        assertEquals(2, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog WHERE ClickLogIP = '10.0.0.3'"));
    }

    @Test
    public void clickLogAndViewLogRowsNeedAnExistingBannerAndANewKey() throws Exception {
        Timestamp start = gmt("2026-01-01 10:00:00");
        Timestamp end = gmt("2026-01-01 10:59:59.999");
        BannerViewLogDAO viewLog = DAOFactoryAdEnterprise.getBannerViewLogDAO();
        try {
            // Banner 9 does not exist, so the insert is refused with ForeignKeyNotFoundException
            // even though every text field is empty.
            clickLog.create(9, 1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, 0, start);
            fail("a click on a missing banner is refused");
        } catch (ForeignKeyNotFoundException expected) {
        }
        try {
            viewLog.create(9, start, end, 1, 0, 0, 0, start, start);
            fail("a view of a missing banner is refused");
        } catch (ForeignKeyNotFoundException expected) {
        }
        // The first row for banner 1 and this hour goes in; repeating the same banner and start
        // hour gives DuplicateKeyException.
        viewLog.create(1, start, end, 1, 0, 0, 0, start, start);
        try {
            viewLog.create(1, start, end, 1, 0, 0, 0, start, start);
            fail("the same banner and hour twice is refused");
        } catch (DuplicateKeyException expected) {
        }
        try {
            // Start and end both at 10:59:59.999 match no stored row, since the row created above
            // starts at 10:00, so the increase throws ObjectNotFoundException.
            viewLog.increaseViewLogCount(1, end, end, 1, start);
            fail("adding to a missing row is refused");
        } catch (ObjectNotFoundException expected) {
        }
        // Only a banner view-log row was written, so zone 1 has no rows, and its view count comes
        // back as 0 rather than as an exception.
        assertEquals(0, DAOFactoryAdEnterprise.getZoneViewLogDAO().getViewCountOfZone(1));
    }
}
