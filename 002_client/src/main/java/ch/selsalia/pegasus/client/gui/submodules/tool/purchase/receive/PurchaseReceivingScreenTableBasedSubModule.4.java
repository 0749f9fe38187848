package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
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
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.List;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements
        InnerPopUpListener2 {

    private Table2 table;

    PurchaseOrderComplete currentOrder;

    private FakeSmartScreenTableRow currentRowModel;

    private LoadingAnimation animationPanel;

    private SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

    private int currentState;

    /**
     * The state values only need to be distinct; their numbers carry no other meaning.
     */
    private final static int STATE_LOAD_ORDER = 5;

    private final static int STATE_SAVE_RECEIVE = 7;

    private final static int STATE_SAVE_RECEIVE_ERROR = 11;

    private final static int STATE_LOAD_DATA = 13;

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return null;
        }

        @Override
        public void layoutContainer(final Container parent) {
            int y = PurchaseReceivingScreenTableBasedSubModule.this.layoutTitle(parent);
            y = PurchaseReceivingScreenTableBasedSubModule.this.layoutTitleBar(y, parent.getWidth());

            // The table sits 10 pixels below the title bar and takes all remaining height.
            PurchaseReceivingScreenTableBasedSubModule.this.table.setLocation(0, y + 10);
            PurchaseReceivingScreenTableBasedSubModule.this.table.setSize(parent.getWidth(), parent.getHeight()
                    - PurchaseReceivingScreenTableBasedSubModule.this.table.getY());

            // The loading animation exists only while something is loading; when shown it is
            // centred over the table.
            if (PurchaseReceivingScreenTableBasedSubModule.this.animationPanel != null) {
                PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                        .setSize(PurchaseReceivingScreenTableBasedSubModule.this.animationPanel.getPreferredSize());
                PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                        .setLocation((PurchaseReceivingScreenTableBasedSubModule.this.table.getX() + (PurchaseReceivingScreenTableBasedSubModule.this.table
                                .getWidth() - PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                                .getWidth()) / 2),
                                (PurchaseReceivingScreenTableBasedSubModule.this.table.getY() + (PurchaseReceivingScreenTableBasedSubModule.this.table
                                        .getHeight() - PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                                        .getHeight()) / 2));
            }
        }

    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The current state decides what a finished remote call means; a state not listed here is
        // ignored.
        if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_ORDER) {
            this.hideAnimation();
            // Settings are read again after the order load so the rows work with the current
            // system settings.
            this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            this.table.getModel().setNode(
                    this.currentRowModel.getNode().getChildNamed(PurchaseOrderComplete_.orderPositions));
            // allInitiated is called only after the node is set, so the rows are built from the
            // loaded order positions.
            this.table.getModel().allInitiated();
            // Marks loading as complete for the table's progress display.
            this.table.setProgress(1.0f);
            this.createFocusCycle();
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_SAVE_RECEIVE_ERROR) {
            TransactionToolkit.ensureErrorPopup(node, "Unable to save receiving positions:", this, this);
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_SAVE_RECEIVE) {
            TransactionToolkit.ensureErrorPopup(node, "Unable to save receiving positions:", this, this);
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_DATA) {
            // After the order itself is reloaded, the remaining data is fetched in a second step.
            this.startDataDownload();
        }
    }

    @Override
    public void kill() {
        // The table is null once kill has run, so a repeated call does not touch it again.
        if (this.table != null) {
            this.table.kill();
        }
        this.table = null;
        super.kill();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.hideAnimation();
        this.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this);
        // Save, update and load errors leave the screen open so the user can retry; any other
        // error type closes the document.
        if (exception.getSate() == ClientExceptionType.SAVE || exception.getSate() == ClientExceptionType.UPDATE
                || exception.getSate() == ClientExceptionType.LOAD) {
            this.setEnabled(true);
            return;
        }
        this.cancelDocument();
    }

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

        /**
         * Fixed at construction; tells whether this row is the first one in the table.
         */
        private final boolean isFirst;

        private BasicArticleComplete artC;

        /**
         * Keeps a store position so an earlier choice can be restored.
         */
        private StorePositionLight backupPos;

        private Node<StoreQuantityComplete> receiveAmountNode;

        private HACCPCheckPopUpInsert.ParameterObject haccpLog;

        private OPRPCheckPopUpInsert.ParameterObject haccpLog2;

        private NodeListenerAdaptor l = null;

        private NodeListenerAdaptor l2 = null;

        private NodeListenerAdaptor l3 = null;

        private ComboBox notDelivered;

        /**
         * Set for NoPro companies, whose positions all go to the NoPro store.
         */
        private boolean isNoPro = false;

    }

    /**
     * Totals what is being received for one order position: the amounts of every table row bound
     * to that position plus what was already delivered, all in the position's ordered unit.
     * Example: position in kg, two rows with 500 g and 1 kg, delivered 2 kg, gives 3.5 kg.
     */
    private QuantityComplete getReceiveAmount(final PurchaseOrderPositionComplete pos, final BasicArticleComplete art) {
        // Conversions are evaluated at the order date, so every row and the delivered amount use
        // the same conversion basis regardless of when the receiving happens.
        final Timestamp validity = new Timestamp(this.getOrderDate().getTime());
        // Starts from zero in the ordered unit; if no row matches and nothing was delivered, the
        // result is 0 in that unit.
        final QuantityComplete q = new QuantityComplete(0.0, pos.getQuantity().getUnit());
        for (final Table2RowPanel p : this.table.getRows()) {
            // Every row in this table is expected to be a TableRowPoReceive; any other row type
            // would fail this cast.
            final TableRowPoReceive pp = (TableRowPoReceive)p;
            // Several rows can point at the same position, so all matching rows are added up
            // rather than stopping at the first.
            if (pp.getModel().getNode().getValue().equals(pos)) {
                final QuantityComplete qq = pp.getAmount();
                // Rows without an amount yet contribute nothing.
                if (qq != null) {
                    final double d = UnitConversionToolkit.convertUnit(qq.getUnit(), q.getUnit(), qq.getQuantity(),
                            art, validity);
                    q.setQuantity((q.getQuantity() + d));
                }
            }
        }

        // The already delivered amount is added on top, so the result is the running total for the
        // position, not just this receiving.
        final StoreQuantityComplete qq = pos.getDeliveredAmount();
        if (qq != null) {
            final double d = UnitConversionToolkit.convertUnit(qq.getUnit(), q.getUnit(), qq.getAmount(), art, validity);
            q.setQuantity((q.getQuantity() + d));
        }
        return q;
    }

    private void reloadOrder() {
        if (this.currentOrder != null) {
            // The state must be set before the load starts, because remoteObjectLoaded uses it to
            // decide that the data download follows.
            this.currentState = PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_DATA;
            this.animationPanel.stateChanged(Words.LoadData);
            // The NoPro settings are read here on the calling thread and captured for use inside
            // the background load.
            final NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(
                    NoProExchangeSettingsComplete.class).getValue();
            final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    final PurchaseOrderComplete uOrder = ServiceManagerRegistry
                            .getService(OrderServiceManager.class)
                            .getPurchaseOrderByReference(
                                    new PurchaseOrderReference(PurchaseReceivingScreenTableBasedSubModule.this.currentOrder
                                            .getId())).getValue();
                    // For NoPro companies every position is redirected to the configured NoPro
                    // store, replacing whatever target store the server returned.
                    if (CompanyUtil.isNoPro(PurchaseReceivingScreenTableBasedSubModule.this.settings)) {
                        for (final PurchaseOrderPositionComplete orderPosition : uOrder.getOrderPositions()) {
                            orderPosition.setTargetStore(new StoreReference(noProSettings.getNoProStore().getId()));
                        }
                    }
                    PurchaseReceivingScreenTableBasedSubModule.this.currentOrder = uOrder;
                    // Old values are cleared before the fresh order is set so the node tree does
                    // not mix children of the previous and the reloaded order.
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().removeExistingValues();
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel
                            .getNode()
                            .setValue(PurchaseReceivingScreenTableBasedSubModule.this.currentOrder, 0l);
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().updateNode();

                    // The documentScan child is added only when it is absent, so repeated reloads
                    // never create duplicates.
                    Node documentScan = PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode()
                            .getChildNamed("documentScan");
                    if (documentScan == null) {
                        documentScan = new DTOProxyNode();
                        documentScan.setName("documentScan");
                        PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().addChild(
                                documentScan, 0l);
                    }
                    // The result travels through the node model updated above, not through the
                    // return value.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return PurchaseReceivingScreenTableBasedSubModule.this;
                }

                @Override
                public long getID() {
                    return 0l;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }
}
