/*
 * Complete purchase order template: what OrderTemplateComplete carries plus a supplier, mapped to
 * the PurchaseOrderTemplate entity.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.PurchaseOrderTemplate")
public class PurchaseOrderTemplateComplete extends OrderTemplateComplete {

    /**
     * Marked as a proxy node for client logic, the same mode used for the article and store
     * position on template positions.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;

    public PurchaseOrderTemplateComplete() {

    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(final SupplierLight supplier) {
        this.supplier = supplier;
    }

    /**
     * @return the supplier
     */
    public SupplierLight getSupplier() {
        return this.supplier;
    }

}
