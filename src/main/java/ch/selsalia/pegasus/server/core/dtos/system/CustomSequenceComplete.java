/*
 * Represents a record of an identifier String, a last Integer value and a locked flag, tied to at
 * most one LocationComplete, which it exposes through ILocalizedDTO. The three scalar fields are
 * XML attributes. The location has no @XmlAttribute, so under FIELD access it is bound as a child
 * element. getEligibleLocations converts the single optional location into the collection the
 * interface method returns.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ILocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;
import java.util.Collections;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.CustomSequence")
public class CustomSequenceComplete extends ADTO implements ILocalizedDTO {

    @XmlAttribute
    private String identifier;

    @XmlAttribute
    private Integer lastValue;

    /**
     * Defaults to false; setLocked(null) replaces that default with null.
     */
    @XmlAttribute
    private Boolean locked = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private LocationComplete location;

    /**
     * @return the identifier
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * @param identifier
     *            the identifier to set
     */
    public void setId(String identifier) {
        // Writes identifier, the same field that setIdentifier writes; both take a String and do
        // nothing else.
        this.identifier = identifier;
    }

    /**
     * @return the lastValue
     */
    public Integer getLastValue() {
        return this.lastValue;
    }

    /**
     * @param lastValue
     *            the lastValue to set
     */
    public void setLastValue(Integer lastValue) {
        this.lastValue = lastValue;
    }

    /**
     * @return the locked
     */
    public Boolean getLocked() {
        return this.locked;
    }

    /**
     * @param locked
     *            the locked to set
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public Collection<LocationComplete> getEligibleLocations() {
        // An unset location yields null, not an empty collection, so callers must check for null
        // before iterating.
        if (this.location == null) {
            return null;
        }
        // Collections.singleton returns an unmodifiable one-element set holding the current
        // reference. A later setLocation does not change a set already returned, and the caller
        // can't add to it.
        return Collections.singleton(this.location);
    }

    public LocationComplete getLocation() {
        return this.location;
    }

    public void setLocation(LocationComplete location) {
        this.location = location;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

}
