/*
 * Adds a name and a customer to the account-distribution reference and sets it up for JAXB with
 * field access, so the fields are bound directly rather than through the getters. The name is
 * written as an XML attribute. The customer starts null and carries no XML annotation, so field
 * access binds it as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.accountdistribution.AccountDistribution")
@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
public class AccountDistributionLight extends AccountDistributionReference {

    @XmlAttribute
    private String name;

    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    public AccountDistributionLight() {
        super();
    }

    // Calls this() before setId, so the setup in the parent constructors runs before the id is
    // assigned.
    public AccountDistributionLight(Long id) {
        this();
        this.setId(id);
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
