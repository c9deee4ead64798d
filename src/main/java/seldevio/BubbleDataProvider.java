/*
 * Adds bubble chart data access to the axis chart provider contract.
 */
package seldevio;

public interface BubbleDataProvider extends AxisSeldeVio {

    chartdata.BubbleData getBubbleData();
}
