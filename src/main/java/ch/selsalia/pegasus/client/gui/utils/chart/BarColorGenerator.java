/*
 * Chooses a fill color for one bar from its date and value.
 */
package ch.selsalia.pegasus.client.gui.utils.chart;

import java.awt.Color;
import java.sql.Date;

public interface BarColorGenerator {
    Color getColor(Date xValue, Double yValue);
}
