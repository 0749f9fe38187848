/*
 * Common base for the pickup state panels; its constructor marks the fader as needing repaint, and
 * deregister does nothing by default.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;

public abstract class PickUpStatePanel extends DefaultPanel {

    public PickUpStatePanel(PickUpPanel panel) {
        getFader().setNeedsRepaint(true);
    }

    public void deregister() {
    }

}
