/*
 * Records one purchase PDF export as a DTO: the stored file, the user who created it and its
 * creation time. The @DTO annotation maps it by name to an entity class. JAXB binds the three
 * private fields directly, so the object can be sent as an XML root element. The accessors only
 * pass references through, and nothing here fills the creation fields, so they stay null until a
 * caller sets them.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.EdelweissPurchasePDFExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissPurchasePDFExportComplete extends ADTO {

    /**
     * Carries no ClientLogicNodeMode tag, unlike creationUser, although both hold other DTO types.
     */
    private PegasusFileComplete sheet;

    /**
     * PROXYNODE mode tags the user reference for the client logic annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * During XML binding the Timestamp goes through SqlTimestampAdapter rather than being bound
     * directly, so its XML form is whatever that adapter produces.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;

    /**
     * @return creationUser
     */
    public UserLight getCreationUser() {
        return this.creationUser;
    }

    /**
     * @param creationUser set creationUser
     */
    public void setCreationUser(final UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * @return creationTime
     */
    public Timestamp getCreationTime() {
        return this.creationTime;
    }

    /**
     * @param creationTime set creationTime
     */
    public void setCreationTime(final Timestamp creationTime) {
        // Keeps the caller's Timestamp object itself; java.sql.Timestamp is mutable, so later
        // changes to it show through this DTO.
        this.creationTime = creationTime;
    }

    /**
     * @return sheet
     */
    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    /**
     * @param sheet set sheet
     */
    public void setSheet(final PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

}
