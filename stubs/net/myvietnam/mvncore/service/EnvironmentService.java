// Replacement for the mvncore utility library (not available): tells whether the code runs in a portlet or a servlet deployment.
package net.myvietnam.mvncore.service;

public interface EnvironmentService {

    boolean isPortlet();
}
