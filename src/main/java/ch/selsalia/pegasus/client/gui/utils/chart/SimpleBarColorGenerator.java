/*
 * Gives every bar the same color fixed at construction, ignoring date and value; BarChartPanel
 * uses it when no generator is passed.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import java.awt.Color;
import java.sql.Date;

public class SimpleBarColorGenerator implements BarColorGenerator {
    private final Color color;

    public SimpleBarColorGenerator(Color color) {
        this.color = color;
    }

    @Override
    public Color getColor(Date xValue, Double yValue) {
        return this.color;
    }
}
