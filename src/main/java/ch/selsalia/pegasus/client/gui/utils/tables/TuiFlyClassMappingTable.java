/*
 * Shows an editable table that maps a cabin class to a TUI fly name, with one row per mapping node
 * under a list node. The table builds its column layout and a row factory, and each row binds a
 * combo box and a text field to child nodes of its mapping node. The add button inserts a new
 * mapping node at the top of the list, and a row's delete button removes its own node. After
 * either change the parent container is revalidated so the table's height follows the row count.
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
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlyCabinClassMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlyCabinClassMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TuiFlyClassMappingTable extends Table2 {

	public TuiFlyClassMappingTable() {
		super(true, Words.ADD, true, true);
		setTitleText(Words.TUI_FLY_CLASS_MAPPING);
		// Both callbacks revalidate the parent, because adding or removing a row changes the
		// height the table asks for.
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				TuiFlyClassMappingTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// Each new mapping gets a fresh client id from ADTO.getNextId() before it is
				// wrapped in a node; index 0 puts it at the top of the table.
				TuiFlyCabinClassMappingComplete e = new TuiFlyCabinClassMappingComplete();
				e.setClientOId(ADTO.getNextId());
				TuiFlyClassMappingTable.this.getModel().getNode()
						.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
				TuiFlyClassMappingTable.this.getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<>();
		// The two data columns start at width 10 with no upper bound and split the spare width
		// evenly through the 0.5 expand weights set below.
		columns.add(new TableColumnInfo(Words.CLASS, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.TUI_FLY_NAME, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		// The control column is fixed at exactly the small delete button plus padding on both
		// sides, and expand weight 0 keeps it from growing.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo("", null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0);

		// The model calls this factory once per row model to build that row's panel.
		setModel(new Table2Model(columns, rowModel -> {
			return new TableRowImpl(rowModel);
		}));
		getModel().setNode(new ListNode());
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		private static final long serialVersionUID = 1L;

		private ComboBox clazz;

		private TextField tuiFlyName;

		private DeleteButton delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.TWO);
			// The combo box edits the paxClass child node, choosing from the CabinClassComplete
			// affix list and displaying entries through the registered cabin class converter.
			this.clazz = new ComboBox(this.model.getNode().getChildNamed(TuiFlyCabinClassMappingComplete_.paxClass),
					NodeToolkit.getAffixList(CabinClassComplete.class),
					ConverterRegistry.getConverter(CabinClassConverter.class));

			this.tuiFlyName = new TextField(
					this.model.getNode().getChildNamed(TuiFlyCabinClassMappingComplete_.tuiFlyName));

			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			setLayout(new Layout());

			add(this.clazz);
			add(this.tuiFlyName);
			add(this.delete);

		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			// Focus order follows the column order: class, name, then delete.
			CheckedListAdder.addToList(focusList, this.clazz);
			CheckedListAdder.addToList(focusList, this.tuiFlyName);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.clazz.setEnabled(isEnabled);
			this.tuiFlyName.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// Returning early makes a second kill a no-op, so child controls are not killed twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.clazz.kill();
			this.clazz = null;
			this.tuiFlyName.kill();
			this.tuiFlyName = null;
			this.delete.kill();
			this.delete = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height matters here; the row's width comes from the table's column
				// widths in layoutContainer.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// Columns are placed left to right, with currentX accumulating each column's
				// width. Each control is inset by the cell padding and centred vertically, so with
				// a 200 px column and padding 4 the combo box sits at x = 4 and is 192 px wide.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.clazz.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight()
								- TableRowImpl.this.clazz.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.clazz.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.clazz.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.tuiFlyName.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight()
								- TableRowImpl.this.tuiFlyName.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.tuiFlyName.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.tuiFlyName.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// Records where the control column starts, at the sum of the two data column
				// widths.
				setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight()
								- TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				// The delete button keeps its preferred size rather than filling the column, which
				// is already sized to fit it.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				// Removing this row's node from its parent list is what drops the row; the table's
				// childRemoved callback then revalidates the layout.
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
			}
		}

	}
}
