package com.solvirel.mvnad;

public class AdModuleUtils {

    private AdModuleUtils() {
    }

    /**
     * Keeps a screen size of the form width x height, such as "1024x768"; anything else is
     * "Unknown".
     */
    public static String getScreenResolution(String screen) {
        if ((screen != null) && screen.matches("\\d{1,5}x\\d{1,5}")) {
            return screen;
        }
        return "Unknown";
    }
}
