package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HalalButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.PackageingInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TransportCostsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import java.awt.Container;

/**
 * Receiving screen for a purchase order, built on Table2. When isSolarCompany is set, the
 * documents, transport cost, origin, total price, date and label count controls are neither placed
 * nor given a column.
 */
public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight>
		implements InnerPopUpListener2 {

	private final boolean isSolarCompany;

	private Table2 table;

	/**
	 * Table row panel for receiving a purchase order position.
	 */
	public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

		private CellViewOrderStateRenderer orderState;

		private TextLabel articleName;

		private QuantityRenderer ordered;

		private InputComboBox2 accepted;

		private StockTransactionRemarkButton acceptedRemark;

		private PackageingInfoButton packTable;
		private CustomsButton editDocuments;
		private AllergenButton allergenButton;
		private HalalButton halalButton;
		private HACCPButton haccpButton;
		private TextField chargeNumber;

		private ViewButton showSupplierSpecification;

		private TransportCostsButton editTransportCosts;

		private TextLabel supNo;

		private InputComboBox dayPrice;

		private DateChooser dateChooser;

		private TextLabel receivingStore;

		private EditButton changeStore;

		private CheckBox attachToExistingCharge;

		private TextLabel totalPrice;

		private NumberTextField articleLabelCount;

		private InputComboBox2 rejected;
		private StockTransactionRemarkButton rejectedRemark;

		private InfoButton warningInfo;

		private CheckBox checkAll;

		private Button addRemoveButton;

		private EditButton editOrigin;

		private final boolean isFirst;

		private ComboBox notDelivered;

		private boolean isNoPro = false;

		/**
		 * Absolute layout of the row, placing each control into the column widths of the parent
		 * table model. Controls are vertically centered using their preferred height.
		 */
		private class InnerLayout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				// Gap between a value field and the small buttons that follow it in the same cell.
				// It is also used between each button in the accepted cell.
				int gap2Remark = TableRowPoReceive.this.getInnerCellPadding();
				int i = 0;
				int currentW = 0;
				// Columns are consumed strictly left to right: i is the column index and currentW
				// is the x offset where the current column starts. Each optional column (dayPrice,
				// totalPrice/date, label count, attach-to-charge) advances i only when it exists,
				// so skipping or reordering a step shifts every column after it out of alignment
				// with the table header.
				int w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// orderState
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.orderState.setLocation(PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.orderState.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.orderState.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.orderState.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// article name
				if (TableRowPoReceive.this.isFirst) {
					int tw = w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding();
					// With a charge number field, the cell is split between name and charge
					// number, which get equal widths. For example, w=300, padding 5 and inner
					// padding 4 gives (300-14)/2 = 143 each before the spec button width is taken
					// off.
					if (TableRowPoReceive.this.isNoPro) {
						tw = (w - (2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding() + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding())) / 2;
					}
					// Reserves room for the supplier specification button at the right end of the
					// cell. In the isNoPro case it is deducted from both halves.
					tw -= (double) PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding() + TableRowPoReceive.this.showSupplierSpecification.getPreferredSize().getWidth();
					TableRowPoReceive.this.articleName.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.articleName.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.articleName.setSize(tw, (int) TableRowPoReceive.this.articleName.getPreferredSize().getHeight());
					int currentX = TableRowPoReceive.this.articleName.getX() + TableRowPoReceive.this.articleName.getWidth();
					if (TableRowPoReceive.this.isNoPro) {
						TableRowPoReceive.this.chargeNumber.setLocation(TableRowPoReceive.this.articleName.getX() + TableRowPoReceive.this.articleName.getWidth() + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.chargeNumber.setSize(tw, (int) TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight());
						currentX = TableRowPoReceive.this.chargeNumber.getX() + TableRowPoReceive.this.chargeNumber.getWidth();
					}
					TableRowPoReceive.this.showSupplierSpecification.setLocation(currentX + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding(),
							(int) (TableRowPoReceive.this.articleName.getY() + (TableRowPoReceive.this.articleName.getHeight() - TableRowPoReceive.this.showSupplierSpecification.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.showSupplierSpecification.setSize(TableRowPoReceive.this.showSupplierSpecification.getPreferredSize());
				} else {
					// Later rows leave the article name empty and let the charge number use the
					// whole cell.
					if (TableRowPoReceive.this.isNoPro) {
						// if charge number is needed -> do layout
						TableRowPoReceive.this.chargeNumber.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.chargeNumber.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight());
					}
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// supplier order no
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.supNo.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.supNo.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.supNo.setSize(w - 2 * TableRowPoReceive.this.getCellPadding(), (int) TableRowPoReceive.this.supNo.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// ordered
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.ordered.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.ordered.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.ordered.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.ordered.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// accepted
				TableRowPoReceive.this.accepted.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.accepted.getPreferredSize().getHeight()) / 2d));
				// Accepted and rejected inputs keep their preferred width instead of the column
				// width, so the remark buttons right after them stay in the same cell.
				TableRowPoReceive.this.accepted.setSize((int) TableRowPoReceive.this.accepted.getPreferredSize().getWidth(), (int) TableRowPoReceive.this.accepted.getPreferredSize().getHeight());
				TableRowPoReceive.this.acceptedRemark.setLocation(TableRowPoReceive.this.accepted.getX() + TableRowPoReceive.this.accepted.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.acceptedRemark.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.acceptedRemark.setSize(TableRowPoReceive.this.acceptedRemark.getPreferredSize());
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.packTable.setLocation(TableRowPoReceive.this.acceptedRemark.getX() + TableRowPoReceive.this.acceptedRemark.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.packTable.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.packTable.setSize(TableRowPoReceive.this.packTable.getPreferredSize());
					// nx moves right past each button that exists. Allergen, HACCP and Halal are
					// null when not applicable, and the following buttons close the gap.
					int nx = TableRowPoReceive.this.packTable.getX() + TableRowPoReceive.this.packTable.getWidth() + gap2Remark;
					if (TableRowPoReceive.this.allergenButton != null) {
						TableRowPoReceive.this.allergenButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.allergenButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.allergenButton.setSize(TableRowPoReceive.this.allergenButton.getPreferredSize());
						nx = TableRowPoReceive.this.allergenButton.getX() + TableRowPoReceive.this.allergenButton.getWidth() + gap2Remark;
					}
					if (TableRowPoReceive.this.haccpButton != null) {
						TableRowPoReceive.this.haccpButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.haccpButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.haccpButton.setSize(TableRowPoReceive.this.haccpButton.getPreferredSize());
						nx = TableRowPoReceive.this.haccpButton.getX() + TableRowPoReceive.this.haccpButton.getWidth() + gap2Remark;
					}
					if (TableRowPoReceive.this.halalButton != null) {
						TableRowPoReceive.this.halalButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.halalButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.halalButton.setSize(TableRowPoReceive.this.halalButton.getPreferredSize());
						nx = TableRowPoReceive.this.halalButton.getX() + TableRowPoReceive.this.halalButton.getWidth() + gap2Remark;
					}
					if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
						TableRowPoReceive.this.editDocuments.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.editDocuments.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editDocuments.setSize(TableRowPoReceive.this.editDocuments.getPreferredSize());
						TableRowPoReceive.this.editTransportCosts.setLocation(TableRowPoReceive.this.editDocuments.getX() + TableRowPoReceive.this.editDocuments.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.editTransportCosts.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editTransportCosts.setSize(TableRowPoReceive.this.editTransportCosts.getPreferredSize());
						TableRowPoReceive.this.editOrigin.setLocation(TableRowPoReceive.this.editTransportCosts.getX() + TableRowPoReceive.this.editTransportCosts.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.editOrigin.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editOrigin.setSize(TableRowPoReceive.this.editOrigin.getPreferredSize());
					}
					// Positioned relative to rejectedRemark, which is only placed further down in
					// this method. It therefore uses the rejectedRemark bounds from the previous
					// layout pass, and will be off on the very first layout.
					TableRowPoReceive.this.warningInfo.setLocation(TableRowPoReceive.this.rejectedRemark.getX() + TableRowPoReceive.this.rejectedRemark.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.warningInfo.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.warningInfo.setSize(TableRowPoReceive.this.warningInfo.getPreferredSize());
				} else {
					// other rows: haccp warning is shifted by two button widths
					if (TableRowPoReceive.this.haccpButton != null) {
						// Skips two button slots (packTable and allergen positions) so the HACCP
						// button lines up with the one in the first row. This only lines up when
						// the first row has an allergen button.
						int nx = TableRowPoReceive.this.acceptedRemark.getX() + TableRowPoReceive.this.acceptedRemark.getWidth() + gap2Remark;
						nx += 2 * TableRowPoReceive.this.haccpButton.getPreferredSize().getWidth() + 2 * gap2Remark;
						TableRowPoReceive.this.haccpButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.haccpButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.haccpButton.setSize(TableRowPoReceive.this.haccpButton.getPreferredSize());
					}
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// The day price column exists only when dayPrice was created, so i and currentW
				// advance only inside this branch.
				if (TableRowPoReceive.this.dayPrice != null) {
					if (TableRowPoReceive.this.isFirst) {
						TableRowPoReceive.this.dayPrice.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.dayPrice.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.dayPrice.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.dayPrice.getPreferredSize().getHeight());
					}
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// The total price and delivery date columns are absent for isSolarCompany, and
				// both column advances are skipped with them.
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					TableRowPoReceive.this.totalPrice.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.totalPrice.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.totalPrice.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.totalPrice.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
					TableRowPoReceive.this.dateChooser.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.dateChooser.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.dateChooser.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.dateChooser.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				TableRowPoReceive.this.receivingStore.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.receivingStore.getPreferredSize().getHeight()) / 2d));
				// The store label gets the cell minus the change button and one inner gap, so the
				// button ends at the right cell padding.
				TableRowPoReceive.this.receivingStore.setSize(
						(int) (w - (2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding() + TableRowPoReceive.this.getInnerCellPadding() + TableRowPoReceive.this.changeStore.getPreferredSize().getWidth())),
						(int) TableRowPoReceive.this.receivingStore.getPreferredSize().getHeight());
				TableRowPoReceive.this.changeStore.setLocation(TableRowPoReceive.this.receivingStore.getX() + TableRowPoReceive.this.receivingStore.getWidth() + TableRowPoReceive.this.getInnerCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.changeStore.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.changeStore.setSize(TableRowPoReceive.this.changeStore.getPreferredSize());
				// article label count
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// The label count column is absent for isSolarCompany.
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					TableRowPoReceive.this.articleLabelCount.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.articleLabelCount.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.articleLabelCount.setSize(w - 2 * TableRowPoReceive.this.getCellPadding(), (int) TableRowPoReceive.this.articleLabelCount.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// rejected
				TableRowPoReceive.this.rejected.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.rejected.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.rejected.setSize((int) TableRowPoReceive.this.rejected.getPreferredSize().getWidth(), (int) TableRowPoReceive.this.rejected.getPreferredSize().getHeight());
				TableRowPoReceive.this.rejectedRemark.setLocation(TableRowPoReceive.this.rejected.getX() + TableRowPoReceive.this.rejected.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.rejectedRemark.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.rejectedRemark.setSize(TableRowPoReceive.this.rejectedRemark.getPreferredSize());
				// add / remove
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				TableRowPoReceive.this.addRemoveButton.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.addRemoveButton.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.addRemoveButton.setSize(TableRowPoReceive.this.addRemoveButton.getPreferredSize());
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// The attach-to-existing-charge column exists only when the checkbox was created.
				if (TableRowPoReceive.this.attachToExistingCharge != null) {
					TableRowPoReceive.this.attachToExistingCharge.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.attachToExistingCharge.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.attachToExistingCharge.setSize(TableRowPoReceive.this.attachToExistingCharge.getPreferredSize());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// Row controls start at the first column after the data columns, before the first
				// row places the not-delivered combo there.
				TableRowPoReceive.this.setControlsX(currentW);
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.notDelivered.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.notDelivered.getPreferredSize().getHeight()) / 2d));
					// Fixed width of 100 regardless of column width; checkAll is placed right
					// after it.
					TableRowPoReceive.this.notDelivered.setSize(100, (int) TableRowPoReceive.this.notDelivered.getPreferredSize().getHeight());
					currentW = TableRowPoReceive.this.notDelivered.getX() + TableRowPoReceive.this.notDelivered.getWidth();
				} else {
					// Other rows right-align checkAll in the remaining column: its preferred width
					// plus two paddings is subtracted from the column end, and one padding is
					// added back when placing it.
					currentW += w;
					currentW -= (TableRowPoReceive.this.checkAll.getPreferredSize().getWidth() + 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding());
				}
				TableRowPoReceive.this.checkAll.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.checkAll.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.checkAll.setSize(TableRowPoReceive.this.checkAll.getPreferredSize());
			}
		}
	}

}
