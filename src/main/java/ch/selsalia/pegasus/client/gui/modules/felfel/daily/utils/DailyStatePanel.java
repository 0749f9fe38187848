/*
 * Base for the panels shown in the scan screen's state area; on creation it marks its fader as
 * needing a repaint.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;

public abstract class DailyStatePanel extends DefaultPanel {

	public DailyStatePanel(DailyPanel panel) {
		getFader().setNeedsRepaint(true);
	}

	public void deregister() {
	}

}
