package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui.NewArticleTableFooter;
import ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased.OrderComparator;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HalalButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receiving screen for one purchase order, shown as a table of its positions. The column set
 * depends on isSolarCompany, the no-pro setting and several system and view settings, so column
 * indexes are not fixed across configurations.
 */
public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

	private final boolean isSolarCompany;

    private Table2 table;

    /**
     * Package-private and replaced on every reload, from the background loader thread in
     * reloadOrderAndArticles. While it is null, the reload falls back to the value of the row
     * node.
     */
    PurchaseOrderComplete currentOrder;

    private FakeSmartScreenTableRow currentRowModel;

    private LoadingAnimation animationPanel;

	private PurchaseOrderModuleDataHandler dataHandler;

    private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class)
        .getValue();
    private SystemViewSettingsComplete viewSettings = (SystemViewSettingsComplete) NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
        .getValue();

    private UserComplete currentUser = ((UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class))
        .getCurrentUser();
    /**
     * Only set in setMainFrame. It stays false until that method has run.
     */
    private boolean canOverrideThreshold;
    /**
     * Built once at field initialisation and built again in setMainFrame from the access right
     * fetched there.
     */
    private RDProvider provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE,
        currentUser), false);

    /**
     * Binds the row model, builds the table columns and layout, and starts the loading animation.
     * The screen stays disabled until hideAnimation is called.
     */
    private void init(PurchaseOrderLight order, FakeSmartScreenTableRow model) {
        currentRowModel = model;
        setRow(model);

        // make sure the order node carries a documentScan child
        Node<?> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
        // The child is inserted at index 0 only when it is absent, so calling init or a reload
        // again never adds a second documentScan child.
        if (documentScan == null) {
            documentScan = new DTOProxyNode();
            documentScan.setName("documentScan");
            currentRowModel.getNode().addChild(documentScan, 0);
        }

        table = new Table2(false, "", true, true, Words.OrderPositions);
        table.setComparator(ComparatorRegistry.getComparator(OrderComparator.class));

        boolean isNoPro = CompanyUtil.isNoPro(settings);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        // Width of the state column: the inner state width plus cell padding on both sides. w1 is
        // fixed, so min, preferred and max are all equal.
        int w1 = TableColumnInfo.innerState3 + 2 * table.getCellPadding();
        // In the solar layout the article column includes the charge when no-pro is set. The order
        // price column appears only when no-pro is not set, so the column count is 9 or 10.
        if (isSolarCompany) {

            columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
            columns.add(new TableColumnInfo(!isNoPro ? Words.Article : Words.Article + " and " + Words.Charge, "", String.class, null, "",
                140, 140, 140));
            columns.add(new TableColumnInfo(Words.SupNo, "", String.class, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            int w3 = 0;
            // The accept column must hold a long price-and-unit combo, a remark button and a small
            // info button. It adds 2 cell paddings for the outer edges and 3 inner paddings, one
            // between each pair of controls.
            w3 = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + StockTransactionRemarkButton.getPreferredWidth()
                + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * table.getCellPadding() + 3 * table.getInnerCellPadding());
            columns.add(new TableColumnInfo(Words.Accept, "", String.class, null, "", w3, w3, w3));
            if (!isNoPro) {
                columns.add(new TableColumnInfo(Words.OrderPrice, "", String.class, null, "", 135, 135, 135));
            }
            columns.add(new TableColumnInfo(Words.ReceiveStore, "", String.class, null, "", 140, 140, 140));

            // The reject column holds a double price-and-unit combo and a remark button. Cell
            // padding is counted twice on each side, plus one inner gap.
            w3 =
                (2 * table.getCellPadding()) + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    + StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding();
            columns.add(new TableColumnInfo(Words.Reject, "", String.class, null, "", w3, w3, w3));
            int w2 = 2 * table.getCellPadding() + CheckBox.getPreferredWidth();
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
            // The last column reuses the checkbox width, adding one more cell padding and 100 on
            // top.
            w2 += table.getCellPadding() + 100;
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

            // Only the article column (index 1) stretches. Every other column keeps its fixed
            // width.
            columns.get(0).setxExpand(0.0);
            columns.get(1).setxExpand(1.0);
            columns.get(2).setxExpand(0.0);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.0);
            columns.get(8).setxExpand(0.0);
            // Index 9 exists only when the order price column was added; without this check get(9)
            // would throw.
            if (!isNoPro) {
                columns.get(9).setxExpand(0.0);
            }

        } else {
            columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
            columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 140, 140, 140));
            columns.add(new TableColumnInfo(Words.SupNo, "", String.class, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            int w3 = 0;
            // The accept column here also reserves room for three medium customs buttons. Each
            // optional button below adds its own width plus one inner padding, so the width grows
            // with the enabled settings.
            w3 =
                InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + StockTransactionRemarkButton.getPreferredWidth()
                    + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 3 * (CustomsButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM))
                    + 2 * table.getCellPadding() + 4 * table.getInnerCellPadding();
            // Boolean.TRUE.equals treats a null setting as disabled rather than throwing on
            // unboxing.
            if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + AllergenButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            if (Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + HACCPButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + HalalButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            columns.add(new TableColumnInfo(Words.Accept, "", String.class, null, "", w3, w3, w3));

            columns.add(new TableColumnInfo(Words.OrderPrice, "", String.class, null, "", 135, 135, 135));
            columns.add(new TableColumnInfo(Words.Price, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            columns.add(new TableColumnInfo(Words.ExpiryDate, "", String.class, null, "", 150, 150, 150));
            columns.add(new TableColumnInfo(Words.ReceiveStore, "", String.class, null, "", 140, 140, 140));

            columns.add(new TableColumnInfo(Words.Labels, "", String.class, null, "", 70, 70, 70));
            w3 =
                (2 * table.getCellPadding()) + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    + StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding();

            columns.add(new TableColumnInfo(Words.Reject, "", String.class, null, "", w3, w3, w3));
            int w2 = 2 * table.getCellPadding() + CheckBox.getPreferredWidth();
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
            // The optional attach column sits before the final empty column. That shifts the final
            // column to index 13 when the attach column is enabled, and leaves 13 columns
            // otherwise.
            if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
                columns.add(new TableColumnInfo(Words.AttachToExistingCharge, "", String.class, null, "", w2, w2, w2));
            }
            w2 += table.getCellPadding() + 100;
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

            columns.get(0).setxExpand(0.0);
            columns.get(1).setxExpand(1.0);
            columns.get(2).setxExpand(0.0);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.0);
            columns.get(8).setxExpand(0.0);
            columns.get(9).setxExpand(0.0);
            columns.get(10).setxExpand(0.0);
            columns.get(11).setxExpand(0.0);
            columns.get(12).setxExpand(0.0);
            // Must use the same condition that added the column, or get(13) goes out of range.
            if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
                columns.get(13).setxExpand(0.0);
            }

        }
        // Every row is rendered by TableRowPoReceive. updateAttachToExistingCharge relies on this
        // when it casts each row.
        table.setModel(new Table2Model(columns, model1 -> new TableRowPoReceive(model1)));
        List<Component> focusComponents = table.getFocusComponents();
        // Focus traversal is rebuilt from the table's components, so it covers only the components
        // present at this point.
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusComponents, this);

        setOpaque(false);
        setLayout(new PurchaseReceivingScreenTableBasedSubModule.Layout());
        // The footer for adding positions is offered only outside no-pro mode. It also requires
        // the user to be able to add order positions or write customs documents.
        if (!isNoPro) {
            if (provider.isAddable(PurchaseOrderComplete_.orderPositions)
                || provider.isWritable(PurchaseOrderComplete_.customsDocuments)) {
                table.setFooterPanel(new NewArticleTableFooter(this, provider, currentRowModel.getNode()));
            }
        }

        add(table);

        // init ends with the screen disabled and the overlay shown. Only hideAnimation turns it
        // back on.
        showAnimation();
    }

    /**
     * Reloads the full order on a background loader. Afterwards it refreshes the row node,
     * resolves target stores and reloads each position's article.
     */
    private void reloadOrderAndArticles() {
        animationPanel.stateChanged(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)).getSettingsCached();
                // Prefers the order already loaded. On the first call it uses the value of the row
                // node, which is read as a light order by its id.
                PurchaseOrderLight ol = currentOrder;
                if (ol == null && currentRowModel != null && currentRowModel.getNode() != null) {
                    ol = (PurchaseOrderLight) currentRowModel.getNode().getValue();
                }
                // Without an order id the reload cannot continue, so it fails the load instead of
                // querying the server.
                if (ol == null) {
                    throw new ClientServerCallException("No Order found");
                }
                PurchaseOrderComplete uOrder = (PurchaseOrderComplete) ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                    .getPurchaseOrderByReference(new PurchaseOrderReference(ol.getId())).getValue();
                currentOrder = uOrder;
                // Existing values are cleared before the new order is set, so the node tree
                // reflects only the freshly loaded order.
                currentRowModel.getNode().removeExistingValues();
                currentRowModel.getNode().setValue(currentOrder, 0);
                currentRowModel.getNode().updateNode();
                // The ensure-child step is repeated here because the node refresh may leave the
                // documentScan child missing.
                Node<?> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
                if (documentScan == null) {
                    documentScan = new DTOProxyNode();
                    documentScan.setName("documentScan");
                    currentRowModel.getNode().addChild(documentScan, 0);
                }
                // resolve each position's target store and reload its article
                final Iterator<Node> it =
                    currentRowModel.getNode().getChildNamed("orderPositions").getChilds();
                while (it.hasNext()) {
                    final Node<PurchaseOrderPositionComplete> pos = it.next();
                    final Node<?> l = pos.getChildNamed(PurchaseOrderPositionComplete_.article);
                    // Positions without a target store keep null and skip the store lookup. Their
                    // article is still reloaded.
                    if (pos.getValue().getTargetStore() != null) {
                        StoreLight storeLight = (StoreLight) ((StoreServiceManager) ServiceManagerRegistry.getService(StoreServiceManager.class))
                            .getStoreLightByReference(pos.getValue().getTargetStore()).getValue();
                        pos.getValue().setTargetStore(storeLight);
                        // The store is written to both the DTO and its child node so the table
                        // cells and the value stay consistent.
                        pos.getChildNamed(PurchaseOrderPositionComplete_.targetStore).setValue(storeLight, 0);
                    }
					dataHandler.reloadBasicArticle(l);
                }

                // The result is passed back as null. The loaded data reaches the screen through
                // the nodes updated above.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseReceivingScreenTableBasedSubModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    private void showAnimation() {
        // The screen is disabled while loading. Only one overlay is created; a second call just
        // revalidates.
        setEnabled(false);
        if (animationPanel == null) {
            animationPanel = new LoadingAnimation();
            animationPanel.stateChanged(Words.LoadData);
            animationPanel.setProgress(1.0f);
            // Added at z-index 0 so the overlay paints on top of the table.
            this.add(animationPanel, 0);
            animationPanel.start();
            animationPanel.fadeIn();
        }
        revalidate();
    }

    private void hideAnimation() {
        setEnabled(true);
        if (animationPanel != null) {
            animationPanel.stop();
            animationPanel.fadeOut(true);
            // Cleared so the next showAnimation creates a fresh overlay.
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
        // The rights provider is rebuilt when the frame is attached. The threshold override is
        // granted only if the user has a field right named like IGNORE_THRESHOLD.
        ModuleAccessRightComplete accessRight = HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser);
        provider = new RDProvider(accessRight, false);
        this.canOverrideThreshold = false;
        for (DataFieldAccessRightComplete access : accessRight.getFieldAccessRights()) {
            if (access.getField().getName().equals(PurchaseOrderAccess.IGNORE_THRESHOLD.getName())) {
                this.canOverrideThreshold = true;
            }
        }
    }

    /**
     * Pushes a change of the attach-to-charge option to every row currently in the table.
     */
    public void updateAttachToExistingCharge() {
        for (Table2RowPanel row : table.getRowsFailSafe()) {
            TableRowPoReceive r = (TableRowPoReceive)row;
            r.updateAttachToExistingCharge();
        }
    }
}
