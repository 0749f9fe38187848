/*
 * Light user DTO mapped to the PegasusUser entity, extending UserReference with a user name,
 * contact, customer link, role list and a set of user-kind flags. Scalar values are written as XML
 * attributes, while contact, associated customer and top roles have no XmlAttribute and so are
 * written as nested elements under JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.auth.PegasusUser")
public class UserLight extends UserReference {

    /**
     * Maps to the entity's username property.
     */
    @DTOField(target = "username")
    @XmlAttribute
    private String userName;

    private ContactComplete contact;

    @XmlAttribute
    private Boolean showNewestVariant;

    /**
     * Roles are UserLight objects themselves; the list starts empty, but setTopRoles can replace
     * it with null.
     */
    private List<UserLight> topRoles;

    /**
     * Defaults to false, unlike the other flags, which stay null until set.
     */
    @XmlAttribute
    private Boolean isUserRole = false;

    /**
     * Customer DTO from the supply package, written as a nested element.
     */
    private CustomerLight associatedCustomer;

    @XmlAttribute
    private Boolean restaurantUser;

    @XmlAttribute
    private Boolean mobileUser;

    @XmlAttribute
    private Boolean driverUser;

    @XmlAttribute
    private Boolean systemUser;

    @XmlAttribute
    private Boolean knifeUser;

    public UserLight() {
        this.topRoles = new ArrayList<>();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ContactComplete getContact() {
        return contact;
    }

    public void setContact(ContactComplete contact) {
        this.contact = contact;
    }

    /**
     * Returns the user name, which is null when unset.
     */
    @Override
    public String toString() {
        return this.userName;
    }

    public Boolean getIsUserRole() {
        return isUserRole;
    }

    public void setIsUserRole(Boolean isUserRole) {
        this.isUserRole = isUserRole;
    }

    public List<UserLight> getTopRoles() {
        return topRoles;
    }

    /**
     * Stores the given list itself; no copy is made.
     */
    public void setTopRoles(List<UserLight> topRoles) {
        this.topRoles = topRoles;
    }

    public Boolean getShowNewestVariant() {
        return showNewestVariant;
    }

    public void setShowNewestVariant(Boolean showNewestVariant) {
        this.showNewestVariant = showNewestVariant;
    }

    public Boolean getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(Boolean systemUser) {
        this.systemUser = systemUser;
    }

    public CustomerLight getAssociatedCustomer() {
        return associatedCustomer;
    }

    public void setAssociatedCustomer(CustomerLight light) {
        this.associatedCustomer = light;
    }

    public Boolean getRestaurantUser() {
        return restaurantUser;
    }


    public void setRestaurantUser(Boolean isRestaurantUser) {
        this.restaurantUser = isRestaurantUser;
    }

    public Boolean getMobileUser() {
        return mobileUser;
    }

    public void setMobileUser(Boolean isMobileUser) {
        this.mobileUser = isMobileUser;
    }

    public Boolean getDriverUser() {
        return driverUser;
    }

    public void setDriverUser(Boolean isDriverUser) {
        this.driverUser = isDriverUser;
    }

    public Boolean getKnifeUser() {
        return knifeUser;
    }

    public void setKnifeUser(Boolean isKnifeUser) {
        this.knifeUser = isKnifeUser;
    }
}
