/*
 * Checks the timer listeners that move data collected in memory by the trackers into the database,
 * and how the view trackers key and remove their entries. Each test fills the trackers or the
 * tables, calls timerExpired(null) directly rather than waiting for a timer, and then reads the
 * result back with SQL. setUp resets the database and takes out any view entries a previous test
 * left in the singleton view trackers.
 */
package com.solvirel.mvnad.listener;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;
import com.solvirel.mvnad.enterprise.listener.AdClickLogListener;
import com.solvirel.mvnad.enterprise.listener.AdViewCountListener;
import com.solvirel.mvnad.enterprise.listener.UpdateBannerReceivedListener;
import com.solvirel.mvnad.enterprise.listener.UpdateZoneReceivedListener;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdTrackerServiceImplEnt;

import java.sql.Timestamp;
import java.util.Map;

import net.myvietnam.mvncore.util.DateUtil;

import org.junit.Before;
import org.junit.Test;

public class ListenerTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        BannerViewTracker.getInstance().getBannerViewMap(true);
        ZoneViewTracker.getInstance().getZoneViewMap(true);
    }

    @Test
    public void viewCountFlushCreatesTheHoursRowThenAddsToIt() throws Exception {
        MvnAdTrackerServiceImplEnt tracker = new MvnAdTrackerServiceImplEnt();
        // Arguments are zone 1, then banner 2, as the counts read below by ZoneID = 1 and BannerID
        // = 2 show.
        tracker.trackView(1, 2);
        tracker.trackView(1, 2);
        // The first flush writes a new row for the current hour with a count of 2.
        new AdViewCountListener().timerExpired(null);
        tracker.trackView(1, 2);
        // The second flush adds 1 to that same row instead of inserting another, so the count
        // reaches 3 and the table holds one row.
        new AdViewCountListener().timerExpired(null);

        // Rows are keyed by the start of the current GMT hour, and the stored zone start date must
        // equal it to the millisecond.
        Timestamp start = DateUtil.getStartHour(DateUtil.getCurrentGMTTimestamp());
        assertEquals(3, queryInt("SELECT BannerViewLogViewCount FROM mvnadBannerViewLog WHERE BannerID = 2"));
        assertEquals(1, queryInt("SELECT COUNT(*) FROM mvnadBannerViewLog"));
        assertEquals(3, queryInt("SELECT ZoneViewLogViewCount FROM mvnadZoneViewLog WHERE ZoneID = 1"));
        assertEquals(start.getTime(), ((Timestamp) ((Object[]) com.solvirel.mvnad.db.jdbc.DAOHelperJDBC.executeQuery(
            "SELECT ZoneViewLogStartDate FROM mvnadZoneViewLog", new Object[0], "test").get(0))[0]).getTime());
        // After a flush the banner view map reads as null, not as an empty map.
        assertNull(BannerViewTracker.getInstance().getBannerViewMap(true));
    }

    @Test
    public void receivedTotalsAreStoredOnBannersAndZones() throws Exception {
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        // Banner 1 gets two hourly rows, with 5 and 7 views.
        update("INSERT INTO mvnadBannerViewLog VALUES (1, ?, ?, 5, 0, 0, 0, ?, ?), (1, ?, ?, 7, 0, 0, 0, ?, ?)",
            new Object[] {gmt("2026-01-01 10:00:00"), gmt("2026-01-01 10:59:59.999"), now, now, gmt("2026-01-01 11:00:00"), gmt("2026-01-01 11:59:59.999"), now, now});
        update("INSERT INTO mvnadZoneViewLog VALUES (2, ?, ?, 4, 0, 0, 0, ?, ?)", new Object[] {gmt("2026-01-01 10:00:00"), gmt("2026-01-01 10:59:59.999"), now, now});
        addClick(1, 2, "10.0.0.1", "Opera", now);
        addClick(1, 2, "10.0.0.2", "Opera", now);
        // Banner 1 is the first argument of all three clicks, while zone 2 is the second argument
        // of two of them.
        addClick(1, 1, "10.0.0.3", "Opera", now);
        BannerReceivedImpressionTracker.getInstance().trackReceivedImpression(1);
        BannerReceivedClickTracker.getInstance().trackReceivedClick(1);
        ZoneReceivedImpressionTracker.getInstance().trackReceivedImpression(2);
        ZoneReceivedClickTracker.getInstance().trackReceivedClick(2);

        new UpdateBannerReceivedListener().timerExpired(null);
        new UpdateZoneReceivedListener().timerExpired(null);

        // The received-impression total sums every row of the banner across hours: 5 + 7 = 12.
        assertEquals(12, queryInt("SELECT BannerReceivedImpression FROM mvnadBanner WHERE BannerID = 1"));
        // All three click rows name banner 1, so it has received 3 clicks.
        assertEquals(3, queryInt("SELECT BannerReceivedClick FROM mvnadBanner WHERE BannerID = 1"));
        // Zone 2 has one view row, holding 4 views.
        assertEquals(4, queryInt("SELECT ZoneReceivedImpression FROM mvnadZone WHERE ZoneID = 2"));
        // Only two of the three clicks are for zone 2; the third is for zone 1.
        assertEquals(2, queryInt("SELECT ZoneReceivedClick FROM mvnadZone WHERE ZoneID = 2"));
        // After the banner listener has run, the received-click set reads as null.
        assertNull(BannerReceivedClickTracker.getInstance().getBannerReceivedClickSet(true));
    }

    @Test
    public void clickLogGetsTheCountryOrNotApplicable() throws Exception {
        addClick(1, 1, "8.8.8.8", "Opera", gmt("2026-01-01 10:00:00"));
        addClick(1, 1, "127.0.0.1", "Opera", gmt("2026-01-01 10:00:01"));
        // Both rows get a known city first, so the result shows which rows the listener overwrote.
        update("UPDATE mvnadBannerZoneClickLog SET ClickLogCity = 'unchanged'");

        new AdClickLogListener().timerExpired(null);

        assertEquals("United States", queryString("SELECT ClickLogCountry FROM mvnadBannerZoneClickLog WHERE ClickLogIP = '8.8.8.8'"));
        // The test city database holds no address, so the city is left as it was.
        assertEquals("unchanged", queryString("SELECT ClickLogCity FROM mvnadBannerZoneClickLog WHERE ClickLogIP = '8.8.8.8'"));
        assertEquals(1, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog WHERE ClickLogIP = '127.0.0.1' AND ClickLogCountry = 'N/A'"
            + " AND ClickLogContinent = 'N/A' AND ClickLogCity = 'N/A' AND ClickLogRegion = 'N/A'"));
    }

    @Test
    public void viewTrackersKeepOneEntryPerIdAndHourAndRemoveOnlyThatId() throws Exception {
        Timestamp start = gmt("2026-01-01 10:00:00");
        Timestamp end = gmt("2026-01-01 10:59:59.999");
        BannerViewTracker.getInstance().trackBannerView(5, start, end);
        BannerViewTracker.getInstance().trackBannerView(5, start, end);
        BannerViewTracker.getInstance().trackBannerView(5, gmt("2026-01-01 11:00:00"), gmt("2026-01-01 11:59:59.999"));
        BannerViewTracker.getInstance().trackBannerView(51, start, end);
        ZoneViewTracker.getInstance().trackZoneView(3, start, end);
        ZoneViewTracker.getInstance().trackZoneView(31, start, end);

        // Banner 5's two views in the 10:00 hour merge into one entry, its 11:00 view makes a
        // second, and banner 51 a third, giving 3.
        assertEquals(3, BannerViewTracker.getInstance().getBannerViewMap(false).size());
        // remove(5) must drop both hours of banner 5 yet keep banner 51, whose key also begins
        // with bannerID_5; ids 51 and 31 are there to show removal does not go by key prefix.
        BannerViewTracker.getInstance().remove(5);
        ZoneViewTracker.getInstance().remove(3);
        Map banners = BannerViewTracker.getInstance().getBannerViewMap(true);
        assertEquals(1, banners.size());
        // Keys join bannerID_ and the id, startDate_ and the start in milliseconds, then endDate_
        // and the end in milliseconds.
        assertTrue(banners.containsKey("bannerID_51startDate_" + start.getTime() + "endDate_" + end.getTime()));
        Map zones = ZoneViewTracker.getInstance().getZoneViewMap(true);
        assertEquals(1, zones.size());
        assertTrue(zones.containsKey("zoneID_31startDate_" + start.getTime() + "endDate_" + end.getTime()));
    }
}
