/*
 * Holds one bar's value with optional tooltip text and color; a null color lets the chart's
 * generator choose, and a null value is drawn as 0.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import java.awt.Color;

public class BarValueWrapper {
    private final Double value;
    private final String toolTip;
    private final Color barColor;

    public BarValueWrapper(Double value, String toolTip, Color barColor) {
        this.value = value;
        this.toolTip = toolTip;
        this.barColor = barColor;
    }

    public BarValueWrapper(Double value) {
        this(value, null, null);
    }

    public Double getValue() {
        return this.value;
    }

    public String getToolTip() {
        return this.toolTip;
    }

    public Color getBarColor() {
        return this.barColor;
    }
}
