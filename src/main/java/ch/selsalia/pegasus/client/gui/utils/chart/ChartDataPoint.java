/*
 * Pairs a date on the x axis with the values drawn side by side for it.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ChartDataPoint {
    private final Date xValue;
    private final List<BarValueWrapper> barValues;

    public ChartDataPoint(Date xValue, List<BarValueWrapper> barValues) {
        this.xValue = xValue;
        // Copies the given list so later caller changes do not reach the point; null becomes an
        // empty list.
        this.barValues = barValues == null ? new ArrayList<BarValueWrapper>() : new ArrayList<BarValueWrapper>(barValues);
    }

    public ChartDataPoint(Date xValue, Double yValue) {
        this.xValue = xValue;
        this.barValues = new ArrayList<BarValueWrapper>();
        // A null y value gives a point with no bars.
        if (yValue != null) {
            this.barValues.add(new BarValueWrapper(yValue));
        }
    }

    public Date getXValue() {
        return this.xValue;
    }

    /**
     * Returns the internal list itself, so edits through it change the point.
     */
    public List<BarValueWrapper> getBarValues() {
        return this.barValues;
    }
}
