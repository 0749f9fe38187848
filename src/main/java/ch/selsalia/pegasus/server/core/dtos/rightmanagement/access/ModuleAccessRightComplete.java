/*
 * Holds the access granted to one module: a required link to the module definition, four child
 * lists (sub-module, data, field and filter rights) and an optional preferred sub-module.
 * @Bidirectional marks each child list as linked back through the children's moduleAccessRight
 * field, and the module link as paired with the definition's accessRights. Instances sort by the
 * module's invoking name and print using their id or client id.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.ModuleAccessRight")
@FieldOrder({"subModules", "preferredSubModule"})
public class ModuleAccessRightComplete extends ADTO implements Comparable<ModuleAccessRightComplete> {

    // This field must be set before compareTo or toString is called, because both read it without
    // a check.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "accessRights")
    @DTOField(nullable = false)
    private ModuleDefinitionComplete module;

    // The lists start as empty ArrayLists, so a new instance returns non-null lists until a setter
    // assigns null.
    @Bidirectional(target = "moduleAccessRight")
    private List<SubModuleAccessRightComplete> subModules = new ArrayList<>();

    @Bidirectional(target = "moduleAccessRight")
    private List<DataAccessRightComplete> accessRights = new ArrayList<>();

    @Bidirectional(target = "moduleAccessRight")
    private List<DataFieldAccessRightComplete> fieldAccessRights = new ArrayList<>();

    @Bidirectional(target = "moduleAccessRight")
    private List<FilterAccessRightComplete> filters = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SubModuleAccessRightComplete preferredSubModule;

    /**
     * Gets the field module
     *
     */
    public ModuleDefinitionComplete getModule() {
        return module;
    }

    /**
     * Sets the field module
     */
    public void setModule(ModuleDefinitionComplete module) {
        this.module = module;
    }

    /**
     * Gets the field subModules
     *
     */
    public List<SubModuleAccessRightComplete> getSubModules() {
        return subModules;
    }

    /**
     * Sets the field subModules
     */
    public void setSubModules(List<SubModuleAccessRightComplete> subModules) {
        // Stores the caller's list reference rather than copying it, so later changes to that list
        // show up here. The other list setters work the same way.
        this.subModules = subModules;
    }

    /**
     * Gets the field accessRights
     *
     */
    public List<DataAccessRightComplete> getAccessRights() {
        return accessRights;
    }

    /**
     * Sets the field accessRights
     */
    public void setAccessRights(List<DataAccessRightComplete> accessRights) {
        this.accessRights = accessRights;
    }

    /**
     * Gets the field fieldAccessRights
     *
     */
    public List<DataFieldAccessRightComplete> getFieldAccessRights() {
        return fieldAccessRights;
    }

    /**
     * Sets the field fieldAccessRights
     */
    public void setFieldAccessRights(List<DataFieldAccessRightComplete> fieldAccessRights) {
        this.fieldAccessRights = fieldAccessRights;
    }

    /**
     * Gets the field filters
     *
     */
    public List<FilterAccessRightComplete> getFilters() {
        return filters;
    }

    /**
     * Sets the field filters
     */
    public void setFilters(List<FilterAccessRightComplete> filters) {
        this.filters = filters;
    }

    @Override
    public int compareTo(ModuleAccessRightComplete o) {
        // Orders by module invoking name, with nulls first. Two nulls give 0, null against "A"
        // gives -1, and "A" against null gives 1.
        if (this.module.getInvokingName() == null) {
            return o.getModule().getInvokingName() == null ? 0 : -1;
        }
        if (o.getModule().getInvokingName() == null) {
            return 1;
        }
        // When both names are non-null, String.compareTo decides. It is case-sensitive, so "Zeta"
        // sorts before "alpha".
        return this.module.getInvokingName().compareTo(o.getModule().getInvokingName());
    }

    @Override
    public String toString() {
        // With id 42 and invoking name "stock" the result is ModuleAccessRightComplete[42_stock].
        // With a null id and client id 7 it is ModuleAccessRightComplete[_7_stock].
        return this.getClass().getSimpleName() + "[" + (this.getId() != null ? this.getId() : "_" + this.getClientOId())
                + "_" + module.getInvokingName() + "]";
    }

    public SubModuleAccessRightComplete getPreferredSubModule() {
        return preferredSubModule;
    }

    public void setPreferredSubModule(SubModuleAccessRightComplete preferredSubModule) {
        this.preferredSubModule = preferredSubModule;
    }

}
