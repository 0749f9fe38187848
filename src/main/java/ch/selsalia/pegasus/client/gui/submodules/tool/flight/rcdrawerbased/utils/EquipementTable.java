/*
 * Group table of the returns-count breadcrumb, with one row per returns-count equipment, per
 * product category or per other value. Its two columns are a stretching name column and a fixed
 * controls column sized for an edit (seal) button and a remark button, and only equipment rows get
 * those buttons. Pressing one opens an InnerPopUp2, either a message insert on the node's
 * returnsCountRemark child or a SealRegisterPopup2 for the equipment. The owning panel sets the
 * dispatched flag, which decides whether remarks can be enabled. The master must be a
 * ReturnsBreadCrumbTable, because getColumns casts it to one.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsBreadCrumbTable;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel2Rows;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.EnterMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EquipementTable extends BreadCrumbGroupTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the owning panel from the flight state; read each time a row's setEnabled runs.
	 */
	private boolean isFlightDispatched;

	public EquipementTable(IDataHandler dataHandler, BreadCrumbPanel master) {
		// Created with an empty title, and the title is then disabled.
		super(dataHandler, master, "", null);
		this.disableTitle();
	}

	public void setFlightDispatched(boolean isFlightDispatched) {
		this.isFlightDispatched = isFlightDispatched;
	}

	@Override
	public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
		return new Table2HeaderPanel2Rows(model, 7);
	}

	@Override
	public int getSortingIndex() {
		return 0;
	}

	@Override
	public boolean hasAddButton() {
		return false;
	}

	@Override
	public ArrayList<TableColumnInfo> getColumns() {
		ArrayList<TableColumnInfo> columns = new ArrayList<>();
		String columnName = "";
		// The first column is headed Category in manual-sales mode, Equipment in the other three
		// modes listed, and has an empty heading for any other value.
		switch (((ReturnsBreadCrumbTable) this.master).getManager().isManualSales()) {
			case MANUAL_SALES:
				columnName = Words.Category;
				break;
			case RC_AND_MANUAL_SALES:
			case RETURNS_COUNT_TRAY_BASED:
			case RETURNS_COUNT_EQUIMENT_BASED:
				columnName = Words.Equipment;
				break;
			default:
				break;
		}
		columns.add(new TableColumnInfo(columnName, null, null, null, "", 130,
				130, 180));
		// The controls column width is the remark button, the small edit button, two cell paddings
		// and one inner padding. This matches the row layout: seal button after one cell padding,
		// then remark after one inner padding.
		int i = StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding() + EditButton
				.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", i, i, i));
		// The name column takes all extra horizontal space, and the controls column keeps its
		// fixed width.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		return columns;
	}

	@Override
	public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
		return new GroupTableRow(model);
	}

	private class GroupTableRow extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {

		private static final long serialVersionUID = 1L;

		private TextLabel name;

		private EditButton sealButton;

		private StockTransactionRemarkButton remark;

		public GroupTableRow(Table2RowModel m) {
			super(m);
			this.setUseControlSkin(TableControlsType.TWO);
			this.setSelectable(true);
			this.setLayout(new MasterRowPanelLayout());
			// An equipment row is labelled with the equipment name, or with its position code when
			// the name is null or empty, plus a suffix for cabin or hold sets. Example: empty
			// name, position A1, type HOLD gives "A1 (HOLD)".
			if (m.getNode().getValue() instanceof ReturnsCountEquipmentComplete) {
				// A node is built from the row's DTO so that its fields can be read by name
				// through getChildNamed.
				Node nn = INodeCreator.getDefaultImpl().getNode4DTO(m.getNode().getValue(), false, false);
				Node n = nn.getChildNamed(ReturnsCountEquipmentComplete_.equipment);
				String n1 = (String) n.getChildNamed(GalleyEquipmentComplete_.equipmentName).getValue();
				if (n1 == null || n1.isEmpty()) {
					n1 = (String) n.getChildNamed(GalleyEquipmentComplete_.positionCode).getValue();
				}
				GalleyEquipmentSetTypeE type = (GalleyEquipmentSetTypeE) n.getChildNamed(GalleyEquipmentComplete_.equipmentSetType).getValue();
				if (type == GalleyEquipmentSetTypeE.CABINE) {
					n1 += " (CABIN)";
				} else if (type == GalleyEquipmentSetTypeE.HOLD) {
					n1 += " (HOLD)";
				}
				this.name = new TextLabel(n1);
				this.sealButton = new EditButton();
				this.sealButton.addButtonListener(this);
				this.remark = new StockTransactionRemarkButton<>(false, null);
				this.remark.addButtonListener(this);
				this.add(this.remark);
				this.add(this.sealButton);
			} else if (m.getNode().getValue() instanceof ProductCategoryLight) {
				Node nn = INodeCreator.getDefaultImpl().getNode4DTO(m.getNode().getValue(), false, false);
				String n1 = (String) nn.getChildNamed(ProductCategoryLight_.name).getValue();
				this.name = new TextLabel(n1);
			} else {
				// Rows holding any other value, such as null, get the fixed label "All".
				this.name = new TextLabel("All");
			}
			this.add(this.name);
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					// Column 0 gives the label text, column 1 an empty string, and any other
					// column null.
					return this.name.getText();
				case 1:
					return "";
				default:
					return null;
			}
		}

		@Override
		public Component getFocusDelegationComponent() {
			if (this.name == null) {
				return null;
			}
			return null;
		}

		@Override
		public void requestFocusInWindowNow() {
			if (this.sealButton != null) {
				this.sealButton.requestFocusInWindowNow();
			}
		}

		@Override
		public void kill() {
			// A row that is already killed returns here, so its children are released only once.
			if (isKilled()) {
				return;
			}
			super.kill();
			if (this.remark != null) {
				this.remark.kill();
			}
			this.remark = null;
			this.name.kill();
			this.name = null;
			if (this.sealButton != null) {
				this.sealButton.kill();
			}
			this.sealButton = null;

		}

		@Override
		public void setEnabled(boolean isEnabled) {
			this.name.setEnabled(isEnabled);
			// The remark button is enabled only when the row is enabled and the flight is
			// dispatched. The seal button follows the row's enabled state alone.
			boolean remarkEditable = EquipementTable.this.isFlightDispatched;
			boolean sealEditable = true;
			if (this.remark != null) {
				this.remark.setEnabled(isEnabled && remarkEditable);
			}
			if (this.sealButton != null) {
				this.sealButton.setEnabled(isEnabled && sealEditable);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusComponents = new ArrayList<>();
			// Focus moves through the seal button first, then the remark button.
			CheckedListAdder.addToList(focusComponents, this.sealButton);
			CheckedListAdder.addToList(focusComponents, this.remark);
			return focusComponents;
		}

		private class MasterRowPanelLayout extends DefaultLayout {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void layoutContainer(Container parent) {
				// The name is centred vertically and fills column 0 minus one cell padding on each
				// side. The controls start at the right edge of column 0, and the seal button
				// comes before the remark button.
				int w = GroupTableRow.this.getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				GroupTableRow.this.name.setLocation(GroupTableRow.this.getCellPadding(),
						(int) ((parent.getHeight() - GroupTableRow.this.name.getPreferredSize().getHeight()) / 2.0));
				GroupTableRow.this.name.setSize(w - 2 * GroupTableRow.this.getCellPadding(), (int) GroupTableRow.this.name.getPreferredSize().getHeight());

				currentX += w;
				w = GroupTableRow.this.getModel().getParentModel().getColumnWidth(1);

				GroupTableRow.this.setControlsX(currentX);
				int cx = 0;
				if (GroupTableRow.this.sealButton != null) {
					GroupTableRow.this.sealButton.setLocation(currentX + GroupTableRow.this.getCellPadding(), (int) ((parent.getHeight()
							- GroupTableRow.this.sealButton.getPreferredSize().getHeight()) / 2.0));
					GroupTableRow.this.sealButton.setSize(GroupTableRow.this.sealButton.getPreferredSize());
					cx = GroupTableRow.this.sealButton.getX() + GroupTableRow.this.sealButton.getWidth();
				}
				if (GroupTableRow.this.remark != null) {
					GroupTableRow.this.remark.setLocation(cx + GroupTableRow.this.getInnerCellPadding(), (int) ((parent.getHeight()
							- GroupTableRow.this.remark.getPreferredSize().getHeight()) / 2.0));
					GroupTableRow.this.remark.setSize(GroupTableRow.this.remark.getPreferredSize());
				}
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; the widths come from the column definitions.
				return new Dimension(0, GroupTableRow.this.getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// The remark popup edits the row node's returnsCountRemark child. It is 450 wide, with
			// its height taken from the insert's preferred height.
			if (source == this.remark) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, "Remark");
				popUp.setView(new EnterMessagePopupInsert(this.model.getNode().getChildNamed(new String[]{"returnsCountRemark"})));
				popUp.showPopUp(x, y, 450, (int) popUp.getView().getPreferredSize().getHeight(), this, source, PopupType.NORMAL);
			} else if (source == this.sealButton) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, "Config");
				// The cast holds because only rows built from ReturnsCountEquipmentComplete have a
				// seal button.
				popUp.setView(new SealRegisterPopup2((Node<ReturnsCountEquipmentComplete>) this.model.getNode()));
				popUp.showPopUp(x, y, 550, (int) popUp.getView().getPreferredSize().getHeight(), this, source, PopupType.NORMAL);
			}
		}

		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		}
	}

	@Override
	public Comparator<?> getGroupComparator() {
		return null;
	}

	@Override
	public Converter getTitleConverter() {
		// Group titles come from NavigationConverter, which returns the same constant text for
		// every value.
		return ConverterRegistry.getConverter(NavigationConverter.class);
	}

	@Override
	public void addButtonPressed() {
	}

	@Override
	public void childRemoved() {
	}
}
