/*
 * Hosts a Table2 as the whole content of a popup insert and leaves the table's contents to
 * subclasses. Subclasses supply the columns, whether an add button is shown, a row panel for each
 * row model, and the reaction to add presses. The table's button handler sends add presses back to
 * the subclass and revalidates the popup when a row is removed. The node is held by the table's
 * model, so setNode and getNode pass straight through to it.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public abstract class TablePopupInsert extends PopupInsert1 implements Nodable {

	private static final long serialVersionUID = 1L;

	private Table2 table;

	public TablePopupInsert() {
		this(null);
	}

	/**
	 * Calls hasAddButton and getTableColumns while the object is still being constructed, so
	 * subclass overrides run before the subclass's own field initializers and must not depend on
	 * them.
	 */
	public TablePopupInsert(RDProvider provider) {
		this.table = new Table2(hasAddButton(), "Add", false, false);
		this.table.setProvider(provider);
		this.table.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				TablePopupInsert.this.revalidate();

			}

			@Override
			public void addButtonPressed(int rowSelected, int modelX, Button source) {
				// The source button is dropped here, so subclasses receive only the selected row
				// and the model column.
				TablePopupInsert.this.addButtonPressed(rowSelected, modelX);
			}
		});
		List<TableColumnInfo> columns = this.getTableColumns();
		// The lambda defers to getRowPanel, so the subclass builds the panel for each row model
		// that the table model passes in.
		this.table.setModel(new Table2Model(columns, (model) -> {
			return this.getRowPanel(model);
		}));
		this.setLayout(new Layout());
		this.add(this.table);
	}

	public abstract Table2RowPanel getRowPanel(Table2RowModel model);

	public abstract void addButtonPressed(int rowSelected, int modelX);

	public abstract boolean hasAddButton();

	public abstract List<TableColumnInfo> getTableColumns();

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return this.table.isInnerComponent(c);
	}

	@Override
	public boolean validateContent() {
		return true;
	}

	@Override
	public void setNode(Node<?> node) {
		this.table.getModel().setNode(node);
	}

	@Override
	public Node<?> getNode() {
		return this.table.getModel().getNode();
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table fills the whole popup area from its top-left corner.
			TablePopupInsert.this.table.setLocation(0, 0);
			TablePopupInsert.this.table.setSize(parent.getSize());
		}

	}

}
