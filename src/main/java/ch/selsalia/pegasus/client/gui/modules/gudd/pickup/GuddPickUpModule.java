/*
 * Hosts the pick-up screen: a titled screen insert that owns one PickUpPanel, starts it in the
 * SCAN_CUSTOMER state and forwards enable, HUD, kill and layout calls to it. The inner Layout
 * draws the title first and then lets the panel place itself in the same parent container. Undo,
 * redo, key and animation hooks do nothing here.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup;

import ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils.PickUpPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class GuddPickUpModule extends TitledScreenInsert {

    private PickUpPanel panel;

    public GuddPickUpModule() {
        setLayout(new Layout());
        // The panel receives this insert as its parent, and the initial SCAN_CUSTOMER state is
        // entered with no order.
        panel = new PickUpPanel(this);
        panel.stateChanged(PickUpPanel.PickUpPanelState.SCAN_CUSTOMER, null);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        panel.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        super.kill();
        if (panel != null) {
            panel.kill();
        }
        // After kill the panel reference is null, so setEnabled, showHud and layoutContainer must
        // not run afterwards.
        panel = null;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public void loadingAnimationDone() {
        super.loadingAnimationDone();
        // Null is passed because the override only forwards to the superclass and reads nothing
        // from the node.
        remoteObjectLoaded(null);
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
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

    @Override
    public void showHud(boolean show) {
        panel.showHud(show);
        super.showHud(show);
    }

    @Override
    public String getScreenTitle() {
        // The pattern gives day.month.four-digit year, so the title follows the current day each
        // time it is requested.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        return "gudd. Pick Up " + df.format(new Date(System.currentTimeMillis()));
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports a zero preferred size; positions come only from layoutContainer.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutTitle(parent);
            panel.layoutContainer(parent);
        }

    }
}
