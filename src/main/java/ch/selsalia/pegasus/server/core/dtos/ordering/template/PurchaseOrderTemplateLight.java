/*
 * Light purchase order template: the OrderTemplateLight data plus a supplier, mapped to the same
 * PurchaseOrderTemplate entity as the complete variant.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.PurchaseOrderTemplate")
public class PurchaseOrderTemplateLight extends OrderTemplateLight {

    /**
     * Same proxy-node supplier field as in PurchaseOrderTemplateComplete. The two classes are
     * siblings, not parent and child, so a change to one is not inherited by the other.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;

    public PurchaseOrderTemplateLight() {

    }

    /**
     * @return the supplier
     */
    public SupplierLight getSupplier() {
        return this.supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(final SupplierLight supplier) {
        this.supplier = supplier;
    }

}
