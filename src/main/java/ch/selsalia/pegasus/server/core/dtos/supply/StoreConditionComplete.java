/*
 * XML-bound DTO for a store condition: optional capacity and preference numbers, a store position,
 * a cost-center department and a condition type from StoreConditionTypeE. Access is only through
 * plain getters and setters with no checks. Every field except type starts out null, and nothing
 * here ties the values together.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.StoreCondition")
public class StoreConditionComplete extends ADTO {

    @XmlAttribute
    private Integer capacity;

    @XmlAttribute
    private Integer preference;

    /**
     * Position and department are both PROXYNODE references, while capacity, preference and type
     * are plain values.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight position;

    /**
     * Marked not nullable and preset to PURCHASE_CHECKIN, so a freshly built condition already has
     * a type. setType does not reject null, so callers must keep that rule themselves.
     */
    @DTOField(nullable = false)
    private StoreConditionTypeE type = StoreConditionTypeE.PURCHASE_CHECKIN;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    public StoreConditionComplete() {

    }

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getPreference() {
        return preference;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setPreference(Integer preference) {
        this.preference = preference;
    }

    public StoreConditionTypeE getType() {
        return type;
    }

    public void setType(StoreConditionTypeE type) {
        this.type = type;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    public StorePositionLight getPosition() {
        return position;
    }

    public void setPosition(StorePositionLight position) {
        this.position = position;
    }
}
