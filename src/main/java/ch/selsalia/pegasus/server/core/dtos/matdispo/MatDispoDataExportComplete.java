/*
 * Describes one export as a transfer object for the MatDispoDataExport entity: the report file,
 * the creating user, the creation time and a free-text remark. JAXB binds the fields directly. The
 * remark becomes an XML attribute, sheet and creationUser become child elements, and creationTime
 * is converted through SqlTimestampAdapter. Every field starts null, and the getters return the
 * stored objects themselves.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MatDispoDataExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class MatDispoDataExportComplete extends ADTO {

    private ReportFileComplete sheet;

    /**
     * The creating user is marked PROXYNODE, while the sheet above has no ClientLogicNodeMode
     * annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * The adapter handles converting the Timestamp to and from its XML form, in both marshalling
     * and unmarshalling.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    @XmlAttribute
    private String remark;

    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return this.creationUser;
    }

    /**
     * @param creationUser the creationUser to set
     */
    public void setCreationUser(final UserLight creationUser) {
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
    public void setCreationTime(final Timestamp creationTime) {
        // The Timestamp is stored and not copied, so a caller that changes it afterwards also
        // changes this DTO's value.
        this.creationTime = creationTime;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * @return the sheet
     */
    public ReportFileComplete getSheet() {
        return this.sheet;
    }

    /**
     * @param sheet the sheet to set
     */
    public void setSheet(final ReportFileComplete sheet) {
        this.sheet = sheet;
    }

}
