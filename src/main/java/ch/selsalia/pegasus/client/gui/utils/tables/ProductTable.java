/*
 * Edits a list of product variants as table rows. Each row holds a product-variant search field
 * bound to the row's node and a delete button. The add button inserts a new proxy node into the
 * table's node, and the delete button removes the row's node. An optional date node limits every
 * row's search. The table listens to that node and pushes its date as both start and end to all
 * current rows on each value change and on every setValidityNode call, while new rows pick the
 * date up in their constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ProductTable extends Table2 implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Date node whose value restricts the product searches; while it is null, ensurePeriod sets
	 * nothing.
	 */
	private Node<Date> validityNode;

	public ProductTable() {
		super(true, Words.Add, true, false);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ProxyNode node = new DTOProxyNode();
				// The new proxy node is added to the table's node, and then the parent, not the
				// table, is revalidated.
				getModel().getNode().addChild(node, 0L);
				getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		// Fixed width for the delete column: the medium delete button's preferred width plus cell
		// padding on both sides, for example 24 + 2 × 4 = 32. The same value is passed for all
		// three size arguments.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + (2 * getCellPadding());
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the product column gets an xExpand of 1.
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		setModel(new Table2Model(columns, (m) -> new TableRowImpl(m)));
	}

	@SuppressWarnings("unchecked")
	public void setNode(final Node<?> node) {
		getModel().setNode(node);
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private SearchTextField2 productSearch;
		private DeleteButton deleteButton;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);
			// productSearch must exist before ensurePeriod runs below, because ensurePeriod
			// applies the current validity date to it.
			productSearch = SearchTextField2Factory.getProductVariantSearchField(true, m.getNode());
			// resetText is called only when the node already holds a value.
			if (m.getNode().getValue() != null) {
				productSearch.resetText();
			}
			deleteButton = new DeleteButton();
			deleteButton.addButtonListener(this);

			setLayout(new Layout());
			ensurePeriod();
			add(productSearch);
			add(deleteButton);
		}

		// restricts the product search to the validity date as start and end
		private void ensurePeriod() {
			// The node's value is read at call time, so this has to run again after the date
			// changes, which valueChanged does through ensureValidityPeriod.
			if (validityNode != null) {
				productSearch.setAdditionalSearchField(new Object[] { validityNode.getValue(), validityNode.getValue() });
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is the search field's components first, then the delete button's.
			List<Component> a = new ArrayList<>();
			a.addAll(productSearch.getFocusComponents());
			a.addAll(deleteButton.getFocusComponents());
			return a;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Enabling is forwarded to the two child controls.
			productSearch.setEnabled(isEnabled);
			deleteButton.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// The search field spans column 0 minus padding on each side and is vertically
				// centered. For example, with a column width of 300 and padding 4, the field gets
				// x 4 and width 292, and the delete button gets x 304. setControlsX records where
				// column 1 begins, and the button keeps its preferred size.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				productSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2.0));
				productSearch.setSize(w - (2 * getCellPadding()), (int) productSearch.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				setControlsX(currentX);
				deleteButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2.0));
				deleteButton.setSize(deleteButton.getPreferredSize());
			}

		}

		@Override
		public Object getObject4Column(int column) {
			// Returns null for every column.
			return null;
		}

		@Override
		public void kill() {
			// The guard makes repeated kill calls harmless; after the first call both fields are
			// null.
			if (isKilled()) {
				return;
			}
			super.kill();
			productSearch.kill();
			deleteButton.kill();
			productSearch = null;
			deleteButton = null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == deleteButton) {
				// Removes this row's node from the table's node; this method does not touch the
				// row panel itself.
				ProductTable.this.getModel().getNode().removeChild(model.getNode(), 0L);
			}
		}

	}

	/**
	 * Detaches from the previous node before attaching to the new one, so switching nodes through
	 * this method leaves only the new node notifying this table. Then all existing rows are
	 * updated, including when n is null.
	 */
	public void setValidityNode(Node n) {
		if (validityNode != null) {
			validityNode.removeNodeListener(this);
		}
		this.validityNode = n;
		if (validityNode != null) {
			validityNode.addNodeListener(this);
		}
		ensureValidityPeriod();
	}

	private void ensureValidityPeriod() {
		for (Table2RowPanel p : getRows()) {
			// Every row is cast to TableRowImpl, the only row type the model's factory creates.
			TableRowImpl i = (TableRowImpl) p;
			i.ensurePeriod();
		}
	}

	/**
	 * Any value change on the validity node reapplies its date to all rows; the child events below
	 * are ignored.
	 */
	public void valueChanged(Node<?> node) {
		ensureValidityPeriod();
	}

	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public boolean isSwingOnly() {
		return false;
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
		// nothing
	}

}
