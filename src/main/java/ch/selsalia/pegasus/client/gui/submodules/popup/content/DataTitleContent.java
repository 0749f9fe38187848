/*
 * Shows one read-only value under a caption in a popup. A TextLabel holding the value is wrapped
 * in a TitledItem whose title sits above it, and a private layout stretches that single item
 * across the full width at its preferred height. Nothing here takes focus, so the focus hooks do
 * nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DataTitleContent extends SubModulePopupContent {

	protected TitledItem<TextLabel> title;

	public DataTitleContent(String titleValue, String valueValue) {
		// The first constructor argument becomes the caption and the second the label text, so
		// callers pass title first, then value.
		title = new TitledItem<TextLabel>(new TextLabel(valueValue), titleValue, TitledItemOrientation.NORTH);
		setLayout(new Layout());
		add(title);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		// A new empty list on every call, because the label takes no keyboard focus.
		return new ArrayList<Component>();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#setVisibleContainer(ch.selsalia.pegasus.client
	 * .gui.utils.focus.VisibleContainer)
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#requestFocusInWindowNow()
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	private class Layout extends DefaultLayout {

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size is exactly the titled item's, so the popup sizes this content to
			// caption plus label.
			return title.getPreferredSize();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			title.setLocation(0, 0);
			// Only the height follows the item; the width always spans the parent.
			title.setSize(parent.getWidth(), (int) title.getPreferredSize().getHeight());
		}

	}

}
