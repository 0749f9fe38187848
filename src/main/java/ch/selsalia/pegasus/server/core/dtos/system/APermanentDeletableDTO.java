/*
 * DTO base for records that are removed permanently. Unlike ADeletableDTO, it adds no fields and
 * no JAXB annotations: it has only constructors, the IPermanentDeletableDTO interface and the @DTO
 * link to APermanentDeletableEntity.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.APermanentDeletableEntity")
public class APermanentDeletableDTO extends ADTO implements IPermanentDeletableDTO {

	public APermanentDeletableDTO() {
	}

	public APermanentDeletableDTO(final Long id) {
		super(id);
	}

}
