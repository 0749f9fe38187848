/*
 * Shows an editable list of store assignments as a table with one row per child node of the model
 * node, each row holding a store search field and a delete button. The add button appends a child
 * node wrapping a new, empty StoreAssignmentComplete, and a row's delete button removes that row's
 * node from the same parent node. Both paths change the node tree rather than the rows directly.
 * The parent container is revalidated after adding or removing so the surrounding layout adapts to
 * the new row count.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class StoreAssignmentTable extends Table2 {

	private static final long serialVersionUID = 1L;

	private Node<Date> validityNode;

	public StoreAssignmentTable() {
		super(true, Words.Add, false, false);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Needs the table to be inside a container when a row is removed, since
				// getParent() is dereferenced without a check.
				StoreAssignmentTable.this.getParent().revalidate();
			}

			@Override
			@SuppressWarnings("unchecked")
			public void addButtonPressed(int x, int y, Button source) {
				// The raw cast lets a plain DTONode be typed as a node of StoreAssignmentComplete,
				// which is why unchecked warnings are suppressed.
				Node<StoreAssignmentComplete> node = (Node) new DTONode();
				StoreAssignmentComplete accessRightComplete = new StoreAssignmentComplete();
				// Clears any values on the fresh node before the new, empty assignment is set on
				// it and the node is updated.
				node.removeExistingValues();
				node.setValue(accessRightComplete, 0L);
				node.updateNode();
				// New assignments are attached to the node the model is currently bound through
				// setNode, so setNode must have been called before the add button is used.
				StoreAssignmentTable.this.getModel().getNode().addChild(node, 0L);
				StoreAssignmentTable.this.getParent().revalidate();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The store column has a minimum of 10 and no upper bound, so together with its expand
		// weight of 1.0 it takes all width the fixed delete column leaves over.
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		// Fixed width of the delete column: the button's medium-skin width plus padding on both
		// sides, e.g. a 20 px button with 2 px padding gives 24.
		int tw = (DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.getCellPadding());
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
	}

	public void setNode(Node<?> node) {
		this.getModel().setNode(node);
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private SearchTextField2 storeSearch;

		private DeleteButton deleteButton;

		/**
		 * Builds the row's controls from its node: the search field edits the node's store child
		 * directly, so picking a store writes into the assignment held by that row.
		 */
		public TableRowImpl(Table2RowModel Table2RowModel) {
			super(Table2RowModel);
			this.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			this.storeSearch = SearchTextField2Factory.getStoreSearchField(true,
					Table2RowModel.getNode().getChildNamed(StoreAssignmentComplete_.store));
			if (Table2RowModel.getNode().getValue() != null) {
				// Only rows whose node already holds an assignment get their text reset; a row
				// added with no value keeps the field as the factory created it.
				this.storeSearch.resetText();
			}
			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);

			this.setLayout(new Layout());
			this.add(this.storeSearch);
			this.add(this.deleteButton);
		}

		@Override
		public void kill() {
			// Repeated kill calls return here, so the child controls are killed and released only
			// once.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.storeSearch.kill();
			this.deleteButton.kill();
			this.storeSearch = null;
			this.deleteButton = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, this.storeSearch);
			CheckedListAdder.addToList(components, this.deleteButton);
			// Adds the delete button's own focus components after the button itself, so the focus
			// order is search field, then button, then its parts.
			components.addAll(this.deleteButton.getFocusComponents());
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Passes the flag to both row controls.
			this.storeSearch.setEnabled(isEnabled);
			this.deleteButton.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; the width is left at zero because the row is
				// stretched to the table's column widths.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Column 0's width comes from the parent table model, so rows stay aligned with
				// the header; the search field is inset by the cell padding on every side.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.storeSearch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						TableRowImpl.this.getCellPadding());
				TableRowImpl.this.storeSearch.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.storeSearch.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				// Records where the controls column starts, which is the sum of the preceding
				// column widths.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.deleteButton.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						TableRowImpl.this.getCellPadding());
				TableRowImpl.this.deleteButton
						.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.deleteButton) {
				// Removes this row's node from the table's model node; the row itself is not
				// killed here.
				StoreAssignmentTable.this.getModel().getNode().removeChild(this.model.getNode(), 0L);
			}
		}
	}
}
