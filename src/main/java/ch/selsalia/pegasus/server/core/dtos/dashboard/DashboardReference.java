/*
 * Reference DTO for a dashboard, adding nothing to ALocalizedDeletableDTO and naming the Dashboard
 * entity as its target. The no-argument constructor serves JAXB unmarshalling, the other passes an
 * id to the superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.Dashboard")
public class DashboardReference extends ALocalizedDeletableDTO {

    public DashboardReference() {

    }

    public DashboardReference(final Long id) {
        super(id);
    }

}
