package seldevio;

import com.obmeren.qr.whiz.widget.historyprice.charting.components.YAxis;

public interface AxisSeldeVio extends SeldeVio {

    boolean isInverted(YAxis.AxisDependency axis);

    /**
     * Covariant override of SeldeVio.getData: axis charts must return AxisChartData or a
     * subtype.
     */
    chartdata.AxisChartData getData();

    chartutils.AxisTransformer getTransformer(YAxis.AxisDependency axis);

    /** returns the lowest x-index (value on the x-axis) that is still visible on the chart. */
    float getLowestVisibleX();

    /** returns the highest x-index (value on the x-axis) that is still visible on the chart. */
    float getHighestVisibleX();
}
