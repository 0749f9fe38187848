/*
 * Describes one article consumption export as a JAXB-serialisable DTO extending the id-only
 * reference type: the generated sheet file, its name, the creating user, the creation time and the
 * period covered. It only stores values through plain getters and setters. No field here is
 * initialised, so every value starts as null until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleConsumptionExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleConsumptionExportLight extends ArticleConsumptionExportReference {

    private PegasusFileComplete sheet;

    /**
     * Only sheetName is written as an XML attribute, and the other fields become child elements
     * under field access.
     */
    @XmlAttribute
    private String sheetName;

    /**
     * The only field in this class marked as a client-logic proxy node.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * The adapter controls how the Timestamp is converted to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    private PeriodComplete period;

    public ArticleConsumptionExportLight() {
        super();
    }

    /**
     * Passes the id to the reference constructor, and all fields declared here stay null.
     */
    public ArticleConsumptionExportLight(final Long id) {
        super(id);
    }

    public PegasusFileComplete getSheet() {
        return sheet;
    }

    public void setSheet(final PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

    public UserLight getCreationUser() {
        return creationUser;
    }

    public void setCreationUser(final UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(final Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(final String sheetName) {
        this.sheetName = sheetName;
    }

}
