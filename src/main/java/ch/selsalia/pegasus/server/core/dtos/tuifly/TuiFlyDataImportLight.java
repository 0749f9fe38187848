/*
 * Mid-level view of the import record, adding the sheet file, creator, creation time, location,
 * delivery date and validity flag to the reference view. With field access, JAXB reads and writes
 * the fields directly rather than through the accessors, so the annotations on the fields decide
 * the XML shape. Fields without annotations, such as sheet and creationUser, become child elements
 * under their own names.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Date;
import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.TuiFlyDataImport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TuiFlyDataImportLight extends TuiFlyDataImportReference {

    private PegasusFileComplete sheet;

    private UserLight creationUser;

    /**
     * Written as element tuiDataCreationTime rather than creationTime, with its text produced and
     * parsed by SqlTimestampAdapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "tuiDataCreationTime")
    private Timestamp creationTime;

    /**
     * Marked as a proxy node for client logic; in XML it is still a plain child element like the
     * unannotated fields.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private LocationComplete location;

    /**
     * Date-only java.sql.Date, serialized as element tuiDataDeliveryDate through SqlDateAdapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    @XmlElement(name = "tuiDataDeliveryDate")
    private Date deliveryDate;

    /**
     * Boxed and written as an XML attribute; a null value writes no attribute, and unboxing a null
     * result of getImportValidity throws NullPointerException.
     */
    @XmlAttribute
    private Boolean importValidity;

    public TuiFlyDataImportLight() {
        // nothing to do here
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(final UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public Timestamp getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(final Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    public void setSheet(final PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

    public Boolean getImportValidity() {
        return this.importValidity;
    }

    public void setImportValidity(final Boolean importValidity) {
        this.importValidity = importValidity;
    }

    public LocationComplete getLocation() {
        return this.location;
    }

    public void setLocation(final LocationComplete location) {
        this.location = location;
    }

    public Date getDeliveryDate() {
        return this.deliveryDate;
    }

    public void setDeliveryDate(final Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

}
