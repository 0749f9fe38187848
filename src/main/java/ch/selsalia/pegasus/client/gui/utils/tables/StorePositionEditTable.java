/*
 * Edits the positions of one store in a table whose rows each show a default-position radio
 * button, a name field, a barcode field, a halal check box and a delete/restore toggle. The add
 * button builds a new position DTO tied to the store given to setStoreNode, wraps it in a node and
 * appends it to the table's node. The store node is shared by all rows: pressing a row's radio
 * button writes that row's position as the store's default, and validateDefaultPosition then
 * re-checks every row against it. setStoreNode must be called before rows are added or selected,
 * because both paths dereference storeNode.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RestoreButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StorePositionEditTable extends Table2 {

	/**
	 * Store whose positions are edited; read when a position is added and written when a default
	 * is chosen. It stays null until setStoreNode is called.
	 */
	private Node<StoreLight> storeNode;

	public StorePositionEditTable() {
		super(true, Words.Add, true, true, Words.Positions);

		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				StorePositionComplete storeP = new StorePositionComplete();
				storeP.setClientOId(ADTO.getNextId());
				// Throws a NullPointerException if setStoreNode has not been called yet.
				storeP.setStore(storeNode.getValue(StoreLight.class));
				Node<StorePositionComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(storeP, true, false);
				// The raw cast lets the typed position node be added as a child of the table's
				// root node.
				getModel().getNode().addChild((Node) n, System.currentTimeMillis());
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column order must match the order layoutContainer places the row's components in:
		// default radio, name, barcode, halal, then delete.
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 40, 40, 40)); // DEFAULT
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40)); // POSITION
		columns.add(new TableColumnInfo(Words.Barcode, null, null, null, "", 40, 40, 40)); // BARCODE
		columns.add(new TableColumnInfo(Words.Halal, null, null, null, "", 40, 40, 40)); // HALAL
		// The delete column is exactly the button width plus padding on both sides; with padding 5
		// and a 30 px button it is 40 px.
		int tw = (2 * getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); // DELETE
																								// COLUMN
		columns.get(0).setxExpand(0.0);
		// Only name and barcode share spare width, half each; the other columns keep their fixed
		// width.
		columns.get(1).setxExpand(.5);
		columns.get(2).setxExpand(.5);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);

		setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
	}

	/**
	 * Storing the node also brings the radio buttons in line with the store's current default
	 * position.
	 */
	public void setStoreNode(Node<StoreLight> storeNode) {
		this.storeNode = storeNode;
		validateDefaultPosition();
	}

	/**
	 * Row panel that listens to its own delete and radio buttons; handling both happens in
	 * buttonPressed.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		private static final long serialVersionUID = 1L;
		private TextField code;
		private TextField barcode;
		private Button deleteButton;
		private RadioButton isDefaultPosition;
		private CheckBox halalPosition;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);
			// Name, barcode and halal controls are bound to child nodes of the row's position
			// node, so edits go straight into it. The radio button is unbound and only changes
			// through setChecked.
			code = new TextField(m.getNode().getChildNamed(StorePositionLight_.name));
			barcode = new TextField(m.getNode().getChildNamed(StorePositionLight_.barcode));
			halalPosition = new CheckBox(m.getNode().getChildNamed(StorePositionLight_.halalPosition));
			isDefaultPosition = new RadioButton();
			isDefaultPosition.addButtonListener(this);
			setLayout(new InnerLayout());
			ensureDeleteButton();
			add(code);
			add(barcode);
			add(isDefaultPosition);
			add(halalPosition);
		}

		/**
		 * Swaps in the control matching the deleted flag: a RestoreButton when it is TRUE, a
		 * DeleteButton when false or null. The old button is killed and dropped first, so only one
		 * delete control is ever referenced.
		 */
		private void ensureDeleteButton() {
			if (deleteButton != null) {
				deleteButton.kill();
				deleteButton = null;
			}
			// Boolean.TRUE.equals treats a null flag as not deleted.
			if (Boolean.TRUE
					.equals(model.getNode().getChildNamed(StorePositionLight_.deleted).getValue())) {
				deleteButton = new RestoreButton();
			} else {
				deleteButton = new DeleteButton();
			}
			deleteButton.addButtonListener(this);
			add(deleteButton);
		}

		@Override
		public void kill() {
			// Makes kill idempotent; a second pass would hit the fields nulled below.
			if (isKilled()) {
				return;
			}

			super.kill();
			code.kill();
			barcode.kill();
			deleteButton.kill();
			isDefaultPosition.kill();
			halalPosition.kill();

			code = null;
			barcode = null;
			deleteButton = null;
			isDefaultPosition = null;
			halalPosition = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, isDefaultPosition);
			CheckedListAdder.addToList(focusList, code);
			CheckedListAdder.addToList(focusList, barcode);
			CheckedListAdder.addToList(focusList, halalPosition);
			CheckedListAdder.addToList(focusList, deleteButton);
			return focusList;
		}

		/**
		 * Returns the name text for every column, so any column lookup sees the position name.
		 */
		@Override
		public Object getObject4Column(int column) {
			return code.getText();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The null checks keep this safe to call after kill has cleared the fields.
			if (code != null)
				code.setEnabled(isEnabled);
			if (barcode != null)
				barcode.setEnabled(isEnabled);
			if (deleteButton != null)
				deleteButton.setEnabled(isEnabled);
			if (isDefaultPosition != null)
				isDefaultPosition.setEnabled(isEnabled);
			if (halalPosition != null)
				halalPosition.setEnabled(isEnabled);
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Each control sits at the running x plus padding, is centred vertically and is
				// the column width minus both paddings wide; a 40 px column with padding 5 gives x
				// offset 5 and width 30.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				// Only isDefaultPosition is tested because kill clears all the controls together.
				if (isDefaultPosition != null) {
					isDefaultPosition.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - isDefaultPosition.getPreferredSize()
							.getHeight()) / 2d));
					isDefaultPosition.setSize(w - (2 * getCellPadding()), (int) isDefaultPosition.getPreferredSize()
							.getHeight());
					currentX += w;

					w = model.getParentModel().getColumnWidth(1);
					code.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - code.getPreferredSize()
							.getHeight()) / 2d));
					code.setSize(w - (2 * getCellPadding()), (int) code.getPreferredSize().getHeight());
					currentX += w;

					w = model.getParentModel().getColumnWidth(2);
					barcode.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - barcode
							.getPreferredSize()
							.getHeight()) / 2d));
					barcode.setSize(w - (2 * getCellPadding()), (int) barcode.getPreferredSize().getHeight());
					currentX += w;

					w = model.getParentModel().getColumnWidth(3);
					halalPosition.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - halalPosition
							.getPreferredSize()
							.getHeight()) / 2d));
					halalPosition.setSize(w - (2 * getCellPadding()), (int) halalPosition.getPreferredSize()
							.getHeight());
					currentX += w;

					// The delete control starts where the four data columns end.
					setControlsX(currentX);

					deleteButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - deleteButton
							.getPreferredSize()
							.getHeight()) / 2d));
					// The delete control keeps its preferred size instead of stretching to the
					// column width.
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Toggles the soft-delete flag, with null counted as false, so the first press marks
			// the position deleted and a second restores it. The row stays in the table;
			// ensureDeleteButton then swaps the control to match.
			if (source == deleteButton) {
				Boolean oldValue = (Boolean) model.getNode().getChildNamed(StorePositionLight_.deleted).getValue();
				if (oldValue == null) {
					oldValue = false;
				}
				oldValue = !oldValue;
				model.getNode().getChildNamed(StorePositionLight_.deleted).setValue(oldValue, 0l);
				ensureDeleteButton();
			} else if (source == isDefaultPosition) {
				// The radio buttons are not grouped, so after writing this row's position as the
				// store default, every row is re-checked to clear the previously chosen one.
				storeNode.getChildNamed(StoreLight_.defaultStorePosition)
						.setValue((StorePositionLight) getModel().getNode().getValue(), 0L);
				validateDefaultPosition();
			}
		}

		public boolean isChecked() {
			return this.isDefaultPosition.isChecked();
		}

		public void setChecked(boolean b) {
			this.isDefaultPosition.setChecked(b);
		}
	}

	/**
	 * Checks a row's radio button exactly when its position value equals the store's default and
	 * clears all others. With a null default every row is cleared, since the row value is the
	 * receiver of equals. Runs after setStoreNode and after each radio press.
	 */
	private void validateDefaultPosition() {
		for (Table2RowPanel p : getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			if (pp.getModel().getNode().getValue()
					.equals(storeNode.getChildNamed(StoreLight_.defaultStorePosition).getValue())) {
				pp.setChecked(true);
			} else {
				pp.setChecked(false);
			}
		}
	}

}
