// Replacement for the mvncore utility library (not available): entry point to the library's services.
package net.myvietnam.mvncore.service;

public interface MvnCoreService {

    EnvironmentService getEnvironmentService();
}
