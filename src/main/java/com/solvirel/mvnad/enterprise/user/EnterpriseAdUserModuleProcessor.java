/*
 * Handles each user-module request in two steps. It records what the user is doing with the shared
 * OnlineUserManager, then asks the enterprise URL map for the JSP to forward to. Both steps sit in
 * one try block, so any failure, not only a missing map entry, puts its message in the session and
 * forwards to the user error page.
 */
package com.solvirel.mvnad.enterprise.user;

import com.mvnforum.auth.Action;
import com.mvnforum.auth.OnlineUserManager;
import com.solvirel.mvnad.service.MvnAdModuleProcessor;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.myvietnam.mvncore.util.StringUtil;
import net.myvietnam.mvncore.web.GenericRequest;
import net.myvietnam.mvncore.web.impl.GenericRequestServletImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The user module: records the user's action and resolves the URI through the enterprise user
 * URL map; an unknown URI gives the user error page.
 */
public class EnterpriseAdUserModuleProcessor implements MvnAdModuleProcessor {

    private static final Logger log = LoggerFactory.getLogger(EnterpriseAdUserModuleProcessor.class);

    private ServletContext servletContext = null;

    private OnlineUserManager onlineUserManager = OnlineUserManager.getInstance();

    private EnterpriseAdUserModuleURLMapHandler urlMapHandler = new EnterpriseAdUserModuleURLMapHandler();

    public void setServletContext(ServletContext servletContext) {
        // process wraps every request with this context, so this must be called first or the
        // GenericRequest gets a null context.
        this.servletContext = servletContext;
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        String requestURI = StringUtil.getEmptyStringIfNull(request.getPathInfo());
        GenericRequest genericRequest = new GenericRequestServletImpl(request, servletContext);
        try {
            Action action = new ActionInAdEnterpriseUserModule(genericRequest, requestURI);
            // This runs before the map lookup, so an unknown URI is still recorded as the user's
            // action.
            onlineUserManager.updateOnlineUserAction(genericRequest, action);

            return urlMapHandler.getMap(requestURI, request).getResponse();
        } catch (Exception e) {
            // The log text names a missing urlmap entry whatever the exception actually was.
            log.error("Exception: missing urlmap entry in user module: requestURI = " + requestURI);
            // getSession() creates a session when none exists, so the message is always stored for
            // the error page.
            request.getSession().setAttribute("ErrorMessage", e.getMessage());
            return "/mvnplugin/mvnad/user/error.jsp";
        }
    }
}
