/*
 * Shows a popup that runs a tender update from a source product variant to a target one. The user
 * picks both variants in two search fields, and the job from getJob passes them to
 * SupplyServiceManager.updateProductTender. The inner Layout stacks the two fields below the
 * components inherited from DefaultScrollablePrintPopup2. No filter configuration is saved or
 * restored. sourceVariant and targetVariant are created together in insertElements and cleared
 * together in kill, so code that checks only one of them relies on the other matching.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.updatetender;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;

public class UpdateProductTenderComponent extends DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

    /**
     * Stacks the source field and then the target field below the inherited components, each as
     * wide as the parent minus two borders.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);

            // Only sourceVariant is checked, because targetVariant is always set and cleared
            // together with it.
            if (sourceVariant != null) {
                sourceVariant.setLocation(border, y + border);
                sourceVariant.setSize(parent.getWidth() - 2 * border, (int) sourceVariant.getPreferredSize().getHeight());
                // The target field starts one border below the bottom of the source field.
                targetVariant.setLocation(border, sourceVariant.getY() + sourceVariant.getHeight() + border);
                targetVariant.setSize(parent.getWidth() - 2 * border, (int) targetVariant.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // With an inherited height of 80, border 10 and two fields of preferred height 40, the
            // height is 80 + 10 + 50 + 50 = 190; width stays 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (sourceVariant != null) {
                h += sourceVariant.getPreferredSize().getHeight() + border;
                h += targetVariant.getPreferredSize().getHeight() + border;
            }
            return new Dimension(w, h);
        }

    }

    private static final long serialVersionUID = 1L;

    /**
     * Product the popup was opened for; it is used only for the title and getCurrentNode.
     */
    private final Node<ProductComplete> currentProduct;

    /**
     * Search field whose selected variant is passed as the source of the tender update.
     */
    private TitledItem<SearchTextField2> sourceVariant;

    /**
     * Search field whose selected variant is passed as the target of the tender update.
     */
    private TitledItem<SearchTextField2> targetVariant;

    public UpdateProductTenderComponent(Node<ProductComplete> node) {
        // No report type is passed; the job makes a service call instead of generating a report
        // file.
        super(false, false, false, false, null);
        this.currentProduct = node;
    }

    /**
     * Nothing is restored here, which matches createFilterChainConfig saving nothing.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
        // Each field starts on its own new DTOProxyNode, and the job reads the chosen variant from
        // that node.
        this.sourceVariant = new TitledItem<SearchTextField2>(SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode()), Words.SourceProduct,
                TitledItem.TitledItemOrientation.NORTH);
        this.targetVariant = new TitledItem<SearchTextField2>(SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode()), Words.TargetProduct,
                TitledItem.TitledItemOrientation.NORTH);
        this.getViewContainer().add(this.sourceVariant);
        this.getViewContainer().add(this.targetVariant);
    }

    @Override
    protected String getProgressText() {
        return Words.UpdateTender;
    }

    @Override
    public String getTitleString() {
        return Words.UpdateTender;
    }

    @Override
    public String getTitleValue() {
        // The title is the name of the product's current variant, read through the currentVariant
        // and then name child path and cast to String.
        return (String) this.currentProduct.getChildNamed(new DtoField[]{ProductComplete_.currentVariant, ProductVariantLight_.name}).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Repeated calls return early. Otherwise the base popup and both search fields are released
     * and the fields are cleared.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.sourceVariant != null) {
            this.sourceVariant.kill();
        }
        if (this.targetVariant != null) {
            this.targetVariant.kill();
        }
        this.sourceVariant = null;
        this.targetVariant = null;
    }

    /**
     * Unlike kill, this does not check for null, so it must only run between insertElements and
     * kill.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        this.sourceVariant.setVisible(true);
        this.targetVariant.setVisible(true);
    }

    /**
     * Hides both fields with the inherited components; it has the same precondition as
     * addInheritedComponents.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.sourceVariant.setVisible(false);
        this.targetVariant.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return UpdateProductTenderComponent.this;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Both variants are read from the search fields' nodes when the job runs and cast
                // to ProductVariantLight.
                ProductVariantLight source = (ProductVariantLight) UpdateProductTenderComponent.this.sourceVariant.getElement().getNode().getValue();
                ProductVariantLight target = (ProductVariantLight) UpdateProductTenderComponent.this.targetVariant.getElement().getNode().getValue();
                SupplyServiceManager sm = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                sm.updateProductTender(source, target);
                // A Node holding true is returned as the completion result, since the service call
                // gives nothing back that is used here.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }
        };
    }

    @Override
    public Node<ProductComplete> getCurrentNode() {
        return this.currentProduct;
    }

    @Override
    public BatchJob<ProductComplete> createBatchJob(Node<ProductComplete> value, ThreadSafeExecutable job) {
        return null;
    }

}
