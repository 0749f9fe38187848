/*
 * Id-only DTO for the ReturnMoney entity; unlike the other reference classes here, its id
 * constructor sets the id through setId.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.ReturnMoney")
public class ReturnMoneyReference extends ADTO {

	public ReturnMoneyReference() {}

	public ReturnMoneyReference(Long id) {
		this.setId(id);
	}

}
