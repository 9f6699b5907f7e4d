/*
 * Copies geographic details into click-log rows that have no country yet, in batches driven by a
 * commonj timer. Each expiry or stop of the timer calls updateBannerZoneClickLog, which fetches a
 * batch of unresolved rows through the click-log DAO. It resolves each row's IP with the country
 * and/or city lookup services, whichever are enabled, and writes every field of the row back. When
 * the batch ends it closes the enabled lookups. The timer callbacks catch and log any Throwable,
 * and cancelling the timer only logs.
 */
package com.solvirel.mvnad.enterprise.listener;

import com.maxmind.geoip.Location;
import com.maxmind.geoip.LookupService;
import com.solvirel.mvnad.enterprise.common.MvnAdLookupService;
import com.solvirel.mvnad.enterprise.db.BannerZoneClickLogBean;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;

import commonj.timers.CancelTimerListener;
import commonj.timers.StopTimerListener;
import commonj.timers.Timer;

import java.util.Collection;
import java.util.Iterator;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdClickLogListener implements StopTimerListener, CancelTimerListener {

    private static final Logger log = LoggerFactory.getLogger(AdClickLogListener.class);

    /**
     * Shared by every run; supplies both lookup services and the flags that say which of them may
     * be used.
     */
    private MvnAdLookupService lookupService = new MvnAdLookupService();

    /**
     * Call this method each anytime the service task runs
     */
    private void updateBannerZoneClickLog() throws IllegalArgumentException, DatabaseException, ObjectNotFoundException {

        // The fragment starts with AND and selects rows whose country is still empty. A row
        // written back with a country name or "N/A" stops matching, so later runs only see rows
        // not yet resolved, and a row whose update fails is retried on the next run.
        StringBuffer sql = new StringBuffer(128);
        sql
                .append(" AND length(ClickLogCountry) = 0");
        sql
                .append(" AND ClickLogCountry <> 'N/A'");
        Collection beans = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().getBeans(sql.toString(), 0, 100);

        // An empty batch returns before the lookups are obtained, so there is nothing to close.
        if (beans.size() == 0)
            return;
        // Both lookups are obtained whatever the flags say, but they are used and closed only when
        // their flag is enabled.
        LookupService lookupCountry = lookupService.getCountryLookup();
        LookupService lookupCity = lookupService.getCityLookup();
        for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
            BannerZoneClickLogBean bean = (BannerZoneClickLogBean) iterator.next();

            // Stays empty when country lookup is disabled, until the city lookup below sets it.
            String clickLogCountry = "";
            if (lookupService.enableCountryLookup()) {
                // A country name of "N/A" means the IP was not resolved, so continent, city and
                // region are marked "N/A" as well and the city lookup below is skipped.
                clickLogCountry = lookupCountry.getCountry(bean.getClickLogIP()).getName();
                if ("N/A".equals(clickLogCountry)) {
                    bean.setClickLogContinent("N/A");
                    bean.setClickLogCity("N/A");
                    bean.setClickLogRegion("N/A");
                }
            }
            bean.setClickLogCountry(clickLogCountry);

            // For example, with both lookups enabled and a resolved country, the city database
            // also fills in city and region. With the country "N/A", city and region keep the
            // "N/A" set above.
            if (lookupService.enableCityLookup() && !"N/A".equals(clickLogCountry)) {

                Location location = lookupCity.getLocation(bean.getClickLogIP());
                // Without country lookup the country comes from the city database, or is "N/A"
                // when it has no entry for the IP, so the row leaves the filter above.
                if (!lookupService.enableCountryLookup())
                    bean.setClickLogCountry(location == null ? "N/A" : location.countryName);
                // An IP with no entry in the city database keeps its city and region.
                if (location != null) {
                    bean.setClickLogCity(StringUtil.getEmptyStringIfNull(location.city));
                    // The region name comes from the country code and region code together; when
                    // it is null it is stored as an empty string.
                    String regionName = com.maxmind.geoip.regionName.regionNameByCode(location.countryCode, location.region);
                    bean.setClickLogRegion(StringUtil.getEmptyStringIfNull(regionName));
                }
            }

            // Every field is passed back, including the ones no lookup touched, with the IP as the
            // first argument.
            DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().update(
                    bean.getClickLogIP(),
                    bean.getClickLogContinent(),
                    bean.getClickLogCountry(),
                    bean.getClickLogCity(),
                    bean.getClickLogRegion(),
                    bean.getClickLogLanguage(),
                    bean.getClickLogInternetSpeed(),
                    bean.getClickLogInternetProvider(),
                    bean.getClickLogOption(),
                    bean.getClickLogStatus(),
                    bean.getClickLogType(),
                    bean.getClickLogCreationDate());
        }
        // Closes only the lookups the loop was allowed to use.
        if (lookupService.enableCountryLookup())
            lookupCountry.close();
        if (lookupService.enableCityLookup())
            lookupCity.close();

        log.debug("End calling updateBannerZoneClickLog()");
    }

    // ---------------------- Implement Interface StopTimerListener -----------------------
    public void timerStop(Timer timer) {
        log.debug("AdClickLogListener.timerStop()");
        try {
            // Runs one last batch when the timer stops; the Throwable catch keeps failures out of
            // the timer.
            updateBannerZoneClickLog();
        } catch (Throwable e) {
            log.error("Error", e);
        }
    }

    public void timerExpired(Timer timer) {
        log.debug("AdClickLogListener.timerExpired()");
        try {
            // Each expiry handles one batch, so a backlog larger than a batch is cleared over
            // several expiries.
            updateBannerZoneClickLog();
        } catch (Throwable e) {
            log.error("Error", e);
        }
    }

    public void timerCancel(Timer timer) {
        // Cancelling only logs; no batch is processed.
        log.info("AdClickLogListener.timerCancel()");
    }

}
