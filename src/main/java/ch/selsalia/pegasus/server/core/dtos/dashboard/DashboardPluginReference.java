/*
 * Minimal dashboard plugin DTO carrying only what ALocalizedDeletableDTO provides;
 * DashboardPluginLight builds on it, and both name the same target entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.DashboardPlugin")
public class DashboardPluginReference extends ALocalizedDeletableDTO {

    public DashboardPluginReference() {

    }

    /**
     * Forwards the id to the superclass constructor unchanged.
     */
    public DashboardPluginReference(final Long id) {
        super(id);
    }

}
