/*
 * Shows one hour of one day as a row of the radar and holds that hour's flight widgets in sorted
 * order, ignoring blank flight codes and duplicate flight and leg pairs. The inner Layout places
 * each widget from left to right by the minute of its operation time and pushes it down until it
 * clears the widgets already placed; preferredLayoutSize runs the same placement to get the row
 * height. paint fills the row background, draws the column lines from the widths set by setWidths,
 * writes the hour, weekday and date in the first column, and then paints the widgets over that.
 * getNext and getPrevious step through the sorted list for keyboard navigation, and setWidths must
 * be called before layout because getColumnWidth reads the widths array.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RadarPanelHour extends DefaultPanel implements Comparable<RadarPanelHour> {

    private static final long serialVersionUID = 1L;

    /**
     * Kept sorted by the widgets' own ordering after each add, which sets both the layout order
     * and the navigation order.
     */
    private final List<RadarFlightWidget> flights = new ArrayList<RadarFlightWidget>();

    /**
     * Painted in red over the background when set.
     */
    private Area currentCollisionArea;

    /**
     * Painted as a faint translucent green over the background when set.
     */
    private Area preferredCollision;

    private int selectedHour;

    private Date selectedDay;

    /**
     * Chooses the even-row background colour when true and the odd-row colour when false, which
     * gives alternating row stripes.
     */
    private boolean useTiger;

    private int[] widths;

    private final Color rowEvenColor;

    private final Color rowOddColor;

    private final Color lineColor;
    private final Color fontColor;

    private final Font font;

    /**
     * Top offset of the first widget in the row.
     */
    private final int firstHborder = 1;

    /**
     * Negative, so each step down is 5 pixels less than a widget's height and stacked widgets
     * overlap vertically by 5 pixels.
     */
    private final int hborder = -5;

    private final int vborder = 0;

    private RadarContentPane panel;

    /**
     * Creates a new panel for a flightSlot
     *
     * @param panel
     */
    public RadarPanelHour(final RadarContentPane panel) {
        this.panel = panel;
        this.rowEvenColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "table_row_color_even"));
        this.rowOddColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "table_row_color_odd"));
        this.lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "leg_table_line_color"));
        this.fontColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        this.font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")).deriveFont(Font.BOLD);
        this.setLayout(new Layout());
    }

    /**
     * Blank or null flight codes are ignored. A flight whose value equals an existing widget's
     * value with an equal leg is also ignored, so the same leg is never shown twice. A new widget
     * is added to the list, the list is re-sorted, and the widget is added to the container and
     * faded in.
     */
    public void addFlight(final Node<FlightLight> flight, final FlightLegComplete leg, final Timestamp flightDate,
            final String flightCode, final boolean isOutbound) {
        if (flightCode == null || flightCode.trim().isEmpty()) {
            return;
        }
        for (final RadarFlightWidget w : this.flights) {
            if (w.getNode().getValue().equals(flight.getValue()) && w.getLeg().equals(leg)) {
                return;
            }
        }
        final RadarFlightWidget widget = new RadarFlightWidget(flight, leg, flightDate, flightCode, isOutbound, this);
        this.flights.add(widget);
        Collections.sort(this.flights);
        this.add(widget);
        widget.fadeIn();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // The loop runs over a clone, so it is not disturbed if killing a widget changes flights;
        // the cast holds because flights is always created as an ArrayList.
        final List<RadarFlightWidget> copyList = (List<RadarFlightWidget>) ((ArrayList<RadarFlightWidget>) this.flights)
                .clone();
        for (final RadarFlightWidget w : copyList) {
            w.kill();
        }
        this.flights.clear();
    }

    /**
     * The row offers no focus components of its own.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        // Nothing to do
    }

    @Override
    public void requestFocusInWindowNow() {
        // Nothing to do
    }

    public void setWidths(final int[] widths) {
        this.widths = widths;
    }

    public void setHour(final int i) {
        this.selectedHour = i;
    }

    public void setDate(final Date d) {
        this.selectedDay = d;
    }

    public Date getDate() {
        return this.selectedDay;
    }

    @Override
    public int compareTo(final RadarPanelHour o) {
        // This compares the day in milliseconds plus the hour as a small offset. Only the sign of
        // the long difference is returned.
        final long diff = (this.selectedDay.getTime() + this.selectedHour) - (o.selectedDay.getTime() + o.selectedHour);
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

    public int getHour() {
        return this.selectedHour;
    }

    @Override
    public void paint(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, this.getFader());
        // With useTiger set, the row takes the even colour; RadarContentPane is expected to
        // alternate it between rows.
        if (this.useTiger) {
            g2.setColor(this.rowEvenColor);
        }
        else {
            g2.setColor(this.rowOddColor);
        }
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.currentCollisionArea != null) {
            g2.setColor(Color.red);
            g2.fill(this.currentCollisionArea);
        }
        if (this.preferredCollision != null) {
            g2.setColor(new Color(0, 255, 0, 12));
            g2.fill(this.preferredCollision);
        }
        // Each vertical line is drawn at the running sum of the widths. For {100, 99, 99, ...} the
        // lines fall at x = 100, 199, 298, and so on.
        if (this.widths != null) {
            g2.setColor(this.lineColor);
            int cx = 0;
            for (int i = 0; i < this.widths.length; i++) {
                cx += this.widths[i];
                g2.drawLine(cx, 0, cx, this.getHeight());
            }
        }
        g2.setFont(this.font);
        g2.setColor(this.fontColor);
        // Single-digit hours get a leading zero, so hour 7 prints as "07:00" and 14 as "14:00".
        String t = "" + this.selectedHour;
        if (t.length() == 1) {
            t = "0" + t;
        }
        t = t + ":00";
        g2.drawString(t, 5, 20);

        if (this.selectedDay != null) {
            g2.setFont(this.font);
            final Calendar c = TimeUtil.createCalendar();
            c.setTimeInMillis(this.selectedDay.getTime());
            // The weekday is taken from the calendar in TimeUtil's setup and written in English in
            // a smaller italic font. An unmatched value leaves the text empty.
            final int d = c.get(Calendar.DAY_OF_WEEK);
            t = "";
            switch (d) {
                case Calendar.MONDAY:
                    t = "Monday";
                    break;
                case Calendar.TUESDAY:
                    t = "Tuesday";
                    break;
                case Calendar.WEDNESDAY:
                    t = "Wednesday";
                    break;
                case Calendar.THURSDAY:
                    t = "Thursday";
                    break;
                case Calendar.FRIDAY:
                    t = "Friday";
                    break;
                case Calendar.SATURDAY:
                    t = "Saturday";
                    break;
                case Calendar.SUNDAY:
                    t = "Sunday";
                    break;
                default:
                    break;
            }
            g2.setFont(g2.getFont().deriveFont(Font.ITALIC, 10));
            g2.drawString(t, 5, 35);

            final DateConverter cc = ConverterRegistry.getConverter(DateConverter.class);
            t = cc.convert(this.selectedDay, null);
            g2.drawString(t, 5, 50);
        }

        // Children are painted last, so the flight widgets sit on top of the background, lines and
        // labels.
        this.paintChildren(g2);
    }

    /**
     * Every widget whose flight value equals the given one is faded out and dropped through the
     * iterator, which allows removal while iterating. The return value is false whether or not
     * anything was removed.
     */
    public boolean tryToRemoveFlight(final Node<FlightLight> flight) {
        final Iterator<RadarFlightWidget> it = this.flights.iterator();
        while (it.hasNext()) {
            final RadarFlightWidget rfw = it.next();
            if (rfw.getNode().getValue().equals(flight.getValue())) {
                rfw.fadeOut(true);
                it.remove();
            }
        }
        return false;
    }

    public void setTiger(final boolean tiger) {
        this.useTiger = tiger;
    }

    private class Layout extends DefaultLayout {

        /**
         * Runs the same placement as layoutContainer but only builds the occupied area. Its height
         * is raised to at least 50 and 10 more pixels are added, so an empty row reports 0 by 60.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final Calendar cal = TimeUtil.createCalendar();
            final Area collisionDetection = new Area();
            for (final RadarFlightWidget rfw : RadarPanelHour.this.flights) {
                final Timestamp t = rfw.getOperationTime();
                cal.setTimeInMillis(t.getTime());
                final int m = cal.get(Calendar.MINUTE);
                final int startOffSet = RadarPanelHour.this.getColumnWidth(0);
                // w is the free span for a widget's left edge: the row width minus the first
                // column and the widget's own width. For a 700-pixel row, a 100-pixel first column
                // and a 100-pixel widget, w = 500, so minute 30 gives x = 100 + 250 = 350 and
                // minute 59 gives 100 + 491 = 591, keeping the right edge inside the row.
                final int w = (int) (parent.getWidth() - (rfw.getPreferredSize().getWidth() + startOffSet));
                int x = (int) (w * (double) m / 60);
                x += startOffSet;
                int y = RadarPanelHour.this.firstHborder;
                final int h = (int) rfw.getPreferredSize().getHeight();
                // The probe rectangle is w wide from x, not the widget's width, so any widget
                // already placed in that span moves this one down another row step.
                while (collisionDetection.intersects(x, y, w, h)) {
                    y += h + RadarPanelHour.this.hborder;
                }
                // The recorded rectangle is 5 pixels narrower and shorter than the widget, which
                // lets neighbours touch or overlap slightly without counting as a collision.
                collisionDetection.add(new Area(new Rectangle(x, y,
                        (int) (rfw.getPreferredSize().getWidth() + RadarPanelHour.this.hborder), h
                                + RadarPanelHour.this.hborder)));
            }
            final Dimension d = collisionDetection.getBounds().getSize();
            if (d.height < 50) {
                d.height = 50;
            }
            d.height += 5 * 2;
            return new Dimension(d);
        }

        /**
         * Widgets are placed in list order, so earlier widgets in the sorted order take the higher
         * positions. Each widget is sized to its preferred size before its area is recorded.
         */
        @Override
        public void layoutContainer(final Container parent) {
            final Calendar cal = TimeUtil.createCalendar();
            final Area collisionDetection = new Area();
            for (final RadarFlightWidget rfw : RadarPanelHour.this.flights) {
                final Timestamp t = rfw.getOperationTime();
                cal.setTimeInMillis(t.getTime());
                final int m = cal.get(Calendar.MINUTE);
                final int startOffSet = RadarPanelHour.this.getColumnWidth(0);
                final int w = (int) (parent.getWidth() - (rfw.getPreferredSize().getWidth() + startOffSet));
                int x = (int) (w * (double) m / 60);
                x += startOffSet;
                int y = RadarPanelHour.this.firstHborder;
                final int h = (int) rfw.getPreferredSize().getHeight();
                while (collisionDetection.intersects(x, y, w, h)) {
                    y += h + RadarPanelHour.this.hborder;
                }
                rfw.setLocation(x, y);
                rfw.setSize(rfw.getPreferredSize());
                collisionDetection.add(new Area(new Rectangle(x, y, rfw.getWidth() + RadarPanelHour.this.hborder, h
                        + RadarPanelHour.this.hborder)));
            }
        }
    }

    /**
     * Returns the width of the given column, so column 0 gives the 100-pixel first column. It
     * returns 0 when the index is out of range, and fails if setWidths has not been called yet.
     */
    private int getColumnWidth(final int column) {
        for (int i = 0; i < this.widths.length; i++) {
            if (i == column) {
                return this.widths[i];
            }
        }
        return 0;
    }

    /**
     * Removes the widget from the list only; the component stays in the container.
     */
    public void removeFromList(final RadarFlightWidget radarFlightWidget) {
        this.flights.remove(radarFlightWidget);
    }

    /**
     * @return the panel
     */
    public RadarContentPane getRadarPanel() {
        return this.panel;
    }

    /**
     * A null or unknown selection returns the first widget. Otherwise the following widget is
     * returned, or null after the last one. An empty list gives null, because indexOf yields -1
     * and the next index 0 is not below the size 0.
     */
    public RadarFlightWidget getNext(final RadarFlightWidget selectedWidget) {
        if (selectedWidget == null && !this.flights.isEmpty()) {
            return this.flights.get(0);
        }
        if (!this.flights.contains(selectedWidget) && !this.flights.isEmpty()) {
            return this.flights.get(0);
        }
        int i = this.flights.indexOf(selectedWidget);
        i++;
        if (i < this.flights.size()) {
            return this.flights.get(i);
        }
        return null;
    }

    /**
     * A null or unknown selection returns the last widget. Otherwise the preceding widget is
     * returned, or null before the first one. An empty list gives null, since -1 - 1 is negative.
     */
    public RadarFlightWidget getPrevious(final RadarFlightWidget selectedWidget) {
        if (selectedWidget == null && !this.flights.isEmpty()) {
            return this.flights.get(this.flights.size() - 1);
        }
        if (!this.flights.contains(selectedWidget) && !this.flights.isEmpty()) {
            return this.flights.get(this.flights.size() - 1);
        }
        int i = this.flights.indexOf(selectedWidget);
        i--;
        if (i >= 0) {
            return this.flights.get(i);
        }
        return null;
    }

    /**
     * Returns a new list of the flights' values in the sorted widget order; changing it does not
     * change this row.
     */
    public List<FlightLight> getFlights() {
        final ArrayList<FlightLight> ret = new ArrayList<FlightLight>();
        for (final RadarFlightWidget widget : this.flights) {
            ret.add(widget.getNode().getValue());
        }
        return ret;
    }
}
