// Replacement for the mvncore utility library (not available): returns the shared service for a servlet (non-portlet) deployment.
package net.myvietnam.mvncore.service;

public final class MvnCoreServiceFactory {

    private static final EnvironmentService SERVLET_ENVIRONMENT = new EnvironmentService() {
        public boolean isPortlet() {
            return false;
        }
    };

    private static final MvnCoreService SERVICE = new MvnCoreService() {
        public EnvironmentService getEnvironmentService() {
            return SERVLET_ENVIRONMENT;
        }
    };

    private MvnCoreServiceFactory() {
    }

    public static MvnCoreService getMvnCoreService() {
        return SERVICE;
    }
}
