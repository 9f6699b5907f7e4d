/*
 * Writes the view counts gathered in memory by the banner and zone view trackers into their
 * view-log tables when a commonj timer expires or stops. For each tracked entry it adds the count
 * to the log row for that bean and date range, and creates the row when the DAO reports that none
 * exists. Banner and zone are flushed in separate try blocks, so a failure in one still lets the
 * other run. Failures for a single entry are logged, and that entry's count is not written.
 */
package com.solvirel.mvnad.enterprise.listener;

import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.AdViewTrack;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;

import commonj.timers.CancelTimerListener;
import commonj.timers.StopTimerListener;
import commonj.timers.Timer;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;

import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdViewCountListener implements StopTimerListener, CancelTimerListener {
    private static final Logger log = LoggerFactory.getLogger(AdViewCountListener.class);

    /**
     * The tracker map is fetched with the argument true; each value is an AdViewTrack holding a
     * bean ID, a date range and a view count.
     */
    private void updateBannerViewCount() {

        Map map = BannerViewTracker.getInstance().getBannerViewMap(true);
        // A null map means there is nothing to flush this time.
        if (map == null) return;

        // One timestamp is shared by every row written or created in this pass.
        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry pairs = (Map.Entry) it.next();
            AdViewTrack track = (AdViewTrack) pairs.getValue();
            // For example, a track with 7 views adds 7 to the matching log row, or creates that
            // row with 7 if it is missing.
            int increaseViewCount = track.getViewCount();
            try {
                DAOFactoryAdEnterprise.getBannerViewLogDAO().increaseViewLogCount(track.getBeanID(),
                        track.getStartDate(),
                        track.getEndDate(),
                        increaseViewCount,
                        now);
            } catch (ObjectNotFoundException onfe) {
                // ObjectNotFoundException from the increase means no row exists for this bean and
                // range, so a new one is created holding this count.
                try {
                    DAOFactoryAdEnterprise.getBannerViewLogDAO().create(
                            track.getBeanID(),
                            track.getStartDate(),
                            track.getEndDate(),
                            increaseViewCount,
                            0, 0, 0, now, now);
                } catch (Exception e) {
                    log.error("Can not create new BannerViewLog", e);
                }
            } catch (Exception e) {
                // Any other failure is logged and the loop moves on, so this entry's views are not
                // written.
                log.error("Can not update BannerViewLog", e);
            }
        }
        log.debug("End calling updateBannerViewCount()");
    }

    /**
     * Same steps as the banner flush, but against the zone view-log DAO and the zone tracker.
     */
    private void updateZoneViewCount() {

        Map map = ZoneViewTracker.getInstance().getZoneViewMap(true);
        if (map == null) return;

        Timestamp now = DateUtil.getCurrentGMTTimestamp();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry pairs = (Map.Entry) it.next();
            AdViewTrack track = (AdViewTrack) pairs.getValue();
            int increaseViewCount = track.getViewCount();
            try {
                DAOFactoryAdEnterprise.getZoneViewLogDAO().increaseViewLogCount(track.getBeanID(),
                        track.getStartDate(),
                        track.getEndDate(),
                        increaseViewCount,
                        now);
            } catch (ObjectNotFoundException onfe) {
                try {
                    DAOFactoryAdEnterprise.getZoneViewLogDAO().create(
                            track.getBeanID(),
                            track.getStartDate(),
                            track.getEndDate(),
                            increaseViewCount,
                            0, 0, 0, now, now);
                } catch (Exception e) {
                    log.error("Can not create new ZoneViewLog", e);
                }
            } catch (Exception e) {
                log.error("Can not update ZoneViewLog", e);
            }
        }
        log.debug("End calling updateZoneViewCount()");
    }

    // ---------------------- Implement Interface StopTimerListener -----------------------
    public void timerStop(Timer timer) {
        log.debug("AdViewCountListener.timerStop()");
        // Flushes once more on stop; the two try blocks let the zone flush run even if the banner
        // flush throws.
        try {
            updateBannerViewCount();
        } catch (Throwable e) {
            log.error("Error when updating BannerViewLog at timerStop", e);
        }
        try {
            updateZoneViewCount();
        } catch (Throwable e) {
            log.error("Error when updating ZoneViewLog at timerStop", e);
        }
    }

    public void timerExpired(Timer timer) {
        log.debug("Begin calling updateAdViewCount");

        // Each expiry flushes banners first, then zones.
        try {
            updateBannerViewCount();
        } catch (Throwable e) {
            log.error("Error when updating BannerViewLog at timerExpired", e);
        }
        try {
            updateZoneViewCount();
        } catch (Throwable e) {
            log.error("Error when updating ZoneViewLog at timerExpired", e);
        }

    }

    public void timerCancel(Timer timer) {
        // Cancelling flushes nothing, so views tracked since the last flush are not written here.
        log.debug("AdViewCountListener.timerCancel()");
    }

}
