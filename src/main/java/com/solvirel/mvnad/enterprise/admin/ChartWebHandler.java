/*
 * Builds the data for the ad chart admin page and renders the chart. After a permission check it
 * loads every zone and banner and groups the banners linked to each zone into a map keyed by zone
 * ID. It then works out a date range from the request, by default the last seven days through
 * today. A range longer than ChartUtils.DAYS_IN_WEEK days is cut to the seven days ending on the
 * end date. ChartUtils draws the chart for the chosen chart, zone and banner IDs, which is saved
 * as a 750x450 PNG with an image map, and everything goes into request attributes for the view.
 */
package com.solvirel.mvnad.enterprise.admin;

import com.mvnforum.auth.AuthenticationException;
import com.mvnforum.auth.MVNForumPermission;
import com.mvnforum.auth.OnlineUser;
import com.mvnforum.auth.OnlineUserManager;
import com.solvirel.mvnad.MVNAdResourceBundle;
import com.solvirel.mvnad.db.BannerBean;
import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.db.ZoneBannerBean;
import com.solvirel.mvnad.db.ZoneBean;
import com.solvirel.mvnad.enterprise.common.ChartUtils;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.service.MvnCoreServiceFactory;
import net.myvietnam.mvncore.util.DateUtil;
import net.myvietnam.mvncore.util.GenericParamUtil;
import net.myvietnam.mvncore.util.I18nUtil;
import net.myvietnam.mvncore.web.GenericRequest;
import net.myvietnam.mvncore.web.GenericResponse;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.servlet.ServletUtilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartWebHandler {
    private static final Logger log = LoggerFactory.getLogger(ChartWebHandler.class);

    public ChartWebHandler() {
    }

    /**
     * Its only output is request attributes, as genericResponse is never written to. Input and DAO
     * failures propagate as exceptions, but any failure while drawing or saving the chart is
     * caught and replaced by an error image name.
     */
    public void processViewChart(GenericRequest genericRequest, GenericResponse genericResponse)
        throws BadInputException, DatabaseException, IllegalArgumentException, ObjectNotFoundException,
        AuthenticationException {
        // 1. get onlineUser from session
        OnlineUserManager onlineUserManager = OnlineUserManager.getInstance();
        OnlineUser onlineUser = onlineUserManager.getOnlineUser(genericRequest);

        // 2. check permission
        // PLUGIN-PERMISSION
        MVNForumPermission permission = onlineUser.getPermission();
        // Runs before any DAO read, so nothing below is loaded until this check has returned.
        permission.ensureCanViewChartAds();

        // 3. go
        // check what to do
        // global variables
        Locale locale = I18nUtil.getLocaleInRequest(genericRequest);
        // Maps a zone ID, as an Integer, to the BannerBeans linked to that zone. A banner linked
        // to several zones appears in each of their lists, and a zone with no links gets an empty
        // list.
        HashMap bannerZone = null;

        // PLUGIN-DAOFACTORY
        // get all zone
        Collection zoneBeans = DAOFactoryAd.getZoneDAO().getBeans();

        // get all banner
        Collection bannerBeans = DAOFactoryAd.getBannerDAO().getBeans();

        // get all banner belong to a zone
        ZoneBannerBean zoneBanner = null;
        BannerBean bannerBean = null;
        int currentBannerID;

        // PLUGIN-DAOFACTORY
        Collection zoneBanners = null;
        Collection banners = null;

        Iterator iter1 = zoneBeans.iterator();
        Iterator iter2;
        bannerZone = new HashMap();

        ZoneBean zoneBean = null;
        int zoneID;
        while (iter1.hasNext()) {
            zoneBean = (ZoneBean) iter1.next();
            zoneID = zoneBean.getZoneID();
            // Costs one query per zone for its links, then one per link for the banner.
            zoneBanners = DAOFactoryAd.getZoneBannerDAO().getBeans(zoneID);
            banners = new ArrayList();

            iter2 = zoneBanners.iterator();
            while (iter2.hasNext()) {
                zoneBanner = (ZoneBannerBean) iter2.next();
                currentBannerID = zoneBanner.getBannerID();
                bannerBean = DAOFactoryAd.getBannerDAO().getBean(currentBannerID);
                banners.add(bannerBean);
            }

            bannerZone.put(new Integer(zoneID), banners);
        }

        // prepare chart param
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        // 604800000 ms is seven days. With now on day D, start is the start of D-7 and end is the
        // end of D, so the default covers the eight calendar days D-7 through D.
        Timestamp start = DateUtil.getStartDate(new Timestamp(now.getTime() - 604800000L));
        Timestamp end = DateUtil.getEndDate(now);

        Date fromDate = null;
        Date toDate = null;
        String temp = null;
        // -- get from date
        temp = GenericParamUtil.getParameter(genericRequest, "FromDate_Day");
        // A bound is parsed only when its day field is non-empty, so either bound can be
        // overridden alone while the other keeps its default.
        if ((temp != null) && (temp.length() > 0)) {
            fromDate = GenericParamUtil.getParameterDate(genericRequest, "FromDate_Day", "FromDate_Month", "FromDate_Year");
            start = DateUtil.getStartDate(new Timestamp(fromDate.getTime()));
        }
        // -- get to date
        temp = GenericParamUtil.getParameter(genericRequest, "ToDate_Day");
        if ((temp != null) && (temp.length() > 0)) {
            toDate = GenericParamUtil.getParameterDate(genericRequest, "ToDate_Day", "ToDate_Month", "ToDate_Year");
            end = DateUtil.getEndDate(new Timestamp(toDate.getTime()));
        }
        // -- compare (Important !!!)
        if ((fromDate != null) && (toDate != null)) {
            // Runs only when both dates came from the request, and equal dates pass. It uses the
            // raw dates, before the week limit below moves start.
            if (fromDate.compareTo(toDate) > 0) {
                String msg = MVNAdResourceBundle.getString(locale, "mvncore.exception.BadInputException.end_date_after_or_equal_start_date");
                throw new BadInputException(msg);
            }
        }

        long sl = start.getTime();
        long el = end.getTime();

        // limit the chart to at most one week: the seven days that end with the end date
        long days = (el - sl + 86400000L) / 86400000L;
        // When over the limit, start becomes el + 1 less seven days. For an end on day D that is
        // the start of D-6, leaving D-6 through D.
        if (days > ChartUtils.DAYS_IN_WEEK) {
            // fromDate keeps the requested value. Only start is moved, and start is what gets
            // charted and returned. end is the last millisecond of its day, so el + 1 is the
            // start of the next day.
            start = DateUtil.getStartDate(new Timestamp(el + 1 - 604800000L));
        }

        // Each ID is parsed only when its parameter is non-empty. Otherwise the chart ID stays 0
        // and the banner and zone IDs stay -1, and these defaults reach ChartUtils and the view
        // alike.
        int chartID = 0;
        temp = GenericParamUtil.getParameter(genericRequest, "chartid");
        if ((temp != null) && (temp.length() > 0)) {
            chartID = GenericParamUtil.getParameterInt(genericRequest, "chartid");
        }

        int bannerID = -1;
        temp = GenericParamUtil.getParameter(genericRequest, "bannerid");
        if ((temp != null) && (temp.length() > 0)) {
            bannerID = GenericParamUtil.getParameterInt(genericRequest, "bannerid");
        }

        zoneID = -1;
        temp = GenericParamUtil.getParameter(genericRequest, "zoneid");
        if ((temp != null) && (temp.length() > 0)) {
            zoneID = GenericParamUtil.getParameterInt(genericRequest, "zoneid");
        }

        JFreeChart chart = null;
        String filename = "";
        String imageMap = "";

        try {
            // The save must get the ChartRenderingInfo, since it fills in the entities that
            // getImageMap reads. The portlet branch passes null where the other branch passes the
            // servlet session.
            chart = ChartUtils.getChart(locale, chartID, zoneID, bannerID, start, end);

            // collects the chart entities for the image map
            ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());

            // Set the filename
            if (MvnCoreServiceFactory.getMvnCoreService().getEnvironmentService().isPortlet()) {
                // save this to the temporary folder
                filename = ServletUtilities.saveChartAsPNG(chart, 750, 450, info, null);
            } else {
                // save this to the temporary folder
                filename = ServletUtilities.saveChartAsPNG(chart, 750, 450, info, genericRequest.getServletRequest().getSession());
            }

            // Write the imagemap
            imageMap = ChartUtilities.getImageMap(filename, info);
        } catch (Throwable t) {
            // Any Throwable, Errors included, ends here, leaving imageMap empty so the page still
            // renders with the error image.
            log.error("Error", t);
            filename = "public_error_500x300.jpg";
        }

        // PLUGIN-REQUEST
        // put data into request
        genericRequest.setAttribute("ZoneBeans", zoneBeans);
        genericRequest.setAttribute("BannerBeans", bannerBeans);
        genericRequest.setAttribute("BannerZone", bannerZone);

        genericRequest.setAttribute("ChartID", new Integer(chartID));
        genericRequest.setAttribute("BannerID", new Integer(bannerID));
        genericRequest.setAttribute("ZoneID", new Integer(zoneID));

        // These hold the range actually charted, after the defaults and the week limit, not the
        // raw request dates.
        genericRequest.setAttribute("FromDate", start);
        genericRequest.setAttribute("ToDate", end);

        genericRequest.setAttribute("filename", filename);
        genericRequest.setAttribute("imageMap", imageMap);

    } // end processViewChart(...)

}
