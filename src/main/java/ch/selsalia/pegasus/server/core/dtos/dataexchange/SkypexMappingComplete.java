/*
 * Maps a unit to a mapping name with an optional sequence number, as a JAXB-bindable DTO targeting
 * the SkypexMapping entity. SkypexSettingsComplete keeps a list of these. The name and sequence
 * number are XML attributes and the unit a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SkypexMapping")
public class SkypexMappingComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete unit;

    @XmlAttribute
    private String mappingName;

    @XmlAttribute
    private Integer sequenceNumber;

    /**
     * JAXB needs this no-arg constructor to build instances, since another constructor is
     * declared. It leaves all three fields null.
     */
    public SkypexMappingComplete() {
    }

    /**
     * sequenceNumber is not set here and stays null until setSequenceNumber is called.
     */
    public SkypexMappingComplete(UnitComplete unit, String mappingName) {
        this.unit = unit;
        this.mappingName = mappingName;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public UnitComplete getUnit() {
        return unit;
    }

    public void setUnit(UnitComplete unit) {
        this.unit = unit;
    }

    public String getMappingName() {
        return mappingName;
    }

    public void setMappingName(String mappingName) {
        this.mappingName = mappingName;
    }

}
