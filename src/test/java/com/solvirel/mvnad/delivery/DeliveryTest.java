/*
 * Sends click and view requests to the delivery servlet through Spring's mock request and response
 * objects, then checks both the response and what got recorded. A click must redirect to the
 * banner's target, write one click-log row with details read from the request headers, and mark
 * the banner and zone in the received-click trackers. A view must forward to the view page with
 * the banner bean set and be counted in the view trackers. The trackers are singletons shared by
 * all tests, so setUp reads each one with true before every test.
 */
package com.solvirel.mvnad.delivery;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.solvirel.mvnad.db.BannerBean;
import com.solvirel.mvnad.enterprise.delivery.tracker.AdViewTrack;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DeliveryTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        // With true these getters hand over what has been collected, which the assertions below
        // rely on; calling them here takes out anything an earlier test left in the singletons.
        BannerViewTracker.getInstance().getBannerViewMap(true);
        ZoneViewTracker.getInstance().getZoneViewMap(true);
        BannerReceivedImpressionTracker.getInstance().getBannerReceivedImpressionSet(true);
        BannerReceivedClickTracker.getInstance().getBannerReceivedClickSet(true);
        ZoneReceivedClickTracker.getInstance().getZoneReceivedClickSet(true);
    }

    @Test
    public void clickLogsTheVisitorAndRedirectsToTheTarget() throws Exception {
        // The referer starts at 24 characters and grows by 5 until it reaches at least 250, so it
        // ends at 254, longer than the 200 characters the log keeps.
        StringBuffer referer = new StringBuffer("http://news.example.org/");
        while (referer.length() < 250) {
            referer.append("page/");
        }
        MockHttpServletRequest request = request("GET", "/addelivery", "/clickad", null);
        request.addParameter("bannerID", "2");
        request.addParameter("zoneID", "1");
        request.addParameter("screen", "1280x1024");
        request.setRemoteAddr("10.1.2.3");
        // The user agent names both Chrome and Safari; the row must record the browser as Chrome
        // and the platform as Linux.
        request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        // Only the first language tag, fr-CA, is kept; the quality part and any later entries are
        // dropped.
        request.addHeader("Accept-Language", "fr-CA,fr;q=0.8");
        request.addHeader("Referer", referer.toString());

        MockHttpServletResponse response = serve("delivery", request);
        // The click answers with a redirect to the target expected for banner 2, not with a page.
        assertEquals("http://example.com/hats", response.getRedirectedUrl());
        // ClickLogCountry is still empty right after the click; the click-log listener fills the
        // country in later, as ListenerTest checks.
        assertEquals(1, queryInt("SELECT COUNT(*) FROM mvnadBannerZoneClickLog WHERE BannerID = 2 AND ZoneID = 1 AND ClickLogIP = '10.1.2.3'"
            + " AND ClickLogRefererDomain = 'news.example.org' AND ClickLogOS = 'Linux' AND ClickLogBrowser = 'Chrome'"
            + " AND ClickLogLanguage = 'fr-CA' AND ClickLogScreenResolution = '1280x1024' AND ClickLogCountry = ''"));
        // Only the first 200 characters of the 254-character referer are stored.
        assertEquals(referer.substring(0, 200), queryString("SELECT ClickLogReferer FROM mvnadBannerZoneClickLog"));
        // The click also marks banner 2 and zone 1 in the received-click trackers.
        assertTrue(BannerReceivedClickTracker.getInstance().getBannerReceivedClickSet(true).contains(new Integer(2)));
        assertTrue(ZoneReceivedClickTracker.getInstance().getZoneReceivedClickSet(true).contains(new Integer(1)));
    }

    @Test
    public void viewShowsTheBannerAndCountsTheView() throws Exception {
        // Two identical views in a row must end up as one tracker entry with a count of 2, not as
        // two entries.
        for (int i = 0; i < 2; i++) {
            MockHttpServletRequest request = request("GET", "/addelivery", "/viewad", null);
            request.addParameter("zoneID", "2");
            request.addParameter("bannerID", "2");
            // Each view forwards to the view page and puts the bean of banner 2, named Hats, in
            // the request attribute BannerBean.
            assertEquals("/mvnplugin/mvnad/viewad.jsp", serve("delivery", request).getForwardedUrl());
            assertEquals("Hats", ((BannerBean) request.getAttribute("BannerBean")).getBannerName());
        }
        Map views = BannerViewTracker.getInstance().getBannerViewMap(true);
        assertEquals(1, views.size());
        AdViewTrack track = (AdViewTrack) views.values().iterator().next();
        assertEquals(2, track.getBeanID());
        assertEquals(2, track.getViewCount());
        // The zone side likewise merges both views into a single entry.
        assertEquals(1, ZoneViewTracker.getInstance().getZoneViewMap(true).size());
        // A view also marks banner 2 in the received-impression tracker.
        assertTrue(BannerReceivedImpressionTracker.getInstance().getBannerReceivedImpressionSet(true).contains(new Integer(2)));
    }

    @Test
    public void unknownBannerIsNotFound() throws Exception {
        MockHttpServletRequest request = request("GET", "/addelivery", "/viewad", null);
        request.addParameter("zoneID", "1");
        request.addParameter("bannerID", "77");
        // Banner 77 is not in the test data, so the view answers 404 instead of forwarding.
        assertEquals(404, serve("delivery", request).getStatus());
    }
}
