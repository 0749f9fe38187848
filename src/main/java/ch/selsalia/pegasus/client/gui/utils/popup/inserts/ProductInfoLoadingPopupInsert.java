/*
 * Shows a product's details as text in a popup, fetching the full product from the server first
 * when the node holds only a reference. The constructor decides which node carries the product and
 * which carries the variant. It then either renders the text at once or shows the loading
 * animation and starts a background load. That load stores the fetched product, and a missing
 * variant, back into the nodes and returns the product node, or a node wrapping the call's error.
 * remoteObjectLoaded then shows an error dialog or builds the info text from the nodes.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;

public class ProductInfoLoadingPopupInsert extends StringPopUpInsert {
    
    private static final long serialVersionUID = 1L;
    /**
     * Node whose value is read as the product; for a variant this is the variant node's child
     * named product.
     */
    private Node prodNode;
    private int currentMagicNumber;
    private boolean isVariant = false;
    /**
     * Set only when the constructor receives a variant node; remoteObjectLoaded uses it to choose
     * the variant form of the info text.
     */
    private Node variantNode;
    
    public ProductInfoLoadingPopupInsert(Node productNode, int magicNr) {
        // The cast selects the String constructor, since a bare null would match both
        // constructors; with null text the base class builds no label until remoteObjectLoaded
        // does.
        super((String) null);
        currentMagicNumber = magicNr;
        if (productNode.getValue() instanceof ProductVariantReference) {
            prodNode = productNode.getChildNamed("product");
            variantNode = productNode;
            isVariant = true;
        } else {
            prodNode = productNode;
        }
        // A complete product, or a node holding neither a complete product nor a reference, is
        // rendered at once with no server call.
        if (this.prodNode.getValue(ProductComplete.class) == null) {
            if (this.prodNode.getValue(ProductReference.class) == null) {
                remoteObjectLoaded(productNode);
            } else {
                ensureAnimation("Load Product", "Load Product");
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                    
                    @Override
                    public Node<?> loadData() throws Exception {
                        ProductReference productReference = (ProductReference) prodNode.getValue(ProductReference.class);
                        try {
                            ProductComplete productComplete = ServiceManagerRegistry
                                    .getService(SupplyServiceManager.class).getProductByReference(productReference)
                                    .getValue();
                            // Old values are removed before the fetched product is stored at index
                            // 0, so that remoteObjectLoaded finds it by class.
                            prodNode.removeExistingValues();
                            prodNode.setValue(productComplete, 0);
                            // The variant is fetched only for a variant node that still lacks a
                            // complete variant, using a new reference built from the stored
                            // reference's id.
                            if (variantNode != null && variantNode.getValue(ProductVariantComplete.class) == null) {
                                ProductVariantReference variantReference = (ProductVariantReference) variantNode.getValue();
                                ProductVariantComplete variantComplete = ServiceManagerRegistry
                                        .getService(SupplyServiceManager.class)
                                        .getProductVariantByReference(
                                                new ProductVariantReference(variantReference.getId())).getValue();
                                variantNode.removeExistingValues();
                                variantNode.setValue(variantComplete, 0);
                                variantNode.updateNode();
                            }
                            return prodNode;
                        } catch (ClientServerCallException e) {
                            ViewNode<ClientServerCallException> errorNode = new ViewNode<ClientServerCallException>("Error");
                            errorNode.setValue(e, 0);
                            return errorNode;
                        }
                    }
                    
                    @Override
                    public RemoteLoader getInvoker() {
                        return ProductInfoLoadingPopupInsert.this;
                    }
                    
                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            }
        } else {
            remoteObjectLoaded(productNode);
        }
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // On error the animation is hidden and no label is built, leaving only the error dialog.
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
            hideAnimation();
            return;
        }
        hideAnimation();
        String text = null;
        // With a variant, the variant node's value is read as ProductVariantLight;
        // currentMagicNumber is passed through unchanged in both branches.
        if (variantNode != null) {
            text = ProductToolkit.getProductInfoString((ProductComplete) prodNode.getValue(ProductComplete.class),
                    (ProductVariantLight) variantNode.getValue(ProductVariantLight.class), currentMagicNumber);
        } else {
            text = ProductToolkit.getProductInfoString((ProductComplete) prodNode.getValue(ProductComplete.class),
                    currentMagicNumber);
        }
        initMultiLabelThings(text, true);
    }
}
