-- Schema of the ad server's tables that the enterprise module reads and writes (MariaDB).
-- Loaded by setup-db.sh; safe to load twice.

CREATE TABLE IF NOT EXISTS mvnadZone (
  ZoneID                  INT NOT NULL AUTO_INCREMENT,
  ZoneName                VARCHAR(250) NOT NULL DEFAULT '',
  ZoneReceivedImpression  INT NOT NULL DEFAULT 0,
  ZoneReceivedClick       INT NOT NULL DEFAULT 0,
  PRIMARY KEY (ZoneID)
);

CREATE TABLE IF NOT EXISTS mvnadBanner (
  BannerID                  INT NOT NULL AUTO_INCREMENT,
  BannerName                VARCHAR(250) NOT NULL DEFAULT '',
  BannerTargetURL           VARCHAR(250) NOT NULL DEFAULT '',
  BannerReceivedImpression  INT NOT NULL DEFAULT 0,
  BannerReceivedClick       INT NOT NULL DEFAULT 0,
  PRIMARY KEY (BannerID)
);

CREATE TABLE IF NOT EXISTS mvnadZoneBanner (
  ZoneID    INT NOT NULL,
  BannerID  INT NOT NULL,
  PRIMARY KEY (ZoneID, BannerID)
);

CREATE TABLE IF NOT EXISTS mvnadBannerViewLog (
  BannerID                   INT NOT NULL,
  BannerViewLogStartDate     DATETIME(3) NOT NULL,
  BannerViewLogEndDate       DATETIME(3) NOT NULL,
  BannerViewLogViewCount     INT NOT NULL DEFAULT 0,
  BannerViewLogOption        INT NOT NULL DEFAULT 0,
  BannerViewLogStatus        INT NOT NULL DEFAULT 0,
  BannerViewLogType          INT NOT NULL DEFAULT 0,
  BannerViewLogCreationDate  DATETIME(3) NOT NULL,
  BannerViewLogModifiedDate  DATETIME(3) NOT NULL,
  PRIMARY KEY (BannerID, BannerViewLogStartDate, BannerViewLogEndDate)
);

CREATE TABLE IF NOT EXISTS mvnadZoneViewLog (
  ZoneID                   INT NOT NULL,
  ZoneViewLogStartDate     DATETIME(3) NOT NULL,
  ZoneViewLogEndDate       DATETIME(3) NOT NULL,
  ZoneViewLogViewCount     INT NOT NULL DEFAULT 0,
  ZoneViewLogOption        INT NOT NULL DEFAULT 0,
  ZoneViewLogStatus        INT NOT NULL DEFAULT 0,
  ZoneViewLogType          INT NOT NULL DEFAULT 0,
  ZoneViewLogCreationDate  DATETIME(3) NOT NULL,
  ZoneViewLogModifiedDate  DATETIME(3) NOT NULL,
  PRIMARY KEY (ZoneID, ZoneViewLogStartDate, ZoneViewLogEndDate)
);

CREATE TABLE IF NOT EXISTS mvnadBannerZoneClickLog (
  BannerID                  INT NOT NULL,
  ZoneID                    INT NOT NULL,
  ClickLogIP                VARCHAR(50) NOT NULL DEFAULT '',
  ClickLogUserAgent         TEXT NOT NULL,
  ClickLogReferer           VARCHAR(250) NOT NULL DEFAULT '',
  ClickLogRefererDomain     VARCHAR(250) NOT NULL DEFAULT '',
  ClickLogOS                VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogBrowser           VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogContinent         VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogCountry           VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogCity              VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogRegion            VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogLanguage          VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogScreenResolution  VARCHAR(50) NOT NULL DEFAULT '',
  ClickLogInternetSpeed     VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogInternetProvider  VARCHAR(100) NOT NULL DEFAULT '',
  ClickLogOption            INT NOT NULL DEFAULT 0,
  ClickLogStatus            INT NOT NULL DEFAULT 0,
  ClickLogType              INT NOT NULL DEFAULT 0,
  ClickLogCreationDate      DATETIME(3) NOT NULL,
  KEY (BannerID),
  KEY (ZoneID)
);
