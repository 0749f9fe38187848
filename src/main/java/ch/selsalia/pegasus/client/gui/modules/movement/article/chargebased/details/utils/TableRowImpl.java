/*
 * Shows one row of a table of charge-based stock movements, in one of two forms chosen at
 * construction: an editable add form, or a read-only form for a saved movement. In the add form,
 * choosing an article starts a chain of background loads. The article is reloaded, then the stores
 * holding it are loaded, then the batches at the chosen position. The state field records which
 * load is pending, and remoteObjectLoaded uses it to fill the next combo box, whose item events
 * start the next step. The validation methods receive maps shared by all rows, so quantities and
 * whole-charge moves are checked across the table. The inner Layout places each component by the
 * parent table's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.converter.ArticleChargeConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.GroupCBStockMovementModule;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.IStoreQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.utils.Tuple;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listens to its own widgets: the delete and move-all buttons, the article search field, the
 * store, position and batch combo boxes, and the target position box. It also listens to the
 * group's movement-date node and receives the results of its own background loads.
 */
public class TableRowImpl extends TableRowDefinition implements ButtonListener, SearchTextField2Listener,
RemoteLoader, ItemListener, InnerPopUpListener2, NodeListener, StorePositionSearchBoxListener {

    private static final long serialVersionUID = 1L;

    /**
     * Holds a SearchTextField2 in the add form and a TextLabel in the read-only form, so later
     * code checks its type with instanceof before using search-field methods.
     */
    private Component articleField;

    private InfoButton infoButton;

    private SystemSettingsComplete settings;

    /**
     * Bound to a detached DTOProxyNode rather than to the movement, so the chosen store is not
     * stored in the row. It only narrows the position list.
     */
    private ComboBox store;

    private ComboBox position;

    private ComboBox batch;

    /**
     * Created only when the system setting allows changing the expiry date during a charge move,
     * and null otherwise. Every later use checks the same setting first.
     */
    private DateChooser newExpiryDate;

    /**
     * Created with no node. itemStateChanged binds it to the quantity node of the selected batch,
     * and updateAvailable then overwrites that value with a converted quantity.
     */
    private QuantityRenderer available;

    /**
     * Holds an InputComboBox2 when the amount can be edited and a QuantityRenderer when it only
     * displays a value, so callers check or cast its type.
     */
    private Component amountField;

    /**
     * Null in the read-only form. When checked, the amount is copied from the available quantity
     * and the amount field is disabled.
     */
    private CheckBox selectAll;

    private StorePositionSearchBox target;

    private DeleteButton deleteButton;

    /**
     * The batch node matched in itemStateChanged for the selected charge and position; it may be
     * null. updateInfoPopup uses it to choose between the charge's creation date and the movement
     * date.
     */
    private Node<ArticleChargeBatchComplete> articleChargeBatch;

    private TextLabel storePositionFrom;

    private TextLabel storePositionTo;

    private RDTextField labelCount;

    /**
     * Identifies which background load is pending, so that remoteObjectLoaded, the single callback
     * for all loads, knows how to use the result.
     */
    private static enum LOADING_STATE {

        ARTICLE, STORES, BATCHES;

        @Override
        public String toString() {
            return this.name();
        }
    }

    /**
     * Set just before each load is started and read when its result arrives.
     */
    private LOADING_STATE state;

    /**
     * Fixed at construction: true builds the editable add form, false builds the read-only form.
     * Layout, validation and enabling all branch on it or on fields that only one form creates.
     */
    private final boolean isAdd;

    /**
     * Last value received by searchCustomerNoChanged and null until that call; it fills slot 2 of
     * the article search parameters.
     */
    private Boolean currentCustomerName;

    /**
     * Last customer received by customerChanged; it fills slot 1 of the article search parameters.
     */
    private CustomerReference currentCustomer;

    private UserComplete currentUser;

    /**
     * Supplies the data handler that reloads articles and the access right that is checked for
     * moves between any stores.
     */
    private final GroupCBStockMovementModule parentWidget;

    /**
     * Gives access to the group's movement-date node and rebuilds the focus cycle after enabling
     * changes.
     */
    private final RowEditor<?> editor;

    /**
     * Shared by every row and written from loader threads, so it is a synchronized map. The key is
     * the article, and the value maps each store position to its stock. searchStores fills it, and
     * nothing in this class removes entries.
     */
    public static Map<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>> storeCache =
            Collections.synchronizedMap(
                    new HashMap<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>>());

    public TableRowImpl(Table2RowModel m, GroupCBStockMovementModule parentWidget, RowEditor<?> editor,
            RDProvider provider, boolean isAdd) {
        super(m);
        this.isAdd = isAdd;
        this.parentWidget = parentWidget;
        this.editor = editor;
        // Reads the system settings once; several branches later check the same setting flags
        // again.
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.currentUser =
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        this.setLayout(new Layout());

        this.infoButton = new InfoButton(Words.Info);

        this.labelCount = new RDTextField(provider, TextFieldType.INT);
        this.labelCount.setOverrideName(StockMovementGroupComplete_.stockMovements);
        // Binds the label-count field to the movement's labelCountMovement child, using the
        // stock-movements name as its override name.
        this.labelCount
                .setNode(this.model.getNode().getChildNamed(ManualStockMovementComplete_.labelCountMovement));

        // Makes sure the row node has an "article" child: when it is missing, a new DTOProxyNode
        // with that name is added. The search field and every later lookup by "article" depend on
        // that child existing.
        Node article = null;
        if (m.getNode().hasChildNamed("article")) {
            article = m.getNode().getChildNamed("article");
        } else {
            article = new DTOProxyNode();
            article.setName("article");
            m.getNode().addChild(article, 0);
        }

        // Registers for changes to the group's movement date so that valueChanged can rebuild the
        // info popup, which shows the movement date when no batch is chosen. kill removes this
        // listener.
        editor.getModel().getNode().getChildNamed(StockMovementGroupLight_.movementDate).addNodeListener(this);
        if (isAdd) {
            this.articleField = SearchTextField2Factory.getBasicArticleCustomerSearchField(false, article);
            ((SearchTextField2) this.articleField).addSearchTextFieldListener(this);
            // Seven-slot parameter array for the article search. Only slot 6 is set here;
            // customerChanged, called further down, replaces the whole array.
            Object[] o = new Object[7];
            // Used as a three-state flag. It starts at false and is set to null when the user's
            // group charge-movement module has the move-any-article field right. Slot 6 then
            // becomes null, and otherwise it becomes true.
            Boolean canMoveAny = false;
            for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
                if (module.getModule().getInvokingName()
                        .equals(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB.getIdentifier())) {
                    for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                        if (fieldAccessRight.getField().getName()
                                .equals(GroupMovementCBAccess.MOVE_ANY_ARTICLE.getName())) {
                            canMoveAny = null;
                        }
                    }
                }
            }
            if (canMoveAny == null) {
                o[6] = null;
            } else {
                o[6] = true;
            }

            ((SearchTextField2) this.articleField).setAdditionalSearchField(o);

            // The store list starts empty; it is filled when the STORES load completes.
            this.store =
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class));
            this.position =
                    new ComboBox(this.model.getNode()
                            .getChildNamed(ManualStockMovementComplete_.originPosition), null, ConverterRegistry
                    .getConverter(StorePositionConverter.class));
            // Bound to the movement's "charge" child, so picking an entry in the batch list sets
            // the charge of the movement.
            this.batch =
                    new ComboBox(this.model.getNode().getChildNamed("charge"), null,
                            ConverterRegistry.getConverter(ArticleChargeConverter.class));
            this.store.addItemListener(this);
            this.position.addItemListener(this);
            this.batch.addItemListener(this);

            if (Boolean.TRUE.equals(this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                this.newExpiryDate =
                        new DateChooser(this.model.getNode().getChildNamed(ManualStockMovementComplete_.newExpiryDate));
            }
            this.available = new QuantityRenderer(null);
            this.amountField =
                    new InputComboBox2(this.model.getNode().getChildNamed("amount-amount"), this.model.getNode()
                            .getChildNamed("amount-unit"), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

            this.target = new StorePositionSearchBox();
            // The target box only offers positions valid for moving stock in. When the entry-type
            // setting is on and the user cannot write the move-from-to-any-store right, it is also
            // limited to stores with entry type IN.
            this.target.setFilter(TransactionType.MOVE_IN);
            if (Boolean.TRUE.equals(this.settings.getUseStoreEntryTypeRestrictionForManualTransactions())) {
                RDProvider p =
                        new RDProvider(
                                parentWidget.getCurrentAccessRight(parentWidget.getInvoker()), false);
                if (!p.isWritable(GroupMovementCBAccess.MOVE_FROM_TO_ANY_STORE)) {
                    this.target.setStoreFilter(StoreEntryTypeE.IN);
                }
            }
            this.target
                    .setNode(this.model.getNode().getChildNamed(ManualStockMovementComplete_.destinationPosition));
            this.target.addSearchListener(this);
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            this.selectAll = new CheckBox(this.model.getNode().getChildNamed(ManualStockMovementComplete_.moveAll));
            this.selectAll.addButtonListener(this);
            // When the row already has an article, such as a row rebuilt from existing data, the
            // same load chain starts as if the user had just picked it.
            if (article.getValue() != null) {
                this.newValueSelected((SearchTextField2) this.articleField, article);
            }

            // Called with null to fill the full search parameter array, with slots 1 to 4 and 6,
            // before the row is shown.
            this.customerChanged(null);
            // The order of add calls does not decide where components appear; Layout positions
            // each one by column.
            this.add(this.articleField);
            this.add(this.labelCount);
            this.add(this.store);
            this.add(this.position);
            this.add(this.batch);
            this.add(this.infoButton);
            this.add(this.amountField);
            this.add(this.selectAll);
            this.add(this.target);
            this.add(this.deleteButton);
            if (Boolean.TRUE.equals(this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                this.add(this.newExpiryDate);
            }
            this.add(this.available);
        } else {
            // Read-only form: the article, origin and destination are shown as text labels built
            // from the saved movement.
            this.articleField =
                    new TextLabel(m.getNode().getChildNamed("charge-basicArticle"), ConverterRegistry
                            .getConverter(BasicArticleConverter.class));

            this.storePositionFrom =
                    new TextLabel(m.getNode().getChildNamed(ManualStockMovementComplete_.originPosition),
                            ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

            this.storePositionTo =
                    new TextLabel(m.getNode().getChildNamed(ManualStockMovementComplete_.destinationPosition),
                            ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

            // With the "correction" right the amount stays editable. Otherwise the saved amount is
            // converted for display.
            if (provider.isWritable("correction")) {
                this.amountField =
                        new InputComboBox2(this.model.getNode().getChildNamed("amount-amount"), this.model.getNode()
                                .getChildNamed("amount-unit"), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            } else {
                StoreQuantityComplete amount =
                        (StoreQuantityComplete) m.getNode().getChildNamed(ManualStockMovementComplete_.amount)
                                .getValue();

                ArticleChargeComplete charge =
                        (ArticleChargeComplete) m.getNode().getChildNamed(ManualStockMovementComplete_.charge)
                                .getValue(ArticleChargeComplete.class);

                BasicArticleLight artC = charge.getBasicArticle();

                ManualStockMovementComplete movement = (ManualStockMovementComplete) m.getNode().getValue();

                StorePositionLight fromPosition = (StorePositionLight) this.storePositionFrom.getNode().getValue();
                StorePositionLight toPosition = (StorePositionLight) this.storePositionTo.getNode().getValue();

                // Both ternaries give the store or null, so the unit choice below can test each
                // side for null.
                StoreLight from = fromPosition.getStore() != null ? fromPosition.getStore() : null;
                StoreLight to = toPosition.getStore() != null ? toPosition.getStore() : null;

                UnitComplete targetUnit = null;

                // Uses the article's main-store unit when either store is a main store, and the
                // float-store unit otherwise. For example, a move from a main store to a non-main
                // store is shown in the main-store unit. The stored amount's fractional part is
                // cut off by longValue before conversion.
                if ((from != null && from.getMainStore()) || (to != null && to.getMainStore())) {
                    targetUnit = artC.getMainStoreUnit();
                } else {
                    targetUnit = artC.getFloatStoreUnit();
                }
                double value =
                        UnitConversionToolkit.convertUnit(amount.getUnit(), targetUnit, amount.getAmount().longValue(),
                                artC, charge.getPackingQuantities());

                QuantityComplete q = new QuantityComplete(value, targetUnit);
                this.amountField =
                        new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
            }

            // The read-only info button shows movement and charge text built from the saved
            // movement and its charge.
            this.infoButton
                    .installStringViewer(TransactionToolkit.getMovementChargeInfo((ManualStockMovementComplete) m
                            .getNode().getValue(), (ArticleChargeComplete) m.getNode().getChildNamed("charge")
                            .getValue(ArticleChargeComplete.class), 7293));

            this.add(this.articleField);
            this.add(this.labelCount);
            this.add(this.storePositionFrom);
            this.add(this.storePositionTo);
            this.add(this.amountField);
            this.add(this.infoButton);
        }
        // Every row starts disabled. setEnabled also checks whether an article is selected and
        // whether stock lists are filled, and it rebuilds the editor's focus cycle.
        this.setEnabled(false);
    }

    /**
     * Called when the movement date changes. The info popup is rebuilt because its date can come
     * from the movement date.
     */
    public void valueChanged(Node<?> node) {
        this.updateInfoPopup();
    }

    public void childAdded(Node<?> source, Node<?> child) {

    }

    public void childRemoved(Node<?> source, Node<?> child) {

    }

    public void childrenAdded(Node<?> source, Node<?>[] nodes) {

    }

    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Rebuilds the article search parameters. Slot 1 is the customer, slot 2 the customer-number
     * flag, slot 3 null, slot 4 InUseStateE.ALL and slot 6 the same move-any value as in the
     * constructor. Slots 0 and 5 stay null. Does nothing in the read-only form.
     */
    @Override
    public void customerChanged(CustomerReference nCustomer) {
        if (this.articleField instanceof SearchTextField2) {
            this.currentCustomer = nCustomer;
            Object[] o = new Object[7];
            o[1] = this.currentCustomer;
            o[2] = this.currentCustomerName;
            o[3] = null;
            o[4] = InUseStateE.ALL;
            Boolean canMoveAny = false;
            for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
                if (module.getModule().getInvokingName()
                        .equals(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB.getIdentifier())) {
                    for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                        if (fieldAccessRight.getField().getName()
                                .equals(GroupMovementCBAccess.MOVE_ANY_ARTICLE.getName())) {
                            canMoveAny = null;
                        }
                    }
                }
            }
            if (canMoveAny == null) {
                o[6] = null;
            } else {
                o[6] = true;
            }

            ((SearchTextField2) this.articleField).setAdditionalSearchField(o);
        }
    }

    /**
     * Called when a target store or position is picked. The allowed units depend on both origin
     * and destination stores, so they are computed again. The article is taken from the chosen
     * charge, or from the article node when no charge is set.
     */
    @Override
    public void selectionChanged(SearchComboBox store, SearchTextField2 position) {
        StorePositionLight storePosition = (StorePositionLight) position.getNode().getValue();
        if (storePosition != null) {

            ArticleChargeComplete charge =
                    (ArticleChargeComplete) this.model.getNode().getChildNamed(ManualStockMovementComplete_.charge)
                            .getValue(ArticleChargeComplete.class);

            BasicArticleLight ac = charge != null ? charge.getBasicArticle()
                    : (BasicArticleComplete) this.model.getNode().getChildNamed("article")
                            .getValue(BasicArticleComplete.class);
            StorePositionLight originPosition =
                    (StorePositionLight) this.model.getNode().getChildNamed(ManualStockMovementComplete_.originPosition)
                            .getValue();
            StorePositionLight destinationPosition =
                    (StorePositionLight) this.model.getNode()
                            .getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
            // A missing position on either side gives a null store, which getPossibleUnits
            // receives as is.
            StoreLight origin = originPosition != null ? originPosition.getStore() : null;
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            List<UnitComplete> list =
                    StoreToolkit.getPossibleUnits(ac, null, new Timestamp(System.currentTimeMillis()),
                            TransactionType.MOVEMENT, this.currentUser, origin, destination, this.settings);
            ((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
            // Only the add form picks a default unit and refreshes the available quantity; a
            // target in a main store changes which unit updateAvailable uses.
            if (this.isAdd) {
                UnitSelectionUtil.selectUnit(list, (InputComboBox2) this.amountField, ac);
                this.updateAvailable();
            }
        }
    }

    /**
     * Keeps the new flag and rebuilds the same parameter array as customerChanged, reusing the
     * last customer stored there.
     */
    @Override
    public void searchCustomerNoChanged(boolean searchCustomerNo) {
        if (this.articleField instanceof SearchTextField2) {
            this.currentCustomerName = searchCustomerNo;
            Object[] o = new Object[7];
            o[1] = this.currentCustomer;
            o[2] = this.currentCustomerName;
            o[3] = null;
            o[4] = InUseStateE.ALL;
            Boolean canMoveAny = false;
            for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
                if (module.getModule().getInvokingName()
                        .equals(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB.getIdentifier())) {
                    for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                        if (fieldAccessRight.getField().getName()
                                .equals(GroupMovementCBAccess.MOVE_ANY_ARTICLE.getName())) {
                            canMoveAny = null;
                        }
                    }
                }
            }
            if (canMoveAny == null) {
                o[6] = null;
            } else {
                o[6] = true;
            }

            ((SearchTextField2) this.articleField).setAdditionalSearchField(o);
        }
    }

    @Override
    public Object getObject4Column(int column) {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        if (this.articleField instanceof Focusable) {
            ((Focusable) this.articleField).requestFocusInWindowNow();
        }
    }

    /**
     * Computes each component's enabled state from the requested state and from whether an article
     * is selected. The read-only form counts as always selected.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean artSelected = true;
        if (this.articleField instanceof SearchTextField2) {
            artSelected = ((SearchTextField2) this.articleField).isItemSelected();
        }
        this.articleField.setEnabled(isEnabled);
        this.infoButton.setEnabled(isEnabled && artSelected);
        // The amount is locked while move-all is checked, because checkAmountForAll fills it from
        // the available quantity.
        this.amountField.setEnabled(isEnabled && artSelected && (this.selectAll != null ? !this.selectAll.isChecked()
                : true));
        if (this.store != null) {
            int storeCount = this.store.getItemCount();
            int positionCount = this.position.getItemCount();
            int batchCount = this.batch.getItemCount();
            // The add-form stock controls stay disabled unless all three lists have entries. For
            // example, with two stores but no positions loaded yet, the store, position, batch,
            // expiry, available and move-all controls are disabled. The delete button follows
            // isEnabled alone.
            boolean hasStock = storeCount > 0 && positionCount > 0 && batchCount > 0;

            this.store.setEnabled(isEnabled && artSelected && hasStock);
            this.position.setEnabled(isEnabled && artSelected && hasStock);
            this.batch.setEnabled(isEnabled && artSelected && hasStock);
            if (Boolean.TRUE.equals(this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                this.newExpiryDate.setEnabled(isEnabled && artSelected && hasStock);
            }
            this.available.setEnabled(isEnabled && artSelected && hasStock);
            if (this.selectAll != null) {
                this.selectAll.setEnabled(isEnabled && artSelected && hasStock);
            }
            this.deleteButton.setEnabled(isEnabled);
        }
        if (this.target != null) {
            this.target.setEnabled(isEnabled && artSelected);
        }
        if (this.storePositionFrom != null) {
            this.storePositionFrom.setEnabled(isEnabled && artSelected);
            this.storePositionTo.setEnabled(isEnabled && artSelected);
        }
        this.labelCount.setEnabled(isEnabled);
        // Rebuilding the focus cycle here keeps focus order consistent with the enabled states
        // just applied.
        this.editor.createFocusCycle();
    }

    @Override
    public void kill() {
        // Repeated calls return at once, since the fields below are nulled on the first call.
        if (this.isKilled()) {
            return;
        }

        super.kill();
        // Removing the date listener stops valueChanged from reaching a killed row whose fields
        // are null.
        this.editor.getModel().getNode().getChildNamed(StockMovementGroupLight_.movementDate).removeNodeListener(this);

        if (this.articleField instanceof Killable) {
            ((Killable) this.articleField).kill();
        }
        this.infoButton.kill();
        if (this.amountField instanceof Killable) {
            ((Killable) this.amountField).kill();
        }
        // A non-null store marks the add form, whose extra components are killed here.
        // newExpiryDate is guarded by the same setting that decided whether it was created.
        if (this.store != null) {
            this.store.kill();
            this.position.kill();
            this.batch.kill();
            if (Boolean.TRUE.equals(this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                this.newExpiryDate.kill();
            }
            this.available.kill();
            this.selectAll.kill();
            this.deleteButton.kill();
            this.target.kill();
        }
        if (this.storePositionFrom != null) {
            this.storePositionFrom.kill();
            this.storePositionTo.kill();
        }
        this.labelCount.kill();
        this.labelCount = null;
        this.articleField = null;
        this.infoButton = null;
        this.amountField = null;
        this.store = null;
        this.position = null;
        this.batch = null;
        this.newExpiryDate = null;
        this.available = null;
        this.selectAll = null;
        this.deleteButton = null;
        this.storePositionFrom = null;
        this.target = null;
        this.storePositionTo = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        if (this.articleField instanceof Focusable) {
            CheckedListAdder.addToList(a, (Focusable) this.articleField);
        }
        CheckedListAdder.addToList(a, this.store);
        CheckedListAdder.addToList(a, this.position);
        CheckedListAdder.addToList(a, this.batch);
        if (this.amountField instanceof Focusable) {
            CheckedListAdder.addToList(a, (Focusable) this.amountField);
        }
        CheckedListAdder.addToList(a, this.selectAll);
        CheckedListAdder.addToList(a, this.labelCount);
        CheckedListAdder.addToList(a, this.target);
        CheckedListAdder.addToList(a, this.deleteButton);

        return a;
    }

    /**
     * While move-all is checked, sets the movement amount to the available quantity at the
     * selected position. It expects a charge and a position to be selected, since both selected
     * items are used without a null check. When unchecked, the amount is left unchanged.
     */
    public void checkAmountForAll() {
        if (this.selectAll.isChecked()) {
            Node charge = (Node) this.batch.getSelectedItem();
            Node<StorePositionLight> storePosition = (Node<StorePositionLight>) this.position.getSelectedItem();
            Node<ArticleChargeBatchComplete> selectedBatch = null;
            @SuppressWarnings("unchecked")
            Iterator<Node<?>> it =
                    (Iterator<Node<?>>) charge.getChildNamed(ArticleChargeComplete_.batches).getFailSafeChildIterator();
            // Scans the charge's batches for the one at the selected position; when more than one
            // matches, the last one wins.
            while (it.hasNext()) {
                Node<ArticleChargeBatchComplete> b = (Node<ArticleChargeBatchComplete>) it.next();
                if (b.getChildNamed(ArticleChargeBatchComplete_.position).getValue()
                        .equals(storePosition.getValue())) {
                    selectedBatch = b;
                }
            }

            if (selectedBatch != null) {
                StoreQuantityComplete q = null;
                if (this.available != null && this.available.getNode() != null) {
                    if (this.available.getNode().getValue() instanceof StoreQuantityComplete) {
                        q = (StoreQuantityComplete) this.available.getNode().getValue();
                    } else {
                        SearchTextField2 a = (SearchTextField2) this.articleField;
                        BasicArticleComplete artC =
                                (BasicArticleComplete) a.getNode().getValue(BasicArticleComplete.class);

                        Date date = (Date) this.editor.getModel().getNode()
                                .getChildNamed(StockMovementGroupLight_.movementDate).getValue();
                        Timestamp validity = new Timestamp(date.getTime());
                        QuantityComplete qq = (QuantityComplete) this.available.getNode().getValue();
                        List<? extends IPackagingQuantity> articleConversion =
                                UnitCalculator.getArticlePackagingQuantities(artC, validity);
                        q = (StoreQuantityComplete) UnitCalculator.convert(artC, articleConversion, qq);
                    }
                }

                this.getModel().getNode().getChildNamed(ManualStockMovementComplete_.amount).setValue(q, 0);
            }
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Delete removes the row's node from its parent, passing the current time in milliseconds.
        if (source == this.deleteButton) {
            this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
        } else if (source == this.selectAll) {
            this.checkAmountForAll();
            // Applying the current enabled state again unlocks or locks the amount field to match
            // the new move-all state.
            this.setEnabled(this.isEnabled());
        }
        this.editor.createFocusCycle();
    }

    /**
     * Checks only that the add form has a target. The row is invalid when neither a target store
     * nor a target position is set, and the target box is marked. The read-only form always
     * passes.
     */
    public boolean validateCheckinPositions(
            Map<Tuple<Object, StorePositionLight>, Store_QuantityAdaptor> currents
            ) {
        boolean isValid = true;
        List<StorePositionLight> usedPositions = new ArrayList<StorePositionLight>();
        if (this.isAdd) {
            if (isValid) {
                if (this.target.getStoreNode().getValue() == null
                        && this.target.getPositionNode().getValue() == null) {
                    this.target.setInValid();
                    isValid = false;
                }

            }
        }
        return isValid;
    }

    /**
     * Validates an add-form row against maps shared with the other rows. completeChargeMovements
     * records each (charge, position) moved with move-all, and currents holds the maximum and
     * running quantity for each (charge, position) pair. Rows must therefore be checked one after
     * another with the same maps. The read-only form always passes.
     */
    public boolean validateLine(
            Map<Tuple<Object, StorePositionLight>, Store_QuantityAdaptor> currents,
            Map<ArticleChargeLight, Set<StorePositionLight>> completeChargeMovements
            ) {
        boolean isValid = true;
        if (this.isAdd) {
            SearchTextField2 a = (SearchTextField2) this.articleField;
            BasicArticleComplete artC = (BasicArticleComplete) a.getNode().getValue(BasicArticleComplete.class);
            // A missing article stops all further checks, since the store, batch and amount checks
            // need it.
            if ((a.getNode() != null && a.getNode().getValue() != null)) {
                a.setValid();
            } else {
                a.setInValid();
                isValid = false;
            }

            // validate store, position, batch and amount
            if (isValid) {
                Store_QuantityAdaptor currentUsed = null;
                if (this.store.getNode().getValue() != null) {
                    StoreLight s = (StoreLight) this.store.getNode().getValue();
                    // A store with an inventory in progress cannot be moved from.
                    if (s.getInventoryInProgress() != null) {
                        isValid = false;
                        this.store.setInvalid();
                    } else {
                        this.store.setValid();
                    }
                } else {
                    isValid = false;
                    this.store.setInvalid();
                }
                if (this.position.getNode().getValue() != null) {
                    this.position.setValid();
                } else {
                    isValid = false;
                    this.position.setInvalid();
                }

                // The available value is read once and used both to seed the shared maximum and to
                // check the amount.
                Object aQuantity = this.available.getNode() != null ? this.available.getNode().getValue() : null;

                if (this.batch.getSelectedItem() != null && ((Node) this.batch.getSelectedItem()).getValue() != null) {
                    this.batch.setValid();
                    // Only one move-all row may use a given charge and position. The first row
                    // records the pair, so a second such row is marked invalid on both the
                    // move-all box and the batch list.
                    if (this.selectAll.isChecked()) {
                        ArticleChargeLight selectedBatch =
                                (ArticleChargeLight) ((Node) this.batch.getSelectedItem()).getValue();

                        StorePositionLight selectedPosition =
                                (StorePositionLight) this.position.getNode().getValue();
                        Set<StorePositionLight> positionLight = completeChargeMovements.get(selectedBatch);
                        if (positionLight == null) {
                            positionLight = new HashSet<StorePositionLight>();
                            completeChargeMovements.put(selectedBatch, positionLight);
                        }
                        if (positionLight.contains(selectedPosition)) {
                            this.selectAll.setInvalid();
                            this.batch.setInvalid();
                            isValid = false;
                        } else {
                            this.selectAll.setValid();
                            this.batch.setValid();
                        }
                        positionLight.add(selectedPosition);
                    }

                    ArticleChargeLight selectedBatch = (ArticleChargeLight) ((Node) this.batch.getSelectedItem()).getValue();
                    StorePositionLight selectedPosition = (StorePositionLight) this.position.getNode().getValue();

                    currentUsed = currents.get(new Tuple<Object, StorePositionLight>(selectedBatch,
                            selectedPosition));
                    // The first row that uses a pair creates its shared entry, with the maximum
                    // taken from the available quantity. A StoreQuantityComplete amount is cut to
                    // a whole number first.
                    if (currentUsed == null && this.available != null && this.available.getNode() != null) {
                        Store_QuantityAdaptor s = new Store_QuantityAdaptor();

                        if (aQuantity instanceof QuantityComplete) {
                            QuantityComplete q = (QuantityComplete) aQuantity;
                            s.setMaxQuantity(new QuantityComplete(q.getQuantity(), q.getUnit()));
                        } else if (aQuantity instanceof StoreQuantityComplete) {
                            StoreQuantityComplete q = (StoreQuantityComplete) aQuantity;
                            s.setMaxQuantity(new QuantityComplete(Double.valueOf(q.getAmount().longValue()),
                                    q.getUnit()));
                        }

                        currentUsed = s;
                        currents.put(new Tuple<Object, StorePositionLight>(selectedBatch, selectedPosition),
                                currentUsed);
                    }
                } else {
                    isValid = false;
                    this.batch.setInvalid();
                }

                // Without a shared entry, because no batch is chosen or the available field has no
                // node, the row cannot be checked across rows and is invalid.
                if (currentUsed == null) {
                    isValid = false;
                }

                InputComboBox2 b = (InputComboBox2) this.amountField;
                // The movement date fixes which packaging quantities apply in the conversions, so
                // it must be set.
                Date date = (Date) this.editor.getModel().getNode()
                        .getChildNamed(StockMovementGroupLight_.movementDate).getValue();
                Timestamp validity = new Timestamp(date.getTime());
                double a1 = 0, a2 = 0;

                StoreQuantityComplete q = null;
                if (this.available != null && this.available.getNode() != null) {
                    if (aQuantity instanceof StoreQuantityComplete) {
                        q = (StoreQuantityComplete) aQuantity;
                    } else if (aQuantity instanceof QuantityComplete) {
                        QuantityComplete qq = (QuantityComplete) aQuantity;
                        List<? extends IPackagingQuantity> articleConversion =
                                UnitCalculator.getArticlePackagingQuantities(artC, validity);
                        IStoreQuantity converted = UnitCalculator.convert(artC, articleConversion, qq);
                        if (converted instanceof StoreQuantityComplete) {
                            q = (StoreQuantityComplete) converted;
                            a1 = q.getAmount().longValue();
                        } else if ((Object) converted instanceof QuantityComplete) {
                            a1 = ((QuantityComplete) (Object) converted).getAmount();
                        }
                    }
                }

                // Falls back to zero in the float-store unit so the conversion below still has a
                // target unit.
                if (q == null) {
                    q =
                            new StoreQuantityComplete(0L, artC != null ? artC.getFloatStoreUnit() : null);
                }

                Long d = TransactionToolkit.getLongValue(b.getValueNode());
                // a2 is the entered amount converted into q's unit. The amount is marked invalid
                // unless a1 is at least a2; a NaN in either value also fails, because any
                // comparison with NaN is false.
                a2 = UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(), q.getUnit(),
                        d.longValue(), artC, validity);

                if (!(a1 >= a2)) {
                    isValid = false;
                    b.setInvalid();
                } else {
                    b.setValid();
                }
                // Cross-row check: this row's amount plus the quantity already recorded for the
                // pair must not exceed the maximum. Every row adds its amount to the recorded
                // quantity, so later rows are checked against the sum of all earlier rows.
                if (currentUsed != null) {
                    a1 = currentUsed.getMaxQuantity().getQuantity();
                    a2 =
                            UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(),
                                    currentUsed.getMaxQuantity().getUnit(), d.longValue(), artC, validity);

                    if (currentUsed.getCurrentQuantity() != null) {
                        double a3 =
                                UnitConversionToolkit.convertUnit(currentUsed.getCurrentQuantity().getUnit(),
                                        currentUsed.getMaxQuantity().getUnit(), currentUsed.getCurrentQuantity()
                                                .getAmount().longValue(), artC, validity);
                        if (a2 + a3 > a1) {
                            b.setInvalid();
                            if (this.available != null) {
                                this.available.setInvalid();
                            }
                            isValid = false;
                        } else {
                            if (this.available != null) {
                                this.available.setValid();
                            }
                            b.setValid();
                        }
                        // Adds this row's amount, converted into the running unit and rounded, to
                        // the running total for later rows. For example, with a maximum of 10
                        // pieces, a first row of 6 leaves 6 recorded, and a second row of 5 gives
                        // 6 + 5 = 11, above 10, so it is invalid.
                        currentUsed.setCurrentQuantity(new StoreQuantityComplete(
                                Long.valueOf(currentUsed.getCurrentQuantity().getAmount().longValue()
                                        + Math.round(UnitConversionToolkit.convertUnit(
                                                (UnitComplete) b.getUnitNode().getValue(),
                                                currentUsed.getCurrentQuantity().getUnit(), d.longValue(), artC,
                                                validity))),
                                currentUsed.getCurrentQuantity().getUnit()));
                    } else {
                        // For the first row checked against the pair, the running total starts at
                        // the entered amount in its own unit.
                        currentUsed.setCurrentQuantity(new StoreQuantityComplete(d,
                                (UnitComplete) b.getUnitNode().getValue()));
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Places components across the parent table's columns. Column 0 holds the article with the
     * info button to its right. In the add form, without the expiry column, the columns are store
     * 1, position 2, batch 3, available 4, amount 5, move-all 6, target 7 and label count 8, and
     * each column from available onward shifts by one when expiry is shown. In the read-only form
     * they are origin 1, amount 2, destination 3 and label count 4.
     */
    private class Layout extends DefaultLayout {

        /*
         *
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int currentX = 0;
            int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
            // Each component is centred vertically: the top is half of the parent height minus its
            // preferred height.
            TableRowImpl.this.articleField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.articleField.getPreferredSize().getHeight()) / 2d));
            // The article field fills column 0 minus two cell paddings, the inner padding and the
            // info button's width, which leaves room for the button beside it.
            TableRowImpl.this.articleField.setSize(
                    (int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding()
                            + TableRowImpl.this.infoButton.getPreferredSize().getWidth())), (int) TableRowImpl.this
                    .articleField.getPreferredSize().getHeight());
            TableRowImpl.this.infoButton.setLocation(TableRowImpl.this.articleField.getX()
                    + TableRowImpl.this.articleField.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
            currentX += w;

            w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
            int index = 2;
            if (TableRowImpl.this.isAdd) {
                TableRowImpl.this.store.setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.store.getPreferredSize().getHeight());
                currentX += w;
                // index advances once for each column used, so the optional expiry column moves
                // every later column along by one.
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.position.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.position.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.position.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.position.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.batch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.batch.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.batch.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.batch.getPreferredSize().getHeight());
                if (Boolean.TRUE.equals(TableRowImpl.this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                    TableRowImpl.this.newExpiryDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.newExpiryDate.getPreferredSize()
                                    .getHeight()) / 2d));
                    TableRowImpl.this.newExpiryDate.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) TableRowImpl.this.newExpiryDate.getPreferredSize()
                            .getHeight());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.available.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.available.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.available.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.available.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

            } else {
                TableRowImpl.this.storePositionFrom.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.storePositionFrom.getPreferredSize()
                                .getHeight()) / 2d));
                TableRowImpl.this.storePositionFrom.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.storePositionFrom
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
            }
            TableRowImpl.this.amountField.setLocation(
                    currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize().getHeight()) / 2d));
            // The amount field keeps its preferred width instead of filling its column.
            TableRowImpl.this.amountField.setSize((int) TableRowImpl.this.amountField.getPreferredSize().getWidth(),
                    (int) TableRowImpl.this.amountField.getPreferredSize().getHeight());
            currentX += w;

            if (TableRowImpl.this.isAdd) {
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.selectAll.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.selectAll.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.selectAll.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.selectAll.getPreferredSize()
                        .getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.target.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.target.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.target.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.target.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
            } else {
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.storePositionTo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.storePositionTo.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.storePositionTo.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.storePositionTo.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
            }

            TableRowImpl.this.labelCount.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.labelCount.getPreferredSize().getHeight()) / 2d));
            TableRowImpl.this.labelCount.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                    (int) TableRowImpl.this.labelCount.getPreferredSize().getHeight());
            currentX += w;
            w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
            // Passes the x position after the label-count column to the superclass; the delete
            // button, present only in the add form, is placed at the same x.
            TableRowImpl.this.setControlsX(currentX);
            if (TableRowImpl.this.deleteButton != null) {
                TableRowImpl.this.deleteButton
                .setLocation(
                        currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
            }
        }

        /*
         *
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the height counts here; the row width comes from the table.
            return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
        }
    }

    /**
     * Marks the pending load as ARTICLE and shows the busy cursor. The data handler reloads the
     * article into the node and, with this row as the loader, reports back through
     * remoteObjectLoaded.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        this.state = LOADING_STATE.ARTICLE;
        CursorController.showCursor(this, true);
        this.parentWidget.getDataHandler().reloadArticle((Node<BasicArticleReference>) n, this);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only selection events act, so a change that also reports the old item as deselected is
        // handled once.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        if (e.getSource() == this.store) {
            // Picking a store rebuilds the position list from the cached stock for the article,
            // keeping only positions of that store.
            if (this.store.getItemCount() > 0) {
                BasicArticleComplete artC =
                        (BasicArticleComplete) this.model.getNode().getChildNamed("article")
                                .getValue(BasicArticleComplete.class);
                StoreLight storeNode = (StoreLight) ((Node) this.store.getSelectedItem()).getValue();
                Node poses = this.createStorePositionList(storeCache.get(artC), storeNode);
                this.position.refreshPossibleValues(poses);
            }
        } else if (e.getSource() == this.position) {
            if (this.position.getItemCount() > 0) {
                // Picking a position loads that position's batches in the background.
                this.loadBatches();
            }
        } else if (e.getSource() == this.batch) {
            if (this.batch.getItemCount() > 0) {
                // Picking a charge finds its batch at the selected position. It then refreshes the
                // expiry date and binds and refreshes the available quantity. articleChargeBatch
                // is set even when no batch matches, which keeps the info popup on the movement
                // date.
                Node charge = (Node) this.batch.getSelectedItem();
                Node<StorePositionLight> storePosition = (Node<StorePositionLight>) this.position.getSelectedItem();
                Node selectedBatch = null;
                @SuppressWarnings("unchecked")
                Iterator<Node> it = charge.getChildNamed("batches").getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node b = it.next();
                    if (b.getChildNamed("position").getValue().equals(storePosition.getValue())) {
                        selectedBatch = b;
                    }
                }

                if (selectedBatch != null) {
                    this.updateExpiryDate();
                    this.available.setNode(selectedBatch.getChildNamed("quantity"));
                    this.updateAvailable();
                }

                this.articleChargeBatch = selectedBatch;
                this.updateInfoPopup();

            }
        }
        // Enabling the row after any selection lets the stock controls come on once all three
        // lists are filled.
        this.setEnabled(true);
    }

    /**
     * Copies the selected charge's expiry date, as a new Date, into the new-expiry field as a
     * default the user can change. It does nothing unless the expiry setting is on.
     */
    private void updateExpiryDate() {
        if (this.batch.getItemCount() > 0) {
            Node charge = (Node) this.batch.getSelectedItem();
            Node<StorePositionLight> storePosition = (Node<StorePositionLight>) this.position.getSelectedItem();
            Node selectedBatch = null;
            @SuppressWarnings("unchecked")
            Iterator<Node> it = charge.getChildNamed("batches").getFailSafeChildIterator();
            while (it.hasNext()) {
                Node b = it.next();
                if (b.getChildNamed("position").getValue().equals(storePosition.getValue())) {
                    selectedBatch = b;
                }
            }

            if (selectedBatch != null) {
                ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) selectedBatch.getValue();
                ArticleChargeComplete articleCharge = batch.getCharge();
                Date expiryDate = articleCharge.getExpiryDate();

                if (Boolean.TRUE.equals(this.settings.getAllowExpiryDateChangeWhileMoveCharge())) {
                    this.newExpiryDate.getNode().setValue(new Date(expiryDate.getTime()), 0);
                }
            }
        }
    }

    /**
     * Shows the selected batch's quantity in the unit used for this movement, converted with the
     * charge's packing quantities. The main-store unit is used when the origin or destination
     * store is a main store, and the float-store unit otherwise.
     */
    private void updateAvailable() {
        QuantityComplete q = null;

        // Casts the article field to a search field, so this is only reached in the add form.
        BasicArticleComplete article =
                (BasicArticleComplete) ((SearchTextField2) this.articleField).getNode().getValue(
                        BasicArticleComplete.class);

        StorePositionLight originPosition =
                (StorePositionLight) this.model.getNode().getChildNamed(ManualStockMovementComplete_.originPosition)
                .getValue();
        StorePositionLight destinationPosition =
                (StorePositionLight) this.model.getNode()
                .getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
        StoreLight origin = originPosition != null ? originPosition.getStore() : null;
        StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
        UnitComplete targetUnit = null;

        if ((origin != null && origin.getMainStore()) || (destination != null && destination.getMainStore())) {
            targetUnit = article.getMainStoreUnit();
        } else {
            targetUnit = article.getFloatStoreUnit();
        }

        if (this.batch.getItemCount() > 0) {
            Node charge = (Node) this.batch.getSelectedItem();
            Node<StorePositionLight> storePosition = (Node<StorePositionLight>) this.position.getSelectedItem();
            Node selectedBatch = null;
            @SuppressWarnings("unchecked")
            Iterator<Node> it = charge.getChildNamed("batches").getFailSafeChildIterator();
            while (it.hasNext()) {
                Node b = it.next();
                if (b.getChildNamed("position").getValue().equals(storePosition.getValue())) {
                    selectedBatch = b;
                }
            }

            if (selectedBatch != null) {
                ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) selectedBatch.getValue();
                StoreQuantityComplete quantity = batch.getQuantity();
                double a =
                        UnitConversionToolkit.convertUnit(quantity.getUnit(), targetUnit,
                                quantity.getAmount().longValue(), article,
                                batch.getCharge().getPackingQuantities());
                QuantityComplete converted =
                        new QuantityComplete(a, targetUnit);
                // Writes into the node that itemStateChanged bound to the batch quantity,
                // replacing that value with the converted quantity.
                this.available.getNode().setValue(converted, 0);
            }
        }
    }

    /**
     * Marks the pending load as BATCHES and fetches on a loader thread the batches of the article
     * at the selected position. The position is read from the combo box when the loader runs.
     */
    private void loadBatches() {
        CursorController.showCursor(this, true);
        this.state = LOADING_STATE.BATCHES;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SearchTextField2 a = (SearchTextField2) TableRowImpl.this.articleField;
                List<ArticleChargeBatchComplete> batches =
                        ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .getBatches((BasicArticleLight) a.getNode()
                                .getValue(BasicArticleComplete.class),
                                (StorePositionLight) ((Node) TableRowImpl.this.position.getSelectedItem())
                                .getValue()).getList();
                for (ArticleChargeBatchComplete batch : batches) {
                    // Batches that carry only a charge id get their full charge fetched one by
                    // one, so each charge node has the data the later lookups read.
                    if (batch.getCharge() == null && batch.getChargeId() != null) {
                        ArticleChargeComplete charge =
                                ServiceManagerRegistry
                                .getService(StoreServiceManager.class)
                                .getCharge(new ArticleChargeReference(batch.getChargeId())).getValue();
                        batch.setCharge(charge);
                    }
                }
                // The result lists the charge of each batch rather than the batch. Lookups by
                // position later read the charge's batches child to find the matching batch.
                Node n = INodeCreator.getDefaultImpl().createNodes(batches, false);
                ViewNode nn = new ViewNode("Charges");
                Iterator<Node> it = n.getChilds();
                while (it.hasNext()) {
                    Node<ArticleChargeBatchComplete> nnn = it.next();
                    Node q = nnn.getChildNamed("charge");
                    nn.addChild(q, 0);
                }
                return nn;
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

    /**
     * Single callback for article, store and batch loads. A server error is shown as a dialog and
     * the state is left unchanged. The movement date is read before the switch, so it must be set.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        CursorController.showCursor(this, false);
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
            return;
        }
        Date date = (Date) this.editor.getModel().getNode().getChildNamed(StockMovementGroupLight_.movementDate)
                .getValue();
        Timestamp validity = new Timestamp(date.getTime());
        switch (this.state) {
            case ARTICLE:
                this.updateInfoPopup();
                BasicArticleComplete artC =
                        (BasicArticleComplete) this.model.getNode().getChildNamed("article")
                        .getValue(BasicArticleComplete.class);
                // Stops when the reload produced no article; the stores are then not searched.
                if (artC == null) {
                    return;
                }
                // Sets default amounts only where none exist: zero in the float-store unit, so
                // that an amount saved on a rebuilt row is kept.
                if (this.model.getNode().getChildNamed(StockTransactionComplete_.amount).getValue() == null) {
                    this.model
                    .getNode()
                    .getChildNamed(StockTransactionComplete_.amount)
                    .setValue(new StoreQuantityComplete(0l, artC.getFloatStoreUnit()), 0);
                }
                if (this.model.getNode().getChildNamed("amount-amount").getValue() == null) {

                    this.model.getNode().getChildNamed("amount-amount").setValue(0d, 0);
                }
                if (this.model.getNode().getChildNamed("amount-unit").getValue() == null) {
                    this.model.getNode().getChildNamed("amount-unit").setValue(artC.getFloatStoreUnit(), 0);
                }
                if (this.amountField instanceof InputComboBox2) {
                    StorePositionLight originPosition =
                            (StorePositionLight) this.model.getNode()
                            .getChildNamed(ManualStockMovementComplete_.originPosition).getValue();
                    StorePositionLight destinationPosition =
                            (StorePositionLight) this.model.getNode()
                            .getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
                    StoreLight origin = originPosition != null ? originPosition.getStore() : null;
                    StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
                    List<UnitComplete> list =
                            StoreToolkit.getPossibleUnits(artC, null, new Timestamp(System.currentTimeMillis()),
                                    TransactionType.MOVEMENT, this.currentUser, origin, destination,
                                    this.settings);
                    ((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased
                            .getUnitList(list));
                    if (this.isAdd) {
                        UnitSelectionUtil.selectUnit(list, (InputComboBox2) this.amountField, artC);
                    }
                }
                // Binds the amount field to the movement's amount node, now that the node holds a
                // value.
                if (this.amountField instanceof Nodable) {
                    ((Nodable) this.amountField).setNode(this.model.getNode().getChildNamed(
                            StockTransactionComplete_.amount));
                }
                // Continues the chain by loading the stores that hold the article.
                this.searchStores();
                break;
            case STORES:
                // Reads the stock from the shared cache rather than from the node argument. It
                // keeps only entries allowed for moving out for this user and builds the store
                // list, which stays empty when the filter returns null.
                artC =
                        (BasicArticleComplete) this.model.getNode().getChildNamed("article")
                        .getValue(BasicArticleComplete.class);
                Node storeN = null;
                Map<StorePositionLight, StoreQuantityComplete> map = storeCache.get(artC);
                Map<StorePositionLight, StoreQuantityComplete> filtered =
                        StoreToolkit.filter(map, TransactionType.MOVE_OUT, this.currentUser, this.settings);
                if (filtered != null) {
                    storeN = this.createStoreList(filtered);
                }
                this.store.refreshPossibleValues(storeN);
                break;
            case BATCHES:
                // The node is the list of charges built by loadBatches.
                this.batch.refreshPossibleValues(node);
                this.setEnabled(this.isEnabled());
                break;
            default:
                break;
        }
        // The focus cycle is rebuilt because lists and enabled states may have changed.
        this.getModel().getParentModel().recreateFocusCycle();
    }

    /**
     * Rebuilds the article info popup. With a batch chosen it uses the charge's creation date and
     * packing quantities, and otherwise it uses the movement date. It then enables the info
     * button.
     */
    private void updateInfoPopup() {
        Timestamp date = null;
        if (this.articleChargeBatch != null && this.articleChargeBatch.getValue() != null) {
            date = (Timestamp) this.model.getNode().getChildNamed(new DtoField[] {
                    ManualStockMovementComplete_.charge,
                    ArticleChargeLight_.creationDate }).getValue();
        } else {
            Date value = (Date) this.editor.getModel().getNode()
                    .getChildNamed(StockMovementGroupLight_.movementDate)
                    .getValue();
            date = new Timestamp(value.getTime());
        }
        ArticleChargeComplete articleCharge = null;
        if (this.batch != null && this.batch.getSelectedItem() != null) {
            articleCharge = (ArticleChargeComplete) ((Node) this.batch.getSelectedItem())
                    .getValue(ArticleChargeComplete.class);
        }
        this.infoButton
        .installStringViewer(ArticleToolkit.getArticleInfoPopupString(
                (BasicArticleComplete) this.model.getNode().getChildNamed(DtoFieldConstants.ARTICLE)
                .getValue(BasicArticleComplete.class), date, 435435,
                articleCharge != null ? articleCharge.getPackingQuantities() : null));
        this.infoButton.setEnabled(true);
        // Once a charge is chosen, the allowed units are taken from the charge. The add form
        // selects the first unit, or clears the selection when the list is empty.
        if (this.amountField instanceof InputComboBox2 && this.articleChargeBatch != null
                && this.articleChargeBatch.getValue() != null) {
            ArticleChargeComplete charge =
                    (ArticleChargeComplete) this.model.getNode().getChildNamed(
                            ManualStockMovementComplete_.charge).getValue(ArticleChargeComplete.class);
            StorePositionLight originPosition =
                    (StorePositionLight) this.model.getNode()
                    .getChildNamed(ManualStockMovementComplete_.originPosition).getValue();
            StorePositionLight destinationPosition =
                    (StorePositionLight) this.model.getNode()
                    .getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
            StoreLight origin = originPosition != null ? originPosition.getStore() : null;
            StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
            List<UnitComplete> list =
                    StoreToolkit.getPossibleUnits(charge, TransactionType.MOVEMENT, this.currentUser, origin,
                            destination, this.settings);
            ((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased
                    .getUnitList(list));
            if (this.isAdd) {
                if (list.isEmpty()) {
                    ((InputComboBox2) this.amountField).clearSelectedUnit();
                } else {
                    ((InputComboBox2) this.amountField).setSelectedUnit(list.get(0));
                }
            }
        }
    }

    /**
     * Builds the list for the position combo box: each position in the stock map that belongs to
     * the selected store, with duplicate nodes skipped through contains.
     */
    private Node createStorePositionList(Map<StorePositionLight, StoreQuantityComplete> map, StoreLight selectedStore) {
        Node n = new ViewNode("");
        for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
            if (e.getKey().getStore().equals(selectedStore)) {
                Node pos = INodeCreator.getDefaultImpl().getNode4DTO(e.getKey(), false, true);
                if (!n.contains(pos)) {
                    n.addChild(pos, 0);
                }
            }
        }
        return n;
    }

    /**
     * Builds the list for the store combo box: one entry per distinct store in the stock map.
     * Stores of type IRREGULARITY are skipped, and storeIndex stops a store with several positions
     * from being listed more than once.
     */
    private Node createStoreList(Map<StorePositionLight, StoreQuantityComplete> map) {
        Node n = new ViewNode("");
        Set<StoreLight> storeIndex = new HashSet<StoreLight>();
        for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
            if (e.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY
                    || storeIndex.contains(e.getKey().getStore())) {
                continue;
            }
            storeIndex.add(e.getKey().getStore());
            Node store = INodeCreator.getDefaultImpl().getNode4DTO(e.getKey().getStore(), false, true);
            n.addChild(store, 0);
        }
        return n;
    }

    /**
     * Marks the pending load as STORES and, on a loader thread, makes sure the shared cache has an
     * entry for the article. The cache key is a new reference built from the article id alone.
     */
    private void searchStores() {
        this.state = LOADING_STATE.STORES;
        CursorController.showCursor(this, true);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                BasicArticleReference r =
                        (BasicArticleReference) TableRowImpl.this.model.getNode().getChildNamed("article")
                        .getValue(BasicArticleComplete.class);
                BasicArticleReference nr = new BasicArticleReference(r.getId());
                Map<StorePositionLight, StoreQuantityComplete> map = storeCache.get(nr);
                RDProvider p =
                        new RDProvider(
                                TableRowImpl.this.parentWidget.getCurrentAccessRight(TableRowImpl.this.parentWidget
                                        .getInvoker()), false);
                if (map == null) {
                    map =
                            ServiceManagerRegistry.getService(StoreServiceManager.class)
                            .getStockPerStorePosition(nr).getMap();
                    // Without the move-from-to-any-store right, the cached entry keeps only
                    // positions whose store entry type is OUT or ALL, so the store list built from
                    // the cache offers only those.
                    if (!p.isWritable(GroupMovementCBAccess.MOVE_FROM_TO_ANY_STORE)) {
                        Map<StorePositionLight, StoreQuantityComplete> usedMap =
                                new HashMap<StorePositionLight, StoreQuantityComplete>();
                        for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : map.entrySet()) {
                            if (entry.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.OUT
                                    || entry.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.ALL) {
                                usedMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        storeCache.put(nr, usedMap);
                    } else {
                        storeCache.put(nr, map);
                    }

                }
                ViewNode n = new ViewNode("");
                // The result node carries the map, but the STORES case reads the cache again
                // instead of this value.
                n.setValue(map, 0);
                return n;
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

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

}
