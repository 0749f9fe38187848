/*
 * DTO of a galley equipment specification made of two lists of galley equipment: the equipment
 * actually used and the alternatives. Each list names its back-reference field on the equipment
 * side for the DTO framework.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentSpecification")
public class GalleyEquipmentSpecificationComplete extends ADTO {

    /**
     * Flagged with empty=false for the DTO framework; the empty list set by the constructor is
     * only a starting value.
     */
    @DTOField(empty=false)
    @Bidirectional(target = "usedSpecification")
    private List<GalleyEquipmentComplete> usedGalleyEquipment;

    @Bidirectional(target = "alternativeSpecification")
    private List<GalleyEquipmentComplete> alternativeEquipment;


    /**
     * Goes through the setters so both lists start empty instead of null.
     */
    public GalleyEquipmentSpecificationComplete() {
        this.setUsedGalleyEquipment(new ArrayList<>());
        this.setAlternativeEquipment(new ArrayList<>());
    }

    public void setUsedGalleyEquipment(List<GalleyEquipmentComplete> galleyEquipment) {
        this.usedGalleyEquipment = galleyEquipment;
    }

    public List<GalleyEquipmentComplete> getUsedGalleyEquipment() {
        return usedGalleyEquipment;
    }

    public void setAlternativeEquipment(List<GalleyEquipmentComplete> alternativeEquipment) {
        this.alternativeEquipment = alternativeEquipment;
    }

    public List<GalleyEquipmentComplete> getAlternativeEquipment() {
        return alternativeEquipment;
    }

    /**
     * Shows the used equipment list in List form, such as "[]" when it is empty, and returns null
     * if the list was set to null.
     */
    @Override
    public String toString() {
        return usedGalleyEquipment == null ? null : usedGalleyEquipment.toString();

    }



}
