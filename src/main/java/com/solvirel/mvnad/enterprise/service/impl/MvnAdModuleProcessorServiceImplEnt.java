/*
 * Supplies the enterprise user, admin and delivery module processors through three getters. Each
 * getter returns a processor that is created once, when this service object is constructed. The
 * constructor counts instances in a static counter and asserts that only one instance is ever
 * made.
 */
package com.solvirel.mvnad.enterprise.service.impl;

import com.solvirel.mvnad.enterprise.admin.EnterpriseAdAdminModuleProcessor;
import com.solvirel.mvnad.enterprise.delivery.EnterpriseDeliveryProcessor;
import com.solvirel.mvnad.enterprise.user.EnterpriseAdUserModuleProcessor;
import com.solvirel.mvnad.service.MvnAdModuleProcessor;
import com.solvirel.mvnad.service.MvnAdModuleProcessorService;

import net.myvietnam.mvncore.util.AssertionUtil;

public class MvnAdModuleProcessorServiceImplEnt implements MvnAdModuleProcessorService {

    private MvnAdModuleProcessor userModuleProcessor = new EnterpriseAdUserModuleProcessor();
    private MvnAdModuleProcessor adminModuleProcessor = new EnterpriseAdAdminModuleProcessor();
    private MvnAdModuleProcessor deliveryModuleProcessor = new EnterpriseDeliveryProcessor();

    /**
     * Shared by all instances and only incremented, so constructing a second instance makes it 2
     * and the assertion in the constructor fails.
     */
    private static int count = 0; // this is used to assert that we must have only one instance

    public MvnAdModuleProcessorServiceImplEnt() {
        count++;
        AssertionUtil.doAssert(count == 1, "Assertion: Must have only one instance.");
    }

    public MvnAdModuleProcessor getUserModuleProcessor() {
        return userModuleProcessor;
    }

    public MvnAdModuleProcessor getAdminModuleProcessor() {
        return adminModuleProcessor;
    }

    public MvnAdModuleProcessor getDeliveryModuleProcessor() {
        return deliveryModuleProcessor;
    }
}
