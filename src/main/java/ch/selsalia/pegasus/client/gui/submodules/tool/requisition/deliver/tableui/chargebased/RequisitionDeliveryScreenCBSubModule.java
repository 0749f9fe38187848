/*
 * Runs the charge-based delivery screen for one requisition order: it loads the complete order,
 * lets the user filter its positions by department and store, and books the quantities entered in
 * each row as supplier transactions. Loading and saving run as ThreadSafeExecutable jobs whose
 * results return through remoteObjectLoaded, and the loadingMode field decides what that callback
 * does next, so every path that starts a job sets the mode first. The department and store boxes
 * drive updateTableData, which rebuilds the table's rows from currentOrder. A save commits the row
 * node, sends the transactions, adds a delivery group with new customs documents, updates the
 * order, may notify the order department and supervisor, and then either reloads the order or, for
 * save-and-back, calls cancelDocument once the result popup closes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ListUtils;
import ch.selsalia.utils.BarcodeDevice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own button listener (select-all toggle), popup listener (close decision and result
 * popups) and item listener (department and store filters), so all three callbacks share the
 * fields below.
 */
public class RequisitionDeliveryScreenCBSubModule extends SubModuleScreenInsert<RequisitionOrderLight> implements ButtonListener, InnerPopUpListener2, ItemListener {

    private static final long                               serialVersionUID   = 1L;
    private Table2                                          table;
    /**
     * Complete order from the last load or from updateRequisitionOrder; it is assigned inside
     * background jobs and read by updateTableData to build the rows.
     */
    private RequisitionOrderComplete                        currentOrder;
    /**
     * Set by setRowAttributes; its node holds the order tree that loads replace and that
     * doSaveDocument commits.
     */
    private FakeSmartScreenTableRow<RequisitionOrderLight>  currentRowView;
    private LoadingAnimation                                animationPanel;
    private FilterChain                                     filterChain;
    /**
     * Screen state read by remoteObjectLoaded and popUpClosed: -1 before any load, 5 while the
     * order loads, 7 for a plain save, 11 for save-and-back, 13 for the reload that follows a
     * plain save.
     */
    private int                                             loadingMode        = -1;
    private int                                             currentSelectionType = 0;                                  // 0 = select all,  1 = deselect all
    /**
     * Rights of the current user, built in setMainFrame; the row factory in init reads this field
     * each time it creates a row, so rows created after setMainFrame get the provider.
     */
    private RDProvider                                      provider;
    private ComboBox                                        departmentBox;
    private ComboBox                                        storeBox;
    private ComboBox                                        scannerDeviceType;
    private RequisitionFooterPanel                          footer;
    /**
     * Customs documents entered during this delivery; on save each child is committed and its
     * value is attached to the new delivery group.
     */
    private Node                                            newDocuments       = new Node();

    /**
     * Keys under which the two filter boxes are registered in the filter chain.
     */
    private static final String                             FILTER_DEPARTMENT = "department";
    private static final String                             FILTER_STORE = "store";

    /**
     * The true result is passed to processRequisitionSupplierTransactions so the server handles
     * the batch as charge-based.
     */
    public boolean isChargeBased() {
	return true;
    }

    /**
     * Collects the distinct stores (deduplicated by the HashSet, so by StoreLight equality) from
     * the store conditions of every position's article; with a null cost center every article
     * counts, otherwise only articles whose default deliver department equals it.
     */
    private Node generateStoreList(CostCenterComplete currentCostCenter) {
	Set<StoreLight> ccs = new HashSet<>();
	Iterator<Node<?>> it = currentRowView.getNode().getChildNamed(RequisitionOrderComplete_.orderPositions).getChilds();
	while (it.hasNext()) {
	    Node<RequisitionOrderPositionComplete> pos = (Node<RequisitionOrderPositionComplete>) it.next();
	    Node<BasicArticleLight> art = pos.getChildNamed(RequisitionOrderPositionComplete_.article);
	    CostCenterComplete articleCC = art.getValue().getDefaultRequisitionDeliverDepartment();
	    // Parsed as (department given and different) or (no storeConditions child), so an article
	    // without store conditions is skipped even when no department filter applies.
	    if (currentCostCenter != null && !currentCostCenter.equals(articleCC)
		    || art.getChildNamed(BasicArticleComplete_.storeConditions) == null) {
		continue;
	    }

	    Iterator<Node<?>> it2 = art.getChildNamed(BasicArticleComplete_.storeConditions).getFailSafeChildIterator();
	    while (it2.hasNext()) {
		Node<StoreConditionComplete> n2 = (Node<StoreConditionComplete>) it2.next();
		ccs.add((StoreLight) n2.getChildNamed(StoreConditionComplete_.position, StorePositionLight_.store).getValue());
	    }
	}

	ViewNode ret = new ViewNode("");
	for (StoreLight cc : ccs) {
	    // Each store is inserted at index 0, so the resulting list order follows no rule beyond
	    // the set's iteration order.
	    ret.addChild(INodeCreator.getDefaultImpl().getNode4DTO(cc, true, true), 0);
	}
	return ret;
    }

