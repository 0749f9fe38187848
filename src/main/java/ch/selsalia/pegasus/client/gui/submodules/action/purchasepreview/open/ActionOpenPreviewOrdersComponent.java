/*
 * Turns one manual purchase order preview into real purchase orders from a popup. The popup shows
 * a message and a "send to supplier" check box. startPrinting queues a background task on
 * ThreadSafeLoader. The task first tries to price every position of every order in the preview and
 * collects each failure as a fatal warning. Only if no failure occurs does it create the orders,
 * optionally send each one, and mark the preview as created. After the task finishes,
 * remoteObjectLoaded merges the updated row node back into the table's row model.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.open;

import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.PurchaseOrderToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ActionOpenPreviewOrdersComponent extends DefaultScrollablePrintPopupInsert {

    /**
     * Places the message label under the inherited components and the check box under the label,
     * with one border gap between each.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the popup; the height only counts the inherited
            // components, not the label or check box.
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns how far down the inherited components reach, so
            // own components start below that offset.
            int y = layoutInheritedComponents(parent);
            ActionOpenPreviewOrdersComponent.this.messageLabel.setLocation(ActionOpenPreviewOrdersComponent.this.border,
                    ActionOpenPreviewOrdersComponent.this.border + y);
            ActionOpenPreviewOrdersComponent.this.messageLabel.setSize(ActionOpenPreviewOrdersComponent.this.messageLabel
                    .getPreferredSize());
            ActionOpenPreviewOrdersComponent.this.sendToSupplier.setLocation(ActionOpenPreviewOrdersComponent.this.border,
                    ActionOpenPreviewOrdersComponent.this.messageLabel.getY()
                            + ActionOpenPreviewOrdersComponent.this.messageLabel.getHeight() + ActionOpenPreviewOrdersComponent.this.border);
            ActionOpenPreviewOrdersComponent.this.sendToSupplier.setSize(ActionOpenPreviewOrdersComponent.this.sendToSupplier
                    .getPreferredSize());
        }

    }

    private static final long serialVersionUID = 1L;

    private MultiLineTextLabel messageLabel;
    @SuppressWarnings("unchecked")
    private TitledItem<CheckBox> sendToSupplier;
    /**
     * The table row whose preview is turned into orders; it receives the updated preview once the
     * orders exist.
     */
    private Node<ManualPurchaseOrderPreviewLight> node;
    /**
     * The table model the row is merged back into after loading; null skips that merge.
     */
    private RowModel<ManualPurchaseOrderPreviewLight> model;

    @SuppressWarnings("unchecked")
    public ActionOpenPreviewOrdersComponent(Node<ManualPurchaseOrderPreviewLight> node, RowModel<ManualPurchaseOrderPreviewLight> model) {
        super(false, false);
        this.node = node;
        this.model = model;
        this.messageLabel = new MultiLineTextLabel(Words.CreateOrdersFromPreview);
        this.sendToSupplier = new TitledItem<CheckBox>(new CheckBox(), Words.SendPurchaseOrderToSupplier,
                TitledItem.TitledItemOrientation.EAST);
        // Both components are placed by the inner Layout, which lays out only these two on top of
        // the inherited ones.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(this.sendToSupplier);
        getViewContainer().add(this.messageLabel);
    }

    @Override
    protected String getProgressText() {
        return Words.CreateOrders;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void startPrinting() {
        startPrinting2();
        // getInvoker hands this component to the loader as its RemoteLoader, so the load callback
        // comes back to remoteObjectLoaded below.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // With no row node nothing is fetched or created and the task just returns null.
                if (ActionOpenPreviewOrdersComponent.this.node != null) {
                    ManualPurchaseOrderPreviewLight orderPreviews = ActionOpenPreviewOrdersComponent.this.node.getValue();
                    // The row only holds the light preview, so the complete one with its orders is
                    // loaded from the order service.
                    ManualPurchaseOrderPreviewComplete orderPreviewComplete = ServiceManagerRegistry
                            .getService(OrderServiceManager.class).getManualPurchaseOrderPreview(orderPreviews).getValue();
                    List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
                    // First pass: checks that every position can be priced; one failing position
                    // is enough to block creating any order.
                    for (PurchaseOrderPreviewComplete previewComplete : orderPreviewComplete.getOrders()) {
                        PurchaseOrderComplete order = PurchaseOrderToolkit.convertPurchaseOrderPreview(previewComplete);
                        // The preview's order location is added so the converted order may be used
                        // for that location.
                        order.getEligibleLocations().add(orderPreviews.getOrderLocation());
                        for (PurchaseOrderPositionComplete position : order.getOrderPositions()) {
                            try {
                                BasicArticleComplete basicArticle = ServiceManagerRegistry
                                        .getService(SupplyServiceManager.class).getBasicArticle(
                                        new BasicArticleReference(position.getArticle().getId())).getValue();
                                // Finds the article's conditions for the order's supplier; only
                                // the first condition category is read.
                                SupplierConditionBaseComplete supplier = basicArticle.getSupplier(order.getSupplier());

                                List<SupplierConditionComplete> conditions = supplier
                                        .getSupplierConditionCategory().get(0).getConditions();

                                SupplierConditionComplete selectedCondition = null;
                                /** Use the last supplier condition valid at the order date */
                                for (SupplierConditionComplete condition : conditions) {
                                    if (condition.getValidityPeriod().within(order.getOrderDate())) {
                                        selectedCondition = condition;
                                        position.setSupplierCondition(CopyTemplateToolkit.copySupplierCondition(condition));
                                    }
                                }

                                // If no condition applied to the position, the last condition in
                                // the list is used for pricing; an empty list throws here and
                                // becomes a warning.
                                if (position.getSupplierCondition() == null) {
                                    selectedCondition = conditions.get(conditions.size() - 1);
                                }

                                // The price is asked for the article, supplier, order date,
                                // quantity and tax zone settings under the chosen condition; the
                                // result sets the position's price and price unit.
                                PriceAndUnitComplete articlePrice = ServiceManagerRegistry
                                        .getService(OrderServiceManager.class).getArticlePrice(new BasicArticleReference(
                                        position.getArticle().getId()), new SupplierReference(order.getSupplier().getId()),
                                        new DateWrapper(order.getOrderDate()), new QuantityComplete(position.getQuantity()
                                                .getAmount().doubleValue(), position.getQuantity().getUnit()), order
                                                .getUseTaxZone(), order.getTaxZone(), selectedCondition);
                                position.setSupplierPrice(articlePrice.getPrice());
                                position.setPriceUnit(articlePrice.getUnit());
                            } catch (Exception e) {
                                warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
                            }
                        }
                    }
                    // Second pass runs only when every position priced; it converts each preview
                    // again and creates it on the server.
                    if (warnings.isEmpty()) {
                        for (PurchaseOrderPreviewComplete previewComplete : orderPreviewComplete.getOrders()) {
                            PurchaseOrderComplete order = PurchaseOrderToolkit.convertPurchaseOrderPreview(previewComplete);
                            order.getEligibleLocations().add(orderPreviewComplete.getOrderLocation());
                            PurchaseOrderComplete purchaseOrder = ServiceManagerRegistry
                                    .getService(OrderServiceManager.class).createPurchaseOrder(order).getValue();
                            // The check box is read once per order; each order is sent right after
                            // it is created, using the order the server returned.
                            if (ActionOpenPreviewOrdersComponent.this.sendToSupplier.getElement().isChecked()) {
                                SendPurchaseOrderAction action = new SendPurchaseOrderAction();
                                action.performAction(ActionOpenPreviewOrdersComponent.this, null, purchaseOrder);
                            }
                        }
                        // The preview is stamped as created, with the current time and the current
                        // user, and saved; the saved copy replaces the row's value.
                        orderPreviewComplete.setOrderState(PurchaseOrderPreviewStateE.CREATED);
                        orderPreviewComplete.setOrdersCreatedAt(new Timestamp(System.currentTimeMillis()));
                        orderPreviewComplete.setOrdersCreatedUser(ServiceManagerRegistry
                                .getService(UserServiceManager.class).getCurrentUser());
                        orderPreviewComplete = ServiceManagerRegistry.getService(OrderServiceManager.class)
                                .updateManualPurchaseOrderPreview(orderPreviewComplete).getValue();
                        // Old values are cleared first so that after setValue the node holds only
                        // the saved preview, and updateNode passes on the change.
                        ActionOpenPreviewOrdersComponent.this.node.removeExistingValues();
                        ActionOpenPreviewOrdersComponent.this.node.setValue(orderPreviewComplete, 0);
                        ActionOpenPreviewOrdersComponent.this.node.updateNode();
                    } else {
                        // All collected warnings are shown in one error dialog; no order is
                        // created and the preview is not updated.
                        InnerPopupFactory.showErrorDialog(warnings, Words.UnableToCreateOrders,
                                ActionOpenPreviewOrdersComponent.this);
                    }

                }
                // The node is changed in place, so no loaded node is returned.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionOpenPreviewOrdersComponent.this;
            }

            @Override
            public long getID() {
                // getID always returns 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (this.model != null) {
            this.model.mergeNode(this.node, true);
        }
        super.remoteObjectLoaded(node);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.messageLabel.setVisible(false);
        this.sendToSupplier.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so starting the action needs an explicit choice.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // getValues returns null.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        // The title string and title value are both empty.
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
        // No print configuration is given.
        return null;
    }

}
