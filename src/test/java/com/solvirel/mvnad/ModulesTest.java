/*
 * Exercises the ad server end to end through the shared test support. One test checks that
 * shutting down the context writes buffered views into both view-log tables and into the banner's
 * received-impression total. The other checks that the user module records the action and forwards
 * both known and unknown paths to the user error page.
 */
package com.solvirel.mvnad;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.mvnforum.auth.Action;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdTrackerServiceImplEnt;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ModulesTest {

    @Test
    public void shutDownWritesTheViewsThenTheReceivedTotals() throws Exception {
        // the listeners scheduled at start stop in that order: the view count first, so the
        // received totals count the views it writes
        resetDatabase();
        ((MvnAdTrackerServiceImplEnt) context.getAttribute("com.solvirel.mvnad.service.MvnAdTrackerService")).trackView(2, 1);
        // The shutdown writes run here, on the shared listener; the one tracked view is expected
        // in the tables afterwards.
        listener.contextDestroyed(new ServletContextEvent(context));
        assertEquals(1, queryInt("SELECT BannerViewLogViewCount FROM mvnadBannerViewLog WHERE BannerID = 1"));
        assertEquals(1, queryInt("SELECT ZoneViewLogViewCount FROM mvnadZoneViewLog WHERE ZoneID = 2"));
        // With one logged view, both the sum of the banner's view counts and
        // BannerReceivedImpression are expected to equal 1.
        assertEquals(queryInt("SELECT SUM(BannerViewLogViewCount) FROM mvnadBannerViewLog WHERE BannerID = 1"),
            queryInt("SELECT BannerReceivedImpression FROM mvnadBanner WHERE BannerID = 1"));
    }

    @Test
    public void userModuleRecordsTheActionAndResolvesTheUri() throws Exception {
        MockHttpServletRequest request = request("GET", "/aduser", "/error", null);
        assertEquals("/mvnplugin/mvnad/user/error.jsp", serve("user", request).getForwardedUrl());
        // The online user manager leaves the recorded action in the session under this key.
        Action action = (Action) request.getSession().getAttribute("mvnforum.OnlineUserAction");
        // The URL is the servlet path /aduser joined with the path info /error.
        assertEquals("/aduser/error", action.getUrl());

        request = request("GET", "/aduser", "/nothing", null);
        // An unknown path also forwards to the error page, and the path appears in the session
        // message.
        assertEquals("/mvnplugin/mvnad/user/error.jsp", serve("user", request).getForwardedUrl());
        assertTrue(((String) request.getSession().getAttribute("ErrorMessage")).contains("/nothing"));
    }
}
