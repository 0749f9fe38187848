/*
 * Shows change notifications as a vertical list of fixed-height entries that keeps scrolling while
 * it is taller than the panel. setNode registers the panel as listener on a node, starts the
 * updater's timer and this panel's own timers. childAdded turns each new child carrying a
 * ChangeNotificationLight into an entry, childRemoved starts that entry's fade-out, and uninstall
 * later drops it from the list. A 32 ms task drifts startPosition and rotates entries to make the
 * scroll endless, a mouse wheel pauses the drift and steps manually, and the inner Layout reads
 * startPosition to place the entries.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChangeNotificationPanel extends DefaultPanel implements Nodable, NodeListener {

    private AWTEventListener scrollListener;
    private Node<?> node;
    private List<ChangeNotificationPanelEntry> entries;

    private NotificationUpdater updater;

    private int horizontalBorder = 10;
    private int verticalBorder = 16;
    private int verticalHeight = 170;
    /**
     * Offset of one entry slot, as a negative number; once startPosition passes it, the list
     * rotates by one entry.
     */
    private int startPositionMax;
    private int startPosition;
    private int positionIncrement = 1;
    private int manualPositionIncrement = 10;
    private Integer defaultAutoFadeOutSeconds = 300;
    private Integer defaultWaitForAnimationTime = 30;
    /**
     * Timer ticks left during which automatic scrolling is paused after a wheel event.
     */
    private int sciptCount = 0;
    private int sciptMax = 100;
    private Timer timer;

    public ChangeNotificationPanel() {
        // Iteration works on a snapshot, so timer threads, the layout and listener callbacks can
        // loop while entries are added, removed or rotated.
        this.entries = new CopyOnWriteArrayList<ChangeNotificationPanelEntry>();
        this.updater = new NotificationUpdater(this);
        ChangeNotificationSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getChangeNotificationSettings();
        // Values from the settings win, and the fallbacks here (1, 30, 3) also replace the field
        // initializers whenever a setting is missing.
        this.positionIncrement = (s != null && s.getAnimationInterval() != null) ? s.getAnimationInterval().intValue() : 1;
        this.defaultAutoFadeOutSeconds = (s != null && s.getAutoFadeOutSeconds() != null) ? s.getAutoFadeOutSeconds().intValue() : 30;
        this.defaultWaitForAnimationTime = (s != null && s.getAnimationDelay() != null) ? s.getAnimationDelay().intValue() : 3;
        // With the defaults this is -(170 + 16) = -186.
        startPositionMax = (-1) * (verticalHeight + verticalBorder);
        scrollListener = (event) -> {
            this.handleScrollEvent(event);
        };
        // Registered with the toolkit, so it receives every mouse-wheel event in the application,
        // not only those over this panel.
        Toolkit.getDefaultToolkit().addAWTEventListener(scrollListener, AWTEvent.MOUSE_WHEEL_EVENT_MASK);
        setLayout(new Layout());
    }

    private void handleScrollEvent(AWTEvent event) {
        if (event instanceof MouseWheelEvent) {
            MouseWheelEvent e = (MouseWheelEvent) event;
            // 100 ticks of 32 ms pause the automatic drift for about 3.2 seconds after the last
            // wheel movement.
            sciptCount = sciptMax;
            // Any negative rotation, including fractional touchpad rotations such as -0.5, scrolls
            // up; other values scroll down.
            incrementScroll(e.getPreciseWheelRotation() < 0.0d, true);
        }
    }

    public void ensureAnimation() {
        if (timer == null) {
            timer = new Timer("Change Notification Timer");
            timer.schedule(new TimerTask() {
                public void run() {
                    // The automatic drift always moves down, by positionIncrement per tick.
                    if (sciptCount > 0) {
                        sciptCount--;
                    } else {
                        incrementScroll(false, false);
                    }
                }
            }, 32, 32);

            // Entry ages are refreshed every 300 ms on the same timer thread as the scrolling.
            timer.schedule(new TimerTask() {
                public void run() {
                    updateAges();
                }
            }, 300, 300);

        }
    }

    private void updateAges() {

        for (ChangeNotificationPanelEntry entry : getEntries()) {
            entry.updateAge();
        }
    }

    private synchronized void incrementScroll(boolean up, boolean manual) {
        // No scrolling while all entries fit, so startPosition is left unchanged.
        if (this.getPreferredSize().getHeight() <= this.getHeight()) {
            return;
        }
        if (up) {
            // Example: startPosition -5 plus 10 gives 5, which is above 0, so it becomes 5 - 186 =
            // -181 and the last entry moves to the front to keep the sequence continuous.
            startPosition += (manual ? manualPositionIncrement : positionIncrement);
            if (startPosition > 0) {
                startPosition += startPositionMax;
                this.rotateItemsUp();
            }
        } else {
            // Example: -180 minus 10 gives -190, which is below -186, so it becomes -4 and the
            // first entry moves to the end.
            startPosition -= (manual ? manualPositionIncrement : positionIncrement);
            if (startPosition < startPositionMax) {
                startPosition -= startPositionMax;
                this.rotateItemsDown();
            }
        }
        if (startPosition < startPositionMax) {
            startPosition -= startPositionMax;
            this.rotateItemsDown();
        }
        this.revalidate();
    }

    private void rotateItemsDown() {
        // Both rotations lock on the list, so a remove and add pair is not interleaved with the
        // other rotation.
        synchronized (entries) {
            if (!entries.isEmpty()) {
                ChangeNotificationPanelEntry s = entries.get(0);
                entries.remove(s);
                entries.add(s);
            }
        }
    }

    private void rotateItemsUp() {
        synchronized (entries) {
            int index = entries.size() - 1;
            // An index of -1 means the list is empty, and then nothing is moved.
            if (index >= 0 && index < entries.size()) {
                ChangeNotificationPanelEntry s = entries.get(index);
                entries.remove(s);
                entries.add(0, s);
            }
        }
    }

    public void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public List<ChangeNotificationPanelEntry> getEntries() {
        return entries;
    }

    @Override
    public void kill() {
        super.kill();
        // Each entry is killed before the list is cleared, and the node listener and timer are
        // then released.
        for (ChangeNotificationPanelEntry entry : entries) {
            entry.kill();
        }
        entries.clear();
        updater.kill();
        if (node != null) {
            node.removeNodeListener(this);
        }
        Toolkit.getDefaultToolkit().removeAWTEventListener(scrollListener);
        this.stopTimer();
    }

    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setNode(Node<?> node) {
        if (this.node != null) {
            this.node.removeNodeListener(this);
        }
        this.node = node;
        // The node must not be null here.
        this.node.addNodeListener(this);
        this.updater.ensureTimer();
        this.ensureAnimation();
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    public void valueChanged(Node<?> node) {
    }

    public void childAdded(Node<?> source, Node<?> child) {
        // Entries are matched by node equality, so a child that is already shown is not added
        // twice.
        for (ChangeNotificationPanelEntry e : entries) {
            if (e.getNode().equals(child)) {
                // is already there...
                return;
            }
        }
        // Children without a ChangeNotificationLight value are ignored.
        if (child.getValue(ChangeNotificationLight.class) != null) {
            addEntry((Node<ChangeNotificationLight>) child);
        }
    }

    private void addEntry(Node<ChangeNotificationLight> child) {
        ChangeNotificationPanelEntry entry = new ChangeNotificationPanelEntry(this, verticalHeight);
        entry.setNode(child);
        // New entries go to the end of the list, which is also their position in the layout.
        entries.add(entry);
        add(entry);
        entry.fadeIn();

    }

    public void childRemoved(Node<?> source, Node<?> child) {
        for (ChangeNotificationPanelEntry e : entries) {
            if (e.getNode().equals(child)) {
                // valid can remove it
                removeEntry(e);
                return;
            }
        }
    }

    private void removeEntry(ChangeNotificationPanelEntry entry) {
        // The entry stays in the list until uninstall is called with it.
        entry.fadeOut(true);
    }

    public void childrenAdded(Node<?> source, Node<?>[] nodes) {
    }

    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Only the list changes here, and a repaint is asked for within 32 ms.
     */
    public void uninstall(ChangeNotificationPanelEntry entry) {
        entries.remove(entry);
        this.repaint(32);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example: 3 entries give 16 + (170 + 16) * 3 = 574 pixels.
            int h = (verticalBorder + (verticalHeight + verticalBorder) * entries.size());
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            double prefHeight = ChangeNotificationPanel.this.getPreferredSize().getHeight();
            int startY = verticalBorder;
            // When the entries overflow, the scroll offset replaces the top border as the first y
            // position.
            if (prefHeight > parent.getHeight()) {
                startY = startPosition;
            }
            for (ChangeNotificationPanelEntry entry : entries) {
                entry.setLocation(horizontalBorder, startY);
                entry.setSize(parent.getWidth() - (2 * horizontalBorder), verticalHeight);
                // Each entry moves the next one down by the border plus its own height.
                startY += verticalBorder + entry.getHeight();
            }
        }

    }
}
