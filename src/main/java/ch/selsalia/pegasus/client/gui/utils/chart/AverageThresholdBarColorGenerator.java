/*
 * Picks one of two fixed colors for a bar by comparing its value against a threshold set at
 * construction.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import java.awt.Color;
import java.sql.Date;

public class AverageThresholdBarColorGenerator implements BarColorGenerator {
    private final double threshold;
    private final Color lowColor;
    private final Color highColor;

    public AverageThresholdBarColorGenerator(double threshold, Color lowColor, Color highColor) {
        this.threshold = threshold;
        this.lowColor = lowColor;
        this.highColor = highColor;
    }

    @Override
    public Color getColor(Date date, Double value) {
        if (value == null) {
            return lowColor;
        }
        // The boundary counts as high: with threshold 10, a value of 10 gives highColor and 9.9
        // gives lowColor.
        return value.doubleValue() >= threshold ? highColor : lowColor;
    }
}
