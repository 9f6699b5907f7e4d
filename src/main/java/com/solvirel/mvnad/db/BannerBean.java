package com.solvirel.mvnad.db;

/**
 * One row of mvnadBanner: the banner's id, its name (shown as the ad) and the URL a click on it
 * leads to.
 */
public class BannerBean {

    private int bannerID;

    private String bannerName;

    private String bannerTargetURL;

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerTargetURL() {
        return bannerTargetURL;
    }

    public void setBannerTargetURL(String bannerTargetURL) {
        this.bannerTargetURL = bannerTargetURL;
    }
}
