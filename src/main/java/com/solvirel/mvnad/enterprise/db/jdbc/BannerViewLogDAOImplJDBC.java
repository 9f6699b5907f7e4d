/*
 * Ties the shared view-log JDBC code to banners. The constructor passes the owner name "Banner"
 * and the TABLE_NAME constant that comes through BannerViewLogDAO, and the superclass builds all
 * its SQL from these. The banner methods only forward to the superclass, each with its own caller
 * label.
 */
package com.solvirel.mvnad.enterprise.db.jdbc;

import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.BannerViewLogDAO;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

/**
 * A JDBC-based implementation of the BannerViewLogDAO interface.
 */
public class BannerViewLogDAOImplJDBC extends ViewLogDAOImplJDBC implements BannerViewLogDAO {

    public BannerViewLogDAOImplJDBC() {
        super("Banner", TABLE_NAME);
    }

    protected void findOwner(int bannerID)
        throws ObjectNotFoundException, DatabaseException {

        // The result is unused; create only needs this call to throw when the banner is missing.
        DAOFactoryAd.getBannerDAO().findByPrimaryKey(bannerID);
    }

    public void deleteInBanner(int bannerID)
        throws DatabaseException {

        deleteIn(bannerID, "deleteInBanner");
    }

    public int getViewCountOfBanner(int bannerID)
        throws DatabaseException {

        return getViewCount(bannerID, "getViewCountOfBanner");
    }
}
