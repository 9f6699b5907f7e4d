/*
 * Start and stop hooks that receive the web application's ServletContextEvent.
 */
package com.solvirel.mvnad.service;

import javax.servlet.ServletContextEvent;

public interface MvnAdLifeCycleService {

    public void contextInitialized(ServletContextEvent sce);

    public void contextDestroyed(ServletContextEvent sce);

}
