/*
 * Builds a popup body that creates a purchase order preview report for one manual order preview.
 * Its background job fetches the complete preview from the order service and converts each
 * contained order. For every position it picks a supplier condition and looks up a price. If no
 * position failed, it converts the orders again, asks the report service for a preview file and
 * passes that file to processFile. Position failures are collected as FATAL validation objects and
 * shown together in one error dialog. Layout and most lifecycle calls defer to
 * DefaultScrollablePrintPopup2. The node given to the constructor supplies both the data sent to
 * the server and the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.preview;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.PurchaseOrderToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintOrderPreviewComponent extends DefaultScrollablePrintPopup2<ManualPurchaseOrderPreviewLight> implements
ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * The value of this node is the light preview sent to the server, and its name child supplies
     * the title value.
     */
    private final Node<ManualPurchaseOrderPreviewLight> currentProduct;

    public PrintOrderPreviewComponent(final Node<ManualPurchaseOrderPreviewLight> node) {
        super(false, false, null);
        this.currentProduct = node;
    }

    @Override
    public void insertElements() {
        // The inner Layout only places the inherited components, so whatever createComponents adds
        // is laid out by the superclass helpers.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
        this.setEnabled(true);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    /**
     * Left empty, so filter chain configuration changes have no effect on this component.
     */
    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    protected String getProgressText() {
        return Words.CreateOrderPreview;
    }

    @Override
    public String getTitleString() {
        return Words.Preview;
    }

    @Override
    public String getTitleValue() {
        // This reads the name child of the node and expects that child to exist.
        return this.currentProduct.getChildNamed(ManualPurchaseOrderPreviewLight_.name).getValue();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled each time the component is attached to a popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns an empty array whatever the popup action is.
        return new Object[]{};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {

        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // This guard makes kill idempotent, because a second call returns before reaching the
        // superclass.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            PrintOrderPreviewComponent.this.layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The width is fixed at 250, and the height is the inherited components' height plus
            // half the border. For example, 300 and a border of 10 give a preferred size of 250 by
            // 305.
            int h = PrintOrderPreviewComponent.this.getInheritedComponentsHeight();
            int w = 250;
            h += PrintOrderPreviewComponent.this.border / 2;

            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {

        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The anonymous executable reports back to this component, which is returned as its
        // invoker.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ManualPurchaseOrderPreviewLight orderPreviews = PrintOrderPreviewComponent.this.currentProduct.getValue();
                OrderServiceManager orderServiceManager = ServiceManagerRegistry.getService(OrderServiceManager.class);
                // The light preview goes to the order service, and the complete version comes back
                // with the orders it contains.
                ManualPurchaseOrderPreviewComplete orderPreviewComplete = orderServiceManager.getManualPurchaseOrderPreview(
                        orderPreviews).getValue();
                // Holds one FATAL entry for each position whose condition or price lookup threw.
                List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
                for (PurchaseOrderPreviewComplete previewComplete : orderPreviewComplete.getOrders()) {
                    PurchaseOrderComplete order = PurchaseOrderToolkit.convertPurchaseOrderPreview(previewComplete);
                    // The light preview's order location is added to the eligible locations of
                    // each converted order.
                    order.getEligibleLocations().add(orderPreviews.getOrderLocation());
                    for (PurchaseOrderPositionComplete position : order.getOrderPositions()) {
                        try {
                            SupplyServiceManager supplyServiceManager = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                            BasicArticleComplete basicArticle = supplyServiceManager.getBasicArticle(
                                    new BasicArticleReference(position.getArticle().getId())).getValue();
                            SupplierConditionBaseComplete supplier = basicArticle.getSupplier(order.getSupplier());
                            // Only the conditions of the first condition category are used. An
                            // empty category list throws here, and that becomes a warning for the
                            // position.
                            List<SupplierConditionComplete> conditions = supplier
                                    .getSupplierConditionCategory().get(0).getConditions();
                            SupplierConditionComplete selectedCondition = null;
                            // The loop does not stop at the first match, so the last condition
                            // whose validity period contains the order date wins. For example,
                            // with A valid January to June, B valid March to December and an order
                            // date in April, B is selected and a copy of it is set on the
                            // position.
                            for (SupplierConditionComplete condition : conditions) {
                                if (condition.getValidityPeriod().within(order.getOrderDate())) {
                                    selectedCondition = condition;
                                    position.setSupplierCondition(CopyTemplateToolkit.copySupplierCondition(condition));
                                }
                            }
                            // When nothing matched, the last condition still serves for the price
                            // lookup, but the position's own condition stays null. An empty list
                            // makes get(-1) throw, and that becomes a warning.
                            if (position.getSupplierCondition() == null) {
                                // We found none - so take the last one
                                selectedCondition = conditions.get(conditions.size() - 1);
                            }
                            // The price is requested for the article, the supplier, the order
                            // date, the quantity amount as a double with its unit, the tax zone
                            // settings and the selected condition.
                            PriceAndUnitComplete articlePrice = ServiceManagerRegistry
                                    .getService(OrderServiceManager.class).getArticlePrice(
                                            new BasicArticleReference(position.getArticle().getId()),
                                            new SupplierReference(order.getSupplier().getId()),
                                            new DateWrapper(order.getOrderDate()),
                                            new QuantityComplete(Double.valueOf(position.getQuantity().getAmount().doubleValue()),
                                                    position.getQuantity().getUnit()), order.getUseTaxZone(), order.getTaxZone(),
                                            selectedCondition);
                            position.setSupplierPrice(articlePrice.getPrice());
                            position.setPriceUnit(articlePrice.getUnit());
                        }
                        catch (Exception e) {
                            // Any failure for a position is recorded with its message, and the
                            // loop moves on to the next position, so one dialog can list every
                            // failure.
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
                        }

                    }

                }
                // The report is requested only when every position of every order passed the
                // lookup.
                if (warnings.isEmpty()) {
                    List<PurchaseOrderComplete> orders = new ArrayList<PurchaseOrderComplete>();
                    for (PurchaseOrderPreviewComplete previewComplete : orderPreviewComplete.getOrders()) {
                        // Each order is converted again from its preview and gets the complete
                        // preview's order location.
                        PurchaseOrderComplete order = PurchaseOrderToolkit.convertPurchaseOrderPreview(previewComplete);
                        order.getEligibleLocations().add(orderPreviewComplete.getOrderLocation());
                        orders.add(order);
                    }

                    // The report service result is cast to a file and handed to processFile for
                    // display.
                    PegasusFileComplete purchaseOrderPreview = (PegasusFileComplete) ServiceManagerRegistry
                            .getService(OrderReportServiceManager.class).createPurchaseOrderPreview(new ListWrapper(orders))
                            .getValue();
                    PrintOrderPreviewComponent.this.processFile(purchaseOrderPreview);
                    // Both outcomes return a node holding true, so failure reaches the user only
                    // through the error dialog.
                    Node<Boolean> b = new Node();
                    b.setValue(true, 0);
                    return b;
                }
                // The dialog lists all collected warnings and is parented to this component.
                InnerPopupFactory.showErrorDialog(warnings, Words.UnableToCreateOrderPreview, PrintOrderPreviewComponent.this);
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;

            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintOrderPreviewComponent.this;
            }

            @Override
            public long getID() {
                // Every job created here reports the same id, 0.
                return 0;
            }

        };
    }

    @Override
    public Node<ManualPurchaseOrderPreviewLight> getCurrentNode() {
        return this.currentProduct;
    }

    @Override
    public BatchJob<ManualPurchaseOrderPreviewLight> createBatchJob(Node<ManualPurchaseOrderPreviewLight> value,
            ThreadSafeExecutable job) {
        // No batch job is created for this component.
        return null;
    }

}
