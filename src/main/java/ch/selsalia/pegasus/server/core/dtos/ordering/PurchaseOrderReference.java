/*
 * Identity-only handle for a purchase order that adds nothing beyond what ADTO holds, mapped to
 * the PurchaseOrder entity.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrder")
public class PurchaseOrderReference extends ADTO {

	public PurchaseOrderReference () {
		super();
	}

	/**
	 * Passes the given object id unchanged to the ADTO constructor.
	 */
	public PurchaseOrderReference (final Long oId) {
		super(oId);
	}
}
