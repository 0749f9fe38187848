/*
 * A table row panel for receiving one prepared requisition order position. It shows the order
 * state, the article, and the ordered and prepared quantities, with inputs for the received and
 * rejected amounts and for the receiving store position. The constructor builds quantity nodes in
 * store units and listens to the receive unit node, so changeUnit re-expresses the prepared and
 * rejected quantities in whatever unit is chosen there. Ticking the row's checkbox runs
 * validateInput and locks the inputs. For a ticked row, getTransactions turns the entered amounts
 * into acceptation and rejection transactions spread over the position's prepared batches. Rows
 * whose model node is a ProxyNode are extra split rows that show only the input columns.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui;

import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.RequisitionPositionNameConverter;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.IUnit;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TableRowPanelImplPrep extends TableRowPanelImpl implements InnerPopUpListener2, NodeListener {

	private static final long serialVersionUID = 1L;

	private CellViewOrderStateRenderer orderState;

	private TextLabel articleName;

	private QuantityRenderer ordered;

	private TextLabel ready;

	/**
	 * Received amount and unit; its unit node drives changeUnit, and after conversion its value
	 * child may hold a Long or a Double.
	 */
	private InputComboBox2 receive;

	private StockTransactionRemarkButton<OrderPositionReceivingRemarkComplete> rec_remark;

	private TextLabel receivingStore;

	/**
	 * Rejected amount and unit; starts at zero and is rebound by changeUnit to QuantityComplete
	 * children once converted.
	 */
	private InputComboBox2 reject;

	private StockTransactionRemarkButton<OrderPositionRejectionRemarkComplete> rej_remark;

	private CheckBox checkIt;

	private ArticleInfoButton packTable;

	private EditButton editStore;

	/**
	 * Receiving store position saved before the store popup opens, restored by popUpClosed when
	 * the popup is cancelled.
	 */
	private StorePositionLight backupPos;

	private RequisitionReceivingSubModule screen;

	private final RDProvider provider;

	private ImagePanel imagePanel;
	
	private Button addRemoveButton;
	
	/**
	 * True for the row bound directly to the position node, false for split rows built on a
	 * ProxyNode; only the first kind creates the read-only columns, so those fields stay null on
	 * split rows.
	 */
	private boolean isFirst = false;

	/**
	 * Whether the position has a prepared amount above zero; every enable path combines its flag
	 * with this, so rows with nothing prepared stay disabled.
	 */
	private boolean hasPrepared;
	
	/**
	 * Holds the receive combo's unit node as last read by changeUnit.
	 */
	private Node<UnitComplete> targetUnit;
	
	private UserComplete currentUser;
	
	private SystemSettingsComplete settings;


	/**
	 * Builds all widgets from the position node. It seeds the receive amount with the prepared
	 * amount converted to store units and loads the selectable units for the receiving store. It
	 * then aligns the ready and reject quantities with the selected unit before adding the
	 * components.
	 */
	public TableRowPanelImplPrep(Table2RowModel m, RequisitionReceivingSubModule screen, RDProvider provider) {
		super(m, screen);
		this.screen = screen;
		this.provider = provider;
		
		this.currentUser  = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		// A ProxyNode model marks a split row added with the add button; only a non-proxy row
		// shows the article columns and carries the add button.
		if (m.getNode() instanceof ProxyNode) {
			isFirst = false;
		} else {
			isFirst = true;
		}
		
		// Remark buttons start on empty proxy nodes; getTransactions reads their node values, and
		// a null value means no remark was entered.
		this.rec_remark = new StockTransactionRemarkButton<OrderPositionReceivingRemarkComplete>(
				new DTOProxyNode(), OrderPositionReceivingRemarkComplete.class);
		this.rej_remark = new StockTransactionRemarkButton<OrderPositionRejectionRemarkComplete>(
				new DTOProxyNode(), OrderPositionRejectionRemarkComplete.class);
		this.rec_remark.setProgress(1.0f);
		this.rej_remark.setProgress(1.0f);

		BasicArticleComplete artC = (BasicArticleComplete) m.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

		// Copy of the prepared amount, shown in the ready column and used to prefill the receive
		// input.
		StoreQuantityComplete q3 = new StoreQuantityComplete();
		q3.setAmount(((StoreQuantityComplete) m.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.preparedAmount).getValue()).getAmount());
		q3.setUnit((UnitComplete) m.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.preparedAmount, StoreQuantityComplete_.unit)
				.getValue());

		StorePositionLight sp = (StorePositionLight) m.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue();
		// The store stays set even if sp is cleared below, so the possible units are still
		// computed for the originally stored receiving store.
		StoreLight store = (sp != null ? sp.getStore() : null);

		// For redirected orders, when the setting to ignore the receive store default is on, a
		// receiving position whose store matches any PURCHASE_CHECKIN store condition of the
		// article is dropped. The user must then pick a position explicitly.
		if (Boolean.TRUE.equals(screen.getCurrentOrder().getRedirectOrder()) && Boolean.TRUE.equals(settings.getRequisitionReceiveStoreDefaultIgnored())) {
			boolean isDefault = false;
			for (StoreConditionComplete storeCondition : artC.getStoreConditions()) {
				if (storeCondition.getType() == StoreConditionTypeE.PURCHASE_CHECKIN && storeCondition.getPosition() != null && storeCondition.getPosition().getStore().equals(store)) {
					isDefault = true;
				}
			}
			
			if (isDefault) {
				sp = null;
			}
		}
		
		if (isFirst) {
			RequisitionOrderPositionComplete position = (RequisitionOrderPositionComplete) m.getNode().getValue();
			this.orderState = new CellViewOrderStateRenderer((OrderStateE) m.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.receiveState).getValue(), position);

			this.articleName = new TextLabel(m.getNode(),
					ConverterRegistry.getConverter(RequisitionPositionNameConverter.class));

			this.ordered = new QuantityRenderer(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.quantity));

			this.addRemoveButton = new AddButton();

			this.packTable = new ArticleInfoButton(m.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.article), m.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn), 11);

			// The ready column renders a detached node built over q3, so changeUnit can rewrite it
			// without touching the position's own preparedAmount.
			this.ready = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(q3, false, false));
			
			// The image panel exists only on first rows and only when the setting is on; the
			// layout still reserves its column on split rows.
			if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				this.imagePanel = new ImagePanel();
				this.imagePanel.setFixSize(60);
				updateImage(store);
			}
		} else {
			// Split rows get a delete button that removes their node from the parent again.
			this.addRemoveButton = new DeleteButton();
		}

		this.editStore = new EditButton();
		this.editStore.addButtonListener(this);
		this.addRemoveButton.addButtonListener(this);

		StoreQuantityComplete q = new StoreQuantityComplete();
		q.setAmount(q3.getAmount());
		q.setUnit((UnitComplete) m.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.preparedAmount, StoreQuantityComplete_.unit)
				.getValue());

		// Converts the prepared amount into the article's float store unit at the order's
		// required-on date. UnitCalculator then regroups it into a store quantity using the
		// article's packaging quantities valid on that date. The result, as a QuantityComplete
		// node, becomes the default received amount.
		double v = UnitConversionToolkit.convertUnit(q.getUnit(), artC.getFloatStoreUnit(), q3.getAmount(),
				artC, getValidityDate());
		List<? extends IPackagingQuantity> articleConversion =  UnitCalculator.getArticlePackagingQuantities(artC, getValidityDate());
		StoreQuantityComplete converted = (StoreQuantityComplete)UnitCalculator.convert(artC, articleConversion, new QuantityComplete(v, artC.getFloatStoreUnit()));
		Node<QuantityComplete> nStoreQuant = INodeCreator.getDefaultImpl().getNode4DTO(
				new QuantityComplete(converted.getAmount().doubleValue(), converted.getUnit()), false,
				false);
		this.receive = new InputComboBox2(nStoreQuant.getChildNamed(QuantityComplete_.quantity), nStoreQuant
				.getChildNamed(QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		// The store label works on a proxy node so the store popup can write a new position into
		// it; sp may be null, which validateInput reports as no position selected.
		ProxyNode np = new DTOProxyNode(sp);
		this.receivingStore = new TextLabel(np, ConverterRegistry
				.getConverter(StorePositionShortNameConverter.class));

		// The units allowed for a requisition receive depend on the user, the settings and the
		// receiving store; the same list is reused for the reject input.
		List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, getValidityDate(), TransactionType.REQUISITION_RECEIVE, currentUser, null, store, settings);
		this.receive.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
		this.receive.getUnitNode().addNodeListener(this);

		// With no allowed unit the selection is cleared; otherwise the converted store unit is
		// kept if it is allowed, else the first allowed unit is chosen.
		if (units.isEmpty()) {
			this.receive.clearSelectedUnit();
		} else {
			if (units.contains(nStoreQuant.getValue().getUnit())) {
				this.receive.setSelectedUnit(nStoreQuant.getValue().getUnit());
			} else {
				this.receive.setSelectedUnit(units.get(0));
			}
		}

		// A null or zero prepared amount leaves hasPrepared false, which keeps the row disabled in
		// setEnabled and when the checkbox is cleared.
		if (q.getAmount() != null && q.getAmount() > 0) {
			hasPrepared = true;
		} else {
		    hasPrepared = false;
		}
		
		// The reject input starts at zero in the unit of the ordered quantity, until changeUnit
		// converts it to the receive unit.
		StoreQuantityComplete q1 = new StoreQuantityComplete();
		q1.setAmount(0l);
		q1.setUnit((UnitComplete) m.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.quantity, StoreQuantityComplete_.unit)
				.getValue());

		Node nStoreQuant1 = INodeCreator.getDefaultImpl().getNode4DTO(q1, false, false);
		this.reject = new InputComboBox2(nStoreQuant1.getChildNamed(StoreQuantityComplete_.amount),
				nStoreQuant1.getChildNamed(StoreQuantityComplete_.unit),InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		this.reject.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));

		this.checkIt = new CheckBox();
		this.checkIt.setChecked(false);

		setLayout(new Layout());
		setOpaque(false);
		
		if (isFirst) {
			this.articleName.setProgress(1.0f);
			this.ordered.setProgress(1.0f);
			this.ready.setProgress(1.0f);
			this.packTable.setProgress(1.0f);
		}
		this.receive.setProgress(1.0f);
		this.receivingStore.setProgress(1.0f);
		this.reject.setProgress(1.0f);
		this.checkIt.setProgress(1.0f);
		this.editStore.setProgress(1.0f);

		this.checkIt.addButtonListener(this);
		
		// Must run after receive and reject exist; it converts the ready and reject nodes into the
		// unit now selected on the receive input.
		changeUnit();

		// Add order does not set screen position; Layout places every child explicitly.
		if (isFirst) {
			add(orderState);
			add(articleName);
			add(ordered);
			add(ready);
			add(packTable);
			if (imagePanel != null) {
				add(imagePanel);
			}
		}
		add(receive);
		add(rec_remark);
		add(receivingStore);
		add(reject);
		add(rej_remark);
		add(checkIt);
		add(editStore);
		add(addRemoveButton);
	}

	/**
	 * Forwards the download stop flag to the image panel, if this row has one.
	 */
	@Override
	public void stopDownload(boolean stop) {
		if (imagePanel != null) {
			imagePanel.setStopDownload(stop);
		}
	}

	/**
	 * Marks the ordered quantity renderer invalid when the ordered unit cannot be converted; split
	 * rows have no renderer and are skipped.
	 */
	private void updateOrderConversionState() {
		if (ordered != null) {
			if (isUnitOrderConvertible()) {
				ordered.setValid();
			} else {
				ordered.setInvalid();
			}
		}		
	}
	
	/**
	 * A null or false orderUnitConversionValidity counts as not convertible, and setEnabled then
	 * keeps the whole row disabled.
	 */
	private boolean isUnitOrderConvertible() {
		if (!Boolean.TRUE.equals(model.getNode().getChildNamed(RequisitionOrderPositionComplete_.orderUnitConversionValidity).getValue())) {
			return false;
		}
		
		return true;
	}

	/**
	 * Re-expresses the prepared amount and the rejected amount in the unit selected on the receive
	 * input. It is called from the constructor, on every receive unit change through valueChanged,
	 * and after a store change.
	 */
	private void changeUnit() {
		BasicArticleComplete articleComplete = (BasicArticleComplete) model.getNode()
			.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
		targetUnit = receive.getUnitNode();
		if (ordered != null && ordered.getNode() != null) {}
		
		// Only first rows have a ready renderer.
		if (ready != null && ready.getNode() != null) {
			updateReadyQuantityNode(ready.getNode(), articleComplete, targetUnit);
		}
		
		// The reject node's parent is rewritten as a QuantityComplete, so the combo is rebound to
		// the quantity and unit children of the new value. After the first call, the reject value
		// is a Double rather than a Long.
		if (reject != null && reject.getUnitNode().getParent() != null) {
			Node parent = reject.getUnitNode().getParent();
			updateQuantityNode(parent, articleComplete, targetUnit);
			reject.setNode(parent.getChildNamed(QuantityComplete_.quantity), parent.getChildNamed(QuantityComplete_.unit));
		}
	}

	/**
	 * Always starts from the position's stored preparedAmount, not from the node's current value,
	 * so repeated unit switches do not add rounding drift. It converts into the target unit when
	 * possible and otherwise into the base unit, using packing quantities valid at the order's
	 * required-on date.
	 */
	private void updateReadyQuantityNode(Node qtyNode, BasicArticleComplete articleComplete, Node<UnitComplete> targetUnit) {
		RequisitionOrderPositionComplete requisitionOrderPosition = (RequisitionOrderPositionComplete)this.model.getNode().getValue(RequisitionOrderPositionComplete.class);
		
		StoreQuantityComplete qty = (StoreQuantityComplete) model.getNode()
				.getChildNamed(PurchaseOrderPositionComplete_.preparedAmount).getValue();
		QuantityComplete totalQuantity = new QuantityComplete(qty.getAmount().doubleValue(), qty.getUnit());
		PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(articleComplete, new Timestamp(requisitionOrderPosition.getOrder().getRequiredOn().getTime()));
		totalQuantity = UnitConversionToolkit.convertToTargetUnitIfPossibleElseToBaseUnit(totalQuantity, targetUnit.getValue(), articleComplete, packingQuantity.getPackingQuantities());
		
		// Replaces the node value and then calls updateNode so the renderer repaints with the
		// converted quantity.
		qtyNode.setValue(totalQuantity, 0);
		qtyNode.updateNode();
	}
	
	/**
	 * Converts whatever quantity the node holds, a store quantity or a plain QuantityComplete,
	 * into the target unit at the order's required-on date. It writes back a QuantityComplete.
	 * Values of any other type are left untouched.
	 */
	private void updateQuantityNode(Node qtyNode, BasicArticleComplete articleComplete, Node<UnitComplete> targetUnit) {
		Date date = (Date) model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
				.getValue();
		Timestamp validity = new Timestamp(date.getTime());
		if (qtyNode.getValue() instanceof StoreQuantityComplete) {
			StoreQuantityComplete availableQty = (StoreQuantityComplete) qtyNode.getValue();
			double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit
					.getValue(), availableQty.getAmount(), articleComplete, validity);
			QuantityComplete nq = new QuantityComplete(convertedAmount, targetUnit.getValue());
			qtyNode.setValue(nq, 0);
			qtyNode.updateNode();
		} else if (qtyNode.getValue() instanceof QuantityComplete) {
			QuantityComplete availableQty = (QuantityComplete) qtyNode.getValue();
			double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit
					.getValue(), availableQty.getQuantity(), articleComplete, validity);
			QuantityComplete nq = new QuantityComplete(convertedAmount, targetUnit.getValue());
			qtyNode.setValue(nq, 0);
			qtyNode.updateNode();
		}
	}

	/**
	 * Cells are drawn by the child components placed by Layout, so no column exposes a value
	 * object.
	 */
	@Override
	public Object getObject4Column(int column) {
		return null;
	}

	/**
	 * Returns null for an unticked row. For a ticked row it returns the receive and reject
	 * transactions, which can be an empty list when both amounts are zero or no batch is PREPARED.
	 * The received and rejected amounts are each handed out across the PREPARED batches in list
	 * order.
	 */
	public List<RequisitionOrderRecipientTransactionComplete> getTransactions() throws ClientServerCallException {
		if (checkIt.isChecked()) {
			List<RequisitionOrderRecipientTransactionComplete> transactions = new ArrayList<>();
			
			BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

			// The value child holds a Long while bound to a StoreQuantityComplete and a Double
			// after conversion to QuantityComplete.
			double received;
			if (this.receive.getValueNode().getValue() instanceof Long) {
				received = ((Long) this.receive.getValueNode().getValue()).longValue();
			} else {
				received = ((Double) this.receive.getValueNode().getValue()).doubleValue();
			}
			received = UnitCalculator.roundWithDoublePrecision(received, (IUnit) this.receive.getUnitNode().getValue());

			double rejected;
			if (this.reject.getValueNode().getValue() instanceof Long) {
				rejected = ((Long) this.reject.getValueNode().getValue()).longValue();
			} else {
				rejected = ((Double) this.reject.getValueNode().getValue()).doubleValue();
			}
			rejected = UnitCalculator.roundWithDoublePrecision(rejected, (IUnit) this.reject.getUnitNode().getValue());

			
			// The rounded amount is written back to the input and committed before allocation; for
			// a store quantity it is truncated to a long.
			if (received > 0) {

				Object value = this.receive.getValueNode().getParent().getValue();
				if (value instanceof StoreQuantityComplete) {
					this.receive.getValueNode().setValue((long) received, 0);
				} else {
					this.receive.getValueNode().setValue(received, 0);
				}
				this.receive.getValueNode().getParent().commitThis();
				
				QuantityComplete quantity;
				if (value instanceof StoreQuantityComplete) {
					StoreQuantityComplete storeQ = (StoreQuantityComplete) value;
					quantity = new QuantityComplete(storeQ.getAmount().doubleValue(), storeQ.getUnit());
				} else {
					quantity = (QuantityComplete) value;
				}

				Node<List<OrderPositionBatchComplete>> assBatches = this.model.getNode().getChildNamed(
						"associatedBatches");

				// Each PREPARED batch takes as much as it holds until the remaining quantity
				// reaches zero. For example, a remaining 7 with batches of 5 and 4 yields
				// transactions of 5 and 2, and later batches are skipped. Any amount left after
				// the last batch produces no transaction.
				for (OrderPositionBatchComplete opbc : assBatches.getValue()) {

					if (opbc.getType() == OrderPositionBatchTypeE.PREPARED && quantity.getQuantity() > 0) {
						// conversions run via the smallest sub unit of the base unit
						UnitComplete targetUnit = artC.getBaseUnit();
						// Fetches the batch's charge from the server to get its packing
						// quantities; this call can throw ClientServerCallException out of
						// getTransactions.
						ArticleChargeComplete charge = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(new ArticleChargeReference(opbc.getCharge().getId())).getValue();
						List<PackagingQuantityComplete> packingQuantities = charge.getPackingQuantities();
						
						// Descends from the base unit to its smallest sub unit, the common unit
						// for comparing batch and received amounts.
						while (targetUnit.getSubUnit() != null) {
							targetUnit = targetUnit.getSubUnit();
						}

						double batchAmount;
						double receiveAmount;

						// When the units already match, amounts are compared directly. Otherwise
						// both are converted to the smallest sub unit, and the remaining quantity
						// is kept in that unit for the following batches.
						if (quantity.getUnit().equals(opbc.getQuantity().getUnit())) {
							batchAmount = opbc.getQuantity().getAmount();
							receiveAmount = quantity.getQuantity();
						} else {
							batchAmount = UnitConversionToolkit.convertUnit(opbc.getQuantity().getUnit(),
									targetUnit, opbc.getQuantity().getAmount().doubleValue(), artC, packingQuantities);
							receiveAmount = UnitConversionToolkit.convertUnit(quantity.getUnit(), targetUnit,
									quantity.getQuantity(), artC, packingQuantities);
							quantity.setUnit(targetUnit);
							quantity.setQuantity(receiveAmount);
						}
						// The used amount is the smaller of the batch amount and the amount still
						// to place.
						double usedAmount = 0;
						if (batchAmount >= receiveAmount) {
							usedAmount = receiveAmount;
						} else {
							usedAmount = batchAmount;
						}

						quantity.setQuantity(quantity.getQuantity() - usedAmount);

						RequisitionOrderAcceptationComplete t = new RequisitionOrderAcceptationComplete();
						t.setDestinationPosition((StorePositionLight) this.receivingStore.getNode().getValue());
						
						// Converts the used amount from the remaining quantity's unit to the
						// smallest sub unit. It then regroups it into a store quantity with the
						// article's packaging quantities at the order's required-on date.
						double amt = UnitConversionToolkit.convertUnit(quantity.getUnit(), targetUnit, usedAmount, artC, packingQuantities);
						List<? extends IPackagingQuantity> articleConversion =  UnitCalculator.getArticlePackagingQuantities(artC, getValidityDate());
						StoreQuantityComplete storeQ1 = (StoreQuantityComplete)UnitCalculator.convert(artC, articleConversion, new QuantityComplete(amt, targetUnit));

						t.setAmount(storeQ1);
						t.setDestinationPosition((StorePositionLight) this.receivingStore.getNode().getValue());
						t.setOrderPosition((RequisitionOrderPositionComplete) this.model.getNode().getValue());
						// The receiving remark is attached only when one was entered.
						if (this.rec_remark.getNode().getValue() != null) {
							t.setRemark(this.rec_remark.getNode().getValue());
						}
						t.setBatch(opbc);
						transactions.add(t);
					}
				}
			}

			// Rejections are allocated like receipts, but both sides are converted to the base
			// unit. Batch amounts use the charge creation date and the rejected amount uses the
			// order's required-on date.
			if (rejected > 0) {
				Object value = this.reject.getValueNode().getParent().getValue();
				if (value instanceof StoreQuantityComplete) {
					this.reject.getValueNode().setValue((long) rejected, 0);
				} else {
					this.reject.getValueNode().setValue(rejected, 0);
				}
				// The rejected value node itself is committed here, whereas the receive branch
				// commits the parent quantity node.
				this.reject.getValueNode().commit();
				QuantityComplete quantity = new QuantityComplete(rejected, (UnitComplete) this.reject.getUnitNode()
						.getValue());

				Node<List<OrderPositionBatchComplete>> assBatches = this.model.getNode().getChildNamed(
						"associatedBatches");

				for (OrderPositionBatchComplete opbc : assBatches.getValue()) {
					if (opbc.getType() == OrderPositionBatchTypeE.PREPARED && quantity.getQuantity() > 0) {
						double batchAmount = UnitConversionToolkit.convertUnit(opbc.getQuantity().getUnit(), artC
								.getBaseUnit(), opbc.getQuantity().getAmount().doubleValue(), artC, opbc.getCharge().getCreationDate());
						double receiveAmount = UnitConversionToolkit.convertUnit(quantity.getUnit(), artC
								.getBaseUnit(), quantity.getQuantity(), artC, new Timestamp(opbc
								.getOrderPosition().getOrder().getRequiredOn().getTime()));
						double usedAmount = 0;
						if (batchAmount >= receiveAmount) {
							usedAmount = receiveAmount;
						} else {
							usedAmount = batchAmount;
						}

						// After the first batch the remaining quantity is stored in the base unit,
						// so later iterations convert base to base.
						quantity.setQuantity(receiveAmount - usedAmount);
						quantity.setUnit(artC.getBaseUnit());

						RequisitionOrderRejectionComplete t = new RequisitionOrderRejectionComplete();
						StoreQuantityComplete storeQuantity = UnitConversionToolkit.convertToStoreQuantity(
								new QuantityComplete(usedAmount, artC.getBaseUnit()), artC, 
									new Timestamp(opbc.getOrderPosition().getOrder().getRequiredOn().getTime()));
						t.setAmount(storeQuantity);
						t.setOrderPosition((RequisitionOrderPositionComplete) this.model.getNode().getValue());
						// The rejection remark is set unconditionally; validateInput refuses a
						// ticked row with a rejected amount but no remark.
						t.setRemark(this.rej_remark.getNode().getValue());
						t.setBatch(opbc);
						transactions.add(t);
					}
				}
			}
			return transactions;
		} else {
			return null;
		}
	}

	/**
	 * The order's requiredOn date must be set; it is the validity date for the unit and packaging
	 * conversions in this row.
	 */
	private Timestamp getValidityDate() {
		Date date = (Date) this.model.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn).getValue();
		return new Timestamp(date.getTime());
	}

	/**
	 * Handles the checkbox, the store edit button and the add or delete button. Every path ends by
	 * asking the screen to refresh its button state.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == checkIt) {
			// Ticking runs validateInput; on success all inputs are locked, on failure the tick is
			// undone so an invalid row is never ticked.
			if (checkIt.isChecked()) {
				if (validateInput()) {
					if (isFirst) {
						orderState.setEnabled(false);
						articleName.setEnabled(false);
						ordered.setEnabled(false);
						ready.setEnabled(false);
						packTable.setEnabled(false);
						if (imagePanel != null) {
							imagePanel.setEnabled(false);
						}
					}
					receive.setEnabled(false);
					rec_remark.setEnabled(false);
					receivingStore.setEnabled(false);
					reject.setEnabled(false);
					rej_remark.setEnabled(false);
					editStore.setEnabled(false);
					addRemoveButton.setEnabled(false);
				} else {
					checkIt.setChecked(!checkIt.isChecked());
				}
			} else {
				// Unticking re-enables the inputs only when something was prepared.
				if (isFirst) {
					orderState.setEnabled(hasPrepared);
					articleName.setEnabled(hasPrepared);
					ordered.setEnabled(hasPrepared);
					ready.setEnabled(hasPrepared);
					packTable.setEnabled(hasPrepared);
					if (imagePanel != null) {
						imagePanel.setEnabled(hasPrepared);
					}
				}
				receive.setEnabled(hasPrepared);
				rec_remark.setEnabled(hasPrepared);
				receivingStore.setEnabled(hasPrepared);
				reject.setEnabled(hasPrepared);
				rej_remark.setEnabled(hasPrepared);
				editStore.setEnabled(hasPrepared);
				addRemoveButton.setEnabled(hasPrepared);
			}

			// The focus list depends on the tick state, so the focus cycle is rebuilt after each
			// toggle.
			this.screen.createFocusCycle();
		} else if (source == editStore) {
			// Saves the current position so a cancelled popup can restore it.
			backupPos = (StorePositionLight) receivingStore.getNode().getValue();

			// Store entry restrictions apply only when the setting is on and the user lacks the
			// right to move from or to any store.
			boolean restrictions = Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !this.provider.isWritable(ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE);
			
			InnerPopupFactory.showStoreChangePopup(x, y, null, receivingStore.getNode(), editStore, this, TransactionType.REQUISITION_RECEIVE, restrictions);
		} else if (source == addRemoveButton) {
			// The add button inserts a new proxy row over this position at index 0 of the parent
			// node; the delete button removes this split row's node.
			if (source instanceof AddButton) {
				ProxyNode n = new DTOProxyNode(model.getNode());
				model.getNode().getParent().addChild(n, 0);
			} else if (source instanceof DeleteButton) {
				model.getNode().getParent().removeChild(model.getNode(), 0);
			}
			this.screen.getTable().revalidate();
		}
		screen.ensureButtonState();
	}

	/**
	 * Effective enabling requires the requested state, a convertible order unit and a prepared
	 * amount. For example, enabled true with no prepared amount still disables every input and the
	 * checkbox. The order state renderer is not changed here.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		boolean isEnabled = enabled && isUnitOrderConvertible();
		updateOrderConversionState();
		
		super.setEnabled(isEnabled && hasPrepared);
		if (isFirst) {
			articleName.setEnabled(isEnabled && hasPrepared);
			ordered.setEnabled(isEnabled && hasPrepared);
			ready.setEnabled(isEnabled && hasPrepared);
			packTable.setEnabled(isEnabled && hasPrepared);
			if (imagePanel != null) {
				imagePanel.setEnabled(isEnabled && hasPrepared);
			}
		}
		receive.setEnabled(isEnabled && hasPrepared);
		receivingStore.setEnabled(isEnabled && hasPrepared);
		reject.setEnabled(isEnabled && hasPrepared);
		checkIt.setEnabled(isEnabled && hasPrepared);
		editStore.setEnabled(isEnabled && hasPrepared);
		addRemoveButton.setEnabled(isEnabled && hasPrepared);
		rec_remark.setEnabled(isEnabled && hasPrepared);
		rej_remark.setEnabled(isEnabled && hasPrepared);
	}

	/**
	 * Guarded by isKilled so a second call does nothing. The unit listener is removed before the
	 * receive combo is killed, and the widget references are then dropped.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isFirst) {
			articleName.kill();
			ordered.kill();
			ready.kill();
			packTable.kill();
			if (imagePanel != null) {
				imagePanel.kill();
			}
		}
		receive.getUnitNode().removeNodeListener(this);
		receive.kill();
		receivingStore.kill();
		reject.kill();
		checkIt.kill();
		rec_remark.kill();
		rej_remark.kill();
		editStore.kill();
		addRemoveButton.kill();

		articleName = null;
		ordered = null;
		ready = null;
		receive = null;
		receivingStore = null;
		reject = null;
		checkIt = null;
		rec_remark = null;
		rej_remark = null;
		packTable = null;
		editStore = null;
		addRemoveButton = null;
		imagePanel = null;
	}

	/**
	 * A ticked row offers only its checkbox to the focus cycle; an unticked row also offers
	 * receive, store edit, reject and add or delete.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		if (!checkIt.isChecked()) {
			focusList.addAll(receive.getFocusComponents());
			focusList.addAll(editStore.getFocusComponents());
			focusList.addAll(reject.getFocusComponents());
			focusList.addAll(addRemoveButton.getFocusComponents());
		}

		focusList.add(checkIt);

		return focusList;
	}

	/**
	 * Checks the entered amounts against the prepared amount and checks the receiving store. It
	 * marks each widget valid or invalid and returns whether the row may be ticked. Received and
	 * rejected amounts are converted into the prepared amount's unit before any comparison.
	 */
	private boolean validateInput() {
		boolean canOverrideThreshold = HUDToolkit.hasAccess(RequisitionOrderAccess.MODULE_REQUISITION, RequisitionOrderAccess.CAN_OVERRIDE_RECEIVE_THRESHOLD, currentUser);
		
		double ready;
		// For a store quantity the prepared amount is read as a whole number via longValue.
		if (this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.preparedAmount).getValue() instanceof StoreQuantityComplete) {
			ready = ((StoreQuantityComplete) this.model.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.preparedAmount).getValue()).getAmount().longValue();
		} else {
			ready = ((QuantityComplete) this.model.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.preparedAmount).getValue()).getQuantity();
		}

		double received;
		if (this.receive.getValueNode().getValue() instanceof Long) {
			received = ((Long) this.receive.getValueNode().getValue()).longValue();
		} else {
			received = ((Double) this.receive.getValueNode().getValue()).doubleValue();
		}
		
		received = UnitCalculator.roundWithDoublePrecision(received);

		double rejected;
		if (this.reject.getValueNode().getValue() instanceof Long) {
			rejected = ((Long) this.reject.getValueNode().getValue()).longValue();
		} else {
			rejected = ((Double) this.reject.getValueNode().getValue()).doubleValue();
		}
		rejected = UnitCalculator.roundWithDoublePrecision(rejected);

		
		BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
		UnitComplete readyUnit = ((StoreQuantityComplete) this.model.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.preparedAmount).getValue()).getUnit();
		UnitComplete receivedUnit = (UnitComplete) this.receive.getUnitNode().getValue();
		UnitComplete rejectedUnit = (UnitComplete) this.reject.getUnitNode().getValue();

		double rrec = UnitConversionToolkit.convertUnit(receivedUnit, readyUnit,
				received, artC, getValidityDate());
		double rrej = UnitConversionToolkit.convertUnit(rejectedUnit, readyUnit,
				rejected, artC, getValidityDate());

		// round the converted values
		rrec = UnitCalculator.roundWithDoublePrecision(rrec);
		rrej = UnitCalculator.roundWithDoublePrecision(rrej);

		boolean readyValid = true;
		boolean receiveValid = true;
		boolean rejectValid = true;
		boolean rejectRemarkValid = true;
		boolean isValid = true;

		// A positive receipt may not exceed the prepared amount. A receipt of zero is valid only
		// together with a positive rejection.
		if (received > 0) {
			if (rrec > ready) {
				readyValid = false;
				receiveValid = false;
				isValid = false;
			} else if (Boolean.TRUE.equals(settings.getUseRequisitionReceiveThreshold())) {
				if (!canOverrideThreshold && rrec < ready) {
					double underflow = rrec / ready;
					underflow = 1.0 - underflow; // get missing amount
					underflow = underflow * 100.0; // percent it
					if (settings.getRequisitionReceiveThreshold() < underflow) { // check if underflow exceeds the threshold 
						isValid = false;
						receiveValid = false;
					} else {
						isValid = true;
						receiveValid = true;
					}
				}
			}
		} else if (rejected == 0) {
			receiveValid = false;
			isValid = false;
		}

		// A rejection needs a remark, and received plus rejected must not exceed the prepared
		// amount. A rejection above the prepared amount alone only marks fields, but the sum check
		// then fails as well, because the received amount is never negative.
		if (rejected > 0) {
			if (this.rej_remark.getNode().getValue() == null) {
				isValid = false;
				rejectRemarkValid = false;
			}

			if (rrej > ready) {
				rejectValid = false;
				readyValid = false;
			}

			if (rrec + rrej > ready) {
				readyValid = false;
				receiveValid = false;
				rejectValid = false;
				isValid = false;
			}
		}

		// The receiving position must be set and its store must not be blocked by an inventory.
		// When the entry type restriction setting is on, the store must also allow requisitions.
		// Each failure sets its own error text.
		if (this.receivingStore.getNode().getValue() != null) {
			StorePositionLight l = (StorePositionLight) this.receivingStore.getNode().getValue();
			if (l.getStore().getBlockedByInventory()) {
				this.receivingStore.setErrorString(Words.InventoryInProgressOnThisStore);
				this.receivingStore.setInvalid();
				isValid = false;
			}
			if (Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !Boolean.TRUE.equals(l.getStore().getRequisitionAllowed())) {
				this.receivingStore.setErrorString(Words.StoreIsNotAllowedToReceiveRequisitions);
				this.receivingStore.setInvalid();
				isValid = false;
			}
		} else {
			this.receivingStore.setErrorString(Words.NoStorePositionSelected);
			this.receivingStore.setInvalid();
			isValid = false;
		}

		// Widget markings are applied after all checks so one field can collect several failures;
		// split rows have no ready renderer.
		if (this.ready != null) {
			if (!readyValid) {
				this.ready.setInvalid();
			} else {
				this.ready.setValid();
			}
		}
		if (!receiveValid) {
			this.receive.setInvalid();
		} else {
			this.receive.setValid();
		}
		if (!rejectValid) {
			this.reject.setInvalid();
		} else {
			this.reject.setValid();
		}
		if (!rejectRemarkValid) {
			this.rej_remark.setInvalid();
		} else {
			this.rej_remark.setValid();
		}
		return isValid;
	}

	/**
	 * Fires when the receive combo's unit changes and re-runs changeUnit for the ready and reject
	 * quantities.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		changeUnit();
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
		return false;
	}

	/**
	 * Places every child in table columns using the parent model's column widths and returns a
	 * fixed row height. Each cell is vertically centered at (row height - preferred height) / 2.
	 */
	private class Layout extends DefaultLayout {

		public Layout() {

		}

		/**
		 * Walks the columns from left to right, accumulating x. The order is order state, article
		 * name with info button, an optional image, ordered, ready, receive with remark, store
		 * with edit button, reject with remark, then the controls. Split rows skip drawing the
		 * first-row columns but still advance through them, so they stay aligned with the first
		 * row.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int currentX = 0;
			int w = model.getParentModel().getColumnWidth(0);
			if (isFirst) {
				orderState.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - orderState
						.getPreferredSize().getHeight()) / 2));
				orderState.setSize(w - 2 * getCellPadding(), (int) orderState.getPreferredSize().getHeight());
			}
			currentX += w;
			w = model.getParentModel().getColumnWidth(1);
			if (isFirst) {
				articleName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - articleName
						.getPreferredSize().getHeight()) / 2));
				// The name takes the column width minus both paddings, the inner gap and the info
				// button's width, leaving room for the button to its right.
				articleName.setSize((int) (w
						- (2 * getCellPadding() + getInnerCellPadding() + packTable.getPreferredSize().getWidth())),
						(int) articleName.getPreferredSize().getHeight());
				packTable
						.setLocation(articleName.getX() + articleName.getWidth() + getInnerCellPadding(), (int) ((parent
								.getHeight() - packTable.getPreferredSize().getHeight()) / 2));
				packTable.setSize(packTable.getPreferredSize());
			}
			// Index 2 is the first column after the state and name columns; it shifts by one when
			// the image column is present.
			int index = 2;
			if (isFirst) {
				if (imagePanel != null) {
					currentX += w;
					w = model.getParentModel().getColumnWidth(index++);
					imagePanel.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - imagePanel
							.getPreferredSize().getHeight()) / 2));
					imagePanel.setSize(w - 2 * getCellPadding(), (int) imagePanel.getPreferredSize().getHeight());
				}
			} else if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				currentX += w;
				w = model.getParentModel().getColumnWidth(index++);
			}
			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			if (isFirst) {
				ordered.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - ordered
						.getPreferredSize().getHeight()) / 2));
				ordered.setSize(w - 2 * getCellPadding(), (int) ordered.getPreferredSize().getHeight());
			}

			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			if (isFirst) {
				ready.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - ready
						.getPreferredSize().getHeight()) / 2));
				ready.setSize(w - 2 * getCellPadding(), (int) ready.getPreferredSize().getHeight());
			}

			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			receive.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - receive
					.getPreferredSize().getHeight()) / 2));
			receive.setSize((int) receive.getPreferredSize().getWidth(), (int) receive.getPreferredSize()
					.getHeight());
			
			rec_remark.setLocation(receive.getX() + receive.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - rec_remark.getPreferredSize().getHeight()) / 2));
			rec_remark.setSize(rec_remark.getPreferredSize());

			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			receivingStore.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - receivingStore
					.getPreferredSize().getHeight()) / 2));
			receivingStore.setSize((int) (w
					- (2 * getCellPadding() + getInnerCellPadding() + editStore.getPreferredSize().getWidth())),
					(int) receivingStore.getPreferredSize().getHeight());
			editStore.setLocation(receivingStore.getX() + receivingStore.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - editStore.getPreferredSize().getHeight()) / 2));
			editStore.setSize(editStore.getPreferredSize());

			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			reject.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - reject
					.getPreferredSize().getHeight()) / 2));
			reject.setSize((int) reject.getPreferredSize().getWidth(), (int) reject.getPreferredSize()
					.getHeight());
			
			rej_remark.setLocation(reject.getX() + reject.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - rej_remark.getPreferredSize().getHeight()) / 2));
			rej_remark.setSize(rej_remark.getPreferredSize());

			currentX += w;
			w = model.getParentModel().getColumnWidth(index++);
			// Passes the start of the controls column to the base panel before placing the add or
			// delete button and the checkbox.
			setControlsX(currentX);
			addRemoveButton.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - addRemoveButton.getPreferredSize().getHeight()) / 2));
			addRemoveButton.setSize(addRemoveButton.getPreferredSize());
			checkIt.setLocation(addRemoveButton.getX() + addRemoveButton.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - checkIt.getPreferredSize().getHeight()) / 2));
			checkIt.setSize(checkIt.getPreferredSize());
		}

		/**
		 * Width is 0 because column widths come from the table model; rows are 70 high when images
		 * are shown, else the default row height.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				return new Dimension(0, 70);
			}
			return new Dimension(0, getDefaultRowHeight());
		}
	}

	/**
	 * Called when the store popup closes. Null arguments mean the popup was cancelled and the
	 * saved position is restored. Otherwise, when a position is set, the image is refreshed, the
	 * allowed units are reloaded for the new store, a unit is selected, and the ready and reject
	 * quantities are converted to it.
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (xargs == null) {
			receivingStore.getNode().setValue(backupPos, System.currentTimeMillis());
		} else {
			BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode().getChildNamed(
				RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

			StorePositionLight storePosition = (StorePositionLight) receivingStore.getNode().getValue();

			if (storePosition != null) {
				updateImage(storePosition.getStore());

				List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, getValidityDate(), TransactionType.REQUISITION_RECEIVE, currentUser, null, storePosition.getStore(), settings);
				this.receive.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
				this.receive.getUnitNode().addNodeListener(this);

				UnitSelectionUtil.selectUnit(units, receive, artC);
				
				changeUnit();
			}
		}
	}

	/**
	 * Shows the article's main store unit image for a main store and its float store unit image
	 * for any other or no store. It returns early when the row has no node, no image panel or no
	 * article node.
	 */
	private void updateImage(StoreLight store) {
		if (model.getNode() == null || imagePanel == null) {
			return;
		}

		Node<BasicArticleLight> articleNode = model.getNode().getChildNamed(
			RequisitionOrderPositionComplete_.article);
		if (articleNode == null) {
			return;
		}

		if (store == null) {
			imagePanel.setNode(articleNode.getChildNamed(BasicArticleLight_.floatStoreUnitImage));
		} else {
			if (Boolean.TRUE.equals(store.getMainStore())) {
				imagePanel.setNode(articleNode.getChildNamed(BasicArticleLight_.mainStoreUnitImage));
			} else {
				imagePanel.setNode(articleNode
					.getChildNamed(BasicArticleLight_.floatStoreUnitImage));
			}
		}
	}

	@Override
	public boolean isChecked() {
		return checkIt.isChecked();
	}

	/**
	 * Runs the same path as a click, so ticking programmatically also validates and locks the row.
	 * If validation fails, the tick is undone and isChecked stays false after setChecked(true).
	 */
	@Override
	public void setChecked(boolean select) {
		if (select != isChecked()) {
			checkIt.setChecked(select);
			buttonPressed(checkIt, 0, 0);
		}
	}

}
