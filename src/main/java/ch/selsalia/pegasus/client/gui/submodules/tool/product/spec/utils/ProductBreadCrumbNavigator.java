/*
 * Breadcrumb navigator for the product specification. It differs from its base class only in how
 * it labels entries: through ProductNavigatorConverter.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;

import java.util.List;

public class ProductBreadCrumbNavigator extends BreadCrumbNavigator {

    private static final long serialVersionUID = 1L;

    public ProductBreadCrumbNavigator(List<BreadCrumbTable> tableStack, BreadCrumbPanel master) {
        super(tableStack, master);
    }

    @Override
    public Converter getViewConverter() {
        // Looked up from ConverterRegistry on each call rather than stored.
        return ConverterRegistry.getConverter(ProductNavigatorConverter.class);
    }

}
