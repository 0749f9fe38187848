/*
 * Shows a scrolling timetable of flights as a vertical stack of hour rows covering a chosen hour
 * span on each of a number of days. setFlightRange rebuilds the rows, then the flight list node's
 * child events place each flight into the row whose calendar day and hour match its time, and
 * remove it again. Mouse clicks and moveForward/moveBackward drive one selected flight widget,
 * kept together with its row and reported to the owning RadarPanel. The nested layout stacks rows
 * top to bottom and positions the selected widget's buttons around its centre.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class RadarContentPane extends DefaultPanel implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Hour rows, in the order given by Collections.sort after each rebuild; navigation, layout and
     * flight placement all walk this list.
     */
    private List<RadarPanelHour> ranges = new ArrayList<RadarPanelHour>();

    private Node<List<FlightLight>> node;

    private Time startTime;

    private Time endTime;

    private Date currentDate;

    private int days2Show;

    /**
     * Column widths shared by every row; kept here so rows created later in setFlightRange get the
     * same array.
     */
    private int[] widths;

    private RadarPanel panel;

    /**
     * Selected widget and the row holding it; selectFlight always sets both together.
     */
    private RadarFlightWidget selectedWidget;

    private RadarPanelHour selectedHour;

    public RadarContentPane( RadarPanel panel, Node<List<FlightLight>> node ) {

        this.setFocusable( false );
        this.addMouseListener( new MouseListener() {

            @Override
            public void mouseReleased( MouseEvent e ) {
            }

            @Override
            public void mousePressed( MouseEvent e ) {
            }

            @Override
            public void mouseExited( MouseEvent e ) {
            }

            @Override
            public void mouseEntered( MouseEvent e ) {
            }

            @Override
            public void mouseClicked( MouseEvent e ) {

                // A click that reaches the pane itself and not a flight widget clears the
                // selection.
                selectFlight( null, null, 0, 0 );

            }
        } );
        this.panel = panel;
        this.setLayout( new Layout() );
        this.node = node;
        Color c = AttributesConverter.getColor4String( LafLoader.getLafLoader().getAttribute(
                "inner_table_panel_background_color" ) );
        this.setBackground( c );
        // Registered last, so a child event cannot reach the pane before its layout and fields are
        // set.
        this.node.addNodeListener( this );
    }

    public RadarFlightWidget getSelectedFlight() {

        return this.selectedWidget;
    }

    public RadarPanel getRadarPanel() {

        return this.panel;
    }

    /**
     * Unselects the previous widget, stores the new widget and row, and tells the RadarPanel even
     * when flight is null. The old row is repainted only when the selection moves to a different
     * row. x and y are passed to the new widget's setSelected.
     */
    protected void selectFlight( RadarFlightWidget flight, RadarPanelHour hour, int x, int y ) {

        RadarFlightWidget old = this.selectedWidget;
        RadarPanelHour oldHour = this.selectedHour;
        if ( this.selectedWidget != null ) {
            this.selectedWidget.setSelected( false, 0, 0 );
        }
        this.selectedWidget = flight;
        this.selectedHour = hour;
        if ( old != null && oldHour != this.selectedHour ) {
            oldHour.repaint( 0x00000020 );
        }
        this.panel.selectNode( this.selectedWidget );
        if ( this.selectedWidget != null ) {
            this.selectedWidget.setSelected( true, x, y );
        }

    }

    @Override
    public void paint( Graphics g ) {

        Graphics2D g2 = ( Graphics2D ) g;
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        // The fader alpha is set before the background fill and the children, so both fade
        // together; the whole area is filled here directly.
        DrawToolkit.setAlphaComposite( g2, this.getFader() );
        g2.setColor( this.getBackground() );
        g2.fillRect( 0, 0, getWidth(), getHeight() );
        this.paintChildren( g2 );
    }

    public void setFlightRange( Time start, Time end, Date startDate, int days ) {

        // Nothing is rebuilt when all four arguments are non-null and equal, by millisecond value,
        // to the current range and the day count is unchanged.
        if ( this.currentDate != null && startDate != null && start != null && end != null && this.startTime != null
                && this.endTime != null && start.getTime() == this.startTime.getTime()
                && end.getTime() == this.endTime.getTime() && this.currentDate.getTime() == startDate.getTime()
                && this.days2Show == days ) {
            return;
        }

        // Every existing row and widget is discarded, so flights must be placed again afterwards.
        this.removeAll();
        this.ranges.clear();

        // The hour span comes from start and end; a null argument keeps the current field, which
        // gets a default only the first time.
        if ( start != null ) {
            this.startTime = start;
        } else if ( this.startTime == null ) {
            this.startTime = new Time( 0, 0, 0 );
        }

        if ( end != null ) {
            this.endTime = end;
        } else if ( this.endTime == null ) {
            this.endTime = new Time( 23, 0, 0 );
        }

        // currentDate is the window start that the timestamp insertFlight compares flight times
        // against.
        this.currentDate = new PeriodComplete( startDate, startDate ).getStartDate();
        this.days2Show = days;
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis( this.startTime.getTime() );
        int s = c.get( Calendar.HOUR_OF_DAY );
        c.setTimeInMillis( this.endTime.getTime() );
        // The end hour is inclusive. For example start 06:00, end 08:00 and days 2 give s 6 and e
        // 9, so hours 6, 7 and 8 on each day: six rows.
        int e = c.get( Calendar.HOUR_OF_DAY ) + 1;
        for ( int j = 0; j < this.days2Show; j++ ) {
            // Day j starts j times 24 hours after startDate, or after the current time when
            // startDate is null.
            Date cd = new Date( ( startDate != null ? startDate.getTime() : System.currentTimeMillis() ) + j * 86400000L );
            for ( int i = s; i < e; i++ ) {
                RadarPanelHour rph = new RadarPanelHour( this );
                rph.setWidths( this.widths );
                rph.setHour( i );
                rph.setDate( cd );
                // Rows with an even hour are flagged, alternating across the span.
                rph.setTiger( i % 2 == 0 );
                this.ranges.add( rph );
                this.add( rph );
            }
        }
        Collections.sort( this.ranges );
        if ( this.node != null ) {
            // Runs only after the new rows exist, because childAdded can place a flight only into
            // a row already in ranges.
            this.node.getAllChildAddEvents( this );
        }
        this.revalidate();
    }

    /**
     * Chooses the time and code shown for one leg and whether it counts as outbound. A leg
     * departing from the day stop or night stop is outbound. A leg arriving at one of them is not
     * shown at all. Otherwise a leg is outbound only when it departs from the home base.
     */
    private void insertFlight( Node<FlightLight> flight, FlightLegComplete leg, boolean isFirst, boolean isLast ) {

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class ).getValue();
        boolean isOutbound = leg.getDepartureAirport().equals( settings.getHomeBase() );
        if ( leg.getDepartureAirport().equals( settings.getDayStop() )
                || leg.getDepartureAirport().equals( settings.getNightStop() ) ) {
            isOutbound = true;
        } else if ( leg.getArrivalAirport().equals( settings.getDayStop() )
                || leg.getArrivalAirport().equals( settings.getNightStop() ) ) {
            isOutbound = false;
            return;
        }
        // A one-leg flight is both first and last, and the first-leg branch handles it. Both
        // branches use the flight's real departure time and outbound code for outbound legs, or
        // its real arrival time and inbound code for inbound legs.
        if ( isFirst ) {
            if ( isOutbound ) {
                this.insertFlight( flight, leg, ( flight.getValue() ).getRealstd(), ( flight.getValue() )
                        .getOutboundCode(), isOutbound );
            } else {
                this.insertFlight( flight, leg, ( flight.getValue() ).getRealsta(),
                        ( flight.getValue() ).getInboundCode(), isOutbound );
            }
        } else if ( isLast ) {
            if ( isOutbound ) {
                this.insertFlight( flight, leg, ( flight.getValue() ).getRealstd(), ( flight.getValue() )
                        .getOutboundCode(), isOutbound );
            } else {
                this.insertFlight( flight, leg, ( flight.getValue() ).getRealsta(),
                        ( flight.getValue() ).getInboundCode(), isOutbound );
            }
        } else {
            // A middle leg is timed as the calendar date of the flight's real departure plus the
            // hours and minutes of the leg's flight time, labelled with the leg's flight number. A
            // leg without a flight time is skipped.
            java.util.Date nt = CalendarUtil.getDateWithoutTime( ( flight.getValue() ).getRealstd().getTime(), true );
            if ( leg.getFlightTime() != null ) {
                long time = CalendarUtil.getHourAndMinutes( leg.getFlightTime() );
                nt.setTime( nt.getTime() + time );
                Timestamp ts = new Timestamp( nt.getTime() );
                this.insertFlight( flight, leg, ts, leg.getFlightNo(), isOutbound );
            }
        }
    }

    /**
     * Only legs that arrive at or depart from the home base are inserted. count is the leg's index
     * in the full leg list, so first and last refer to the whole flight and not to the filtered
     * legs.
     */
    private void addFlight( Node<FlightLight> flight ) {

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class ).getValue();
        int count = 0;
        for ( FlightLegComplete leg : ( flight.getValue() ).getLegs() ) {
            if ( settings.getHomeBase().equals( leg.getArrivalAirport() )
                    || settings.getHomeBase().equals( leg.getDepartureAirport() ) ) {
                this.insertFlight( flight, leg, count == 0, count == ( flight.getValue() ).getLegs().size() - 1 );
            }
            count++;
        }
    }

    private void removeFlight( Node<FlightLight> flight ) {

        // Stops at the first row that reports it removed the flight.
        for ( RadarPanelHour rph : this.ranges ) {
            if ( rph.tryToRemoveFlight( flight ) ) {
                return;
            }
        }
    }

    private void insertFlight( Node<FlightLight> flight, FlightLegComplete leg, Timestamp flightDate, String flightCode,
            boolean isOutbound ) {

        long rangeStart = this.currentDate.getTime();
        // The window runs from currentDate for days2Show times 24 hours, and both ends count as
        // inside it; for two days that is 172800000 ms after the start.
        long rangeEnd = rangeStart + ( 86400000L * this.days2Show );
        if ( rangeStart <= flightDate.getTime() && rangeEnd >= flightDate.getTime() ) {
            Calendar c = TimeUtil.createCalendar();
            c.setTimeInMillis( flightDate.getTime() );
            int dayOfMonth1 = c.get( Calendar.DAY_OF_MONTH );
            int year1 = c.get( Calendar.YEAR );
            int month1 = c.get( Calendar.MONTH );
            int hour = c.get( Calendar.HOUR_OF_DAY );
            for ( RadarPanelHour h : this.ranges ) {
                c.setTimeInMillis( h.getDate().getTime() );
                int dayOfMonth2 = c.get( Calendar.DAY_OF_MONTH );
                int year2 = c.get( Calendar.YEAR );
                int month2 = c.get( Calendar.MONTH );
                // A flight goes to the first row whose hour and calendar day match. A time inside
                // the window but outside the row hour span finds no row, and the flight is not
                // shown.
                if ( h.getHour() == hour && dayOfMonth1 == dayOfMonth2 && year1 == year2 && month1 == month2 ) {
                    h.addFlight( flight, leg, flightDate, flightCode, isOutbound );
                    return;
                }
            }
        }
    }

    @Override
    public List<Component> getFocusComponents() {

        // Returns null instead of a list.
        return null;
    }

    @Override
    public void setVisibleContainer( VisibleContainer pane ) {
    }

    public void setColumnWidths( int widths[] ) {

        // Stored for rows created later and pushed to each existing row now.
        this.widths = widths;
        for ( RadarPanelHour r : this.ranges ) {
            r.setWidths( widths );
        }
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize( Container parent ) {

            int cy = 0;
            for ( RadarPanelHour r : RadarContentPane.this.ranges ) {
                cy += r.getPreferredSize().getHeight();
            }
            // Width 0 leaves the width to the parent. Height is the sum of every row's preferred
            // height.
            return new Dimension( 0, cy );
        }

        @Override
        public void layoutContainer( Container parent ) {

            int cy = 0;
            for ( RadarPanelHour r : RadarContentPane.this.ranges ) {
                r.setLocation( 0, cy );
                // Each row spans the full pane width at its own preferred height, directly below
                // the previous row.
                r.setSize( parent.getWidth(), ( int ) r.getPreferredSize().getHeight() );
                cy += r.getHeight();
            }
            if ( RadarContentPane.this.selectedWidget != null ) {
                // The widget's centre in pane coordinates is its own position plus its parent
                // row's position plus half its size. For example a 40 by 20 widget at (10, 5) in a
                // row at (0, 120) gives (30, 135).
                int sx = RadarContentPane.this.selectedWidget.getX() + RadarContentPane.this.selectedWidget.getParent().getX();
                int sy = RadarContentPane.this.selectedWidget.getY() + RadarContentPane.this.selectedWidget.getParent().getY();
                sx += RadarContentPane.this.selectedWidget.getWidth() / 2;
                sy += RadarContentPane.this.selectedWidget.getHeight() / 2;
                RadarContentPane.this.selectedWidget.layoutButtons( parent, sx, sy );
            }
        }
    }

    @Override
    public void valueChanged( Node<?> node ) {
    }

    @Override
    public void childAdded( Node<?> source, Node<?> child ) {

        // Unchecked cast: every child of the node is taken to hold a FlightLight. Adding a flight
        // may change row heights, so the RadarPanel and this pane are both revalidated.
        this.addFlight( ( Node<FlightLight> ) child );
        this.panel.revalidatePane();
        this.revalidate();
    }

    @Override
    public void childRemoved( Node<?> source, Node<?> child ) {

        this.removeFlight( ( Node<FlightLight> ) child );
        this.panel.revalidatePane();
        this.revalidate();
    }

    @Override
    public boolean isSwingOnly() {

        return true;
    }

    @Override
    public void childrenAdded( Node<?> source, Node<?>... nodes ) {
    }

    /**
     * Starts in the selected row, or in the first row when none is selected, and asks each row in
     * turn for the widget before the current one. With nothing selected the first row has no
     * previous row, so only that row is searched.
     */
    public void moveBackward() {

        RadarFlightWidget cw = this.selectedWidget;
        RadarPanelHour ch = null;
        if ( this.selectedHour != null ) {
            ch = this.selectedHour;
        } else if ( !this.ranges.isEmpty() ) {
            ch = this.ranges.get( 0 );
        }
        // The loop ends when a widget is selected or when it runs past either end of ranges.
        while ( ch != null ) {
            RadarFlightWidget n = ch.getPrevious( cw );
            if ( n != null ) {
                this.selectFlight( n, ch, 0, 0 );
                return;
            } else {
                ch = this.getPrevious( ch );
            }
        }
    }

    /**
     * Same walk as moveBackward, moving down through the rows.
     */
    public void moveForward() {

        RadarFlightWidget cw = this.selectedWidget;
        RadarPanelHour ch = null;
        if ( this.selectedHour != null ) {
            ch = this.selectedHour;
        } else if ( !this.ranges.isEmpty() ) {
            ch = this.ranges.get( 0 );
        }
        while ( ch != null ) {
            RadarFlightWidget n = ch.getNext( cw );
            if ( n != null ) {
                this.selectFlight( n, ch, 0, 0 );
                return;
            } else {
                ch = this.getNext( ch );
            }
        }
    }

    private RadarPanelHour getNext( RadarPanelHour h ) {

        int i = -1;
        // For a row not in ranges, such as one discarded by a rebuild, indexOf gives -1, so
        // getNext returns the first row when there is one.
        i = this.ranges.indexOf( h );
        i++;
        if ( i < this.ranges.size() ) {
            return this.ranges.get( i );
        }
        return null;
    }

    private RadarPanelHour getPrevious( RadarPanelHour h ) {

        int i = -1;
        // For a row not in ranges indexOf gives -1, so i becomes -2 and the result is null.
        i = this.ranges.indexOf( h );
        i--;
        if ( i >= 0 ) {
            return this.ranges.get( i );
        }
        return null;
    }

    public List<FlightLight> getFlights() {

        ArrayList<FlightLight> ret = new ArrayList<FlightLight>();
        for ( RadarPanelHour r : this.ranges ) {
            // Flights are gathered row by row in the order of ranges.
            ret.addAll( r.getFlights() );
        }
        return ret;
    }

}
