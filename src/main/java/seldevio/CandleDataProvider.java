/*
 * Adds candle chart data access to the axis chart provider contract.
 */
package seldevio;

public interface CandleDataProvider extends AxisSeldeVio {

    chartdata.CandleData getCandleData();
}
