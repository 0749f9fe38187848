/*
 * Abstract base for the light order template DTOs, adding a required name, a cost center and the
 * template's users to OrderTemplateReference. Fields are bound to XML directly, name as an
 * attribute and the others as elements. XmlSeeAlso registers every subclass so JAXB can marshal
 * the concrete type behind an OrderTemplateLight reference. The list field starts empty, and the
 * setters store references without copying them.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.OrderTemplate")
@XmlSeeAlso({
    OrderTemplateComplete.class, RequisitionOrderTemplateLight.class, PurchaseOrderTemplateComplete.class,
    PurchaseOrderTemplateLight.class, GroupCheckinoutTemplateLight.class, GroupCheckinoutTemplateComplete.class,
    RequisitionOrderTemplateComplete.class
})
public abstract class OrderTemplateLight extends OrderTemplateReference {

    // Declared as neither null nor empty, but the setter does not check this, so a null name can
    // be stored.
    @DTOField(nullable = false, empty = false)
    @XmlAttribute
    private String name;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete costCenter;

    // Starts empty, so getTemplateUsers never returns null unless setTemplateUsers(null) was
    // called; the returned list is the DTO's own, not a copy.
    private List<UserLight> templateUsers = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCostCenter(CostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }

    public CostCenterComplete getCostCenter() {
        return costCenter;
    }

    public List<UserLight> getTemplateUsers() {
        return templateUsers;
    }

    public void setTemplateUsers(List<UserLight> templateUsers) {
        this.templateUsers = templateUsers;
    }

}
