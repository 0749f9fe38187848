package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Per-article entry of a customer's store forecast, as returned by the store service.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.AmountModification")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AmountModificationComplete extends ADTO {

	public AmountModificationComplete() {
	}

	public AmountModificationComplete(Long id) {
		super(id);
	}

}
