/*
 * Lists one class's methods as a bold class title followed by one DebugCheckBoxLine per method, in
 * the order given, stacked top to bottom by a private layout.
 */
package ch.selsalia.pegasus.client.gui.debug;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DebugCheckBoxPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Class<?> clazz;
	private List<Method> methods;
	@SuppressWarnings("unused")
	private List<DebugCheckBoxLine> rows;

	public DebugCheckBoxPanel(final Class<?> clazz, final List<Method> methods) {
		this.clazz = clazz;
		this.methods = methods;
		setLayout(new Layout());
		JLabel title = new JLabel(clazz.getSimpleName());
		add(title);
		title.setFont(new Font("SansSerif", Font.BOLD, 15));
		title.setVisible(true);
		for (Method method : methods) {
			DebugCheckBoxLine dcl = new DebugCheckBoxLine(method, clazz);
			add(dcl);
			dcl.setVisible(true);
		}
	}

	/**
	 * Places every child at x=5 at its preferred size, with a 5-pixel top margin and 5-pixel gaps
	 * between children.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			Component[] comps = parent.getComponents();
			int x = 0;
			int y = 5;
			for (Component component : comps) {
				component.setSize(component.getPreferredSize());
				component.setLocation(5, y);
				y += component.getPreferredSize().height + 5;
				if (component.getPreferredSize().width > x) {
					x = component.getPreferredSize().width;
				}
			}
			return new Dimension(x + 10, y);
		}

		@Override
		public void layoutContainer(final Container parent) {
			Component[] comps = parent.getComponents();
			int y = 5;
			for (Component component : comps) {
				component.setSize(component.getPreferredSize());
				component.setLocation(5, y);
				y += component.getPreferredSize().height + 5;
			}
		}
	}
}
