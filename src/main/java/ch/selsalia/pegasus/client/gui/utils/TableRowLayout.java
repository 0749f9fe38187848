/*
 * Abstract row layout in which subclasses supply a row panel and its components in column order.
 * Component i is placed in column i, using the width from the parent model's getColumnWidth, inset
 * by the cell padding on each side and centred vertically. The preferred size has zero width and
 * the panel's default row height.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;

public abstract class TableRowLayout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return new Dimension(0, getTableRowPanel().getDefaultRowHeight());
	}

	@Override
	public void layoutContainer(Container parent) {
		autoRowLayout(parent, getTableRowPanel());
	}

	public void autoRowLayout(Container parent, Table2RowPanel tableRow) {
		List<JComponent> components = getComponentsOrder();
		// With no components nothing is laid out.
		if (components.size() > 0) {
			// x advances by the full column width while each cell is inset by the padding, e.g.
			// padding 4 and widths 100 and 80 give x = 4, w = 92 and x = 104, w = 72.
			int currentx = tableRow.getCellPadding();

			for (int i = 0; i < components.size(); i++) {
				int w = tableRow.getModel().getParentModel().getColumnWidth(i);
				components.get(i).setLocation(currentx,
						(int) ((parent.getHeight() - components.get(i).getPreferredSize().getHeight()) / 2));
				components.get(i).setSize(w - (2 * tableRow.getCellPadding()),
						(int) components.get(i).getPreferredSize().getHeight());

				currentx += w;
			}
		}
	}

	abstract public List<JComponent> getComponentsOrder();
	abstract public Table2RowPanel getTableRowPanel();
}
