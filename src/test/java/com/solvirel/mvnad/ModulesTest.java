package com.solvirel.mvnad;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.mvnforum.auth.Action;
import com.solvirel.mvnad.enterprise.admin.EnterpriseAdAdminModuleProcessor;
import com.solvirel.mvnad.enterprise.delivery.EnterpriseDeliveryProcessor;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdModuleProcessorServiceImplEnt;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdTrackerServiceImplEnt;
import com.solvirel.mvnad.enterprise.user.ActionInAdEnterpriseUserModule;
import com.solvirel.mvnad.enterprise.user.EnterpriseAdUserModuleProcessor;
import com.solvirel.mvnad.service.MvnAdModuleProcessorService;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ModulesTest {

    @Test
    public void startHandsOutEachProcessorOnceAndShutDownWritesTheViews() throws Exception {
        MvnAdModuleProcessorService service = (MvnAdModuleProcessorService) context.getAttribute(MvnAdModuleProcessorService.class.getName());
        assertTrue(service.getAdminModuleProcessor() instanceof EnterpriseAdAdminModuleProcessor);
        assertTrue(service.getUserModuleProcessor() instanceof EnterpriseAdUserModuleProcessor);
        assertTrue(service.getDeliveryModuleProcessor() instanceof EnterpriseDeliveryProcessor);
        assertSame(service.getDeliveryModuleProcessor(), service.getDeliveryModuleProcessor());
        try {
            new MvnAdModuleProcessorServiceImplEnt();
            fail("a second set of processors is refused");
        } catch (AssertionError expected) {
        }

        // the view count listener scheduled at start writes what it holds when the timers stop
        resetDatabase();
        ((MvnAdTrackerServiceImplEnt) context.getAttribute("com.solvirel.mvnad.service.MvnAdTrackerService")).trackView(2, 1);
        listener.contextDestroyed(new ServletContextEvent(context));
        assertEquals(1, queryInt("SELECT BannerViewLogViewCount FROM mvnadBannerViewLog WHERE BannerID = 1"));
        assertEquals(1, queryInt("SELECT ZoneViewLogViewCount FROM mvnadZoneViewLog WHERE ZoneID = 2"));
    }

    @Test
    public void userModuleRecordsTheActionAndResolvesTheUri() throws Exception {
        MockHttpServletRequest request = request("GET", "/aduser", "/error", null);
        assertEquals("/mvnplugin/mvnad/user/error.jsp", serve("user", request).getForwardedUrl());
        Action action = (Action) request.getSession().getAttribute("mvnforum.OnlineUserAction");
        assertTrue(action instanceof ActionInAdEnterpriseUserModule);
        assertEquals("/aduser/error", action.getUrl());

        request = request("GET", "/aduser", "/nothing", null);
        assertEquals("/mvnplugin/mvnad/user/error.jsp", serve("user", request).getForwardedUrl());
        assertTrue(((String) request.getSession().getAttribute("ErrorMessage")).contains("/nothing"));
    }
}
