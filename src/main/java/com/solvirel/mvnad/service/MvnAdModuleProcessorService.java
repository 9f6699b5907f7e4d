/*
 * Supplies the processor for each of the three modules: user, admin and delivery.
 */
package com.solvirel.mvnad.service;

public interface MvnAdModuleProcessorService {

    public MvnAdModuleProcessor getUserModuleProcessor();

    public MvnAdModuleProcessor getAdminModuleProcessor();

    public MvnAdModuleProcessor getDeliveryModuleProcessor();

}
