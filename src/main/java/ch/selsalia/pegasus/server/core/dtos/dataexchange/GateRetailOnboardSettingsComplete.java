/*
 * Pairs an on/off flag with a list of column definitions. JAXB binds the fields directly, writing
 * the flag as an attribute and each list entry as a child element. Both fields start initialised,
 * so a fresh instance reads as switched off with an empty mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardPaxColumnDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.GateRetailOnboardSettings")
public class GateRetailOnboardSettingsComplete extends ADTO {

    /**
     * A Boolean wrapper, so setActivateGateRetailOnboard(null) is accepted, and a caller that
     * unboxes the getter's result would then fail.
     */
    @XmlAttribute
    private Boolean activateGateRetailOnboard = false;
    private List<GateRetailOnboardPaxColumnDefinitionComplete> gateRetailOnboardClassColumnMapping = new ArrayList<>();

    public Boolean getActivateGateRetailOnboard() {
        return activateGateRetailOnboard;
    }

    public void setActivateGateRetailOnboard(Boolean activateGateRetailOnboard) {
        this.activateGateRetailOnboard = activateGateRetailOnboard;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's changes alter this object; after
     * setGateRetailOnboardClassColumnMapping(null) it returns null instead of the initial empty
     * list.
     */
    public List<GateRetailOnboardPaxColumnDefinitionComplete> getGateRetailOnboardClassColumnMapping() {
        return gateRetailOnboardClassColumnMapping;
    }

    public void setGateRetailOnboardClassColumnMapping(List<GateRetailOnboardPaxColumnDefinitionComplete> gateRetailOnboardClassColumnMapping) {
        this.gateRetailOnboardClassColumnMapping = gateRetailOnboardClassColumnMapping;
    }
}
