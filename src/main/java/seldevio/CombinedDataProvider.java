/*
 * One provider giving line, bar, bubble, candle and scatter chart access.
 */
package seldevio;

import chartdata.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider,CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();
}
