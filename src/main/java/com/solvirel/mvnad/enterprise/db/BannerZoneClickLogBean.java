/*
 * Mutable holder for one click record: which banner was clicked in which zone, the client's IP,
 * user agent, referer and referer domain, derived attributes such as OS, browser, continent,
 * country, city, region, language, screen resolution, connection speed and provider, three int
 * codes, and a creation time. The fields follow the parameter order of
 * BannerZoneClickLogDAO.create. The OS, browser, country, language and screen resolution fields
 * share their names, apart from the case of the first letter, with the column names ChartUtils
 * groups click counts by. No setter validates or trims its input.
 */
package com.solvirel.mvnad.enterprise.db;

import java.sql.Timestamp;

public class BannerZoneClickLogBean {
    /**
     * Together with zoneID this names the placement that was clicked; the DAO's count queries
     * filter by either or both.
     */
    private int bannerID;

    private int zoneID;

    /**
     * BannerZoneClickLogDAO.update takes this value first, together with the geographic and
     * connection fields, but no banner or zone id.
     */
    private String clickLogIP;

    private String clickLogUserAgent;

    private String clickLogReferer;

    /**
     * Held separately from the full referer; nothing here derives one from the other.
     */
    private String clickLogRefererDomain;

    private String clickLogOS;

    private String clickLogBrowser;

    /**
     * Continent, country, city and region are among the fields update can rewrite after create;
     * user agent, referer, OS, browser and screen resolution are not.
     */
    private String clickLogContinent;

    private String clickLogCountry;

    private String clickLogCity;

    private String clickLogRegion;

    private String clickLogLanguage;

    private String clickLogScreenResolution;

    private String clickLogInternetSpeed;

    private String clickLogInternetProvider;

    /**
     * Option, status and type are plain ints with no constants or checks here.
     */
    private int clickLogOption;

    private int clickLogStatus;

    private int clickLogType;

    /**
     * The moment the click was logged, passed last to both create and update.
     */
    private Timestamp clickLogCreationDate;

    /**
     * Leaves every string null and every int 0 until set.
     */
    public BannerZoneClickLogBean() {
    }

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public String getClickLogIP() {
        return clickLogIP;
    }

    public void setClickLogIP(String clickLogIP) {
        this.clickLogIP = clickLogIP;
    }

    public String getClickLogUserAgent() {
        return clickLogUserAgent;
    }

    public void setClickLogUserAgent(String clickLogUserAgent) {
        this.clickLogUserAgent = clickLogUserAgent;
    }

    public String getClickLogReferer() {
        return clickLogReferer;
    }

    public void setClickLogReferer(String clickLogReferer) {
        this.clickLogReferer = clickLogReferer;
    }

    public String getClickLogRefererDomain() {
        return clickLogRefererDomain;
    }

    public void setClickLogRefererDomain(String clickLogRefererDomain) {
        this.clickLogRefererDomain = clickLogRefererDomain;
    }

    public String getClickLogOS() {
        return clickLogOS;
    }

    public void setClickLogOS(String clickLogOS) {
        this.clickLogOS = clickLogOS;
    }

    public String getClickLogBrowser() {
        return clickLogBrowser;
    }

    public void setClickLogBrowser(String clickLogBrowser) {
        this.clickLogBrowser = clickLogBrowser;
    }

    public String getClickLogContinent() {
        return clickLogContinent;
    }

    public void setClickLogContinent(String clickLogContinent) {
        this.clickLogContinent = clickLogContinent;
    }

    public String getClickLogCountry() {
        return clickLogCountry;
    }

    public void setClickLogCountry(String clickLogCountry) {
        this.clickLogCountry = clickLogCountry;
    }

    public String getClickLogCity() {
        return clickLogCity;
    }

    public void setClickLogCity(String clickLogCity) {
        this.clickLogCity = clickLogCity;
    }

    public String getClickLogRegion() {
        return clickLogRegion;
    }

    public void setClickLogRegion(String clickLogRegion) {
        this.clickLogRegion = clickLogRegion;
    }

    public String getClickLogLanguage() {
        return clickLogLanguage;
    }

    public void setClickLogLanguage(String clickLogLanguage) {
        this.clickLogLanguage = clickLogLanguage;
    }

    public String getClickLogScreenResolution() {
        return clickLogScreenResolution;
    }

    public void setClickLogScreenResolution(String clickLogScreenResolution) {
        this.clickLogScreenResolution = clickLogScreenResolution;
    }

    public String getClickLogInternetSpeed() {
        return clickLogInternetSpeed;
    }

    public void setClickLogInternetSpeed(String clickLogInternetSpeed) {
        this.clickLogInternetSpeed = clickLogInternetSpeed;
    }

    public String getClickLogInternetProvider() {
        return clickLogInternetProvider;
    }

    public void setClickLogInternetProvider(String clickLogInternetProvider) {
        this.clickLogInternetProvider = clickLogInternetProvider;
    }

    public int getClickLogOption() {
        return clickLogOption;
    }

    public void setClickLogOption(int clickLogOption) {
        this.clickLogOption = clickLogOption;
    }

    public int getClickLogStatus() {
        return clickLogStatus;
    }

    public void setClickLogStatus(int clickLogStatus) {
        this.clickLogStatus = clickLogStatus;
    }

    public int getClickLogType() {
        return clickLogType;
    }

    public void setClickLogType(int clickLogType) {
        this.clickLogType = clickLogType;
    }

    public Timestamp getClickLogCreationDate() {
        return clickLogCreationDate;
    }

    public void setClickLogCreationDate(Timestamp clickLogCreationDate) {
        this.clickLogCreationDate = clickLogCreationDate;
    }

}
