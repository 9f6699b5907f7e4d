package com.solvirel.mvnad.enterprise.service.impl;

import com.solvirel.mvnad.enterprise.common.MvnAdLookupService;
import com.solvirel.mvnad.enterprise.listener.AdClickLogListener;
import com.solvirel.mvnad.enterprise.listener.AdViewCountListener;
import com.solvirel.mvnad.enterprise.listener.UpdateBannerReceivedListener;
import com.solvirel.mvnad.enterprise.listener.UpdateZoneReceivedListener;
import com.solvirel.mvnad.service.MvnAdLifeCycleService;

import commonj.timers.TimerManager;

import javax.servlet.ServletContextEvent;

import net.myvietnam.mvncore.util.CommonjTimerUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the recurring background jobs at application start. Delays and periods are in
 * milliseconds and stay within int range; the largest, 4 hours, is 14,400,000.
 */
public class MvnAdLifeCycleServiceImplEnt implements MvnAdLifeCycleService {

    private static final Logger log = LoggerFactory.getLogger(MvnAdLifeCycleServiceImplEnt.class);

    /**
     * This method will be called when the application start
     *
     * It will set timer for recurrent functions like:
     * 1. saving number of views to database every 30 minutes
     * 2. updating cached data every 4 hours
     */
    public void contextInitialized(ServletContextEvent sce) {
        log.debug("contextInitialized");

        TimerManager timerManager = CommonjTimerUtil.getInstance().getTimerManager();

        timerManager.schedule(new AdViewCountListener(), 5 * 60 * 1000, // delay for 5 minutes
                                                         30 * 60 * 1000); // repeat every 30 minutes

        // Starts one minute before the zone refresh below, so the two 4-hour jobs never start
        // at the same moment.
        timerManager.schedule(new UpdateBannerReceivedListener(), 15 * 60 * 1000, // delay for 15 minutes
                                        4 * 60 * 60 * 1000); // repeat 4 hours

        timerManager.schedule(new UpdateZoneReceivedListener(), 16 * 60 * 1000, // delay for 16 minutes
                                        4 * 60 * 60 * 1000); // repeat 4 hours

        //Enterprise feature
        MvnAdLookupService mvnAdLookupService = new MvnAdLookupService();
        // Checked only once, at startup. Turning on country or city lookup later does not start
        // the click-log job until the next context start.
        if (mvnAdLookupService.enableCountryLookup() || mvnAdLookupService.enableCityLookup()) {
            timerManager.schedule(new AdClickLogListener(), 30 * 60 * 1000, // delay for 30 minutes
                                                            2 * 60 * 60 * 1000); // repeat per 2 hours
        }
    }

    /**
     * This method will be called when the application end
     */
    public void contextDestroyed(ServletContextEvent sce) {
        log.debug("contextDestroyed");
    }
}
