/*
 * Shows one row of a table for receiving rejected requisition-order positions back into a store,
 * and turns a checked row into move transactions. A row whose node is not a ProxyNode shows the
 * position's order state, article name, rejected amount and optional image. Rows added with the
 * add button wrap the same position in a DTOProxyNode and show only the receive amount, receiving
 * store, edit, delete and check controls, so one rejected amount can be split over several stores.
 * Changing the receive unit re-converts the displayed rejected amount. Checking a row validates it
 * and locks its inputs, and getTransactions then spreads the entered amount over the position's
 * rejected batches.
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row panel that listens to its own buttons, to the store-change popup (popUpClosed) and to the
 * receive unit node (valueChanged).
 */
public class TableRowPanelImplRej extends TableRowPanelImpl implements InnerPopUpListener2, NodeListener {

    private static final long serialVersionUID = 1L;

    private CellViewOrderStateRenderer orderState;

    /**
     * Created only for the first row of a position, like orderState, packTable and rejected; split
     * rows leave these null.
     */
    private TextLabel articleName;

    /**
     * Holds the rejected amount as a QuantityComplete node, converted to the unit currently chosen
     * in receive.
     */
    private TextLabel rejected;

    /**
     * Amount and unit input for the quantity to receive, with its own node separate from the
     * rejected display.
     */
    private InputComboBox2 receive;

    /**
     * Shows the target StorePositionLight; the edit popup writes directly into this label's node.
     */
    private TextLabel receivingStore;

    private CheckBox checkIt;

    private ArticleInfoButton packTable;

    private EditButton editStore;

    private RequisitionReceivingSubModule screen;

    /**
     * Gives the user's rights, used to decide whether store changes are restricted.
     */
    private final RDProvider provider;

    /**
     * Receiving position saved before the store popup opens, restored in popUpClosed when the
     * popup is cancelled.
     */
    private StorePositionLight backupPos;

    /**
     * Created only for first rows and only when the system settings enable images on requisition
     * work tools.
     */
    private ImagePanel imagePanel;

    /**
     * True for the original position row, false for split rows whose node is a ProxyNode.
     */
    private boolean isFirst;

    /**
     * AddButton on first rows, DeleteButton on split rows; buttonPressed tells them apart by type.
     */
    private Button addRemoveButton;

    /**
     * True when the rejected amount is above zero; without it every input in the row stays
     * disabled.
     */
    private boolean hasRejected;

    /**
     * Unit node of the receive input, kept after each changeUnit call.
     */
    private Node<UnitComplete> targetUnit;

    private UserComplete currentUser;

    private SystemSettingsComplete settings;

