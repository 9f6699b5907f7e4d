package com.solvirel.mvnad;

import com.solvirel.mvnad.db.jdbc.DAOHelperJDBC;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Starts the ad server once, as web.xml does (the context listener, then one servlet per module),
 * and gives the tests requests, the database of the setup script and its rows.
 */
public class MvnAdTestSupport {

    public static final MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());

    public static final MvnAdContextListener listener = new MvnAdContextListener();

    private static final Map servlets = new HashMap();

    static {
        listener.contextInitialized(new ServletContextEvent(context));
    }

    /**
     * A request to a module's servlet path ("/adadmin", "/aduser" or "/addelivery"); user is the
     * signed-in user name, or null for a guest.
     */
    public static MockHttpServletRequest request(String method, String servletPath, String pathInfo, String user) {
        MockHttpServletRequest request = new MockHttpServletRequest(context, method, servletPath + pathInfo);
        request.setServletPath(servletPath);
        request.setPathInfo(pathInfo);
        request.setRemoteUser(user);
        return request;
    }

    /**
     * Serves the request through the module's servlet, initialised once as the container does.
     */
    public static synchronized MockHttpServletResponse serve(String module, MockHttpServletRequest request) throws Exception {
        MvnAdModuleServlet servlet = (MvnAdModuleServlet) servlets.get(module);
        if (servlet == null) {
            MockServletConfig config = new MockServletConfig(context, module);
            config.addInitParameter("module", module);
            servlet = new MvnAdModuleServlet();
            servlet.init(config);
            servlets.put(module, servlet);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response;
    }

    /**
     * Empties every table, then adds zones 1 and 2, banners 1 and 2, banners 1 and 2 in zone 1 and
     * banner 2 in zone 2.
     */
    public static void resetDatabase() throws Exception {
        String[] tables = {"mvnadZone", "mvnadBanner", "mvnadZoneBanner", "mvnadBannerViewLog", "mvnadZoneViewLog", "mvnadBannerZoneClickLog"};
        for (int i = 0; i < tables.length; i++) {
            update("DELETE FROM " + tables[i]);
        }
        update("INSERT INTO mvnadZone (ZoneID, ZoneName) VALUES (1, 'Top'), (2, 'Side')");
        update("INSERT INTO mvnadBanner (BannerID, BannerName, BannerTargetURL) VALUES (1, 'Shoes', 'http://example.com/shoes'), (2, 'Hats', 'http://example.com/hats')");
        update("INSERT INTO mvnadZoneBanner (ZoneID, BannerID) VALUES (1, 1), (1, 2), (2, 2)");
    }

    public static void addClick(int bannerID, int zoneID, String ip, String browser, Timestamp date) throws Exception {
        update("INSERT INTO mvnadBannerZoneClickLog (BannerID, ZoneID, ClickLogIP, ClickLogUserAgent, ClickLogBrowser, ClickLogCreationDate) VALUES (?, ?, ?, '', ?, ?)",
            new Object[] {new Integer(bannerID), new Integer(zoneID), ip, browser, date});
    }

    public static int update(String sql) throws Exception {
        return update(sql, new Object[0]);
    }

    public static int update(String sql, Object[] values) throws Exception {
        return DAOHelperJDBC.executeUpdate(sql, values, "test");
    }

    public static int queryInt(String sql) throws Exception {
        return DAOHelperJDBC.executeQueryInt(sql, new Object[0], "test");
    }

    public static String queryString(String sql) throws Exception {
        return (String) ((Object[]) DAOHelperJDBC.executeQuery(sql, new Object[0], "test").get(0))[0];
    }

    /**
     * The GMT instant of the date and time "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static Timestamp gmt(String time) {
        return new Timestamp(java.time.LocalDateTime.parse(time.replace(' ', 'T')).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
    }
}
