/*
 * Runs the image import as a ThreadSafeExecutable. loadData prepares variants once and then walks
 * every mapping row of the shared component. getInvoker supplies the loader that reports the
 * outcome back to that same component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.local.imageimport;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class ProductImageImporterComponentClosure extends ThreadSafeExecutable {

    final ProductImageImporterComponent component;

    ProductImageImporterComponentClosure(final ProductImageImporterComponent component, Object caller) {
        super(caller);
        this.component = component;
    }

    @Override
    public Node<?> loadData() throws Exception {
        component.prepareVariants();
        int processed = 0;
        for (ProductImageImporterComponent.MappingRowData row : component.rows) {
            // Progress is reported before and after each row. With 3 rows, the first row is marked
            // processing at 0/3 and then success at 1/3. If processRow throws, the exception
            // leaves loadData, so that row is never marked successful and later rows are skipped.
            component.markProcessing(row, processed, component.rows.size());
            component.processRow(row);
            processed++;
            component.markSuccess(row, processed, component.rows.size());
        }

        // The empty Node only signals completion, and the result loader ignores it.
        return new Node();
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ProductImageImporterImportResultLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
