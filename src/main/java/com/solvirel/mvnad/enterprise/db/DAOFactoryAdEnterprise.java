/*
 * Creates one JDBC implementation of each DAO interface when the class loads and returns those
 * same instances to every caller. Any state an implementation keeps is therefore shared by all
 * callers. Using a different implementation means changing the static block, and an exception
 * thrown by a constructor there leaves the class unusable.
 */
package com.solvirel.mvnad.enterprise.db;

import com.solvirel.mvnad.enterprise.db.jdbc.BannerViewLogDAOImplJDBC;
import com.solvirel.mvnad.enterprise.db.jdbc.BannerZoneClickLogDAOImplJDBC;
import com.solvirel.mvnad.enterprise.db.jdbc.ZoneViewLogDAOImplJDBC;

public class DAOFactoryAdEnterprise {

    private static BannerZoneClickLogDAO bannerZoneClickLogDAO = null;

    private static BannerViewLogDAO bannerViewLogDAO = null;

    private static ZoneViewLogDAO zoneViewLogDAO = null;

    static {
        bannerZoneClickLogDAO = new BannerZoneClickLogDAOImplJDBC();

        bannerViewLogDAO = new BannerViewLogDAOImplJDBC();

        zoneViewLogDAO = new ZoneViewLogDAOImplJDBC();
    }

    private DAOFactoryAdEnterprise() {
    }

    public static BannerZoneClickLogDAO getBannerZoneClickLogDAO() {
        return bannerZoneClickLogDAO;
    }

    public static BannerViewLogDAO getBannerViewLogDAO() {
        return bannerViewLogDAO;
    }

    public static ZoneViewLogDAO getZoneViewLogDAO() {
        return zoneViewLogDAO;
    }

}
