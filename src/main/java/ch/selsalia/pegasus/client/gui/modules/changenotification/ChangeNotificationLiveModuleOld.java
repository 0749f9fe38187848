/*
 * Shows open change notifications in a table that reloads itself on a timer and scrolls by itself
 * while the user is idle. The constructor reads the fade-out, scroll and update settings from the
 * system settings, loads data once and starts a Swing timer that ticks every 32 ms. On each tick
 * the table scrolls once there has been no key or mouse input for scrollDelay seconds, and the
 * data reloads every updateInterval seconds. eventDispatched tracks that input after screenSet
 * registers the module as a global AWT listener. updateData merges the server's open notifications
 * into the table's node tree and keeps processed ones visible until their fade-out time passes.
 * kill removes the listener and stops the timer.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification;

import ch.selsalia.pegasus.client.gui.modules.changenotification.utils.NotificationTable;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.search.ChangeNotificationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.Timer;

@Deprecated
public class ChangeNotificationLiveModuleOld extends TitledScreenInsert implements AWTEventListener {

    /**
     * Its model node holds one child node per shown notification, and updateData adds, replaces
     * and removes those children.
     */
    NotificationTable table;

    private Timer     timer;

    /**
     * Time of the last key or mouse event; eventDispatched resets it and each tick measures idle
     * time from it.
     */
    long      initTimeMouseNotMoved;
    private long      mouseNotMovedInMillis;
    /**
     * Time of the last timer-driven reload, so that reloads happen every updateInterval seconds.
     */
    private long      initTimeNotUpdated;
    private long      notUpdatedInMillis;
    /**
     * Last tick at which the scroll bar was not resting at the bottom; it holds the table at the
     * bottom for 15 seconds before jumping back to the top.
     */
    private long      initTimeMaxScrollReached;
    /**
     * Seconds that a processed notification stays listed after its processed-at time; 60 when no
     * change notification settings exist.
     */
    int       timeToFadeOut;

    public ChangeNotificationLiveModuleOld() {
        // Every value falls back to a default when the system settings carry no change
        // notification settings.
        SystemSettingsComplete ssc = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        ChangeNotificationSettingsComplete settings = ssc.getChangeNotificationSettings();
        this.timeToFadeOut = settings != null ? settings.getAutoFadeOutSeconds().intValue() : 60;
        int scrollInterval = settings != null ? settings.getAnimationInterval().intValue() : 1; // pixels
        int scrollDelay = settings != null ? settings.getAnimationDelay().intValue() : 30; // seconds
        int updateInterval = settings != null ? settings.getUpdateInterval().intValue() : 60; // seconds

        this.table = new NotificationTable(200);
        // Loads the first data right away, rather than waiting a whole update interval for the
        // timer.
        updateData();
        setLayout(new Layout());
        add(table);

        this.initTimer(scrollInterval, scrollDelay, updateInterval);
    }

    private void initTimer(final int scrollInterval, final int scrollDelay, final int updateInterval) {
        // All three start at the same moment, so the first auto-scroll comes scrollDelay seconds
        // after construction and the first timed reload comes updateInterval seconds after it.
        this.initTimeMouseNotMoved = System.currentTimeMillis();
        this.initTimeNotUpdated = System.currentTimeMillis();
        this.initTimeMaxScrollReached = System.currentTimeMillis();
        int tickInterval = 32; // ~ 30 fps
        this.mouseNotMovedInMillis = 0;
        this.notUpdatedInMillis = 0;
        this.timer = new Timer(tickInterval, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                long currentTime = System.currentTimeMillis();
                // Both elapsed times are recomputed from scratch on every tick, using one shared
                // current time.
                mouseNotMovedInMillis = currentTime - initTimeMouseNotMoved;
                notUpdatedInMillis = currentTime - initTimeNotUpdated;
                // Example: with the default scrollDelay of 30, scrolling starts once more than
                // 30000 ms have passed without input.
                if (ChangeNotificationLiveModuleOld.this.mouseNotMovedInMillis > scrollDelay * 1000) {// more than scrollDelay seconds
                                                                                                      // since the last
                                                                                                      // input
                    int value = table.getScrollPane().getVerticalScrollBar().getValue();
                    // Moves scrollInterval pixels per tick; with the defaults of 1 pixel and 32
                    // ms, that is about 31 pixels per second.
                    table.getScrollPane().getVerticalScrollBar().setValue(value + scrollInterval);
                    // value is the position before this tick's move, so this branch runs only when
                    // the bar was already at its lowest reachable position, maximum minus visible
                    // amount.
                    if (value == table.getScrollPane().getVerticalScrollBar().getMaximum()
                            - table.getScrollPane().getVerticalScrollBar().getVisibleAmount()) {
                        // if at max: wait for 15 seconds at the bottom before jumping up
                        if (currentTime - initTimeMaxScrollReached > 15000) {
                            // After jumping to the top, the wait timestamp is reset so that the
                            // next stay at the bottom again lasts a full 15 seconds.
                            table.getScrollPane().getVerticalScrollBar()
                                    .setValue(table.getScrollPane().getVerticalScrollBar().getMinimum());
                            initTimeMaxScrollReached = currentTime;
                        }
                    } else {
                        // initTimeMaxScrollReached only set if bottom is not reached
                        initTimeMaxScrollReached = currentTime;
                    }
                } else {
                    // initTimeMaxScrollReached only set if bottom is not reached
                    // this is to avoid waiting times for whole timer intervals
                    // e.g. 30 +5 +15 seconds instead of 30+5 +15 +30 +5 seconds

                    initTimeMaxScrollReached = currentTime;
                }
                // Example: with updateInterval 60, the first tick after 60000 ms since the last
                // reload triggers updateData.
                if (notUpdatedInMillis > updateInterval * 1000) {// more than updateInterval seconds since last update
                    updateData();
                    initTimeNotUpdated = currentTime;
                }
            }
        });
        // The timer keeps firing until kill stops it.
        this.timer.setRepeats(true);
        this.timer.start();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
    }

    @Override
    public void screenSet() {
        super.screenSet();
        // The listener is global, so input anywhere in the application counts. MOUSE_EVENT_MASK
        // covers mouse button and enter/exit events but not mouse motion.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK
                | AWTEvent.MOUSE_EVENT_MASK);
    }

    @Override
    public void kill() {
        super.kill();
        // Removing the global listener stops events from reaching this module once it is gone.
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        if (this.table != null) {
            this.table.kill();
        }
        this.table = null;
        // Stopping the timer ends the scroll and reload ticks, which use the table field that kill
        // has just set to null.
        if (this.timer != null) {
            this.timer.stop();
        }
        this.timer = null;
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public void stopAnimationsImmediately() {
    }

    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int y = 0;
            ChangeNotificationLiveModuleOld.this.table.setLocation(2, 10 + y);
            // The table gets its preferred height, capped at the parent's height: a 500-pixel
            // parent and an 800-pixel preferred height give 500.
            int height = Math.min(parent.getHeight(), (int) ChangeNotificationLiveModuleOld.this.table.getPreferredSize()
                    .getHeight());
            ChangeNotificationLiveModuleOld.this.table.setSize(parent.getWidth(), height);
        }

    }

    private void updateData() {
        // loadData does the search and the merge into the table's node; the RemoteLoader from
        // getInvoker is then told of success or failure.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ChangeNotificationSearchConfiguration c = new ChangeNotificationSearchConfiguration();
                // Only notifications in the OPEN state are fetched; the table decides for itself
                // what happens to those that have left this state.
                c.setState(ChangeNotificationStateE.OPEN);
                SearchResultIterator<ChangeNotificationLight> sri = new SearchResultIterator<>(c);
                Set<Node> alreadyInserted = new HashSet<>();
                for (Table2RowPanel panel : table.getRows()) {
                    alreadyInserted.add(panel.getModel().getNode());
                }
                ViewNode n = new ViewNode("");
                List<ChangeNotificationLight> list = new ArrayList<>();
                // Drains the search iterator fully into a list so that it can be matched against
                // the rows already shown.
                for (ChangeNotificationLight f : sri) {
                    list.add(f);
                }
                n.setValue(list, 0);
                // Removals are collected and carried out only after this loop has finished.
                Iterator<Node> it = table.getModel().getNode().getFailSafeChildIterator();
                List<Node> toRemove = new ArrayList<>();
                while (it.hasNext()) {
                    Node next = it.next();
                    // Membership depends on how ChangeNotificationLight defines equals.
                    if (!list.contains(next.getValue())) {
                        // don't just automatically remove them, first check if they were processed
                        ChangeNotificationLight light = (ChangeNotificationLight) next.getValue();
                        // A notification that is no longer open is fetched again by its id, one
                        // service call for each such row. It stays while now ≤ processedAt +
                        // timeToFadeOut * 1000; for example, processed at t ms with 60 seconds of
                        // fade-out, it stays until t + 60000.
                        Timestamp clientTimestamp = new Timestamp(System.currentTimeMillis());
                        ChangeNotificationReference ref = new ChangeNotificationReference(light.getId());
                        ChangeNotificationServiceManager service = ServiceManagerRegistry
                                .getService(ChangeNotificationServiceManager.class);
                        OptionalWrapper vn = service.getChangeNotificationLight(ref);
                        ChangeNotificationLight processedChangeNotification = (ChangeNotificationLight) vn.getValue();
                        // A null result, meaning the server returned no notification, leads
                        // straight to removal.
                        if (processedChangeNotification != null
                                && clientTimestamp.getTime() <= processedChangeNotification.getProcessedAtTimestamp()
                                        .getTime() + timeToFadeOut * 1000) {
                            // time to fade out not yet reached -> show processed change notification
                            next.removeExistingValues();
                            // Replaces the stored value with the processed version, so the row
                            // shows its processed state during the fade-out.
                            next.setValue(processedChangeNotification, 0);
                            next.updateNode();
                        } else {
                            // it is not in this list anymore and has expired -> remove it
                            toRemove.add(next);
                        }
                    } else {
                        // the element already exists for some time, take updates and check also for change of state
                        int i = list.indexOf(next.getValue());
                        // The node is rewritten only when the state or the remark differs, so rows
                        // that have not changed are not updated.
                        if(hasChanged(list.get(i), (ChangeNotificationLight) next.getValue())){
                            next.removeExistingValues();
                            next.setValue(list.get(i), 0);
                            next.updateNode();
                        }
                        // Taking the matched entry out of list means that, after the loop, list
                        // holds only notifications that have no row yet.
                        list.remove(i);

                    }
                }
                for (Node node : toRemove) {
                    table.getModel().getNode().removeChild(node, 0);
                }
                // Each remaining notification gets a new node built from its DTO and added to the
                // table's model node.
                for (ChangeNotificationLight light : list) {
                    Node np = INodeCreator.getDefaultImpl().getNode4DTO(light, true, false);
                    table.getModel().getNode().addChild(np, 0);
                }
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // Re-lays out the module so that added or removed rows affect its size and
                        // position.
                        ChangeNotificationLiveModuleOld.this.validate();
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // Load failures show an error dialog anchored to the table.
                        InnerPopupFactory.showErrorDialog(exception, table);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Only the state and the remark are compared. The state comparison calls equals on n1's state,
     * so that state must not be null; the remark may be null on either side.
     */
    final boolean hasChanged(final ChangeNotificationLight n1, final ChangeNotificationLight n2) {
        if(!n1.getState().equals(n2.getState())){
            return true;
        }
        if(!Objects.equals(n1.getRemark(), n2.getRemark())){
            return true;
        }
        return false;
    }

    /**
     * Any key or mouse event reaching the global listener restarts the idle countdown, which stops
     * the auto-scroll until scrollDelay seconds pass again.
     */
    @Override
    public void eventDispatched(final AWTEvent event) {
        // Reset time when mouse or key input has occurred
        this.initTimeMouseNotMoved = System.currentTimeMillis();
    }

}
