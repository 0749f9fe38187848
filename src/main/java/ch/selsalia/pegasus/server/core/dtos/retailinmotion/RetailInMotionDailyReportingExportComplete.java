/*
 * Carries one daily reporting export: the sheet file, the user and time that created it, and the
 * period it covers. The @DTO annotation names the flight entity it maps to. JAXB reads and writes
 * the fields directly rather than through the getters. The accessors below only assign and return,
 * so null is kept exactly as given.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionDailyReportingExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionDailyReportingExportComplete extends RetailInMotionDailyReportingExportReference {

    /**
     * Typed as the complete file DTO rather than a reference type.
     */
    private PegasusFileComplete sheet;

    /**
     * Of the four fields, only this one carries the PROXYNODE mode; sheet and period do not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * java.sql.Timestamp has no no-argument constructor, so JAXB cannot bind it as a bean. The
     * adapter converts it in both directions.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    /**
     * Holds the complete period DTO. Nothing here checks that creationTime falls inside it.
     */
    private PeriodComplete period;

    public RetailInMotionDailyReportingExportComplete() {
    }

    /**
     * Hands the id to the reference superclass constructor. Sheet, creationUser, creationTime and
     * period stay null until their setters are called.
     */
    public RetailInMotionDailyReportingExportComplete(Long id) {
        super(id);
    }

    /**
     * @return the sheet
     */
    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    /**
     * @param sheet the sheet to set
     */
    public void setSheet(PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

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
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}
