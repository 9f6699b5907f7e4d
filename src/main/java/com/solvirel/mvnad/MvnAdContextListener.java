package com.solvirel.mvnad;

import com.solvirel.mvnad.enterprise.service.impl.MvnAdLifeCycleServiceImplEnt;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdModuleProcessorServiceImplEnt;
import com.solvirel.mvnad.enterprise.service.impl.MvnAdTrackerServiceImplEnt;
import com.solvirel.mvnad.service.MvnAdLifeCycleService;
import com.solvirel.mvnad.service.MvnAdModuleProcessorService;
import com.solvirel.mvnad.service.MvnAdTrackerService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import net.myvietnam.mvncore.util.CommonjTimerUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The start of the ad server: creates its services once, keeps the processor and tracker services
 * in the ServletContext under their interface names, and runs the life cycle service.
 */
public class MvnAdContextListener implements ServletContextListener {

    private static final Logger log = LoggerFactory.getLogger(MvnAdContextListener.class);

    /**
     * The chart page shows this image, through JFreeChart's DisplayChart from the temporary
     * folder, when a chart cannot be drawn.
     */
    private static final String ERROR_IMAGE = "public_error_500x300.jpg";

    private MvnAdLifeCycleService lifeCycleService = null;

    public void contextInitialized(ServletContextEvent sce) {
        ServletContext context = sce.getServletContext();
        context.setAttribute(MvnAdModuleProcessorService.class.getName(), new MvnAdModuleProcessorServiceImplEnt());
        context.setAttribute(MvnAdTrackerService.class.getName(), new MvnAdTrackerServiceImplEnt());

        File errorImage = new File(System.getProperty("java.io.tmpdir"), ERROR_IMAGE);
        try (InputStream in = context.getResourceAsStream("/mvnplugin/mvnad/admin/" + ERROR_IMAGE)) {
            Files.copy(in, errorImage.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            log.warn("Cannot copy " + ERROR_IMAGE + " to the temporary folder", e);
        }

        lifeCycleService = new MvnAdLifeCycleServiceImplEnt();
        lifeCycleService.contextInitialized(sce);
    }

    /**
     * Stopping the timers runs each listener's timerStop, which writes what it still holds.
     */
    public void contextDestroyed(ServletContextEvent sce) {
        lifeCycleService.contextDestroyed(sce);
        CommonjTimerUtil.getInstance().getTimerManager().stop();
    }
}
