package com.solvirel.mvnad.db;

import java.util.Collection;

import net.myvietnam.mvncore.exception.DatabaseException;

public interface ZoneBannerDAO {

    /**
     * The ZoneBannerBeans of one zone, in banner id order.
     */
    public Collection getBeans(int zoneID)
        throws DatabaseException;

    public void deleteInZone(int zoneID)
        throws DatabaseException;

    public void deleteInBanner(int bannerID)
        throws DatabaseException;

}
