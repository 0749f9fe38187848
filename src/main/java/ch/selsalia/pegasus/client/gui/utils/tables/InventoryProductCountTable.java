/*
 * Edits the product counts of an inventory in a popup. Each row binds a product search field and
 * an integer count field to one InventoryProductCountComplete node, shows the piece unit's short
 * name after the count, and has a delete button. The table owns a node over a list that starts
 * empty. The Add button inserts a count node set to 0, and a row's delete button removes its node
 * from that list. After every add or removal the popup rebuilds its focus cycle, so the tab order
 * matches the current rows. Rows place their widgets by hand against the three column widths the
 * table model reports.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryProductCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InventoryProductCountTable extends Table2 {

	/**
	 * Root node over the list of counts; it is handed to the model at the end of the constructor,
	 * so the Add and delete buttons change this list.
	 */
	private Node<List<InventoryProductCountComplete>> node;

	public InventoryProductCountTable(final InnerPopUp2 popUp) {
		super(true, Words.Add);
		node = INodeCreator.getDefaultImpl().getNode4DTO(new ArrayList<InventoryProductCountComplete>(), false, false);
		setRequestFocusOnAdd(true);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				revalidate();
				// Rebuilds the popup's focus cycle so the removed row's fields drop out of the tab
				// order.
				popUp.createFocusCycle();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				InventoryProductCountComplete count = new InventoryProductCountComplete();
				// Each new count gets its own id from ADTO.getNextId() and starts at 0 pieces.
				count.setClientOId(ADTO.getNextId());
				count.setCounted(0);
				// Inserting the child into the model's node is what makes a new row appear; the
				// model builds it through the row factory given in setModel.
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(count, true, false), 0L);
				popUp.createFocusCycle();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The Name column is the only one set to expand (xExpand 1 below), so it takes up spare
		// width, while Count stays at 120 and the delete column stays at tw.
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 120)); //$NON-NLS-1$

		// Delete column width is the button's MEDIUM preferred width plus one cell padding on each
		// side, e.g. a padding of 4 and a button of 24 give 32; passing the same value three times
		// pins the width.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		// Every child node of the model's node becomes a TableRowImpl.
		setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
		getModel().setNode(node);

	}

	/**
	 * Row for one count. Its fields are bound straight to children of the row's DTO node, so edits
	 * go into that node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<ProductComplete> productSearch;

		private TextField count;

		private TextLabel unit;

		private DeleteButton delete;

		@SuppressWarnings("unchecked")
		public TableRowImpl(final Table2RowModel m) {
			super(m);
			productSearch = SearchTextField2Factory
					.getProductSearchField(true, m.getNode().getChildNamed(InventoryProductCountComplete_.product));
			count = new TextField(m.getNode().getChildNamed(InventoryProductCountComplete_.counted), TextFieldType.INT);
			// The unit shown is always the system settings' piece unit, read once when the row is
			// built; it cannot be chosen per row.
			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			unit = new TextLabel(settings.getPieceUnit().getShortName());
			delete = new DeleteButton();
			// Removes this row's node from its parent list, which is the table's list of counts.
			delete.addButtonListener((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0L));
			setLayout(new Layout());
			add(productSearch);
			add(count);
			add(unit);
			add(delete);
		}

		@Override
		public void requestFocusInWindowNow() {
			productSearch.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// Guards against a second kill, because the fields are set to null below and a
			// repeated call would fail on them.
			if (isKilled()) {
				return;
			}
			super.kill();
			productSearch.kill();
			count.kill();
			delete.kill();
			unit.kill();
			productSearch = null;
			count = null;
			delete = null;
			unit = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			// Tab order is product, count, delete; the unit label is never in the focus list.
			CheckedListAdder.addToList(focusList, productSearch);
			CheckedListAdder.addToList(focusList, count);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;

		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height matters here; the width is left at 0 because the layout takes
				// the column widths from the table model.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// currentX walks across the columns. With widths 300, 120 and 32 and a padding of
				// 4, the product field sits at x 4 with width 292, the count field at x 304, and
				// the delete button at x 424.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				productSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2.0d));
				productSearch.setSize(w - 2 * getCellPadding(),
						(int) productSearch.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				count.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2d));
				// The count field leaves room for the unit label and three paddings (before the
				// field, between field and label, after the label). For a width of 120, a padding
				// of 4 and a label 20 wide, the field is 88 wide.
				count.setSize((int) (w - (3 * getCellPadding() + unit.getPreferredSize().getWidth())),
						(int) count.getPreferredSize().getHeight());
				unit.setLocation(count.getX() + count.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2d));
				unit.setSize(unit.getPreferredSize());
				currentX += w;
				// Passes the x where the delete column starts to the row panel before the button
				// is placed there.
				setControlsX(currentX);
				w = model.getParentModel().getColumnWidth(2);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				delete.setSize(delete.getPreferredSize());
			}
		}
	}

}
