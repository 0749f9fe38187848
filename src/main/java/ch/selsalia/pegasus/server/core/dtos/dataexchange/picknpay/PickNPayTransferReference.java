/*
 * This is the lightweight form of a transfer, carrying only what ADTO holds. Both constructors
 * delegate to ADTO unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayTransfer")
public class PickNPayTransferReference extends ADTO {

    public PickNPayTransferReference(final Long id) {
        super(id);
    }

    public PickNPayTransferReference() {
        super();
    }
}
