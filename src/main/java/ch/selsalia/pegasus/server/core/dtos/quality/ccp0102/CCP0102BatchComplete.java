/*
 * One CCP0102 batch record for XML transfer: its quantity, the heating and fast-chill status
 * flags, a correction marker and the list of temperature measurements taken for it. JAXB binds the
 * fields directly, with the three flags as attributes and the quantity and measurements as child
 * elements.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102Batch")
public class CCP0102BatchComplete extends ADTO {

    private List<CCP0102BatchMeasurementComplete> measurements;

    private QuantityComplete batchQuantity;

    @XmlAttribute
    private Boolean heatingProcessStatus;

    @XmlAttribute
    private Boolean fastChillStatus;

    /**
     * Only correctionBatch has a default. heatingProcessStatus and fastChillStatus start as null,
     * so they have three states, and false is not the same as not yet set.
     */
    @XmlAttribute
    private Boolean correctionBatch = false;

    public CCP0102BatchComplete() {
        // Created here so a new batch always starts with an empty, non-null measurement list.
        // setMeasurements can still replace it with any list, null included.
        measurements = new ArrayList<>();
    }

    public Boolean getCorrectionBatch() {
        return correctionBatch;
    }

    public void setCorrectionBatch(Boolean correctionBatch) {
        this.correctionBatch = correctionBatch;
    }

    public List<CCP0102BatchMeasurementComplete> getMeasurements() {
        return measurements;
    }

    public void setMeasurements(List<CCP0102BatchMeasurementComplete> measurements) {
        this.measurements = measurements;
    }

    public Boolean getHeatingProcessStatus() {
        return heatingProcessStatus;
    }

    public void setHeatingProcessStatus(Boolean heatingProcessStatus) {
        this.heatingProcessStatus = heatingProcessStatus;
    }

    public Boolean getFastChillStatus() {
        return fastChillStatus;
    }

    public void setFastChillStatus(Boolean fastChillStatus) {
        this.fastChillStatus = fastChillStatus;
    }

    public QuantityComplete getBatchQuantity() {
        return batchQuantity;
    }

    public void setBatchQuantity(QuantityComplete batchQuantity) {
        this.batchQuantity = batchQuantity;
    }

}
