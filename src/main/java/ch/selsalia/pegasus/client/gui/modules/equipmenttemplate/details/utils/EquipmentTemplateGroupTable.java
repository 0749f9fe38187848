/*
 * Shows the drawers of an equipment template as a two-column group table. Each row edits one
 * drawer: a combo box holds its insert type, a text field holds its drawer name, and a delete
 * button removes it. The add button creates a new drawer DTO and inserts its node at position 0 of
 * the table's model node. Deleting removes the row's node from its parent node. The column widths
 * from getColumns drive each row's layout: the first column stretches and the second is fixed to
 * the width of the buttons.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.NavigationConverter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel2Rows;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EquipmentTemplateGroupTable extends BreadCrumbGroupTable {

	private static final long serialVersionUID = 1L;
	private boolean isFlightDispatched;

	public EquipmentTemplateGroupTable(IDataHandler handler, BreadCrumbPanel master) {
		super(handler, master, Words.Add, null);
		disableTitle();
	}

	@Override
	public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
		return new Table2HeaderPanel2Rows(model, 7);
	}

	@Override
	public int getSortingIndex() {
		// Sorting uses column 0, the drawer column.
		return 0;
	}

	@Override
	public boolean hasAddButton() {
		return true;
	}

	@Override
	public ArrayList<TableColumnInfo> getColumns() {
		ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Drawer, null, null, null, "", 500));
		// The second column's fixed width is the remark button width plus twice the cell padding,
		// the inner cell padding and a small edit button width. The same value goes into each
		// width argument.
		int i = StockTransactionRemarkButton.getPreferredWidth() + 2 *
				table.getCellPadding() + table.getInnerCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", i, i, i));
		// The drawer column takes all extra horizontal space (expand 1), while the button column
		// keeps its computed width (expand 0).
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);

		return columns;
	}

	@Override
	public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
		// The header flag is ignored, so every row is built as a GroupTableRow.
		return new GroupTableRow(model);
	}

	private class GroupTableRow extends Table2RowPanel implements ButtonListener {

		private static final long	serialVersionUID = 1L;

		private ComboBox			name;
		private TextField			spaceName;
		private DeleteButton		delete;

		public GroupTableRow(Table2RowModel m) {
			super(m);

			setUseControlSkin(TableControlsType.TWO);
			setSelectable(true);
			setLayout(new MasterRowPanelLayout());

			// Controls are created only for drawer nodes. For any other node value, name,
			// spaceName and delete stay null and nothing is added to the row.
			if (m.getNode().getValue() instanceof EquipmentTemplateDrawerComplete) {

				// The combo box is bound to the node's insertType child, offers the affix list of
				// insert types and shows them through the insert type converter.
				name = new ComboBox(m.getNode().getChildNamed(EquipmentTemplateDrawerComplete_.insertType),
						NodeToolkit.getAffixList(GalleyEquipmentInsertTypeComplete.class),
						ConverterRegistry.getConverter(GalleyEquipmentInsertTypeConverter.class));

				spaceName = new TextField(m.getNode().getChildNamed(EquipmentTemplateDrawerComplete_.drawerName), TextFieldType.NORMAL);

				delete = new DeleteButton();
				delete.addButtonListener(this);

				add(name);
				add(spaceName);
				add(delete);
			}

		}

		@Override
		public Object getObject4Column(int column) {
			// Column 0 yields the selected insert type, column 1 an empty string, and any other
			// index null.
			switch (column) {
				case 0:
					return name.getSelectedItem();
				case 1:
					return "";
				default:
					return null;
			}
		}

		@Override
		public Component getFocusDelegationComponent() {
			if (name != null) {
				return name;
			}
			return null;
		}

		@Override
		public void requestFocusInWindowNow() {
		}

		@Override
		public void kill() {
			// The early return makes a second kill a no-op, since the fields are already null by
			// then.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			name = null;
			spaceName.kill();
			spaceName = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			spaceName.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			return new ArrayList<Component>();
		}

		private class MasterRowPanelLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Example with column 0 at 500 px and cell padding 4. The name box sits at x=4
				// with width 100, and the drawer name field sits at x=108 with width
				// 500-(108+4)=388. The delete button starts at 504 and is as wide as column 1
				// minus 8.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				name.setLocation(getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
				name.setSize(100, (int) name.getPreferredSize().getHeight());
				spaceName.setLocation(name.getX() +
						name.getWidth() + getCellPadding(), (int) ((parent.getHeight() - spaceName.getPreferredSize().getHeight()) / 2.0));
				spaceName.setSize(w - (spaceName.getX() + getCellPadding()), (int) spaceName.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
				// Passes the start of the button column to the row.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(w - 2 * getCellPadding(), (int) delete.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; the table sets the width from its columns.
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// The row's node is removed from its parent node, with the current time passed
				// along.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			}
		}

	}

	@Override
	public Comparator<?> getGroupComparator() {
		return null;
	}

	@Override
	public Converter getTitleConverter() {
		return ConverterRegistry.getConverter(NavigationConverter.class);
	}

	@Override
	public void addButtonPressed() {
				// The new drawer gets the next client id before its node is created.
				EquipmentTemplateDrawerComplete e = new EquipmentTemplateDrawerComplete();
				e.setClientOId(ADTO.getNextId());

				// Focus-on-add is switched on only around this insertion, so later additions do
				// not request focus. The order and layout are then refreshed.
				table.setRequestFocusOnAdd(true);
				table.getModel().getNode().addChild(
						INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
				table.setRequestFocusOnAdd(false);
				table.updateOrder();
				table.revalidate();
			}

	@Override
    public void childRemoved() {
		}

}
