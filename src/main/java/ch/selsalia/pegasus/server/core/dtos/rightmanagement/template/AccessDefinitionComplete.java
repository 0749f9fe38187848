package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Access definition of a module or category: its stable identifier string and its display name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessDefinitionComplete extends ADTO {

    @XmlAttribute
    private String identifier;

    @XmlAttribute
    private String displayName;

    public AccessDefinitionComplete() {
    }

    public AccessDefinitionComplete(String identifier, String displayName) {
        this();
        this.identifier = identifier;
        this.displayName = displayName;
    }

    /**
     * @return the identifier
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * @param identifier
     *            the identifier to set
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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
