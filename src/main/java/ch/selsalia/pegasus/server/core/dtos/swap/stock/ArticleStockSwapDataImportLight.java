/*
 * Describes a stock swap import at summary level: its name, who created it and when, and whether
 * the import is valid. It also records whether it was performed and by whom, whether stock was
 * loaded, and a file id. The class is a JAXB root element with field access, so the private fields
 * themselves are mapped, and the accessors only read and write them without checks.
 * ArticleStockSwapDataImportComplete builds on it, adding the sheet and the swap entries.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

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
 * Together these three annotations let the light view be written to XML on its own and tie it to
 * the same entity as the reference and complete views.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapDataImport")
public class ArticleStockSwapDataImportLight extends ArticleStockSwapDataImportReference {

    @XmlAttribute
    private String name;

    private UserLight creationUser;

    /**
     * java.sql.Timestamp is converted through SqlTimestampAdapter instead of being bound directly.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    /**
     * The status flags are Boolean wrappers, so null means not set, which is distinct from false.
     */
    @XmlAttribute
    private Boolean importValidity;

    @XmlAttribute
    private Boolean performed;

    @XmlAttribute
    private Boolean stockLoaded;

    private UserLight performedUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp performedTime;

    /**
     * fileId is kept as a String attribute; the file object itself appears only in the complete
     * view, as sheet.
     */
    @XmlAttribute
    private String fileId;

    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return this.creationUser;
    }

    /**
     * @param creationUser the creationUser to set
     */
    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * @return the creationTime
     */
    public Timestamp getCreationTime() {
        return this.creationTime;
    }

    /**
     * @param creationTime the creationTime to set
     */
    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * @return the importValidity
     */
    public Boolean getImportValidity() {
        return this.importValidity;
    }

    /**
     * @param importValidity the importValidity to set
     */
    public void setImportValidity(Boolean importValidity) {
        this.importValidity = importValidity;
    }

    /**
     * @return the performed
     */
    public Boolean getPerformed() {
        return this.performed;
    }

    /**
     * @param performed the performed to set
     */
    public void setPerformed(Boolean performed) {
        this.performed = performed;
    }

    /**
     * @return the performedUser
     */
    public UserLight getPerformedUser() {
        return this.performedUser;
    }

    /**
     * @param performedUser the performedUser to set
     */
    public void setPerformedUser(UserLight performedUser) {
        this.performedUser = performedUser;
    }

    /**
     * @return the performedTime
     */
    public Timestamp getPerformedTime() {
        return this.performedTime;
    }

    /**
     * @param performedTime the performedTime to set
     */
    public void setPerformedTime(Timestamp performedTime) {
        this.performedTime = performedTime;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the fileId
     */
    public String getFileId() {
        return this.fileId;
    }

    /**
     * @param fileId the fileId to set
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * @return the stockLoaded
     */
    public Boolean getStockLoaded() {
        return this.stockLoaded;
    }

    /**
     * @param changed the stockLoaded to set
     */
    public void setStockLoaded(Boolean changed) {
        // The parameter is named changed, but the value lands in stockLoaded.
        this.stockLoaded = changed;
    }

}
