/*
 * Gives every caller the same DAO instance per table, created once when the class loads.
 * BannerCache and the delete handlers reach these tables only through these getters.
 */
package com.solvirel.mvnad.db;

import com.solvirel.mvnad.db.jdbc.BannerDAOImplJDBC;
import com.solvirel.mvnad.db.jdbc.ZoneBannerDAOImplJDBC;
import com.solvirel.mvnad.db.jdbc.ZoneDAOImplJDBC;

/**
 * Holds one JDBC DAO per interface, created at class load, like DAOFactoryAdEnterprise.
 */
public class DAOFactoryAd {

    private static BannerDAO bannerDAO = null;

    private static ZoneDAO zoneDAO = null;

    private static ZoneBannerDAO zoneBannerDAO = null;

    static {
        // All three DAOs are set in this static block, so once the class has loaded no getter
        // returns null.
        bannerDAO = new BannerDAOImplJDBC();

        zoneDAO = new ZoneDAOImplJDBC();

        zoneBannerDAO = new ZoneBannerDAOImplJDBC();
    }

    private DAOFactoryAd() {
    }

    public static BannerDAO getBannerDAO() {
        return bannerDAO;
    }

    public static ZoneDAO getZoneDAO() {
        return zoneDAO;
    }

    public static ZoneBannerDAO getZoneBannerDAO() {
        return zoneBannerDAO;
    }

}
