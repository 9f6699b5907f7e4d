package com.solvirel.mvnad.admin;

import com.solvirel.mvnad.service.MvnAdModuleProcessor;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.myvietnam.mvncore.exception.MissingURLMapEntryException;
import net.myvietnam.mvncore.util.StringUtil;
import net.myvietnam.mvncore.web.impl.GenericRequestServletImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The base admin module: resolves the URIs that its URL map knows and sends any other to the
 * error page with the map's message. A signed-in /login goes back to the page that a guest asked
 * for, when one was saved in the session.
 */
public class AdAdminModuleProcessor implements MvnAdModuleProcessor {

    private static final Logger log = LoggerFactory.getLogger(AdAdminModuleProcessor.class);

    protected static final String ORIGINAL_REQUEST = "mvn.ad.admin.OriginalRequest";

    protected ServletContext servletContext = null;

    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        String requestURI = StringUtil.getEmptyStringIfNull(request.getPathInfo());
        if (requestURI.equals("/login")) {
            HttpSession session = request.getSession();
            String originalRequest = (String) session.getAttribute(ORIGINAL_REQUEST);
            if (originalRequest != null) {
                session.removeAttribute(ORIGINAL_REQUEST);
                response.sendRedirect(request.getContextPath() + originalRequest);
                return null;
            }
        }
        try {
            AdAdminModuleURLMapHandler urlMapHandler = new AdAdminModuleURLMapHandler();
            return urlMapHandler.getMap(requestURI, new GenericRequestServletImpl(request, servletContext)).getResponse();
        } catch (MissingURLMapEntryException e) {
            log.error("Exception: missing urlmap entry in admin module: requestURI = " + requestURI);
            request.getSession().setAttribute("ErrorMessage", e.getMessage());
            return "/mvnplugin/mvnad/admin/error.jsp";
        }
    }
}
