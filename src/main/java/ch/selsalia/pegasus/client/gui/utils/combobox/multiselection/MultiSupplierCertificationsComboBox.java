/*
 * A multi-selection combo box for supplier certification types; it uses the service manager's
 * affix name for that type and one converter for both converter arguments, passes no sorter class,
 * and attaches the given node after super returns.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.SupplierCertificationTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;

public class MultiSupplierCertificationsComboBox extends MultiSelectionComboBox {

    private static final long serialVersionUID = 1L;

    public MultiSupplierCertificationsComboBox(Node<?> costCenters) {
        super(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SupplierCertificationTypeComplete.class),
                ConverterRegistry.getConverter(SupplierCertificationTypeConverter.class),
                ConverterRegistry.getConverter(SupplierCertificationTypeConverter.class), null);
        // The node is attached through setNode after construction, because this super constructor
        // takes no node.
        setNode(costCenters);
    }
}
