/*
 * Reads banners by BannerID, sets their stored counts and deletes them; BannerDAOImplJDBC throws
 * ObjectNotFoundException from each single-id method when no row has that id.
 */
package com.solvirel.mvnad.db;

import java.util.Collection;

import net.myvietnam.mvncore.exception.DatabaseException;
import net.myvietnam.mvncore.exception.ObjectNotFoundException;

public interface BannerDAO {

    /**
     * Only confirms that the banner exists; the delete handler calls it before removing anything.
     */
    public void findByPrimaryKey(int bannerID)
        throws ObjectNotFoundException, DatabaseException;

    public BannerBean getBean(int bannerID)
        throws ObjectNotFoundException, DatabaseException;

    /**
     * All banners, in id order.
     */
    public Collection getBeans()
        throws DatabaseException;

    /**
     * Overwrites the stored count with the given value rather than adding to it.
     */
    public void updateReceivedImpression(int bannerID, int receivedImpression)
        throws ObjectNotFoundException, DatabaseException;

    public void updateReceivedClick(int bannerID, int receivedClick)
        throws ObjectNotFoundException, DatabaseException;

    public void delete(int bannerID)
        throws ObjectNotFoundException, DatabaseException;

}
