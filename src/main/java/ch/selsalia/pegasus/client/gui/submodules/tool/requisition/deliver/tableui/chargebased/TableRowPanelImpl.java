/*
 * Builds one table row of the requisition delivery screen, where the user picks a store, a store
 * position and, on charge-based screens, a batch to deliver an ordered article from, then enters
 * an amount and ticks the row. The constructor wires the components, disables the row and starts a
 * background stock load. Each load result comes back through remoteObjectLoaded, which reads it
 * according to currentState: the stock map first, then the batches once a position is chosen. Item
 * events cascade from store to position to batch, and every change of the delivery unit
 * re-expresses the ordered, pending and available amounts through changeUnit. The screen later
 * calls validateCheckout and getSupplierTransaction on ticked rows to build the preparation
 * transactions.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.converter.ArticleChargeBatchConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.Store_ArticleAdaptor;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.RequisitionPositionNameConverter;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.SendMailButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.EnterMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.BarcodeDevice;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.reader.BarcodeHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance is bound to one requisition order position node. A second row over the same
 * position is created by the add button as a ProxyNode and shows only the delivery controls. The
 * panel is the RemoteLoader for all its background loads, the item listener of the store, position
 * and batch combos, and the node listener of the delivery unit.
 */
public class TableRowPanelImpl extends Table2RowPanel implements ButtonListener, RemoteLoader, ItemListener,
		NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Rights provider; setEnabled asks it for the supervisor mail right, and the stock load asks
	 * it whether the user may move from any store.
	 */
	private final RDProvider provider;

	private CellViewOrderStateRenderer orderState;

	private TextLabel articleName;

	private QuantityRenderer orderAmount;

	private QuantityRenderer pendingAmount;

	private InputComboBox2 deliverAmount;

	private InfoButton artInfo;

	private SendMailButton sendMailButton;

	private ImagePanel imagePanel;

	/**
	 * Two entries, Words.AllDelivered and a single space; the chosen entry is written back into
	 * the position's allDelivered flag.
	 */
	private ComboBox allDelivered;

	/**
	 * Ticking runs validateComponents first and is undone on failure; only ticked rows produce a
	 * transaction or take part in checkout validation.
	 */
	CheckBox isChecked;

	private TextLabel availableAmount;

	/**
	 * Bound to the "store" child of the row node, so the chosen store is kept on the position node
	 * itself.
	 */
	ComboBox storeSearch;

	ComboBox storePositionSearch;

	/**
	 * Created only when the screen is charge-based; on other screens this stays null and every use
	 * is guarded by isChargeBased.
	 */
	ComboBox batchList;

	/**
	 * One barcode handler per combo; a scan is matched against that combo's loaded values rather
	 * than typed into it.
	 */
	private BarcodeHandler storeHandler;

	private BarcodeHandler positionHandler;

	private BarcodeHandler batchHandler;

	private Button addRemoveButton;

	/**
	 * True for the primary row of a position and false when the row node is a ProxyNode, an extra
	 * row added through the add button. Extra rows never create the order state, name, order and
	 * pending amounts, mail button or image, so those fields stay null and each use of them is
	 * guarded by this flag.
	 */
	private boolean isFirst = true;

	/**
	 * Batches of the selected position as returned by the last batch load; it starts as an empty
	 * DTOProxyNode. Non-charge-based rows sum all its children as the available amount and take
	 * its first child as the origin charge.
	 */
	private Node batches;

	/**
	 * Stock per store position for the article after filtering; it is written on the loader thread
	 * by loadStockForArticleAndStore and stays null until that finishes. Store and position lists
	 * are both derived from it.
	 */
	private Map<StorePositionLight, StoreQuantityComplete> currentMap;

	/**
	 * Tells remoteObjectLoaded how to read the next result: the initial stock load is read under
	 * STATE_LOAD_STORES, and enableBatchSearch switches to STATE_LOAD_CHARGES before it starts a
	 * batch load.
	 */
	private static final int STATE_LOAD_STORES = 3;
	private static final int STATE_LOAD_CHARGES = 5;
	private int currentState = STATE_LOAD_STORES;

	/**
	 * True while remoteObjectLoaded refills combo contents, so that itemStateChanged ignores the
	 * selection events those refills raise.
	 */
	private boolean isUpdating;

	private RequisitionDeliveryScreenCBSubModule screen;

	/**
	 * Unit node of the delivery field, captured by changeUnit; order, pending and available
	 * amounts are all converted into its value.
	 */
	private Node<UnitComplete> targetUnit;

	/**
	 * System settings read once from the node toolkit; they decide images, company code,
	 * thresholds and store entry type restrictions.
	 */
	private SystemSettingsComplete settings;

	/**
	 * User whose rights filter the stock map and the units offered for delivery.
	 */
	private UserComplete currentUser;

	/**
	 * Order matters here: the pending amount is computed before the components because the
	 * delivery field starts from it, and the row ends disabled with the stock load started, so it
	 * stays inert until remoteObjectLoaded or errorOccurred enables it.
	 */
	public TableRowPanelImpl(final Table2RowModel rowModel, final RequisitionDeliveryScreenCBSubModule screen,
			final RDProvider provider) {
		super(rowModel);
		this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser();
		this.provider = provider;
		setUseControlSkin(TableControlsType.ONE);
		this.screen = screen;
		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// A ProxyNode marks an extra row created over an existing position by the add button.
		if (rowModel.getNode() instanceof ProxyNode) {
			isFirst = false;
		}
		if (rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState) != null) {
			rowModel.getNode().removeChild(
					rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState), 0);
		}
		// False once the position's deliver state is CLOSED; it keeps position, batch and delivery
		// fields disabled at creation.
		boolean notClosed = true;
		BasicArticleComplete article = (BasicArticleComplete) rowModel.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

		// Pending is ordered minus prepared, delivered and rejected, as a normalized quantity; the
		// delivery field below is preset to this value.
		Node<QuantityComplete> pendingNode = getPendingView(
				rowModel.getNode(),
				article,
				(RequisitionOrderPositionComplete) rowModel.getNode().getValue(
						RequisitionOrderPositionComplete.class));

		if (rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState).getValue()
				.equals(OrderStateE.CLOSED)) {
			notClosed = false;
		}
		// Store of the article's first REQUISITION_DELIVER store condition, or null when there is
		// none; it becomes the initial store selection.
		StoreLight preferredStore = getPreferredStore(model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.article));

		if (isFirst) {
			addRemoveButton = new AddButton();

			this.orderState = new CellViewOrderStateRenderer((OrderStateE) rowModel.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.deliverState).getValue());

			articleName = new TextLabel(rowModel.getNode(),
					ConverterRegistry.getConverter(RequisitionPositionNameConverter.class));

			this.orderAmount = new QuantityRenderer(rowModel.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.quantity));

			// The image column exists only when the settings ask for images on requisition work
			// tools; the layout then reserves an extra column and a taller row.
			if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				this.imagePanel = new ImagePanel();
				this.imagePanel.setFixSize(60);
				updateImage(preferredStore);
			}

			this.pendingAmount = new QuantityRenderer(pendingNode);

			this.sendMailButton = new SendMailButton();
			this.sendMailButton.addButtonListener((button, px, py) -> showMailingPopup(button, px, py));
		} else {
			addRemoveButton = new DeleteButton();
		}

		this.availableAmount = new TextLabel(null, ConverterRegistry.getConverter(QuantityConverter2Decimal.class));

		// The selected store is kept as a "store" child of the row node; it is created once and
		// reused when present, and the preferred store, possibly null, is written into it either
		// way.
		Node store = this.model.getNode().getChildNamed("store");
		if (store == null) {
			store = new DTOProxyNode();
			store.setName("store");
			this.model.getNode().addChild(store, 0);
		}
		store.setValue(preferredStore, 0);
		this.storeSearch = new ComboBox(store, null, ConverterRegistry.getConverter(StoreViewConverter.class));
		this.storeSearch.addItemListener(this);
		// The handler reports the current scanner device of the screen at scan time, so changing
		// the scanner type on the screen applies to rows already built.
		storeHandler = new BarcodeHandler((barcodeType, barcode) -> {
			selectStore(barcodeType, barcode);
		}, getCompanyCode(settings.getCompanyCode())) {
			@Override
			public BarcodeDevice getCurrentDevice() {
				return screen.getScannerType();
			}
		};
		storeHandler.registerInputListener(storeSearch);
		Node storePositionNode = new DTOProxyNode();
		this.storePositionSearch = new ComboBox(storePositionNode, null,
				ConverterRegistry.getConverter(StorePositionConverter.class));
		// Positions can be picked only once a store is chosen and the position is not closed.
		this.storePositionSearch.setEnabled((this.storeSearch.getNode().getValue() != null) & (notClosed));
		this.storePositionSearch.addItemListener(this);
		positionHandler = new BarcodeHandler((barcodeType, barcode) -> {
			selectPosition(barcodeType, barcode);
		}, getCompanyCode(settings.getCompanyCode())) {
			@Override
			public BarcodeDevice getCurrentDevice() {
				return screen.getScannerType();
			}
		};
		positionHandler.registerInputListener(storePositionSearch);
		Node chargeNode = new DTOProxyNode();
		Converter defaultConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
		Converter chargeViewConverter = ConverterRegistry.getConverter(ArticleChargeBatchConverter.class);
		this.batches = new DTOProxyNode();
		// The batch combo draws its entries from the batches node, which remoteObjectLoaded
		// refills after each batch load.
		if (this.screen.isChargeBased()) {
			this.batchList = new ComboBox(chargeNode, batches, defaultConverter, defaultConverter, chargeViewConverter);
			this.batchList.setEnabled((this.storePositionSearch.getNode().getValue() != null) & (notClosed));
			this.batchList.setNode(chargeNode);
			this.batchList.addItemListener(this);
			batchHandler = new BarcodeHandler((barcodeType, barcode) -> {
				selectBatch(barcodeType, barcode);
			}, getCompanyCode(settings.getCompanyCode())) {
				@Override
				public BarcodeDevice getCurrentDevice() {
					return screen.getScannerType();
				}
			};
			batchHandler.registerInputListener(this.batchList);
		}

		// Delivery starts at the pending amount in the pending unit; for example 4 pieces pending
		// presets the field to 4 pieces.
		QuantityComplete deliverQuantity = new QuantityComplete();
		deliverQuantity.setQuantity(pendingNode.getChildNamed(QuantityComplete_.quantity).getValue());
		deliverQuantity.setUnit(pendingNode.getChildNamed(QuantityComplete_.unit).getValue());

		Node deliverNode = INodeCreator.getDefaultImpl().getNode4DTO(deliverQuantity, false, false);
		deliverNode.setName("deliver");
		this.deliverAmount = new InputComboBox2(deliverNode.getChildNamed(QuantityComplete_.quantity),
				deliverNode.getChildNamed(QuantityComplete_.unit),
				InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		
		// Units allowed for requisition delivery of this article at the order's required date; the
		// preset unit is appended when missing so the field can still show it.
		List<UnitComplete> possibleUnits4Deliver = StoreToolkit.getPossibleUnits(article, null, getValidityDate(), TransactionType.REQUISITION_DELIVER, this.currentUser,
				null, null, settings);
		if (!possibleUnits4Deliver.contains(deliverQuantity.getUnit())) {
			possibleUnits4Deliver.add(deliverQuantity.getUnit());
		}
		this.deliverAmount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits4Deliver));
		// Any unit change on the delivery field reaches valueChanged, which calls changeUnit to
		// reconvert the displayed amounts.
		deliverNode.getChildNamed(QuantityComplete_.unit).addNodeListener(this);
		// The delivery amount becomes editable only once a batch (charge-based) or a position is
		// selected and the position is not closed.
		if (this.screen.isChargeBased()) {
			this.deliverAmount.setEnabled(this.batchList.getNode().getValue() != null
					& notClosed);
		} else {
			this.deliverAmount.setEnabled(this.storePositionSearch.getNode().getValue() != null
					& notClosed);
		}
		this.artInfo = new InfoButton("Info");

		this.isChecked = new CheckBox();
		this.isChecked.addButtonListener(this);

		this.allDelivered = new ComboBox();
		this.allDelivered.addItem(Words.AllDelivered);
		this.allDelivered.addItem(" ");
		// Initial selection is set before the listener is attached, so building the row does not
		// stamp the allDelivered user and date.
		selectAllDeliveredSelection();
		this.allDelivered.addItemListener(e -> {
			ensureAllDeliveredSelection();
		});
		this.allDelivered.setToolTipText(Words.AllDelivered);
		setLayout(new Layout());

		if (isFirst) {
			this.orderAmount.setProgress(1);
			this.pendingAmount.setProgress(1);
			this.sendMailButton.setProgress(1);
		}
		this.artInfo.setProgress(1);
		this.deliverAmount.setProgress(1);
		this.storeSearch.setProgress(1);
		this.storePositionSearch.setProgress(1);
		if (this.screen.isChargeBased()) {
			this.batchList.setProgress(1);
		}
		this.availableAmount.setProgress(1);
		this.addRemoveButton.setProgress(1);

		this.addRemoveButton.addButtonListener(this);
		// Converts the order and pending amounts into the preset delivery unit before anything is
		// shown.
		changeUnit();
		// The row stays disabled until the batch result arrives in remoteObjectLoaded or an error
		// re-enables it.
		setEnabled(false);

		// Loads the stock map on a background thread; the stores are filled in when
		// remoteObjectLoaded receives the result under STATE_LOAD_STORES.
		loadStockForArticleAndStore((BasicArticleLight) rowModel.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.article).getValue());

		if (isFirst) {
			add(orderState);
			add(articleName);
			add(orderAmount);
			add(pendingAmount);
			add(sendMailButton);
			if (this.imagePanel != null) {
				add(this.imagePanel);
			}
		}
		add(artInfo);
		add(deliverAmount);
		add(storeSearch);
		add(storePositionSearch);
		if (this.screen.isChargeBased()) {
			add(batchList);
		}
		add(availableAmount);
		add(addRemoveButton);
		add(isChecked);
		add(allDelivered);
	}

	/**
	 * Removes every '0' character and trims the rest; for example "0120 " becomes "12". The result
	 * is handed to each barcode handler.
	 */
	private String getCompanyCode(String companyCode) {
		return companyCode.replaceAll("0", "").trim();
	}

	/**
	 * Matches a scanned code against the loaded batches on the loader thread and returns a node
	 * for the first batch whose base, float or main store EAN matches; the row is disabled while
	 * this runs.
	 */
	private void selectBatch(BarcodeType barcodeType, String barcode) {
		setEnabled(false);
		batchHandler.resetBarcode();
		ThreadSafeExecutable run = new BarcodeChargeLoader(this, barcode, barcodeType);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Matches a scanned code against the positions currently offered by the position combo, by
	 * base EAN first and then by location code.
	 */
	private void selectPosition(BarcodeType barcodeType, String barcode) {
		setEnabled(false);
		positionHandler.resetBarcode();
		ThreadSafeExecutable run = new StorePositionLoader(this, barcode, barcodeType);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Matches a scanned code against the stores offered by the store combo, by store EAN first and
	 * then by store identifier.
	 */
	private void selectStore(BarcodeType barcodeType, String barcode) {
		setEnabled(false);
		storeHandler.resetBarcode();
		ThreadSafeExecutable run = new StoreLoader(this, barcode, barcodeType);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Opens a 400 by 400 popup with a message field backed by a string node; the text is sent only
	 * when the popup closes with arguments.
	 */
	private void showMailingPopup(Component source, int x, int y) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setAttributes(source, true, true, "Send Notification to Supervisor");
		Node<String> node = INodeCreator.getDefaultImpl().getNode4DTO("", false, false);
		popUp.setView(new EnterMessagePopupInsert(node));
		InnerPopUpListener2 listener2 = (source1, xargs) -> {
			// Null arguments mean the popup was closed without confirming, so nothing is sent.
			if (xargs == null) {
				return;
			}
			sendMessageToSupervisor(node.getValue());
		};

		popUp.showPopUp(x, y, 400, 400, listener2, source, PopupType.NORMAL);
	}

	/**
	 * Sends the message with a reference to this position's id on the loader thread; the call
	 * returns no node.
	 */
	private void sendMessageToSupervisor(String value) {
		ThreadSafeExecutable run = new MessageSender(this, value);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Stops the image panel's download; it does nothing on extra rows or when images are switched
	 * off.
	 */
	public void stopDownload() {
		if (this.imagePanel != null) {
			this.imagePanel.setStopDownload(true);
		}
	}

	/**
	 * Marks the order amount valid or invalid by unit convertibility; extra rows have no order
	 * amount and skip this.
	 */
	private void updateOrderConversionState() {
		if (this.orderAmount != null) {
			if (isUnitOrderConvertible()) {
				this.orderAmount.setValid();
			} else {
				this.orderAmount.setInvalid();
			}
		}
	}

	/**
	 * Only an explicit TRUE in orderUnitConversionValidity counts as convertible; null and false
	 * both disable the row in setEnabled.
	 */
	private boolean isUnitOrderConvertible() {
		if (!Boolean.TRUE.equals(this.model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.orderUnitConversionValidity).getValue())) {
			return false;
		}
		return true;
	}

	/**
	 * Refreshes the delivery units after a batch is chosen, from the batch's charge when one
	 * exists and from the article at the order's required date otherwise; the unit currently
	 * selected is appended when missing so it stays valid.
	 */
	private void updateUnitsList() {
		BasicArticleComplete article = (BasicArticleComplete) this.model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
		boolean loadChargeBased = this.screen.isChargeBased();
		if (loadChargeBased) {
			// Falls back to article units when nothing is selected or the selected batch carries
			// no charge.
			if (this.batchList.getSelectedItem() instanceof Node) {
				if (((ArticleChargeBatchComplete) ((Node) this.batchList.getSelectedItem()).getValue()).getCharge() == null) {
					loadChargeBased = false;
				}
			} else {
				loadChargeBased = false;
			}
		}
		if (loadChargeBased) {
			ArticleChargeComplete charge = ((ArticleChargeBatchComplete) ((Node) this.batchList.getSelectedItem())
					.getValue()).getCharge();
			List<UnitComplete> unitList = StoreToolkit.getPossibleUnits(charge, TransactionType.REQUISITION_DELIVER,
					this.currentUser,
					null, null, this.settings);
			Object value = this.deliverAmount.getUnitNode().getValue();
			if (value instanceof UnitComplete && !unitList.contains(value)) {
				unitList.add((UnitComplete) value);
			}
			this.deliverAmount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(unitList));
		} else {
			Date date = (Date) this.model
					.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
					.getValue();
			List<UnitComplete> unitList = StoreToolkit.getPossibleUnits(article, null, new Timestamp(date.getTime()),
					TransactionType.REQUISITION_DELIVER, this.currentUser,
					null, null, this.settings);
			Object value = this.deliverAmount.getUnitNode().getValue();
			if (value instanceof UnitComplete && !unitList.contains(value)) {
				unitList.add((UnitComplete) value);
			}
			this.deliverAmount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(unitList));
		}
	}

	/**
	 * Re-expresses pending, order and available amounts in the delivery field's current unit; each
	 * is skipped when its component or node is absent, as on extra rows.
	 */
	private void changeUnit() {
		BasicArticleComplete articleComplete = (BasicArticleComplete) this.model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

		this.targetUnit = this.deliverAmount.getUnitNode();
		if (this.pendingAmount != null && this.pendingAmount.getNode() != null) {
			updateQuantityNode(this.pendingAmount.getNode(), articleComplete, this.targetUnit);
		}

		if (this.orderAmount != null && this.orderAmount.getNode() != null) {
			updateQuantityNode(this.orderAmount.getNode(), articleComplete, this.targetUnit);
		}

		if (this.availableAmount != null && this.availableAmount.getNode() != null) {
			updateAvailableQuantityNode(this.availableAmount.getNode(), articleComplete, this.targetUnit);
		}

	}

	/**
	 * Converts a displayed quantity into the target unit at the order's required date and replaces
	 * the node value with a QuantityComplete, so later calls take the second branch. A
	 * StoreQuantityComplete amount is cut to a long first, so 2.7 is converted as 2.
	 */
	private void updateQuantityNode(Node qtyNode, BasicArticleComplete articleComplete,
			Node<UnitComplete> targetUnit) {
		Date date = (Date) this.model
				.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
				.getValue();
		Timestamp validity = new Timestamp(date.getTime());

		if (qtyNode.getValue() instanceof StoreQuantityComplete) {
			StoreQuantityComplete availableQty = (StoreQuantityComplete) qtyNode.getValue();
			double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
					availableQty.getAmount().longValue(), articleComplete, validity);
			QuantityComplete nq = new QuantityComplete(convertedAmount, targetUnit.getValue());
			qtyNode.setValue(nq, 0);
			qtyNode.updateNode();
		} else if (qtyNode.getValue() instanceof QuantityComplete) {

			QuantityComplete availableQty = (QuantityComplete) qtyNode.getValue();
			double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
					availableQty.getQuantity(), articleComplete, validity);
			QuantityComplete nq = new QuantityComplete(convertedAmount, targetUnit.getValue());
			qtyNode.setValue(nq, 0);
			qtyNode.updateNode();
		}
	}

	/**
	 * Converts the available amount into the target unit. Its source depends on the node's parent:
	 * a batch on charge-based screens, the batches node (set in remoteObjectLoaded) otherwise, or
	 * plain conversion when there is no parent.
	 */
	private void updateAvailableQuantityNode(Node qtyNode, BasicArticleComplete articleComplete,
			Node<UnitComplete> targetUnit) {
		Date date = (Date) this.model
				.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
				.getValue();
		Timestamp validity = new Timestamp(date.getTime());

		if (qtyNode.getValue() instanceof StoreQuantityComplete) {
			StoreQuantityComplete availableQty = (StoreQuantityComplete) qtyNode.getValue();
			double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
					availableQty.getAmount().longValue(), articleComplete, validity);
			QuantityComplete nq = new QuantityComplete(convertedAmount, targetUnit.getValue());
			qtyNode.setValue(nq, 0);
			qtyNode.updateNode();
		} else if (qtyNode.getValue() instanceof QuantityComplete) {
			QuantityComplete availableQty = (QuantityComplete) qtyNode.getValue();
			QuantityComplete quantityInTargetUnit = null;
			double convertedAmount = 0;
			// Charge-based case: the node is a batch's quantity child, so the batch converts its
			// own stock using its charge data.
			if (qtyNode.getParent() != null && qtyNode.getParent().getValue(ArticleChargeBatchComplete.class) != null) {
				ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) qtyNode.getParent().getValue(
						ArticleChargeBatchComplete.class);
				quantityInTargetUnit = UnitConversionToolkit.getQuantityInTargetUnit(batch, targetUnit.getValue());
			} else if (qtyNode.getParent() != null && qtyNode.getParent().getValue() != null) {
				List<ArticleChargeBatchComplete> articleChargeBatches = (List<ArticleChargeBatchComplete>) this.batches
						.getValue();
				StorePositionLight position = articleChargeBatches.get(0).getPosition();
				BasicArticleLight basicArticle = articleChargeBatches.get(0).getCharge().getBasicArticle();
				StoreQuantityComplete stockInTargetUnitIfPossible;
				try {
					stockInTargetUnitIfPossible = ServiceManagerRegistry
							.getService(StoreServiceManager.class).getStockOnPositionInTargetUnitIfPossible(
							new BasicArticleReference(basicArticle.getId()), position, targetUnit.getValue());
					quantityInTargetUnit = new QuantityComplete(stockInTargetUnitIfPossible.getAmount().doubleValue(),
							stockInTargetUnitIfPossible.getUnit());
				} catch (ServiceException e) {
					convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
							availableQty.getQuantity(), articleComplete, validity);
					quantityInTargetUnit = new QuantityComplete(convertedAmount, targetUnit.getValue());
				}
			} else {
				// Plain unit conversion at the order's required date.
				convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
						availableQty.getQuantity(), articleComplete, validity);
				quantityInTargetUnit = new QuantityComplete(convertedAmount, targetUnit.getValue());
			}
			qtyNode.setValue(quantityInTargetUnit, 0);
			qtyNode.updateNode();
		}
	}

	/**
	 * Mirrors the position's allDelivered flag into the combo; only TRUE selects the AllDelivered
	 * entry.
	 */
	private void selectAllDeliveredSelection() {
		if (Boolean.TRUE.equals(this.model.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.allDelivered).getValue())) {
			this.allDelivered.setSelectedItem(Words.AllDelivered);
		} else {
			this.allDelivered.setSelectedItem(" ");
		}
	}

	/**
	 * Writes the combo choice into allDelivered and stamps the current user and time on every
	 * change, including a change back to false.
	 */
	private void ensureAllDeliveredSelection() {
		if (this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered) != null) {
			UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
					.getCurrentUser();
			if (Words.AllDelivered.equals(this.allDelivered.getSelectedItem())) {
				this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered).setValue(true, 0);
			} else {
				this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered).setValue(false, 0);
			}
			this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDeliveredUser)
					.setValue(user, 0);
			this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDeliveredDate)
					.setValue(new Timestamp(System.currentTimeMillis()), 0);
		}
	}

	/**
	 * Walks the article's store conditions and returns the store of the first REQUISITION_DELIVER
	 * condition's position; null when the article or its conditions are missing or none match.
	 */
	private StoreLight getPreferredStore(Node articleNode) {
		if (articleNode != null && articleNode.getChildNamed(BasicArticleComplete_.storeConditions) != null) {
			Iterator<Node<?>> it = articleNode.getChildNamed(BasicArticleComplete_.storeConditions)
					.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<StoreConditionComplete> condition = (Node<StoreConditionComplete>) it.next();
				if (StoreConditionTypeE.REQUISITION_DELIVER == condition
						.getChildNamed(StoreConditionComplete_.type).getValue()) {
					return (StoreLight) condition.getChildNamed(
							StoreConditionComplete_.position, StorePositionLight_.store)
							.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Always null: the row places its own components in Layout instead of rendering column values.
	 */
	@Override
	public Object getObject4Column(final int column) {
		return null;
	}

	/**
	 * Returns null for an unticked row. For a ticked row it builds a preparation transaction whose
	 * amount is the delivery converted first into the article's smallest base sub unit and then
	 * into a store quantity; origin charge and position are set only for a non-zero delivery.
	 */
	public RequisitionOrderPreparationComplete getSupplierTransaction() {
		if (this.isChecked.isChecked()) {
			RequisitionOrderPreparationComplete transaction = new RequisitionOrderPreparationComplete();
			transaction.setOrderPosition((RequisitionOrderPositionComplete) this.model.getNode().getValue());
			RequisitionOrderPositionComplete pos = transaction.getOrderPosition();
			BasicArticleComplete artC = null;
			if (this.articleName != null) {
				Object value = this.articleName.getNode().getValue();
				if (value instanceof BasicArticleComplete) {
					artC = (BasicArticleComplete) this.articleName.getNode().getValue(BasicArticleComplete.class);
				} else {
					artC = (BasicArticleComplete) this.model.getNode()
							.getChildNamed(RequisitionOrderPositionComplete_.article)
							.getValue(BasicArticleComplete.class);
				}
			} else {
				artC = (BasicArticleComplete) this.model.getNode()
						.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
			}
			StoreQuantityComplete quant = new StoreQuantityComplete();
			long deliverValue = TransactionToolkit.getLongValue(this.deliverAmount.getValueNode());
			quant.setAmount(deliverValue);
			quant.setUnit((UnitComplete) this.deliverAmount.getUnitNode().getValue());
			UnitComplete targetUnit;
			// walk down to the smallest sub unit of the base unit
			for (targetUnit = artC.getBaseUnit(); targetUnit.getSubUnit() != null; targetUnit = targetUnit
					.getSubUnit()) {
				;
			}
			List<PackagingQuantityComplete> conversion = null;
			// Packing quantities come from the selected batch's charge on charge-based screens and
			// from the first loaded batch otherwise, but only for a non-zero delivery.
			if (this.screen.isChargeBased()) {
				if (deliverValue != 0 && this.batchList.getSelectedItem() != null) {
					ArticleChargeComplete charge = ((ArticleChargeBatchComplete) ((Node) this.batchList
							.getSelectedItem()).getValue()).getCharge();
					conversion = charge.getPackingQuantities();
				}
			} else {
				if (deliverValue != 0 && this.batches.getChildCount() > 0) {
					ArticleChargeComplete charge = ((ArticleChargeBatchComplete) this.batches.getChildAt(0).getValue())
							.getCharge();
					conversion = charge.getPackingQuantities();
				}
			}
			// Falls back to the article's packing quantities valid at the order's required date.
			if (conversion == null) {
				PackagingQuantityBaseComplete articleConversion = UnitConversionToolkit.getPackingQuantity(artC,
						getValidityDate());
				conversion = articleConversion.getPackingQuantities();
			}
			// Sorted the same way as in validateComponents before the conversion uses them.
			Collections.sort(conversion);
			double moveAmount = UnitConversionToolkit.convertUnit(quant.getUnit(), targetUnit, (quant.getAmount()),
					artC, conversion);
			QuantityComplete quantity = new QuantityComplete();
			quantity.setUnit(targetUnit);
			quantity.setQuantity(moveAmount);
			quant = UnitConversionToolkit
					.convertToStoreQuantity(new QuantityComplete(moveAmount, quantity.getUnit()), artC,
							getValidityDate());

			transaction.setAmount(quant);

			// A zero delivery carries no origin charge, so a ticked row with nothing to deliver
			// still yields a transaction.
			if (this.screen.isChargeBased()) {
				if (deliverValue != 0) {
					transaction.setOriginCharge(((ArticleChargeBatchComplete) ((Node) this.batchList.getSelectedItem())
							.getValue()).getCharge());
				}
			} else {
				if (deliverValue != 0) {
					transaction
							.setOriginCharge(((ArticleChargeBatchComplete) this.batches.getChildAt(0).getValue())
									.getCharge());
				}
			}

			if (deliverValue != 0) {
				transaction.setOriginPosition((StorePositionLight) ((Node) this.storePositionSearch
						.getSelectedItem()).getValue());
			}
			transaction.setDate(new Timestamp(System.currentTimeMillis()));
			transaction.setClientOId(ADTO.getNextId());
			// The receiving store position is copied from the order position.
			transaction.setReceivingStorePosition(pos.getReceivingStore());
			return transaction;
		}
		return null;
	}

	/**
	 * Effective enabling requires the order unit to be convertible. A position counts as closed
	 * when its deliver state is CLOSED, unless it is marked not delivered; an allDelivered flag
	 * closes it regardless. Closed rows keep every input disabled.
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		boolean isEnabled = enabled && isUnitOrderConvertible();
		updateOrderConversionState();
		boolean notDelivered = this.model.getNode() != null
				&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.notDelivered) != null
				&& Boolean.TRUE.equals(this.model.getNode()
						.getChildNamed(RequisitionOrderPositionComplete_.notDelivered).getValue());
		boolean allDeliver = this.model.getNode() != null
				&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered) != null
				&& Boolean.TRUE.equals(this.model.getNode()
						.getChildNamed(RequisitionOrderPositionComplete_.allDelivered).getValue());

		// CLOSED counts only when isEnabled is true; disabling the row never needs the closed
		// flag.
		boolean closed = false;
		if (this.model.getNode() != null
				&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState) != null
				&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState)
						.getValue() == OrderStateE.CLOSED && isEnabled) {
			closed = true;
		}
		// The notDelivered reset runs before the allDelivered test, so allDelivered wins when both
		// are set.
		if (closed && notDelivered) {
			closed = false;
		}
		if (allDeliver) {
			closed = true;
		}

		if (isFirst) {
			this.orderState.setEnabled(isEnabled && !closed);
			this.articleName.setEnabled(isEnabled && !closed);
			this.orderAmount.setEnabled(isEnabled && !closed);
			this.pendingAmount.setEnabled(isEnabled && !closed);
			// The mail button also needs the SEND_MAIL_TO_SUPERVISOR write right.
			if (this.provider.isWritable(RequisitionOrderAccess.SEND_MAIL_TO_SUPERVISOR)) {
				this.sendMailButton.setEnabled(isEnabled && !closed);
			} else {
				this.sendMailButton.setEnabled(false);
			}
			if (this.imagePanel != null) {
				this.imagePanel.setEnabled(isEnabled && !closed);
			}
		}
		// The info button follows the raw argument, not convertibility, so it stays usable on rows
		// whose order unit cannot be converted.
		this.artInfo.setEnabled(enabled && !closed);
		this.deliverAmount.setEnabled(isEnabled && !closed);
		this.storePositionSearch.setEnabled(isEnabled && !closed);
		this.storeSearch.setEnabled(isEnabled && !closed);
		if (this.screen.isChargeBased()) {
			this.batchList.setEnabled(isEnabled && !closed);
		}
		this.isChecked.setEnabled(isEnabled && !closed);
		this.availableAmount.setEnabled(isEnabled && !closed);
		this.addRemoveButton.setEnabled(isEnabled && !closed);
		this.allDelivered.setEnabled(isEnabled && !closed);
	}

	/**
	 * A ticked row offers only its checkbox and allDelivered combo to focus traversal; unticked
	 * rows add the editing fields, with a null batch combo presumably filtered out by
	 * CheckedListAdder.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		if (!this.isChecked.isChecked()) {
			CheckedListAdder.addToList(focusList, this.deliverAmount);
			CheckedListAdder.addToList(focusList, this.storeSearch);
			CheckedListAdder.addToList(focusList, this.storePositionSearch);
			CheckedListAdder.addToList(focusList, this.batchList);
			focusList.addAll(this.addRemoveButton.getFocusComponents());
		}
		focusList.addAll(this.isChecked.getFocusComponents());
		focusList.addAll(this.allDelivered.getFocusComponents());
		return focusList;
	}

	/**
	 * Runs once, guarded by isKilled. The unit listener is removed before the delivery field is
	 * killed, and fields are nulled afterwards, which is what remoteObjectLoaded checks through
	 * storeSearch to drop late results.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isFirst) {
			this.orderState.kill();
			this.articleName.kill();
			this.orderAmount.kill();
			this.pendingAmount.kill();
			this.sendMailButton.kill();
			if (this.imagePanel != null) {
				this.imagePanel.kill();
			}
		}
		this.artInfo.kill();
		this.deliverAmount.getUnitNode().removeNodeListener(this);
		this.deliverAmount.kill();
		this.storeSearch.kill();
		this.storePositionSearch.kill();
		if (this.screen.isChargeBased()) {
			this.batchList.kill();
		}
		this.isChecked.kill();
		this.availableAmount.kill();
		this.addRemoveButton.kill();
		this.allDelivered.kill();
		this.artInfo = null;
		this.orderState = null;
		this.articleName = null;
		this.orderAmount = null;
		this.storeSearch = null;
		this.storePositionSearch = null;
		this.batchList = null;
		this.pendingAmount = null;
		this.sendMailButton = null;
		this.deliverAmount = null;
		this.isChecked = null;
		this.addRemoveButton = null;
		this.availableAmount = null;
		this.allDelivered = null;
		this.imagePanel = null;
	}

	/**
	 * Calculates the pending amount (ordered amount minus prepared, delivered and rejected amounts), normalized in
	 * the unit of the position's quantity.
	 * 
	 * @return The pending amount node
	 */
	@SuppressWarnings("unchecked")
	private Node<QuantityComplete> getPendingView(Node node, BasicArticleComplete article,
			RequisitionOrderPositionComplete requisitionOrderPositionComplete) {
		Node<QuantityComplete> result = (Node) new EmbeddedDTONode();
		QuantityComplete quantity = null;
		// The position quantity may be stored as either quantity type; it becomes the starting
		// value and the unit all parts are converted into.
		if (node.getChildNamed(RequisitionOrderPositionComplete_.quantity).getValue() instanceof StoreQuantityComplete) {
			StoreQuantityComplete sq = (StoreQuantityComplete) node.getChildNamed(
					RequisitionOrderPositionComplete_.quantity).getValue();
			quantity = new QuantityComplete(sq.getAmount().doubleValue(), sq.getUnit());
		} else if (node.getChildNamed(RequisitionOrderPositionComplete_.quantity).getValue() instanceof QuantityComplete) {
			quantity = (QuantityComplete) node.getChildNamed(RequisitionOrderPositionComplete_.quantity).getValue();
		}
		result.setValue(quantity, 0);
		double pendingAmount = 0;
		// Each amount is read through readAmount and cut to a whole number, and a missing part
		// counts as zero.
		double needed = readAmount(node, RequisitionOrderPositionComplete_.quantity.getFieldName(),
				StoreQuantityComplete_.amount.getFieldName()).longValue();
		double prepared = readAmount(node, RequisitionOrderPositionComplete_.preparedAmount.getFieldName(),
				StoreQuantityComplete_.amount.getFieldName()).longValue();
		double delivered = readAmount(node, RequisitionOrderPositionComplete_.deliveredAmount.getFieldName(),
				StoreQuantityComplete_.amount.getFieldName()).longValue();
		double rejected = readAmount(node, RequisitionOrderPositionComplete_.rejectedAmount.getFieldName(),
				StoreQuantityComplete_.amount.getFieldName()).longValue();
		// Conversions use the order's required date as validity.
		Timestamp validity = new Timestamp(requisitionOrderPositionComplete.getOrder().getRequiredOn().getTime());
		prepared = UnitConversionToolkit.convertUnit(
				readUnit(node, RequisitionOrderPositionComplete_.preparedAmount.getFieldName(),
						StoreQuantityComplete_.unit.getFieldName()), result.getValue().getUnit(),
				prepared, article, validity);
		delivered = UnitConversionToolkit.convertUnit(
				readUnit(node, RequisitionOrderPositionComplete_.deliveredAmount.getFieldName(),
						StoreQuantityComplete_.unit.getFieldName()), result.getValue().getUnit(),
				delivered, article, validity);
		rejected = UnitConversionToolkit.convertUnit(
				readUnit(node, RequisitionOrderPositionComplete_.rejectedAmount.getFieldName(),
						StoreQuantityComplete_.unit.getFieldName()), result.getValue().getUnit(),
				rejected, article, validity);
		// Example: 10 ordered, 2 prepared, 3 delivered and 1 rejected, all in one unit, leaves 4
		// pending; overdelivery gives a negative pending amount.
		pendingAmount = needed - (prepared + delivered + rejected);
		QuantityComplete normalizeInput = new QuantityComplete();
		// Puts the pending amount into the position quantity's unit before normalizing.
		pendingAmount = UnitConversionToolkit.convertUnit(result.getValue().getUnit(),
				requisitionOrderPositionComplete.getQuantity().getUnit(), pendingAmount, article, validity);
		normalizeInput.setQuantity(pendingAmount);
		normalizeInput.setUnit(requisitionOrderPositionComplete.getQuantity().getUnit());
		// If normalizing throws, the trace is printed and the node keeps the ordered quantity set
		// earlier instead of the pending amount.
		try {
			QuantityComplete normalized = UnitConversionToolkit.normalizeQuantity(normalizeInput, article, validity);
			result.setValue(normalized, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Null-safe read of an amount child of a quantity child; any missing node or value yields 0.
	 * Integer is widened and Double cut toward zero, so 2.9 becomes 2.
	 */
	private Long readAmount(Node node, String qty, String amount) {
		if (node != null) {
			Node qtyNode = node.getChildNamed(qty);
			if (qtyNode == null) {
				return 0L;
			}
			Node amountNode = qtyNode.getChildNamed(amount);
			if (amountNode == null) {
				return 0L;
			}
			if (amountNode.getValue() == null) {
				return 0L;
			}
			if (amountNode.getValue() instanceof Integer) {
				return (((Integer) amountNode.getValue()).longValue());
			}
			if (amountNode.getValue() instanceof Double) {
				return (((Double) amountNode.getValue()).longValue());
			}
			return (Long) amountNode.getValue();
		}
		return 0L;
	}

	/**
	 * Null-safe read of a unit child of a quantity child; returns null when any node on the way is
	 * missing.
	 */
	private UnitComplete readUnit(Node node, String qty, String unit) {
		if (node != null) {
			Node qtyNode = node.getChildNamed(qty);
			if (qtyNode == null) {
				return null;
			}
			Node unitNode = qtyNode.getChildNamed(unit);
			if (unitNode == null) {
				return null;
			}
			return (UnitComplete) unitNode.getValue();
		}
		return null;
	}

	/**
	 * Checks the row before it may be ticked and marks offending components invalid: a chosen
	 * store without inventory in progress, a batch or loaded batches for a non-zero delivery, a
	 * positive delivery not above the available stock, and, without the override right, the
	 * configured over- and underflow thresholds against the ordered amount.
	 */
	private boolean validateComponents() {
		boolean isValid = true;
		Date date = (Date) this.model
				.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
				.getValue();
		Timestamp validity = new Timestamp(date.getTime());
		BasicArticleComplete artC = null;
		if (this.articleName != null) {
			Object value = this.articleName.getNode().getValue();
			if (value instanceof BasicArticleComplete) {
				artC = (BasicArticleComplete) this.articleName.getNode().getValue(BasicArticleComplete.class);
			} else {
				artC = (BasicArticleComplete) this.model.getNode()
						.getChildNamed(RequisitionOrderPositionComplete_.article)
						.getValue(BasicArticleComplete.class);
			}
		} else {
			artC = (BasicArticleComplete) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
		}

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		boolean canOverrideThreshold = HUDToolkit.hasAccess(RequisitionOrderAccess.MODULE_REQUISITION,
				RequisitionOrderAccess.CAN_OVERRIDE_DELIVER_THRESHOLD, this.currentUser);
		long deliverValue = TransactionToolkit.getLongValue(this.deliverAmount.getValueNode());
		// An AllDelivered row with a zero delivery is valid without any further check.
		if (Words.AllDelivered.equals(this.allDelivered.getSelectedItem()) && deliverValue == 0) {
			return true;
		}
		// No store, or a store with an inventory in progress, is rejected.
		if (this.storeSearch.getNode().getValue() == null) {
			isValid = false;
			this.storeSearch.setInvalid();
		} else {
			StoreLight store = (StoreLight) this.storeSearch.getNode().getValue();
			if (store.getInventoryInProgress() != null) {
				isValid = false;
				this.storeSearch.setInvalid();
			}
		}
		if (this.storePositionSearch.getSelectedItem() == null) {
			isValid = false;
			this.storePositionSearch.setInvalid();
		}

		// Packing quantities are chosen as in getSupplierTransaction; a non-zero delivery without
		// a selected batch, or without loaded batches, fails.
		List<PackagingQuantityComplete> conversion = null;
		if (this.screen.isChargeBased()) {
			if (deliverValue != 0) {
				if (this.batchList.getSelectedItem() != null) {
					ArticleChargeComplete charge = ((ArticleChargeBatchComplete) ((Node) this.batchList
							.getSelectedItem()).getValue()).getCharge();
					conversion = charge.getPackingQuantities();
				} else {
					isValid = false;
				}
			}
		} else {
			if (deliverValue != 0) {
				if (this.batches.getChildCount() > 0) {
					ArticleChargeComplete charge = ((ArticleChargeBatchComplete) this.batches.getChildAt(0).getValue())
							.getCharge();
					conversion = charge.getPackingQuantities();
				} else {
					isValid = false;
				}
			}
		}
		if (conversion == null) {
			PackagingQuantityBaseComplete articleConversion = UnitConversionToolkit.getPackingQuantity(artC,
					getValidityDate());
			conversion = articleConversion.getPackingQuantities();
		}
		Collections.sort(conversion);

		if (deliverValue <= 0) {
			isValid = false;
			this.deliverAmount.setInvalid();
		} else {
			if (this.availableAmount.getNode() != null) {
				QuantityComplete available;
				if (this.availableAmount.getNode().getValue() instanceof QuantityComplete) {
					available = (QuantityComplete) this.availableAmount.getNode().getValue();
				} else {
					StoreQuantityComplete sq = (StoreQuantityComplete) this.availableAmount.getNode().getValue();
					// A missing available stock counts as zero in the article's main store unit.
					if (sq == null || sq.getAmount() == null) {
						available = new QuantityComplete(0.0, artC.getMainStoreUnit());
					} else {
						available = new QuantityComplete(sq.getAmount().doubleValue(), sq.getUnit());
					}
				}
				Long amountCopy = deliverValue;
				StoreQuantityComplete deliverQuantity = new StoreQuantityComplete(amountCopy,
						(UnitComplete) this.deliverAmount.getUnitNode().getValue());
				// Delivery converted into the available amount's unit; more than is available
				// fails.
				double deliveredQuantityInAvailableUnit = UnitConversionToolkit.convertUnit(deliverQuantity.getUnit(),
						available.getUnit(), deliverQuantity.getAmount().longValue(), artC, conversion);
				if (deliveredQuantityInAvailableUnit > available.getQuantity()) {
					this.deliverAmount.setInvalid();
					this.availableAmount.setInvalid();
					isValid = false;
				} else {
					// Users with the override right skip the threshold check entirely.
					if (canOverrideThreshold) {
						this.availableAmount.setValid();
					} else {
						double amount = 0;
						UnitComplete unit = null;
						// Ordered quantity from the position's "quantity" child, in either
						// quantity type, converted into the available unit for comparison.
						Object quantity = this.model.getNode().getChildNamed("quantity")
								.getValue();
						if (quantity instanceof StoreQuantityComplete) {
							amount = ((StoreQuantityComplete) quantity).getAmount().doubleValue();
							unit = ((StoreQuantityComplete) quantity).getUnit();
						} else if (quantity instanceof QuantityComplete) {
							amount = ((QuantityComplete) quantity).getQuantity();
							unit = ((QuantityComplete) quantity).getUnit();
						}

						double orderedQuantityInAvailableUnit = UnitConversionToolkit.convertUnit(unit,
								available.getUnit(), amount, artC,
								conversion);
						if (deliveredQuantityInAvailableUnit > orderedQuantityInAvailableUnit) {
							// Overflow in percent: delivering 12 against 10 ordered gives 12/10 =
							// 1.2, minus 1 is 0.2, times 100 is 20, which fails when the threshold
							// is in use and below 20.
							double overflow = deliveredQuantityInAvailableUnit / orderedQuantityInAvailableUnit;
							overflow -= 1;
							overflow *= 100;
							if (Boolean.TRUE.equals(settings.getUseRequisitionDeliverThreshold())
									&& settings.getRequisitionDeliverOverflowThreshold() < overflow) {
								isValid = false;
								this.deliverAmount.setInvalid();
							} else {
								this.deliverAmount.setValid();
							}
						} else {
							// Underflow in percent: delivering 8 against 10 gives 1 - 0.8 = 0.2,
							// times 100 is 20, compared with the underflow threshold.
							double underflow = deliveredQuantityInAvailableUnit / orderedQuantityInAvailableUnit;
							underflow = 1 - underflow;
							underflow *= 100;
							if (Boolean.TRUE.equals(settings.getUseRequisitionDeliverThreshold())
									&& settings.getRequisitionDeliverUnderflowThreshold() < underflow) {
								isValid = false;
								this.deliverAmount.setInvalid();
							} else {
								this.deliverAmount.setValid();
							}
						}
					}
				}
			} else {
				this.availableAmount.setInvalid();
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Handles the checkbox and the add/remove button, then always lets the screen refresh its own
	 * buttons.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this.isChecked) {
			boolean isValidated = true;
			// Ticking is undone when validation fails, so a row is never left ticked with invalid
			// input.
			if (this.isChecked.isChecked() && !validateComponents()) {
				isValidated = false;
				this.isChecked.setChecked(!this.isChecked.isChecked());
			}
			if (isValidated) {
				// While ticked, the row's inputs are locked; unticking unlocks them again.
				if (isFirst) {
					this.articleName.setEnabled(!this.isChecked.isChecked());
					this.orderAmount.setEnabled(!this.isChecked.isChecked());
					this.pendingAmount.setEnabled(!this.isChecked.isChecked());
					this.sendMailButton.setEnabled(!this.isChecked.isChecked());
				}
				this.artInfo.setEnabled(!this.isChecked.isChecked());
				this.deliverAmount.setEnabled(!this.isChecked.isChecked());
				this.storeSearch.setEnabled(!this.isChecked.isChecked());
				this.storePositionSearch.setEnabled(!this.isChecked.isChecked());
				if (this.screen.isChargeBased()) {
					this.batchList.setEnabled(!this.isChecked.isChecked());
				}
				this.availableAmount.setEnabled(!this.isChecked.isChecked());
				this.addRemoveButton.setEnabled(!this.isChecked.isChecked());
				this.screen.recreateFocusCycle();
			}
		} else if (source == this.addRemoveButton) {
			// Add creates a proxy over the same position node, which the new row detects as not
			// first; delete removes that proxy row from the screen.
			if (source instanceof AddButton) {
				ProxyNode newRow = new DTOProxyNode(this.model.getNode());
				this.screen.addNewRow(newRow);
			} else if (source instanceof DeleteButton) {
				this.screen.removeNewRow(this.model.getNode());
			}
			this.screen.getTable().revalidate();
			this.screen.recreateFocusCycle();
		}
		this.screen.ensureButtonState();
	}

	/**
	 * Distinct stores that hold stock of the article, taken from currentMap; a HashSet drops
	 * stores that occur for several positions.
	 */
	private Node getSelectableValues() {
		ListNode list = new ListNode();
		List<StoreLight> storeList = new ArrayList<StoreLight>();

		Set<StoreLight> stores = new HashSet<StoreLight>();
		if (this.currentMap != null) {
			Set<Map.Entry<StorePositionLight, StoreQuantityComplete>> set = this.currentMap.entrySet();
			Iterator<Map.Entry<StorePositionLight, StoreQuantityComplete>> it = set.iterator();
			SystemSettingsComplete s = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();
			// With the entry type restriction on, only stores with no entry type, ALL or OUT are
			// offered.
			if (Boolean.TRUE.equals(s.getUseStoreEntryTypeRestrictionForManualTransactions())) {
				while (it.hasNext()) {
					Map.Entry<StorePositionLight, StoreQuantityComplete> ent = it.next();
					if (ent.getKey().getStore().getStoreEntryType() == null
							|| ent.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.ALL
							|| ent.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.OUT) {
						stores.add(ent.getKey().getStore());
					}
				}
			} else {
				while (it.hasNext()) {
					Map.Entry<StorePositionLight, StoreQuantityComplete> ent = it.next();
					stores.add(ent.getKey().getStore());
				}
			}
		}

		storeList.addAll(stores);
		list.setValue(storeList, 0);
		list.initList();

		return list;
	}

	/**
	 * Shows the error and re-enables the row unless it was killed, since each background action
	 * disables it first.
	 */
	@Override
	public void errorOccurred(final ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this);
		if (!isKilled()) {
			setEnabled(true);
		}
	}

	/**
	 * Under STATE_LOAD_STORES the result itself is unused; stores come from currentMap, and the
	 * best main store position preselects its store. Under STATE_LOAD_CHARGES the result is the
	 * batch list, which sets the available amount, units and info popup and finally enables the
	 * row.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		this.isUpdating = true;
		if (this.currentState == STATE_LOAD_STORES) {
			// A killed row has a null store combo, so a late result is dropped.
			if (this.storeSearch == null) {
				return;
			}

			this.storeSearch.refreshPossibleValues(getSelectableValues());
			boolean enableStore = true;
			// A primary row with nothing pending keeps its position search disabled.
			if (isFirst) {
				enableStore = (((QuantityComplete) this.pendingAmount.getNode().getValue()).getQuantity() > 0);
			}
			this.storePositionSearch.setEnabled((this.storeSearch.getItemCount() > 0) & enableStore);
			// Cleared before the synthetic selection below so itemStateChanged does not ignore it.
			this.isUpdating = false;

			StorePositionLight storePositionWithFirstExpiryDate = null;
			List<StorePositionLight> possiblePositions = new ArrayList<StorePositionLight>();
			// Only positions in main stores are candidates for automatic selection.
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : this.currentMap.entrySet()) {
				if (!Boolean.TRUE.equals(entry.getKey().getStore().getMainStore())) {
					continue;
				}
				possiblePositions.add(entry.getKey());
			}
			// sort positions by first expiry date, store group and position name
			Collections.sort(possiblePositions, (o1, o2) -> {
				if (o1 == null) {
					return o2 != null ? -1 : 0;
				}
				if (o2 == null) {
					return 1;
				}
				int r = 0;
				if (o1.getFirstExpiryDate() == null) {
					return o2.getFirstExpiryDate() == null ? 0 : -1;
				}
				if (o2.getFirstExpiryDate() == null) {
					return 1;
				}
				// easy choice according to expiry date
				r = o1.getFirstExpiryDate().compareTo(o2.getFirstExpiryDate());
				if (r == 0) {
					// check for store groups
					String s1 = o1.getStore().getStoreGroup();
					String s2 = o2.getStore().getStoreGroup();
					if (s1 == null) {
						s1 = "100000000";
					}
					if (s2 == null) {
						s2 = "100000000";
					}
					r = s1.compareTo(s2);
				}
				if (r == 0) {
					r = o1.getName().compareTo(o2.getName());
				}
				return r;
			});
			if (!possiblePositions.isEmpty()) {
				storePositionWithFirstExpiryDate = possiblePositions.get(0);
			}
			// The store node of the first candidate is selected; if several nodes equal that
			// store, the last one found is kept.
			if (storePositionWithFirstExpiryDate != null) {
				Iterator<Node<?>> it = this.storeSearch.getPossibleValues().getFailSafeChildIterator();
				Node<StoreLight> storeToSelect = null;
				while (it.hasNext()) {
					Node<StoreLight> next = (Node<StoreLight>) it.next();
					if (next.getValue().equals(storePositionWithFirstExpiryDate.getStore())) {
						storeToSelect = next;
					}
				}
				if (storeToSelect != null) {
					this.storeSearch.setSelectedItem(storeToSelect);
				}
				// Either way a synthetic SELECTED event for the store runs the position selection
				// path.
				itemStateChanged(new ItemEvent(this.storeSearch, 0, this.storeSearch.getSelectedItem(),
						ItemEvent.SELECTED));
			} else {
				itemStateChanged(new ItemEvent(this.storeSearch, 0, this.storeSearch.getSelectedItem(),
						ItemEvent.SELECTED));
			}
		} else if (this.currentState == STATE_LOAD_CHARGES) {
			// The result node replaces batches, and the batch combo and the available amount are
			// rebuilt from it.
			this.batches = node;
			if (!isKilled()) {
				if (this.screen.isChargeBased()) {
					this.batchList.refreshPossibleValues(node);
					// A primary row with nothing pending keeps the batch combo disabled.
					if (isFirst) {
						this.batchList.setEnabled(true & ((QuantityComplete) this.pendingAmount.getNode().getValue())
								.getQuantity() > 0);
					} else {
						this.batchList.setEnabled(true);
					}
					Node<ArticleChargeBatchComplete> selected = (Node<ArticleChargeBatchComplete>) this.batchList
							.getSelectedItem();
					// Falls back to the combo's own node when nothing is selected.
					if (selected == null) {
						selected = this.batchList.getNode();
					}
					// The available amount is bound to the batch's quantity child, whose parent
					// batch lets updateAvailableQuantityNode and updateInfoPopup find the charge.
					this.availableAmount.setNode(selected.getChildNamed("quantity"));
					selected.updateNode();
					changeUnit();
					updateInfoPopup();
				} else {
					// Without charges, the available amount is the sum over all batches in the
					// article's float store unit, each converted at its charge's creation date;
					// for example batches of 2 kg and 500 g with kg as that unit give 2.5.
					QuantityComplete q = null;
					BasicArticleComplete ac = null;
					Iterator<Node> it = this.batches.getChilds();
					while (it.hasNext()) {
						Node batch = it.next();
						// The batch may carry the full article or only a reference; a reference is
						// loaded from the supply service, and a failure reports the error and
						// stops here.
						if (batch.getChildNamed("charge-basicArticle").getValue(
								BasicArticleComplete.class) != null) {
							ac = (BasicArticleComplete) batch.getChildNamed(
									"charge-basicArticle").getValue(
									BasicArticleComplete.class);
						} else {
							BasicArticleReference bal = (BasicArticleReference) batch.getChildNamed(
									"charge-basicArticle").getValue();
							try {
								ac = ServiceManagerRegistry
										.getService(SupplyServiceManager.class)
										.getBasicArticle(new BasicArticleReference(bal.getId())).getValue();
							} catch (ClientServerCallException e) {
								this.isUpdating = false;
								errorOccurred(e);
								return;
							}
						}
						StoreQuantityComplete bq = (StoreQuantityComplete) batch.getChildNamed(
								"quantity").getValue();
						if (q == null) {
							q = new QuantityComplete();
							q.setClientOId(q.getNextId());
							q.setQuantity(0d);
							q.setUnit(ac.getFloatStoreUnit());
						}
						ArticleChargeBatchComplete batchValue = (ArticleChargeBatchComplete) batch.getValue();
						double amountInUnit = UnitConversionToolkit.convertUnit(bq.getUnit(), ac.getFloatStoreUnit(),
								bq.getAmount().longValue(), ac, batchValue.getCharge().getCreationDate());
						q.setQuantity(q.getQuantity() + amountInUnit);
					}
					Node avN = this.availableAmount.getNode();
					if (avN == null) {
						avN = new EmbeddedDTONode();
						this.availableAmount.setNode(avN);
					}
					avN.setValue(q, System.currentTimeMillis());
					// Giving the node the batches as parent makes updateAvailableQuantityNode ask
					// the store service for the stock on the position.
					avN.setParent(this.batches);
					avN.updateNode();
					// With at least one batch, delivery units are recomputed for the chosen store
					// and the current unit is kept.
					if (node.getChildCount() > 0) {
						StoreLight store = (StoreLight) this.storeSearch.getNode().getValue();

						List<UnitComplete> units = StoreToolkit.getPossibleUnits(ac, null, getValidityDate(), TransactionType.REQUISITION_DELIVER,
								this.currentUser, store, null, this.settings);
						Object value = this.deliverAmount.getUnitNode().getValue();
						if (value instanceof UnitComplete && !units.contains(value)) {
							units.add((UnitComplete) value);
						}
						InputComboBox2 deliverBox = this.deliverAmount;
						deliverBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
						updateInfoPopup();
						this.availableAmount.setEnabled(true);
						this.deliverAmount.setEnabled(true);
					}
				}
				// For a non-empty batch list, the units come from the first batch's article and
				// UnitSelectionUtil picks the unit for the delivery field.
				if (!((List) node.getValue()).isEmpty()) {
					BasicArticleLight artC = ((ArticleChargeBatchComplete) ((List) node.getValue()).get(0)).getCharge()
							.getBasicArticle();
					StoreLight store = (StoreLight) this.storeSearch.getNode().getValue();
					List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, getValidityDate(), TransactionType.REQUISITION_DELIVER,
							this.currentUser, store, null, this.settings);
					Object value = this.deliverAmount.getUnitNode().getValue();
					if (value instanceof UnitComplete && !units.contains(value)) {
						units.add((UnitComplete) value);
					}
					this.deliverAmount.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
					UnitSelectionUtil.selectUnit(units, deliverAmount, artC);
				}
				changeUnit();
				setEnabled(true);
			}
			this.isUpdating = false;
		}
		// Focus order is rebuilt after every result as components may have changed state.
		if (!isKilled()) {
			getModel().getParentModel().recreateFocusCycle();
		}
	}

	/**
	 * Fetches stock per store position for the article and filters it for requisition delivery;
	 * the map is stored in currentMap and the loader result is null.
	 */
	private void loadStockForArticleAndStore(final BasicArticleLight article) {
		CursorController.showCursor(this, true);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				Map<StorePositionLight, StoreQuantityComplete> sq = ServiceManagerRegistry
						.getService(StoreServiceManager.class).getStockPerStorePosition(
						new BasicArticleReference(article.getId())).getMap();
				TableRowPanelImpl.this.currentMap = StoreToolkit.filter(sq, TransactionType.REQUISITION_DELIVER,
						currentUser, settings);
				// When the restriction is on and the user may not move from any store, only stores
				// that allow requisition and have entry type ALL or OUT stay.
				if (Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions())
						&& !provider.isWritable(ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE)) {
					sq = new HashMap<StorePositionLight, StoreQuantityComplete>();
					for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : TableRowPanelImpl.this.currentMap
							.entrySet()) {
						if (entry.getKey().getStore().getRequisitionAllowed()
								&& (entry.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.ALL || entry
										.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.OUT)) {
							sq.put(entry.getKey(), entry.getValue());
						}
					}
					TableRowPanelImpl.this.currentMap = sq;
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return TableRowPanelImpl.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	/**
	 * Called when the delivery unit node changes; keeps every shown amount in that unit.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		changeUnit();
	}

	/**
	 * Node events are not restricted to the Swing thread for this listener.
	 */
	@Override
	public boolean isSwingOnly() {
		return false;
	}

	/**
	 * Places components column by column from the table's column widths, vertically centred in the
	 * row. Primary rows fill state, name, optional image, order and pending columns; all rows fill
	 * delivery, stock selection, add/remove and the final mail, allDelivered and checkbox column.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(0);
			int currentX = 0;
			if (isFirst) {
				TableRowPanelImpl.this.orderState.setLocation(getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.orderState.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.orderState.setSize(w - 2 * getCellPadding(), (int) TableRowPanelImpl.this.orderState.getPreferredSize().getHeight());
			}
			currentX += w;
			// The article name leaves room for the info button's width in its column.
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(1);
			if (isFirst) {
				TableRowPanelImpl.this.articleName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.articleName.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.articleName.setSize(
						(int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowPanelImpl.this.artInfo.getPreferredSize()
								.getWidth())), (int) TableRowPanelImpl.this.articleName.getPreferredSize().getHeight());
			}
			// Column indexes from here on shift by one when the image column is present.
			int index = 2;
			if (isFirst && TableRowPanelImpl.this.imagePanel != null) {
				currentX += w;
				w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowPanelImpl.this.imagePanel.setLocation(currentX + getCellPadding(), (int)((parent.getHeight() - TableRowPanelImpl.this.imagePanel.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.imagePanel.setSize(w - 2 * getCellPadding(), (int)TableRowPanelImpl.this.imagePanel.getPreferredSize().getHeight());
			} else if (!isFirst && Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				// Added rows skip the image column too, so the later columns stay aligned.
				currentX += w;
				w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			}
			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			if (isFirst) {
				TableRowPanelImpl.this.orderAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.orderAmount.getPreferredSize()
						.getHeight()) / 2D));
				TableRowPanelImpl.this.orderAmount.setSize(w - 2 * getCellPadding(), (int) TableRowPanelImpl.this.orderAmount.getPreferredSize()
						.getHeight());
			}
			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			if (isFirst) {
				TableRowPanelImpl.this.pendingAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.pendingAmount
						.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.pendingAmount.setSize(w - 2 * getCellPadding(), (int) TableRowPanelImpl.this.pendingAmount.getPreferredSize()
						.getHeight());
			}
			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			// Extra rows skip one more column before the delivery cell.
			if (!isFirst) {
				currentX += w;
				w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			}
			TableRowPanelImpl.this.deliverAmount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.deliverAmount
					.getPreferredSize().getHeight()) / 2D));
			// The info button sits inside the delivery cell, right of the field, so the field is
			// shortened by its width plus padding.
			TableRowPanelImpl.this.deliverAmount.setSize(
					w - 2 * getCellPadding() - (TableRowPanelImpl.this.artInfo.getWidth() + getCellPadding()),
					(int) TableRowPanelImpl.this.deliverAmount.getPreferredSize().getHeight());

			TableRowPanelImpl.this.artInfo.setLocation(TableRowPanelImpl.this.deliverAmount.getX()
					+ TableRowPanelImpl.this.deliverAmount.getWidth() + getCellPadding(),
					(int) ((parent.getHeight() - TableRowPanelImpl.this.artInfo.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.artInfo.setSize(TableRowPanelImpl.this.artInfo.getPreferredSize());

			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			// Stock cell split: for example width 500, cell padding 5 and inner padding 4 leave
			// 500 - 10 - 12 - 80 = 398, so 132 per combo with a batch combo, or 199 for two combos
			// without.
			int tw = w - 2 * getCellPadding();
			tw -= 3 * getInnerCellPadding();
			tw -= 80; // available amount width
			if (screen.isChargeBased()) {
				tw = tw / 3;
			} else {
				tw = tw / 2;
			}
			int cx = 0;
			TableRowPanelImpl.this.storeSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.storeSearch
					.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.storeSearch.setSize(tw,
					(int) TableRowPanelImpl.this.storeSearch.getPreferredSize().getHeight());

			TableRowPanelImpl.this.storePositionSearch.setLocation(TableRowPanelImpl.this.storeSearch.getX()
					+ TableRowPanelImpl.this.storeSearch.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.storePositionSearch
					.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.storePositionSearch.setSize(tw,
					(int) TableRowPanelImpl.this.storePositionSearch.getPreferredSize().getHeight());
			cx = TableRowPanelImpl.this.storePositionSearch.getX()
					+ TableRowPanelImpl.this.storePositionSearch.getWidth() + getInnerCellPadding();
			if (screen.isChargeBased()) {
				TableRowPanelImpl.this.batchList.setLocation(cx, (int) ((parent.getHeight() - TableRowPanelImpl.this.batchList
						.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.batchList.setSize(tw,
						(int) TableRowPanelImpl.this.batchList.getPreferredSize().getHeight());
				cx += TableRowPanelImpl.this.batchList.getWidth() + getInnerCellPadding();
			}
			TableRowPanelImpl.this.availableAmount.setLocation(cx,
					(int) ((parent.getHeight() - TableRowPanelImpl.this.availableAmount.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.availableAmount.setSize(80,
					(int) TableRowPanelImpl.this.availableAmount.getPreferredSize().getHeight());
			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			TableRowPanelImpl.this.addRemoveButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.addRemoveButton
					.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.addRemoveButton.setSize(TableRowPanelImpl.this.addRemoveButton.getPreferredSize());
			currentX += w;
			w = TableRowPanelImpl.this.model.getParentModel().getColumnWidth(index++);
			// Only primary rows have a mail button; the allDelivered combo then starts right of it
			// and is narrower by its width.
			if (sendMailButton != null) {
				TableRowPanelImpl.this.sendMailButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.sendMailButton
						.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.sendMailButton.setSize(TableRowPanelImpl.this.sendMailButton.getPreferredSize());
				TableRowPanelImpl.this.allDelivered.setLocation(
						TableRowPanelImpl.this.sendMailButton.getX() + TableRowPanelImpl.this.sendMailButton.getWidth()
								+ getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.allDelivered
								.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.allDelivered.setSize(
						(int) (w
								- (2 * getModel().getParentModel().getTable().getCellPadding()
										+ 2 * getModel().getParentModel().getTable().getInnerCellPadding()
										+ TableRowPanelImpl.this.isChecked.getPreferredSize().getWidth() + TableRowPanelImpl.this.sendMailButton
										.getPreferredSize().getWidth())),
						(int) TableRowPanelImpl.this.allDelivered.getPreferredSize().getHeight());
			} else {
				TableRowPanelImpl.this.allDelivered.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowPanelImpl.this.allDelivered
						.getPreferredSize().getHeight()) / 2D));
				TableRowPanelImpl.this.allDelivered
						.setSize(
								(int) (w
										- (2 * getModel().getParentModel().getTable().getCellPadding()
										+ getModel().getParentModel().getTable().getInnerCellPadding() + TableRowPanelImpl.this.isChecked.getPreferredSize()
										.getWidth())),
								(int) TableRowPanelImpl.this.allDelivered.getPreferredSize().getHeight());
			}
			// Reports the start of the control column to the base panel.
			setControlsX(currentX);
			TableRowPanelImpl.this.isChecked.setLocation(
					TableRowPanelImpl.this.allDelivered.getX() + TableRowPanelImpl.this.allDelivered.getWidth() + getModel().getParentModel().getTable().getInnerCellPadding(),
					(int) ((parent.getHeight() - TableRowPanelImpl.this.isChecked.getPreferredSize().getHeight()) / 2D));
			TableRowPanelImpl.this.isChecked.setSize(TableRowPanelImpl.this.isChecked.getPreferredSize());
		}

		/**
		 * Width is left to the table; height is 70 when images are shown so they fit.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
				return new Dimension(0, 70);
			} else {
				return new Dimension(0, getDefaultRowHeight());
			}
		}

	}

	/**
	 * Positions of the given store that hold stock according to currentMap; empty until the stock
	 * load finishes.
	 */
	private Node getSelectablePositions(StoreLight currentStore) {
		ListNode list = new ListNode();
		List positions = new ArrayList();
		if (this.currentMap != null) {
			Set<Map.Entry<StorePositionLight, StoreQuantityComplete>> set = this.currentMap.entrySet();
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> ent : set) {
				if (currentStore.equals(ent.getKey().getStore())) {
					positions.add(ent.getKey());
				}
			}
		}
		list.setValue(positions, 0);
		list.initList();
		return list;
	}

	/**
	 * Switches to STATE_LOAD_CHARGES and loads the batches of the article on the selected
	 * position, fetching each charge that came back missing; the result reaches
	 * remoteObjectLoaded.
	 */
	private void enableBatchSearch() {
		this.currentState = STATE_LOAD_CHARGES;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				Node result;
				if (TableRowPanelImpl.this.storePositionSearch != null) {
					Node selectedNode = (Node) TableRowPanelImpl.this.storePositionSearch.getSelectedItem();

					StorePositionLight position = (StorePositionLight) selectedNode.getValue();
					BasicArticleLight al = (BasicArticleLight) TableRowPanelImpl.this.model.getNode()
							.getChildNamed(RequisitionOrderPositionComplete_.article).getValue();
					List<ArticleChargeBatchComplete> batchList = ServiceManagerRegistry
							.getService(StoreServiceManager.class).getBatches(al, position).getList();
					for (ArticleChargeBatchComplete batch : batchList) {
						if (batch.getCharge() == null) {
							ArticleChargeComplete charge = ServiceManagerRegistry
									.getService(StoreServiceManager.class).getCharge(
									new ArticleChargeReference(batch.getChargeId())).getValue();
							batch.setCharge(charge);
						}
					}
					result = INodeCreator.getDefaultImpl().createNodes(batchList, false);
				} else {
					result = INodeCreator.getDefaultImpl().createNodes(new ArrayList<ArticleChargeBatchComplete>(),
							false);
				}
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return TableRowPanelImpl.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Runs only for SELECTED events outside refills. Store choice fills the positions and
	 * auto-selects one; position choice loads batches; batch choice rebinds the available amount
	 * and units.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (!this.isUpdating && e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == this.storeSearch) {
				// Stays false, so on charge-based screens the batch combo is disabled until the
				// batch load re-enables it.
				boolean isEnabled = false;
				StoreLight value = null;
				if (this.storeSearch.getItemCount() > 0) {
					value = (StoreLight) ((Node) this.storeSearch.getSelectedItem()).getValue();
					Node selectablePositions = getSelectablePositions(value);
					this.storePositionSearch.refreshPossibleValues(selectablePositions);
					Node selectedPosition = null;
					List<Node<StorePositionLight>> possiblePositions = new ArrayList<Node<StorePositionLight>>();
					Iterator<Node<?>> it = selectablePositions.getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<StorePositionLight> next = (Node<StorePositionLight>) it.next();
						// Only main store positions are auto-selected.
						if (!Boolean.TRUE.equals(next.getValue().getStore().getMainStore())) {
							continue;
						}
						possiblePositions.add(next);
					}
					// Missing expiry dates first, then earliest expiry, then position name; no
					// store group here since all share one store.
					Collections.sort(possiblePositions, (o1, o2) -> {
						StorePositionLight p1 = o1.getValue();
						StorePositionLight p2 = o2.getValue();
						if (p1.getFirstExpiryDate() == null) {
							return p2.getFirstExpiryDate() == null ? 0 : -1;
						}
						if (p2.getFirstExpiryDate() == null) {
							return 1;
						}
						int r = p1.getFirstExpiryDate().compareTo(p2.getFirstExpiryDate());
						if (r == 0) {
							r = p1.getName().compareTo(p2.getName());
						}
						return r;
					});
					if (!possiblePositions.isEmpty()) {
						selectedPosition = possiblePositions.get(0);
					}
					if (selectedPosition != null) {
						this.storePositionSearch.setSelectedItem(selectedPosition);
						// The synthetic event starts the batch load for the chosen position.
						itemStateChanged(new ItemEvent(this.storePositionSearch, 0, selectedPosition, ItemEvent.SELECTED));
					}
				}
				if (this.screen.isChargeBased()) {
					this.batchList.setEnabled(isEnabled);
				}
				updateImage(value);
			} else if (e.getSource() == this.storePositionSearch) {
				enableBatchSearch();
			} else if (e.getSource() == this.batchList) {
				Node<ArticleChargeBatchComplete> selected = (Node<ArticleChargeBatchComplete>) this.batchList
						.getSelectedItem();
				this.availableAmount.setNode(selected.getChildNamed("quantity"));
				updateUnitsList();
				changeUnit();
				updateInfoPopup();
			}
		}
		// Runs for every event, even ignored ones.
		getModel().getParentModel().recreateFocusCycle();
	}

	/**
	 * A main store shows the article's main store unit image; any other store or none shows the
	 * float store unit image.
	 */
	private void updateImage(StoreLight value) {
		if (imagePanel != null) {
			if (value == null) {
				imagePanel.setNode(this.model.getNode().getChildNamed(
						RequisitionOrderPositionComplete_.article, BasicArticleComplete_.floatStoreUnitImage));
			} else {
				if (Boolean.TRUE.equals(value.getMainStore())) {
					imagePanel.setNode(this.model.getNode().getChildNamed(
							RequisitionOrderPositionComplete_.article, BasicArticleComplete_.mainStoreUnitImage));
				} else {
					imagePanel.setNode(this.model.getNode().getChildNamed(
							RequisitionOrderPositionComplete_.article, BasicArticleComplete_.floatStoreUnitImage));
				}
			}
		}
	}

	/**
	 * Charge-based rows build the info text with the packing quantities of the batch behind the
	 * available amount, when that batch is known; other rows pass all loaded batches. The row's
	 * info button is enabled afterwards.
	 */
	private void updateInfoPopup() {
		if (this.screen.isChargeBased()) {
			List<PackagingQuantityComplete> packingQuantities = null;
			if (this.availableAmount.getNode().getParent() != null
					&& this.availableAmount.getNode().getParent().getValue(ArticleChargeBatchComplete.class) != null) {
				ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) this.availableAmount.getNode()
						.getParent()
						.getValue(ArticleChargeBatchComplete.class);
				packingQuantities = batch.getCharge().getPackingQuantities();
			}
			this.artInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
					(BasicArticleComplete) this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class),
					getValidityDate(), 11, packingQuantities));
			this.artInfo.setEnabled(true);
		} else {
			List<ArticleChargeBatchComplete> charges = (List<ArticleChargeBatchComplete>) this.batches.getValue();
			this.artInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
					(BasicArticleComplete) this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class),
					charges, 31));
			this.artInfo.setEnabled(true);
		}
	}

	/**
	 * The order's required date, used as validity for unit conversions and unit lists.
	 */
	private Timestamp getValidityDate() {
		return new Timestamp(((Date) this.model
				.getNode()
				.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
				.getValue()).getTime());
	}

	public boolean isChecked() {
		return isChecked.isChecked();
	}

	/**
	 * Ignores a request matching the current state or a CLOSED position; otherwise runs the click
	 * handler, so validation can undo the tick.
	 */
	public void setChecked(boolean select) {
		if (select != isChecked()) {
			boolean closed = this.model.getNode() != null
					&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState) != null
					&& this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState).getValue() == OrderStateE.CLOSED;
			if (!closed) {
				this.isChecked.setChecked(select);
				buttonPressed(this.isChecked, 0, 0);
			}
		}
	}

	/**
	 * Shared across rows by the caller: each ticked row adds its delivery to a running total per
	 * batch or per article and position, then fails if that total exceeds the stock. For example
	 * two rows taking 3 each from a batch of 5 reach 6 on the second row, which is marked invalid.
	 */
	public boolean validateCheckout(final Hashtable<Object, QuantityComplete> checkedout) {
		if (this.isChecked.isChecked()) {
			StoreQuantityComplete quant = new StoreQuantityComplete();
			long deliverValue = TransactionToolkit.getLongValue(this.deliverAmount.getValueNode());
			Date date = (Date) this.model
					.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
					.getValue();
			Timestamp validity = new Timestamp(date.getTime());
			quant.setAmount(deliverValue);
			quant.setUnit((UnitComplete) deliverAmount.getUnitNode().getValue());
			if (this.screen.isChargeBased()) {
				// Charge-based totals are kept per batch, in the unit of the first row that used
				// it.
				if (deliverValue != 0 && this.batchList != null && this.batchList.getSelectedItem() != null) {
					ArticleChargeBatchComplete batchItem = (ArticleChargeBatchComplete) ((Node) this.batchList.getSelectedItem()).getValue();
					QuantityComplete q = checkedout.get(batchItem);
					if (q == null) {
						q = new QuantityComplete(quant.getAmount().doubleValue(), quant.getUnit());
						checkedout.put(batchItem, q);
					} else {
						double d = UnitConversionToolkit.convertUnit(quant.getUnit(),
								q.getUnit(), quant.getAmount().longValue(), batchItem.getCharge().getBasicArticle(), batchItem.getCharge()
								.getCreationDate());
						q.setQuantity(q.getQuantity() + d);
					}
					// Batch stock is converted into the total's unit at the charge's creation date
					// before comparing.
					StoreQuantityComplete q2 = batchItem.getQuantity();
					double d = UnitConversionToolkit.convertUnit(q2.getUnit(),
							q.getUnit(), q2.getAmount().longValue(), batchItem.getCharge().getBasicArticle(), batchItem.getCharge()
							.getCreationDate());
					if (d < q.getQuantity()) {
						this.deliverAmount.setInvalid();
						return false;
					}
				}
			} else {
				// Without charges, totals are kept per article and position, and a missing
				// available amount, unit or quantity counts as zero in the main store unit.
				if (deliverValue != 0) {
					QuantityComplete available = this.availableAmount != null && this.availableAmount.getNode() != null ?
							(QuantityComplete) this.availableAmount.getNode().getValue() : null;
					StorePositionLight pos = (StorePositionLight) ((Node) this.storePositionSearch.getSelectedItem()).getValue();
					BasicArticleComplete art = (BasicArticleComplete) this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
					if (available == null) {
						available = new QuantityComplete(0d, art.getMainStoreUnit());
					}
					if (available.getUnit() == null) {
						available.setUnit(art.getMainStoreUnit());
					}
					if (available.getQuantity() == null) {
						available.setQuantity(0d);
					}
					Store_ArticleAdaptor key = new Store_ArticleAdaptor(art, pos);
					QuantityComplete q = checkedout.get(key);
					if (q == null) {
						q = new QuantityComplete(quant.getAmount().doubleValue(), quant.getUnit());
						checkedout.put(key, q);
					} else {
						double d = UnitConversionToolkit.convertUnit(quant.getUnit(),
								q.getUnit(), quant.getAmount().longValue(), art, validity);
						q.setQuantity(q.getQuantity() + d);
					}
					// Available stock is expressed in the running total's unit and compared with
					// the running total.
					double d = UnitConversionToolkit.convertUnit(available.getUnit(),
							q.getUnit(), available.getQuantity(), art, validity);
					if (d < q.getQuantity()) {
						this.deliverAmount.setInvalid();
						return false;
					}
				}
			}
		}
		return true;
	}
}
