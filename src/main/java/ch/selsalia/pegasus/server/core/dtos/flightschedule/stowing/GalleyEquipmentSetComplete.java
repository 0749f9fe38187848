/*
 * Carries the full data of a galley equipment set on top of the galley code and identity inherited
 * from GalleyEquipmentSetLight: cabin classes, a doorway, distribution rules, equipment
 * specifications, one loose-equipment specification and a galley SVG file. JAXB uses field access
 * here, so doorway is written as an attribute and the other fields as child elements. Both
 * marshalling hooks register the instance in the shared XmlCache under its id, or under its
 * clientOId when the id is null.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentSet")
public class GalleyEquipmentSetComplete extends GalleyEquipmentSetLight {

    /**
     * Starts as an empty list so a fresh DTO can be filled without a null check; a setter may
     * still replace it with null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CabinClassComplete> cabinClasses = new ArrayList<>();

    @XmlAttribute
    private String doorway;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    @IgnoreField
    private List<GalleyDistributionRuleComplete> galleyDistributionRules = new ArrayList<>();

    /**
     * Names galleyEquipmentSet as the opposite end of this relation for the DTO framework.
     */
    @Bidirectional(target = "galleyEquipmentSet")
    private List<GalleyEquipmentSpecificationComplete> galleyEquipmentSpecifications = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private GalleyEquipmentSpecificationComplete looseEquipment;

    private PegasusFileComplete galleySVG;

    public List<CabinClassComplete> getCabinClasses() {
        return cabinClasses;
    }

    public String getDoorway() {
        return doorway;
    }

    public List<GalleyDistributionRuleComplete> getGalleyDistributionRules() {
        return galleyDistributionRules;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * DTO.
     */
    public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
        this.cabinClasses = cabinClasses;
    }

    public void setDoorway(String doorway) {
        this.doorway = doorway;
    }

    public void setGalleyDistributionRules(List<GalleyDistributionRuleComplete> galleyDistributionRules) {
        this.galleyDistributionRules = galleyDistributionRules;
    }

    public void setGalleyEquipmentSpecifications(List<GalleyEquipmentSpecificationComplete> galleyEquipmentSpecifications) {
        this.galleyEquipmentSpecifications = galleyEquipmentSpecifications;
    }

    public List<GalleyEquipmentSpecificationComplete> getGalleyEquipmentSpecifications() {
        return galleyEquipmentSpecifications;
    }

    public GalleyEquipmentSpecificationComplete getLooseEquipment() {
        return looseEquipment;
    }

    public void setLooseEquipment(GalleyEquipmentSpecificationComplete looseEquipment) {
        this.looseEquipment = looseEquipment;
    }

    public PegasusFileComplete getGalleySVG() {
        return galleySVG;
    }

    public void setGalleySVG(PegasusFileComplete galleySVG) {
        this.galleySVG = galleySVG;
    }


    /**
     * Reached through the inherited afterUnmarshal; runs the superclass registration first, then
     * puts this same object into XmlCache again under the same key. For example, a set with a null
     * id and clientOId 42 is keyed by 42.
     */
    @Override
    public void afterMarshal(Unmarshaller m, Object o) {
        super.afterMarshal(m, o);
        XmlCache.getXmlCache().put(getId() != null ? getId() : getClientOId(), this);
    }

    /**
     * Registers this set before it is written, using the same id-or-clientOId key as the
     * superclass call that precedes it.
     */
    @Override
    public void beforeMarshal(Marshaller m) {
        super.beforeMarshal(m);
        XmlCache.getXmlCache().put(getId() != null ? getId() : getClientOId(), this);
    }


}
