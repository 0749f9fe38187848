/*
 * Minimal knife DTO that adds no fields of its own. It gives the Knife entity a root type without
 * barcode, department or state, and KnifeComplete extends it with those fields.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.Knife")
public class KnifeReference extends ALocalizedDeletableDTO {

    public KnifeReference() {
        super();
    }

    public KnifeReference(final Long id) {
        super(id);
    }

}
