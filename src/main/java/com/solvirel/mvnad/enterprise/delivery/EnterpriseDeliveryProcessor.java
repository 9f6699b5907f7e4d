/*
 * Dispatches a delivery request on its path info to one of two handlers and answers with either a
 * redirect or a JSP to forward to. Any other path, and any exception thrown in either branch,
 * falls through to a 404 with nothing to forward.
 */
package com.solvirel.mvnad.enterprise.delivery;

import com.solvirel.mvnad.delivery.DeliveryHandler;
import com.solvirel.mvnad.service.MvnAdModuleProcessor;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.myvietnam.mvncore.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The delivery module: /viewad shows a banner through the base DeliveryHandler, /clickad logs the
 * click and redirects to the banner's target URL.
 */
public class EnterpriseDeliveryProcessor implements MvnAdModuleProcessor {

    private static final Logger log = LoggerFactory.getLogger(EnterpriseDeliveryProcessor.class);

    private EnterpriseDeliveryHandler enterpriseDeliveryHandler = new EnterpriseDeliveryHandler();

    private DeliveryHandler deliveryHandler = new DeliveryHandler();

    public void setServletContext(ServletContext servletContext) {
        // delivery needs no ServletContext of its own
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // A null path info becomes the empty string, so equals cannot fail; no branch matches it,
        // and it ends in a 404.
        String requestURI = StringUtil.getEmptyStringIfNull(request.getPathInfo());
        try {
            if (requestURI.equals("/clickad")) {
                enterpriseDeliveryHandler.processClickAd(request, response);
                response.sendRedirect((String) request.getAttribute("TargetURL"));
                // Returning null tells the caller that the redirect already answered the request.
                return null;
            } else if (requestURI.equals("/viewad")) {
                deliveryHandler.processViewAd(request);
                return "/mvnplugin/mvnad/viewad.jsp";
            }
        } catch (Exception e) {
            // Only the message is logged, at warn level and without the stack trace; control then
            // falls through to the 404.
            log.warn("Cannot deliver " + requestURI + ": " + e.getMessage());
        }
        // This is reached both for unknown paths and after a caught exception.
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return null;
    }
}
