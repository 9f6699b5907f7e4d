package com.solvirel.mvnad.db;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * Banners by id for ad delivery, each read through BannerDAO on every request, so a deleted
 * or changed banner is seen at once.
 */
public class BannerCache {

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static BannerCache instance = new BannerCache();

    private BannerCache() {
    }

    public static BannerCache getInstance() {
        return instance;
    }

    public BannerBean getBanner(int bannerID) throws ObjectNotFoundException, DatabaseException {
        return DAOFactoryAd.getBannerDAO().getBean(bannerID);
    }
}
