/*
 * Defines the six chart kinds as int ids paired with English labels, and gives three views of the
 * same six instances: the fixed array, a list copy built when the class loads, and a linear lookup
 * by id. Each instance turns its own id into a localized title by picking a resource key in
 * getLocaleValue. ChartUtils relies on this pairing: it finds a kind with getChartById and calls
 * getLocaleValue on the result to title every chart it builds.
 */
package com.solvirel.mvnad.enterprise.common;

import com.solvirel.mvnad.MVNAdResourceBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class ChartKind {
    /**
     * The ids run 0 through 5 with no gaps; getLocaleValue and ChartUtils.getChart both switch on
     * these constants, so a new kind needs a case in each.
     */
    public static final int BROWSER = 0;

    public static final int OPERATING_SYSTEM = 1;

    public static final int COUNTRY = 2;

    public static final int LANGUAGE = 3;

    public static final int SCREEN_RESOLUTION = 4;

    public static final int RECEIVE_CLICK = 5;

    /**
     * Plain label only; getLocaleValue never reads it and takes titles from the resource bundle
     * instead.
     */
    private String name;

    private int id;

    public ChartKind(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Leaves id at 0, which equals BROWSER, and name at null until the setters run.
     */
    public ChartKind() {
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * The kinds handed out by getChartById and getAvailableCharts are the shared static instances,
     * so calling a setter on one changes it for every later caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Entries are listed in id order, so each index equals its id, though getChartById searches
     * rather than indexes.
     */
    public static final ChartKind charts[] = {
        new ChartKind(BROWSER, "Browser"),
        new ChartKind(OPERATING_SYSTEM, "OS"),
        new ChartKind(COUNTRY, "Country"),
        new ChartKind(LANGUAGE, "Language"),
        new ChartKind(SCREEN_RESOLUTION, "Screen Resolution"),
        new ChartKind(RECEIVE_CLICK, "Receive click")
    };

    public static Collection chartList = null;

    static {
        // Must stay below the charts declaration: static initializers run in text order, and above
        // it charts would still be null here.
        chartList = new ArrayList();
        for (int i = 0; i < charts.length; i++) {
            chartList.add(charts[i]);
        }
    }

    /**
     * Returns the array itself, so writing into it changes what getChartById and later callers
     * see.
     */
    public static ChartKind[] getAvailableCharts() {
        return charts;
    }

    public static Collection getChartList() {
        return chartList;
    }

    /**
     * Returns null for an id outside 0 to 5, for example 6; callers that chain getLocaleValue onto
     * the result must first map such ids to a known one.
     */
    public static ChartKind getChartById(int id) {
        for (int i = 0; i < charts.length; i++) {
            if (charts[i].getId() == id) {
                return charts[i];
            }
        }
        return null;
    }

    /**
     * Any id other than BROWSER through RECEIVE_CLICK throws IllegalArgumentException.
     */
    public String getLocaleValue(Locale locale) {

        switch (id) {
            case BROWSER:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.browser");
            case OPERATING_SYSTEM:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.os");
            case COUNTRY:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.country");
            case LANGUAGE:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.language");
            case SCREEN_RESOLUTION:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.screen_resolution");
            case RECEIVE_CLICK:
                return MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.type.receive_click");
            default:
                throw new IllegalArgumentException("Invalid Chart.");

        }
    }
}
