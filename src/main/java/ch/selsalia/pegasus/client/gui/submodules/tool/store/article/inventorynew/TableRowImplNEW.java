/*
 * Shows one editable row of an inventory-count table, built on a row node whose value is an
 * ArticleChargeBatchComplete, a StorePositionContentComplete or an InventoryCheckinComplete. The
 * constructor reads article, position, stock and last-inventory data through private getters that
 * pick child-node paths by the value's type and by the owning screen's charge-based flag. It then
 * builds a count editor in the store's main or float unit. An upper-table row carries an add
 * button that hands the row and its counted quantity to the screen for the lower table;
 * lower-table rows and check-in rows carry a delete button instead. getTransaction turns the
 * edited row into a stock inventory transaction, isWarningRow compares the counted amount with the
 * stock against a system threshold, and the inner layout places every cell by the parent model's
 * column widths.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DeletedBooleanConverter;
import ch.selsalia.pegasus.client.converter.InUseBooleanConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.image.ImagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StorePositionSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableRowImplNEW extends Table2RowPanel implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Owning screen: it supplies the store for the position search and the charge-based flag that
     * most node getters and the layout depend on, and it receives the add and remove requests from
     * buttonPressed.
     */
    private InventoryCBSubModuleNEW inventoryScreen;

    private TextLabel artNumber;

    private TextLabel customerArticleNumber;

    private TextLabel artName;

    private SearchComboBox positionSearch;

    private TextLabel chargeName;

    private TextLabel lastInventory;

    private CellViewBooleanRenderer inUseCol;

    private CellViewBooleanRenderer deletedCol;

    private QuantityRenderer inStock;

    private InputComboBox2 count;

    private StockTransactionRemarkButton attButton;

    private InfoButton packTable;

    private ArrowConnectorIcon connector;

    private Button button;

    /**
     * While true, setEnabled forces every cell to disabled and getFocusComponents leaves out the
     * count editor.
     */
    private boolean blocked;

    /**
     * Decides how the constructor seeds the count, whether a non-check-in row gets an add or a
     * delete button, and whether removeAndAddToLowerTable does anything.
     */
    private boolean upperTable;

    /**
     * Reassigned several times during construction; its final value is the node built from the
     * store quantity, whose "quantity" and "unit" children back the count editor.
     */
    private Node<QuantityComplete> countedQuantity;

    /**
     * Only created when the system setting for inventory images is TRUE; otherwise it stays null,
     * and layout, setEnabled and kill all check for that.
     */
    private ImagePanel imagePanel;

    /**
     * Read once at construction and used by preferredLayoutSize to choose the row height.
     */
    private SystemSettingsComplete settings;

    /**
     * The steps below depend on each other's results: getArticleNode feeds the labels and the
     * full-article lookup, getInStockNode feeds the in-stock renderer whose unit seeds an
     * upper-table count, and the count node must exist before possible units are set on its
     * editor.
     */
    public TableRowImplNEW(Table2RowModel rowModel, InventoryCBSubModuleNEW screen, boolean upperTable) {
        super(rowModel);
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.setUseControlSkin(TableControlsType.ONE);
        this.upperTable = upperTable;
        this.inventoryScreen = screen;
        this.artNumber = new TextLabel(getArticleNode().getChildNamed(BasicArticleLight_.number), ConverterRegistry
                .getConverter(IntegerConverter.class));
        this.customerArticleNumber = new TextLabel(getArticleNode().getChildNamed(BasicArticleLight_.customerArticleNumber),
                ConverterRegistry.getConverter(StringConverter.class));
        this.artName = new TextLabel(getArticleNode().getChildNamed(BasicArticleLight_.name),
                ConverterRegistry
                        .getConverter(StringConverter.class));
        // The position picker searches remotely, is limited to the screen's store through the
        // additional search field, and is bound to the node from getPositionNode, so a new choice
        // is what getTransaction later reads back as the transaction's position.
        positionSearch = new SearchComboBox(true);
        positionSearch.setDefaultViewConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        positionSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        positionSearch.setSearchAlgorithm(new StorePositionSearchFieldRemoteSearchAlgorithm());
        positionSearch.setAdditionalSearchField(screen.getStore());
        positionSearch.setNode(getPositionNode());
        this.chargeName = new TextLabel(getChargeNameNode());
        // The in-stock quantity is freshly computed and converted into the store's main or float
        // unit; getInStockNode shows an error dialog and returns null when the article cannot be
        // loaded.
        inStock = new QuantityRenderer(getInStockNode());
        inStock.setProgress(1.0f);
        lastInventory = new TextLabel(getLastInventoryNode(), ConverterRegistry.getConverter(DateConverter.class));
        lastInventory.setProgress(1.0f);
        inUseCol = new CellViewBooleanRenderer((Boolean) getArticleNode().getChildNamed(BasicArticleLight_.isInUse).getValue(), false);
        inUseCol.setToolTipText(ConverterRegistry.getConverter(InUseBooleanConverter.class).convert((Boolean) getArticleNode().getChildNamed(BasicArticleLight_.isInUse).getValue(), null, new Object[0]));
        // The renderer gets the negated deleted flag, so a row that is not deleted shows as true,
        // while the tooltip converts the raw flag.
        deletedCol = new CellViewBooleanRenderer(!((Boolean) getArticleNode().getChildNamed(BasicArticleLight_.isDeleted).getValue()),
                false);
        deletedCol.setToolTipText(ConverterRegistry.getConverter(DeletedBooleanConverter.class).convert((Boolean) getArticleNode().getChildNamed(BasicArticleLight_.isDeleted).getValue(), null, new Object[0]));
        this.packTable = new ArticleInfoButton(getArticle(), getValidityNode(), 3003);
        // Starts from an existing "count" child of the row node, if there is one; the lower-table
        // path below converts this value, and every path replaces the field before the editor is
        // built.
        countedQuantity = rowModel.getNode().getChildNamed("count");
        // The full article is needed for the store units and the unit conversions. When the node
        // only holds a light article, it is loaded from the supply service; if that call fails, an
        // error dialog is shown and artC stays null.
        BasicArticleComplete artC = (BasicArticleComplete) getArticleNode().getValue(BasicArticleComplete.class);
        if (artC == null) {
            BasicArticleLight artL = (BasicArticleLight) getArticleNode().getValue(BasicArticleLight.class);
            try {
                artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog("Unable to load Full Article Data", this);
            }
        }
        // Only batch and position-content rows yield a position here. A check-in row leaves both
        // position and store null, which also makes updateImage fall back to the float store
        // image.
        Object value = model.getNode().getValue();
        StorePositionLight position = null;
        if (value instanceof ArticleChargeBatchComplete batch) {
            position = batch.getPosition();
        }
        if (value instanceof StorePositionContentComplete content) {
            position = content.getStorePosition();
        }
        StoreLight store = position != null ? position.getStore() : null;
        StoreQuantityComplete storeQuantityComplete = null;
        // Upper table: copies the in-stock quantity, sets it to zero, and switches its unit to the
        // article's main store unit for a main store or to its float store unit otherwise. The
        // copy is inserted as the row node's first child named "count", and the store quantity
        // takes the amount's long part, which is 0 here.
        if (upperTable) {
            QuantityComplete q = new QuantityComplete((QuantityComplete) inStock.getNode().getValue());
            q.setQuantity(0.0d);
            if (Boolean.TRUE.equals(store.getMainStore())) {
                q.setUnit(artC.getMainStoreUnit());
            } else {
                q.setUnit(artC.getFloatStoreUnit());
            }
            this.countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
            this.countedQuantity.setName("count");
            model.getNode().addChild(countedQuantity, 0);
            storeQuantityComplete = new StoreQuantityComplete(
                    Long.valueOf(countedQuantity.getValue().getAmount().longValue()),
                    countedQuantity.getValue().getUnit());
        } else {
            // Lower table: a check-in row rebuilds its count from the recorded amount, cut to its
            // long part. Other rows convert the "count" child found earlier into a store quantity
            // for the article, valid now.
            if (value instanceof InventoryCheckinComplete checkin) {
                QuantityComplete q = new QuantityComplete(Double.valueOf(checkin.getAmount().getAmount().longValue()),
                        checkin.getAmount()
                                .getUnit());
                this.countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
                this.countedQuantity.setName("count");
                model.getNode().addChild(countedQuantity, 0);
            }
            storeQuantityComplete = UnitConversionToolkit.convertToStoreQuantity(
                    countedQuantity.getValue(),
                    artC, new Timestamp(System.currentTimeMillis()));
        }
        // This runs after the upper/lower branch and only for the upper table, since the lower
        // table branch already built the count node of a check-in row; the amount is cut to its
        // long part, e.g. 2.7 becomes 2.0.
        if (upperTable && value instanceof InventoryCheckinComplete checkin) {
            QuantityComplete q = new QuantityComplete(Double.valueOf(checkin.getAmount().getAmount().longValue()),
                    checkin.getAmount()
                            .getUnit());
            this.countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
            this.countedQuantity.setName("count");
            model.getNode().addChild(countedQuantity, 0);
            // For an upper-table check-in row this replaces the zero store quantity built above
            // with the recorded amount in store units.
            storeQuantityComplete = UnitConversionToolkit.convertToStoreQuantity(
                    countedQuantity.getValue(),
                    artC, new Timestamp(System.currentTimeMillis()));
        }
        // Whatever branch ran, the editor is bound to the children of a node made from a new
        // QuantityComplete built from storeQuantityComplete, so edits land in these children,
        // which getTransaction and removeAndAddToLowerTable read back through count.
        countedQuantity = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(storeQuantityComplete), false,
                false);
        count = new InputComboBox2(countedQuantity.getChildNamed("quantity"), countedQuantity.getChildNamed("unit"),
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        count.setProgress(1.0f);
        // The unit lookup needs a validity time: no value means now, and a Timestamp is used as it
        // is. Anything else is taken as a java.sql.Date and converted by its milliseconds. The
        // Timestamp test must come first, because Timestamp is not a java.sql.Date and the cast
        // would fail for it.
        Object fromDate = getValidityNode().getValue();
        Timestamp validity;
        if (fromDate == null) {
            validity = new Timestamp(System.currentTimeMillis());
        } else {
            if (fromDate instanceof Timestamp) {
                validity = (Timestamp) fromDate;
            } else {
                validity = new Timestamp(((Date) fromDate).getTime());
            }
        }
        UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentUser();
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // The allowed units for an inventory transaction depend on the article, the validity, the
        // current user and the store, which is passed for both store arguments. The list fills the
        // editor, and UnitSelectionUtil then picks the unit to select.
        List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, validity, TransactionType.INVENTORY,
                currentUser, store,
                store, settings);
        count.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
        UnitSelectionUtil.selectUnit(units, count, artC);
        // A null setting counts as off; the image follows the same store rule as the count unit.
        if (Boolean.TRUE.equals(settings.getShowImageOnInventoryWorkTools())) {
            imagePanel = new ImagePanel();
            imagePanel.setFixSize(60);
            updateImage(position != null ? position.getStore() : null);
        }
        connector = new ArrowConnectorIcon();
        connector.setProgress(1.0f);
        // An empty remark node named "currentRemark" is attached silently as the row node's first
        // child; the remark button edits it, and getTransaction copies its value into the
        // transaction.
        Node<InventoryRemarkComplete> remarkNode = new DTOProxyNode();
        remarkNode.setName("currentRemark");
        rowModel.getNode().addChildSilent(remarkNode, null, true, 0L);
        attButton = new StockTransactionRemarkButton<>(remarkNode, InventoryRemarkComplete.class);
        attButton.setProgress(1.0f);
        // Check-in rows always get a delete button and a count that stays read-only, and
        // setEnabled keeps it that way. Other rows get an add button in the upper table and a
        // delete button in the lower one, and buttonPressed dispatches on this type.
        if (value instanceof InventoryCheckinComplete) {
            button = new DeleteButton();
            count.setEnabled(false);
        } else {
            if (upperTable) {
                button = new AddButton();
            } else {
                button = new DeleteButton();
            }
        }
        button.addButtonListener(this);
        positionSearch.setProgress(1.0f);
        // TableRowLayout positions each component from its field, so the on-screen column order
        // comes from the layout, not from the order of these add calls; chargeName is only added
        // on charge-based screens.
        this.setLayout(new TableRowLayout());
        this.add(artNumber);
        this.add(customerArticleNumber);
        this.add(artName);
        this.add(positionSearch);
        if (inventoryScreen.isChargeBased()) {
            this.add(chargeName);
        }
        if (imagePanel != null) {
            this.add(imagePanel);
        }
        this.add(lastInventory);
        this.add(inUseCol);
        this.add(deletedCol);
        this.add(inStock);
        this.add(connector);
        this.add(count);
        this.add(attButton);
        this.add(packTable);
        this.add(button);
    }

    /**
     * Shows the main store unit image only for a main store; a null store, a non-main store or a
     * null main-store flag falls back to the float store unit image.
     */
    private void updateImage(StoreLight value) {
        if (value == null) {
            imagePanel.setNode(getArticleNode().getChildNamed(BasicArticleComplete_.floatStoreUnitImage));
        } else {
            if (Boolean.TRUE.equals(value.getMainStore())) {
                imagePanel.setNode(getArticleNode().getChildNamed(BasicArticleComplete_.mainStoreUnitImage));
            } else {
                imagePanel.setNode(getArticleNode().getChildNamed(BasicArticleComplete_.floatStoreUnitImage));
            }
        }
    }

    /**
     * On a screen that is not charge-based, non-check-in rows take the article from the first
     * batch's charge, so at least one "batches" child must exist. In all other cases it delegates
     * to getArticleNode; the info button and isWarningRow use this node.
     */
    private Node getArticle() {
        if (!inventoryScreen.isChargeBased() && !(model.getNode().getValue() instanceof InventoryCheckinComplete)) {
            return model.getNode().getChildNamed("batches").getChildAt(0).getChildNamed("charge-basicArticle");
        } else {
            return getArticleNode();
        }
    }

    /**
     * Only charge-based screens have a charge name: a charge row uses its "number", a batch row
     * uses "charge-number", and every other case returns null.
     */
    private Node<?> getChargeNameNode() {
        if (inventoryScreen.isChargeBased()) {
            if (model.getNode().getValue() instanceof ArticleChargeComplete) {
                return model.getNode().getChildNamed("number");
            } else if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
                return null;
            } else {
                if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
                    return model.getNode().getChildNamed("charge-number");
                }
            }
        }
        return null;
    }

    /**
     * Checked in this order: a batch row uses its charge's creation date, a check-in row uses its
     * date, and a non-charge-based screen uses the first batch's charge creation date. Otherwise
     * the row's own creationDate child is used, as on a charge row.
     */
    private Node<Date> getValidityNode() {
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            return model.getNode()
                    .getChildNamed(ArticleChargeBatchComplete_.charge, ArticleChargeLight_.creationDate);
        }
        if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            return model.getNode().getChildNamed(InventoryCheckinComplete_.date);
        }
        if (!inventoryScreen.isChargeBased()) {
            return model.getNode().getChildNamed("batches").getChildAt(0).getChildNamed(ArticleChargeBatchComplete_.charge,
                    ArticleChargeLight_.creationDate);
        }
        return model.getNode().getChildNamed(ArticleChargeLight_.creationDate);
    }

    /**
     * The value-type checks take precedence over the screen mode; on a charge-based screen any
     * other row reads the article of its first batch's charge, otherwise its "article" child.
     */
    private Node getArticleNode() {
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            return model.getNode().getChildNamed("charge-basicArticle");
        }
        if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            return model.getNode().getChildNamed("article");
        }
        if (inventoryScreen.isChargeBased()) {
            return model.getNode().getChildNamed("batches").getChildAt(0).getChildNamed("charge-basicArticle");
        }
        return model.getNode().getChildNamed("article");
    }

    /**
     * Follows the same precedence as getArticleNode: batch rows use "position", check-in rows and
     * rows on non-charge-based screens use "storePosition", and other charge-based rows use the
     * first batch's position.
     */
    private Node getPositionNode() {
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            return model.getNode().getChildNamed("position");
        }
        if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            return model.getNode().getChildNamed("storePosition");
        }
        if (inventoryScreen.isChargeBased()) {
            return model.getNode().getChildNamed("batches").getChildAt(0).getChildNamed("position");
        }
        return model.getNode().getChildNamed("storePosition");
    }

    /**
     * A batch row shows its own last inventory, while a check-in row shows a new node holding
     * today's date. Every other row scans its batches for the most recent last-inventory
     * timestamp.
     */
    private Node getLastInventoryNode() {
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            return model.getNode().getChildNamed("lastInventory");
        }
        if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            return INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        }
        if (inventoryScreen.isChargeBased()) {
            // A null-valued candidate is always replaced by the next batch, and a later null never
            // replaces a set one, so any non-null date wins. With values 100, null, 250 ms this
            // picks 250, and ties keep the earlier batch. The result has a null value only when
            // all are null, and is null when there are no batches.
            Node latest = null;
            Iterator<Node> it = model.getNode().getChildNamed("batches").getChilds();
            while (it.hasNext()) {
                Node batch = it.next();
                Node inventory = batch.getChildNamed("lastInventory");
                if (latest == null) {
                    latest = inventory;
                    continue;
                }
                if (latest.getValue() == null) {
                    latest = inventory;
                    continue;
                }
                if (inventory.getValue() != null) {
                    Timestamp latestTs = (Timestamp) (latest.getValue());
                    Timestamp inventoryTs = (Timestamp) (inventory.getValue());
                    if (inventoryTs.getTime() > latestTs.getTime()) {
                        latest = inventory;
                    }
                }
            }
            return latest;
        } else {
            Node latest = null;
            Iterator<Node> it = model.getNode().getChildNamed("batches").getChilds();
            while (it.hasNext()) {
                Node batch = it.next();
                // This branch refreshes each batch node before reading it, and once more when its
                // last-inventory value is still null; the comparison then follows the same rules
                // as the charge-based branch.
                batch.updateNode();
                Node inventory = batch.getChildNamed("lastInventory");
                if (inventory.getValue() == null) {
                    batch.updateNode();
                }
                if (latest == null) {
                    latest = inventory;
                    continue;
                }
                if (latest.getValue() == null) {
                    latest = inventory;
                    continue;
                }
                if (inventory.getValue() != null) {
                    Timestamp latestTs = (Timestamp) (latest.getValue());
                    Timestamp inventoryTs = (Timestamp) (inventory.getValue());
                    if (inventoryTs.getTime() > latestTs.getTime()) {
                        latest = inventory;
                    }
                }
            }
            return latest;
        }
    }

    /**
     * Works out the article, the recorded quantity and a validity time from the row type. It loads
     * the full article when only a light one is at hand, returning null after an error dialog if
     * that fails. The recorded whole amount is then converted into the store's main or float unit.
     * Without a recorded quantity the node holds an empty QuantityComplete with no unit.
     */
    private Node<QuantityComplete> getInStockNode() {
        BasicArticleLight bal = null;
        BasicArticleComplete bac = null;
        StoreQuantityComplete oldQuantity = null;
        QuantityComplete newQuantity = null;
        Timestamp validity;
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            bac = (BasicArticleComplete) model.getNode()
                    .getChildNamed(ArticleChargeBatchComplete_.charge, ArticleChargeLight_.basicArticle)
                    .getValue(BasicArticleComplete.class);
            ArticleChargeBatchComplete charge = (ArticleChargeBatchComplete) model.getNode().getValue();
            oldQuantity = charge.getQuantity();
            validity = charge.getCharge().getCreationDate();
        } else if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            bal = ((InventoryCheckinComplete) model.getNode().getValue()).getArticle();
            InventoryCheckinComplete transaction = (InventoryCheckinComplete) model.getNode().getValue();
            oldQuantity = transaction.getAmount();
            validity = transaction.getDate();
        } else if (model.getNode().getValue() instanceof StorePositionContentComplete) {
            bal = ((StorePositionContentComplete) model.getNode().getValue()).getArticle();
            oldQuantity = ((StorePositionContentComplete) model.getNode().getValue()).getStoreQuantity();
            validity = new Timestamp(System.currentTimeMillis());
        } else {
            validity = new Timestamp(System.currentTimeMillis());
        }
        // Check-in and position-content rows only have a light article here; a batch row whose
        // charge article is already complete skips the service call.
        if (bac == null) {
            try {
                bac = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(bal).getValue();
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog("Unable to load Article Data", this);
                return null;
            }
        }
        // A batch whose charge has no creation date, or a check-in without a date, falls back to
        // now.
        if (validity == null) {
            validity = new Timestamp(System.currentTimeMillis());
        }
        StoreLight store = null;
        if (model.getNode().getValue() instanceof ArticleChargeBatchComplete) {
            ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) model.getNode().getValue();
            store = batch.getPosition().getStore();
        } else if (model.getNode().getValue() instanceof StorePositionContentComplete) {
            StorePositionContentComplete content = (StorePositionContentComplete) model.getNode().getValue();
            store = content.getStorePosition().getStore();
        } else if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            InventoryCheckinComplete content = (InventoryCheckinComplete) model.getNode().getValue();
            store = content.getStorePosition().getStore();
        } else {
            // Only the three known row types have a store; any other value ends here even though a
            // validity was set above.
            throw new IllegalStateException("Unknown Type found");
        }
        newQuantity = new QuantityComplete();
        UnitComplete targetUnit;
        if (store.getMainStore()) {
            targetUnit = bac.getMainStoreUnit();
        } else {
            targetUnit = bac.getFloatStoreUnit();
        }
        if (oldQuantity != null) {
            double d = UnitConversionToolkit.convertUnit(oldQuantity.getUnit(), targetUnit,
                    oldQuantity.getAmount().longValue(), bac, validity);
            newQuantity.setQuantity(Double.valueOf(d));
            newQuantity.setUnit(targetUnit);
        }
        return INodeCreator.getDefaultImpl().getNode4DTO(newQuantity, false, false);
    }

    /**
     * Ignores the column index and returns the position search text for every column.
     */
    @Override
    public Object getObject4Column(int column) {
        return positionSearch.getText();
    }

    /**
     * A check-in row returns its existing DTO unchanged. Any other row gets a new transaction: the
     * charge comes from the "charge" child on charge-based screens and from the first batch
     * otherwise. The amount is the count's whole-number value from TransactionToolkit.getLongValue
     * with the selected unit, the remark comes from the remark button's node, and the position
     * from the current search selection.
     */
    public IStockInventoryComplete getTransaction() {
        if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
            return ((InventoryCheckinComplete) model.getNode().getValue(InventoryCheckinComplete.class));
        }
        StockInventoryComplete scc = new StockInventoryComplete();
        if (inventoryScreen.isChargeBased()) {
            ArticleChargeLight charge = (ArticleChargeLight) model.getNode().getChildNamed("charge").getValue(ArticleChargeLight.class);
            scc.setCharge(charge);
        } else {
            scc.setCharge((ArticleChargeLight) model.getNode().getChildNamed("batches").getChildAt(0).getChildNamed("charge")
                    .getValue(ArticleChargeLight.class));
        }
        StoreQuantityComplete quant = new StoreQuantityComplete();
        quant.setAmount(TransactionToolkit.getLongValue(count.getValueNode()));
        quant.setUnit(((UnitComplete) count.getUnitNode().getValue()));
        scc.setAmount(quant);
        scc.setRemark((InventoryRemarkComplete) attButton.getNode().getValue());
        scc.setStorePosition((StorePositionLight) positionSearch.getNode().getValue());
        return scc;
    }

    /**
     * The blocked flag overrides the argument, and the count of a check-in row stays disabled
     * either way. The in-use, deleted and info cells are not changed here.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (this.blocked) {
            isEnabled = false;
        }
        this.artNumber.setEnabled(isEnabled);
        this.customerArticleNumber.setEnabled(isEnabled);
        this.artName.setEnabled(isEnabled);
        this.positionSearch.setEnabled(isEnabled);
        if (this.chargeName != null) {
            this.chargeName.setEnabled(isEnabled);
        }
        if (this.lastInventory != null) {
            this.lastInventory.setEnabled(isEnabled);
        }
        if (this.inStock != null) {
            this.inStock.setEnabled(isEnabled);
        }
        if (this.connector != null) {
            this.connector.setEnabled(isEnabled);
        }
        this.count.setEnabled(isEnabled && !(model.getNode().getValue() instanceof InventoryCheckinComplete));
        this.attButton.setEnabled(isEnabled);
        this.button.setEnabled(isEnabled);
        if (this.imagePanel != null) {
            this.imagePanel.setEnabled(isEnabled);
        }
    }

    /**
     * Only editable batch or position-content rows that are not blocked offer the count fields for
     * focus; the action button is always included, so a check-in row contributes only its button.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        if ((model.getNode().getValue() instanceof ArticleChargeBatchComplete
                || model.getNode().getValue() instanceof StorePositionContentComplete)
                && !this.blocked) {
            components.addAll(this.count.getFocusComponents());
        }
        components.addAll(this.button.getFocusComponents());
        return components;
    }

    @Override
    public void kill() {
        // Guarded by isKilled so a second call returns at once; super.kill runs before the child
        // components are killed, and most fields are nulled afterwards.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.artNumber.kill();
        this.customerArticleNumber.kill();
        this.artName.kill();
        this.positionSearch.kill();
        if (this.chargeName != null) {
            this.chargeName.kill();
        }
        if (this.lastInventory != null) {
            this.lastInventory.kill();
        }
        if (this.inUseCol != null) {
            this.inUseCol.kill();
        }
        if (this.deletedCol != null) {
            this.deletedCol.kill();
        }
        if (this.inStock != null) {
            this.inStock.kill();
        }
        if (this.connector != null) {
            this.connector.kill();
        }
        this.count.kill();
        this.attButton.kill();
        this.packTable.kill();
        this.button.kill();
        if (this.imagePanel != null) {
            this.imagePanel.kill();
        }
        this.imagePanel = null;
        this.artNumber = null;
        this.customerArticleNumber = null;
        this.artName = null;
        this.positionSearch = null;
        this.chargeName = null;
        this.lastInventory = null;
        this.inStock = null;
        this.connector = null;
        this.count = null;
        this.attButton = null;
        this.button = null;
    }

    // this method is just used for the upper table
    public void removeAndAddToLowerTable() {
        // The value and unit are read before both nodes are committed; the screen then gets the
        // row model together with a new QuantityComplete holding them. Lower-table rows do nothing
        // here.
        if (this.upperTable) {
            Double d = TransactionToolkit.getDoubleValue(count.getValueNode());
            UnitComplete u = (UnitComplete) count.getUnitNode().getValue();
            this.count.getValueNode().commit();
            this.count.getUnitNode().commit();
            this.inventoryScreen.addToLowerTable(model, new QuantityComplete(d, u));
        }
    }

    /**
     * Dispatches on the type of this row's own button, not on source: an add moves the row and
     * then rebuilds the screen's focus cycle and layout, and a delete asks the screen to take the
     * row out of the lower table.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (button instanceof AddButton) {
            removeAndAddToLowerTable();
            inventoryScreen.createFocusCycle();
            inventoryScreen.revalidate();
        } else if (button instanceof DeleteButton) {
            inventoryScreen.removeFromLowerTable(this);
        }
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Re-applies setEnabled(true) so the new flag takes effect at once; unblocking therefore
     * re-enables the row's cells, and the count only if the row is not a check-in.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        this.setEnabled(true);
    }

    /**
     * Returns true when the count is within the threshold or no threshold (null or 0) is set. It
     * returns false when data is missing or the deviation exceeds the threshold, and in that last
     * case it also marks the row's cells as warnings. getInStockNode is recomputed on each call
     * and may reach the supply service.
     */
    public boolean isWarningRow() {
        SystemSettingsComplete ss = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (ss.getInventoryThreshold() == null || ss.getInventoryThreshold().doubleValue() == 0.0d) {
            return true;
        } else {
            if (getInStockNode() == null || count.getValueNode() == null || count.getUnitNode() == null
                    || getArticle() == null) {
                return false;
            }
            @SuppressWarnings("unchecked")
            QuantityComplete inStockQuantity = getInStockNode().getValue();
            if (inStockQuantity == null) {
                return false;
            }
            Double doubleCount = null;
            // The editor's value may be a Double or a Long; any other type, or null, ends the
            // check with false.
            if (count.getValueNode().getValue() instanceof Double) {
                doubleCount = (Double) count.getValueNode().getValue();
            } else if (count.getValueNode().getValue() instanceof Long) {
                doubleCount = ((Long) count.getValueNode().getValue()).doubleValue();
            }
            if (doubleCount == null) {
                return false;
            }
            QuantityComplete counted = new QuantityComplete(doubleCount,
                    (UnitComplete) count.getUnitNode().getValue());
            BasicArticleComplete bac;
            // When the article node does not hold a full article, its value is used as a reference
            // to load one; a failed load shows an error and returns false.
            if (!(getArticle().getValue() instanceof BasicArticleComplete)) {
                try {
                    bac = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle((BasicArticleReference) getArticle().getValue())
                            .getValue();
                } catch (ClientServerCallException e) {
                    InnerPopupFactory.showErrorDialog("Unable to load Article Data", this);
                    return false;
                }
            } else {
                bac = (BasicArticleComplete) getArticle().getValue(BasicArticleComplete.class);
            }
            // The count is converted into the in-stock unit at the current time before comparing.
            double convertedCount = UnitConversionToolkit.convertUnit(counted.getUnit(), inStockQuantity.getUnit(),
                    counted.getQuantity().doubleValue(), bac, new Timestamp(System.currentTimeMillis()));
            // Relative deviation in percent: in stock 40, counted 50 gives |50/40 - 1| * 100 = 25,
            // which exceeds a threshold of 10 and marks the row; counted 42 gives 5 and passes.
            // With zero in stock, a count of 0 gives NaN, which never exceeds the threshold, while
            // any positive count gives infinity.
            double procentualChange = Math.abs((convertedCount / inStockQuantity.getQuantity().doubleValue()) - 1) * 100;
            if (procentualChange > ss.getInventoryThreshold().doubleValue()) {
                count.setWarning();
                positionSearch.setWarning();
                inStock.setWarning();
                artNumber.setWarning();
                customerArticleNumber.setWarning();
                artName.setWarning();
                positionSearch.setWarning();
                chargeName.setWarning();
                lastInventory.setWarning();
                return false;
            }
        }
        return true;
    }

    /**
     * Places the cells left to right, vertically centred, with cell padding on both sides, and
     * each cell takes the width of its column from the parent model. Columns 0 to 2 are fixed; the
     * image panel, when present, takes column 3 and pushes the others one index further. The
     * charge column only uses up a width on charge-based screens. The count and the two small
     * buttons share one column, and the action button gets the last column.
     */
    private class TableRowLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = model.getParentModel().getColumnWidth(0);
            int currentX = 0;
            artNumber.setLocation((currentX + getCellPadding()),
                    (int) ((parent.getHeight() - artNumber.getPreferredSize().getHeight()) / 2.0d));
            artNumber.setSize((w - 2 * getCellPadding()),
                    (int) artNumber.getPreferredSize().getHeight());
            // For example, widths 80, 60 and 200 put the next cell at x = 340.
            currentX += w;
            w = model.getParentModel().getColumnWidth(1);
            customerArticleNumber.setLocation((currentX + getCellPadding()),
                    (int) ((parent.getHeight() - customerArticleNumber.getPreferredSize().getHeight()) / 2.0d));
            customerArticleNumber.setSize((w - 2 * getCellPadding()),
                    (int) customerArticleNumber.getPreferredSize().getHeight());
            currentX += w;
            w = model.getParentModel().getColumnWidth(2);
            artName.setLocation((currentX + getCellPadding()),
                    (int) ((parent.getHeight() - artName.getPreferredSize().getHeight()) / 2.0d));
            artName.setSize((w - 2 * getCellPadding()),
                    (int) artName.getPreferredSize().getHeight());
            currentX += w;
            w = model.getParentModel().getColumnWidth(3);
            int index = 4;
            // image panel optional
            if (imagePanel != null) {
                imagePanel.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - imagePanel.getPreferredSize().getHeight()) / 2.0d));
                imagePanel.setSize((w - 2 * getCellPadding()), (int) imagePanel.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);
            }
            positionSearch.setLocation((currentX + getCellPadding()),
                    (int) ((parent.getHeight() - positionSearch.getPreferredSize().getHeight()) / 2.0d));
            positionSearch.setSize((w - 2 * getCellPadding()),
                    (int) positionSearch.getPreferredSize().getHeight());
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            if (inUseCol != null) {
                inUseCol.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - inUseCol.getPreferredSize().getHeight()) / 2.0d));
                inUseCol.setSize((w - 2 * getCellPadding()),
                        (int) inUseCol.getPreferredSize().getHeight());
            }
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            if (deletedCol != null) {
                deletedCol.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - deletedCol.getPreferredSize().getHeight()) / 2.0d));
                deletedCol.setSize((w - 2 * getCellPadding()),
                        (int) deletedCol.getPreferredSize().getHeight());
            }
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            // chargeName is always created and so always positioned, but it only has its own
            // column, and is only added to the row, on charge-based screens.
            if (chargeName != null) {
                chargeName.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - chargeName.getPreferredSize().getHeight()) / 2.0d));
                chargeName.setSize((w - 2 * getCellPadding()),
                        (int) chargeName.getPreferredSize().getHeight());
            }
            if (inventoryScreen.isChargeBased()) {
                currentX += w;
                w = model.getParentModel().getColumnWidth(index++);
            }
            if (lastInventory != null) {
                lastInventory.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - lastInventory.getPreferredSize().getHeight()) / 2.0d));
                lastInventory.setSize((w - 2 * getCellPadding()),
                        (int) lastInventory.getPreferredSize().getHeight());
            }
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            if (inStock != null) {
                inStock.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - inStock.getPreferredSize().getHeight()) / 2.0d));
                inStock.setSize((w - 2 * getCellPadding()),
                        (int) inStock.getPreferredSize().getHeight());
            }
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            if (connector != null) {
                connector.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - connector.getPreferredSize().getHeight()) / 2.0d));
                connector.setSize(connector.getPreferredSize());
            }
            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            // If there is no count editor, the buttons start at the end of this column.
            int xx = currentX + w;
            //////////////// input combobox
            if (count != null) {
                count.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2.0d));
                // The count keeps its preferred width instead of the column width, and the remark
                // and info buttons follow it, each separated by the inner cell padding.
                count.setSize((int) count.getPreferredSize().getWidth(),
                        (int) count.getPreferredSize().getHeight());
                xx = count.getX() + count.getWidth();
            }
            if (attButton != null) {
                attButton.setLocation((xx + getInnerCellPadding()),
                        (int) ((parent.getHeight() - attButton.getPreferredSize().getHeight()) / 2.0d));
                attButton.setSize(attButton.getPreferredSize());
                xx = attButton.getX() + attButton.getWidth();
            }
            if (packTable != null) {
                packTable.setLocation((xx + getInnerCellPadding()),
                        (int) ((parent.getHeight() - packTable.getPreferredSize().getHeight()) / 2.0d));
                packTable.setSize(packTable.getPreferredSize());
            }

            currentX += w;
            w = model.getParentModel().getColumnWidth(index++);
            // setControlsX is given the x where the last column begins, and the action button is
            // placed in that column.
            setControlsX(currentX);
            button.setLocation((currentX + getCellPadding()),
                    (int) ((parent.getHeight() - button.getPreferredSize().getHeight()) / 2.0d));
            button.setSize(button.getPreferredSize());
        }

        /**
         * The row is 70 pixels high when images are shown, which leaves room for the 60-pixel
         * image panel; otherwise it uses the default row height. The width is left as 0.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            if (Boolean.TRUE.equals(settings.getShowImageOnInventoryWorkTools())) {
                return new Dimension(0, 70);
            }
            return new Dimension(0, getDefaultRowHeight());
        }

    }

    public String getPositionName() {
        return positionSearch.getText();
    }

    public String getArticleName() {
        return artName.getText();
    }

    /**
     * Integer.valueOf throws NumberFormatException when the label text is empty or not a whole
     * number.
     */
    public Integer getArticleNumber() {
        return Integer.valueOf(artNumber.getText());
    }

    public String getArticleCustomerNumber() {
        return customerArticleNumber.getText();
    }

}
