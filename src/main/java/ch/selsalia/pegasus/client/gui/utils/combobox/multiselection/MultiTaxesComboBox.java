/*
 * A multi-selection combo box for tax rates; it uses the affix name for the tax rate type, one
 * converter for both converter arguments and no sorter class, and the owners node is attached
 * through setNode after construction.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;

public class MultiTaxesComboBox extends MultiSelectionComboBox {

    private static final long serialVersionUID = 1L;

    public MultiTaxesComboBox(Node<?> owners) {
        super(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(TaxRateComplete.class),
                ConverterRegistry.getConverter(TaxRateConverter.class),
                ConverterRegistry.getConverter(TaxRateConverter.class), null);
        setNode(owners);
    }

}
