package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Fadable, transparent panel laid over a view while it loads its data; it holds the loading
 * animation and centres its children at their preferred size.
 */
public class AnimationPanel extends JPanelFadable {

	private static final long serialVersionUID = 1L;

	public AnimationPanel() {
		super();
		setOpaque(false);
		setLayout(new Layout());
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return parent.getSize();
		}

		@Override
		public void layoutContainer(Container parent) {
			for (Component c : parent.getComponents()) {
				Dimension d = c.getPreferredSize();
				c.setBounds((parent.getWidth() - d.width) / 2, (parent.getHeight() - d.height) / 2, d.width, d.height);
			}
		}
	}
}
