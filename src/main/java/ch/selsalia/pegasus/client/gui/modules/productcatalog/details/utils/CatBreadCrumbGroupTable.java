/*
 * Shows a product catalog's groups as an editable list with sequence numbers, inside the
 * breadcrumb panel. Each row is a TableRowImpl showing the group's sequenceNumber and an editable
 * name, plus sort and delete controls. Whether those controls are allowed is read from the
 * RDProvider for "groups" in the constructor. Adding a row creates a group node numbered after the
 * current last row. Removing a row rewrites sequenceNumber starting at 1. Both paths then call
 * updateOrder and revalidate so the table shows the new order.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CatBreadCrumbGroupTable extends BreadCrumbGroupTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from the provider's rights for "groups" and passed to each row's base constructor along
	 * with isOrderable.
	 */
	private boolean isDeletable;
	
	private boolean isOrderable;
	
	public CatBreadCrumbGroupTable(IDataHandler dataHandler, BreadCrumbPanel master, String buttonText, RDProvider provider) {
		super(dataHandler, master, buttonText, provider);
		disableTitle();
		 isDeletable = provider.isDeletable( "groups");
		isOrderable = provider.isOrderChangable( "groups");
	}

	@Override
	public void addButtonPressed() {
		// A new group gets a client-side ID and the sequence number one past the current row
		// count; with 3 rows it gets 4.
		ProductCatalogProductGroupComplete p = new ProductCatalogProductGroupComplete();
		p.setClientOId(ADTO.getNextId());
		p.setSequenceNumber(table.getRowCount() + 1);
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
		// Focus-on-add is switched on only around this addChild, so only the row added here takes
		// focus.
		table.setRequestFocusOnAdd(true);
		table.getModel().getNode().addChild(n, System.currentTimeMillis());
		table.setRequestFocusOnAdd(false);
		table.updateOrder();
		table.revalidate();
	}

	@Override
	public void childRemoved() {
		// After a removal the sequenceNumber values are rewritten from 1, and the order is then
		// rebuilt from them.
		table.writeNumber("sequenceNumber", 1);
		table.updateOrder();
		table.revalidate();
	}

	@Override
	public ArrayList<TableColumnInfo> getColumns() {
		// The three columns are number, name and the sort controls, whose width comes from
		// getSortableColumnWidth. The row layout reads their widths by index 0, 1 and 2, so the
		// order here must stay in step with it.
		TableColumnInfo c1 = new TableColumnInfo(0, 0d, Words.NoNumber, "", null, null, null, 40, 40, 40);
		TableColumnInfo c2 = new TableColumnInfo(1, 0d, Words.Name, "", null, null, null, 25, 25, 25);

		int tw = TableColumnInfo.getSortableColumnWidth(table);

		TableColumnInfo c3 = new TableColumnInfo(0, 0d, Words.EmptyString, "", null, null, null, tw, tw, tw);

		ArrayList<TableColumnInfo> a = new ArrayList<TableColumnInfo>();
		a.add(c1);
		a.add(c2);
		a.add(c3);
		return a;
	}

	@Override
	public Comparator<?> getGroupComparator() {
		return ComparatorRegistry.getComparator(GroupComparator.class);
	}

	@Override
	public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
		TableRowImpl p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
		return p;
	}

	@Override
	public int getSortingIndex() {
		return 0;
	}

	@Override
	public Converter getTitleConverter() {
		return null;
	}

	/**
	 * One table row for a group: a read-only number label, a rights-dependent name field, and the
	 * ordering and delete controls of the sortable base row.
	 */
	private class TableRowImpl extends SortableTable2RowPanel {

		private TextLabel no;

		private RDTextField name;

		public TableRowImpl(Table2RowModel m) {
			super(m, isOrderable, isDeletable);
			// The ordering controls work on sequenceNumber, the same child that the no label
			// displays.
			setSortAttributeName("sequenceNumber");
			setStartEndOffset(1, 0);
			no = new TextLabel(m.getNode().getChildNamed("sequenceNumber"),
					ConverterRegistry.getConverter(IntegerConverter.class));
			name = new RDTextField(provider);
			name.setNode(m.getNode().getChildNamed("name"));
			// Selection from the name field is delegated to this row.
			name.setSelectionDelegate(this);
			setLayout(new Layout());
			setSelectable(true);
			add(no);
			add(name);
		}

		@Override
		public void kill() {
			// This guard makes kill safe to call twice: the fields are set to null below, so a
			// second full pass would fail on them.
			if (isKilled()) {
				return;
			}
			super.kill();
			no.kill();
			name.kill();
			no = null;
			name = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			no.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
		}

		@Override
		public void requestFocusInWindowNow() {

			// Focus goes to the name field, the only editable cell in the row.
			name.requestFocusInWindowNow();

		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			// The name field is listed before the base row's focus components, which sets the
			// focus order.
			CheckedListAdder.addToList(a, name);
			a.addAll(super.getFocusComponents());
			return a;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int w = 0;
				// The number label sits at cellPadding inside column 0, while currentX starts at
				// column 0's width. Because w is still 0, the name field starts at col0 + padding;
				// with col0 = 40 and padding 2 it starts at x = 42, with width col1 - 4.
				int currentX = model.getParentModel().getColumnWidth(0);
				// Vertical centring: for a 24-pixel row and a 16-pixel label, y = (24 - 16) / 2 =
				// 4.
				no.setLocation(getCellPadding(), (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2d));
				no.setSize(no.getPreferredSize());

				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				// The controls start after the number and name columns, at x = col0 + col1.
				setControlsX(currentX);
				layoutSortButtons(currentX, parent.getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 leaves the horizontal size to the table's columns; only the default row
				// height is requested.
				return new Dimension(0, getDefaultRowHeight());
			}
		}
	}
}
