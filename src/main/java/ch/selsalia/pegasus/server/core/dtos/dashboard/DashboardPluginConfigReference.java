/*
 * Reference-level DTO for a dashboard plugin configuration that declares no fields of its own and
 * only passes an id up to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.DashboardPluginConfig")
public class DashboardPluginConfigReference extends ADTO {

    /**
     * A public no-argument constructor lets JAXB create instances when unmarshalling.
     */
    public DashboardPluginConfigReference() {

    }

    public DashboardPluginConfigReference(final Long id) {
        super(id);
    }

}
