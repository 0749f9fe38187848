/*
 * Transfer object for one alternative configuration of a stowage position type. It holds a list of
 * placements, which passes through a custom JAXB adapter when written to or read from XML.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.StowagePostitionTypeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.StowagePositionTypeAlternativeConfiguration")
public class StowagePositionTypeAlternativeConfigurationComplete extends ADTO {

    @XmlJavaTypeAdapter(StowagePostitionTypeAdapter.class)
    private List<AlternativeStowagePositionTypePlacementComplete> placedTypes;

    public StowagePositionTypeAlternativeConfigurationComplete() {
        // Starts with an empty ArrayList, so getPlacedTypes returns a modifiable list callers can
        // add to directly.
        this.placedTypes = new ArrayList<AlternativeStowagePositionTypePlacementComplete>();
    }

    public List<AlternativeStowagePositionTypePlacementComplete> getPlacedTypes() {
        return placedTypes;
    }

    /**
     * Replaces the list reference outright, so later changes to the caller's list show through
     * here; null is accepted.
     */
    public void setPlacedTypes(final List<AlternativeStowagePositionTypePlacementComplete> dtos) {
        this.placedTypes = dtos;
    }

}
