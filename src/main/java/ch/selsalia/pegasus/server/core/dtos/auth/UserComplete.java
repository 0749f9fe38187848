/*
 * Full user transfer object tied to the PegasusUser entity, adding departments, roles, password
 * expiry, accessible restaurants, module and store access rights, a default location and two
 * string attributes to UserLight. The constructor gives all seven list fields an empty ArrayList,
 * while the two single-object fields, defaultStoreConfiguration and defaultLocation, start null.
 * Setters store the caller's reference and getters return it, so lists are shared with callers,
 * not copied. JAXB binds the fields directly, and only lastLoginVersion and comment become XML
 * attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.auth;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.auth.PegasusUser")
@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
public class UserComplete extends UserLight {

    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    private List<CostCenterComplete> departments;

    // Flagged readonly through DTOField, as passwordExpiryDate is below; the constructor still
    // gives it an empty list, and setRoles can replace that list.
    @DTOField (readonly = true)
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    private List<RoleComplete> roles;

    // The adapter converts this java.sql.Date whenever JAXB marshals or unmarshals the field.
    @DTOField (readonly = true)
    @XmlJavaTypeAdapter (SqlDateAdapter.class)
    private Date passwordExpiryDate;

    // Carries no annotation, so field access still binds it as child elements; it starts as an
    // empty list.
    private List<RestaurantComplete> accessibleRestaurants;

    // The five fields from here to storeConfigurations carry IgnoreField. The constructor still
    // initialises the lists among them to empty, while defaultStoreConfiguration starts null.
    @IgnoreField
    private List<ModuleAccessRightComplete> modules;

    @IgnoreField
    private List<StoreAssignmentComplete> storeAssignments;

    @IgnoreField
    private List<FavoriteModuleAccessRightComplete> favorites;

    @IgnoreField
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private LocationStoreAccessRightComplete defaultStoreConfiguration;

    @IgnoreField
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    private List<LocationStoreAccessRightComplete> storeConfigurations;

    // No constructor assigns this field, so it stays null until setDefaultLocation is called.
    @DTOField (nullable = false)
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private LocationComplete defaultLocation;

    @XmlAttribute
    private String lastLoginVersion;

    @XmlAttribute
    private String comment;

    // Only the list fields are initialised here, so callers can add to any list at once without a
    // null check. That holds only until a setter replaces a list with null.
    public UserComplete() {
        this.modules = new ArrayList<>();
        this.roles = new ArrayList<>();
        this.favorites = new ArrayList<>();
        this.storeConfigurations = new ArrayList<>();
        this.storeAssignments = new ArrayList<>();
        this.accessibleRestaurants = new ArrayList<>();
        this.departments = new ArrayList<>();
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getPasswordExpiryDate() {
        return this.passwordExpiryDate;
    }

    public void setPasswordExpiryDate(Date passwordExpiryDate) {
        this.passwordExpiryDate = passwordExpiryDate;
    }

    // Sorts the stored list in place on every call, using the natural order of
    // ModuleAccessRightComplete, so the field itself stays reordered after the call. For example,
    // if compareTo ranks A before B before C, a list set as [C, A, B] is returned as [A, B, C],
    // and later reads also see that order. A null list makes this throw NullPointerException, and
    // an unmodifiable list may throw UnsupportedOperationException.
    public List<ModuleAccessRightComplete> getModules() {
        Collections.sort(this.modules);
        return this.modules;
    }

    // The next getModules call sorts this list in place, so a list the caller still holds is
    // reordered as well.
    public void setModules(List<ModuleAccessRightComplete> modules) {
        this.modules = modules;
    }

    public List<RoleComplete> getRoles() {
        return this.roles;
    }

    public void setRoles(List<RoleComplete> roles) {
        this.roles = roles;
    }

    public LocationComplete getDefaultLocation() {
        return this.defaultLocation;
    }

    public void setDefaultLocation(LocationComplete defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public String getLastLoginVersion() {
        return this.lastLoginVersion;
    }

    public void setLastLoginVersion(String lastLoginVersion) {
        this.lastLoginVersion = lastLoginVersion;
    }

    public List<FavoriteModuleAccessRightComplete> getFavorites() {
        return this.favorites;
    }

    public void setFavorites(List<FavoriteModuleAccessRightComplete> favorites) {
        this.favorites = favorites;
    }

    public LocationStoreAccessRightComplete getDefaultStoreConfiguration() {
        return this.defaultStoreConfiguration;
    }

    public void setDefaultStoreConfiguration(LocationStoreAccessRightComplete defaultStoreConfiguration) {
        this.defaultStoreConfiguration = defaultStoreConfiguration;
    }

    public List<LocationStoreAccessRightComplete> getStoreConfigurations() {
        return this.storeConfigurations;
    }

    public void setStoreConfigurations(List<LocationStoreAccessRightComplete> storeConfigurations) {
        this.storeConfigurations = storeConfigurations;
    }

    public List<StoreAssignmentComplete> getStoreAssignments() {
        return this.storeAssignments;
    }

    public void setStoreAssignments(List<StoreAssignmentComplete> storeAssignments) {
        this.storeAssignments = storeAssignments;
    }

    public List<RestaurantComplete> getAccessibleRestaurants() {
        return this.accessibleRestaurants;
    }

    public void setAccessibleRestaurants(List<RestaurantComplete> accessibleRestaurants) {
        this.accessibleRestaurants = accessibleRestaurants;
    }

    public List<CostCenterComplete> getDepartments() {
        return this.departments;
    }

    public void setDepartments(List<CostCenterComplete> departments) {
        this.departments = departments;
    }

}
