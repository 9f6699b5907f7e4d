/*
 * Handles one banner view. It reads zoneID and bannerID from the request, loads the banner, and
 * records the view with the tracker service that MvnAdContextListener stored in the ServletContext
 * under the interface name. It then leaves the banner and the zone id as request attributes for
 * the page.
 */
package com.solvirel.mvnad.delivery;

import com.solvirel.mvnad.db.BannerBean;
import com.solvirel.mvnad.db.BannerCache;
import com.solvirel.mvnad.service.MvnAdTrackerService;

import javax.servlet.http.HttpServletRequest;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.ParamUtil;

/**
 * Shows one banner in one zone and counts the view through the tracker service that the start
 * put into the ServletContext.
 */
public class DeliveryHandler {

    public void processViewAd(HttpServletRequest request) throws BadInputException, ObjectNotFoundException, DatabaseException {

        int zoneID = ParamUtil.getParameterInt(request, "zoneID");
        int bannerID = ParamUtil.getParameterInt(request, "bannerID");

        // The banner is loaded before tracking, so an unknown bannerID throws
        // ObjectNotFoundException and no view is counted.
        BannerBean bannerBean = BannerCache.getInstance().getBanner(bannerID);

        // This attribute exists only after MvnAdContextListener.contextInitialized has run.
        MvnAdTrackerService trackerService = (MvnAdTrackerService) request.getServletContext().getAttribute(MvnAdTrackerService.class.getName());
        trackerService.trackView(zoneID, bannerID);

        request.setAttribute("BannerBean", bannerBean);
        request.setAttribute("ZoneID", new Integer(zoneID));
    }
}
