/*
 * Opens GeoIP city and country lookup databases whose file paths come from MVNAdConfig. When the
 * class loads, each enable flag records whether its configured path is an existing regular file.
 * Each getter opens its database on first use under the class lock and caches it in a static
 * field, so every instance shares it. A failed open turns the flag off for the rest of the run,
 * and callers get null whenever a database is disabled or could not be opened.
 */
package com.solvirel.mvnad.enterprise.common;

import com.maxmind.geoip.LookupService;
import com.solvirel.mvnad.MVNAdConfig;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MvnAdLookupService {

    private static final Logger log = LoggerFactory.getLogger(MvnAdLookupService.class);

    private static boolean enableCityLookup;
    private static LookupService cityLookup;
    private static boolean enableCountryLookup;
    private static LookupService countryLookup;

    static {
        File file = new File( MVNAdConfig.getCityDatabaseFile() );
        // Checked only once, when the class loads, so a file placed later is not seen until
        // restart.
        enableCityLookup = (file.exists() && file.isFile());

        File file2 = new File( MVNAdConfig.getCountryDatabaseFile() );
        enableCountryLookup = (file2.exists() && file2.isFile());
    }

    /**
     * Reflects the load-time file check and turns false after a failed open in getCityLookup.
     */
    public boolean enableCityLookup() {
        return enableCityLookup;
    }

    /**
     * Opened once, under the class lock, and cached in a static field shared by all instances. On
     * IOException it logs, clears the flag for the rest of the run and returns null. It also
     * returns null while disabled.
     */
    public LookupService getCityLookup() {
        synchronized (MvnAdLookupService.class) {
            if (enableCityLookup && cityLookup == null) {
                try {
                    // GEOIP_MEMORY_CACHE asks the library to hold the database in memory instead
                    // of reading the file per lookup.
                    cityLookup = new LookupService( MVNAdConfig.getCityDatabaseFile(), LookupService.GEOIP_MEMORY_CACHE);
                } catch (IOException ex) {
                    log.error("Error", ex);
                    enableCityLookup = false;
                }
            }
            return cityLookup;
        }
    }

    public boolean enableCountryLookup() {
        return enableCountryLookup;
    }

    /**
     * Follows the same open-once, disable-on-failure steps as getCityLookup, using the country
     * file and its own flag and field.
     */
    public LookupService getCountryLookup() {
        synchronized (MvnAdLookupService.class) {
            if (enableCountryLookup && countryLookup == null) {
                try {
                    countryLookup = new LookupService( MVNAdConfig.getCountryDatabaseFile(), LookupService.GEOIP_MEMORY_CACHE);
                } catch (IOException ex) {
                    log.error("Error", ex);
                    enableCountryLookup = false;
                }
            }
            return countryLookup;
        }
    }

}
