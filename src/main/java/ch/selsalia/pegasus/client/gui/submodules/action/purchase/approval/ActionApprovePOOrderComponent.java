/*
 * Popup insert that records an approve or reject decision, with an optional comment, for one
 * purchase order. Each button first stores its decision in stateE and then calls enterPressed,
 * which leads to startPrinting. startPrinting runs the server call in the background through
 * ThreadSafeLoader. The updated order is written back into the shared node and pushed to the row
 * model, so the table row shows the new state. If approval settings allow it, an approved order is
 * also sent to the supplier.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.approval;

import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionApprovePOOrderComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextField> field;

    private TextButton approve;

    private TextButton reject;

    /**
     * Node of the selected row; it is read in startPrinting and then overwritten with the updated
     * order.
     */
    private Node node;

    /**
     * Stays PENDING until a button is pressed; each button listener sets it before starting the
     * action.
     */
    private PurchaseApprovalStateE stateE = PurchaseApprovalStateE.PENDING;

    private final RowModel model;

    public ActionApprovePOOrderComponent(Node node, RowModel model) {
        super(false, false);
        this.node = node;
        this.model = model;
        getViewContainer().setLayout(new Layout());

        this.field = new TitledItem<>(new TextField(), Words.ApprovePurchaseOrder, TitledItem.TitledItemOrientation.NORTH);
        this.field.setIgnorePrefHeight(true);
        this.approve = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.OK);
        this.approve.setText(Words.Approve);
        // The state is assigned before enterPressed, so the background load reads the chosen
        // decision rather than PENDING.
        this.approve.addButtonListener((source, x, y) -> {
            this.stateE = PurchaseApprovalStateE.APPROVED;
            enterPressed(PopupAction.OK_FOREGROUND);
        });
        this.reject = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.CANCEL);
        this.reject.setText(Words.Reject);
        this.reject.addButtonListener((source, x, y) -> {
            this.stateE = PurchaseApprovalStateE.REJECTED;
            enterPressed(PopupAction.OK_FOREGROUND);
        });

        getViewContainer().add(this.field);
        getViewContainer().add(this.approve);
        getViewContainer().add(this.reject);
    }

    @Override
    protected String getProgressText() {
        return Words.Processing;
    }

    @Override
    protected String getFinishedText() {
        return Words.Approved;
    }

    /**
     * startPrinting2 runs first, and then loadData runs on the ThreadSafeLoader. Everything in
     * loadData is skipped when node is null, so the server is not called and the row is not
     * changed.
     */
    @Override
    protected void startPrinting() {
        startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                if (ActionApprovePOOrderComponent.this.node != null) {
                    PurchaseOrderLight order = (PurchaseOrderLight) ActionApprovePOOrderComponent.this.node.getValue(PurchaseOrderLight.class);
                    PurchaseOrderComplete updatedOrder;
                    // Sends only the order id, the chosen state and the text field content as the
                    // comment; the returned wrapper is unwrapped into the full updated order.
                    updatedOrder = ServiceManagerRegistry.getService(OrderServiceManager.class).approveOrder(new PurchaseOrderReference(order.getId()),
                            ActionApprovePOOrderComponent.this.stateE, ActionApprovePOOrderComponent.this.field.getElement().getText()).getValue();

                    PurchaseApprovalSettingsComplete approvalSettingsComplete = NodeToolkit.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
                    // All three checks use the server's answer, not stateE. Boolean.TRUE.equals
                    // counts a null flag as false, so a missing setting or request flag never
                    // triggers the send.
                    if (Boolean.TRUE.equals(approvalSettingsComplete.getAutoSendPurchaseOrderToSupplier()) && updatedOrder.getApproved() == PurchaseApprovalStateE.APPROVED
                            && Boolean.TRUE.equals(updatedOrder.getSendOrderSheetRequest())) {

                        SendPurchaseOrderAction sendPurchaseOrderAction = new SendPurchaseOrderAction();
                        // The order goes out as the placing user recorded on the updated order,
                        // not the user who approved it.
                        sendPurchaseOrderAction.performAction(ActionApprovePOOrderComponent.this, null, updatedOrder, updatedOrder.getPlaceUser());
                    }

                    // Old values are cleared before the updated order is stored, so the node holds
                    // only the fresh order; setNode then refreshes the row model from it.
                    ActionApprovePOOrderComponent.this.node.removeExistingValues();
                    ActionApprovePOOrderComponent.this.node.setValue(updatedOrder, 0L);
                    ActionApprovePOOrderComponent.this.model.setNode(ActionApprovePOOrderComponent.this.node);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionApprovePOOrderComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * The insert's own field and buttons are hidden along with the inherited components.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.field.setVisible(false);
        this.approve.setVisible(false);
        this.reject.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    /**
     * Enter cannot close the popup; only the Approve and Reject buttons end it.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Lays out the view with a fixed 10 px border under the inherited components: the comment
     * field spans the full width, Approve is left-aligned and Reject is right-aligned on the same
     * row.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is fixed at 200; the height comes from the inherited components
            // only.
            return new Dimension(200, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);

            int border = 10;

            ActionApprovePOOrderComponent.this.field.setLocation(border, border);
            // The field spans the width less two borders; for example, a 400 px parent gives a 380
            // px field at x 10.
            ActionApprovePOOrderComponent.this.field.setSize(parent.getWidth() - (2 * border), (int) ActionApprovePOOrderComponent.this.field.getPreferredSize().getHeight());

            // Approve sits 30 px from the left and 30 px below the field's bottom edge.
            ActionApprovePOOrderComponent.this.approve.setLocation(border * 3,
                    (ActionApprovePOOrderComponent.this.field.getY() + ActionApprovePOOrderComponent.this.field.getHeight()) + (3 * border));
            ActionApprovePOOrderComponent.this.approve.setSize(ActionApprovePOOrderComponent.this.approve.getPreferredSize());
            // Reject's right edge sits 30 px from the parent's right edge; for example, width 400
            // and preferred width 80 give x = 400 - (30 + 80) = 290. It shares Approve's y.
            ActionApprovePOOrderComponent.this.reject.setLocation((int) ((parent.getWidth() - ((3 * border) + ActionApprovePOOrderComponent.this.reject.getPreferredSize().getWidth()))),
                    ActionApprovePOOrderComponent.this.approve.getY());
            ActionApprovePOOrderComponent.this.reject.setSize(ActionApprovePOOrderComponent.this.reject.getPreferredSize());
        }
    }

}
