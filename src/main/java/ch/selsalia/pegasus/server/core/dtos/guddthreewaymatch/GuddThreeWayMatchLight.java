/*
 * Summary view of a GuddThreeWayMatch: adds descriptive header data to the id-only
 * GuddThreeWayMatchReference, without the positions or files that only GuddThreeWayMatchComplete
 * adds. Fields marked @XmlAttribute become attributes of the element. Period, creationUser and
 * creationTime carry no such mark, so JAXB writes them as child elements. Every value is a wrapper
 * or object type, so each can be null and stays null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.guddthreewaymatch.GuddThreeWayMatch")
public class GuddThreeWayMatchLight extends GuddThreeWayMatchReference {
    /**
     * JAXB leaves out an attribute whose value is null, so an unset number does not appear in the
     * XML at all.
     */
    @XmlAttribute
    private Integer number;
    @XmlAttribute
    private String name;
    private PeriodComplete period;
    /**
     * This is the only field in the class marked with the PROXYNODE mode. The mark sits on the
     * field itself, so renaming or moving the field must carry the annotation along.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;
    /**
     * Timestamp passes through SqlTimestampAdapter on marshal and unmarshal, so the XML text form
     * depends on that adapter and not on Timestamp itself.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;
    /**
     * Boolean rather than boolean: getValidity returns null for an unset value, and unboxing that
     * null into a boolean throws NullPointerException.
     */
    @XmlAttribute
    private Boolean validity;
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }
    /**
     * @return the number
     */
    public Integer getNumber() {
        return number;
    }
    /**
     * @param number the number to set
     */
    public void setNumber(final Integer number) {
        this.number = number;
    }
    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return creationUser;
    }
    /**
     * @param creationUser the creationUser to set
     */
    public void setCreationUser(final UserLight creationUser) {
        this.creationUser = creationUser;
    }
    /**
     * @return the creationTime
     */
    public Timestamp getCreationTime() {
        return creationTime;
    }
    /**
     * @param creationTime the creationTime to set
     */
    public void setCreationTime(final Timestamp creationTime) {
        this.creationTime = creationTime;
    }
    /**
     * @return the validity
     */
    public Boolean getValidity() {
        return validity;
    }
    /**
     * @param validity the validity to set
     */
    public void setValidity(final Boolean validity) {
        this.validity = validity;
    }
    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return period;
    }
    /**
     * @param period the period to set
     */
    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }
}
