/*
 * Extends the scan reference with the fields needed to list a scanned document: a validation flag,
 * a description, when and by whom it was created, and its type. Validation and description are XML
 * attributes, while the timestamp, the user and the type are written as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Light view of a scanned document: validation, description, creation and type.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.document.DocumentScan")
public class DocumentScanLight extends DocumentScanReference {

    /**
     * Boolean wrapper, so the flag can be null as well as true or false.
     */
    @XmlAttribute
    private Boolean validation;

    @XmlAttribute
    private String description;

    /**
     * The adapter converts the java.sql.Timestamp to and from its XML text.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * The creating user is embedded as a whole light object, not as an id.
     */
    private UserLight creationUser;

    private DocumentScanTypeE type;

    public DocumentScanLight() {
    }

    /**
     * Passes the id up to the reference class; the fields added here stay null.
     */
    public DocumentScanLight(final Long id) {
        super(id);
    }

    public Boolean getValidation() {
        return this.validation;
    }

    public void setValidation(Boolean validation) {
        this.validation = validation;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public DocumentScanTypeE getType() {
        return this.type;
    }

    public void setType(DocumentScanTypeE type) {
        this.type = type;
    }

}
