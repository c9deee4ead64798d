/*
 * Adds bar chart data and bar drawing and highlighting flags to axis charts.
 */
package seldevio;

public interface BarDataProvider extends AxisSeldeVio {

    chartdata.BarData getBarData();
    boolean isDrawValueAboveBarEnabled();
    boolean isHighlightFullBarEnabled();
    boolean isDrawBarShadowEnabled();
}
