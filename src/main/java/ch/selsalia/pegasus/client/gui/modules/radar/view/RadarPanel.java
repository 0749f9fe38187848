/*
 * Builds the radar view: a scroll pane whose column header is a RadarHeader and whose viewport is
 * a RadarContentPane built on the flight-list node, with a RadarToolBar placed to its right. The
 * constructor only stores its arguments, so init must run once before any method that reaches the
 * scroll pane, toolbar or content pane. init installs a Shift+Left/Right key listener on the AWT
 * toolkit and registers shortcuts on the main frame for the radar sub-modules found in the current
 * user's modules; kill removes both. The layout gives the header and the content the same column
 * widths, and date changes are passed to the content pane with a fixed 06:00 to 23:59:59 daily
 * window.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarHeader;
import ch.selsalia.pegasus.client.gui.submodules.SubModuleShortCut;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.GlobalKeyListener;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The outer panel, adds a header row and flight tables.
 */
public class RadarPanel extends BackgroundedContainer {

    private static final long serialVersionUID = 1L;

    /**
     * Shortcuts handed to the main frame as global key listeners; they are kept here so
     * deinstallKeyListener can remove each of them on kill.
     */
    private final List<SubModuleShortCut> registeredKey = new ArrayList<SubModuleShortCut>();

    private ScrollPane scrollPane;

    private RadarContentPane contentPane;

    private RadarHeader header = new RadarHeader();

    /**
     * Kept so the same listener instance can be removed from the toolkit again on kill.
     */
    private AWTEventListener keyListener;

    /**
     * Start and end of the daily time window; init sets them and every later range update reuses
     * them.
     */
    private Time dayStart;

    private Time dayEnd;

    private RadarToolBar toolBar;
    private final Node<List<FlightLight>> node;

    private MainFrame mainFrame;

    private final ConnectionToOutside outSideConnection;

    private final RDProvider currentProvider;

    public RadarPanel(final Node<List<FlightLight>> node, final ConnectionToOutside connection,
            final RDProvider p) {
        this.node = node;
        this.outSideConnection = connection;
        this.currentProvider = p;
    }

    /**
     * @return the outSideConnection
     */
    public ConnectionToOutside getConnection() {
        return this.outSideConnection;
    }

    /**
     * Only valid after init, because the toolbar is created there.
     */
    public BatchList<?, BatchJob<?>> getBatchList() {
        return this.toolBar.getBatchList();
    }

    /**
     * Each shortcut gets the toolbar's batch list, the outside connection and the main frame, so
     * toolBar and mainFrame must already be set when this runs.
     */
    @SuppressWarnings("unchecked")
    private SubModuleShortCut createShortCut(final SubModuleDefinitionComplete m, final int key) {
        final SubModuleShortCut s = MainFrame.createShortCut(m, key);
        s.setBatchList(this.toolBar.getBatchList());
        s.setConnectionToOutside(this.outSideConnection);
        s.setMainFrame(this.mainFrame);
        this.registeredKey.add(s);
        return s;
    }

    /**
     * Scans the current user's modules for the one whose invoking name is the radar module and
     * maps its permitted sub-modules to keys: delivery slip 1, stowing report 2, label 3, returns
     * count sheet 5, daily ops plan 6, flight details O. It returns after the first radar module
     * it finds, and registers nothing if the user has none.
     */
    private void registerKeys() {
        final Collection<ModuleAccessRightComplete> userModules = ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser().getModules();
        for (final ModuleAccessRightComplete m : userModules) {
            if (m.getModule().getInvokingName().equals(RadarAccess.MODULE_RADAR.getIdentifier())) {
                for (final SubModuleAccessRightComplete sr : m.getSubModules()) {
                    if (sr.getModule().getInvokingName()
                            .equals(RadarAccess.PRINT_FLIGHT_DELIVERY_SLIP.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_1));
                    }
                    if (sr.getModule().getInvokingName()
                            .equals(RadarAccess.PRINT_FLIGHT_STOWING_REPORT.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_2));
                    }

                    if (sr.getModule().getInvokingName().equals(RadarAccess.PRINT_LABEL.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_3));
                    }

                    if (sr.getModule().getInvokingName()
                            .equals(RadarAccess.PRINT_RETURNS_COUNT_WORK_SHEET.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_5));
                    }

