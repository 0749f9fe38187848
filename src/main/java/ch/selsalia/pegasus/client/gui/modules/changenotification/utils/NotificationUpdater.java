/*
 * Keeps the change notification panel in step with the server's open change notifications. A
 * daemon timer, started by ensureTimer, runs updateData once per interval, and ensureTimer also
 * runs it once right away. Each run lists every open notification and refreshes the panel node's
 * children: it updates entries the server still lists, adds new ones as children, and keeps
 * entries that are no longer open until their fade-out time has passed. The interval and fade-out
 * time come from the system settings. The work is handed to ThreadSafeLoader, and kill stops the
 * timer.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification.utils;

import ch.selsalia.pegasus.client.gui.utils.Killable;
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
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.search.ChangeNotificationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationUpdater implements Killable {
    
    /**
     * Panel whose node and entries are synchronised; its node receives the added and removed
     * children.
     */
    final ChangeNotificationPanel panel;
    
    private final ChangeNotificationSettingsComplete changeNotificationSettings;
    
    /**
     * Holds seconds from the settings at first, then milliseconds after the constructor multiplies
     * it by 1000, with a default of 60 s, which gives 60000 ms.
     */
    private int updateIntervalInMillis;
    
    private Timer timer;
    
    private boolean killed;
    
    /**
     * How long after its processed timestamp an entry that has left the open list stays visible,
     * in milliseconds (default 60 s, which gives 60000 ms).
     */
    int timeToFadeOutInMillis;
    
    public NotificationUpdater(ChangeNotificationPanel panel) {
        super();
        this.panel = panel;
        // Both durations fall back to 60 seconds when the system settings have no change
        // notification settings.
        this.changeNotificationSettings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getChangeNotificationSettings();
        this.updateIntervalInMillis = this.changeNotificationSettings != null
                ? this.changeNotificationSettings.getUpdateInterval().intValue()
                : 60;
        this.updateIntervalInMillis = this.updateIntervalInMillis * 1000;
        this.timeToFadeOutInMillis = this.changeNotificationSettings != null
                ? this.changeNotificationSettings.getAutoFadeOutSeconds().intValue()
                : 60;
        this.timeToFadeOutInMillis = this.timeToFadeOutInMillis * 1000;
    }
    
    /**
     * Nulls the field after cancelling so that a later ensureTimer call can create a new timer.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
    
    /**
     * Does nothing while a timer exists, so repeated calls do not stack timers. The first
     * scheduled run comes one interval after creation, which is why updateData is also called
     * directly here.
     */
    public void ensureTimer() {
        if (timer == null) {
            // The second argument makes the timer thread a daemon, so it does not keep the JVM
            // alive.
            timer = new Timer("NotificationUpdater", true);
            timer.schedule(new TimerTask() {
                
                @Override
                public void run() {
                    updateData();
                }
            }, updateIntervalInMillis, updateIntervalInMillis);
            updateData();
        }
    }
    
    private void updateData() {
        // With no panel node there is nothing to attach children to, so the update is skipped.
        if (panel.getNode() == null) {
            return;
        }
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public long getID() {
                return 0;
            }
            
            /**
             * Load Data from the server.
             */
            @Override
            @SuppressWarnings({
                "unchecked", "rawtypes" })
            public Node<?> loadData() throws Exception {
                ChangeNotificationSearchConfiguration c = new ChangeNotificationSearchConfiguration();
                c.setState(ChangeNotificationStateE.OPEN);
                SearchResultIterator<ChangeNotificationLight> sri = new SearchResultIterator<ChangeNotificationLight>(c);
                Set<Node> alreadyInserted = new HashSet<>();
                // Node returned as the load result; it only carries the raw list of open
                // notifications.
                for (ChangeNotificationPanelEntry panel : panel.getEntries()) {
                    alreadyInserted.add(panel.getNode());
                }
                
                ViewNode n = new ViewNode("");
                List<ChangeNotificationLight> fromServer = new ArrayList<>();
                // Drains the search iterator into a list so the results can be looked up and
                // removed as entries are matched.
                for (ChangeNotificationLight f : sri) {
                    fromServer.add(f);
                }
                n.setValue(fromServer, getID());
                Iterator<ChangeNotificationPanelEntry> it = panel.getEntries().iterator();
                List<Node> toRemove = new ArrayList<>();
                while (it.hasNext()) {
                    ChangeNotificationPanelEntry entry = it.next();
                    Node<ChangeNotificationLight> next = (Node<ChangeNotificationLight>) entry.getNode();
                    // The entry's notification is no longer open, so its current state is fetched
                    // by id to decide whether it should fade out.
                    if (!fromServer.contains(next.getValue())) {
                        ChangeNotificationLight value = next.getValue();
                        Timestamp clientTimestamp = new Timestamp(System.currentTimeMillis());
                        
                        ChangeNotificationLight changeNotificationLight = ServiceManagerRegistry
                                .getService(ChangeNotificationServiceManager.class)
                                .getChangeNotificationLight(new ChangeNotificationReference(value.getId())).getValue();
                        
                        // Drops the entry if the notification is gone or its fade-out time has
                        // passed. Example: processed at 10:00:00 with a 60000 ms fade-out, it
                        // stays until 10:01:00 and is removed on the first run after that.
                        if (changeNotificationLight == null
                                || clientTimestamp.getTime() > (changeNotificationLight.getProcessedAtTimestamp()
                                        .getTime() + timeToFadeOutInMillis)) {
                            toRemove.add(next);
                        } else {
                            // Update the element
                            next.removeExistingValues();
                            next.setValue(changeNotificationLight, getID());
                            next.updateNode();
                        }
                    } else {
                        // Refreshes the entry with the server copy and removes that copy from
                        // fromServer, so the list ends up holding only notifications without an
                        // entry.
                        int i = fromServer.indexOf(next.getValue());
                        next.removeExistingValues();
                        next.setValue(fromServer.get(i), getID());
                        next.updateNode();
                        fromServer.remove(i);
                    }
                }
                
                // Removals are applied only after the loop, so the children are not changed while
                // the entries are still being walked.
                for (Node node : toRemove) {
                    panel.getNode().removeChild(node, getID());
                }
                // Whatever is left in fromServer has no entry yet and becomes a new child node.
                for (ChangeNotificationLight light : fromServer) {
                    Node np = INodeCreator.getDefaultImpl().getNode4DTO(light, true, false);
                    panel.getNode().addChild(np, getID());
                }
                
                return n;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // On success the panel is revalidated to lay out the changed children; on
                        // failure the exception is shown as an error dialog over the panel.
                        panel.validate();
                    }
                    
                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, panel);
                    }
                };
            }
        };
        ThreadSafeLoader.run(run);
    }
    
    private boolean hasChanged(ChangeNotificationLight n1, ChangeNotificationLight n2) {
        if (!n1.getState().equals(n2.getState())) {
            return true;
        }
        if (!n1.getRemark().equals(n2.getRemark())) {
            return true;
        }
        return false;
    }
    
    @Override
    public void kill() {
        // Idempotent: a second call returns before touching the timer again.
        if (killed) {
            return;
        }
        stopTimer();
        killed = true;
    }
    
    @Override
    public boolean isKilled() {
        return this.killed;
    }
}
