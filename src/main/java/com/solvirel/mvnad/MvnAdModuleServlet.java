package com.solvirel.mvnad;

import com.solvirel.mvnad.service.MvnAdModuleProcessor;
import com.solvirel.mvnad.service.MvnAdModuleProcessorService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves one module, named by the init parameter "module" (admin, user or delivery): its path info
 * is the module's URI, and the request is forwarded to the URI that the module's processor returns.
 */
public class MvnAdModuleServlet extends HttpServlet {

    private MvnAdModuleProcessor processor = null;

    public void init() throws ServletException {
        MvnAdModuleProcessorService service = (MvnAdModuleProcessorService) getServletContext().getAttribute(MvnAdModuleProcessorService.class.getName());
        String module = getInitParameter("module");
        if ("admin".equals(module)) {
            processor = service.getAdminModuleProcessor();
        } else if ("user".equals(module)) {
            processor = service.getUserModuleProcessor();
        } else {
            processor = service.getDeliveryModuleProcessor();
        }
        processor.setServletContext(getServletContext());
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String responseURI = processor.process(request, response);
        if (responseURI != null) {
            request.getRequestDispatcher(responseURI).forward(request, response);
        }
    }
}