                    if (sr.getModule().getInvokingName()
                            .equals(RadarAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_6));
                    }

                    if (sr.getModule().getInvokingName().equals(RadarAccess.ACTION_FLIGHT_DETAILS.getIdentifier())) {
                        this.mainFrame.addGlobalKeyListener(this.createShortCut(sr.getModule(), KeyEvent.VK_O));
                    }

                }
                // Leaving here stops the scan at the first radar module, so a second matching
                // module would not register its keys again.
                return;
            }

        }
    }

    /**
     * The order matters: mainFrame and toolBar must be set before registerKeys, which uses both,
     * and contentPane must exist before updateFlightRange, which delegates to it.
     */
    public void init(final MainFrame mainFrame) {

        this.mainFrame = mainFrame;

        this.scrollPane = new ScrollPane();
        this.scrollPane.setOpaque(false);
        this.toolBar = new RadarToolBar(this, this.currentProvider);
        this.installKeyListener();
        this.registerKeys();
        final Color c = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_table_panel_background_color"));
        this.scrollPane.setBackground(c);
        this.scrollPane.getHorizontalScrollBar().setBackground(c);
        this.scrollPane.getVerticalScrollBar().setBackground(c);

        this.scrollPane.setColumnHeaderView(this.header);

        this.contentPane = new RadarContentPane(this, this.node);

        this.scrollPane.setViewportView(this.contentPane);

        // The java.sql.Time(int, int, int) constructor takes hour, minute and second, so the
        // window runs from 06:00:00 to 23:59:59.
        this.dayStart = new Time(6, 0, 0);
        this.dayEnd = new Time(23, 59, 59);
        // The initial range is today, built from the current time, for one day.
        this.updateFlightRange(this.dayStart, this.dayEnd, new Date(System.currentTimeMillis()), 1);

        this.setLayout(new Layout());

        this.add(this.scrollPane);
        this.add(this.toolBar);

    }

    /**
     * Keeps the fixed daily time window and changes only the first date and the number of days.
     */
    public void updateSelectedDate(final Date selectedDate, final int days) {
        this.updateFlightRange(this.dayStart, this.dayEnd, selectedDate, days);

    }

    /**
     * @return the mainFrame
     */
    protected MainFrame getMainFrame() {
        return this.mainFrame;
    }

    /**
     * @return the node of the selected flight, or null if none is selected
     */
    public Node<FlightLight> getNode() {
        if (this.contentPane.getSelectedFlight() != null) {
            return this.contentPane.getSelectedFlight().getNode();
        }
        return null;
    }

    /**
     * scrollPane and toolBar stay null until init runs, hence the null checks before passing the
     * state on.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.scrollPane != null) {
            this.scrollPane.setEnabled(isEnabled);
        }
        if (this.toolBar != null) {
            this.toolBar.setEnabled(isEnabled);
        }
    }

    /**
     * The listener is added to the default Toolkit, so it receives key events from the whole
     * application and not only from this panel. Shift+Left steps the content pane's selection
     * backward and Shift+Right steps it forward; the cast to KeyEvent holds because the listener
     * is registered with KEY_EVENT_MASK.
     */
    private void installKeyListener() {
        Toolkit.getDefaultToolkit().addAWTEventListener(this.keyListener = new AWTEventListener() {

            @Override
            public void eventDispatched(final AWTEvent event) {
                if (((KeyEvent) event).isShiftDown() && ((KeyEvent) event).getID() == KeyEvent.KEY_PRESSED) {
                    if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_LEFT) {
                        RadarPanel.this.contentPane.moveBackward();

                    }
                    else if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_RIGHT) {
                        RadarPanel.this.contentPane.moveForward();
                    }
                }
            }
        }, AWTEvent.KEY_EVENT_MASK);

    }

    /**
     * Removes every shortcut registered by registerKeys, clears the list so a later call removes
     * nothing twice, then removes the toolkit listener.
     */
    private void deinstallKeyListener() {
        for (final GlobalKeyListener l : this.registeredKey) {
            this.mainFrame.removeGlobalKeyListener(l);
        }
        this.registeredKey.clear();
        Toolkit.getDefaultToolkit().removeAWTEventListener(this.keyListener);
    }

    /**
     * Sets the time and date range of the flights shown in the panel
     *
     * @param startTime
     *            the time to start with
     * @param endTime
     *            the time to end with
     * @param startDate
     *            the first day
     * @param days
     *            the number of days
     */
    public void updateFlightRange(final Time startTime, final Time endTime, final Date startDate, final int days) {
        this.contentPane.setFlightRange(startTime, endTime, startDate, days);
    }

    private class Layout extends DefaultLayout {

        /**
         * Returns an empty Dimension, so the panel asks for no size of its own and takes whatever
         * its parent gives it.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        /**
         * The scroll pane fills the height minus a 2-pixel border, and its width is what remains
         * after three borders and the toolbar's preferred width. For a parent 1000 wide and a
         * toolbar preferring 120, the scroll pane is 1000 - 6 - 120 = 874 wide at x 2, and the
         * toolbar sits at x 878, ending at 998.
         */
        @Override
        public void layoutContainer(final Container parent) {
            final int border = 2;
            RadarPanel.this.scrollPane.setLocation(border, border);
            RadarPanel.this.scrollPane.setSize(
                    (int) (parent.getWidth() - 3 * border - RadarPanel.this.toolBar.getPreferredSize().getWidth()),
                    parent.getHeight() - 2 * border);
            RadarPanel.this.toolBar.setLocation(
                    RadarPanel.this.scrollPane.getX() + RadarPanel.this.scrollPane.getWidth() + border, border);
            RadarPanel.this.toolBar.setSize((int) RadarPanel.this.toolBar.getPreferredSize().getWidth(),
                    RadarPanel.this.scrollPane.getHeight());
            // The first column is fixed at 100 pixels and six equal columns share the rest after
            // 275 pixels are set aside. With the 874-pixel scroll pane above, df = (874 - 275) / 6
            // = 99 by integer division, giving {100, 99, 99, 99, 99, 99, 99}.
            final int df = (RadarPanel.this.scrollPane.getWidth() - 275) / 6;
            final int[] widths = new int[] { 100, df, df, df, df, df, df };
            RadarPanel.this.header.setColumnWidths(widths);
            // The same array goes to the header and to the content pane, so their column lines
            // line up.
            RadarPanel.this.getContentPane().setColumnWidths(widths);
        }
    }

    /**
     * A second call returns at once. After the listeners are removed, the children are killed and
     * their fields are set to null, so no method that uses them may run afterwards.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.deinstallKeyListener();
        if (this.scrollPane != null) {
            this.scrollPane.kill();
        }
        this.scrollPane = null;
        if (this.header != null) {
            this.header.kill();
        }
        this.header = null;
        if (this.contentPane != null) {
            this.contentPane.kill();
        }
        this.contentPane = null;
    }

    public void revalidatePane() {
        this.scrollPane.revalidate();
    }

    /**
     * Passes the selected widget's node to the toolbar, or null to clear it, then asks for a
     * repaint within 32 milliseconds.
     */
    public void selectNode(final RadarFlightWidget selectedWidget) {
        if (selectedWidget != null) {
            this.toolBar.setNode(selectedWidget.getNode());
        } else {
            this.toolBar.setNode(null);
        }
        this.repaint(32l);
    }

    /**
     * Does nothing when no widget is given.
     */
    public void scrollTo(final RadarFlightWidget selectedWidget) {
        if (selectedWidget != null) {
            this.scrollPane.ensureViewable(selectedWidget);
        }
    }

    /**
     * @return the contentPane
     */
    public RadarContentPane getContentPane() {
        return this.contentPane;
    }

}
