/*
 * Shows the server's active sessions in a three-column table of session ID, user name and last use
 * time, with one button for a manual refresh and one that toggles a two-second auto refresh.
 * refreshData is the single data path: it fetches session triples from
 * AdministrationServiceManager, sorts them by timestamp, formats the time and reloads the table
 * model. It runs on every setEnabled call, on the refresh button, and repeatedly from a
 * java.util.Timer while autoRefresh is true. kill cancels and drops the timer, after which
 * startTimer schedules nothing. The insert has no node, nothing to load or save and no validation
 * errors.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.pegasus.server.core.util.Triple;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * This {@link DefaultDataInsert} displays all active sessions.
 */
public class ActiveSessions extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private JTable table;
    private JScrollPane scrollPane;

    private TextButton refreshButton;
    private TextButton autoRefreshButton;
    /**
     * Read by the timer task before each refresh; switching it off ends the cycle at the next tick
     * rather than cancelling the scheduled task.
     */
    private boolean autoRefresh = false;

    /**
     * Its background thread runs every scheduled refresh task; kill cancels it and sets it to
     * null.
     */
    private Timer timer = new Timer();

    /**
     * Creates an new {@link ActiveSessions} {@link DefaultDataInsert} with the given parent
     */
    public ActiveSessions(AbstractDataInsertModule parent) {
        // Controls are added as refresh button, auto-refresh button, scroll pane; their positions
        // come from the inner Layout, not from this order.
        super(parent);

        refreshButton = new TextButton(Words.Refresh);
        refreshButton.addButtonListener(this);
        add(refreshButton);

        autoRefreshButton = new TextButton(Words.SwitchAutoRefreshON);
        autoRefreshButton.addButtonListener(this);
        add(autoRefreshButton);

        table = new JTable(new MyTableModel());
        // Wraps the table's default Object renderer: its text and selection handling are kept and
        // only the returned JLabel is restyled, which relies on that renderer returning a JLabel.
        final TableCellRenderer cellRenderer = table.getDefaultRenderer(Object.class);
        table.setDefaultRenderer(Object.class, new TableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel lbl = (JLabel) cellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                lbl.setBackground(new Color(0x393939));
                lbl.setForeground(new Color(0xC8C8C8));
                Border border = BorderFactory.createLineBorder(new Color(0x646464), 1, false);
                // Padding of 2 px top and bottom and 5 px on the left sits inside the 1 px line
                // border.
                Border paddingBorder = BorderFactory.createEmptyBorder(2, 5, 2, 0);
                lbl.setBorder(BorderFactory.createCompoundBorder(border, paddingBorder));
                // The font is read from the look-and-feel attributes on every cell render, so a
                // changed attribute shows on the next repaint.
                lbl.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("button_default_font_size"),
                        LafLoader.getLafLoader().getAttribute("button_default_font_type")));
                lbl.setHorizontalAlignment(SwingConstants.LEFT);
                return lbl;
            }
        });
        // Header cells get the same wrapping, with rounded line corners and their own background.
        final TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel lbl = (JLabel) headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                lbl.setForeground(new Color(0xC8C8C8));
                lbl.setBackground(new Color(0x353535));
                Border border = BorderFactory.createLineBorder(new Color(0x646464), 1, true);
                Border paddingBorder = BorderFactory.createEmptyBorder(2, 5, 2, 0);
                lbl.setBorder(BorderFactory.createCompoundBorder(border, paddingBorder));
                lbl.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("button_default_font_size"),
                        LafLoader.getLafLoader().getAttribute("button_default_font_type")));
                lbl.setHorizontalAlignment(SwingConstants.LEFT);
                return lbl;
            }
        });

        table.setOpaque(true);
        // Lets the table background fill the whole viewport even when there are few or no session
        // rows.
        table.setFillsViewportHeight(true);
        table.setBackground(new Color(0x1C1C1C));
        table.setShowGrid(false);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);

        scrollPane = new JScrollPane(table);
        scrollPane.setBackground(new Color(0x1C1C1C));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        add(scrollPane);

        setLayout(new Layout());
    }

    /**
     * Returns null because this insert has no node behind it.
     */
    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void saveIt() {

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * Besides toggling the scroll pane and refresh button, every call reloads sessions from the
     * server, whether it enables or disables; the auto-refresh button is not touched.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (scrollPane != null) {
            scrollPane.setEnabled(isEnabled);
        }
        if (refreshButton != null) {
            refreshButton.setEnabled(isEnabled);
        }
        refreshData();
    }

    @Override
    public void insertElements() {
    }

    @Override
    public String getInsertName() {
        return Words.ActiveSessions;
    }

    /**
     * Switching off only clears the flag and relabels the button, and the pending task stops on
     * its next run; switching on refreshes at once and schedules the next refresh 2000 ms later.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == refreshButton) {
            refreshData();
        } else if (source == autoRefreshButton) {
            if (autoRefresh) {
                autoRefresh = false;
                autoRefreshButton.setText(Words.SwitchAutoRefreshON);
            } else {
                refreshData();
                autoRefresh = true;
                startTimer();
                autoRefreshButton.setText(Words.SwitchAutoRefreshOff);
            }
        }
    }

    /**
     * Guarded by isKilled so a second call returns at once; cancelling and nulling the timer turns
     * later startTimer calls into no-ops.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Starts the timer for refreshing the data after a delay
     */
    private void startTimer() {
        // Schedules a one-shot task, not a fixed-rate one; each run refreshes on the Swing thread,
        // where the table reads its model, and then reschedules itself, so refreshes come 2 s after
        // the previous one finished, and the chain ends when autoRefresh is false or kill has
        // nulled the timer.
        if (timer != null) {
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            if (autoRefresh) {
                                refreshData();
                                startTimer();
                            }
                        }
                    });
                }
            }, 2000L);
        }
    }

    /**
     * Stacks the table and two full-width buttons with 10 px margins; preferredLayoutSize reports
     * a zero size, leaving the insert's size to its container.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table height is the parent height minus four margins and both buttons' current
            // heights; for a 400 px parent with 30 px buttons that is 400 - 40 - 60 = 300 px, and
            // each button then goes 10 px below the element above it.
            final int border = 10;
            int currentY = border;
            if (scrollPane != null) {
                scrollPane.setLocation(border, border);
                scrollPane.setSize(parent.getWidth() - (2 * border),
                        parent.getHeight() - (4 * border) - refreshButton.getHeight() - autoRefreshButton.getHeight());
                currentY = scrollPane.getY() + scrollPane.getHeight();
            }

            if (refreshButton != null) {
                refreshButton.setLocation(border, currentY + border);
                refreshButton.setSize(parent.getWidth() - (2 * border), refreshButton.getPreferredSize().height);
                currentY = refreshButton.getY() + refreshButton.getHeight();
            }

            if (autoRefreshButton != null) {
                autoRefreshButton.setLocation(border, currentY + border);
                autoRefreshButton.setSize(parent.getWidth() - (2 * border), autoRefreshButton.getPreferredSize().height);
            }
        }
    }

    /**
     * Fetches the data from the service and displays it
     */
    @SuppressWarnings("unchecked")
    public void refreshData() {
        // Starts as an empty list, so a failed server call, which is only printed, still clears
        // the table and leaves no rows.
        List<Triple<String, String, Timestamp>> sessions = new ArrayList<Triple<String, String, Timestamp>>();
        try {
            AdministrationServiceManager service = ServiceManagerRegistry.getService(AdministrationServiceManager.class);
            sessions = service.getSessions().getList();
        } catch (ClientServerCallException e) {
            e.printStackTrace();
        }

        ((MyTableModel) table.getModel()).clear();
        // Guava's natural Ordering applied to the third triple element sorts ascending by
        // timestamp, so the least recently used session comes first.
        Collections.sort(sessions, Ordering.natural().onResultOf(new Function<Triple<String, String, Timestamp>, Timestamp>() {

            @Override
            public Timestamp apply(Triple<String, String, Timestamp> input) {
                return input.getU();
            }
        }));
        for (Triple<String, String, Timestamp> entry : sessions) {
            // A new formatter is built for each row, and the timestamp becomes day.month.year
            // hours:minutes:seconds text, so the model stores only strings.
            String time = TimeUtil.createDateFormat("dd.MM.yyyy HH:mm:ss").format(entry.getU());
            ((MyTableModel) table.getModel()).addSilent(new Triple<String, String, String>(entry.getS(), entry.getT(), time));
        }
        ((MyTableModel) table.getModel()).refreshTable();
    }

    /**
     * Model for the table that displays the sessions
     */
    class MyTableModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        /**
         * Header titles are fixed English strings, not taken from Words.
         */
        private String[] columnNames = { "Session ID", "Username", "Last Time Used" };

        private ArrayList<Triple<String, String, String>> data = new ArrayList<Triple<String, String, String>>();

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Row indexes past the end, and columns other than 0 to 2, yield null instead of
            // throwing.
            if (row < data.size()) {
                Triple<String, String, String> tuple = data.get(row);
                if (col == 0) {
                    return tuple.getS();
                } else if (col == 1) {
                    return tuple.getT();
                } else if (col == 2) {
                    return tuple.getU();
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class getColumnClass(int col) {
            // All three columns report String, matching the pre-formatted time text in column 2.
            if (col == 0) {
                return String.class;
            } else if (col == 1) {
                return String.class;
            } else if (col == 2) {
                return String.class;
            }

            return null;
        }

        /**
         * Clears all the data from the table
         */
        public void clear() {
            // The size is captured before clearing so the deletion event can name the range that
            // was removed.
            int size = data.size();
            data.clear();
            fireTableRowsDeleted(0, size);
        }

        /**
         * Adds an element and fires rows inserted event
         *
         * @param tuple the {@link Triple} representing the session data
         */
        public void add(Triple<String, String, String> tuple) {
            // Fires an insertion event for each added row, unlike addSilent, which leaves
            // notification to refreshTable.
            data.add(tuple);
            fireTableRowsInserted(data.size(), data.size());
        }

        /**
         * Adds an element and does not fire any events
         *
         * @param tuple the {@link Triple} representing the session data
         */
        public void addSilent(Triple<String, String, String> tuple) {
            data.add(tuple);
        }

        /**
         * Fires table rows inserted event for this table
         */
        public void refreshTable() {
            // Announces the whole list as newly inserted, which fits refreshData's pattern of
            // clear, silent adds, then this single call.
            fireTableRowsInserted(0, data.size());
        }
    }
}
