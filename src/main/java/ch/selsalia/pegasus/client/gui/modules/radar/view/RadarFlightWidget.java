/*
 * Draws one flight leg as a clickable card on the radar view, as either an outbound or an inbound
 * flight. The constructor builds three text labels, an airline icon and a state renderer. It
 * formats the scheduled time as HH:mm with the destination or origin airport code, and starts a
 * background download of the customer's image for the icon. The widget listens to its own clicks
 * and to the icon's: a card click asks the radar panel to select it, and an icon click opens a
 * details or batch-job popup. kill unregisters the widget from its hour panel and releases the
 * children, and compareTo orders cards by scheduled time.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarAirlineIcon;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarDetailsPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarFlightStateRenderer;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarWidgetInboundSkin;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarWidgetOutboundSkin;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.tools.ToolListPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

public class RadarFlightWidget extends Button implements Comparable<RadarFlightWidget>, ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed card width returned by the layout's preferred size; the height is computed from the
     * children.
     */
    public static final int RADAR_FLIGHT_WIDGET_WIDTH = 175;

    private Skin9Field skin;

    /**
     * Package-visible so the anonymous image loader can still pass it to the icon after
     * construction.
     */
    Node<FlightLight> flight;

    private boolean isOutbound;

    private TextLabel flightNo;

    private TextLabel timeDest;

    private TextLabel aircraft;

    RadarAirlineIcon icon;

    private RadarFlightStateRenderer state;

    private final Color backgroundOutbound = new Color(45, 45, 45);

    private final Color lineColorOutbound = new Color(215, 215, 215);

    private final Color backgroundInbound = new Color(193, 193, 193);

    private final Color lineColorInbound = new Color(0, 0, 0);

    private final Font flightNoFont = new Font("Verdana", Font.BOLD, 9);

    private final Font flightTimeFont = new Font("Verdana", Font.PLAIN, 9);

    private final Font flightStwFont = new Font("Verdana", Font.PLAIN, 9);

    private final int roundness = 10;

    /**
     * Owning hour panel; it gives access to the radar panel for selection, popups and the batch
     * list, and it keeps the list that kill removes this widget from.
     */
    private RadarPanelHour hourPanel;

    private FlightLegComplete leg;

    /**
     * Scheduled time shown on the card, also exposed through getOperationTime.
     */
    private Timestamp flightDate;

    /**
     * Tracks whether the shortcut popup was opened through setSelected; paint takes the highlight
     * from the radar panel's selected flight instead.
     */
    private boolean selected;

    public RadarFlightWidget(final Node<FlightLight> flight, final FlightLegComplete leg, final Timestamp flightDate,
            final String flightCode, final boolean isOutbound, final RadarPanelHour hourPanel) {
        super(false);
        this.addButtonListener(this);
        this.flightDate = flightDate;
        this.leg = leg;
        this.hourPanel = hourPanel;
        this.flight = flight;
        this.isOutbound = isOutbound;
        // The fader starts at progress 0; paint uses the fader as the alpha composite for the
        // whole card.
        this.getFader().setProgress(0f);
        this.setState(ButtonState.STATE_NOTSELECTED);

        if (this.isOutbound) {
            this.skin = SkinRegistry.getSkin(RadarWidgetOutboundSkin.class);
        } else {
            this.skin = SkinRegistry.getSkin(RadarWidgetInboundSkin.class);
        }
        this.flightNo = new TextLabel();
        this.timeDest = new TextLabel();
        this.aircraft = new TextLabel();

        this.flightNo.setFont(this.flightNoFont);
        this.timeDest.setFont(this.flightTimeFont);
        this.aircraft.setFont(this.flightStwFont);

        this.icon = new RadarAirlineIcon(isOutbound);
        // Outbound cards name the arrival airport and use the light line colour; inbound cards
        // name the departure airport and use black text.
        if (isOutbound) {
            this.flightNo.setText(flightCode);
            if (this.flightNo.getText().isEmpty()) {
                this.flightNo.setText(Words.Na);
            }
            final Calendar cal = TimeUtil.createCalendar();
            cal.setTimeInMillis(this.flightDate.getTime());
            final int hour = cal.get(Calendar.HOUR_OF_DAY);
            final int minute = cal.get(Calendar.MINUTE);
            // Zero-pads the hour and minute to two digits, e.g. 9 and 5 become "09:05", so the
            // card reads "09:05 to ABC". Without an arrival airport the text becomes "09:05 "
            // followed by Words.Na.
            String h = "" + hour;
            String m = "" + minute;
            if (h.length() == 1) {
                h = "0" + h;
            }
            if (m.length() == 1) {
                m = "0" + m;
            }
            final AirportComplete a = leg.getArrivalAirport();
            final String d = a != null ? "to " + a.getCode() : Words.Na;
            this.timeDest.setText(h + ":" + m + " " + d);
            this.icon.setLineColor(this.lineColorOutbound);
            this.flightNo.setForeground(this.lineColorOutbound);
            this.timeDest.setForeground(this.lineColorOutbound);
            this.aircraft.setForeground(this.lineColorOutbound);
        } else {
            this.flightNo.setText(flightCode);
            if (this.flightNo.getText().isEmpty()) {
                this.flightNo.setText(Words.Na);
            }
            final Calendar cal = TimeUtil.createCalendar();
            cal.setTimeInMillis(this.flightDate.getTime());
            final int hour = cal.get(Calendar.HOUR_OF_DAY);
            final int minute = cal.get(Calendar.MINUTE);
            String h = "" + hour;
            String m = "" + minute;
            if (h.length() == 1) {
                h = "0" + h;
            }
            if (m.length() == 1) {
                m = "0" + m;
            }
            final AirportComplete a = leg.getDepartureAirport();
            final String d = a != null ? "from " + a.getCode() : Words.Na;
            this.timeDest.setText(h + ":" + m + " " + d);

            this.icon.setLineColor(this.lineColorOutbound);
            this.flightNo.setForeground(this.lineColorInbound);
            this.timeDest.setForeground(this.lineColorInbound);
            this.aircraft.setForeground(this.lineColorInbound);
        }

        // Shows the matriculation of the active stowing list, or a fixed "none selected" word when
        // the flight has none.
        if (flight.getValue().getActiveStowingList() != null) {
            this.aircraft.setText(flight.getValue().getActiveStowingList().getMatriculation());
        } else {
            this.aircraft.setText(Words.NoStwSelected);
        }
        this.state = new RadarFlightStateRenderer(flight, isOutbound);

        this.setLayout(new Layout());

        // Only a customer with an image file triggers a download; otherwise the icon gets a null
        // file straight away.
        final PegasusFileComplete r = flight.getValue().getCustomer().getImageIcon();
        if (r != null) {
            // download the customer's image asynchronously and hand it to the icon
            final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    Node n = null;
                    // Runs on the loader's worker side: it downloads the file and wraps it in a
                    // Node so the result comes back through remoteObjectLoaded.
                    final File f = FileTransferUtil.download(r, new FileTransferListener[0]);
                    n = new Node();
                    n.setValue(f, 0L);
                    return n;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            if (node != null) {
                                // Checking icon for null skips the result when the widget was
                                // killed during the download, because kill clears the icon.
                                if (node.getValue() instanceof File && icon != null) {
                                    icon.setImageFile((File) node.getValue(), RadarFlightWidget.this.flight);
                                }
                            }
                        }

                        // Download errors are dropped, so the icon keeps whatever it showed
                        // before.
                        @Override
                        public void errorOccurred(final ClientException exception) {

                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            this.icon.setImageFile(null, this.flight);
        }

        // The widget also listens to the icon, so buttonPressed must tell the two sources apart.
        this.icon.addButtonListener(this);
        this.add(this.flightNo);
        this.add(this.timeDest);
        this.add(this.aircraft);
        this.add(this.icon);
        this.add(this.state);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // A second kill returns here, so the hour panel list and the children are released only
        // once.
        if (this.isKilled()) {
            return;
        }
        // The widget is taken out of the hour panel's list before its children are killed and its
        // fields cleared.
        this.hourPanel.removeFromList(this);
        super.kill();
        this.flightNo.kill();
        this.timeDest.kill();
        this.aircraft.kill();
        this.icon.kill();
        this.state.kill();
        this.flightNo = null;
        this.timeDest = null;
        this.aircraft = null;
        this.icon = null;
        this.state = null;
    }

    @Override
    public void paint(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        DrawToolkit.setAlphaComposite(g2, this.getFader());

        // The highlight comes from the radar panel's current selection, not from the local
        // selected flag, so only the flight held by the panel is painted as selected.
        if (this.skin != null) {
            ButtonState state = ButtonState.STATE_NOTSELECTED;
            if (this.hourPanel.getRadarPanel().getSelectedFlight() == this) {
                state = ButtonState.STATE_SELECTED;
            }
            this.skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), state);
        }
        // Children are painted on the same Graphics2D, so the fader's alpha composite fades them
        // together with the skin.
        this.paintChildren(g2);
    }

    public Timestamp getOperationTime() {
        return this.flightDate;
    }

    public boolean isOutbound() {
        return this.isOutbound;
    }

    /**
     * Returns null and ignores the focus hooks below, so the widget offers no components to the
     * focus handling.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {

    }

    public Node<FlightLight> getNode() {
        return this.flight;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height sums fixed borders and spacing with the preferred heights of three children,
            // minus a 5 px overlap, plus 25. For heights 12, 12 and 10 this gives 7+12+3+12+3+10-5
            // = 42, so the preferred size is 175 by 67.
            int h = 3 + 2 + 2; // borders
            h += RadarFlightWidget.this.flightNo.getPreferredSize().getHeight();
            h += 3;
            h += RadarFlightWidget.this.aircraft.getPreferredSize().getHeight();
            h += 3;
            h += RadarFlightWidget.this.state.getPreferredSize().getHeight();
            h -= 5;
            return new Dimension(RADAR_FLIGHT_WIDGET_WIDTH, h + 25);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // eOff is the right margin kept free for timeDest, aircraft and state, so their widths
            // shrink with the parent width.
            final int xOff = 13;
            final int yOff = 13;
            final int eOff = 18;
            // flightNo sits right of the 21 px icon at (37, 20) and keeps its own preferred size.
            RadarFlightWidget.this.flightNo.setLocation(xOff + 24, xOff + 7);
            RadarFlightWidget.this.flightNo.setSize(RadarFlightWidget.this.flightNo.getPreferredSize());

            // timeDest follows flightNo with a 2 px gap. If flightNo is 40 px wide in a 175 px
            // card, timeDest starts at x 79 and is 175-(79+18) = 78 px wide.
            RadarFlightWidget.this.timeDest.setLocation(RadarFlightWidget.this.flightNo.getX()
                    + RadarFlightWidget.this.flightNo.getWidth() + 2, yOff + 7);
            RadarFlightWidget.this.timeDest.setSize(
                    parent.getWidth() - (RadarFlightWidget.this.timeDest.getX() + eOff),
                    (int) RadarFlightWidget.this.timeDest.getPreferredSize().getHeight());

            // aircraft is left-aligned with flightNo and placed 5 px into flightNo's bottom edge,
            // so the two lines sit close together.
            RadarFlightWidget.this.aircraft.setLocation(RadarFlightWidget.this.flightNo.getX(),
                    RadarFlightWidget.this.flightNo.getY() + RadarFlightWidget.this.flightNo.getHeight() - 5);
            RadarFlightWidget.this.aircraft.setSize(
                    parent.getWidth() - (RadarFlightWidget.this.aircraft.getX() + eOff),
                    (int) RadarFlightWidget.this.aircraft.getPreferredSize().getHeight());

            RadarFlightWidget.this.icon.setLocation(xOff, yOff);
            RadarFlightWidget.this.icon.setSize(21, 21);

            // state starts right of the icon column at x 34, directly below aircraft.
            RadarFlightWidget.this.state.setLocation(xOff + 21,
                    RadarFlightWidget.this.aircraft.getY() + RadarFlightWidget.this.aircraft.getHeight());
            RadarFlightWidget.this.state.setSize(parent.getWidth() - (RadarFlightWidget.this.state.getX() + eOff),
                    (int) RadarFlightWidget.this.state.getPreferredSize().getHeight());
        }

    }

    @Override
    public int compareTo(final RadarFlightWidget o) {
        // The sort key follows this widget's direction: outbound compares STD and inbound compares
        // STA, and both widgets are read with the same key. Sorting therefore assumes a list holds
        // one direction only.
        if (this.isOutbound) {
            return this.flight.getValue().getStd().compareTo(o.flight.getValue().getStd());
        }
        return this.flight.getValue().getSta().compareTo(o.flight.getValue().getSta());
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // A card click passes the click point to the radar panel's selectFlight; an icon click
        // opens the details popup at the same point.
        if (source == this) {
            this.hourPanel.getRadarPanel().selectFlight(this, this.hourPanel, x, y);
        } else if (source == this.icon) {
            showDetailsPanel(x, y);
        }
    }

    /**
     * Shows the flight details popup, or the batch job info if the flight is blocked.
     */
    private void showDetailsPanel(final int x, final int y) {
        final Node f = this.flight;
        // Asks the batch list whether a running job blocks this flight; if one does, that job's
        // info popup is shown instead of the flight details.
        final BatchJob<?> b = this.hourPanel.getRadarPanel().getRadarPanel().getBatchList().isBlocked(f);
        if (b != null) {
            InnerPopupFactory.showBatchJobInfo(x, y, this, null, b);
        } else {
            InnerPopUp2 popUp = null;
            popUp = InnerPopUp2.getInnerPopUp();
            final DateTimeConverter ct = ConverterRegistry.getConverter(DateTimeConverter.class);
            String t = "";
            // The popup title is "Flight " plus a code and a formatted time: the outbound code
            // with STA for outbound cards, the inbound code with STD for inbound cards.
            if (this.isOutbound) {
                t = this.flight.getValue().getOutboundCode();
                t = t + " " + ct.convert(this.flight.getValue().getSta(), null, new Object[0]);
            } else {
                t = this.flight.getValue().getInboundCode();
                t = t + " " + ct.convert(this.flight.getValue().getStd(), null, new Object[0]);
            }
            popUp.setAttributes(null, true, true, "Flight " + t);

            popUp.setView(
                    new RadarDetailsPopupInsert(this.hourPanel.getRadarPanel().getRadarPanel().getMainFrame(),
                            this.flight), this.hourPanel.getRadarPanel().getRadarPanel().getBatchList());

            // Opens a 950 by 400 popup centred on the screen, holding the details insert for this
            // flight and the batch list.
            popUp.showPopUpWithinScreenMiddle(950, 400, this, this);
        }
    }

    public FlightLegComplete getLeg() {
        return this.leg;
    }

    public void setSelected(final boolean selected, final int x, final int y) {
        // Acts only when the flag changes, so repeated calls with the same value neither reopen
        // nor close the shortcut popup.
        if (this.selected != selected) {
            this.selected = selected;
            if (selected) {
                showShortCuts(x, y);
            } else {
                hideShortCuts();
            }
        }
    }

    private void hideShortCuts() {
    }

    public void layoutButtons(final Container parent, final int middleX, final int middleY) {
        final int radius = 150;
    }

    private void doLayoutButtons(final Container parent, final double middleX, final double middleY,
            final double distance, final double angle, final Button layoutItem) {
        // Places an item on a circle around (middleX, middleY), centred on its preferred size.
        // With angle 0, distance 150 and a 20 by 20 item, nx = 0-10 = -10 and ny = 150-10 = 140,
        // giving (middleX+10, middleY+140): directly below the centre, since screen y grows
        // downward. Larger angles move the item toward the left, because nx is subtracted.
        int nx = (int) (Math.sin(angle) * distance);
        int ny = (int) (Math.cos(angle) * distance);
        nx -= layoutItem.getPreferredSize().getWidth() / 2;
        ny -= layoutItem.getPreferredSize().getHeight() / 2;
        final int lx = (int) (middleX - nx);
        final int ly = (int) (middleY + ny);
        layoutItem.setLocation(lx, ly);
        layoutItem.setSize(layoutItem.getPreferredSize());
    }

    private void showShortCuts(final int x, final int y) {
        // The shortcut tool list opens as a normal popup at the click point, with the radar panel
        // as its container and this widget as the owner passed to setAttributes.
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(this, false, false, "");
        pop.setView(
                new ToolListPopupInsert());
        pop.showPopUp(x, y, -1, -1, null, this.hourPanel.getRadarPanel().getRadarPanel(), PopupType.NORMAL);
    }

}
