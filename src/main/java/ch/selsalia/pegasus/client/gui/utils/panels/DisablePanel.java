package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.event.MouseAdapter;

/**
 * Transparent overlay that, laid over a panel, swallows the mouse input meant for the components
 * below it.
 */
public class DisablePanel extends JPanelKillable {

	private static final long serialVersionUID = 1L;

	public DisablePanel() {
		setOpaque(false);
		setLayout(null);
		MouseAdapter blocker = new MouseAdapter() {
		};
		addMouseListener(blocker);
		addMouseMotionListener(blocker);
		addMouseWheelListener(blocker);
	}
}
