/*
 * Drives the admin module through its servlet with mock requests, against a database reset before
 * each test. It covers the chart page and its date-range rules, sign-in handling for guests,
 * fallback to the base URL map, and deletion of zones and banners. The deletion tests first seed
 * view logs, click logs and the in-memory trackers. They then check that deletion clears each of
 * these and that deleting the same id again gives the error page.
 */
package com.solvirel.mvnad.admin;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import net.myvietnam.mvncore.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AdminModuleTest {

    /**
     * The forward target of every failed admin request in these tests.
     */
    private static final String ERROR_PAGE = "/mvnplugin/mvnad/admin/error.jsp";

    @Before
    public void setUp() throws Exception {
        resetDatabase();
    }

    /**
     * Builds an /adadmin request. The query string must be name=value pairs joined by &, each with
     * a non-empty value, because it is split on & and = with no decoding.
     */
    private MockHttpServletRequest admin(String method, String uri, String queryString, String user) {
        MockHttpServletRequest request = request(method, "/adadmin", uri, user);
        if (queryString != null) {
            // The raw query string is what a guest's saved original request includes. Each pair is
            // also added as a parameter, since the mock request does not parse the query string
            // itself.
            request.setQueryString(queryString);
            String[] pairs = queryString.split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                request.addParameter(pair[0], pair[1]);
            }
        }
        return request;
    }

    private MockHttpServletRequest viewChart(String queryString) throws Exception {
        // Signed in as admin; every chart request must forward to viewchartx.jsp.
        MockHttpServletRequest request = admin("GET", "/viewchart", queryString, "admin");
        assertEquals("/mvnplugin/mvnad/admin/viewchartx.jsp", serve("admin", request).getForwardedUrl());
        return request;
    }

    @Test
    public void chartPageDrawsEveryChartKindWithItsChoices() throws Exception {
        // One click today, for banner 1 in zone 1, which falls inside the default seven-day range.
        addClick(1, 1, "10.0.0.1", "Firefox", DateUtil.getCurrentGMTTimestamp());
        // Chart ids 0 to 5, each with zone 1 and banner 1 chosen.
        for (int chartID = 0; chartID <= 5; chartID++) {
            MockHttpServletRequest request = viewChart("chartid=" + chartID + "&zoneid=1&bannerid=1");
            // On failure, the assertion message is the file name itself.
            assertTrue((String) request.getAttribute("filename"), ((String) request.getAttribute("filename")).startsWith("jfreechart-"));
            assertTrue(((String) request.getAttribute("imageMap")).startsWith("<map"));
            assertEquals(new Integer(chartID), request.getAttribute("ChartID"));
            assertEquals(new Integer(1), request.getAttribute("ZoneID"));
            // The choice lists come from the reset data: both banners, and a zone-to-banner map
            // that gives zone 2 only banner 2.
            assertEquals(2, ((List) request.getAttribute("BannerBeans")).size());
            List bannersInZone2 = (List) ((Map) request.getAttribute("BannerZone")).get(new Integer(2));
            assertEquals(1, bannersInZone2.size());
        }
        // an id with no chart of its own falls back to the browser pie
        assertTrue(((String) viewChart("chartid=9").getAttribute("filename")).startsWith("jfreechart-"));
    }

    @Test
    public void chartRangeDefaultsToTheLastSevenDaysAndIsCappedToSeven() throws Exception {
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        MockHttpServletRequest request = viewChart(null);
        // By default the range starts at the start of the day six days back (6 × 86,400,000 ms).
        // Counting today, it spans seven days.
        assertEquals(DateUtil.getStartDate(new Timestamp(now.getTime() - 6 * 86400000L)), request.getAttribute("FromDate"));
        assertEquals(DateUtil.getEndDate(now), request.getAttribute("ToDate"));

        // January 1 to 31 is cut to the seven days ending on the 31st, the 25th through the 31st,
        // with ToDate at the last millisecond of that day.
        request = viewChart("FromDate_Day=1&FromDate_Month=1&FromDate_Year=2026&ToDate_Day=31&ToDate_Month=1&ToDate_Year=2026");
        assertEquals(gmt("2026-01-25 00:00:00"), request.getAttribute("FromDate"));
        assertEquals(gmt("2026-01-31 23:59:59.999"), request.getAttribute("ToDate"));

        // A one-day range is left as it is: January 3 from midnight.
        request = viewChart("FromDate_Day=3&FromDate_Month=1&FromDate_Year=2026&ToDate_Day=3&ToDate_Month=1&ToDate_Year=2026");
        assertEquals(gmt("2026-01-03 00:00:00"), request.getAttribute("FromDate"));
    }

    @Test
    public void fromDateAfterToDateGivesTheErrorPage() throws Exception {
        MockHttpServletRequest request = admin("GET", "/viewchart", "FromDate_Day=5&FromDate_Month=1&FromDate_Year=2026&ToDate_Day=4&ToDate_Month=1&ToDate_Year=2026", "admin");
        assertEquals(ERROR_PAGE, serve("admin", request).getForwardedUrl());
        assertEquals("The end date must be after or equal to the start date.", request.getSession().getAttribute("ErrorMessage"));
    }

    @Test
    public void guestGetsTheLoginPageAndOnlyAGetIsSaved() throws Exception {
        // A guest GET is sent to the login page. The full URL, with servlet path, path info and
        // query string, is saved in the session.
        MockHttpServletRequest request = admin("GET", "/viewchart", "chartid=1", null);
        assertEquals("/mvnplugin/mvnad/admin/login.jsp", serve("admin", request).getForwardedUrl());
        assertEquals("You must sign in to use this page.", request.getAttribute("Reason"));
        assertEquals("/adadmin/viewchart?chartid=1", request.getSession().getAttribute("mvn.ad.admin.OriginalRequest"));

        // A guest POST also gets the login page, but nothing is saved. Zone 1 still exists, so the
        // delete did not run.
        request = admin("POST", "/deletezoneprocess", "zoneid=1", null);
        assertEquals("/mvnplugin/mvnad/admin/login.jsp", serve("admin", request).getForwardedUrl());
        assertNull(request.getSession().getAttribute("mvn.ad.admin.OriginalRequest"));
        assertEquals(1, queryInt("SELECT COUNT(*) FROM mvnadZone WHERE ZoneID = 1"));
    }

    @Test
    public void otherUrisGoToTheBaseMapAndUnknownOnesToTheErrorPage() throws Exception {
        // /login goes to the base map and forwards to the login page without sign-in.
        assertEquals("/mvnplugin/mvnad/admin/login.jsp", serve("admin", admin("GET", "/login", null, null)).getForwardedUrl());
        // An unknown path gives the error page even when signed in, and the session message names
        // the path.
        MockHttpServletRequest request = admin("GET", "/nothing", null, "admin");
        assertEquals(ERROR_PAGE, serve("admin", request).getForwardedUrl());
        assertTrue(((String) request.getSession().getAttribute("ErrorMessage")).contains("/nothing"));
    }

    @Test
    public void deleteZoneRemovesTheZoneAndAllThatRefersToIt() throws Exception {
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        Timestamp start = DateUtil.getStartHour(now);
        Timestamp end = DateUtil.getEndHour(now);
        // View logs for zones 2 and 1 in the current hour, each with count 4, so exactly one
        // should survive the delete.
        DAOFactoryAdEnterprise.getZoneViewLogDAO().create(2, start, end, 4, 0, 0, 0, now, now);
        DAOFactoryAdEnterprise.getZoneViewLogDAO().create(1, start, end, 4, 0, 0, 0, now, now);
        // Inserted by plain SQL with no owner check, so banner 9 need not exist; the row ties only
        // to zone 2.
        addClick(9, 2, "10.0.0.1", "Opera", now);
        // Both zones enter all three trackers, so the delete must drop zone 2 and keep zone 1.
        for (int zoneID = 1; zoneID <= 2; zoneID++) {
            ZoneViewTracker.getInstance().trackZoneView(zoneID, start, end);
            ZoneReceivedClickTracker.getInstance().trackReceivedClick(zoneID);
            ZoneReceivedImpressionTracker.getInstance().trackReceivedImpression(zoneID);
        }

        MockHttpServletResponse response = serve("admin", admin("GET", "/deletezoneprocess", "zoneid=2", "admin"));
        assertEquals("/mvnplugin/mvnad/admin/deletesuccess.jsp", response.getForwardedUrl());
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadZone WHERE ZoneID = 2"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadZoneBanner WHERE ZoneID = 2"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadZoneViewLog WHERE ZoneID = 2"));
        // Only zone 1's view log is left.
        assertEquals(1, queryInt("SELECT COUNT(*) FROM mvnadZoneViewLog"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog"));
        // One entry remains in the view map, for zone 1.
        assertEquals(1, ZoneViewTracker.getInstance().getZoneViewMap(true).size());
        assertFalse(ZoneReceivedClickTracker.getInstance().getZoneReceivedClickSet(true).contains(new Integer(2)));
        assertFalse(ZoneReceivedImpressionTracker.getInstance().getZoneReceivedImpressionSet(true).contains(new Integer(2)));

        // Zone 2 is gone, so a second delete forwards to the error page.
        MockHttpServletRequest again = admin("GET", "/deletezoneprocess", "zoneid=2", "admin");
        assertEquals(ERROR_PAGE, serve("admin", again).getForwardedUrl());
    }

    @Test
    public void deleteBannerRemovesTheBannerAndAllThatRefersToIt() throws Exception {
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        Timestamp start = DateUtil.getStartHour(now);
        Timestamp end = DateUtil.getEndHour(now);
        // Seeds banner 2's view log, a click in zone 9 inserted by plain SQL, and its view and
        // click trackers.
        DAOFactoryAdEnterprise.getBannerViewLogDAO().create(2, start, end, 4, 0, 0, 0, now, now);
        addClick(2, 9, "10.0.0.1", "Opera", now);
        BannerViewTracker.getInstance().trackBannerView(2, start, end);
        BannerReceivedClickTracker.getInstance().trackReceivedClick(2);
        // Before deletion, viewing banner 2 in zone 1 succeeds with status 200.
        assertEquals(200, viewBannerTwo());

        MockHttpServletResponse response = serve("admin", admin("GET", "/deletebannerprocess", "bannerid=2", "admin"));
        assertEquals("/mvnplugin/mvnad/admin/deletesuccess.jsp", response.getForwardedUrl());
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadBanner WHERE BannerID = 2"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadZoneBanner WHERE BannerID = 2"));
        // The only view log belonged to banner 2, so the table ends up empty.
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadBannerViewLog"));
        assertEquals(0, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog"));
        assertTrue(BannerViewTracker.getInstance().getBannerViewMap(true).isEmpty());
        assertTrue(BannerReceivedClickTracker.getInstance().getBannerReceivedClickSet(true).isEmpty());
        assertTrue(BannerReceivedImpressionTracker.getInstance().getBannerReceivedImpressionSet(true).isEmpty());
        // After deletion, the delivery view fails and answers 404.
        assertEquals(404, viewBannerTwo());

        assertEquals(ERROR_PAGE, serve("admin", admin("GET", "/deletebannerprocess", "bannerid=2", "admin")).getForwardedUrl());
    }

    /**
     * A guest /viewad request for banner 2 in zone 1, a pair present in the reset data. It returns
     * the status, which stays 200 when the mock only forwards.
     */
    private int viewBannerTwo() throws Exception {
        MockHttpServletRequest request = request("GET", "/addelivery", "/viewad", null);
        request.addParameter("zoneID", "1");
        request.addParameter("bannerID", "2");
        return serve("delivery", request).getStatus();
    }
}
