/*
 * Middle level of the CCP measurement DTOs. It extends the reference with a time period, a state,
 * a base configuration and a name, and CCPMeasurementComplete extends it further with entries. All
 * three levels target the same CCPMeasurement entity.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPMeasurement")
public class CCPMeasurementLight extends CCPMeasurementReference {

    /**
     * Neither period nor ccpState has an XML annotation, so under field access JAXB writes both as
     * child elements.
     */
    private TimestampPeriodComplete period;

    private CCPMeasurementStateE ccpState;

    /**
     * Configuration DTO from the quality package, marked with the PROXYNODE client mode.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCPConfigComplete baseConfig;

    /**
     * The only property written as an XML attribute at this level.
     */
    @XmlAttribute
    private String name;

    public CCPConfigComplete getBaseConfig() {
        return baseConfig;
    }

    public void setBaseConfig(CCPConfigComplete baseConfig) {
        this.baseConfig = baseConfig;
    }

    public TimestampPeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(TimestampPeriodComplete period) {
        this.period = period;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CCPMeasurementStateE getCcpState() {
        return ccpState;
    }

    public void setCcpState(CCPMeasurementStateE ccpState) {
        this.ccpState = ccpState;
    }
}
