/*
 * Concrete cost center transfer object for the external kind, adding a required customer to the
 * shared base fields. JAXB reads its fields directly rather than through the accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.masterdata.ExternalCostCenter")
@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
public class ExternalCostCenterComplete extends CostCenterComplete {

    // Marked non-nullable for the DTO layer and given the proxy node mode for client logic, yet
    // the setter accepts null regardless.
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    @DTOField (nullable = false)
    private CustomerLight customer;

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

}
