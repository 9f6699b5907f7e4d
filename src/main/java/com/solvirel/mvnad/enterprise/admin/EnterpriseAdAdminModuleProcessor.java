/*
 * Dispatches requests for the enterprise ad admin module. Three paths go to the chart, zone and
 * banner web handlers, and any other path is passed to the parent processor, whose result is
 * returned as it is. For the three paths, an authentication failure routes to login and, for a
 * GET, saves the URL. Any other failure routes to the error page with its message in the session.
 * The user's action is then recorded and the final path is mapped to a response URI through
 * EnterpriseAdAdminModuleURLMapHandler.
 */
package com.solvirel.mvnad.enterprise.admin;

import com.mvnforum.MVNForumConfig;
import com.mvnforum.auth.Action;
import com.mvnforum.auth.AuthenticationException;
import com.mvnforum.auth.OnlineUser;
import com.mvnforum.auth.OnlineUserManager;
import com.solvirel.mvnad.admin.AdAdminModuleConfig;
import com.solvirel.mvnad.admin.AdAdminModuleProcessor;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.myvietnam.mvncore.exception.BadInputException;
import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.mvnframework.URLMap;
import net.myvietnam.mvncore.util.AssertionUtil;
import net.myvietnam.mvncore.util.StringUtil;
import net.myvietnam.mvncore.web.GenericRequest;
import net.myvietnam.mvncore.web.GenericResponse;
import net.myvietnam.mvncore.web.impl.GenericRequestServletImpl;
import net.myvietnam.mvncore.web.impl.GenericResponseServletImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnterpriseAdAdminModuleProcessor extends AdAdminModuleProcessor {
    
    private static final Logger log = LoggerFactory.getLogger(EnterpriseAdAdminModuleProcessor.class);

    /**
     * Session key under which the URL of a GET refused for authentication is saved.
     */
    private final String ORIGINAL_REQUEST = "mvn.ad.admin.OriginalRequest"; 

    private OnlineUserManager onlineUserManager = null;

    private EnterpriseAdAdminModuleURLMapHandler urlMapHandler = null;

    private ChartWebHandler chartWebHandler = null;

    private ZoneWebHandlerEnt zoneWebHandler = null;

    private BannerWebHandlerEnt bannerWebHandler = null;


    /**
     * Counts constructions across the class. The constructor asserts it equals 1, so a second
     * instance trips the assertion.
     */
    private static int count = 0;
    public EnterpriseAdAdminModuleProcessor() {
        onlineUserManager = OnlineUserManager.getInstance();
        urlMapHandler = new EnterpriseAdAdminModuleURLMapHandler();
        chartWebHandler = new ChartWebHandler();
        zoneWebHandler = new ZoneWebHandlerEnt();
        bannerWebHandler = new BannerWebHandlerEnt();
        count++;
        AssertionUtil.doAssert( count == 1 , "Assertion: Must have only one instance.");
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        long start = 0;
        // A null path becomes empty, so the equals checks never see null, and an empty path falls
        // through to the parent.
        String requestURI = StringUtil.getEmptyStringIfNull(request.getPathInfo());
        String responseURI = null;
        OnlineUser onlineUser = null;

        // start logging :)
        if (log.isDebugEnabled()) {
            // start is set only when debug is on, and the duration at the end is computed only
            // under the same test.
            start = System.currentTimeMillis();
            log.debug(new StringBuffer().append("EnterpriseAdAdminModuleProcessor : requestURI  = ").append(requestURI).toString());
        }
        GenericRequest genericRequest = new GenericRequestServletImpl(request, super.servletContext);
        GenericResponse genericResponse = new GenericResponseServletImpl(response);
        
        
        try {
            // If this throws, onlineUser stays null, which the authentication handler checks
            // before asking for its locale.
            onlineUser = onlineUserManager.getOnlineUser(request);
            
            // PERMISSION HANDLING
            // PLUGIN-PERMISSION
            onlineUser.getPermission();
                

            // OK. Start PART 2
                                
            if (requestURI.equals("/viewchart")) {
                chartWebHandler.processViewChart(genericRequest, genericResponse);
            } else if (requestURI.equals("/deletezoneprocess")) {
                zoneWebHandler.processDeleteZone(genericRequest);
            } else if (requestURI.equals("/deletebannerprocess")) {
                bannerWebHandler.processDeleteBanner(genericRequest);
            } else {
                // If not found, we hand the request to the super class.
                return super.process(request,response);
            }
        } catch (AuthenticationException ae) {
            // save the original request if we should
            boolean shouldSaveOriginalRequest = (ae.getReason() == 0)
                                             || (ae.getReason() == 5);
            // Only reason codes 0 and 5 save the URL, and only for GET, since a query string can
            // replay a GET but a POST body is not in the URL. For /viewchart with query chartid=2,
            // the saved value is the module URL pattern followed by /viewchart?chartid=2. With no
            // query it ends in a bare ?.
            if (shouldSaveOriginalRequest) {
                if (request.getMethod().equals("GET")) {
                    String url = new StringBuffer()
                        .append(AdAdminModuleConfig.getUrlPattern())
                        .append(requestURI)
                        .append("?")
                        .append(StringUtil.getEmptyStringIfNull(request.getQueryString()))
                        .toString();
                    request.getSession().setAttribute(ORIGINAL_REQUEST, url);
                }
            }
            
            // With the default setting, requestURI becomes /login and is mapped in part 3.
            // Otherwise responseURI is set directly, which makes part 3 skip the map lookup.
            if (MVNForumConfig.getRedirectLoginURL().equals("default")) {
                requestURI = "/login";
            } else {
                responseURI = MVNForumConfig.getRedirectLoginURL();
            }
            
            if (onlineUser != null) {
                request.setAttribute("Reason", ae.getReasonExplanation(onlineUser.getLocale()));
            } else {
                request.setAttribute("Reason", ae.getReasonExplanation());
                log.error("Error cannot get online user", ae);
            }
        } catch (Throwable th) {// ||Exception|| or ||Error||
	        // BadInputException is logged as a warning and everything else as an error. The class
	        // name is added unless the error is an AssertionError.
	        if (th instanceof BadInputException) {
	        	log.warn(new StringBuffer().append("Exception in EnterpriseAdAdminModuleProcessor e = ").append(th.getMessage()).toString(), th);
	        } else {
		        if (th instanceof AssertionError) {
		        	log.error(new StringBuffer().append("Exception in EnterpriseAdAdminModuleProcessor e = ").append(th.getMessage()).toString(), th);
		        } else {
		        	log.error(new StringBuffer().append("Exception in EnterpriseAdAdminModuleProcessor [").append(th.getClass().getName()).append("] : ").append(th.getMessage()).toString(), th);
		        }
	        }

            // redirect to error page
            requestURI = "/error";
            // A null message is stored as an empty string here, whereas the part 3 handlers store
            // getMessage() as it is.
            request.getSession().setAttribute("ErrorMessage", StringUtil.getEmptyStringIfNull(th.getMessage()));
        }

        // ------ PART 3 : Action Handling
        try {
            // Also runs after a failure, with requestURI already changed to /login or /error, so
            // those paths are recorded and mapped too.
            Action action = new ActionInAdEnterpriseAdminModule(genericRequest, requestURI);
            onlineUserManager.updateOnlineUserAction(genericRequest, action);
            
            if (responseURI == null) {
                //get the response
                URLMap map = urlMapHandler.getMap(requestURI, genericRequest);
                responseURI = map.getResponse();
            }
            
        } catch (MissingURLMapEntryException e) {
            // A missing map entry, like any other failure here, goes straight to the error JSP and
            // bypasses the URL map.
            log.error(new StringBuffer().append("Exception: missing urlmap entry in admin module: requestURI = ").append(requestURI).toString());
            // something wrong, redirect to error page
            responseURI = "/mvnplugin/mvnad/admin/error.jsp";
            request.getSession().setAttribute("ErrorMessage", e.getMessage());
        } catch (Throwable e) {
            //something wrong, redirect to error page
            responseURI = "/mvnplugin/mvnad/admin/error.jsp";
            request.getSession().setAttribute("ErrorMessage", e.getMessage());
        }
        if (log.isDebugEnabled()) {
            long duration = System.currentTimeMillis() - start;
            log.debug(new StringBuffer()
                .append("AdminModuleProcessor: responseURI = ")
                .append(responseURI)
                .append(". (")
                .append(duration)
                .append(" ms)\n")
                .toString());
        }
        return responseURI;
    }
}
