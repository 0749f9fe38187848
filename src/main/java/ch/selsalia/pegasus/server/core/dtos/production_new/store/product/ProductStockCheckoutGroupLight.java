/*
 * Light view of a product stock check-out group, holding the group's header data: name, number,
 * description, check-out date, creating and last-updating user, cost center and destination. It is
 * layered on ProductStockCheckoutGroupReference and mapped to the same ProductStockCheckoutGroup
 * entity. Field access means JAXB binds the fields directly, so the plain getters and setters play
 * no part in the XML form.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckoutGroup")
public class ProductStockCheckoutGroupLight extends ProductStockCheckoutGroupReference {

    // Declared as an XML attribute, like number and name, so it is written on the element itself
    // rather than as a child element.
    @XmlAttribute
    private String description;

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    // JAXB has no built-in binding for java.sql.Date, so SqlDateAdapter converts the value to and
    // from its XML form.
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date checkoutDate;

    // The user references, cost center and destination are marked as proxy nodes, as referenced
    // objects are in the other DTOs here.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight lastUpdateUser;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete costCenter;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CheckoutDestinationComplete destination;

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Integer rather than int, so the number can be null when unset.
    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCheckoutDate() {
        return this.checkoutDate;
    }

    public void setCheckoutDate(Date checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public UserLight getUser() {
        return this.user;
    }

    public void setUser(UserLight user) {
        this.user = user;
    }

    public UserLight getLastUpdateUser() {
        return this.lastUpdateUser;
    }

    public void setLastUpdateUser(UserLight lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public CostCenterComplete getCostCenter() {
        return this.costCenter;
    }

    public void setCostCenter(CostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }

    public CheckoutDestinationComplete getDestination() {
        return this.destination;
    }

    public void setDestination(CheckoutDestinationComplete destination) {
        this.destination = destination;
    }

}
