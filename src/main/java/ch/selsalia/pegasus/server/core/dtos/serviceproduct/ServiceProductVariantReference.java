/*
 * Minimal DTO for a service product variant that adds nothing to ADTO beyond the id it can pass
 * on; ServiceProductVariantComplete extends it with the full data and is registered as its
 * implementation.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.serviceproduct.ServiceProductVariant")
@DTOImplementations({ ServiceProductVariantComplete.class })
public class ServiceProductVariantReference extends ADTO {

    public ServiceProductVariantReference(Long id) {
        super(id);
    }

    public ServiceProductVariantReference() {
    }

}
