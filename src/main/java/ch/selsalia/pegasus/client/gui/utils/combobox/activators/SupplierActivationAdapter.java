/*
 * Grades suppliers for combo boxes: deleted suppliers are FATAL, and suppliers not flagged for
 * ordering get a warning.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

public class SupplierActivationAdapter implements ActivationAdapter {

    @Override
    public ActivationType isElementActive(Object data) {
        Object aData = data;
        if (data instanceof Node) {
            aData = ((Node) data).getValue();
        }
        // Values that are not suppliers are OK.
        if (!(aData instanceof SupplierLight)) {
            return ActivationType.OK;
        }
        SupplierLight supplier = (SupplierLight) aData;

        // The deleted flag is unboxed directly, so it must be non-null.
        if (supplier.getIsDeleted()) {
            return ActivationType.FATAL;
        }

        // A null use-for-order flag counts as false and yields the ALLERGEN_WARNING verdict.
        if (!Boolean.TRUE.equals(supplier.getUseForOrder())) {
            return ActivationType.ALLERGEN_WARNING;
        }

        return ActivationType.OK;

    }

}
