/*
 * Reads the rows of templateFile, taking column 0 as a product number and column 2 as a quantity,
 * and looks up the product variants valid at the current time for each number. Each variant found
 * is queued on the Swing event thread for panel.addProduct with that row's quantity. It is also
 * collected as a product-quantity Tuple, and the collected list becomes the value of the returned
 * Node. getInvoker supplies an ExcelImportCallback, which only resets the panel's animation and
 * enabled state.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.Tuple;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

class ProductDetailsPanelClosure2 extends ThreadSafeExecutable {

    final File templateFile;

    final ProductDetailsPanel panel;

    ProductDetailsPanelClosure2(final ProductDetailsPanel panel, final File file) {
        Objects.requireNonNull(panel);
        this.panel = panel;
        this.templateFile = file;
    }

    @Override
    public Node<?> loadData() throws Exception {
        List<Tuple<ProductVariantLight, Integer>> products = new ArrayList<>();
        List<ExcelRow> rows = ExcelToolkit.readRows(this.templateFile);
        for (ExcelRow row : rows) {
            Integer productNo = ExcelToolkit.readAsInteger(row, 0);
            // Column 1 of each row is never read.
            Integer quantity = ExcelToolkit.readAsInteger(row, 2);

            ProductVariantSearchConfiguration configuration = new ProductVariantSearchConfiguration();
            configuration.setNumber(productNo);
            // The validity time is taken separately for each row, so rows read later use a
            // slightly later timestamp.
            configuration.setValidityDate(new Timestamp(System.currentTimeMillis()));

            SearchResultIterator<ProductVariantLight> sr = new SearchResultIterator<>(configuration);
            // A number that matches several variants adds all of them, each with the same
            // quantity, and a number with no match adds nothing.
            while (sr.hasNext()) {
                ProductVariantLight product = sr.next();
                // product and quantity are new locals on each pass, so each queued task captures
                // its own pair.
                SwingUtilities.invokeLater(() -> {
                    this.panel.addProduct(product, quantity);
                });
                products.add(new Tuple<>(product, quantity));
            }

        }
        @SuppressWarnings({ "rawtypes", "unchecked" })
        Node n = new Node();
        n.setValue(products, 0);
        return n;
    }

    @Override
    public long getID() {
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ExcelImportCallback(this);
    }

}
