/*
 * Records an ad click: reads the banner and zone ids from the request, gathers client details,
 * writes one click-log row, marks both ids in the received-click trackers, then sets the banner's
 * target URL as the request attribute TargetURL. A failed log write is logged and ignored, so the
 * tracker updates and the target URL still happen. The trackers keep sets, so they note that an id
 * was clicked, not how often.
 */
package com.solvirel.mvnad.enterprise.delivery;

import com.solvirel.mvnad.AdModuleUtils;
import com.solvirel.mvnad.db.BannerBean;
import com.solvirel.mvnad.db.BannerCache;
import com.solvirel.mvnad.delivery.DeliveryHandler;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.filter.DisableHtmlTagFilter;
import net.myvietnam.mvncore.util.BrowserDetector;
import net.myvietnam.mvncore.util.DateUtil;
import net.myvietnam.mvncore.util.ParamUtil;
import net.myvietnam.mvncore.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnterpriseDeliveryHandler {

    // logs under the DeliveryHandler category
    private static final Logger log = LoggerFactory.getLogger(DeliveryHandler.class);

    public void processClickAd(HttpServletRequest request, HttpServletResponse response) throws BadInputException, ObjectNotFoundException, DatabaseException {

        // One GMT timestamp taken up front serves as the log row's creation date.
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        BrowserDetector detector = new BrowserDetector(request);

        int bannerID = ParamUtil.getParameterInt(request, "bannerID");
        int zoneID = ParamUtil.getParameterInt(request, "zoneID");

        String clickLogIP = request.getRemoteAddr();
        String clickLogUserAgent = detector.getUserAgentString();
        // A missing Referer header becomes an empty string, so the length check and domain lookup
        // below get a non-null value.
        String clickLogReferer = StringUtil.getEmptyStringIfNull(request.getHeader("Referer"));
        // The domain comes from the full referer, before it is cut to 200 characters below.
        String clickLogRefererDomain = StringUtil.getDomainFromURL(clickLogReferer);
        String clickLogOS = detector.getBrowserPlatform();
        String clickLogBrowser = detector.getBrowserName();
        // Location and connection fields are stored empty, and option, status and type are stored
        // as zero.
        String clickLogContinent = "";
        String clickLogCountry = "";
        String clickLogCity = "";
        String clickLogRegion = "";
        String clickLogLanguage = detector.getBrowserLanguage();
        String clickLogScreenResolution = DisableHtmlTagFilter.filter(ParamUtil.getParameter(request, "screen"));
        String clickLogInternetSpeed = "";
        String clickLogInternetProvider = "";
        int clickLogOption = 0;
        int clickLogStatus = 0;
        int clickLogType = 0;
        Timestamp clickLogCreationDate = now;

        clickLogScreenResolution = AdModuleUtils.getScreenResolution(clickLogScreenResolution);

        try {
            // store at most 200 characters of the referer
            if (clickLogReferer.length() > 200) {
                // For example, a 250-character referer is stored as its first 200 characters, and
                // shorter ones are kept whole.
                clickLogReferer = clickLogReferer.substring(0, 200);
            }
            DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().create(bannerID, zoneID, clickLogIP, clickLogUserAgent,
                clickLogReferer, clickLogRefererDomain, clickLogOS, clickLogBrowser, clickLogContinent, clickLogCountry,
                clickLogCity, clickLogRegion, clickLogLanguage, clickLogScreenResolution, clickLogInternetSpeed,
                clickLogInternetProvider, clickLogOption, clickLogStatus, clickLogType, clickLogCreationDate);
        } catch (Exception e) {
            // Any exception from the insert stops here, so a database failure does not stop click
            // tracking or the redirect target.
            log.error("Cannot create a new record", e);
        }

        BannerReceivedClickTracker.getInstance().trackReceivedClick(bannerID);
        ZoneReceivedClickTracker.getInstance().trackReceivedClick(zoneID);

        BannerBean bannerBean = BannerCache.getInstance().getBanner(bannerID);
        // The banner is looked up in the cache, not in the database.
        request.setAttribute("TargetURL", bannerBean.getBannerTargetURL());
    }
}
