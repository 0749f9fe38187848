/*
 * Searches for every product variant available to the customer chosen in the panel's customer
 * search within the panel's start and end dates, and wraps the SearchResult in a ViewNode.
 * loadData builds the search configuration and calls the registered SearchServiceManager.
 * getInvoker supplies a ProductSearchCallback, whose remoteObjectLoaded casts the node value back
 * to SearchResult<ProductVariantLight> and adds each hit to the same panel through the
 * package-visible field.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.util.Objects;

class ProductDetailsPanelClosure extends ThreadSafeExecutable {

    final ProductDetailsPanel panel;

    ProductDetailsPanelClosure(final ProductDetailsPanel panel, final Object caller) {
        super(caller);
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The cast assumes the selected customer node holds a CustomerLight; any other value type
        // throws ClassCastException.
        CustomerLight l = (CustomerLight) this.panel.customerSearch.getElement().getNode().getValue();
        ProductVariantSearchConfiguration c = new ProductVariantSearchConfiguration();
        // Integer.MAX_VALUE asks for the result count without a cap, so the whole matching set
        // comes back in one call.
        c.setNumResults(Integer.MAX_VALUE);
        c.setCustomer(l);
        // The period is copied from the panel's date fields at the moment loadData runs, not when
        // the closure is created.
        PeriodComplete p = new PeriodComplete(this.panel.period.getStartDate(), this.panel.period.getEndDate());
        c.setPeriod(p);
        c.setUsePeriod(true);
        SearchServiceManager man = ServiceManagerRegistry.getService(SearchServiceManager.class);
        SearchResult<ProductVariantLight> r = man.search(c);
        ViewNode n = new ViewNode("");
        n.setValue(r, 0L);
        return n;
    }

    @Override
    public long getID() {
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ProductSearchCallback(this);
    }

}
