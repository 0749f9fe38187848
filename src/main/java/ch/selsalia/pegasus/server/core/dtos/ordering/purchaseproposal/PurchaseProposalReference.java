/*
 * Minimal identity form of a purchase proposal that adds no fields. Everything it carries comes
 * from ALocalizedDeletableDTO, which its two constructors fill.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.purchaseproposal.PurchaseProposal")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseProposalReference extends ALocalizedDeletableDTO {

	public PurchaseProposalReference() {
		super();
	}

	/**
	 * Passes the id straight to the superclass constructor.
	 */
	public PurchaseProposalReference(Long id) {
		super(id);
	}

}
