package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

    private Table2 table;

    PurchaseOrderComplete currentOrder;

    private FakeSmartScreenTableRow currentRowModel;

    private PurchaseOrderModuleDataHandler dataHandler;

    private int currentState;

    /**
     * Access rights are read once, when the screen is built, for the purchase module and the
     * current user.
     */
    private RDProvider provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, this.currentUser), false);

    public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is 0, so the row's width comes from the table, and only the default
                // row height is requested.
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        private TextLabel receivingStore;

        private StorePositionLight backupPos;

        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            // A null xargs is the cancel result (RemarkCombo.getValues returns null on CANCEL), so
            // the store position saved in backupPos is written back into the node.
            if (xargs == null) {
                if ((this.receivingStore != null) && (this.receivingStore.getNode() != null)) {
                    // The current time is passed as the change stamp so listeners treat the
                    // restored value as a fresh change.
                    this.receivingStore.getNode().setValue(this.backupPos, System.currentTimeMillis());
                }
            }
        }

    }

    @Override
    public void escapeKeyPressed() {
        // nothing happens
    }

    @Override
    public void saveKeyPressed() {
        // nothing happens
    }

    @Override
    public void screenSet() {
        // nothing happens
    }

    @Override
    public void startDataDownload() {
        // state 5: data download running
        this.currentState = 5;
        showAnimation();
        reloadOrderAndArticles();
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // state 17: save requested, 7: order changed, 11: document saving
        if (this.currentState == 17) {
            // A non-null xargs means the popup was confirmed with a result, which here is taken to
            // mean save and close; a null xargs saves without closing.
            boolean andClose = false;
            if (xargs != null) {
                andClose = true;
            }
            showAnimation();
            // The state moves to 11 before the save starts, so the next popup close during saving
            // goes to cancelDocument instead of starting a second save.
            this.currentState = 11;
            this.doSaveDocument(andClose);
        } else if (this.currentState == 7) {
            // The table node is cleared before the reload so rows bound to the old order node are
            // not left showing stale values.
            this.table.getModel().setNode(null);
            this.reloadOrder();
        } else if (this.currentState == 11) {
            cancelDocument();
        }

    }

    @Override
    public String getScreenTitle() {
        return PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE.getDisplayName();
    }

    public Date getOrderDate() {
        return this.currentOrder.getOrderDate();
    }

    public PurchaseOrderComplete getCurrentOrder() {
        return this.currentOrder;
    }

    public void addPosition(Node positionNode) {
        // The position is linked back to the current order before it is added, so a node added
        // while no order is loaded gets a null order.
        positionNode.<PurchaseOrderComplete> getChildNamed("order").setValue(this.currentOrder, 0l);
        // The position is inserted at index 0, which puts the newest position first in the list.
        this.currentRowModel.getNode().<List<Node>> getChildNamed("orderPositions").addChild(positionNode, 0l);
    }

    @SuppressWarnings("unchecked")
    public Node getCustomsNode() {
        // The customs documents child is created on first access, so callers always get a node
        // back even when the row had none.
        if (this.currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) == null) {
            List<CustomsDocumentComplete> list = new ArrayList<CustomsDocumentComplete>();
            // The node is built from an empty list and named with the constant so that the lookup
            // on the following line finds it.
            Node<List<CustomsDocumentComplete>> nn = INodeCreator.getDefaultImpl().createNodes(list, false);
            nn.setName(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
            this.currentRowModel.getNode().addChild(nn, 0l);
        }
        return this.currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
    }

    public Node getTransportCostsNode() {
        return this.currentRowModel.getNode().getChildNamed("transportCosts");
    }

    public Node<DocumentScanComplete> getScanNode() {
        return this.currentRowModel.getNode().<DocumentScanComplete> getChildNamed("documentScan");
    }

    public RDProvider getProvider() {
        return this.provider;
    }

    @Override
    public void setRowAttributes(RowTransferObject<PurchaseOrderLight> o) {
        PurchaseOrderLight order = o.getDto();
        FakeSmartScreenTableRow<PurchaseOrderLight> rowM = o.getFakeRow();
        this.dataHandler = (PurchaseOrderModuleDataHandler) o.getDatahandler();
        init(order, rowM);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE);
    }

    private class RemarkCombo extends PopUpInsert {

        private static final long serialVersionUID = 1L;

        private ComboBox remarkCombo;

        public RemarkCombo(Node<ArticleOriginComplete> n) {
            setLayout(new RemarkComboLayout());
            Node<List<ArticleOriginComplete>> affixList = NodeToolkit.getAffixList(ArticleOriginComplete.class);
            ArticleOriginConverter viewConverter = (ArticleOriginConverter) ConverterRegistry
                    .getConverter(ArticleOriginConverter.class);
            this.remarkCombo = new ComboBox(n, affixList, (Converter) viewConverter, true);
            this.remarkCombo.setProgress(1f);
            setOpaque(false);
            setEnabled(true);
            add(this.remarkCombo);
        }

        private class RemarkComboLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                RemarkCombo.this.remarkCombo.setLocation(0, 0);
                // The combo takes the full parent width but only its preferred height, and the
                // preferred size below reports that same height.
                RemarkCombo.this.remarkCombo.setSize(parent.getWidth(), (int) RemarkCombo.this.remarkCombo.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                int h = (int) RemarkCombo.this.remarkCombo.getPreferredSize().getHeight();
                return new Dimension(0, h);
            }

        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.remarkCombo.setEnabled(isEnabled);
        }

        @Override
        public Object[] getValues(final PopupAction isOK) {
            if (isOK == PopupAction.CANCEL) {
                return null;
            }
            // Any action other than CANCEL yields a one-element array of nulls. Its only job is to
            // be non-null, which tells the listener the dialog was confirmed; the chosen value is
            // already in the bound node.
            return new Object[1];
        }

        @Override
        public boolean isInnerComponent(Component c) {
            // A click counts as inside the popup only while the combo's dropdown is open, so
            // clicks in the dropdown list do not close this popup.
            if (this.remarkCombo.getCurrentPopUp() != null) {
                Component currentC = c;
                // The loop walks up from the clicked component to the window root, stopping at the
                // first ancestor that is the dropdown.
                while (currentC != null) {
                    if (currentC.equals(this.remarkCombo.getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            return false;
        }

        @Override
        public boolean tryToGrabFocus() {
            this.remarkCombo.requestFocusInWindow();
            return true;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            a.add(this.remarkCombo);
            return a;
        }

        @Override
        public boolean isClosableWithEnter() {
            // Enter closes the popup only when the focused combo has no open dropdown, so Enter
            // first picks a list entry.
            if (this.remarkCombo.hasFocus()) {
                return !this.remarkCombo.isPopupVisible();
            }
            return true;
        }

    }

}
