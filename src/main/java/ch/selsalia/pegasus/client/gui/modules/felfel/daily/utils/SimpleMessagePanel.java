/*
 * State panel that shows one TextIconItem centred in its area and has nothing to focus.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SimpleMessagePanel extends DailyStatePanel {

	private TextIconItem item;

	public SimpleMessagePanel(DailyPanel panel, DefaultSkins icon, String text) {
		super(panel);
		item = new TextIconItem(icon, text);
		setLayout(new Layout());
		add(item);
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

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// Centring example: a 1000x500 parent with a 600x200 item places it at (200,150).
			item.setLocation((int) ((parent.getWidth() - item.getPreferredSize().getWidth()) / 2),
					(parent.getHeight() - (int) item.getPreferredSize().getHeight()) / 2);
			item.setSize(item.getPreferredSize());
		}
	}

}
