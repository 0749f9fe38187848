/*
 * Carries one export record as a light transfer object, adding the exported sheet file, the
 * creating user and the creation time to the id held by the reference class it extends. Values
 * move only through the plain getters and setters, which store and return references without
 * checks, so any of the three may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * The target string ties this class to the same entity as its reference parent, and field access
 * makes JAXB read and write the private fields directly rather than going through the getters.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionTransactionDataExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionTransactionDataExportLight extends RetailInMotionTransactionDataExportReference {

    private PegasusFileComplete sheet;

    private UserLight creationUser;

    /**
     * java.sql.Timestamp is bound through SqlTimestampAdapter when this object is marshalled to or
     * from XML.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationTime;


    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return creationUser;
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
        return creationTime;
    }


    /**
     * @param creationTime the creationTime to set
     */
    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }


    /**
     * @return the sheet
     */
    public PegasusFileComplete getSheet() {
        return sheet;
    }


    /**
     * @param sheet the sheet to set
     */
    public void setSheet(PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

}