    public TableRowPanelImplRej(final Table2RowModel rowModel, final RequisitionReceivingSubModule screen,
                                final RDProvider provider) {
        super(rowModel, screen);
        this.screen = screen;
        this.provider = provider;

        // A ProxyNode marks a split row added with the add button.
        if (rowModel.getNode() instanceof ProxyNode) {
            this.isFirst = false;
        } else {
            this.isFirst = true;
        }
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentUser();

        // The position's article, needed for every unit conversion in the row.
        BasicArticleComplete artC = (BasicArticleComplete) rowModel.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

        // Copies amount and unit of the rejected amount so the conversion below works on separate
        // objects from the node value.
        StoreQuantityComplete rejectedSource = new StoreQuantityComplete();
        rejectedSource.setAmount(
                ((StoreQuantityComplete) rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.rejectedAmount).getValue())
                        .getAmount());
        rejectedSource.setUnit(
                ((StoreQuantityComplete) rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.rejectedAmount).getValue())
                        .getUnit());
        StoreQuantityComplete rejectedQty = new StoreQuantityComplete();
        rejectedQty.setAmount(rejectedSource.getAmount());
        rejectedQty.setUnit(rejectedSource.getUnit());
        // The position's ordered quantity unit becomes the initial display and receive unit.
        UnitComplete unit = ((StoreQuantityComplete) rowModel.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.quantity).getValue()).getUnit();
        // Converts the rejected amount into that unit at the order's required date; for example,
        // 24 pieces become 2 when a box of that unit holds 12 pieces.
        double amount = UnitConversionToolkit.convertUnit(rejectedSource.getUnit(), unit,
                rejectedSource.getAmount().doubleValue(), artC, this.getValidityDate());
        // The normalized quantity is then overwritten with the converted amount and the position
        // unit.
        QuantityComplete nq = UnitConversionToolkit.normalizeQuantity(rejectedQty);
        nq.setQuantity(amount);
        nq.setUnit(unit);

        // Default receiving position is the article's first REQUISITION_DELIVER store condition,
        // or null when it has none.
        StorePositionLight store = this.getArticleRejectStore((BasicArticleComplete) rowModel.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class));

        if (this.isFirst) {
            this.orderState = new CellViewOrderStateRenderer(
                    (OrderStateE) rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.deliverState)
                            .getValue());
            this.articleName = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(RequisitionPositionNameConverter.class));
            this.packTable = new ArticleInfoButton(
                    rowModel.getNode().getChildNamed(RequisitionOrderPositionComplete_.article),
                    rowModel.getNode().getChildNamed(new DtoField[]{RequisitionOrderPositionComplete_.order,
                            RequisitionOrderComplete_.requiredOn}),
                    11);
            // Only first rows keep a rejected display; split rows fall back to the raw rejected
            // amount in validateInput.
            this.rejected = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(nq, false, false));
            if (Boolean.TRUE.equals(this.settings.getShowImageOnRequisitionWorkTools())) {
                this.imagePanel = new ImagePanel();
                this.imagePanel.setFixSize(60);
                // Picks the main-store or float-store image according to the default position's
                // store.
                this.updateImage(store != null ? store.getStore() : null);
            }

            this.addRemoveButton = new AddButton();
        } else {
            this.addRemoveButton = new DeleteButton();
        }
        this.editStore = new EditButton(SizedSkin1Field.SkinSize.SMALL);
        this.editStore.addButtonListener(this);

        this.addRemoveButton.addButtonListener(this);

        // Builds a second quantity node so the receive input starts prefilled with the full
        // converted rejected amount without sharing the display's node.
        nq = UnitConversionToolkit.normalizeQuantity(rejectedQty);
        nq.setQuantity(amount);
        nq.setUnit(unit);
        Node nStoreQuant = INodeCreator.getDefaultImpl().getNode4DTO(nq, false, false);
        this.receive = new InputComboBox2(nStoreQuant.getChildNamed(QuantityComplete_.quantity),
                nStoreQuant.getChildNamed(QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

        // The node is built even for a null position, which leaves the label empty until a store
        // is chosen.
        Node<StorePositionLight> storePosNode = INodeCreator.getDefaultImpl().getNode4DTO(store, false, true);
        this.receivingStore = new TextLabel(storePosNode,
                ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
        StoreLight storeLight = store != null ? store.getStore() : null;
        // Units offered for receiving depend on the article, the required date, the current user,
        // the settings and the default store.
        List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, this.getValidityDate(),
                TransactionType.REQUISITION_RECEIVE, this.currentUser, null, storeLight, this.settings);
        this.receive.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
        // A unit change then reaches valueChanged, which converts the rejected display to the new
        // unit.
        this.receive.getUnitNode().addNodeListener(this);

        this.checkIt = new CheckBox();
        this.checkIt.setChecked(false);

        // A zero rejected amount keeps the row disabled through setEnabled and the checkbox
        // handler.
        if (rejectedQty.getAmount() > 0) {
            this.hasRejected = true;
        } else {
            this.hasRejected = false;
        }

        // Runs once now so the rejected display starts in the receive unit.
        this.changeUnit();

        this.setLayout(new Layout());
        this.setOpaque(false);

        if (this.isFirst) {
            this.articleName.setProgress(1);
            this.rejected.setProgress(1);
            this.packTable.setProgress(1);
        }

        this.receive.setProgress(1);
        this.receivingStore.setProgress(1);
        this.checkIt.setProgress(1);
        this.editStore.setProgress(1);
        this.addRemoveButton.setProgress(1);

        this.checkIt.addButtonListener(this);

        // Only first rows add the position-level widgets; split rows show the receive controls
        // alone.
        if (this.isFirst) {
            this.add(this.orderState);
            this.add(this.articleName);
            this.add(this.rejected);
            this.add(this.packTable);
            if (this.imagePanel != null) {
                this.add(this.imagePanel);
            }
        }

        this.add(this.receive);
        this.add(this.receivingStore);
        this.add(this.checkIt);
        this.add(this.editStore);
        this.add(this.addRemoveButton);
    }

    // Force order conversion state
    private void updateOrderConversionState() {
        // The rejected display is marked invalid when the position's order unit conversion is not
        // flagged valid.
        if (this.isUnitOrderConvertible()) {
            this.rejected.setValid();
        } else {
            this.rejected.setInvalid();
        }
    }

    @Override
    public void stopDownload(boolean stop) {
        if (this.imagePanel != null) {
            this.imagePanel.setStopDownload(stop);
        }
    }

    /**
     * True only when orderUnitConversionValidity is Boolean.TRUE; null and false both count as not
     * convertible.
     */
    private boolean isUnitOrderConvertible() {
        if (!Boolean.TRUE.equals(this.model.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.orderUnitConversionValidity).getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the rejected display in the unit currently chosen in the receive input; split rows
     * have no display and skip the conversion.
     */
    private void changeUnit() {
        BasicArticleComplete articleComplete = (BasicArticleComplete) this.model.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
        this.targetUnit = this.receive.getUnitNode();

        if ((this.rejected != null) && (this.rejected.getNode() != null)) {
            this.updateQuantityNode(this.rejected.getNode(), articleComplete, this.targetUnit);
        }
    }

    /**
     * The order's requiredOn date, as a Timestamp with the same milliseconds, is the validity date
     * for every conversion in the row.
     */
    private Timestamp getValidityDate() {
        Date date = (Date) this.model.getNode()
                .getChildNamed(new DtoField[]{RequisitionOrderPositionComplete_.order,
                        RequisitionOrderComplete_.requiredOn}).getValue();
        return new Timestamp(date.getTime());
    }

    /**
     * Replaces the node's value with a new QuantityComplete in the target unit and refreshes the
     * node. After the first call the node holds a QuantityComplete, so later calls take the second
     * branch and convert from the last chosen unit.
     */
    private void updateQuantityNode(Node qtyNode, BasicArticleComplete articleComplete, Node<UnitComplete> targetUnit) {
        Timestamp validity = this.getValidityDate();
        if (qtyNode.getValue() instanceof StoreQuantityComplete) {
            StoreQuantityComplete availableQty = (StoreQuantityComplete) qtyNode.getValue();
            // A StoreQuantityComplete amount is read through longValue before conversion.
            double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
                    availableQty.getAmount().longValue(), articleComplete, validity);
            QuantityComplete nq = new QuantityComplete(Double.valueOf(convertedAmount), targetUnit.getValue());
            qtyNode.setValue(nq, 0);
            qtyNode.updateNode();
        } else if (qtyNode.getValue() instanceof QuantityComplete) {
            QuantityComplete availableQty = (QuantityComplete) qtyNode.getValue();
            double convertedAmount = UnitConversionToolkit.convertUnit(availableQty.getUnit(), targetUnit.getValue(),
                    availableQty.getQuantity().doubleValue(), articleComplete, validity);
            QuantityComplete nq = new QuantityComplete(Double.valueOf(convertedAmount), targetUnit.getValue());
            qtyNode.setValue(nq, 0);
            qtyNode.updateNode();
        }
    }

    /**
     * Returns the position of the first REQUISITION_DELIVER store condition, or null when none
     * matches.
     */
    private StorePositionLight getArticleRejectStore(BasicArticleComplete article) {
        for (StoreConditionComplete sc : article.getStoreConditions()) {
            if (StoreConditionTypeE.REQUISITION_DELIVER == sc.getType()) {
                return sc.getPosition();
            }
        }
        return null;
    }

    @Override
    public Object getObject4Column(int column) {
        // This row places its own widgets, so it has no per-column value to return.
        return null;
    }

    /**
     * Returns null for an unchecked row and otherwise a list, possibly empty, of moves from the
     * position's rejected batches to the receiving position. The entered amount is consumed batch
     * by batch. For example, 8 pieces received against rejected batches of 5 and 10 give a move of
     * 5, then a move of 3, and later batches are skipped. Any amount left after all rejected
     * batches produces no move.
     */
    public List<RequisitionOrderSupplierTransactionComplete> getTransactions() throws ClientServerCallException {
        if (this.checkIt.isChecked()) {
            List<RequisitionOrderSupplierTransactionComplete> transactions = new ArrayList<RequisitionOrderSupplierTransactionComplete>();
            BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode()
                    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

            double received = 0.0d;
            // The receive value may arrive as Double or Long; any other type leaves it at zero and
            // no moves are made.
            if (this.receive.getValueNode().getValue() instanceof Double) {
                received = ((Double) this.receive.getValueNode().getValue()).doubleValue();
            } else if (this.receive.getValueNode().getValue() instanceof Long) {
                Long l = (Long) this.receive.getValueNode().getValue();
                received = l.doubleValue();
            }
            if (received > 0) {
                Object value = this.receive.getValueNode().getParent().getValue();
                // A StoreQuantityComplete parent stores a whole number, so a value such as 2.7 is
                // written back as 2.
                if (value instanceof StoreQuantityComplete) {
                    this.receive.getValueNode().setValue((long) received, 0);
                } else {
                    this.receive.getValueNode().setValue(Double.valueOf(received), 0);
                }
                // Commits the written value so the parent quantity read next holds the entered
                // amount.
                this.receive.getValueNode().getParent().commitThis();

                QuantityComplete storeQ = (QuantityComplete) this.receive.getValueNode().getParent().getValue();
                // Working copy whose quantity shrinks as each batch is consumed.
                QuantityComplete quantity = new QuantityComplete(storeQ.getQuantity(), storeQ.getUnit());

                Node<List<OrderPositionBatchComplete>> assBatches = this.model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.associatedBatches);
                for (OrderPositionBatchComplete opbc : assBatches.getValue()) {
                    // Only REJECTED batches are used, and only while some amount remains to be
                    // placed.
                    if (opbc.getType() == OrderPositionBatchTypeE.REJECTED && quantity.getQuantity() > 0) {
                        // Loads the batch's charge from the server for its packing quantities,
                        // which serve as the conversion table for this batch.
                        ArticleChargeComplete charge = ServiceManagerRegistry
                                .getService(StoreServiceManager.class)
                                        .getCharge(new ArticleChargeReference(opbc.getCharge().getId())).getValue();
                        List<PackagingQuantityComplete> conversion = charge.getPackingQuantities();
                        Collections.sort(conversion);
                        // Batch and remaining amounts are compared in the article's base unit; the
                        // smaller one is taken from this batch.
                        double batchAmount = UnitConversionToolkit.convertUnit(opbc.getQuantity().getUnit(),
                                artC.getBaseUnit(), opbc.getQuantity().getAmount().doubleValue(), artC, conversion);
                        double receiveAmount = UnitConversionToolkit.convertUnit(quantity.getUnit(), artC.getBaseUnit(),
                                quantity.getQuantity().doubleValue(), artC, conversion);
                        double usedAmount;
                        if (batchAmount >= receiveAmount) {
                            usedAmount = receiveAmount;
                        } else {
                            usedAmount = batchAmount;
                        }
                        // The used amount is converted back to the receive unit before it is
                        // subtracted from the remaining quantity.
                        double usedAmountInQtyUnit = UnitConversionToolkit.convertUnit(artC.getBaseUnit(),
                                quantity.getUnit(), usedAmount, artC, conversion);
                        quantity.setQuantity(quantity.getQuantity() - usedAmountInQtyUnit);
                        RequisitionOrderMoveComplete move = new RequisitionOrderMoveComplete();
                        move.setDestinationPosition((StorePositionLight) this.receivingStore.getNode().getValue());
                        // The move amount is the used base-unit amount as a store quantity,
                        // converted at the charge's creation date.
                        StoreQuantityComplete storeQuantity = UnitConversionToolkit
                                .convertToStoreQuantity(
                                        new QuantityComplete(Double.valueOf(usedAmount), artC.getBaseUnit()),
                                        artC,
                                        opbc.getCharge().getCreationDate());
                        move.setAmount(storeQuantity);
                        move.setOrderPosition(
                                (RequisitionOrderPositionComplete) this.model.getNode().getValue());
                        move.setBatch(opbc);
                        ((List) transactions).add(move);
                    }
                }
            }
            return transactions;
        }
        return null;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.checkIt) {
            // Checking validates first; a valid row locks all its inputs, an invalid one has its
            // checkbox reverted.
            if (this.checkIt.isChecked()) {
                if (this.validateInput()) {
                    if (this.isFirst) {
                        this.orderState.setEnabled(false);
                        this.articleName.setEnabled(false);
                        this.rejected.setEnabled(false);
                        this.packTable.setEnabled(false);
                        if (this.imagePanel != null) {
                            this.imagePanel.setEnabled(false);
                        }
                    }
                    this.addRemoveButton.setEnabled(false);
                    this.receive.setEnabled(false);
                    this.receivingStore.setEnabled(false);
                    this.editStore.setEnabled(false);
                } else {
                    this.checkIt.setChecked(!this.checkIt.isChecked());
                }
            } else {
                // Unchecking re-enables the inputs only when there is a rejected amount to
                // receive.
                if (this.isFirst) {
                    this.orderState.setEnabled(this.hasRejected);
                    this.articleName.setEnabled(this.hasRejected);
                    this.rejected.setEnabled(this.hasRejected);
                    this.packTable.setEnabled(this.hasRejected);
                    if (this.imagePanel != null) {
                        this.imagePanel.setEnabled(this.hasRejected);
                    }
                }
                this.addRemoveButton.setEnabled(this.hasRejected);
                this.receive.setEnabled(this.hasRejected);
                this.receivingStore.setEnabled(this.hasRejected);
                this.editStore.setEnabled(this.hasRejected);
            }
        } else if (source == this.editStore) {
            this.backupPos = (StorePositionLight) this.receivingStore.getNode().getValue();

            // Store choice is restricted only when the setting asks for it and the user lacks
            // write access to MOVE_FROM_TO_ANY_STORE.
            boolean restrictions = Boolean.TRUE.equals(this.settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !this.provider
                    .isWritable(ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE);
            InnerPopupFactory.showStoreChangePopup(x, y, null, this.receivingStore.getNode(), this.editStore, this,
                    TransactionType.REQUISITION_RECEIVE, restrictions);
        } else if (source == this.addRemoveButton) {
            if (source instanceof AddButton) {
                // Inserts a split row wrapping this position ahead of the existing children of the
                // parent node.
                ProxyNode proxy = new DTOProxyNode(this.model.getNode());
                this.model.getNode().getParent().addChild(proxy, 0);
            } else if (source instanceof DeleteButton) {
                // A split row removes only its own proxy node.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
            }
            this.screen.getTable().revalidate();
        }
        this.screen.createFocusCycle();
        super.buttonPressed(source, x, y);
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean isEnabled = enabled && this.isUnitOrderConvertible();

        if (this.isFirst) {
            // Refreshes the rejected display's valid mark whenever enabling changes.
            this.updateOrderConversionState();
        }

        super.setEnabled(isEnabled && this.hasRejected);
        if (this.isFirst) {
            this.articleName.setEnabled(isEnabled && this.hasRejected);
            this.rejected.setEnabled(isEnabled && this.hasRejected);
            this.packTable.setEnabled(isEnabled && this.hasRejected);
            this.orderState.setEnabled(isEnabled && this.hasRejected);
            if (this.imagePanel != null) {
                this.imagePanel.setEnabled(isEnabled && this.hasRejected);
            }
        }
        this.receive.setEnabled(isEnabled && this.hasRejected);
        this.receivingStore.setEnabled(isEnabled && this.hasRejected);
        this.checkIt.setEnabled(isEnabled && this.hasRejected);
        this.editStore.setEnabled(isEnabled && this.hasRejected);
        this.addRemoveButton.setEnabled(isEnabled && this.hasRejected);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.isFirst) {
            this.articleName.kill();
            this.rejected.kill();
            this.orderState.kill();
            this.packTable.kill();
            if (this.imagePanel != null) {
                this.imagePanel.kill();
            }
        }
        this.receive.getUnitNode().removeNodeListener(this);
        this.receive.kill();
        this.receivingStore.kill();
        this.checkIt.kill();
        this.editStore.kill();
        this.addRemoveButton.kill();
        this.articleName = null;
        this.rejected = null;
        this.receive = null;
        this.receivingStore = null;
        this.checkIt = null;
        this.packTable = null;
        this.editStore = null;
        this.orderState = null;
        this.addRemoveButton = null;
        this.imagePanel = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        if (!this.checkIt.isChecked()) {
            components.addAll(this.receive.getFocusComponents());
            components.addAll(this.editStore.getFocusComponents());
            components.addAll(this.addRemoveButton.getFocusComponents());
        }
        components.add(this.checkIt);
        return components;
    }

    /**
     * The input is valid only when the received amount, after conversion to the article's base
     * unit, is greater than zero and not more than the rejected amount in base units. For example,
     * with 5 rejected and 5 received the row passes, with 6 received it fails, and with 0 received
     * it fails. A receiving position must also be chosen, and its store must not be blocked by an
     * inventory. Split rows read the rejected amount from the position itself.
     */
    private boolean validateInput() {
        // For first rows this is the display value, already in the receive unit; split rows use
        // the stored rejected amount and unit.
        Double rejected;
        UnitComplete rejectedUnit;
        if (this.rejected != null) {
            rejected = ((QuantityComplete) this.rejected.getNode().getValue()).getQuantity();
            rejectedUnit = ((QuantityComplete) this.rejected.getNode().getValue()).getUnit();
        } else {
            StoreQuantityComplete rq = (StoreQuantityComplete) this.model.getNode()
                    .getChildNamed(RequisitionOrderPositionComplete_.rejectedAmount).getValue();
            rejected = rq.getAmount().doubleValue();
            rejectedUnit = rq.getUnit();
        }
        Double received = 0.0d;
        UnitComplete receivedUnit = (UnitComplete) this.receive.getUnitNode().getValue();
        BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode()
                .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);

        // Like getTransactions, only Double and Long values are read; anything else counts as zero
        // and fails the check below.
        if (this.receive.getValueNode().getValue() instanceof Double) {
            received = ((Double) this.receive.getValueNode().getValue()).doubleValue();
        } else if (this.receive.getValueNode().getValue() instanceof Long) {
            Long l = (Long) this.receive.getValueNode().getValue();
            received = l.doubleValue();
        }
        boolean isValid = true;

        // Both amounts go to the base unit at the required date before they are compared.
        rejected = UnitConversionToolkit.convertUnit(rejectedUnit, artC.getBaseUnit(), rejected.doubleValue(), artC,
                this.getValidityDate());
        received = UnitConversionToolkit.convertUnit(receivedUnit, artC.getBaseUnit(), received.doubleValue(), artC,
                this.getValidityDate());

        if (received >= 0.0) {
            if ((received <= rejected) && (received > 0.0)) {
                this.receive.setValid();
            } else {
                this.receive.setInvalid();
                isValid = false;
            }
        } else {
            this.receive.setInvalid();
            isValid = false;
        }
        // The store check runs even when the amount is invalid, so both fields can show errors at
        // the same time.
        if (this.receivingStore.getNode().getValue() != null) {
            StorePositionLight l = (StorePositionLight) this.receivingStore.getNode().getValue();
            if (l.getStore().getBlockedByInventory()) {
                this.receivingStore.setErrorString(Words.InventoryInProgressOnThisStore);
                this.receivingStore.setInvalid();
                isValid = false;
            }
        } else {
            this.receivingStore.setErrorString(Words.NoStorePositionSelected);
            this.receivingStore.setInvalid();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        if (xargs == null) {
            this.receivingStore.getNode().setValue(this.backupPos, System.currentTimeMillis());
        } else {
            BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode()
                    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
            StorePositionLight storePosition = (StorePositionLight) this.receivingStore.getNode().getValue();
            if (storePosition != null) {
                if (this.imagePanel != null) {
                    this.updateImage(storePosition.getStore());
                }
                // The offered units are recomputed for the newly chosen store, since they depend
                // on it.
                List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, this.getValidityDate(),
                        TransactionType.REQUISITION_RECEIVE, this.currentUser, null,
                        storePosition.getStore(), this.settings);
                this.receive.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                this.receive.getUnitNode().addNodeListener(this);
                // Selects a unit from the new list, then converts the rejected display to it.
                UnitSelectionUtil.selectUnit(units, this.receive, artC);
                this.changeUnit();
            }
        }
    }

    @Override
    public void valueChanged(Node<?> node) {
        this.changeUnit();
    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

    /**
     * Places widgets by walking the parent table's columns left to right, adding each column width
     * to currentX. Columns are order state, article name with info button, an optional image
     * column, rejected, receive, receiving store with edit button, and controls. Split rows skip
     * the first-row widgets but still advance currentX, so their inputs line up with the first
     * row.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = 0;
            int currentX = 0;
            // order state
            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(0);
            if (TableRowPanelImplRej.this.isFirst) {
                // Each widget sits one cell padding in from its column edge and is centred
                // vertically in the row.
                TableRowPanelImplRej.this.orderState.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowPanelImplRej.this.orderState.getPreferredSize().getHeight())
                                / 2f));
                TableRowPanelImplRej.this.orderState.setSize(w - (2 * TableRowPanelImplRej.this.getCellPadding()),
                        (int) TableRowPanelImplRej.this.orderState.getPreferredSize().getHeight());
            }
            currentX += w;

            // article name
            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(1);
            if (TableRowPanelImplRej.this.isFirst) {
                TableRowPanelImplRej.this.articleName
                .setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                        (int) ((parent.getHeight()
                                - TableRowPanelImplRej.this.articleName.getPreferredSize().getHeight())
                                / 2f));
                // The article name gets the column width minus both paddings, the inner padding
                // and the info button, which sits right after it.
                TableRowPanelImplRej.this.articleName
                .setSize((int) (w - ((2 * TableRowPanelImplRej.this.getCellPadding())
                        + TableRowPanelImplRej.this.getInnerCellPadding()
                        + TableRowPanelImplRej.this.packTable.getPreferredSize().getWidth())),
                        (int) TableRowPanelImplRej.this.articleName.getPreferredSize().getHeight());

                TableRowPanelImplRej.this.packTable.setLocation(
                        TableRowPanelImplRej.this.articleName.getX() + TableRowPanelImplRej.this.articleName.getWidth()
                        + TableRowPanelImplRej.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowPanelImplRej.this.packTable.getPreferredSize().getHeight())
                                / 2f));

                TableRowPanelImplRej.this.packTable.setSize(TableRowPanelImplRej.this.packTable.getPreferredSize());
            }
            int index = 2;
            // The image column is counted only when images are enabled. Without it, index stays at 2
            // and the rejected amount takes column 2.
            if (Boolean.TRUE.equals(TableRowPanelImplRej.this.settings.getShowImageOnRequisitionWorkTools())) {
                currentX += w;
                // With images enabled, the image column comes before the rejected column. For
                // example, with widths 30, 200 and 70 the rejected column starts at x 300 and
                // index 3; without images it starts at 230 and index 2.
                w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(index++);
                if (TableRowPanelImplRej.this.imagePanel != null) {
                    TableRowPanelImplRej.this.imagePanel.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                            (int) ((parent.getHeight()
                                    - TableRowPanelImplRej.this.imagePanel.getPreferredSize().getHeight()) / 2f));
                    TableRowPanelImplRej.this.imagePanel.setSize(w - (2 * TableRowPanelImplRej.this.getCellPadding()),
                            (int) TableRowPanelImplRej.this.imagePanel.getPreferredSize().getHeight());
                }
            }

            currentX += w;

            // rejected quantity
            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(index++);
            if (TableRowPanelImplRej.this.isFirst) {
                TableRowPanelImplRej.this.rejected.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowPanelImplRej.this.rejected.getPreferredSize().getHeight())
                                / 2f));
                TableRowPanelImplRej.this.rejected.setSize(w - (2 * TableRowPanelImplRej.this.getCellPadding()),
                        (int) TableRowPanelImplRej.this.rejected.getPreferredSize().getHeight());
            }
            currentX += w;

            // receive quantity
            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(index++);
            TableRowPanelImplRej.this.receive.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                    (int) ((parent.getHeight() - TableRowPanelImplRej.this.receive.getPreferredSize().getHeight())
                            / 2f));
            // The receive input keeps its preferred width instead of filling the column.
            TableRowPanelImplRej.this.receive.setSize((int) TableRowPanelImplRej.this.receive.getPreferredSize()
                    .getWidth(),
                    (int) TableRowPanelImplRej.this.receive.getPreferredSize().getHeight());

            currentX += w;

            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(index++);
            TableRowPanelImplRej.this.receivingStore.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                    (int) ((parent.getHeight() - TableRowPanelImplRej.this.receivingStore.getPreferredSize().getHeight())
                            / 2f));
            // The store label is shrunk the same way as the article name so the edit button fits
            // after it.
            TableRowPanelImplRej.this.receivingStore
            .setSize((int) (w - ((2 * TableRowPanelImplRej.this.getCellPadding())
                    + TableRowPanelImplRej.this.getInnerCellPadding()
                    + TableRowPanelImplRej.this.editStore.getPreferredSize().getWidth())),
                    (int) TableRowPanelImplRej.this.receivingStore.getPreferredSize().getHeight());

            TableRowPanelImplRej.this.editStore.setLocation(
                    TableRowPanelImplRej.this.receivingStore.getX() + TableRowPanelImplRej.this.receivingStore.getWidth()
                    + TableRowPanelImplRej.this.getInnerCellPadding(),
                    (int) ((parent.getHeight() - TableRowPanelImplRej.this.editStore.getPreferredSize().getHeight())
                            / 2f));

            TableRowPanelImplRej.this.editStore.setSize(TableRowPanelImplRej.this.editStore.getPreferredSize());

            currentX += w;

            w = TableRowPanelImplRej.this.model.getParentModel().getColumnWidth(index++);
            // Tells the base panel where the controls column starts.
            TableRowPanelImplRej.this.setControlsX(currentX);

            TableRowPanelImplRej.this.addRemoveButton.setLocation(currentX + TableRowPanelImplRej.this.getCellPadding(),
                    (int) ((parent.getHeight()
                            - TableRowPanelImplRej.this.addRemoveButton.getPreferredSize().getHeight()) / 2f));

            TableRowPanelImplRej.this.addRemoveButton.setSize(TableRowPanelImplRej.this.addRemoveButton.getPreferredSize());

            // The checkbox follows the add or delete button, separated by the inner padding.
            TableRowPanelImplRej.this.checkIt.setLocation(TableRowPanelImplRej.this.addRemoveButton.getX()
                    + TableRowPanelImplRej.this.addRemoveButton.getWidth() + TableRowPanelImplRej.this.getInnerCellPadding(),
                    (int) ((parent.getHeight() - TableRowPanelImplRej.this.checkIt.getPreferredSize().getHeight())
                            / 2f));

            TableRowPanelImplRej.this.checkIt.setSize(TableRowPanelImplRej.this.checkIt.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            if (Boolean.TRUE
                    .equals(TableRowPanelImplRej.this.settings.getShowImageOnRequisitionWorkTools())) {
                return new Dimension(0, 70);
            }
            return new Dimension(0, TableRowPanelImplRej.this.getDefaultRowHeight());
        }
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

    private void updateImage(StoreLight store) {
        // A null store or one not flagged as main shows the float-store unit image; a main store
        // shows the main-store unit image.
        if (store == null) {
            this.imagePanel.setNode(this.model.getNode().getChildNamed(new DtoField[]{RequisitionOrderPositionComplete_.article,
                    BasicArticleComplete_.floatStoreUnitImage}));
        } else if (Boolean.TRUE.equals(store.getMainStore())) {
            this.imagePanel.setNode(this.model.getNode().getChildNamed(new DtoField[]{RequisitionOrderPositionComplete_.article,
                    BasicArticleComplete_.mainStoreUnitImage}));
        } else {
            this.imagePanel.setNode(this.model.getNode().getChildNamed(new DtoField[]{RequisitionOrderPositionComplete_.article,
                    BasicArticleComplete_.floatStoreUnitImage}));
        }
    }
    @Override
    public boolean isChecked() {
        return checkIt.isChecked();
    }

    @Override
    public void setChecked(boolean select) {
        if (select != isChecked()) {
            checkIt.setChecked(select);
            buttonPressed(checkIt, 0, 0);
        }
    }
}
