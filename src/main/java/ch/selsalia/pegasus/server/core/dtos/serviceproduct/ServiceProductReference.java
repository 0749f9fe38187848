/*
 * Minimal service product DTO that carries only the inherited base state and targets the
 * ServiceProduct entity; the Long constructor presets the id.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.serviceproduct.ServiceProduct")
public class ServiceProductReference extends ALocalizedDeletableDTO {

	public ServiceProductReference(Long id) {
		this.setId(id);
	}

	public ServiceProductReference() {
	}

}
