/*
 * Deletes one banner for a system admin. The permission is checked first, then the id is confirmed
 * to exist. Rows that refer to the banner are removed before the banner row itself, and the click
 * logs are cleared after it. Only after every database step succeeds are the three in-memory
 * trackers told to remove the id.
 */
package com.solvirel.mvnad.enterprise.admin;

import com.mvnforum.auth.AuthenticationException;
import com.mvnforum.auth.MVNForumPermission;
import com.mvnforum.auth.OnlineUser;
import com.mvnforum.auth.OnlineUserManager;
import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.BannerViewTracker;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.GenericParamUtil;
import net.myvietnam.mvncore.web.GenericRequest;

/**
 * Deletes a banner with everything that refers to it: its zone links, its view logs, the click
 * logs left without zone and banner, and its entries in the trackers.
 */
public class BannerWebHandlerEnt {

    public void processDeleteBanner(GenericRequest genericRequest)
        throws BadInputException, DatabaseException, ObjectNotFoundException, AuthenticationException {

        OnlineUser onlineUser = OnlineUserManager.getInstance().getOnlineUser(genericRequest);
        MVNForumPermission permission = onlineUser.getPermission();
        // This runs before any parameter is read, so a user without system admin permission
        // changes nothing.
        permission.ensureCanAdminSystem();

        int bannerID = GenericParamUtil.getParameterInt(genericRequest, "bannerid");
        // An unknown id throws ObjectNotFoundException here, before any row is deleted.
        DAOFactoryAd.getBannerDAO().findByPrimaryKey(bannerID);

        // Zone links and view logs go first, because they refer to the banner by id.
        DAOFactoryAd.getZoneBannerDAO().deleteInBanner(bannerID);
        DAOFactoryAdEnterprise.getBannerViewLogDAO().deleteInBanner(bannerID);
        DAOFactoryAd.getBannerDAO().delete(bannerID);
        // This runs after the banner row is gone, so click logs that pointed at it now count as
        // left without a banner.
        DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().deleteSpareRecords();

        // An exception in any step above skips this step, leaving the trackers as they were.
        BannerViewTracker.getInstance().remove(bannerID);
        BannerReceivedClickTracker.getInstance().remove(bannerID);
        BannerReceivedImpressionTracker.getInstance().remove(bannerID);
    }
}
