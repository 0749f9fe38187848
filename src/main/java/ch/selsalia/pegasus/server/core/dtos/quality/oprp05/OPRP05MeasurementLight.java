/*
 * Carries a measurement's list-level data between server and client: on top of the inherited
 * deletable reference it adds creation and update timestamps, a name, the base configuration, the
 * measurement state, the production department, the production date and a period. With FIELD
 * access, JAXB reads and writes the fields directly, so the getters and setters are plain
 * passthroughs and play no part in the XML mapping. The DTO annotation points at the same entity
 * class as OPRP05MeasurementReference, so both classes are views of one entity at different depth.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Measurement")
public class OPRP05MeasurementLight extends OPRP05MeasurementReference {

    /**
     * java.sql.Timestamp has no JAXB binding of its own, so SqlTimestampAdapter converts it for
     * XML; lastUpdate below uses the same adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp lastUpdate;

    /**
     * Written as an XML attribute of the root element rather than as a child element, which JAXB
     * only allows for a simple value such as this String.
     */
    @XmlAttribute
    private String name;

    /**
     * baseConfig, oprpState and productionDepartment carry the PROXYNODE client logic node mode;
     * productionDate and period do not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05ConfigComplete baseConfig;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05MeasurementStateE oprpState;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete productionDepartment;

    /**
     * A date without time of day, so it goes through SqlDateAdapter instead of the timestamp
     * adapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date productionDate;

    /**
     * Marshalled as a nested element through FIELD access, with no adapter or node mode of its
     * own.
     */
    private TimestampPeriodComplete period;

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public Timestamp getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(final Timestamp lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public OPRP05ConfigComplete getBaseConfig() {
        return this.baseConfig;
    }

    public void setBaseConfig(final OPRP05ConfigComplete baseConfig) {
        this.baseConfig = baseConfig;
    }

    public OPRP05MeasurementStateE getOprpState() {
        return this.oprpState;
    }

    public void setOprpState(final OPRP05MeasurementStateE oprpState) {
        this.oprpState = oprpState;
    }

    public InternalCostCenterComplete getProductionDepartment() {
        return this.productionDepartment;
    }

    public void setProductionDepartment(final InternalCostCenterComplete productionDepartment) {
        this.productionDepartment = productionDepartment;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public void setProductionDate(final Date productionDate) {
        this.productionDate = productionDate;
    }

    public TimestampPeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final TimestampPeriodComplete period) {
        this.period = period;
    }

}
