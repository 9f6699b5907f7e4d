/*
 * Deletes one zone for a system admin, in the same order as banner deletion. The permission is
 * checked, the zone is confirmed, then its links and view logs are removed, then the zone row, and
 * then the click logs left behind. The zone's three tracker entries are dropped last.
 */
package com.solvirel.mvnad.enterprise.admin;

import com.mvnforum.auth.AuthenticationException;
import com.mvnforum.auth.MVNForumPermission;
import com.mvnforum.auth.OnlineUser;
import com.mvnforum.auth.OnlineUserManager;
import com.solvirel.mvnad.db.DAOFactoryAd;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedClickTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneReceivedImpressionTracker;
import com.solvirel.mvnad.enterprise.delivery.tracker.ZoneViewTracker;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;
import net.myvietnam.mvncore.util.GenericParamUtil;
import net.myvietnam.mvncore.web.GenericRequest;

/**
 * Deletes a zone with everything that refers to it: its banner links, its view logs, the click
 * logs left without zone and banner, and its entries in the trackers.
 */
public class ZoneWebHandlerEnt {

    public void processDeleteZone(GenericRequest genericRequest)
        throws BadInputException, DatabaseException, ObjectNotFoundException, AuthenticationException {

        OnlineUser onlineUser = OnlineUserManager.getInstance().getOnlineUser(genericRequest);
        MVNForumPermission permission = onlineUser.getPermission();
        // The check comes before the zone id is read, so a user without system admin permission
        // changes nothing.
        permission.ensureCanAdminSystem();

        int zoneID = GenericParamUtil.getParameterInt(genericRequest, "zoneid");
        // An unknown zone id stops here with ObjectNotFoundException, before any delete.
        DAOFactoryAd.getZoneDAO().findByPrimaryKey(zoneID);

        // Links and view logs refer to the zone by id, so they are removed before the zone row.
        DAOFactoryAd.getZoneBannerDAO().deleteInZone(zoneID);
        DAOFactoryAdEnterprise.getZoneViewLogDAO().deleteInZone(zoneID);
        DAOFactoryAd.getZoneDAO().delete(zoneID);
        // Clearing the click logs after the zone row is gone lets this call take in the logs that
        // pointed at this zone.
        DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().deleteSpareRecords();

        // Trackers are touched only when all database deletes above succeeded.
        ZoneViewTracker.getInstance().remove(zoneID);
        ZoneReceivedClickTracker.getInstance().remove(zoneID);
        ZoneReceivedImpressionTracker.getInstance().remove(zoneID);
    }
}
