/*
 * Id-only view of a GuddThreeWayMatch; Light and Complete extend it.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.guddthreewaymatch.GuddThreeWayMatch")
public class GuddThreeWayMatchReference extends ADTO {
    /**
     * Declaring the Long constructor removes the implicit one, and JAXB needs a no-argument
     * constructor to unmarshal.
     */
    public GuddThreeWayMatchReference() {
    }
    /**
     * new GuddThreeWayMatchReference(42L) only calls setId(42L); a null id passes through.
     */
    public GuddThreeWayMatchReference(final Long id) {
        this.setId(id);
    }
}
