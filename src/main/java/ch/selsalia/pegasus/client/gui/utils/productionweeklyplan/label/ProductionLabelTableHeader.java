/*
 * Builds the header row for the production label table: one multi-line label per column of the
 * parent table model, placed by an inner layout so that each label lines up with its column's
 * width.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.label;

import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;

public class ProductionLabelTableHeader extends Table2HeaderPanel {
	
	private static final long serialVersionUID = 1L;
	
	public ProductionLabelTableHeader(Table2RowModel m) {
		super(m, 7, 2);
		setIgnoreLineOverTitle(false);
		setLayout(new TableHeaderPanelLayout());
	}
	
	@Override
	public void updateHeaderValues(int alignment) {
		// Killable labels from the previous update are killed before the list is cleared and
		// refilled with one label per current column.
		for (JComponent l : headerValues) {
			if (l instanceof Killable) {
				((Killable) l).kill();
			}
		}
		headerValues.clear();
		for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
			String name = model.getParentModel().getColumnName(i);
			MultiLineTextLabel l = new MultiLineTextLabel(name);
			headerValues.add(l);
			add(l);
			l.setProgress(1f);
		}
		lafAttributeChanged("All attribues changed");
	}
	
	@Override
	public int getLineStart() {
		return 25;
	}
	
	@Override
	public boolean isPrefSizeSet() {
		return true;
	}
	
	private class TableHeaderPanelLayout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// Columns are placed left to right, each label inset by the cell padding on both sides
			// and bottom-aligned 5 pixels above the panel's bottom edge; with widths 300 and 75
			// and a padding of 4, the labels go at x 4 with width 292 and at x 304 with width 67.
			int currentIndex = 0;
			int currentWidth = 0;
			for (JComponent l : headerValues) {
				int w = model.getParentModel().getColumnWidth(currentIndex);
				l.setLocation(currentWidth + getCellPadding(), (int) (parent.getHeight() - (5 + l.getPreferredSize()
						.getHeight())));
				l.setSize(w - (getCellPadding() + getCellPadding()), (int) l.getPreferredSize().getHeight());
				currentWidth += w;
				currentIndex++;
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the height matters here: one and a half default row heights.
			return new Dimension(0, (int) (getDefaultRowHeight() * 1.5));
		}
	}
}
