/*
 * Carries a crew member's crew id, fore name and surname as XML attributes on top of the deletable
 * DTO base. Its setters store values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light view of a crew member: crew id and names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.CrewMember")
public class CrewMemberLight extends ADeletableDTO {

    /**
     * crewID is free text; no format or uniqueness check is made here.
     */
    @XmlAttribute
    private String crewID;

    @XmlAttribute
    private String foreName;

    @XmlAttribute
    private String surName;

    /**
     * Needed by JAXB to instantiate the class when unmarshalling.
     */
    public CrewMemberLight() {
    }

    /**
     * Hands the id to the ADeletableDTO base.
     */
    public CrewMemberLight(final Long id) {
        super(id);
    }

    public String getCrewID() {
        return this.crewID;
    }

    public void setCrewID(String crewID) {
        this.crewID = crewID;
    }

    public String getForeName() {
        return this.foreName;
    }

    public void setForeName(String foreName) {
        this.foreName = foreName;
    }

    public String getSurName() {
        return this.surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

}