    /**
     * Builds the department filter values: each distinct, non-null default deliver department
     * among the articles of the order's positions, one view node per department.
     */
    private Node generateDepartmentList() {
	Set<CostCenterComplete> ccs = new HashSet<>();
	Iterator<Node<?>> it = currentRowView.getNode().getChildNamed(RequisitionOrderComplete_.orderPositions).getChilds();
	while (it.hasNext()) {
	    Node<RequisitionOrderPositionComplete> pos = (Node<RequisitionOrderPositionComplete>) it.next();
	    Node<BasicArticleLight> art = pos.getChildNamed(RequisitionOrderPositionComplete_.article);
	    if (art.getValue().getDefaultRequisitionDeliverDepartment() != null) {
		ccs.add(art.getValue().getDefaultRequisitionDeliverDepartment());
	    }
	}

	Node ret = new ViewNode("");
	for (CostCenterComplete cc : ccs) {
	    ret.addChild(INodeCreator.getDefaultImpl().getNode4DTO(cc, true, true), 0);
	}
	return ret;
    }

    /**
     * Starts the initial load in mode 5 and shows the loading animation; the background job swaps
     * the light order in the row node for the complete one, and remoteObjectLoaded then fills the
     * filters and the table.
     */
    public void loadArticles(Node node) {
	loadingMode = 5;
	showAnimation();
	// showAnimation creates the panel when none exists, so animationPanel is non-null here.
	animationPanel.stateChanged(Words.LoadData);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		RequisitionOrderLight l = (RequisitionOrderLight) node.getValue(RequisitionOrderLight.class);
		RequisitionOrderComplete c = ServiceManagerRegistry.getService(OrderServiceManager.class)
			.getRequisitionOrderByReferenceForDeliver(new RequisitionOrderReference(l.getId()))
			.getValue();
		// Stored before the node is touched so updateTableData, which builds its rows from
		// currentOrder, sees the same order as the row node.
		currentOrder = c;

		// Clears the old light value and sets the complete order, then updateNode refreshes the
		// children so the orderPositions and article nodes read below belong to the complete
		// order.
		node.removeExistingValues();
		node.setValue(c, 0L);
		node.updateNode();
		Iterator<Node> it = node.getChildNamed("orderPositions").getChilds();
		while (it.hasNext()) {
		    Node pos = it.next();
		    pos.updateNode();
		    Node art = pos.getChildNamed("article");
		    // Articles already holding a BasicArticleComplete are kept; only light ones are
		    // fetched, one service call each, because updateTableData and generateStoreList need
		    // the complete article's department and store conditions.
		    if (art.getValue(BasicArticleComplete.class) == null) {
			BasicArticleComplete a = ServiceManagerRegistry
				.getService(SupplyServiceManager.class)
				.getBasicArticle((BasicArticleLight) art.getValue()).getValue();
			art.setValue(a, 0L);
		    }
		}
		// Nothing is returned; the mode 5 branch of remoteObjectLoaded works from currentOrder and
		// the row node instead.
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return RequisitionDeliveryScreenCBSubModule.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    /**
     * The warnings appear in the dialog as List.toString renders them, for example "[w1, w2]".
     */
    private void showErrorPopup(List<String> warnings) {
	InnerPopupFactory.showErrorDialog(warnings.toString(), "Packaging Table Error", this);
    }

    @Override
    public void saveAndBackDocument() {
	if (!validateScreenBeforeSave()) {
	    InnerPopupFactory.showErrorDialog("Review positions and customs documents", this);
	    return;
	}
	SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	if (s.getAutoReceiving()
		&& provider.hasSubRight(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION.getIdentifier())) {
	    InnerPopupFactory.showDesicionPopup("Auto Close",
		    "<b>Close Order?</b><br/>" + "Do you delivered all Articles of this Order?<br/>"
			    + "If press <b>YES</b> the current Order will be closed.",
		    this, this, 350, 200, PopupType.NORMAL);
	} else {
	    // Called without varargs, so Java passes xargs as an empty array rather than null and
	    // popUpClosed treats this as a save with close; this holds while loadingMode is not 7, 11
	    // or 13.
	    popUpClosed(null);
	}
    }

    @Override
    public void saveDocument() {
	if (!validateScreenBeforeSave()) {
	    InnerPopupFactory.showErrorDialog("Review positions and customs documents", this);
	    return;
	}
	loadingMode = 7;
	showAnimation();
	animationPanel.stateChanged(Words.SaveData);
	doSaveDocument(false);
    }

    /**
     * Every checked row is validated against one shared Hashtable, and the footer's customs
     * documents are checked as well; no check stops early, so every invalid row and the footer are
     * all validated before false is returned.
     */
    private boolean validateScreenBeforeSave() {
	Hashtable<Object, QuantityComplete> checkedout = new Hashtable<Object, QuantityComplete>();
	boolean isValid = true;
	for (Table2RowPanel p : table.getRows()) {
	    TableRowPanelImpl pp = (TableRowPanelImpl) p;
	    if (pp.isChecked()) {
		if (!pp.validateCheckout(checkedout)) {
		    isValid = false;
		}
	    }
	}
	if (!footer.validateDocuments()) {
	    isValid = false;
	}
	return isValid;
    }

    /**
     * Runs partly on the calling thread and partly in a background job. First every row stops its
     * download, then each row with a supplier transaction updates its position's not-delivered
     * fields; only non-zero transactions are sent. The job then books them, builds the delivery
     * group, updates the order and sends notifications.
     */
    private void doSaveDocument(boolean withClose) {
	final List<RequisitionOrderSupplierTransactionComplete> transactions = new ArrayList<>();
	for (Table2RowPanel p : table.getRows()) {
	    TableRowPanelImpl pp = (TableRowPanelImpl) p;
	    pp.stopDownload();
	}
	UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
		.getCurrentUser();
	for (Table2RowPanel p : table.getRows()) {
	    TableRowPanelImpl pp = (TableRowPanelImpl) p;
	    RequisitionOrderPreparationComplete trans = pp.getSupplierTransaction();
	    if (trans != null) {
		// A zero amount marks the position as not delivered and sends no transaction; any other
		// amount clears the flag and queues the transaction stamped with the current user.
		if (trans.getAmount().getAmount().longValue() == 0L) {
		    pp.getModel().getNode().getChildNamed(RequisitionOrderPositionComplete_.notDelivered)
			    .setValue(true, 0L);
		} else {
		    pp.getModel().getNode().getChildNamed(RequisitionOrderPositionComplete_.notDelivered)
			    .setValue(false, 0L);
		    trans.setUser(user);
		    ((List) transactions).add(trans);
		}
		// User and time are stamped for both outcomes, but only on rows that produced a
		// transaction.
		pp.getModel().getNode().getChildNamed(RequisitionOrderPositionComplete_.notDeliveredUser)
			.setValue(user, 0L);
		pp.getModel().getNode().getChildNamed(RequisitionOrderPositionComplete_.notDeliveredDate)
			.setValue(new Timestamp(System.currentTimeMillis()), 0L);
	    }
	}

	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		// Commits the row node so its value, read next, carries the not-delivered fields just set.
		currentRowView.getNode().commit();
		RequisitionOrderComplete oldDTO = (RequisitionOrderComplete) currentRowView.getNode().getValue();
		ViewNode v = new ViewNode("retValue");
		List<RequisitionOrderTransactionComplete> deliveries = new ArrayList<>();
		boolean sendNotificationToOrderDepartment = false;
		boolean sendNotificationToSupervisor = false;
		boolean secondDelivery = false;
		Map<RequisitionOrderPositionComplete, QuantityComplete> partlyDeliveredPositions = new HashMap<>();
		Map<RequisitionOrderTransactionComplete, String> m = new HashMap<>();
		// Positions already flagged all-delivered but not CLOSED are reported to the supervisor
		// with what is still missing. Ordered, prepared and delivered amounts are converted to the
		// base unit, the missing part is ordered minus (prepared plus delivered), and it is then
		// converted to the main store unit; for example ordered 10, prepared 4, delivered 3 gives
		// 3 base units missing.
		for (RequisitionOrderPositionComplete position : oldDTO.getOrderPositions()) {
		    if (Boolean.TRUE.equals(position.getAllDelivered())
			    && position.getState() != OrderStateE.CLOSED) {
			sendNotificationToSupervisor = true;
			BasicArticleLight bal = position.getArticle();
			BasicArticleComplete bac = ServiceManagerRegistry
				.getService(SupplyServiceManager.class)
				.getBasicArticle(new BasicArticleReference(bal.getId())).getValue();
			List<? extends IPackagingQuantity> conversion = UnitCalculator
				.getArticlePackagingQuantities(bac, new Timestamp(System.currentTimeMillis()));
			double orderAmountInBase = UnitCalculator.convert(bac, position.getQuantity(), conversion,
				bal.getBaseUnit(), conversion);
			double preparedAmountInBase = UnitCalculator.convert(bac, position.getPreparedAmount(),
				conversion, bal.getBaseUnit(), conversion);
			double receivedAmountInBase = UnitCalculator.convert(bac, position.getDeliveredAmount(),
				conversion, bal.getBaseUnit(), conversion);
			double missingAmount = orderAmountInBase - (preparedAmountInBase + receivedAmountInBase);
			QuantityComplete missingQty = new QuantityComplete(missingAmount, bac.getBaseUnit());
			double missingInMainStore = UnitCalculator.convert(bac, missingQty, conversion,
				bac.getMainStoreUnit(), conversion);
			missingQty = new QuantityComplete(missingInMainStore, bac.getMainStoreUnit());
			partlyDeliveredPositions.put(position, missingQty);
		    }
		}
		if (!transactions.isEmpty()) {
		    // Transactions go to the server in lists made by ListUtils.split with size 30, one
		    // call per list; each returned map's keys are the booked transactions and its values
		    // are merged into m, which becomes the job's result.
		    List<List<RequisitionOrderSupplierTransactionComplete>> split = ListUtils.split(transactions, 30);
		    for (List<RequisitionOrderSupplierTransactionComplete> list : split) {

			Map<RequisitionOrderTransactionComplete, String> mt = ServiceManagerRegistry.getService(OrderServiceManager.class)
				.processRequisitionSupplierTransactions(list, isChargeBased());
			deliveries.addAll(mt.keySet());
			m.putAll(mt);

			for (RequisitionOrderTransactionComplete requisitionOrderTransactionComplete : mt.keySet()) {
			    // When the server returns only a position ID, the position object is copied from
			    // the sent transaction with the same ID so the checks below can read its amounts.
			    if (requisitionOrderTransactionComplete.getOrderPosition() == null
				    && requisitionOrderTransactionComplete.getOrderPositionID() != null) {
				for (RequisitionOrderSupplierTransactionComplete k : list) {
				    if (k.getOrderPosition().getId()
					    .equals(requisitionOrderTransactionComplete.getOrderPositionID())) {
					requisitionOrderTransactionComplete.setOrderPosition(k.getOrderPosition());
				    }
				}
			    }
			    // Positions now all-delivered are skipped here; the loop before the server calls
			    // handled those.
			    if (Boolean.TRUE
				    .equals(requisitionOrderTransactionComplete.getOrderPosition().getAllDelivered())) {
				continue;
			    }

			    BasicArticleLight bal = requisitionOrderTransactionComplete.getOrderPosition().getArticle();
			    BasicArticleComplete bac = ServiceManagerRegistry
				    .getService(SupplyServiceManager.class)
				    .getBasicArticle(new BasicArticleReference(bal.getId())).getValue();
			    List<? extends IPackagingQuantity> conversion = UnitCalculator
				    .getArticlePackagingQuantities(bac, new Timestamp(System.currentTimeMillis()));
			    double orderAmountInBase = UnitCalculator.convert(bac,
				    requisitionOrderTransactionComplete.getOrderPosition().getQuantity(), conversion,
				    bal.getBaseUnit(), conversion);
			    double preparedAmountInBase = UnitCalculator.convert(bac,
				    requisitionOrderTransactionComplete.getOrderPosition().getPreparedAmount(),
				    conversion, bal.getBaseUnit(), conversion);
			    double receivedAmountInBase = UnitCalculator.convert(bac,
				    requisitionOrderTransactionComplete.getOrderPosition().getDeliveredAmount(),
				    conversion, bal.getBaseUnit(), conversion);
			    // Any difference between ordered and prepared plus delivered, in the base unit,
			    // counts as a partial delivery; the missing amount is computed as above and
			    // overwrites any earlier entry for the same position.
			    if (orderAmountInBase != preparedAmountInBase + receivedAmountInBase) {
				sendNotificationToSupervisor = true;
				double missingAmount = orderAmountInBase - (preparedAmountInBase + receivedAmountInBase);
				QuantityComplete missingQty = new QuantityComplete(missingAmount, bac.getBaseUnit());
				double missingInMainStore = UnitCalculator.convert(bac, missingQty, conversion,
					bac.getMainStoreUnit(), conversion);
				missingQty = new QuantityComplete(missingInMainStore, bac.getMainStoreUnit());
				partlyDeliveredPositions
					.put(requisitionOrderTransactionComplete.getOrderPosition(), missingQty);
			    }

			}
		    }
		    // Any booked transaction makes the order department notification eligible; with no
		    // transactions the result is an empty map so TransactionToolkit still gets a value to
		    // inspect.
		    sendNotificationToOrderDepartment = true;
		    v.setValue(m, 0L);
		} else {
		    v.setValue(new HashMap<RequisitionOrderTransactionComplete, String>(), 0L);
		}
		// Earlier delivery groups on the committed order mark this as a second delivery for the
		// notification.
		if (!oldDTO.getDeliveryGroups().isEmpty()) {
		    secondDelivery = true;
		}
		// The order is closed only for save with close and only when the transaction result holds
		// no errors; otherwise a plain save moves to mode 7, while save-and-back keeps mode 11 so
		// its own branch in remoteObjectLoaded runs.
		if (withClose && !TransactionToolkit.hasErrors(v)) {
		    sendNotificationToOrderDepartment = true;
		    ServiceManagerRegistry.getService(OrderServiceManager.class)
			    .closeRequisitionOrder(new RequisitionOrderReference(currentOrder.getId()));
		} else if (loadingMode != 11) {
		    loadingMode = 7;
		}
		Set<CustomsDocumentComplete> documents = new HashSet<>();
		// Each new customs document node is committed before its value is taken, so the edits the
		// user made are the ones saved.
		Iterator<Node<?>> it = newDocuments.getFailSafeChildIterator();
		while (it.hasNext()) {
		    Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
		    n.commitThis();
		    documents.add(n.getValue());
		}
		RequisitionOrderDeliveryGroupComplete deliveryGroup = new RequisitionOrderDeliveryGroupComplete();
		deliveryGroup.setClientOId(ADTO.getNextId());
		for (RequisitionOrderTransactionComplete trans : deliveries) {
		    // The cast through Object lets the instanceof compile whatever the declared relation
		    // between the two types; only preparations join the group.
		    if ((Object) trans instanceof RequisitionOrderPreparationComplete) {
			deliveryGroup.getPreparations().add((RequisitionOrderPreparationComplete) (Object) trans);
		    }
		}
		deliveryGroup.setCreationDate(new Timestamp(System.currentTimeMillis()));
		deliveryGroup.setCreationUser(user);
		deliveryGroup.getCustomsDocuments().addAll(documents);
		deliveryGroup.setOrder(currentOrder);
		// The group is attached only if it holds at least one preparation, so customs documents
		// entered without any preparation are not added to a new group.
		if (!deliveryGroup.getPreparations().isEmpty()) {
		    currentOrder.getDeliveryGroups().add(deliveryGroup);
		}
		// Every group's customs documents, old and new, pass through mergeCustomsDocuments before
		// the order is sent, and the updated order from the server replaces currentOrder.
		for (RequisitionOrderDeliveryGroupComplete group : currentOrder.getDeliveryGroups()) {
		    group.setCustomsDocuments(ServiceManagerRegistry
			    .getService(OrderServiceManager.class)
			    .mergeCustomsDocuments(new ListWrapper(group.getCustomsDocuments()), false)
			    .getList());
		}
		currentOrder = ServiceManagerRegistry
			.getService(OrderServiceManager.class).updateRequisitionOrder(currentOrder).getValue();
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Both notifications also need the system setting; the order department one uses
		// secondDelivery and may return an updated order.
		if (Boolean.TRUE.equals(settings.getSendNotificationWhenRequisitionIsDelivered())
			&& sendNotificationToOrderDepartment) {
		    currentOrder = ServiceManagerRegistry
			    .getService(OrderServiceManager.class)
			    .sendDeliverNotification(new RequisitionOrderReference(currentOrder.getId()),
				    secondDelivery)
			    .getValue();
		}
		if (Boolean.TRUE.equals(settings.getSendNotificationWhenRequisitionIsDelivered())
			&& sendNotificationToSupervisor) {
		    // Builds an HTML table with one header row and one row per partly delivered position:
		    // article number and name, ordered quantity, missing quantity, and main store stock.
		    String message = "<html><head></head><body>";
		    message += "Following Positions not delivered completely:";
		    message += "<br/>";
		    // With an English-style default locale 1234.5 prints as 1,234.50; the separators
		    // follow the default locale.
		    DecimalFormat format = new DecimalFormat("#,##0.00");
		    message += "<table border=\"1\" cellspacing=\"0\" cellpadding=\"0\" "
			    + "style=\"border-collapse:collapse;border:none\">";
		    message += "<tbody>";
		    message += "<tr>";
		    message += "<td width=\"212\" valign=\"top\" "
			    + "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
		    message += "<p>Article<o:p></o:p></p>";
		    message += "</td>";
		    message += "<td width=\"212\" valign=\"top\" "
			    + "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
		    message += "<p>Order Amount<o:p></o:p></p>";
		    message += "</td>";
		    message += "<td width=\"212\" valign=\"top\" "
			    + "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
		    message += "<p>Missing-Amount<o:p></o:p></p>";
		    message += "</td>";
		    message += "<td width=\"212\" valign=\"top\" "
			    + "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
		    message += "<p>Stock Level CATIT<o:p></o:p></p>";
		    message += "</td>";
		    message += "</tr>";

		    List<BasicArticleReference> articles = new ArrayList<>();
		    for (Map.Entry<RequisitionOrderPositionComplete, QuantityComplete> entry : partlyDeliveredPositions
			    .entrySet()) {
			articles.add(new BasicArticleReference(entry.getKey().getArticle().getId()));
		    }
		    // Main store stock for all reported articles is fetched in one call and looked up per
		    // row by article reference.
		    MapWrapper<BasicArticleReference, StoreQuantityComplete> stock = ServiceManagerRegistry
			    .getService(StoreServiceManager.class)
			    .getStockOnlyMainStore(new ListWrapper(articles));

		    for (Map.Entry<RequisitionOrderPositionComplete, QuantityComplete> entry : partlyDeliveredPositions
			    .entrySet()) {
			RequisitionOrderPositionComplete position = entry.getKey();
			message += "<tr>";
			message += "<td width=\"212\" valign=\"top\" "
				+ "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
			message += "<p>" + position.getArticle().getNumber() + " - " + position.getArticle().getName()
				+ "<o:p></o:p></p>";
			message += "</td>";
			message += "<td width=\"212\" valign=\"top\" "
				+ "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
			message += "<p>" + format.format(position.getQuantity().getAmount()) + " "
				+ position.getQuantity().getUnit().getShortName() + "<o:p></o:p></p>";
			message += "</td>";
			message += "<td width=\"212\" valign=\"top\" "
				+ "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
			message += "<p>" + format.format(entry.getValue().getQuantity()) + " "
				+ entry.getValue().getUnit().getShortName() + "<o:p></o:p></p>";
			message += "</td>";
			StoreQuantityComplete stockAmount = stock.getMap()
				.get(new BasicArticleReference(entry.getKey().getArticle().getId()));
			message += "<td width=\"212\" valign=\"top\" "
				+ "style=\"width:159.1pt;border:solid windowtext 1.0pt;padding:0cm 5.4pt 0cm 5.4pt\">";
			// An article with no stock entry shows 0 in the missing quantity's unit.
			message += "<p>"
				+ (stockAmount != null
					? format.format(stockAmount.getAmount()) + " "
						+ stockAmount.getUnit().getShortName()
					: "0 " + entry.getValue().getUnit().getShortName())
				+ "<o:p></o:p></p>";
			message += "</td>";
			message += "</tr>";
		    }
		    message += "</tbody>";
		    message += "</table>";
		    message += "</body></html>";
		    ServiceManagerRegistry.getService(OrderServiceManager.class)
			    .sendMessageToSupervisorByOrder(new RequisitionOrderReference(currentOrder.getId()),
				    message);
		}

		// The result map goes to remoteObjectLoaded, whose branch depends on the mode set above.
		return v;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return RequisitionDeliveryScreenCBSubModule.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    /**
     * Builds the filter chain, the positions table and the footer, then shows the loading
     * animation until the first load finishes. setRow must run first so the screen knows its row.
     */
    private void init(RequisitionOrderComplete order, FakeSmartScreenTableRow model) {
	setRow(model);

	filterChain = new FilterChain(getClass());
	departmentBox = new ComboBox(new DTOProxyNode(), null,
		ConverterRegistry.getConverter(CostCenterConverter.class), false, true);
	filterChain.addSelectionComboBox(departmentBox, FILTER_DEPARTMENT, Words.Department, null);
	storeBox = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class),
		false, true);
	filterChain.addSelectionComboBox(storeBox, FILTER_STORE, Words.Store, null);
	scannerDeviceType = new ComboBox();
	// Only barcode devices that report isOnWorkstation are offered; getScannerType returns the
	// chosen one.
	for (BarcodeDevice value : BarcodeDevice.values()) {
	    if (value.isOnWorkstation()) {
		scannerDeviceType.addItem(value);
	    }
	}
	filterChain.addSelectionComboBox(scannerDeviceType, "FILTER_SCANNER", "Scanner Type", null);
	// Listeners are added after the boxes are registered; a department selection rebuilds the
	// store list and a store selection refreshes the table.
	departmentBox.addItemListener(this);
	storeBox.addItemListener(this);

	table = new Table2(false, "", true, true, Words.OrderPositions);
	table.setComparator(ComparatorRegistry.getComparator(OrderDeliverComparator.class));
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

	// The state column is at least TableColumnInfo.state3 wide and grows to fit its header plus
	// padding on both sides; for example a 40 pixel header with padding 4 gives 48.
	int w1 = TableColumnInfo.state3;
	int cw = getFontMetrics(getFont()).stringWidth(Words.State) + 2 * table.getCellPadding();
	if (cw > w1) {
	    w1 = cw;
	}
	int w2 = CheckBox.getPreferredWidth() + 2 * table.getCellPadding();

	columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
	columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 140, 140, 140));
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
	    columns.add(new TableColumnInfo(Words.Image, "", PegasusFileComplete.class, null, "", 70));
	}

	// Ordered and Pending share the price field width less 10; Deliver gets the price-and-unit
	// field width plus padding on both sides.
	int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE) - 10;
	columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", tw, tw, tw));
	columns.add(new TableColumnInfo(Words.Pending, "", String.class, null, "", tw, tw, tw));
	tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
		+ 2 * table.getCellPadding();
	columns.add(new TableColumnInfo(Words.Deliver, "", String.class, null, "", tw, tw, tw));
	columns.add(new TableColumnInfo(Words.CheckoutStore, "", String.class, null, "", 140, 140, 140));
	columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
	// The last column is a checkbox plus 100 pixels plus outer and inner padding; w2 is reused
	// only after the previous column has taken its value.
	w2 = 100 + CheckBox.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding();
	columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

	// Only Article and CheckoutStore take extra width, half each. The index counter must follow
	// the same image-column condition as the column list, or every later weight shifts by one
	// column.
	columns.get(0).setxExpand(0.0);
	columns.get(1).setxExpand(0.5);
	int index = 2;
	if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
	    columns.get(index++).setxExpand(0.0);
	}
	columns.get(index++).setxExpand(0.0);
	columns.get(index++).setxExpand(0.0);
	columns.get(index++).setxExpand(0.0);
	columns.get(index++).setxExpand(0.5);
	columns.get(index++).setxExpand(0.0);
	columns.get(index++).setxExpand(0.0);

	table.setModel(new Table2Model(columns,
		rowModel -> new TableRowPanelImpl(rowModel, this, provider)));
	setOpaque(false);
	setLayout(new Layout());

	footer = new RequisitionFooterPanel(this);
	if (footer.getSelectAllButton() != null) {
	    footer.getSelectAllButton().addButtonListener(this);
	}
	table.setFooterPanel(footer);

	add(filterChain);
	add(table);
	showAnimation();
    }

    /**
     * Disables the screen and adds a loading panel only when none is shown; index 0 puts it above
     * the filter chain and table in Swing paint order, and Layout centres it over the table.
     */
    private void showAnimation() {
	setEnabled(false);
	if (animationPanel == null) {
	    animationPanel = new LoadingAnimation();
	    animationPanel.stateChanged(Words.SaveData);
	    animationPanel.setProgress(1.0f);
	    animationPanel.start();
	    animationPanel.fadeIn();
	    add(animationPanel, 0);
	}
	revalidate();
    }

    /**
     * Clearing the field lets the next showAnimation create a fresh panel, since showAnimation
     * only builds one when the field is null.
     */
    private void hideAnimation() {
	setEnabled(true);
	if (animationPanel != null) {
	    animationPanel.stop();
	    animationPanel.fadeOut(true);
	    animationPanel = null;
	}
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public void setMainFrame(MainFrame frame) {
	super.setMainFrame(frame);
	provider = new RDProvider(HUDToolkit.getCurrentAccessRight(RequisitionOrderAccess.MODULE_REQUISITION,
		ServiceManagerRegistry.getService(UserServiceManager.class)
			.getCurrentUser()),
		false);
    }

    /**
     * Children placed under this node are committed and attached to the new delivery group on the
     * next save.
     */
    public Node getCustomsNode() {
	return newDocuments;
    }

    public BarcodeDevice getScannerType() {
	return (BarcodeDevice) scannerDeviceType.getSelectedItem();
    }

    /**
     * Stacks title, title bar, the filter chain 10 pixels lower, then the table 10 pixels below
     * that filling the remaining height; an active loading panel is centred over the table.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    int y = layoutTitle(parent);
	    y = layoutTitleBar(y, parent.getWidth());

	    filterChain.setLocation(0, y + 10);
	    filterChain.setSize(parent.getWidth(), (int) filterChain.getPreferredSize().getHeight());

	    y = filterChain.getY() + filterChain.getHeight();
	    table.setLocation(0, y + 10);
	    table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
	    if (animationPanel != null) {
		animationPanel.setSize(animationPanel.getPreferredSize());
		animationPanel.setLocation(
			table.getX() + (table.getWidth() - animationPanel.getWidth()) / 2,
			table.getY() + (table.getHeight() - animationPanel.getHeight()) / 2);
	    }
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return null;
	}

    }

    /**
     * Tab order runs through the filter chain's components first, then the table's.
     */
    public void recreateFocusCycle() {
	List<Component> a = new ArrayList<Component>();
	CheckedListAdder.addToList(a, filterChain);
	a.addAll(table.getFocusComponents());
	CustomFocusCyclePolicy.revalidateFocusCyclePolicy(a, this);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	hideAnimation();
	setEnabled(true);
	if (loadingMode == 5) {
	    hideAnimation();
	    Node availableDepartments = generateDepartmentList();
	    departmentBox.refreshPossibleValues(availableDepartments);
	    departmentBox.addItem(Words.All);
	    UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
		    .getCurrentUser();
	    // The user's first department is preselected when it appears among the order's
	    // departments; otherwise the filter shows All.
	    CostCenterComplete dep = user.getDepartments().isEmpty() ? null : user.getDepartments().get(0);
	    Node node2select = null;
	    if (dep != null) {
		Iterator<Node> it = availableDepartments.getFailSafeChildIterator();
		while (it.hasNext()) {
		    Node n = it.next();
		    if (n.getValue().equals(dep)) {
			node2select = n;
		    }
		}
	    }
	    if (node2select == null) {
		departmentBox.setSelectedItem(Words.All);
	    } else {
		departmentBox.setSelectedItem(node2select);
	    }
	    // Called directly because the selection above may not go through the store box listener.
	    updateTableData();
	    table.getModel().allInitiated();
	    table.setProgress(1.0f);
	    filterChain.deactivateDataLoadingAnimation();
	    ensureButtonState();
	    List<Component> a = table.getFocusComponents();
	    CustomFocusCyclePolicy.revalidateFocusCyclePolicy(a, this);
	} else if (loadingMode == 11) {
	    TransactionToolkit.ensureErrorPopup(node, "Transaction performed", this, this);
	} else if (loadingMode == 7) {
	    // Switching to 13 before the recursive call makes it run the reload branch; the popup gets
	    // no listener, so closing it does not end the screen.
	    loadingMode = 13;
	    TransactionToolkit.ensureErrorPopup(node, "Transaction performed", null, this);
	    remoteObjectLoaded(node);
	} else if (loadingMode == 13) {
	    showAnimation();
	    startDataDownload();
	    animationPanel.stateChanged(Words.LoadData);
	}
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// Only SELECTED events count, so the matching DESELECTED event of a change is ignored.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    if (e.getSource() == departmentBox) {
		// A department node narrows the stores to that department; the All entry is not a node and
		// leaves only All in the store box.
		if (e.getItem() instanceof Node) {
		    Node<CostCenterComplete> currentCostCenter = (Node) e.getItem();
		    storeBox.refreshPossibleValues(generateStoreList(currentCostCenter.getValue()));
		} else {
		    storeBox.refreshPossibleValues(new ViewNode(""));
		}
		storeBox.addItem(Words.All);
		storeBox.setSelectedItem(Words.All);
	    } else if (e.getSource() == storeBox) {
		updateTableData();
	    }
	}
    }

    /**
     * Rebuilds the table rows from a fresh node of currentOrder. With no department selected every
     * position is shown and the store filter has no effect; with a department, only positions
     * whose article's default deliver department matches are kept, and with a store as well the
     * article also needs a store condition whose position is in that store.
     */
    private void updateTableData() {
	CostCenterComplete costCenter = null;
	if (departmentBox.getSelectedItem() instanceof Node) {
	    costCenter = (CostCenterComplete) ((Node) departmentBox.getSelectedItem()).getValue();
	}
	StoreLight store = null;
	if (storeBox.getSelectedItem() instanceof Node) {
	    store = (StoreLight) ((Node) storeBox.getSelectedItem()).getValue();
	}
	Node<List<RequisitionOrderPositionComplete>> ret = table.getModel().getNode();
	// The model's node is created once and then reused; later calls only swap its children.
	if (ret == null) {
	    ret = new ViewNode("");
	    table.getModel().setNode(ret);
	}
	table.resortTable();
	Node<RequisitionOrderComplete> orderNode = INodeCreator.getDefaultImpl()
		.getNode4DTO(currentOrder, false, false);
	List<Node<RequisitionOrderPositionComplete>> usedPositions = new ArrayList<>();
	Iterator<Node<?>> it = orderNode.getChildNamed(RequisitionOrderComplete_.orderPositions)
		.getFailSafeChildIterator();
	while (it.hasNext()) {
	    Node<RequisitionOrderPositionComplete> n = (Node<RequisitionOrderPositionComplete>) it.next();
	    if (costCenter == null && store == null) {
		usedPositions.add(n);
		continue;
	    }
	    // Reads the complete article set by loadArticles, as the department and store conditions
	    // come from it.
	    BasicArticleComplete artC = n.getChildNamed(RequisitionOrderPositionComplete_.article)
		    .getValue(BasicArticleComplete.class);
	    if (costCenter == null) {
		usedPositions.add(n);
		continue;
	    }
	    if (costCenter.equals(artC.getDefaultRequisitionDeliverDepartment())) {
		if (store != null) {
		    boolean found = false;
		    for (StoreConditionComplete sc : artC.getStoreConditions()) {
			if (sc.getPosition() != null && store.equals(sc.getPosition().getStore())) {
			    found = true;
			}
		    }
		    if (found) {
			usedPositions.add(n);
		    }
		} else {
		    usedPositions.add(n);
		}
	    }
	}
	// Old rows are removed before the filtered positions are added, so the table never lists a
	// position twice.
	table.getModel().getNode().removeAllChilds();
	for (Node<RequisitionOrderPositionComplete> p : usedPositions) {
	    ret.addChild(p, 0L);
	}
    }

    @Override
    public void errorOccurred(ClientException exception) {
	hideAnimation();
	setEnabled(true);
	super.errorOccurred(exception);
    }

    /**
     * Sets the toggle to Select All if any row is unchecked and to Deselect All otherwise,
     * including when the table has no rows.
     */
    public void ensureButtonState() {
	for (Table2RowPanel p : table.getRows()) {
	    TableRowPanelImpl pp = (TableRowPanelImpl) p;
	    if (!pp.isChecked()) {
		currentSelectionType = 0;
		if (footer.getSelectAllButton() != null) {
		    footer.getSelectAllButton().setText(Words.SelectAll);
		}
		return;
	    }
	}
	currentSelectionType = 1;
	if (footer.getSelectAllButton() != null) {
	    footer.getSelectAllButton().setText(Words.DeselectAll);
	}
    }

    /**
     * Fetches the order again in mode 5 and replaces the row node's value, so remoteObjectLoaded
     * rebuilds filters and rows; it does nothing without a loaded order.
     */
    private void reloadOrder() {
	if (currentOrder != null) {
	    showAnimation();
	    loadingMode = 5;
	    animationPanel.stateChanged(Words.LoadData);
	    ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

		@Override
		public Node<?> loadData() throws Exception {
		    RequisitionOrderComplete uOrder = ServiceManagerRegistry
			    .getService(OrderServiceManager.class)
			    .getRequisitionOrderByReferenceForDeliver(new RequisitionOrderReference(currentOrder.getId()))
			    .getValue();
		    currentOrder = uOrder;
		    currentRowView.getNode().removeExistingValues();
		    currentRowView.getNode().setValue(currentOrder, 0L);
		    currentRowView.getNode().updateNode();
		    return null;
		}

		@Override
		public RemoteLoader getInvoker() {
		    return RequisitionDeliveryScreenCBSubModule.this;
		}

		@Override
		public long getID() {
		    return 0;
		}
	    };
	    ThreadSafeLoader.run(run);
	}
    }

    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

    }

    @Override
    public void screenSet() {

    }

    @Override
    public void startDataDownload() {
	// A null row view passes a null node to loadArticles.
	loadArticles(currentRowView == null ? null : currentRowView.getNode());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	if (table != null) {
	    table.setEnabled(isEnabled);
	}
    }

    private void selectAll(boolean select) {
	for (Table2RowPanel p : table.getRows()) {
	    TableRowPanelImpl pp = (TableRowPanelImpl) p;
	    pp.setChecked(select);
	}
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
	if (this.currentSelectionType == 0) {
	    selectAll(true);
	} else if (this.currentSelectionType == 1) {
	    selectAll(false);
	}
	ensureButtonState();
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	if (loadingMode == 13 || loadingMode == 7) {
	    reloadOrder();
	} else if (loadingMode == 11) {
	    cancelDocument();
	} else {
	    boolean withClose = false;
	    if (xargs != null) {
		withClose = true;
	    }
	    loadingMode = 11;
	    showAnimation();
	    animationPanel.stateChanged(Words.SaveData);
	    doSaveDocument(withClose);
	}
    }

    public Table2 getTable() {
	return table;
    }

    @Override
    public String getScreenTitle() {
	return RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB.getDisplayName();
    }

    @Override
    public void setRowAttributes(RowTransferObject<RequisitionOrderLight> o) {
	// Only the fake row is used; init receives currentOrder, which is only set later by a load.
	RequisitionOrderLight order = o.getDto();
	FakeSmartScreenTableRow<RequisitionOrderLight> rowM = o
		.getFakeRow();
	currentRowView = rowM;
	init(currentOrder, currentRowView);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB);
    }

    /**
     * Adds the node to the row node's positions and reapplies the filters.
     */
    public void addNewRow(ProxyNode n) {
	currentRowView.getNode().getChildNamed(RequisitionOrderComplete_.orderPositions).addChild(n, 0);
	updateTableData();
    }

    public void removeNewRow(Node node) {
	currentRowView.getNode().getChildNamed(RequisitionOrderComplete_.orderPositions).removeChild(node, 0);
	updateTableData();
    }

}
