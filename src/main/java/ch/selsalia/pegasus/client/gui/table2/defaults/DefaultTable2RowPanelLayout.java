/*
 * Positions a row panel's children left to right, giving the n-th registered element the width of
 * column n from the parent model. FILL elements stretch across the column minus padding on both
 * sides, while FIX elements keep their preferred size and are centred horizontally. Every element
 * is centred vertically. Once the control column is placed, the row is told the x where its
 * controls start.
 */
package ch.selsalia.pegasus.client.gui.table2.defaults;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DefaultTable2RowPanelLayout extends DefaultLayout {

	public enum LayoutType {
		FILL, FIX;
	}

	private final List<Element> elements;
	private final Table2RowPanel panel;
	private Integer controlIndex;

	public DefaultTable2RowPanelLayout(Table2RowPanel panel) {
		elements = new ArrayList<Element>();
		this.panel = panel;
	}

	public void layoutElement(Component component, LayoutType layoutType) {
		elements.add(new Element(component, layoutType));
	}

	private class Element {
		public final Component component;
		public final LayoutType layoutType;

		private Element(Component component, LayoutType layoutType) {
			super();
			this.component = component;
			this.layoutType = layoutType;
		}
	}

	public void setControlIndex(int controlIndex) {
		this.controlIndex = controlIndex;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		// Width is left at zero; only the row's default height is reported.
		return new Dimension(0, panel.getDefaultRowHeight());
	}

	@Override
	public void layoutContainer(Container parent) {
		int currentX = 0;
		int count = 0;
		for (Element element : elements) {
			int w = panel.getModel().getParentModel().getColumnWidth(count);
			if (element.layoutType == LayoutType.FILL) {
				// Example: column width 100 and padding 4 give x = currentX + 4 and width 92; a
				// row height of 30 and a preferred height of 20 give y = 5.
				element.component.setLocation(
						currentX + panel.getCellPadding(),
						(int) ((parent.getHeight() - element.component
								.getPreferredSize().getHeight()) / 2.0));
				element.component.setSize(w - 2 * panel.getCellPadding(),
						(int) element.component.getPreferredSize().getHeight());
			} else {
				// A preferred width of 20 in a 100-wide column is placed 40 pixels past the
				// column's start.
				element.component
						.setLocation(
								currentX
										+ (int) ((w - element.component
												.getPreferredSize().getWidth()) / 2.0),
								(int) ((parent.getHeight() - element.component
										.getPreferredSize().getHeight()) / 2.0));
				element.component.setSize(element.component.getPreferredSize());
			}
			currentX += w;
			// controlsX is the right edge of the control column: widths 100 and 80 with index 1
			// give 180. If no index was set, this step is skipped.
			if (controlIndex != null && controlIndex == count) {
				panel.setControlsX(currentX);
			}
			count++;
		}
	}
}
