/*
 * Adds scatter chart data access to the axis chart provider contract.
 */
package seldevio;

import chartdata.ScatterData;

public interface ScatterDataProvider extends AxisSeldeVio {

    ScatterData getScatterData();
}
