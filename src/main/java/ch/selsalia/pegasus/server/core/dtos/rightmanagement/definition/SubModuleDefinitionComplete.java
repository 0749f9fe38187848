package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Submodule definition. Equality depends only on invokingName, so two instances with the same name
 * are treated as equal in lists and sets.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.SubModuleDefinition")
public class SubModuleDefinitionComplete extends ADTO {

    /**
     * Not an XML attribute; it is bound as an element.
     */
    private SubModuleTypeE   type;

    @XmlAttribute
    private String           invokingName;

    @XmlAttribute
    private String           displayName;

    private PegasusFileComplete documentation;


    /**
     * @return the type
     */
    public SubModuleTypeE getType() {
        return this.type;
    }


    /**
     * @param type
     *            the type to set
     */
    public void setType(SubModuleTypeE type) {
        this.type = type;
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


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns null when no invokingName is set.
        return this.invokingName;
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


    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses only the invokingName, matching equals. Changing
        // invokingName after insertion into a hashed set makes the entry impossible to find.
        final Integer prime = 31;
        int result = 1;
        result = prime * result + ((this.invokingName == null) ? 0 : this.invokingName.hashCode());
        return result;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so subclasses are never equal to this class.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        SubModuleDefinitionComplete other = (SubModuleDefinitionComplete) obj;
        // Two null invokingNames count as equal. displayName, type and id are not compared.
        if (this.invokingName == null ? other.getInvokingName() == null
                : this.invokingName.equals(other.getInvokingName())) {
            return true;
        }
        return false;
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
