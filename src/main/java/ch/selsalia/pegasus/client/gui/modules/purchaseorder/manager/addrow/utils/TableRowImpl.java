/*
 * A table row panel that edits one purchase-order position through its node tree. It shows the
 * sequence number, article search, target-store button, quantity with unit, delivery time, order
 * interval, estimated cost or department, a status text and a comment button. Choosing an article,
 * or a change to amount, unit, order date, delivery date or tax zone, calls updatePosition. That
 * runs a background load which fetches the full article, picks a supplier condition, refreshes
 * units, price, estimated cost and status, and then calls remoteObjectLoaded to re-enable the
 * controls. validateRow collects warnings and fatal errors for the position, and kill detaches
 * every listener this row registered.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.EstimatedPositionPriceConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionDeliveryTimeConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionOrderIntervallConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.ArticleOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens in several roles: as search listener it reacts to article selection, as RemoteLoader it
 * receives the end of the background load, as ButtonListener it handles the comment button, as
 * NodeListener it follows position and order-header nodes, and as InnerPopUpListener2 it refreshes
 * the comment state when the comment popup closes.
 */
public class TableRowImpl extends SortableTable2RowPanel implements SearchTextField2Listener, RemoteLoader,
        ButtonListener, NodeListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Read once from system settings in the constructor. When true the row shows a department
     * column instead of estimated cost and status, and it skips the customer-owned, halal,
     * accepted-state and bonded checks.
     */
    private final boolean isNoPro;

    private TextLabel label;

    /**
     * Search field bound to the position's "article" child; set to null by kill, so the null
     * checks in setEnabled and isArticleSet guard against use after kill.
     */
    private SearchTextField2 article;

    private InputComboBox2 amount;

    private InfoButton infoButton;

    /**
     * Both this label and orderIntervall display the same supplierCondition node, each through its
     * own converter; they are rebound whenever a new condition node is set.
     */
    private TextLabel deliveryTime;

    /**
     * Holds its own PriceComplete node, created lazily by updateEstimatedCosts rather than taken
     * from the position; getPrice reads the result from there.
     */
    private ReloadablePriceView estimatedCost;

    /**
     * Supplier whose conditions, prices and payment currency the row uses; injectSupplier replaces
     * it only with non-null values, so it stays null until a real supplier is passed in.
     */
    private SupplierLight injectedSupplier;

    private StockTransactionRemarkButton comment;

    private final ArticleOrderDetailsPanel artPanel;

    private TextLabel orderIntervall;

    /**
     * Created only when isNoPro is false, so code that touches it checks for null;
     * ensurePositionState writes the status text and colour here.
     */
    private TextLabel warning;

    /**
     * Created only when isNoPro is true; shows the article's default department code.
     */
    private TextLabel department;

    /**
     * Exists only when canChangeSupplierCondition returned true at construction; layout, focus and
     * kill check the same setting again before using it.
     */
    private EditButton packingTable;

    private EditButton editTargetStoreAndDepartment;

    /**
     * Guards artPanel.updateDeliveryTime so it runs on the first supplier-condition update of this
     * row and not again on later updates.
     */
    private boolean deliveryDateCheckDone = false;

    /**
     * Set inside the background loadData and cleared in remoteObjectLoaded, which can run on
     * another thread; volatile makes each write visible to validateRow and setEnabled.
     */
    private volatile boolean isLoading;

    /**
     * Raised by newValueSelected and consumed once in loadData, so quantity, unit and price nodes
     * are reset only for a freshly chosen article and not on every recalculation.
     */
    private boolean newArticleSelected = false;

    /**
     * Once the user picks a condition in the packing-table popup, the flag below becomes true and
     * updatePosition stops choosing a condition automatically; validateRow then checks this stored
     * condition instead of the node's.
     */
    private SupplierConditionComplete specifiedSupplierCondition;

    private boolean supplierConditionIsSpecified = false;

    private UserComplete currentUser;

    private SystemSettingsComplete settings;

    /**
     * Snapshot of target store and department taken before the store popup opens, restored if the
     * popup is closed without a result.
     */
    private StoreLight backupPos;

    private InternalCostCenterComplete backupDepartment;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public TableRowImpl(Table2RowModel m, LoadingGroup loader, ArticleOrderDetailsPanel articlePanel,
            SupplierLight injectedSupplier) {
        super(m);
        // The flag and the settings field come from the same SystemSettingsComplete affix, so they
        // stay consistent for the lifetime of the row.
        isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.artPanel = articlePanel;
        // Adds an empty "hasQuantityChange" child to the position node once; a row built again on
        // the same node finds the child and adds nothing.
        if (m.getNode().getChildNamed(new String[] { "hasQuantityChange" }) == null) {
            Node qc = new Node();
            qc.setName("hasQuantityChange");
            m.getNode().addChild(qc, 0L);
        }
        // Rows are sorted by the position's sequenceNumber attribute.
        this.setSortAttributeName("sequenceNumber");
        this.setStartEndOffset(0, 1);
        this.label = new TextLabel(m.getNode().getChildNamed(new String[] { "sequenceNumber" }),
                ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
        this.label.setProgress(1.0f);
        this.article = SearchTextField2Factory.getBasicArticleSearchField(false, m.getNode().getChildNamed(
                new String[] { "article" }), true);
        this.article.addSearchTextFieldListener(this);
        this.editTargetStoreAndDepartment = new EditButton();
        this.editTargetStoreAndDepartment.setProgress(1.0f);
        this.infoButton = new InfoButton();
        this.infoButton.setProgress(1.0f);
        Node sup = new DTONode();
        sup.setName("supplier");

        this.amount = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        // Pressing Enter in the quantity field moves focus to the table's Add button.
        this.amount.getEnterField().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                model.getParentModel().getTable().getAddButton().requestFocusInWindowNow();
            }
        });
        this.deliveryTime = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition),
                ConverterRegistry.getConverter(SupplierConditionDeliveryTimeConverter.class));
        this.deliveryTime.setProgress(1.0f);
        this.orderIntervall = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition),
                ConverterRegistry.getConverter(SupplierConditionOrderIntervallConverter.class));
        this.orderIntervall.setProgress(1.0f);
        // Exactly one of warning and department is created; the other stays null for the whole
        // life of the row.
        if (!isNoPro) {
            this.warning = new TextLabel();
            this.warning.setProgress(1.0f);
        } else {
            this.department = new TextLabel();
        }
        // The converter class in paras is handed to the price view as its converter parameter,
        // next to EstimatedPositionPriceConverter.
        Object[] paras = new Object[1];
        paras[0] = FormattedDoubleConverter3Decimals.class;
        this.estimatedCost = new ReloadablePriceView(loader, EstimatedPositionPriceConverter.class);
        this.estimatedCost.setProgress(1.0f);
        this.estimatedCost.setConverterParametes(paras);
        this.estimatedCost.setPermanent(true);
        this.comment = new StockTransactionRemarkButton(false, null);
        this.comment.setProgress(1.0f);
        this.comment.addButtonListener(this);
        ((GroupLoader) loader).addComponent(estimatedCost);
        // The packing-table button exists only when tax-zone-related supplier conditions are
        // allowed in system settings.
        if (canChangeSupplierCondition()) {
            this.packingTable = new EditButton();
            this.packingTable.addButtonListener((source, x, y) -> {
                showPackingTable(x, y);
            });
            this.packingTable.setEnabled(false);
            this.packingTable.setProgress(1.0f);
        }
        this.editTargetStoreAndDepartment.addButtonListener((source, x, y) -> {
            showTargetStoreAndDepartmentPopup(source, x, y);
        });
        // Quantity, delivery time, cost, comment and store button start disabled; setEnabled turns
        // them on only once isArticleSet is true, while label, order interval and warning start
        // enabled.
        this.amount.setEnabled(false);
        this.deliveryTime.setEnabled(false);
        this.estimatedCost.setEnabled(false);
        this.comment.setEnabled(false);
        label.setEnabled(true);
        this.orderIntervall.setEnabled(true);
        if (this.warning != null) {
            this.warning.setEnabled(true);
        }
        this.editTargetStoreAndDepartment.setEnabled(false);
        this.article.setProgress(1.0f);
        this.amount.setProgress(1.0f);
        setLayout(new Layout());
        // Order date, delivery date and tax zone are order-header nodes, so a change to any of
        // them recalculates every row; getUsedTaxZoneNode and getTaxZoneNode resolve the same
        // taxZone child.
        m.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).addNodeListener(this);
        getOrderDateNode().addNodeListener(this);
        getDeliveryDateNode().addNodeListener(this);
        getUsedTaxZoneNode().addNodeListener(this);
        getTaxZoneNode().addNodeListener(this);
        setCalculationAlgorithm();
        // These two header flags feed the article search filter, so valueChanged rebuilds the
        // filter through injectSupplier when they change.
        articlePanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly)
                .addNodeListener(this);
        articlePanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).addNodeListener(this);
        add(label);
        add(article);
        add(amount);
        add(infoButton);
        add(deliveryTime);
        if (!isNoPro) {
            add(estimatedCost);
        } else {
            add(department);
        }
        add(comment);
        add(orderIntervall);
        if (this.warning != null) {
            add(this.warning);
        }
        add(editTargetStoreAndDepartment);
        if (canChangeSupplierCondition()) {
            add(this.packingTable);
        }
        // Builds the article search's extra filter; a null supplier leaves injectedSupplier as it
        // was.
        injectSupplier(injectedSupplier);
        // A position that already carries an article is handled like a fresh selection, so its
        // quantity nodes are initialised and the background load runs immediately.
        if (this.model.getNode().getChildNamed(new String[] { "article" }).getValue() != null) {
            newValueSelected(article, this.model.getNode());
        }
    }

    /**
     * Saves the current store and department before the popup edits those nodes directly. The
     * callback gets null xargs when the popup ends without a result, and then both nodes are set
     * back to the saved values, each only if the position node and that child still exist.
     */
    private void showTargetStoreAndDepartmentPopup(Button source, int x, int y) {
        backupPos = (StoreLight) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore).getValue();
        backupDepartment = (InternalCostCenterComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department).getValue();
        final boolean restrictions = Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions())
                && !artPanel.getProvider().isWritable(PurchaseOrderAccess.CHECKIN_TO_ANY_STORE);
        InnerPopupFactory.showStoreChangePopup(
                x,
                y,
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore),
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department),
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.useCommentAsName),
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment),
                this.editTargetStoreAndDepartment,
                (source1, xargs) -> {
                    if (xargs == null) {
                        if (this.model.getNode() != null
                                && this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore) != null) {
                            this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore)
                                    .setValue(this.backupPos, System.currentTimeMillis());
                        }
                        if (this.model.getNode() != null
                                && this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department) != null) {
                            this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department)
                                    .setValue(this.backupDepartment, System.currentTimeMillis());
                        }
                    }
                });
    }

    /**
     * Reads the setting on every call; a null setting counts as false.
     */
    private boolean canChangeSupplierCondition() {
        return Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition());
    }

    /**
     * Takes supplier and order date from the order header and opens the packing-table popup on
     * this row's node; closing it hands the popup's result to conditionPopupClosed.
     */
    private void showPackingTable(int x, int y) {
        SupplierLight supplier = (SupplierLight) this.artPanel.getEditor().getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.supplier).getValue();
        Date date = (Date) this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
                .getValue();
        InnerPopupFactory.showPackingTableWithSupplierCondition(x, y, this,
                (source, xargs) -> conditionPopupClosed(xargs), supplier, date, model.getNode(),
                this.artPanel.getProvider(),
                false);
    }

    /**
     * A null xargs means nothing was chosen. Only a position in state PLACED is updated: xargs[0]
     * becomes its supplier condition, units and info popup are refreshed, and price, estimated
     * cost and status are recomputed in that order. The condition is then stored as the
     * user-specified one, so later automatic updates keep it.
     */
    private void conditionPopupClosed(Object[] xargs) {
        if (xargs != null) {
            boolean isPlaced = this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue() == OrderStateE.PLACED;
            BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            if (isPlaced) {
                SupplierConditionComplete condition = (SupplierConditionComplete) xargs[0];
                boolean shouldUpdateDeliveryTime = false;
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).setValue(condition, 0L);
                this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).updateNode();
                updateInfoPopupAndSelectableUnits(condition);
                try {
                    // A failed price lookup is only printed; the estimated cost below is then
                    // computed from whatever price the node still holds.
                    updateSupplierPrice(artC);
                } catch (ClientServerCallException e) {
                    e.printStackTrace();
                }
                updateEstimatedCosts(artC);
                ensurePositionState();
                supplierConditionIsSpecified = true;
                specifiedSupplierCondition = condition;
                if (shouldUpdateDeliveryTime || !this.deliveryDateCheckDone) {
                    deliveryDateCheckDone = true;
                    try {
                        this.artPanel.updateDeliveryTime();
                    } catch (ClientServerCallException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Picks and stores a supplier condition for the article at the order date. It expects the
     * article to have a supplier entry for injectedSupplier and a non-null order date. The
     * returned condition is a copy that has also been written to the position node; it is null
     * when no condition is valid, and the node is then left unchanged.
     */
    public SupplierConditionComplete updateSupplierCondition(BasicArticleComplete article) {
        SupplierConditionBaseComplete base = article.getSupplier(injectedSupplier);
        Date date = getOrderDate();
        Boolean useTaxZone = (Boolean) this.artPanel.getEditor().getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
        TaxZoneComplete taxZone = (TaxZoneComplete) this.artPanel.getEditor().getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
        SupplierConditionCategoryComplete selectedCategory = null;
        // Category matching with tax zones on: a category matches when its tax zone equals the
        // order's, or when both are null. With tax zones off, only a category without a tax zone
        // matches, and only when the order has no tax zone. If several categories match, the last
        // one wins.
        for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
            if (Boolean.TRUE.equals(useTaxZone)) {
                if (category.getTaxZone() == null) {
                    if (taxZone == null) {
                        selectedCategory = category;
                    }
                } else {
                    if (category.getTaxZone().equals(taxZone)) {
                        selectedCategory = category;
                    }
                }
            } else if (category.getTaxZone() == null && taxZone == null) {
                selectedCategory = category;
            }
        }
        List<SupplierConditionComplete> matchedConditions = new ArrayList<>();
        // When no category matched, the conditions of every category are pooled and compared
        // together.
        if (selectedCategory != null) {
            matchedConditions.addAll(selectedCategory.getConditions());
        } else {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                matchedConditions.addAll(category.getConditions());
            }
        }
        Collections.sort(matchedConditions);
        SupplierConditionComplete condition = null;
        // Among conditions whose validity range includes the order date, both ends inclusive, the
        // one with the lowest first-step price wins. For example, valid A at 5.0 then B at 4.0
        // gives B, and a later C with no steps keeps B. A held condition without a price is
        // replaced by the next valid one, and equal prices keep the earlier one in sort order.
        for (SupplierConditionComplete newCondition : matchedConditions) {
            if (newCondition.getValidity().getStartDate().getTime() <= date.getTime()
                    && newCondition.getValidity().getEndDate().getTime() >= date.getTime()) {
                if (condition != null) {
                    PriceComplete p1 = getSupplierConditionPrice(condition);
                    PriceComplete p2 = getSupplierConditionPrice(newCondition);
                    if (p1 == null) {
                        condition = newCondition;
                    } else if (p2 != null) {
                        if (p1.getPrice() > p2.getPrice()) {
                            condition = newCondition;
                        }
                    }
                } else {
                    condition = newCondition;
                }
            }
        }
        SupplierConditionComplete copiedCondition = null;
        if (condition != null) {
            // A copy is stored, so edits made through the position node do not change the
            // article's own condition list.
            copiedCondition = CopyTemplateToolkit.copySupplierCondition(condition);
            this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).setValue(copiedCondition, 0L);
            this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).updateNode();
        }
        boolean shouldUpdateDeliveryTime = false;
        if (shouldUpdateDeliveryTime || !this.deliveryDateCheckDone) {
            deliveryDateCheckDone = true;
            try {
                this.artPanel.updateDeliveryTime();
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
        }
        return copiedCondition;
    }

    /**
     * Uses the price of the first step as the comparison key; a condition with no steps yields
     * null.
     */
    private PriceComplete getSupplierConditionPrice(SupplierConditionComplete cond) {
        if (!cond.getStepPrice().getSteps().isEmpty()) {
            return cond.getStepPrice().getSteps().get(0).getPrice();
        }
        return null;
    }

    /**
     * Asks the order service for the article price for this amount, unit, order date, tax-zone
     * choice and condition. The service is queried only when price, currency and price unit are
     * all set, which initComponentWithNodes arranges for a new article. If the query is skipped,
     * returns nothing or throws, the contract entry is cleared and the existing price is kept.
     */
    public void updateSupplierPrice(BasicArticleComplete article) throws ClientServerCallException {
        PriceAndUnitComplete a = null;
        Node<Double> priceNode = this.model.getNode().getChildNamed(
                new DtoField[] { PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.price });
        Node<CurrencyComplete> currencyNode = this.model.getNode().getChildNamed(
                new DtoField[] { PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.currency });
        Node<UnitComplete> priceUnit = this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.priceUnit);
        Node<ArticlePriceContractEntryLight> contractEntry = this.model.getNode().getChildNamed(
                PurchaseOrderPositionComplete_.contractEntry);
        Boolean useTaxZone = Boolean.TRUE.equals(this.artPanel.getEditor().getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue());
        TaxZoneComplete taxZone = (TaxZoneComplete) this.artPanel.getEditor().getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
        SupplierConditionComplete supplierCondition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue(SupplierConditionComplete.class);
        try {
            if (priceNode.getValue() != null && currencyNode.getValue() != null && priceUnit.getValue() != null) {
                a = ServiceManagerRegistry.getService(OrderServiceManager.class).getArticlePrice(
                        article, injectedSupplier, new DateWrapper(getOrderDate()), new QuantityComplete(getAmount(),
                                getUnit()), useTaxZone, taxZone, supplierCondition);
            }
        } catch (Exception e) {
            contractEntry.setValue(null, 0L);
            return;
        }
        if (a == null) {
            contractEntry.setValue(null, 0L);
            return;
        }
        // Price, currency and price unit are taken from the service result, so the price unit can
        // differ from the quantity unit.
        priceNode.setValue(a.getPrice().getPrice(), 0L);
        currencyNode.setValue(a.getPrice().getCurrency(), 0L);
        priceUnit.setValue(a.getUnit(), 0L);
        contractEntry.setValue(contractEntry.getValue(), 0L);
    }

    /**
     * Estimated cost equals the quantity converted into the price unit times the supplier price.
     * For example, if 24 pieces convert to 2 boxes at 30.0 per box, the result is 60.0 in the
     * supplier price currency. Any exception, such as a missing price, is printed and leaves the
     * previous estimate in place.
     */
    public void updateEstimatedCosts(BasicArticleComplete article) {
        try {
            Double amount = getAmount();
            UnitComplete sourceUnit = getUnit();
            UnitComplete destinationUnit = getPriceUnit();
            Double sp = getSupplierPricePrice();
            CurrencyComplete spc = getSupplierPriceCurrency();

            SupplierConditionComplete supplierCondition = (SupplierConditionComplete) model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
            List<PackagingQuantityComplete> packingQuantities = supplierCondition != null
                    ? supplierCondition.getPackingQuantities() : null;
            double amountInPriceUnit;
            // The condition's packing quantities define the conversion only when
            // usePackingQuantity is true and the list is non-empty; otherwise the article's own
            // conversion at the order date is used.
            if (supplierCondition != null && Boolean.TRUE.equals(supplierCondition.getUsePackingQuantity())
                    && !packingQuantities.isEmpty()) {
                amountInPriceUnit = UnitConversionToolkit.convertUnit(sourceUnit, destinationUnit, amount, article,
                        packingQuantities);
            } else {
                amountInPriceUnit = UnitConversionToolkit.convertUnit(sourceUnit, destinationUnit, amount, article,
                        new Timestamp(getOrderDate().getTime()));
            }
            double orderPosValue = amountInPriceUnit * sp;
            PriceComplete p = new PriceComplete(spc, orderPosValue);
            if (p != null) {
                // The price view's node is created on first use and then reused on every later
                // call.
                Node<PriceComplete> p2 = estimatedCost.getNode();
                if (p2 == null) {
                    p2 = new EmbeddedDTONode<PriceComplete>();
                    estimatedCost.setNode(p2);
                }
                p2.setValue(p, 0L);
                p2.updateNode();
                estimatedCost.updateString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("rawtypes")
    public Double getAmount() {
        Node node = this.model.getNode()
                .getChildNamed(
                        new DtoField[] { PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.amount });
        if (node.getValue() instanceof Double) {
            return (Double) node.getValue();
        } else if (node.getValue() instanceof Integer) {
            return ((Integer) node.getValue()).doubleValue();
        } else if (node.getValue() instanceof Long) {
            return ((Long) node.getValue()).doubleValue();
        }
        return 0.0;
    }

    public UnitComplete getUnit() {
        return (UnitComplete) this.model.getNode().getChildNamed(
                new DtoField[] { PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit }).getValue();
    }

    public UnitComplete getPriceUnit() {
        return (UnitComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.priceUnit).getValue();
    }

    public CurrencyComplete getSupplierPriceCurrency() {
        return (CurrencyComplete) this.model.getNode().getChildNamed(
                new DtoField[] { PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.currency }).getValue();
    }

    public Double getSupplierPricePrice() {
        return (Double) this.model.getNode().getChildNamed(
                new DtoField[] { PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.price }).getValue();
    }

    /**
     * Order date and the dates below are read from the order header node owned by the editor of
     * artPanel, not from the position.
     */
    public Date getOrderDate() {
        return (Date) this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate).getValue();
    }

    public Node<Date> getDeliveryDateNode() {
        return this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryDate);
    }

    public Node<Date> getOrderDateNode() {
        return this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate);
    }

    public Node<TaxZoneComplete> getTaxZoneNode() {
        return this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.taxZone);
    }

    /**
     * Resolves the same taxZone child as getTaxZoneNode.
     */
    public Node<TaxZoneComplete> getUsedTaxZoneNode() {
        return this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.taxZone);
    }

    /**
     * Writes the status text and colour, and does so only when the warning label exists. A missing
     * contract is reported alone in the fatal colour; otherwise each failed check appends
     * "message, " and sets a colour. Because the fatal checks run last, fatal beats warning. For
     * example, an interval and a currency failure give "Min Order/Interval amount violation,
     * Currency mismatch with Supplier" in fatal colour, and no failures give "ok".
     */
    public void ensurePositionState() {
        if (this.warning != null) {
            Color okColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "combobox.popup.foreground.ok.color"));
            Color fatalColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "combobox.popup.foreground.fatal.color"));
            Color warningsColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "combobox.popup.foreground.warning.color"));

            BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            // The order header is reached as the grandparent of the position node, the parent
            // being the list of positions.
            Boolean useTaxZone = (Boolean) this.model.getNode().getParent().getParent()
                    .getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
            TaxZoneComplete taxZone = (TaxZoneComplete) this.model.getNode().getParent().getParent()
                    .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
            Color selectedColor = okColor;
            String text;
            if (!isContractStateValid(article)) {
                text = "No Contract found";
                selectedColor = fatalColor;
            } else {
                text = "";
                if (!isIntervalValid(article)) {
                    text += "Min Order/Interval amount violation, ";
                    selectedColor = warningsColor;
                }
                if (!isDeliveryTimeValid(article)) {
                    text += "Delivery Time violation, ";
                    selectedColor = warningsColor;
                }
                if (!isCheapestSupplier(article, useTaxZone, taxZone)) {
                    text += "Not cheapest Supplier, ";
                    selectedColor = warningsColor;
                }
                if (article.getState() == ArticleModificationStateE.DRAFT) {
                    text += "DRAFT Article, ";
                    selectedColor = warningsColor;
                }
                if (article.getState() == ArticleModificationStateE.DUMMY) {
                    text += "DUMMY Article, ";
                    selectedColor = warningsColor;
                }

                if (!isCurrencyValid()) {
                    text += "Currency mismatch with Supplier, ";
                    selectedColor = fatalColor;
                }
                if (!isTaxZoneCorrect(useTaxZone, taxZone)) {
                    text += "No Supplier Condition for Tax Zone " + (taxZone != null ? taxZone.getCode() : "none")
                            + " found, ";
                    selectedColor = fatalColor;
                }

                if (text.isEmpty()) {
                    text = "ok";
                } else {
                    // Removes the trailing ", " left by the last appended message.
                    text = text.substring(0, text.length() - 2);
                }
            }
            this.warning.setText(text);
            this.warning.setForeground(selectedColor);
        }
    }

    /**
     * With tax zones on, the condition's category tax zone must equal the order's, and both being
     * null also passes; with tax zones off the check passes. The position must already hold a
     * condition.
     */
    private boolean isTaxZoneCorrect(Boolean useTaxZone, TaxZoneComplete taxZone) {
        SupplierConditionComplete condition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        if (Boolean.TRUE.equals(useTaxZone)) {
            if (taxZone == null) {
                if (condition.getCategoryTaxZone() == null) {
                    return true;
                }
            } else {
                if (taxZone.equals(condition.getCategoryTaxZone())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Converts the ordered quantity into the condition's minimum-order unit, or its order unit
     * when that is unset, and requires an exact multiple of the minimum. For example, a minimum of
     * 6 with 12 ordered passes, while 10 leaves 4 and fails.
     */
    private boolean isIntervalValid(BasicArticleComplete article) {
        SupplierConditionComplete condition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        QuantityComplete orderedAmount = new QuantityComplete();
        orderedAmount.setQuantity(this.getAmount());
        orderedAmount.setUnit(this.getUnit());
        UnitComplete unit = condition.getMinOrderAmountUnit() != null ? condition.getMinOrderAmountUnit() : condition
                .getOrderUnit();
        double ca = UnitConversionToolkit.convertUnit(orderedAmount.getUnit(), unit, orderedAmount.getQuantity(), article,
                new Timestamp(getOrderDate().getTime()));
        if (ca % condition.getMinOrderAmount() != 0.0) {
            return false;
        }
        return true;
    }

    /**
     * Passes only when the supplier's payment currency equals the currency on the position's
     * supplier price.
     */
    public boolean isCurrencyValid() {
        Node<CurrencyComplete> currency = this.model
                .getNode()
                .getChildNamed(
                        new DtoField[] { PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.currency });
        if (this.injectedSupplier.getPaymentCurrency().equals(currency.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Requires the delivery date to lie at least the condition's delivery time, in days, after the
     * start of today's period. For example, with 3 days the allowed minimum is 259,200,000 ms, so
     * a date 2 days ahead (172,800,000 ms) fails.
     */
    private boolean isDeliveryTimeValid(BasicArticleComplete article) {
        SupplierConditionComplete condition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        Date deliveryDate = getDeliveryDateNode().getValue();
        Date toDay = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()))
                .getStartDate();
        long difInMillis = deliveryDate.getTime() - toDay.getTime();
        long aDay = 86400 * 1000L;
        long maxDif = condition.getDeliveryTime() * aDay;
        if (maxDif > difInMillis) {
            return false;
        }
        return true;
    }

    /**
     * Only articles marked as contracted need a contract entry on the position; all other articles
     * pass.
     */
    private boolean isContractStateValid(BasicArticleComplete article) {
        if (Boolean.TRUE.equals(article.getMarkedAsContracted())) {
            Node<ArticlePriceContractEntryLight> contractEntry = model.getNode().getChildNamed(
                    PurchaseOrderPositionComplete_.contractEntry);
            if (contractEntry == null) {
                return false;
            }
            if (contractEntry.getValue() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks ArticleToolkit for the cheapest condition for this quantity, tax-zone choice and order
     * date, and passes only when it comes from the same supplier as the position's current
     * condition. No cheapest condition counts as a failure.
     */
    private boolean isCheapestSupplier(BasicArticleComplete article, Boolean useTaxZone, TaxZoneComplete taxZone) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        SupplierConditionComplete sc = ArticleToolkit.getCheapestSupplier(
                article,
                this.model.getNode()
                        .getChildNamed(
                                new DtoField[] { PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit }),
                this.model.getNode()
                        .getChildNamed(
                                new DtoField[] { PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.amount }),
                useTaxZone, taxZone, settings, this, artPanel.getAccessor(), new Timestamp(getOrderDate().getTime()));
        SupplierConditionComplete currentCondition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        if (sc == null) {
            return false;
        }
        if (currentCondition.getSupplier().equals(sc.getSupplier())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the quantity combobox's value node and treats a non-zero Long, Double or Integer as an
     * amount; null or any other type counts as no amount.
     */
    public boolean hasAmount() {
        Object o = this.amount.getValueNode().getValue();
        if (o instanceof Long) {
            return (((Long) o).longValue() != 0L);
        } else if (o instanceof Double) {
            return (((Double) o).doubleValue() != 0);
        } else if (o instanceof Integer) {
            return ((Integer) o != 0);
        }
        return false;
    }

    /**
     * Returns the problems of this position as validation objects. Most checks add to the list and
     * continue, but a missing complete article or an unknown supplier ends the method early. The
     * delivery date passed in is also the date used to check supplier-condition validity further
     * down. A running load is reported as fatal, but the checks still run.
     */
    public List<ScreenValidationObject> validateRow(Date deliveryDate, Boolean useTaxZone, TaxZoneComplete taxZone) {
        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        if (isLoading) {
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Wait until all articles/data are loaded!"));
        }
        Timestamp validity = new Timestamp(deliveryDate.getTime());
        // The earliest possible delivery date for this article and supplier is compared with the
        // chosen date shifted by shiftDeliveryDate2MidNight; an earlier chosen date marks the
        // delivery-time label invalid and adds a warning.
        Date d = OrderToolkit.getMinDeliveryDate(
                (BasicArticleComplete) this.article.getNode().getValue(BasicArticleComplete.class), injectedSupplier, useTaxZone, taxZone,
                validity);
        Date d2 = OrderToolkit.shiftDeliveryDate2MidNight(deliveryDate);
        if (d2.getTime() < d.getTime()) {
            this.deliveryTime.setInvalid();
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                    "Delivery time for Article "
                            + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                                    (BasicArticleComplete) this.article.getNode().getValue(BasicArticleComplete.class),
                                    null, new Object[0]) +
                            " is bigger than selected delivery date."));
        }
        // If the article is not loaded as a complete DTO, a fatal message is added and the method
        // returns. The message names this position when a light article exists and speaks of
        // positions in general otherwise.
        BasicArticleComplete artC = (BasicArticleComplete) this.article.getNode().getValue(BasicArticleComplete.class);
        if (artC == null) {
            BasicArticleLight artL = (BasicArticleLight) this.article.getNode().getValue(BasicArticleLight.class);
            if (artL != null) {
                rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Article isn't loaded correctly, please recheck the Order Position"));
            } else {
                rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "One Article isn't loaded correctly, please recheck the Order Positions"));
            }
            return rets;
        }
        // The accepted-state warning applies only when isNoPro is false.
        if (!isNoPro) {
            if (artC.getState() != ArticleModificationStateE.ACCEPTED) {
                rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                        "Article is not accepted"));
            }
        }
        // From here on the position must hold a supplier condition.
        SupplierConditionComplete supplierCondition = (SupplierConditionComplete) this.model.getNode()
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        Boolean intervalMandatory = supplierCondition.getMinOrderAmountIsMandatory();
        double minOAmount = supplierCondition.getMinOrderAmount();
        // The long amount is converted into the minimum-order unit, keeping any fraction. A
        // result of 0 only marks the field invalid, with no message. Otherwise the amount must be
        // a multiple of the minimum, and this is fatal only when the interval is mandatory.
        if (minOAmount >= 0.0 && this.amount.getValueNode() != null) {
            long a = TransactionToolkit.getLongValue(this.amount.getValueNode());
            UnitComplete u = (UnitComplete) this.amount.getUnitNode().getValue();
            UnitComplete unit = supplierCondition.getMinOrderAmountUnit() != null ? supplierCondition.getMinOrderAmountUnit()
                    : supplierCondition.getOrderUnit();
            double dd = UnitConversionToolkit.convertUnit(u, unit, a, artC, new Timestamp(getOrderDate().getTime()));
            if (dd == 0L) {
                this.amount.setInvalid();
            } else {
                if (dd % minOAmount != 0.0d) {
                    this.amount.setInvalid();
                    ScreenValidationObject.ValidationStateE errorType = Boolean.TRUE.equals(intervalMandatory)
                            ? ScreenValidationObject.ValidationStateE.FATAL
                            : ScreenValidationObject.ValidationStateE.WARNING;
                    rets.add(new ScreenValidationObject(errorType,
                            "Quantity of Article "
                                    + ConverterRegistry.getConverter(BasicArticleConverter.class)
                                            .convert(
                                                    (BasicArticleComplete) this.article.getNode().getValue(
                                                            BasicArticleComplete.class), null, new Object[0])
                                    +
                                    " is not in the Order Interval given by Supplier."));
                }
            }
        }
        if (this.article.getNode().getValue(BasicArticleComplete.class) == null) {
            this.article.setInValid();
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Article must be defined"));
        }
        // A condition the user chose in the packing-table popup takes precedence over the one
        // stored on the node.
        SupplierConditionComplete usedSupplierCondition = null;
        if (supplierConditionIsSpecified) {
            usedSupplierCondition = specifiedSupplierCondition;
        } else {
            usedSupplierCondition = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        }
        int i;
        // The check below asks whether the selected unit converts to the article's main store
        // unit, using packing quantities when the condition asks for them and the article's
        // conversion at the order date otherwise.
        if (Boolean.TRUE.equals(usedSupplierCondition.getUsePackingQuantity())) {
            i = UnitConversionToolkit.isUnitContaining(amount.getSelectUnit(), artC.getMainStoreUnit(),
                    artC, usedSupplierCondition.getPackingQuantities());
        } else {
            i = UnitConversionToolkit.isUnitContaining(amount.getSelectUnit(), artC.getMainStoreUnit(),
                    artC, new Timestamp(getOrderDate().getTime()));
        }
        // 11: the selected unit cannot be converted to the article's main store unit
        switch (i) {
            case 11:
                rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Selected Unit (" + amount.getSelectUnit().getShortName()
                        + ") is not convertible within Article's Packaging Table (" + artC.getNumber() + " - "
                        + artC.getName() + "). Please delete current Article and readd it."));
                break;
            default:
                break;
        }
        // Same tax-zone rule as isTaxZoneCorrect, applied here to the condition actually in use.
        boolean taxZoneError = false;
        if (Boolean.TRUE.equals(useTaxZone)) {
            if (taxZone == null) {
                if(usedSupplierCondition.getCategoryTaxZone() != null) {
                    taxZoneError = true;
                }
            } else {
                if(!taxZone.equals(usedSupplierCondition.getCategoryTaxZone())) {
                    taxZoneError = true;
                }
            }
        }
        if (taxZoneError) {
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Article " + artC.getNumber() + " - " + artC.getName()
                    + ": No Supplier Condition for Tax Zone " + (taxZone != null ? taxZone.getCode() : "none")
                    + " found"));
        }
        boolean foundSupplier = false;
        // An article with no entry for injectedSupplier is fatal, and nothing further is checked.
        SupplierConditionBaseComplete base = artC.getSupplier(injectedSupplier);
        if (base == null) {
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Article " + artC.getNumber() + " - " + artC.getName()
            + " can't be ordered from Supplier " + injectedSupplier.getName() + " (Supplier not found)"));
            return rets;
        }
        SupplierConditionCategoryComplete selectedCategory = null;
        // Unlike updateSupplierCondition, a category is chosen only when tax zones are on; with
        // them off no category is selected and the conditions of every category are pooled.
        for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
            if (Boolean.TRUE.equals(useTaxZone)) {
                if (category.getTaxZone() == null) {
                    if (taxZone == null) {
                        selectedCategory = category;
                    }
                } else {
                    if (category.getTaxZone().equals(taxZone)) {
                        selectedCategory = category;
                    }
                }
            }
        }
        List<SupplierConditionComplete> conditions = new ArrayList<>();
        if (selectedCategory == null) {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                conditions.addAll(category.getConditions());
            }
        } else {
            conditions.addAll(selectedCategory.getConditions());
        }
        // The supplier counts as delivering when at least one pooled condition is valid at the
        // delivery date and can be ordered.
        for (SupplierConditionComplete condition : conditions) {
            if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
                    && condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                if (condition.getCanBeOrdered()) {
                    foundSupplier = true;
                }
            }
        }
        if (!foundSupplier) {
            rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Chosen Supplier (" + injectedSupplier.getName() + ") doesn't deliver " + artC.getNumber() + " - " + artC.getName() + ". Please delete current Article and readd it."
                    ));
        } else {
            if (!isNoPro) {
                // The bonded restriction uses the supplier of the node's condition. A NOT_BONDED
                // supplier rejects an article whose bonded flag is true, and ONLY_BONDED rejects
                // one whose flag is explicitly false, so a null flag passes both.
                if (Boolean.TRUE.equals(settings.getAllowPurchaseOrderSupplierBondedRestriction())) {
                    SupplierLight supplier = supplierCondition.getSupplier();
                    if (supplier.getBondedState() != null) {
                        switch (supplier.getBondedState()) {
                            case NOT_BONDED:
                                if (Boolean.TRUE.equals(artC.getBonded())) {
                                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                            "Article " + artC.getNumber() + " - " + artC.getName()
                                                    + " is bonded but Supplier " + injectedSupplier.getName()
                                                    + " can only deliver not bonded articles"));
                                }
                                break;
                            case ONLY_BONDED:
                                if (Boolean.FALSE.equals(artC.getBonded())) {
                                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                            "Article " + artC.getNumber() + " - " + artC.getName()
                                                    + " is not bonded but Supplier " + injectedSupplier.getName()
                                                    + " can only deliver bonded articles"));
                                }
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        }
        return rets;
    }

    /**
     * Returns the last estimated cost, or null before the first calculation has created a value.
     */
    public PriceComplete getPrice() {
        if (this.estimatedCost.getNode() != null && this.estimatedCost.getNode().getValue() != null) {
            return (PriceComplete) this.estimatedCost.getNode().getValue();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void setCalculationAlgorithm() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                BasicArticleComplete art = (BasicArticleComplete) TableRowImpl.this.article.getNode().getValue(BasicArticleComplete.class);
            }

            @Override
            public boolean isAlive() {
                if (TableRowImpl.this.estimatedCost != null) {
                    return !TableRowImpl.this.estimatedCost.isKilled();
                }
                return false;
            }
        };
        this.estimatedCost.setRunnable(run);
    }

    /**
     * Builds the eight-slot extra filter for the article search: slot 0 is the supplier, slot 1
     * the customer-owned flag, slot 7 the halal flag, and slot 6 is computed below. The other
     * slots are null, and the method runs again whenever one of those header flags changes.
     */
    public void injectSupplier(SupplierLight supplier) {
        if (supplier != null) {
            this.injectedSupplier = supplier;
        }
        Object[] o = new Object[] { this.injectedSupplier, readCustomerState(), null, null, null, null, null, readHalalState() };
        Boolean canMoveAny = false;
        // canMoveAny starts false and becomes null when the user has the move-any-article field
        // right in the purchase module.
        for (ModuleAccessRightComplete module : currentUser.getModules()) {
            if (module.getModule().getInvokingName().equals(PurchaseOrderAccess.MODULE_PURCHASE.getIdentifier())) {
                for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                    if (fieldAccessRight.getField().getName().equals(PurchaseOrderAccess.MOVE_ANY_ARTICLE.getName())) {
                        canMoveAny = null;
                    }
                }
            }
        }
        // Slot 6 is true only when isNoPro is false and the user lacks that right; otherwise it is
        // null.
        if (isNoPro) {
            o[6] = null;
        } else {
            if(canMoveAny == null) {
                o[6] = null;
            } else {
                o[6] = true;
            }
        }
        this.article.setAdditionalSearchField(o);
    }

    /**
     * Both header flags are left out of the filter, as null, when isNoPro is true.
     */
    private Boolean readCustomerState() {
        if (isNoPro) {
            return null;
        }
        return (Boolean) this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly)
                .getValue();
    }

    private Boolean readHalalState() {
        if (isNoPro) {
            return null;
        }
        return (Boolean) this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).getValue();
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly).removeNodeListener(this);
        this.artPanel.getEditor().getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).removeNodeListener(this);
        this.article.kill();
        this.editTargetStoreAndDepartment.kill();
        // The quantity nodes exist only after initComponentWithNodes has bound them, hence the
        // null checks.
        if (this.amount.getValueNode() != null) {
            this.amount.getValueNode().removeNodeListener(this);
        }
        if (this.amount.getUnitNode() != null) {
            this.amount.getUnitNode().removeNodeListener(this);
        }
        this.amount.kill();
        this.orderIntervall.kill();
        if (this.warning != null) {
            this.warning.kill();
        }
        this.deliveryTime.kill();
        this.estimatedCost.kill();
        this.infoButton.kill();
        this.comment.kill();
        this.label.kill();
        if (canChangeSupplierCondition()) {
            this.packingTable.kill();
        }
        model.getNode().getChildNamed(new String[] { "article" }).removeNodeListener(this);
        getOrderDateNode().removeNodeListener(this);
        getDeliveryDateNode().removeNodeListener(this);
        getUsedTaxZoneNode().removeNodeListener(this);
        getTaxZoneNode().removeNodeListener(this);
        this.article = null;
        this.editTargetStoreAndDepartment = null;
        this.amount = null;
        this.deliveryTime = null;
        this.estimatedCost = null;
        this.infoButton = null;
        this.comment = null;
        this.label = null;
        this.orderIntervall = null;
        this.warning = null;
        this.packingTable = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean b = isEnabled;
        if (isLoading) {
            b = false;
        }
        if (this.article != null) {
            this.article.setEnabled(b);
        }
        super.setEnabled(b);
        b &= isArticleSet();
        if (amount != null) {
            this.amount.setEnabled(b);
        }
        if (this.deliveryTime != null) {
            this.deliveryTime.setEnabled(b);
        }
        if (this.estimatedCost != null) {
            this.estimatedCost.setEnabled(b);
        }
        if (this.infoButton != null) {
            this.infoButton.setEnabled(b);
        }
        if (this.comment != null) {
            this.comment.setEnabled(b);
        }
        if (this.warning != null) {
            this.warning.setEnabled(b);
        }
        if (this.orderIntervall != null) {
            this.orderIntervall.setEnabled(b);
        }
        if (this.packingTable != null) {
            this.packingTable.setEnabled(b);
        }
        if (this.editTargetStoreAndDepartment != null) {
            this.editTargetStoreAndDepartment.setEnabled(b);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        focusList.addAll(this.article.getFocusComponents());
        if (article.getNode().getValue() != null) {
            focusList.addAll(this.amount.getFocusComponents());
            focusList.addAll(this.editTargetStoreAndDepartment.getFocusComponents());
        }
        if (canChangeSupplierCondition()) {
            focusList.addAll(this.packingTable.getFocusComponents());
        }
        focusList.addAll(this.comment.getFocusComponents());
        focusList.addAll(super.getFocusComponents());
        return focusList;
    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        newArticleSelected = true;
        updatePosition(source, true);
    }

    /**
     * Does nothing while the position has no article. Otherwise loadData is handed to
     * ThreadSafeLoader, and the article node it returns goes to remoteObjectLoaded through
     * getInvoker. The price must be updated before the estimated cost, because the estimate
     * multiplies the supplier price just fetched.
     */
    public void updatePosition(final Component source, final boolean updateDeliveryDate) {
        if (this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue() != null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    if (TableRowImpl.this.model.getNode() != null && TableRowImpl.this.model.getNode().getValue() != null) {
                        // Set before the article is fetched, so setEnabled and validateRow see the
                        // load in progress; remoteObjectLoaded clears it.
                        isLoading = true;
                        BasicArticleComplete artC = ArticleOrderDetailsPanel.loadArticleComplete(
                                TableRowImpl.this.model.getNode(), TableRowImpl.this);
                        if (newArticleSelected) {
                            newArticleSelected = false;
                            initComponentWithNodes(artC);
                        }
                        // A condition chosen by the user is kept; otherwise a fresh one is picked,
                        // and it may be null when none is valid, which
                        // updateInfoPopupAndSelectableUnits then ignores.
                        if(! supplierConditionIsSpecified) {
                            specifiedSupplierCondition = updateSupplierCondition(artC);
                        }
                        updateInfoPopupAndSelectableUnits(specifiedSupplierCondition);
                        updateSupplierPrice(artC);
                        updateEstimatedCosts(artC);
                        ensurePositionState();
                        artPanel.loadTotalCosts();
                    }
                    return TableRowImpl.this.model.getNode().getChildNamed(new String[] { "article" });
                }

                @Override
                public RemoteLoader getInvoker() {
                    return TableRowImpl.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    @SuppressWarnings({ "rawtypes" })
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        isLoading = false;
        if (node != null && article != null) {
            setEnabled(true);
            BasicArticleComplete artC = (BasicArticleComplete) this.article.getNode()
                    .getValue(BasicArticleComplete.class);
            if (artC == null) {
                InnerPopupFactory
                        .showErrorDialog("Loading Article Data failed, please re add current Position.", this);
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
                return;
            }
            boolean rebuildFocusCycle = false;
            CursorController.showCursor(this, false);
            this.artPanel.checkOrderableState();
            this.amount.getEnterField().requestFocusInWindowNow();
            invalidate();
            validate();
        }
    }

    /**
     * Prepares the position nodes for a newly chosen article. It creates a zero quantity in the
     * main store unit if none exists, fills a null amount with 0, and sets the unit to the main
     * store unit. It binds the quantity combobox, and resets supplier price and price unit so that
     * updateSupplierPrice finds them non-null.
     */
    public void initComponentWithNodes(BasicArticleComplete artC) {
        Node n = this.model.getNode().getChildNamed(new String[] { "quantity" });
        if (n.getValue() == null) {
            StoreQuantityComplete q = new StoreQuantityComplete(0L, artC.getMainStoreUnit());
            this.model.getNode().getChildNamed(new String[] { "quantity" })
                    .setValue(q, 0L);
            this.model.getNode().getChildNamed(new String[] { "quantity" })
                    .updateNode();
        }
        if (n.getChildNamed(new String[] { "amount" }).getValue() == null) {
            n.getChildNamed(new String[] { "amount" }).setValue(0, 0L);
        }
        n.getChildNamed(new String[] { "unit" }).setValue(artC.getMainStoreUnit(), 0L);
        boolean rebuildFocusCycle = false;
        this.amount.setNode(this.model.getNode().getChildNamed(new String[] { "quantity" }));
        Node a = this.model.getNode().getChildNamed(new String[] { "quantity-amount" });
        // Listeners are removed before being added, so selecting several articles in turn does not
        // register this row twice on the same node.
        if (a != null) {
            a.removeNodeListener(this);
            a.addNodeListener(this);
        }
        Node qn = this.model.getNode().getChildNamed(new String[] { "quantity-unit" });
        if (qn != null) {
            qn.removeNodeListener(this);
            qn.addNodeListener(this);
        }
        rebuildFocusCycle = true;
        Node<PriceComplete> supplierPrice = this.model.getNode().getChildNamed(new String[] { "supplierPrice" });
        // Starts at a price of 0.0 in the supplier's payment currency until the service returns a
        // real price.
        supplierPrice.setValue(new PriceComplete(injectedSupplier.getPaymentCurrency(), 0.0), 0L);
        PriceComplete p3 = null;
        // In isNoPro mode the department column shows the article's default requisition department
        // code, or is empty when there is none.
        if (isNoPro) {
            this.department.setText(artC.getDefaultRequisitionDeliverDepartment() != null ? artC
                    .getDefaultRequisitionDeliverDepartment().getCode() : "");
        }
        this.model.getNode().getChildNamed(new String[] { "priceUnit" })
                .setValue(artC.getMainStoreUnit(), 0L);
        this.deliveryTime.setNode(this.model.getNode().getChildNamed(new String[] { "supplierCondition" }));
        this.orderIntervall.setNode(this.model.getNode().getChildNamed(new String[] { "supplierCondition" }));
    }

    @Override
    public void requestFocusInWindowNow() {
        this.article.requestFocusInWindowNow();
    }

    /**
     * Places the controls in table columns from left to right: sequence, article with store
     * button, department when isNoPro, delivery time, order interval, quantity with info button,
     * estimated cost when not isNoPro, then status. Column widths are read in that order, so the
     * sequence must match the table's columns. Each control is centred vertically, so a 30 px row
     * with a 20 px control gets y = 5.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int currentX = 0;
            int i = 0;
            int w = model.getParentModel().getColumnWidth(i++);
            // After kill the label is null and layout stops.
            if (label == null) {
                return;
            }
            label.setLocation(getCellPadding(), (int) ((parent.getHeight() - label.getPreferredSize().getHeight()) / 2.0));
            label.setSize(label.getPreferredSize());
            currentX += w;
            w = model.getParentModel().getColumnWidth(i++);
            article.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2.0));
            // The article field takes its column width minus both cell paddings, the inner padding
            // and the store button's width, so the button fits to its right in the same column.
            article.setSize((int) (w - (2 * getCellPadding()) - (getInnerCellPadding() + editTargetStoreAndDepartment
                    .getPreferredSize().getWidth())), (int) article.getPreferredSize().getHeight());
            editTargetStoreAndDepartment.setLocation(article.getX() + article.getWidth() + getInnerCellPadding(),
                    (int) ((parent.getHeight() - editTargetStoreAndDepartment.getPreferredSize().getHeight()) / 2.0));
            editTargetStoreAndDepartment.setSize(editTargetStoreAndDepartment.getPreferredSize());
            currentX += w;
            w = model.getParentModel().getColumnWidth(i++);
            if (isNoPro) {
                department.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - department.getPreferredSize().getHeight()) / 2.0));
                department.setSize(w - (2 * getCellPadding()), (int) department.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(i++);
            }
            deliveryTime.setLocation(
                    currentX + getCellPadding(),
                    (int) ((parent.getHeight() - deliveryTime.getPreferredSize().getHeight()) / 2.0));
            deliveryTime.setSize(w - (2 * getCellPadding()), (int) deliveryTime.getPreferredSize().getHeight());
            currentX += w;
            w = model.getParentModel().getColumnWidth(i++);
            orderIntervall.setLocation(
                    currentX + getCellPadding(),
                    (int) ((parent.getHeight() - orderIntervall.getPreferredSize().getHeight()) / 2.0));
            orderIntervall.setSize(w - (2 * getCellPadding()), (int) orderIntervall.getPreferredSize().getHeight());
            currentX += w;
            w = model.getParentModel().getColumnWidth(i++);
            amount.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2.0));
            amount.setSize((int) amount.getPreferredSize().getWidth(), (int) amount.getPreferredSize().getHeight());
            infoButton.setLocation(amount.getX() + amount.getWidth() + getInnerCellPadding(),
                    (int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2.0));
            infoButton.setSize(infoButton.getPreferredSize());
            currentX += w;
            w = model.getParentModel().getColumnWidth(i++);
            if (!isNoPro) {
                estimatedCost.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - estimatedCost.getPreferredSize().getHeight()) / 2.0));
                estimatedCost.setSize(w - (2 * getCellPadding()), (int) estimatedCost.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(i++);
            }
            if (warning != null) {
                warning.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - warning.getPreferredSize().getHeight()) / 2.0));
                warning.setSize(w - (2 * getCellPadding()), (int) warning.getPreferredSize().getHeight());
                currentX += w;
            }
            // Everything after this x belongs to the controls area: packing table if present, then
            // comment, then sort buttons.
            setControlsX(currentX);
            int nx = currentX + getCellPadding();
            if (canChangeSupplierCondition()) {
                packingTable.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - packingTable.getPreferredSize().getHeight()) / 2.0));
                packingTable.setSize(packingTable.getPreferredSize());
                nx = packingTable.getX() + packingTable.getWidth() + getInnerCellPadding();
            }
            comment.setLocation(nx, (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2.0));
            comment.setSize(comment.getPreferredSize());
            currentX = comment.getX() + comment.getWidth();
            layoutSortButtons(currentX, parent.getHeight(), true);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the height matters here; the table decides the width.
            return new Dimension(0, getDefaultRowHeight());
        }

    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        if (source == this.comment) {
            InnerPopupFactory.showEnterMessagePopup("Enter Comment", this, this.comment, this.model.getNode()
                    .getChildNamed(new String[] { "comment" }), x, y);
        }
    }

    /**
     * An article counts as set only when the search field still exists, has a selected item, and a
     * supplier is present.
     */
    public boolean isArticleSet() {
        return this.article != null && this.article.isItemSelected() && this.injectedSupplier != null;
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
    public void valueChanged(Node<?> node) {
        if (node.getName().equals("amount")) {
            updatePosition(this, false); // update prices
        } else if (node.getName().equals("unit")) {
            updatePosition(this, false); // update prices
        } else if (node.getName().equals(PurchaseOrderPositionComplete_.article.getFieldName())) {
            Date date = (Date) this.model.getNode().getParent().getParent()
                    .getChildNamed(PurchaseOrderLight_.deliveryDate).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            try {
                this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
                        (BasicArticleComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                                .getValue(BasicArticleComplete.class),
                        validity, 138567, true, injectedSupplier));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (node.getName().equals("price")) {
            // price changes trigger no update
        } else if (node.getName().equals(PurchaseOrderLight_.orderDate.getFieldName())) {
            updatePosition(this, false);
        } else if (node.getName().equals(PurchaseOrderLight_.deliveryDate.getFieldName())) {
            updatePosition(this, false);
        } else if (node.getName().equals(PurchaseOrderComplete_.useTaxZone.getFieldName())) {
            updatePosition(this, false);
        } else if (node.getName().equals(PurchaseOrderComplete_.taxZone.getFieldName())) {
            updatePosition(this, false);
        } else if (node.getName().equals(PurchaseOrderComplete_.customerOwnedOnly.getFieldName())) {
            injectSupplier(injectedSupplier);
        } else if (node.getName().equals(PurchaseOrderComplete_.halalOrder.getFieldName())) {
            injectSupplier(injectedSupplier);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void updateInfoPopupAndSelectableUnits(SupplierConditionComplete supplierCondition) {
        if (supplierCondition != null) {
            Date date = getOrderDate();
            Timestamp validity = new Timestamp(date.getTime());
            BasicArticleComplete artC = (BasicArticleComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            if (Boolean.TRUE.equals(supplierCondition.getUsePackingQuantity())
                    && !supplierCondition.getPackingQuantities().isEmpty()) {
                infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(artC, validity,
                        138567, true, injectedSupplier, supplierCondition.getPackingQuantities()));
            } else {
                infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(artC, validity,
                        138567, true, injectedSupplier));
            }
            if (artC != null) {
                Node<SupplierConditionComplete> sc = model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.supplierCondition);
                List<UnitComplete> units;
                if (sc != null && sc.getValue() != null
                        && Boolean.TRUE.equals(sc.getChildNamed(SupplierConditionComplete_.usePackingQuantity).getValue())) {
                    units = UnitConversionToolkit.getPossibleUnits((List) sc.getChildNamed(
                            SupplierConditionComplete_.packingQuantities).getValue());
                } else {
                    units = StoreToolkit.getPossibleUnits(artC, supplierCondition, validity, TransactionType.PURCHASE, currentUser, null,
                            null, settings);
                }
                // Each allowed unit becomes a child of a fresh view node, which replaces the
                // quantity combobox's unit choices.
                Node<UnitComplete> un = new ViewNode("");
                for (UnitComplete u : units) {
                    un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0L);
                }
                amount.setPossibleUnits(un);
                this.deliveryTime.setNode(sc);
            }
        }
    }

    /**
     * The comment button shows as chosen only when the comment is non-null and non-empty.
     */
    private void ensureCommentState() {
        if (this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment).getValue() != null
                && !((String) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment).getValue()).isEmpty()) {
            this.comment.setChoosen(true);
        } else {
            this.comment.setChoosen(false);
        }
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        ensureCommentState();
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }
}
