/*
 * Refreshes the received impression and click totals stored on zones whose IDs the zone-received
 * trackers have collected. Each zone's total is recounted from the zone view log or the click log
 * and written onto the zone record, so it is set rather than incremented. Impressions run before
 * clicks inside one try per timer callback, and failures for a single zone are logged without
 * stopping the loop.
 */
package com.solvirel.mvnad.enterprise.listener;

import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedImpressionTracker;

import commonj.timers.CancelTimerListener;
import commonj.timers.StopTimerListener;
import commonj.timers.Timer;

import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateZoneReceivedListener implements StopTimerListener, CancelTimerListener {

    private static final Logger log = LoggerFactory.getLogger(UpdateZoneReceivedListener.class);

    /**
     * Call this method each anytime the service task starts to run
     */
    private void updateZoneReceivedImpression() {

        // The set is fetched with the argument true; a null set means no zone needs updating.
        Set set = ZoneReceivedImpressionTracker.getInstance().getZoneReceivedImpressionSet(true);
        if (set == null) return;

        for (Iterator it = set.iterator(); it.hasNext();) {

            int zoneID = ((Integer) it.next()).intValue();

            try {
                // For example, if the zone view log holds 120 views for this zone, 120 becomes the
                // zone's received impressions, whatever value it held before.
                int receivedImpression = DAOFactoryAdEnterprise.getZoneViewLogDAO().getViewCountOfZone(zoneID);
                DAOFactoryAd.getZoneDAO().updateReceivedImpression(zoneID, receivedImpression);
            } catch (Exception e) {
                log.error("Cannot update ZoneReceivedImpression", e);
            }
        }
        log.debug("End calling updateZoneReceivedImpression()");
    }

    /**
     * Call this method each anytime the service task starts to run
     */
    private void updateZoneReceivedClick() {

        // Zone click IDs come from their own tracker, separate from the impression IDs.
        Set set = ZoneReceivedClickTracker.getInstance().getZoneReceivedClickSet(true);
        if (set == null) return;

        for (Iterator it = set.iterator(); it.hasNext();) {

            int zoneID = ((Integer) it.next()).intValue();

            try {
                // The click total for the zone is counted from the shared banner-zone click log.
                int receivedClick = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().getReceivedClick_inZone(zoneID);
                DAOFactoryAd.getZoneDAO().updateReceivedClick(zoneID, receivedClick);
            } catch (Exception e) {
                log.error("Cannot update ZoneReceivedClick", e);
            }
        }
        log.debug("End calling updateZoneReceivedClick()");
    }

    // ---------------------- Implement Interface StopTimerListener -----------------------
    public void timerStop(Timer timer) {
        log.debug("UpdateZoneReceivedListener.timerStop()");
        try {
            // A Throwable escaping the impression step skips the click step until the next run.
            updateZoneReceivedImpression();
            updateZoneReceivedClick();
        } catch (Throwable e) {
            log.error("Error when updating ZoneReceived at timerStop", e);
        }
    }

    public void timerExpired(Timer timer) {
        log.debug("UpdateZoneReceivedListener.timerExpired()");

        try {
            updateZoneReceivedImpression();
            updateZoneReceivedClick();
        } catch (Throwable e) {
            log.error("Error when updating ZoneReceived", e);
        }
    }

    public void timerCancel(Timer timer) {
        // Cancelling only logs; no totals are refreshed.
        log.debug("UpdateZoneReceivedListener.timerCancel()");
    }

}
