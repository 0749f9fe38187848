/*
 * Carries a CCP0102 measurement as an XML-bindable DTO whose @DTO target is the CCP0102Measurement
 * entity. It extends the reference DTO with a time period, a measurement state, the base
 * configuration, a production date, a name and a production cost center. JAXB binds the fields
 * directly, so element and attribute names follow the field names, not the accessors. The class
 * holds no logic: the constructor sets nothing, every field starts null, and each getter and
 * setter reads or writes one field unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * With FIELD access JAXB reads and writes the private fields without calling the accessors, so
 * renaming a field changes the XML name even if the getter keeps its name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102Measurement")
public class CCP0102MeasurementLight extends CCP0102MeasurementReference {

    private TimestampPeriodComplete period;

    private CCP0102MeasurementStateE ccpState;

    /**
     * Both baseConfig and productionDepartment carry the PROXYNODE mode, while period, ccpState
     * and productionDate are left unmarked.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCP0102ConfigComplete baseConfig;

    /**
     * The date is converted through SqlDateAdapter instead of being bound to java.sql.Date
     * directly.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date productionDate;

    /**
     * Written as an XML attribute, so name is a single text value on the element rather than a
     * child element.
     */
    @XmlAttribute
    private String name;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete productionDepartment;

    public CCP0102MeasurementLight() {
    }

    public CCP0102ConfigComplete getBaseConfig() {
        return this.baseConfig;
    }

    public void setBaseConfig(final CCP0102ConfigComplete baseConfig) {
        this.baseConfig = baseConfig;
    }

    public TimestampPeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final TimestampPeriodComplete period) {
        this.period = period;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public CCP0102MeasurementStateE getCcpState() {
        return this.ccpState;
    }

    public void setCcpState(final CCP0102MeasurementStateE ccpState) {
        this.ccpState = ccpState;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public void setProductionDate(final Date productionDate) {
        this.productionDate = productionDate;
    }

    public InternalCostCenterComplete getProductionDepartment() {
        return this.productionDepartment;
    }

    public void setProductionDepartment(final InternalCostCenterComplete productionDepartment) {
        this.productionDepartment = productionDepartment;
    }

}
