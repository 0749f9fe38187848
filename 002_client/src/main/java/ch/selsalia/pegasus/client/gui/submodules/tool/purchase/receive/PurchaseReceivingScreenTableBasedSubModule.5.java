package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.PurchasePositionNameConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PurchaseReceivingScreenTableBasedSubModule
	extends
	SubModuleScreenInsert<PurchaseOrderLight>
	implements
	InnerPopUpListener2{
	
	private final boolean isSolarCompany;
	PurchaseOrderComplete currentOrder;
	private FakeSmartScreenTableRow currentRowModel;
	private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class)
		.getValue();
	private SystemViewSettingsComplete viewSettings = (SystemViewSettingsComplete) NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
		.getValue();
	private UserComplete currentUser = ((UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class))
		.getCurrentUser();
	private RDProvider provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE,
		currentUser), false);
	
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
		private Node<List<CustomsDocumentComplete>> documents;
		private Node<List<CustomsDocumentComplete>> transportCosts;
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
        private NodeListenerAdaptor l3 = null;
		
		private boolean isNoPro = false;
		
		private ComboBox notDelivered;
										

		public TableRowPoReceive(Table2RowModel rowModel) {
			super(rowModel);
			
			isNoPro = CompanyUtil.isNoPro(settings);
			setUseControlSkin(TableControlsType.ONE);
			if (!isSolarCompany) {
				// The documents child is created on demand and inserted once, so later rows of the
				// same position find it and share the same list instead of each adding their own.
				if (rowModel.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS) == null) {
					List<CustomsDocumentComplete> list = new ArrayList<CustomsDocumentComplete>();
					Node<List<CustomsDocumentComplete>> documentsNode = INodeCreator.getDefaultImpl().createNodes(list,
						false);
					documentsNode.setName(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
					rowModel.getNode().addChild(documentsNode, 0l);
				}
				documents = (Node<List<CustomsDocumentComplete>>) rowModel.getNode().getChildNamed(
					DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
				
				transportCosts = (Node<List<CustomsDocumentComplete>>) rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.transportCosts);
				
				if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
					attachToExistingCharge = new CheckBox();
					attachToExistingCharge.setNode(rowModel.getNode().getChildNamed(
						PurchaseOrderAcceptationComplete_.attachToExistingCharge));
				}
			}
			
			// Only the first row of a position is a plain node; extra rows added for split
			// receipts are proxy nodes and show just the per-receipt inputs, without the order
			// columns.
			isFirst = !(rowModel.getNode() instanceof ProxyNode);
			
			BasicArticleComplete fullArticle = (BasicArticleComplete) rowModel.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
			BasicArticleLight lightArticle = (BasicArticleLight) rowModel.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.article).getValue(BasicArticleLight.class);
			setArtC(fullArticle);
			if (!isSolarCompany && lightArticle != null) {

				this.haccpLog = new HACCPCheckPopUpInsert.ParameterObject("", "", Boolean.valueOf(false), Boolean
					.valueOf(ArticleToolkit.isChilledArticle(lightArticle)), Boolean.valueOf(ArticleToolkit
					.isFrozenArticle(lightArticle)), Boolean.valueOf(false), null, Boolean.valueOf(Boolean.TRUE
					.equals(lightArticle.getHalal())), getDefaultExpiryDate(), Boolean.valueOf(false), "", null,
					lightArticle.getNoExpiryDate().booleanValue(), "NA");
				
				// expiry date changes in the check dialogs are mirrored to the date chooser without echoing back
				l = new NodeListenerAdaptor() {

					// Created before l2 exists, but it only runs on a later value change, by which
					// time l2 has been assigned; when the company is solar, dateChooser is never
					// created, and neither is this listener.
					@Override
					public void valueChanged(Node<?> node) {
						dateChooser
							.getNode()
							.setValueSilent(haccpLog.expiryDate.getValue(), false, 0l, new NodeListener[] { l2 });
					}
				};
				haccpLog.expiryDate.addNodeListener(l);
							
				this.haccpLog2 = new OPRPCheckPopUpInsert.ParameterObject("", "", "",
					Boolean.valueOf(ArticleToolkit.isChilledArticle(lightArticle)), Boolean.valueOf(ArticleToolkit
						.isFrozenArticle(lightArticle)), "", null, Boolean.valueOf(Boolean.TRUE.equals(lightArticle
						.getHalal())), getDefaultExpiryDate(), Boolean.valueOf(false), "", null, lightArticle
						.getNoExpiryDate().booleanValue(), "NA", lightArticle.getPurchaseCharge().booleanValue(), "NC",
					Boolean.valueOf(false), Boolean.valueOf(false));
				// Same mirroring as l for the second check dialog; both dialogs share one date
				// chooser, so the expiry date chosen in either ends up in all three places.
				l3 = new NodeListenerAdaptor() {

                    @Override
                    public void valueChanged(Node<?> node) {
                        dateChooser
                        .getNode()
                        .setValueSilent(haccpLog2.expiryDate.getValue(), false, 0l, new NodeListener[] { l2 });
                    }
                };
                haccpLog2.expiryDate.addNodeListener(l3);
			}
			
			setSelectable(false);
			// The order date is the validity instant for supplier condition lookup, unit choice,
			// unit conversion and the packaging info, so all of them price and convert against the
			// date the order was placed, not today.
			Timestamp validity = new Timestamp(currentOrder.getOrderDate().getTime());
			if (isFirst) {
				notDelivered = new ComboBox();
				notDelivered.addItem(" ");
				notDelivered.addItem(Words.NotDelivered);
				if (Boolean.TRUE.equals(this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).getValue())) {
					notDelivered.setSelectedItem(Words.NotDelivered);
				} else {
					notDelivered.setSelectedItem(" ");					
				}
				// Keeps the notDelivered flag in two places, the child node and the position value
				// itself; both are written so either one read later agrees.
				notDelivered.addItemListener(e -> {
					if (notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
						this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).setValue(true , 0L);
						PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete)this.model.getNode().getValue();
						position.setNotDelivered(true);
					} else {
						this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).setValue(false , 0L);
						PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete)this.model.getNode().getValue();
						position.setNotDelivered(false);
					}
				});
				orderState = new CellViewOrderStateRenderer((OrderStateE) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.state).getValue());
				articleName = new TextLabel(this.model.getNode(), ConverterRegistry
					.getConverter(PurchasePositionNameConverter.class));
				showSupplierSpecification = new ViewButton();
				showSupplierSpecification.addButtonListener(new ButtonListener() {
					
					@Override
					public void buttonPressed(Button source, int x, int y) {
						showSpecification();
					}
				});
				ordered = new QuantityRenderer(rowModel.getNode()
					.getChildNamed(PurchaseOrderPositionComplete_.quantity));
	
				StoreQuantityComplete orderedQuantity = rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.quantity).getValue(StoreQuantityComplete.class);
				String articleNumber = "";
				SupplierConditionComplete condition = (SupplierConditionComplete) rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.supplierCondition).getValue();
				if (condition == null) {
					condition = ArticleToolkit.getSupplierCondition(artC, currentOrder.getSupplier(), currentOrder
						.getUseTaxZone(), currentOrder.getTaxZone(), validity);
				}
				if (condition != null) {
					articleNumber = condition.getArticleNumber();
				} else {
					articleNumber = "-";
				}
				supNo = new TextLabel(articleNumber);
			}
			// The received amount lives in its own embedded node starting from the calculated
			// accepted amount; it is not bound to the position, so typing here does not change the
			// ordered quantity.
			receiveAmountNode = (Node<StoreQuantityComplete>) new EmbeddedDTONode();
			receiveAmountNode.setValue(calculateAcceptedAmount(), 0l);
			
			
			ViewNode<PriceComplete> totalPriceView = new ViewNode<PriceComplete>("");
			// Total is recomputed on demand: received amount converted from its own unit to the
			// price unit, times the day price. For example 2000 g received against a price per kg
			// of 3.5 gives 2 x 3.5 = 7.0 in the position's supplier price currency.
			totalPriceView.setChangeHandler((n) -> {
				
				BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue(
					BasicArticleComplete.class);
				Double receiveQty = readReceiveAmount();
				Double unitPrice = this.getDayPrice().getPrice();
				UnitComplete priceUnit = (UnitComplete) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.priceUnit).getValue();
				CurrencyComplete priceCurrency = (CurrencyComplete) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.currency).getValue();
				
				UnitComplete qtyUnit = (UnitComplete) receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).getValue();
				double amountInPriceUnit = UnitConversionToolkit.convertUnit(qtyUnit, priceUnit, receiveQty, article,
					validity);
				return new PriceComplete(priceCurrency, amountInPriceUnit * unitPrice);
			});
			if (!isSolarCompany) {
				totalPrice = new TextLabel(totalPriceView, ConverterRegistry.getConverter(PriceConverter2.class));
			}
			
			Node<SupplierConditionComplete> supplierCondition = this.model.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.supplierCondition);
			
			Node<Long> amountNode = receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount);
			Node<UnitComplete> unitNode = receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit);
			this.accepted = getUnitInputBox(supplierCondition, validity, amountNode, unitNode);
			
			List<UnitComplete> units = StoreToolkit
				.getPossibleUnits(artC, supplierCondition.getValue(), validity,
					TransactionType.PURCHASE_RECEIVE, currentUser, null, null, settings);
			// One shared set of unit option nodes serves both the accepted and the rejected box,
			// so both always offer the same units for this article.
			ViewNode unitOptions = new ViewNode("");
			for (UnitComplete u : units) {
				unitOptions.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0l);
			}
			this.accepted.setPossibleUnits(unitOptions);
			
			UnitSelectionUtil.selectUnit(units, accepted, artC);
			// Called after the unit has been selected so the first total is shown in the chosen
			// unit; later updates are driven by the amount and unit listeners added next.
			totalPriceView.updateValue();
			receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).addNodeListener(this);
			receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).addNodeListener(this);
			
			acceptedRemark = new StockTransactionRemarkButton<OrderPositionReceivingRemarkComplete>(
				(Node<OrderPositionReceivingRemarkComplete>) new DTONode(), OrderPositionReceivingRemarkComplete.class);
			rejectedRemark = new StockTransactionRemarkButton<OrderPositionRejectionRemarkComplete>(
				(Node<OrderPositionRejectionRemarkComplete>) new DTONode(), OrderPositionRejectionRemarkComplete.class);
			
			
			if (!isSolarCompany) {
				Node<Date> dateNode = new Node<Date>();
				dateNode.setValue(this.getDefaultExpiryDate(), 0l);
				dateChooser = new DateChooser();
				dateChooser.setNeverExpires(true);
				dateChooser.setNode(dateNode);
				// Mirrors the date chooser into both check dialogs' expiry nodes; l and l3 are
				// passed as excluded listeners so the write does not bounce back into the chooser
				// and loop.
				l2 = new NodeListenerAdaptor() {
					
					@Override
					public void valueChanged(Node<?> node) {
						haccpLog.expiryDate.setValueSilent((Date) dateChooser.getNode().getValue(), false, 0l, new NodeListener[] {
							l , l3 });
						
                        haccpLog2.expiryDate.setValueSilent((Date) dateChooser.getNode().getValue(), false, 0l, new NodeListener[] {
                                l , l3 });
					}
				};
				dateChooser.getNode().addNodeListener(l2);
			}
			
			if (isFirst) {
				packTable = new PackageingInfoButton(this.artC, currentOrder.getSupplier(), currentOrder.getUseTaxZone(),
					currentOrder.getTaxZone(), INodeCreator.getDefaultImpl().getNode4DTO(
						new java.sql.Date(validity.getTime()), false, false));
				InputComboBox.InputComboBoxType type = InputComboBox.InputComboBoxType.NONE;
				// Users without the edit price right get a box without the price and unit editing
				// type.
				if (provider.isWritable(PurchaseOrderAccess.EDIT_ORDER_PRICE)) {
					type = InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE;
				}
				if (!isNoPro) {
					dayPrice = new InputComboBox(null, null, FormatterRegistry
						.getDecimalFormat(Words.ExtendedPricePattern), type);
					// Day prices keep at most three decimal places.
					dayPrice.setUseMaxKommaStellen(true);
					dayPrice.setMaxKommaStellen(3);
					Node<PriceComplete> priceNode = (Node<PriceComplete>) new EmbeddedDTONode();
					priceNode.setValue(getDefaultPrice(), 0l);
					dayPrice.setNode(priceNode);
					dayPrice.setSecondUnitNode(rowModel.getNode().getChildNamed("priceUnit"));
					
					dayPrice.getNode().getChildNamed(PriceComplete_.price).addNodeListener(this);
				}
				if (!isSolarCompany) {
					editDocuments = new CustomsButton();
					editDocuments.setToolTipText(Words.Customs);
					editDocuments.addButtonListener(this);
					
					editTransportCosts = new TransportCostsButton();
					editTransportCosts.setToolTipText(Words.TransportCosts);
					editTransportCosts.addButtonListener(this);
					
					editOrigin = new EditButton();
					editOrigin.setToolTipText(Words.Origin);
					editOrigin.addButtonListener(this);
				}
				
				warningInfo = new InfoButton(Words.Warning);
				
				if (!isSolarCompany) {
					if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
						boolean writable = provider.isWritable(PurchaseOrderAccess.ALLERGEN_SPOT_CHECK);
						if (writable) {
							allergenButton = new AllergenButton();
							allergenButton.addButtonListener(this);
						}
					}
					if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
						|| Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
						boolean writable = provider.isWritable(PurchaseOrderAccess.HALAL_CHECK);
						if (writable || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
							halalButton = new HalalButton();
							halalButton.addButtonListener(this);
						}
					}
				}
			}
						
			if (!isSolarCompany && Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())) {
				boolean writable = provider.isWritable(PurchaseOrderAccess.HACCP_CHECK);
				
				if (writable) {
					haccpButton = new HACCPButton();
					haccpButton.addButtonListener(this);
					// With a mandatory log and a HACCP-relevant article, the button is marked
					// invalid until the spot check is done; which dialog's flag counts depends on
					// the LSG quality setting.
					if (Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())
						&& Boolean.TRUE.equals(settings.getHaccpLogIsMandatory())
						&& ArticleToolkit.isHAACPRelevant(artC)) {
						if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
							if (!Boolean.TRUE.equals(haccpLog.spotCheckDone.getValue())) {
								haccpButton.setInvalid();
							}
						} else {
							if (!Boolean.TRUE.equals(haccpLog2.spotCheckDone.getValue())) {
								haccpButton.setInvalid();
							}
						}
					}
				}
			}
			
			// The default receiving store comes from the order's cost center on the screen's
			// current row model, not from the position.
			CostCenterComplete costCenter = ((CostCenterComplete)PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().getChildNamed(PurchaseOrderComplete_.costCenter ).getValue());
			StorePositionLight storePosition = getDefaultStorePosition(costCenter);
			if (storePosition != null) {
				// Under entry type restrictions, a user without the any-store right cannot default
				// to a requisition store that only allows outgoing entries; the store is then left
				// empty.
				boolean restrictions = Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !provider.isWritable(PurchaseOrderAccess.CHECKIN_TO_ANY_STORE);
				if (restrictions && storePosition.getStore().getRequisitionAllowed()
						&& storePosition.getStore().getStoreEntryType() == StoreEntryTypeE.OUT) {
					storePosition = null;
				} else {
					// Registers the store position with the node creator if it has no node yet, so
					// the proxy node below can resolve it.
					if (INodeCreator.getDefaultImpl().getNodeDirectly(storePosition) == null) {
						INodeCreator.getDefaultImpl().getNode4DTO(storePosition, false, false);
					}
				}
			}
			ProxyNode storeNode = new DTOProxyNode(storePosition);
			storeNode.setValue(storePosition, 0l);
			receivingStore = new TextLabel(storeNode, ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			changeStore = new EditButton();
			changeStore.addButtonListener(this);
			
			// The rejected quantity starts at zero in the ordered quantity's unit, and is a
			// separate node from the position's quantity.
			StoreQuantityComplete rejectedAmount = new StoreQuantityComplete();
			rejectedAmount.setAmount(0l);
			rejectedAmount.setUnit((UnitComplete) rowModel.getNode().getChildNamed(new String[] { "quantity-unit" })
				.getValue());
			
			Node rejectedNode = INodeCreator.getDefaultImpl().getNode4DTO(rejectedAmount, false, false);
			
			Node<Long> rejectedAmountNode = rejectedNode.getChildNamed(StoreQuantityComplete_.amount);
			Node<UnitComplete> rejectedUnitNode = rejectedNode.getChildNamed(StoreQuantityComplete_.unit);
			
			this.rejected = getUnitInputBox(supplierCondition, validity, rejectedAmountNode, rejectedUnitNode);
			this.rejected.setPossibleUnits(unitOptions);
			UnitSelectionUtil.selectUnit(units, rejected, artC);
			if (isNoPro) {
				this.chargeNumber = new TextField();
				this.chargeNumber.setProgress(1F);
			}
			// The first row offers adding another receipt row for the position; extra rows offer
			// deleting themselves instead.
			if (isFirst) {
				addRemoveButton = new AddButton();
			} else {
				addRemoveButton = new DeleteButton();
			}
			
			if (!isSolarCompany) {
				articleLabelCount = new NumberTextField(new Node(), TextFieldType.INT_NULLABLE);
			}
			addRemoveButton.addButtonListener(this);
			checkAll = new CheckBox();
			checkAll.addButtonListener(this);
			setOpaque(false);
			setLayout(new InnerLayout());
			if (isFirst) {
				ordered.setProgress(1F);
				articleName.setProgress(1F);
				showSupplierSpecification.setProgress(1F);
				
				ordered.setProgress(1F);
				
				packTable.setProgress(1F);
				if (dayPrice != null) {
					dayPrice.setProgress(1F);
				}
				
				supNo.setProgress(1F);
				
				
				warningInfo.setProgress(1F);
				notDelivered.setProgress(1F);
				
				if (allergenButton != null) {
					allergenButton.setProgress(1F);
				}
				if (halalButton != null) {
					halalButton.setProgress(1F);
				}
			}
			if (attachToExistingCharge != null) {
				attachToExistingCharge.setProgress(1F);
			}
			
			if (haccpButton != null) {
				haccpButton.setProgress(1F);
			}
			if (!isSolarCompany) {
				dateChooser.setProgress(1F);
			}
			accepted.setProgress(1F);
			
			receivingStore.setProgress(1F);
			changeStore.setProgress(1F);
			
			rejected.setProgress(1F);
			checkAll.setProgress(1F);
			acceptedRemark.setProgress(1F);
			rejectedRemark.setProgress(1F);
			addRemoveButton.setProgress(1F);
			
			// Components are added here and laid out by InnerLayout; order columns exist only on
			// the first row, so they are added only there, and optional buttons only when they
			// were created.
			if (isFirst) {
				add(orderState);
				add(ordered);
				
				add(articleName);
				
				add(showSupplierSpecification);
				add(ordered);
				
				if (dayPrice != null) {
					add(dayPrice);
				}
				add(packTable);
				add(supNo);
				if (!isSolarCompany) {
					add(editDocuments);
					add(editTransportCosts);
					add(editOrigin);
				}
				
				add(warningInfo);
				

				if (allergenButton != null) {
					add(allergenButton);
				}
				if (halalButton != null) {
					add(halalButton);
				}
				add(notDelivered);
			}
			if (haccpButton != null) {
				add(haccpButton);
			}
			if (!isSolarCompany) {
				add(articleLabelCount);
				add(dateChooser);
				add(totalPrice);
			}
			add(accepted);
			add(acceptedRemark);
			add(receivingStore);
			add(changeStore);
			add(rejected);
			add(rejectedRemark);
			add(addRemoveButton);
			add(checkAll);
			if (isNoPro) {
				add(chargeNumber);
			}
			if (attachToExistingCharge != null) {
				add(attachToExistingCharge);
			}
			
			// A closed position stays visible but its row and the check-all box are disabled so it
			// cannot be received again.
			if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state)
				.getValue() == OrderStateE.CLOSED) {
				setEnabled(false);
				checkAll.setEnabled(false);
			}
			
			updateLabelCount();
		}
		
	}
	
	
}
