/*
 * Builds JFreeChart charts from the banner and zone click log. getChart dispatches on the chart
 * id: the five attribute kinds get a 3D pie with one slice per distinct value of a click-log
 * column, RECEIVE_CLICK gets a 3D bar chart with one bar per day, and any other id falls through
 * to the pie path. Both builders read counts from the click-log DAO held by DAOFactoryAdEnterprise
 * and take their title from ChartKind.getChartById(...).getLocaleValue. Database failures
 * propagate to the caller as DatabaseException.
 */
package com.solvirel.mvnad.enterprise.common;

import com.solvirel.mvnad.MVNAdResourceBundle;
import com.solvirel.mvnad.enterprise.db.DAOFactoryAdEnterprise;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import net.myvietnam.mvncore.exception.DatabaseException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

public class ChartUtils {
    /**
     * Only static members are used, so no instances are created.
     */
    private ChartUtils() {
    }

    public static final int DAYS_IN_WEEK = 7;

    public static JFreeChart getChart(Locale locale, int chartID, int zoneID, int bannerID, Timestamp startDate, Timestamp endDate) throws DatabaseException, IllegalArgumentException {
        switch (chartID) {
            case ChartKind.BROWSER:
            case ChartKind.COUNTRY:
            case ChartKind.LANGUAGE:
            case ChartKind.OPERATING_SYSTEM:
            case ChartKind.SCREEN_RESOLUTION:
                return getPieChart3D(locale, chartID, zoneID, bannerID, startDate, endDate);

            case ChartKind.RECEIVE_CLICK:
                return getBarChart3D(locale, chartID, zoneID, bannerID, startDate, endDate);

            // An unknown id goes to the pie builder, which swaps it for BROWSER, so it yields a
            // browser pie rather than an exception.
            default:
                return getPieChart3D(locale, chartID, zoneID, bannerID, startDate, endDate);
        }
    }

    public static JFreeChart getPieChart3D(Locale locale, int chartID, int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException, IllegalArgumentException
    {
        // Column name handed to the DAO grouping query. Ids with no column of their own fall back
        // to the browser column and title.
        String columnView = "";
        if (chartID == ChartKind.BROWSER) {
            columnView = "ClickLogBrowser";
        } else if (chartID == ChartKind.OPERATING_SYSTEM) {
            columnView = "ClickLogOS";
        } else if (chartID == ChartKind.COUNTRY) {
            columnView = "ClickLogCountry";
        } else if (chartID == ChartKind.LANGUAGE) {
            columnView = "ClickLogLanguage";
        } else if (chartID == ChartKind.SCREEN_RESOLUTION) {
            columnView = "ClickLogScreenResolution";
        } else {
            //default
            columnView = "ClickLogBrowser";
            // Without this reassignment the title lookup below would get null from getChartById
            // for the unknown id and throw a NullPointerException.
            chartID = ChartKind.BROWSER;
        }


        DefaultPieDataset dataSet = new DefaultPieDataset();

        // Keys are the distinct column values and values are their counts; the casts below require
        // String keys and Integer values.
        Map map = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().getClickCount(columnView, zoneID, bannerID, startDate, endDate);
        Collection beans = map.keySet();

        Iterator iter = beans.iterator();
        while (iter.hasNext()) {
            String field = (String) iter.next();
            int clickCount = ((Integer) map.get(field)).intValue();
            // Each key becomes one slice. An empty map gives a pie with no slices, not an error.
            dataSet.setValue(field, clickCount);
        }

        String title = ChartKind.getChartById(chartID).getLocaleValue(locale);
        // The three booleans ask JFreeChart for a legend, tooltips and no URLs.
        JFreeChart chart = ChartFactory.createPieChart3D(
            title, // chart title
            dataSet, // data
            true, // include legend
            true,
            false
        );

        PiePlot3D plot = (PiePlot3D) chart.getPlot();
        // Alpha 0.6 makes the slices partly transparent.
        plot.setForegroundAlpha(0.6f);

        return chart;
    }

    public static JFreeChart getBarChart3D(Locale locale, int chartID, int zoneID, int bannerID, Timestamp startDate, Timestamp endDate)
        throws DatabaseException, IllegalArgumentException
    {
        // Both timestamps must be non-null; calling getTime on null throws a NullPointerException
        // before any query runs.
        long startByLong = startDate.getTime();
        long endByLong = endDate.getTime();
        Timestamp startTMP    = null;
        Timestamp endTMP      = null;

        //Dataset
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        DateFormat sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);

        int clickCount = 0;
        String sStartTime = null;
        // one bar per day from startDate to endDate
        while (startByLong <= endByLong) {
            // Each window is 86,400,000 ms, which fits in an int, measured from the start's exact
            // time of day, not from midnight. Start 10:00 on day 1 with end 09:00 on day 3 gives
            // windows from 10:00 day 1 and from 10:00 day 2, then 10:00 day 3 passes the end, so
            // the chart has 2 bars. Equal start and end give 1 bar, and a start after the end
            // gives none.
            endTMP = new Timestamp(startByLong + 1000 * 60 * 60 * 24);
            startTMP = new Timestamp(startByLong);
            // One DAO query runs per day, so long ranges cost one round trip per bar.
            clickCount = DAOFactoryAdEnterprise.getBannerZoneClickLogDAO().getClickCount(zoneID, bannerID, startTMP, endTMP);
            sStartTime = sdf.format(new Date(startByLong));
            // The date label is both the row key and the column key, so JFreeChart treats each bar
            // as its own series, colouring it separately and listing it in the legend.
            dataset.addValue(new Long(clickCount), sStartTime, sStartTime);
            startByLong += 1000 * 60 * 60 * 24;
        }

        String title = ChartKind.getChartById(chartID).getLocaleValue(locale);
        // Passed to createBarChart3D as the category (date) axis label, with columnName as the
        // value axis label.
        String rowName = MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.row_name.date");
        String columnName = MVNAdResourceBundle.getString(locale, "mvnad.admin.viewchart.column_name.click_count");

        JFreeChart chart = ChartFactory.createBarChart3D(
            title,
            rowName,
            columnName,
            dataset,
            PlotOrientation.VERTICAL,
            true,
            true,
            false
        );

        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setForegroundAlpha(0.6f);

        return chart;
    }
}
