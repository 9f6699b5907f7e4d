/*
 * Recomputes the received impression and click totals stored on banners whose IDs the
 * banner-received trackers have collected. For each banner ID it reads the full total from the
 * banner view log or the click log and writes it onto the banner. Impressions are handled before
 * clicks inside one try, so a Throwable escaping the impression step skips the click step for that
 * run. Errors for a single banner are logged and the loop moves on.
 */
package com.solvirel.mvnad.enterprise.listener;

import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;

import commonj.timers.CancelTimerListener;
import commonj.timers.StopTimerListener;
import commonj.timers.Timer;

import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateBannerReceivedListener implements StopTimerListener, CancelTimerListener {

    private static final Logger log = LoggerFactory.getLogger(UpdateBannerReceivedListener.class);

    /**
     * Call this method each anytime the service task starts to run
     */
    private void updateBannerReceivedImpression() {

        // The set is fetched with the argument true; a null set means no banner needs updating.
        Set set = BannerReceivedImpressionTracker.getInstance().getBannerReceivedImpressionSet(true);
        if (set == null) return;

        for (Iterator it = set.iterator(); it.hasNext();) {

            int bannerID = ((Integer) it.next()).intValue();

            try {
                // The total is read fresh from the view log rather than added to, so handling the
                // same banner twice leaves the same value.
                int receivedImpression = DAOFactoryAdEnterprise.getBannerViewLogDAO().getViewCountOfBanner(bannerID);
                DAOFactoryAd.getBannerDAO().updateReceivedImpression(bannerID, receivedImpression);
            } catch (Exception e) {
                log.error("Cannot update BannerReceivedImpression", e);
            }
        }
        log.debug("End calling updateBannerReceivedImpression()");
    }

    /**
     * Call this method each anytime the service task starts to run
     */
    private void updateBannerReceivedClick() {

        // Banner IDs for clicks come from a separate tracker, so a banner may have its clicks
        // refreshed without its impressions, or the other way round.
        Set set = BannerReceivedClickTracker.getInstance().getBannerReceivedClickSet(true);
        if (set == null) return;

        for (Iterator it = set.iterator(); it.hasNext();) {

            int bannerID = ((Integer) it.next()).intValue();

            try {
                // The click total is counted from the click log for this banner and written as the
                // banner's received clicks.
                int receivedClick = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().getReceivedClick_inBanner(bannerID);
                DAOFactoryAd.getBannerDAO().updateReceivedClick(bannerID, receivedClick);
            } catch (Exception e) {
                log.error("Cannot update BannerReceivedClick", e);
            }
        }
        log.debug("End calling updateBannerReceivedClick()");
    }

    // ---------------------- Implement Interface StopTimerListener -----------------------
    public void timerStop(Timer timer) {
        log.debug("UpdateBannerReceivedListener.timerStop()");
        try {
            // Both the stop and the expiry paths run impressions before clicks.
            updateBannerReceivedImpression();
            updateBannerReceivedClick();
        } catch (Throwable e) {
            log.error("Error when updating BannerReceived at timerStop", e);
        }
    }

    public void timerExpired(Timer timer) {
        log.debug("UpdateBannerReceivedListener.timerExpired()");

        try {
            updateBannerReceivedImpression();
            updateBannerReceivedClick();
        } catch (Throwable e) {
            log.error("Error when updating BannerReceived", e);
        }
    }

    public void timerCancel(Timer timer) {
        // Cancelling only logs; no totals are refreshed.
        log.debug("UpdateBannerReceivedListener.timerCancel()");
    }

}
