// Replacement for the mvncore utility library (not available): holds the application's shared commonj TimerManager.
package net.myvietnam.mvncore.util;

import commonj.timers.TimerManager;

public final class CommonjTimerUtil {

    private static final CommonjTimerUtil INSTANCE = new CommonjTimerUtil();

    private final TimerManager timerManager = new CommonjTimerManager();

    private CommonjTimerUtil() {
    }

    public static CommonjTimerUtil getInstance() {
        return INSTANCE;
    }

    public TimerManager getTimerManager() {
        return timerManager;
    }
}
