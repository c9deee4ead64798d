package seldevio;

/**
 * Interface that provides information about the data contained in the View.
 */
public interface SeldeVio {

    /**
     * Base contract for all chart data providers. Subinterfaces narrow getData or add typed data
     * getters.
     */
    chartdata.ChartData getData();

    /** returns the minimum y-value of the chart regarding all datasets. */
    float getYChartMin();

    /** returns the maximum y-value the chart can display with all datasets. */
    float getYChartMax();

    /** returns the maximum distance in screen dp a touch can be away from an entry to cause it to get highlighted. */
    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
