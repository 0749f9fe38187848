/*
 * The smallest view of the MerchantReconciliation entity, adding no fields to
 * ALocalizedDeletableDTO. The id constructor hands the identifier to the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MerchantReconciliation")
public class MerchantReconciliationReference extends ALocalizedDeletableDTO {

    public MerchantReconciliationReference() {
    }

    public MerchantReconciliationReference(Long id) {
        super(id);
    }

}
