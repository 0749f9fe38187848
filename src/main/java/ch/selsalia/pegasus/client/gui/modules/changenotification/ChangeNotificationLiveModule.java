/*
 * Shows change notifications in one panel, placed 10 pixels down and inset 2 pixels on each side.
 * When the loading animation ends, the module calls its own remoteObjectLoaded, which builds a new
 * NotificationView view node and gives it to the panel. Enabled state and shutdown are passed on
 * to the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification;

import ch.selsalia.pegasus.client.gui.modules.changenotification.utils.ChangeNotificationPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;

import java.awt.Container;
import java.awt.Dimension;

public class ChangeNotificationLiveModule extends TitledScreenInsert {

    private ChangeNotificationPanel panel;
    private ViewNode                notificationView;

    public ChangeNotificationLiveModule() {
        setLayout(new Layout());
        panel = new ChangeNotificationPanel();
        add(panel);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        panel.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        super.kill();
        if (panel != null) {
            panel.kill();
        }
        // Dropping the reference after killing the panel means later calls that use the panel find
        // null.
        panel = null;
    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        super.remoteObjectLoaded(node);
        // The argument is not used; each call gives the panel a fresh view node.
        notificationView = new ViewNode("NotificationView");
        panel.setNode(notificationView);
    }

    @Override
    public void loadingAnimationDone() {
        super.loadingAnimationDone();
        // Passes null because this class's remoteObjectLoaded builds its own view node and does
        // not read the argument.
        remoteObjectLoaded(null);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int y = 0;
            panel.setLocation(2, 10 + y);
            // Example: with an 800x600 parent, the panel sits at (2,10) and is 796x590.
            panel.setSize(parent.getWidth() - 2 * panel.getX(), parent.getHeight() - panel.getY());
        }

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

}
