/*
 * Frame that shows one component filling its content pane. The constructor sizes the frame to the
 * component's preferred size and shows it at once. The frame size includes its decorations, so the
 * content area ends up slightly smaller.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;

public class TestFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private Component comp;

	public TestFrame(Component c) {
		this.comp = c;

		getContentPane().setLayout(new Layout());
		getContentPane().add(this.comp);
		setSize(this.comp.getPreferredSize());
		setVisible(true);
	}

	/**
	 * Reports the component's preferred size, or an empty size when there is none, and stretches
	 * the component over the whole content pane from the origin.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			if (TestFrame.this.comp != null) {
				return TestFrame.this.comp.getPreferredSize();
			} else {
				return new Dimension();
			}
		}

		@Override
		public void layoutContainer(Container parent) {
			if (TestFrame.this.comp != null) {
				TestFrame.this.comp.setLocation(0, 0);
				TestFrame.this.comp.setSize(parent.getSize());
			}

		}

	}
}
