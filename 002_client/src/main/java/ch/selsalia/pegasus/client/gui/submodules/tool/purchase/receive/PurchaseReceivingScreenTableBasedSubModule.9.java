package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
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
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.utils.NumberUtils;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight>
		implements
		InnerPopUpListener2 {

	private final boolean isSolarCompany;

	private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
			.getAffixClass(SystemSettingsComplete.class).getValue();

	public class TableRowPoReceive extends Table2RowPanel
			implements
			ButtonListener,
			InnerPopUpListener2,
			NodeListener {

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

		private BasicArticleComplete artC;

		private Node<StoreQuantityComplete> receiveAmountNode;

		private HACCPCheckPopUpInsert.ParameterObject haccpLog;

		private OPRPCheckPopUpInsert.ParameterObject haccpLog2;

		private NodeListenerAdaptor l = null;

		private NodeListenerAdaptor l2 = null;

		private ComboBox notDelivered;

		private boolean isNoPro = false;

		/**
		 * This applies the check box state to the row's controls. It mirrors setEnabled but takes
		 * isEnabled as given, without checking conversion validity, and leaves the check box
		 * itself untouched.
		 */
		private void checkAll(boolean isEnabled) {
			boolean isChecked = this.checkAll.isChecked();

			if (this.isFirst) {
				this.notDelivered.setEnabled(isEnabled & !isChecked);
				this.orderState.setEnabled(isEnabled & !isChecked);
				this.articleName.setEnabled(isEnabled & !isChecked);
				this.showSupplierSpecification.setVisible(isEnabled && !isChecked);
				this.ordered.setEnabled(isEnabled & !isChecked);
				this.packTable.setEnabled(isEnabled & !isChecked);
				if (this.dayPrice != null) {
					this.dayPrice.setEnabled(isEnabled & !isChecked);
				}
				this.supNo.setEnabled(isEnabled & !isChecked);
				if (this.attachToExistingCharge != null) {
					this.attachToExistingCharge.setEnabled(isEnabled & !isChecked);
				}
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.setEnabled(isEnabled && !isChecked);
					this.editTransportCosts.setEnabled(isEnabled && !isChecked);
					this.editOrigin.setEnabled(isEnabled && !isChecked);
				}

				this.warningInfo.setEnabled(isEnabled && !isChecked);
				if (this.allergenButton != null) {
					this.allergenButton.setEnabled(isEnabled && !isChecked);
				}
				if (this.halalButton != null) {
					this.halalButton.setEnabled(isEnabled && !isChecked);
				}
			}

			if (this.haccpButton != null) {
				this.haccpButton.setEnabled(isEnabled && !isChecked);
			}

			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.setEnabled(isEnabled & !isChecked);
				this.dateChooser.setEnabled(isEnabled & !isChecked);
				this.articleLabelCount.setEnabled(isEnabled & !isChecked);
			}

			this.accepted.setEnabled(isEnabled & !isChecked);
			this.acceptedRemark.setEnabled(isEnabled & !isChecked);
			this.receivingStore.setEnabled(isEnabled & !isChecked);
			this.changeStore.setEnabled(isEnabled & !isChecked);

			this.rejected.setEnabled(isEnabled & !isChecked);
			this.addRemoveButton.setEnabled(isEnabled & !isChecked);
			this.rejectedRemark.setEnabled(isEnabled & !isChecked);

			// The charge number field takes part in enabling, focus and kill only for isNoPro
			// rows.
			if (this.isNoPro) {
				this.chargeNumber.setEnabled(isEnabled & !isChecked);
			}
		}

		private void revalidateFocusCycle() {
			PurchaseReceivingScreenTableBasedSubModule.this.createFocusCycle();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// A row whose order unit conversion is not valid stays disabled even when the caller
			// enables it. Only the conversion warning button below uses the raw isEnabled flag, so
			// the user can still read why the row is locked.
			boolean enabled = isEnabled && isConversionValid();
			// While the row's check box is ticked, every input except the check box itself is
			// disabled. The check box only follows the conversion-aware flag, so it can be
			// unticked again to edit the row.
			boolean isChecked = this.checkAll.isChecked();

			this.checkAll.setEnabled(enabled);
			// Only the first row of a position owns the order-level controls (order state,
			// article, ordered quantity, prices, documents). Later rows of the same position only
			// carry receiving inputs. That is why these fields are touched only when isFirst is
			// set.
			if (this.isFirst) {
				this.notDelivered.setEnabled(enabled & !isChecked);
				this.orderState.setEnabled(enabled & !isChecked);
				this.articleName.setEnabled(enabled & !isChecked);
				this.showSupplierSpecification.setEnabled(enabled && !isChecked);
				this.ordered.setEnabled(enabled & !isChecked);
				this.packTable.setEnabled(enabled & !isChecked);
				if (this.dayPrice != null) {
					this.dayPrice.setEnabled(enabled & !isChecked);
				}
				this.supNo.setEnabled(enabled & !isChecked);
				// Documents, transport costs, origin, total price, date and label count exist only
				// when isSolarCompany is false. Every access to them is guarded by that flag.
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.setEnabled(enabled && !isChecked);
					this.editTransportCosts.setEnabled(enabled && !isChecked);
					this.editOrigin.setEnabled(enabled && !isChecked);
				}
				if (this.allergenButton != null) {
					this.allergenButton.setEnabled(enabled && !isChecked);
				}
				if (this.halalButton != null) {
					this.halalButton.setEnabled(enabled && !isChecked);
				}
			}
			if (this.haccpButton != null) {
				this.haccpButton.setEnabled(enabled && !isChecked);
			}
			if (this.attachToExistingCharge != null) {
				this.attachToExistingCharge.setEnabled(enabled & !isChecked);
			}
			updateConversionValidityInfoButton(isEnabled);

			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.setEnabled(enabled & !isChecked);
				this.articleLabelCount.setEnabled(enabled & !isChecked);
				this.dateChooser.setEnabled(enabled & !isChecked);
			}

			this.accepted.setEnabled(enabled & !isChecked);
			this.acceptedRemark.setEnabled(enabled & !isChecked);
			this.receivingStore.setEnabled(enabled & !isChecked);
			this.changeStore.setEnabled(enabled & !isChecked);

			this.rejected.setEnabled(enabled & !isChecked);
			this.addRemoveButton.setEnabled(enabled & !isChecked);
			this.rejectedRemark.setEnabled(enabled & !isChecked);

			if (this.isNoPro) {
				this.chargeNumber.setEnabled(enabled & !isChecked);
			}
		}

		/**
		 * With an invalid conversion, the warning button shows the server's conversion warnings
		 * text, and the article name, supplier number and ordered quantity are marked invalid.
		 * Otherwise the warning is hidden and those fields are marked valid.
		 */
		private void updateConversionValidityInfoButton(boolean isEnabled) {
			boolean convertible = isConversionValid();
			if (!convertible) {
				String cause = (String) this.model.getNode()
						.getChildNamed(PurchaseOrderPositionComplete_.conversionWarnings).getValue();

				if (this.warningInfo != null) {
					this.warningInfo.setVisible(true);
					this.warningInfo.installStringViewer(cause);
				}

				this.articleName.setInvalid();
				if (this.supNo != null) {
					this.supNo.setInvalid();
				}
				this.ordered.setInvalid();
			} else {
				if (this.articleName != null) {
					this.articleName.setValid();
					if (this.supNo != null) {
						this.supNo.setValid();
					}
					this.ordered.setValid();
				}
				if (this.warningInfo != null) {
					this.warningInfo.setVisible(false);
				}
			}
			if (this.warningInfo != null) {
				// The warning stays clickable only while the row is enabled by the caller and the
				// conversion is invalid.
				this.warningInfo.setEnabled(isEnabled & !convertible);
			}
		}

		private boolean isConversionValid() {
			// A missing or null validity value is treated as invalid.
			return Boolean.TRUE.equals(this.model.getNode()
					.getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity).getValue());
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus traversal order is charge number, accepted, date, label count, rejected,
			// add/remove, then the check box. A checked row offers only its check box. Call
			// revalidateFocusCycle after changing the check box so the screen rebuilds its cycle.
			List<Component> focusComponents = new ArrayList<Component>();

			if (!this.checkAll.isChecked()) {

				if (this.isNoPro) {
					CheckedListAdder.addToList(focusComponents, this.chargeNumber);
				}
				CheckedListAdder.addToList(focusComponents, this.accepted);
				CheckedListAdder.addToList(focusComponents, this.dateChooser);
				CheckedListAdder.addToList(focusComponents, this.articleLabelCount);
				CheckedListAdder.addToList(focusComponents, this.rejected);
				CheckedListAdder.addToList(focusComponents, this.addRemoveButton);
			}
			CheckedListAdder.addToList(focusComponents, this.checkAll);

			return focusComponents;
		}

		@Override
		public void kill() {
			// kill is idempotent. A second call returns before touching fields that the first call
			// set to null.
			if (isKilled()) {
				return;
			}
			// Node listeners are removed before the components are killed. Otherwise the nodes,
			// which outlive the row, would keep calling back into a dead row.
			super.kill();
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				if (this.dateChooser != null && this.dateChooser.getNode() != null) {
					this.dateChooser.getNode().removeNodeListener(this.l2);
				}
				if (this.haccpLog.expiryDate != null && this.haccpLog.expiryDate != null) {
					this.haccpLog.expiryDate.removeNodeListener(this.l);
				}
				if (this.haccpLog2.expiryDate != null && this.haccpLog2.expiryDate != null) {
					this.haccpLog2.expiryDate.removeNodeListener(this.l);
				}
			}

			if (this.isFirst) {
				this.notDelivered.kill();
				this.orderState.kill();
				this.articleName.kill();
				this.showSupplierSpecification.kill();
				this.ordered.kill();
				this.packTable.kill();
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.kill();
					this.editTransportCosts.kill();
					this.editOrigin.kill();
				}
				if (this.dayPrice != null) {
					this.dayPrice.getNode().getChildNamed(PriceComplete_.price).removeNodeListener(this);
					this.dayPrice.kill();
				}
				this.supNo.kill();
				this.warningInfo.kill();
				if (this.allergenButton != null) {
					this.allergenButton.kill();
				}
				if (this.halalButton != null) {
					this.halalButton.kill();
				}
			}
			if (this.haccpButton != null) {
				this.haccpButton.kill();
			}
			if (this.attachToExistingCharge != null) {
				this.attachToExistingCharge.kill();
				this.attachToExistingCharge = null;
			}

			// The row listens to the amount and unit of the received quantity. Both are detached
			// here to match registration.
			this.receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).removeNodeListener(this);
			this.receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).removeNodeListener(this);
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.kill();
				this.articleLabelCount.kill();
				this.dateChooser.kill();
			}
			this.accepted.kill();
			this.acceptedRemark.kill();
			this.receivingStore.kill();
			this.changeStore.kill();
			this.rejected.kill();
			this.rejectedRemark.kill();
			this.addRemoveButton.kill();
			this.checkAll.kill();
			if (this.isNoPro) {
				this.chargeNumber.kill();
				this.chargeNumber = null;
			}

			// Fields are nulled after kill so the row no longer holds on to its components once it
			// is discarded.
			this.notDelivered = null;
			this.totalPrice = null;
			this.orderState = null;
			this.articleName = null;
			this.showSupplierSpecification = null;
			this.ordered = null;
			this.accepted = null;
			this.acceptedRemark = null;
			this.packTable = null;
			this.editDocuments = null;
			this.editTransportCosts = null;
			this.dayPrice = null;
			this.receivingStore = null;
			this.changeStore = null;
			this.rejected = null;
			this.rejectedRemark = null;
			this.addRemoveButton = null;
			this.checkAll = null;
			this.supNo = null;
			this.articleLabelCount = null;
			this.dateChooser = null;
			this.editOrigin = null;
			this.warningInfo = null;
			this.allergenButton = null;
			this.haccpButton = null;
			this.halalButton = null;
		}

		@Override
		public void valueChanged(Node<?> node) {
			((ViewNode) this.totalPrice.getNode()).updateValue();
			updateLabelCount();
		}

		// label count = accepted quantity converted to the article's main store unit
		private void updateLabelCount() {
			// This only runs when the system setting is explicitly true, so a null setting counts
			// as off. It also needs an article; without one, the label count is left as the user
			// typed it.
			if (Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.settings.getAutoCalculatePurchaseLabelCount())
					&& this.artC != null) {
				Double amount = NumberUtils.getDoubleValue(this.accepted.getValueNode().getValue());
				UnitComplete unit = (UnitComplete) this.accepted.getUnitNode().getValue();
				List<? extends IPackagingQuantity> conversion = UnitCalculator.getArticlePackagingQuantities(this.artC,
						new Timestamp(System.currentTimeMillis()));
				double convert = UnitCalculator.convert(this.artC, new QuantityComplete(amount, unit), conversion,
						this.artC.getMainStoreUnit(), conversion);
				// The cast truncates toward zero rather than rounding, so 3.9 main store units
				// gives 3 labels and anything below 1 gives 0.
				int labelCount = (int) convert;
				this.articleLabelCount.getNode().setValue(labelCount, 0L);
			}
		}

		@Override
		public void childAdded(Node<?> source, Node<?> nodeAdded) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> nodeRemoved) {
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>[] newChildren) {
		}

		/**
		 * Returning false lets node events reach this listener from any thread, not only the Swing
		 * thread.
		 */
		@Override
		public boolean isSwingOnly() {
			return false;
		}

		/**
		 * The HACCP button is reset to its up state. If the line then validates, the row is
		 * checked and locked as complete.
		 */
		public void refreshQualityButton() {
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany && this.haccpButton != null) {
				this.haccpButton.setState(Button.ButtonState.UP);
			}
			if (validateLine()) {
				this.checkAll.setChecked(true);
				checkAll(true);
			}
		}

		/**
		 * Saving uses the same line validation that auto-checks the row.
		 */
		public boolean isRowQualityValidForSave() {
			return validateLine();
		}

		public void updateAttachToExistingCharge() {
			this.attachToExistingCharge.setChecked(true);
		}

	}


}
