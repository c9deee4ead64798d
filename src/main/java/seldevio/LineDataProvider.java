/*
 * Adds line chart data access to the axis chart provider contract.
 */
package seldevio;

import chartdata.LineData;

/**
 * Line chart interface
 */
public interface LineDataProvider extends AxisSeldeVio {

    LineData getLineData();
}
