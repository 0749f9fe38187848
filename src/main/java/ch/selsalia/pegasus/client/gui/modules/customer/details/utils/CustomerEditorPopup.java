/*
 * Edits a list of customers stored as the children of a given node, one table row per child. The
 * add button appends an empty DTOProxyNode child to that node. Each row pairs a customer search
 * field, bound to the row's own node, with a delete button that removes that node from its parent.
 * The parent customer is added to every row field's ignore values. The popup always validates and
 * getValues returns null, so results are read from the node's children.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details.utils;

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
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CustomerEditorPopup extends PopUpInsert {

	private static final long serialVersionUID = 1L;
	private Table2 table;
	private CustomerLight parentCustomer;

	public CustomerEditorPopup(final Node node, final CustomerLight parentCustomer) {
		this.parentCustomer = parentCustomer;
		this.table = new Table2(true, Words.TableAdd, false, false);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// This is the only place rows are added; the row factory passed to Table2Model
				// builds a TableRowImpl for each child.
				table.getModel().getNode().addChild(new DTOProxyNode(), 0L);
			}

			@Override
			public void childRemoved() {
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth));
		// The action column holds only the small delete button plus cell padding on both sides,
		// and this value is its minimum, maximum and preferred width.
		int tw = 2 * table.getCellPadding()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// The customer column takes all spare width and the delete column keeps its fixed width.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.table.setModel(new Table2Model(columns, (model) -> {
			return new TableRowImpl(model);
		}));
		// The table edits the caller's node directly, so adds and deletes change it in place.
		this.table.getModel().setNode(node);
		setLayout(new Layout());
		add(this.table);

	}

	@Override
	public void kill() {
		// This guard matters because table is nulled below, so a second pass would fail on
		// table.kill().
		if (isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	@Override
	public boolean validateContent() {
		return true;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		// This must not be called after kill, which sets table to null.
		return table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Edits are made on the node itself, so nothing is returned here.
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return table.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(200, 300);
		}

		@Override
		public void layoutContainer(final Container parent) {
			CustomerEditorPopup.this.table.setLocation(0, 0);
			// The table fills the whole popup.
			CustomerEditorPopup.this.table.setSize(parent.getSize());
		}

	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<CustomerLight> customer;
		private DeleteButton delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);
			this.customer = SearchTextField2Factory.getCustomerSearchField(true, m.getNode());
			// The parent customer is added to the ignore values of each row's field, once per row
			// created.
			this.customer.getIgnoreValues().add(CustomerEditorPopup.this.parentCustomer);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			setLayout(new Layout());
			add(this.customer);
			add(this.delete);
		}

		@Override
		public List<Component> getFocusComponents() {
			// A fresh empty list is returned, so the row adds nothing to the focus order.
			return new ArrayList<>();
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.customer.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}

			super.kill();
			this.customer.kill();
			this.delete.kill();
			this.customer = null;
			this.delete = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// The field is inset by cell padding on each side and centered vertically. For
				// example, a 300-pixel column with padding 5 puts the field at x 5 with width 290.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				TableRowImpl.this.customer.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.customer
								.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.customer.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.customer.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				// Controls start where the first column ends.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX
						+ TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				// The row removes its own node from the parent node using the same 0L argument as
				// the add in the popup.
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
			}
		}

	}

}
