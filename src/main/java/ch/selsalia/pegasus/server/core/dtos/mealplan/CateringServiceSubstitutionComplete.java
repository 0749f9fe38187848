/*
 * Transfer and XML form of a catering service substitution: a required number, an optional period,
 * a list of parts and an additional flag. Number and additional are written as XML attributes,
 * while parts and period become nested content. The constructor gives parts an empty list and
 * additional the value false, so neither starts out null.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * CateringServiceSubstitutionComplete.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceSubstitution")
public class CateringServiceSubstitutionComplete extends ADTO {

    /**
     * Marked non-nullable for the DTO mapping, yet the default constructor leaves it null; set it
     * before the object is mapped.
     */
    @DTOField(nullable = false)
    @XmlAttribute
    private Integer number;

    private List<CateringServicePartComplete> parts;

    private PeriodComplete period;

    /**
     * Boxed, so setAdditional can still store null despite the false default.
     */
    @XmlAttribute
    private Boolean additional;

    /**
     * Defaults are set here rather than at the field declarations; a subclass or mapper that skips
     * this constructor gets null for both.
     */
    public CateringServiceSubstitutionComplete() {
        this.parts = new ArrayList<>();
        this.additional = false;
    }

    /**
     * @return the number
     */
    public Integer getNumber() {
        return this.number;
    }

    /**
     * @param number the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return the parts
     */
    public List<CateringServicePartComplete> getParts() {
        return this.parts;
    }

    /**
     * @param parts the parts to set
     */
    public void setParts(List<CateringServicePartComplete> parts) {
        this.parts = parts;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the additional
     */
    public Boolean getAdditional() {
        return this.additional;
    }

    /**
     * @param additional the additional to set
     */
    public void setAdditional(Boolean additional) {
        this.additional = additional;
    }

}
