/*
 * Checks the charts that ChartUtils builds from click rows alone. The setup seeds five clicks
 * spread over two zones and several March days. The tests read back the counts in the pie and bar
 * datasets for chosen zone, banner and date filters.
 */
package com.solvirel.mvnad.common;

import static com.solvirel.mvnad.MvnAdTestSupport.*;
import static org.junit.Assert.*;

import com.solvirel.mvnad.enterprise.common.ChartKind;
import com.solvirel.mvnad.enterprise.common.ChartUtils;

import java.util.Locale;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.Before;
import org.junit.Test;

public class ChartUtilsTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        // Banner 1 is clicked in zone 1 on March 1 and 2. Banner 2 is clicked in zone 1 on March
        // 2, and in zone 2 on March 2 and March 9; the last is outside the first week.
        addClick(1, 1, "10.0.0.1", "Firefox", gmt("2026-03-01 08:00:00"));
        addClick(1, 1, "10.0.0.2", "Firefox", gmt("2026-03-02 12:00:00"));
        addClick(2, 1, "10.0.0.3", "Chrome", gmt("2026-03-02 13:00:00"));
        addClick(2, 2, "10.0.0.4", "Chrome", gmt("2026-03-02 14:00:00"));
        addClick(2, 2, "10.0.0.5", "Chrome", gmt("2026-03-09 14:00:00"));
    }

    @Test
    public void pieChartsCountClicksPerValueForTheChosenZoneBannerAndDates() throws Exception {
        // Zone 1, any banner (-1), March 1 to 7: Firefox counts 2 from banner 1 and Chrome counts
        // 1 from banner 2.
        JFreeChart chart = ChartUtils.getChart(Locale.ENGLISH, ChartKind.BROWSER, 1, -1, gmt("2026-03-01 00:00:00"), gmt("2026-03-07 23:59:59.999"));
        PieDataset data = ((PiePlot3D) chart.getPlot()).getDataset();
        assertEquals("Clicks by browser", chart.getTitle().getText());
        assertEquals(2, data.getItemCount());
        assertEquals(2, data.getValue("Firefox").intValue());
        assertEquals(1, data.getValue("Chrome").intValue());

        // Any zone, banner 2, the same week: the March 2 Chrome clicks in zones 1 and 2 count and
        // the March 9 one does not, giving 2.
        chart = ChartUtils.getChart(Locale.ENGLISH, ChartKind.BROWSER, -1, 2, gmt("2026-03-01 00:00:00"), gmt("2026-03-07 23:59:59.999"));
        assertEquals(2, ((PiePlot3D) chart.getPlot()).getDataset().getValue("Chrome").intValue());

        // Without zone, banner or date filters, all five clicks count. addClick writes no
        // resolution, so they all land in one value.
        chart = ChartUtils.getChart(Locale.ENGLISH, ChartKind.SCREEN_RESOLUTION, -1, -1, null, null);
        assertEquals("Clicks by screen resolution", chart.getTitle().getText());
        assertEquals(5, ((PiePlot3D) chart.getPlot()).getDataset().getValue("").intValue());
    }

    @Test
    public void barChartHasOneBarPerDay() throws Exception {
        // March 1 to 3 gives three days, and the test reads day i at row i and column i: 1 click,
        // then 3, then 0 on March 3.
        JFreeChart chart = ChartUtils.getChart(Locale.ENGLISH, ChartKind.RECEIVE_CLICK, -1, -1, gmt("2026-03-01 00:00:00"), gmt("2026-03-03 23:59:59.999"));
        CategoryDataset data = ((CategoryPlot) chart.getPlot()).getDataset();
        assertEquals(3, data.getColumnCount());
        assertEquals(1, data.getValue(0, 0).intValue());
        assertEquals(3, data.getValue(1, 1).intValue());
        assertEquals(0, data.getValue(2, 2).intValue());
    }
}
