/*
 * Minimal id-only view of an incident log record that adds nothing to ALocalizedDeletableDTO. Both
 * constructors pass straight to the superclass, and the one taking an id points at an existing
 * record.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLog")
public class IncidentLogReference extends ALocalizedDeletableDTO {

	public IncidentLogReference() {
		super();
	}

	public IncidentLogReference(Long id) {
		super(id);
	}

}
