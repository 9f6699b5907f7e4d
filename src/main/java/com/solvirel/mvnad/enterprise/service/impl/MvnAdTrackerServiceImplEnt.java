/*
 * Records one ad view by updating four trackers. Two of them keep per-hour view counts for the
 * banner and for the zone, and two keep received-impression counts for each.
 */
package com.solvirel.mvnad.enterprise.service.impl;

import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;
import com.solvirel.mvnad.service.MvnAdTrackerService;

import java.sql.Timestamp;

import net.myvietnam.mvncore.util.DateUtil;

public class MvnAdTrackerServiceImplEnt implements MvnAdTrackerService {

    public void trackView(int zoneID, int bannerID) {
        Timestamp current = DateUtil.getCurrentGMTTimestamp();
        // Both hour bounds come from the single timestamp read above, so the banner and zone view
        // records use the same hour window.
        Timestamp startDate = DateUtil.getStartHour(current);
        Timestamp endDate = DateUtil.getEndHour(current);

        // track banner & zone view for report
        BannerViewTracker.getInstance().trackBannerView(bannerID, startDate, endDate);
        ZoneViewTracker.getInstance().trackZoneView(zoneID, startDate, endDate);

        // track received impression
        BannerReceivedImpressionTracker.getInstance().trackReceivedImpression(bannerID);
        ZoneReceivedImpressionTracker.getInstance().trackReceivedImpression(zoneID);
    }
}
