/*
 * Editable table that maps passenger cabin classes to integer column indexes. Each row is bound to
 * one GateRetailOnboardPaxColumnDefinitionComplete node under the model's node: the combo box
 * edits its cabinClass child and the text field its columnIndex child, so edits go straight into
 * the node tree. The add button inserts a new definition node, a row's delete button removes that
 * row's node from its parent, and childRemoved revalidates this table.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardPaxColumnDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardPaxColumnDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class GateRetailOnboardPaxClassTable extends Table2 {

	private static final long		serialVersionUID	= 1L;

	public GateRetailOnboardPaxClassTable() {
		this(true);
	}

	public GateRetailOnboardPaxClassTable(boolean withBackground) {
		this(withBackground, true);
	}

	public GateRetailOnboardPaxClassTable(boolean withBackground, boolean withTitlebar) {
		super(true, Words.ADD, withBackground, withTitlebar, Words.GATE_RETAIL_ONBOARD_PAX_CLASS_MAPPING);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				GateRetailOnboardPaxClassTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				GateRetailOnboardPaxColumnDefinitionComplete c = new GateRetailOnboardPaxColumnDefinitionComplete();
				c.setClientOId(ADTO.getNextId());
				// The new DTO is given a client id from ADTO.getNextId before it is wrapped in a
				// node and attached to the model's node.
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0L);
			}
		});

		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.PAX_CLASS, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.COLUMN, null, null, null, "", 80, 80, 80));
		// The action column is as wide as a medium delete button plus padding on both sides; for
		// example, a padding of 4 and a button width of 24 give 2*4 + 24 = 32.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo("", null, null, null, "", tw, tw, tw));
		// Only the pax class column has a non-zero expand weight, so it is the column that takes
		// any extra width.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		setModel(new Table2Model(columns, (rowModel) -> new TableRowImpl(rowModel)));
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long	serialVersionUID	= 1L;
		private ComboBox			paxClass;
		private TextField			column;
		private DeleteButton		delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Combo options come from NodeToolkit's affix list for CabinClassComplete, and the
			// values are shown through the registered CabinClassConverter.
			this.paxClass = new ComboBox(
					m.getNode().<CabinClassComplete> getChildNamed(GateRetailOnboardPaxColumnDefinitionComplete_.cabinClass),
					NodeToolkit.getAffixList(CabinClassComplete.class),
					ConverterRegistry.getConverter(CabinClassConverter.class));

			// TextFieldType.INT matches the Integer type of the columnIndex child.
			this.column = new TextField(m.getNode().<Integer> getChildNamed(GateRetailOnboardPaxColumnDefinitionComplete_.columnIndex),
					TextFieldType.INT);

			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			setLayout(new Layout3());
			add(this.paxClass);
			add(this.column);
			add(this.delete);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				// The row removes its own node from the parent node and changes nothing else here.
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
			}
		}

		@Override
		public void kill() {
			// A repeated call returns here, before it can call kill on fields that the first call
			// set to null.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.paxClass.kill();
			this.column.kill();
			this.delete.kill();
			this.paxClass = null;
			this.column = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows this list: combo box, text field, delete button.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.paxClass);
			CheckedListAdder.addToList(focusList, this.column);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// Returns null for every column index.
			return null;
		}

		private class Layout3 extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			/**
			 * Places the controls left to right and advances currentX by each column width from
			 * the parent model. Each control is inset by the cell padding and centred vertically:
			 * a row 30 high and a control 20 high give y = (30 - 20) / 2 = 5. The two editors are
			 * as wide as their column minus padding on both sides, e.g. 80 - 2*4 = 72. The delete
			 * button keeps its preferred size.
			 */
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.paxClass.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.paxClass.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.paxClass.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.paxClass.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.column.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.column.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.column.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.column.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

	}

}
