/*
 * Loads the ad server's settings once, when the class is first used, and hands out the file paths
 * of the city and country GeoIP databases.
 */
package com.solvirel.mvnad;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad server's settings, read once from mvnad.properties on the classpath.
 */
public class MVNAdConfig {

    private static final Properties settings = new Properties();

    static {
        try (InputStream in = MVNAdConfig.class.getResourceAsStream("/mvnad.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A settings file that cannot be read fails class initialization, so any later use of
            // this class throws instead of running with empty settings.
            throw new ExceptionInInitializerError(e);
        }
    }

    private MVNAdConfig() {
    }

    public static String getCityDatabaseFile() {
        // Properties.getProperty returns null when the key is absent from the file.
        return settings.getProperty("geoip.city.file");
    }

    public static String getCountryDatabaseFile() {
        return settings.getProperty("geoip.country.file");
    }
}
