package com.solvirel.mvnad.db;

import java.util.HashMap;
import java.util.Map;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * Banners by id for ad delivery, each read through BannerDAO on its first request.
 */
public class BannerCache {

    private Map banners = new HashMap();

    // since now only 1 instance of this class has to be created, we can use simple design here
    private static BannerCache instance = new BannerCache();

    private BannerCache() {
    }

    public static BannerCache getInstance() {
        return instance;
    }

    synchronized public BannerBean getBanner(int bannerID) throws ObjectNotFoundException, DatabaseException {
        Integer key = new Integer(bannerID);
        BannerBean bean = (BannerBean) banners.get(key);
        if (bean == null) {
            bean = DAOFactoryAd.getBannerDAO().getBean(bannerID);
            banners.put(key, bean);
        }
        return bean;
    }
}
