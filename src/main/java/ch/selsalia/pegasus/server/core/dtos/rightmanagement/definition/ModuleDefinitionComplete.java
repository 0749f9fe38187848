/*
 * Describes a module for the rights system: its sub-modules, data rights, field-right trees,
 * documentation, names and a top-level flag, with the names and flag bound as XML attributes. It
 * extends the deletable reference type, which is why its descriptor holder also lists deletion
 * data. A module is built either empty or from an AccessDefinitionComplete, whose identifier and
 * display name seed invokingName and displayName. removeDuplicateSubModules depends on
 * SubModuleDefinitionComplete.equals, which compares invokingName only, so two sub-modules with
 * the same invoking name count as duplicates even if their type or documentation differ.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.ModuleDefinition")
public class ModuleDefinitionComplete extends ModuleDefinitionReference {

    /**
     * The annotation names module as the matching property on each sub-module element.
     */
    @Bidirectional(target = { "module" })
    private List<SubModuleDefinitionComplete> subModules;

    /**
     * The annotation names module as the matching property on each data right element.
     */
    @Bidirectional(target = { "module" })
    private List<DataRightDefinitionComplete> dataRights;

    /**
     * Unlike the two lists above, this list carries no Bidirectional annotation.
     */
    private List<DataFieldDefinitionComplete> fieldRights;

    private PegasusFileComplete               documentation;

    @XmlAttribute
    private String                            invokingName;

    @XmlAttribute
    private String                            displayName;

    /**
     * Carries IgnoreField, yet the constructor taking an access definition still sets it, and
     * ModuleDefinitionComplete_ still declares a descriptor for it.
     */
    @IgnoreField
    private AccessDefinitionComplete          accessDefinition;

    /**
     * Starts as true for every new instance, including instances built from an access definition.
     */
    @XmlAttribute
    private Boolean                           toplevel = true;


    /**
     * Creates the three lists empty, so their getters do not return null until a setter replaces
     * them.
     */
    public ModuleDefinitionComplete() {
        this.subModules = new ArrayList<>();
        this.dataRights = new ArrayList<>();
        this.fieldRights = new ArrayList<>();
    }


    /**
     * Calls this() first for the empty lists, then copies the identifier and display name; a null
     * accessdef throws NullPointerException at the first getter call.
     */
    public ModuleDefinitionComplete(AccessDefinitionComplete accessdef) {
        this();
        this.invokingName = accessdef.getIdentifier();
        this.displayName = accessdef.getDisplayName();
        this.setAccessDefinition(accessdef);
    }


    /**
     * @return the documentation
     */
    public PegasusFileComplete getDocumentation() {
        return this.documentation;
    }


    /**
     * @param documentation
     *            the documentation to set
     */
    public void setDocumentation(PegasusFileComplete documentation) {
        this.documentation = documentation;
    }


    /**
     * @return the invokingName
     */
    public String getInvokingName() {
        return this.invokingName;
    }


    /**
     * @param invokingName
     *            the invokingName to set
     */
    public void setInvokingName(String invokingName) {
        this.invokingName = invokingName;
    }


    /**
     * @return the subModules
     */
    public List<SubModuleDefinitionComplete> getSubModules() {
        // Returns the live list, so additions made through it are what removeDuplicateSubModules
        // later filters.
        return this.subModules;
    }


    /**
     * @param subModules
     *            the subModules to set
     */
    public void setSubModules(List<SubModuleDefinitionComplete> subModules) {
        this.subModules = subModules;
    }


    /**
     * @return the dataRights
     */
    public List<DataRightDefinitionComplete> getDataRights() {
        return this.dataRights;
    }


    /**
     * @param dataRights
     *            the dataRights to set
     */
    public void setDataRights(List<DataRightDefinitionComplete> dataRights) {
        this.dataRights = dataRights;
    }


    /**
     * @return the fieldRights
     */
    public List<DataFieldDefinitionComplete> getFieldRights() {
        return this.fieldRights;
    }


    /**
     * @param fieldRights
     *            the fieldRights to set
     */
    public void setFieldRights(List<DataFieldDefinitionComplete> fieldRights) {
        this.fieldRights = fieldRights;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The text form is the invoking name alone, which is null until set.
        return this.invokingName;
    }


    /**
     * @return the accessDefinition
     */
    public AccessDefinitionComplete getAccessDefinition() {
        return this.accessDefinition;
    }


    /**
     * @param accessDefinition
     *            the accessDefinition to set
     */
    public void setAccessDefinition(AccessDefinitionComplete accessDefinition) {
        this.accessDefinition = accessDefinition;
    }


    /**
     * Keeps the first of each group of equal sub-modules in their original order. For example, [a,
     * b, a2], where a2 has the same invokingName as a, becomes [a, b]. Because contains is used,
     * the work grows with the square of the list size. The field is replaced by a new list, so
     * lists obtained earlier from getSubModules still hold the duplicates.
     */
    public void removeDuplicateSubModules() {
        List<SubModuleDefinitionComplete> newList = new ArrayList<>();
        // Throws NullPointerException if subModules was set to null through setSubModules.
        for (SubModuleDefinitionComplete subModuleDefinitionComplete : this.subModules) {
            if (!newList.contains(subModuleDefinitionComplete)) {
                newList.add(subModuleDefinitionComplete);
            }
        }
        this.subModules = newList;
    }


    /**
     * @return the toplevel
     */
    public Boolean getToplevel() {
        return this.toplevel;
    }


    /**
     * @param toplevel
     *            the toplevel to set
     */
    public void setToplevel(Boolean toplevel) {
        this.toplevel = toplevel;
    }


    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return this.displayName;
    }


    /**
     * @param displayName
     *            the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
