/*
 * Describes a named data field as a tree node: each node has a name, a list of child field
 * definitions and a flag telling whether it stands for a list. JAXB binds the fields directly,
 * with name and isList as XML attributes and the children as nested elements. The constructors
 * chain upward, so each one starts with an empty child list, and the DtoField variants take only
 * the descriptor's field name.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.DataFieldDefinition")
public class DataFieldDefinitionComplete extends ADTO {

    @XmlAttribute
    private String                              name;

    /**
     * Nested field definitions start empty, but setSubElements can replace the list with any list,
     * including null.
     */
    private List<DataFieldDefinitionComplete> subElements;

    /**
     * Defaults to false, and the two-argument constructors overwrite it with whatever Boolean is
     * passed, so null is possible.
     */
    @XmlAttribute
    private Boolean                             isList = false;


    public DataFieldDefinitionComplete() {
        this.subElements = new ArrayList<>();
    }


    /**
     * Chains to the no-argument constructor first, so subElements is not null right after
     * construction.
     */
    public DataFieldDefinitionComplete(String name) {
        this();
        this.setName(name);
    }


    public DataFieldDefinitionComplete(String name, Boolean isList) {
        this(name);
        this.setIsList(isList);
    }


    /**
     * Uses only the descriptor's field name; for example, a descriptor named subElements yields a
     * node called subElements with isList false.
     */
    public DataFieldDefinitionComplete(DtoField dtoField) {
        this(dtoField.getFieldName());
    }


    public DataFieldDefinitionComplete(DtoField dtoField, Boolean isList) {
        this(dtoField.getFieldName(), isList);
    }


    /**
     * @return the isList
     */
    public Boolean getIsList() {
        return this.isList;
    }


    /**
     * @param isList
     *            the isList to set
     */
    public void setIsList(Boolean isList) {
        this.isList = isList;
    }


    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }


    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * @return the subElements
     */
    public List<DataFieldDefinitionComplete> getSubElements() {
        // Returns the held list itself, so changes made through it alter this node's children.
        return this.subElements;
    }


    /**
     * @param subElements
     *            the subElements to set
     */
    public void setSubElements(List<DataFieldDefinitionComplete> subElements) {
        this.subElements = subElements;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Shows only the name, leaving out children and the list flag, and is null for a node
        // built without a name.
        return this.name;
    }

}
