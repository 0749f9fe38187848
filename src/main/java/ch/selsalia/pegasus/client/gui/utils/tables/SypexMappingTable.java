/*
 * Editable table of unit-to-mapping-name entries. The constructor installs the model and then
 * gives it a fresh ListNode, so the table starts with no rows. Each row is bound to one
 * SkypexMappingComplete node: the combo box edits its unit child and the text field its
 * mappingName child. Adding or removing a row ends with a revalidate of the container returned by
 * getParent().
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SypexMappingTable extends Table2 {

	public SypexMappingTable() {
		super(true, Words.ADD, true, true);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// It is the container from getParent() that is revalidated, not the table itself.
				getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				SkypexMappingComplete e = new SkypexMappingComplete();
				e.setClientOId(ADTO.getNextId());
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0L);
				// The parent is revalidated right after the insert, so its layout takes in the new
				// row.
				getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.UNIT, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.MAPPING, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		// tw is the width of a small delete button plus padding on each side, e.g. 20 + 2*4 = 28.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo("", null, null, null, "", tw, tw, tw));
		// The equal 0.5 weights share extra width between the unit and mapping columns; the action
		// column gets none.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		setModel(new Table2Model(columns, (rowModel) -> new TableRowImpl(rowModel)));
		// This comes after setModel, so the new ListNode goes to the model that was just
		// installed.
		getModel().setNode(new ListNode());
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long	serialVersionUID	= 1L;
		private ComboBox			units;
		private TextField			mappingName;
		private DeleteButton		delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			// Switches the row to the second table control skin; the layout later reports where
			// the controls column starts through setControlsX.
			setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
			// Combo options are NodeToolkit's affix list for UnitComplete, shown through
			// UnitConverter.
			this.units = new ComboBox(this.model.getNode().<UnitComplete> getChildNamed(SkypexMappingComplete_.unit),
					NodeToolkit.getAffixList(UnitComplete.class), ConverterRegistry.getConverter(UnitConverter.class));
			this.mappingName = new TextField(this.model.getNode().<String> getChildNamed(SkypexMappingComplete_.mappingName));
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			setLayout(new Layout());
			add(this.units);
			add(this.mappingName);
			add(this.delete);
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order: unit combo box, mapping text field, delete button.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.units);
			CheckedListAdder.addToList(focusList, this.mappingName);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.units.setEnabled(isEnabled);
			this.mappingName.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// A repeated call returns here, before it touches the fields that are set to null
			// below.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.units.kill();
			this.units = null;
			this.mappingName.kill();
			this.mappingName = null;
			this.delete.kill();
			this.delete = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			/**
			 * Lays out the three columns left to right from the parent model's widths. Each
			 * control is inset by the cell padding and centred vertically. With column widths of
			 * 100 and 150 and a padding of 4, the combo box sits at x = 4 with width 92, the text
			 * field at x = 104 with width 142, and the delete button at x = 254.
			 */
			@Override
			public void layoutContainer(Container parent) {
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.units.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.units.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.units.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.units.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.mappingName.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.mappingName.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.mappingName.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.mappingName.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// The start of the third column is reported as the controls' x position before the
				// delete button is placed there.
				setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Only the delete button acts; the row's node is removed from its parent list node.
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
			}
		}

	}

}
