/*
 * Holds an OPRP05 batch as an XML-bindable DTO: its list of batch measurements, out and in
 * measurement flags, a batch quantity and a correction flag. The constructor creates an empty
 * measurement list, so getMeasurements returns a non-null list until a setter stores something
 * else. correctionBatch starts false, while outMeasurement, inMeasurement and batchQuantity start
 * null. The three flags are XML attributes; the measurements and the quantity are child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Batch")
public class OPRP05BatchComplete extends ADTO {

    /**
     * The getter returns this list itself, not a copy, so adding entries through it changes the
     * batch directly.
     */
    private List<OPRP05BatchMeasurementComplete> measurements;

    @XmlAttribute
    private Boolean outMeasurement;

    @XmlAttribute
    private Boolean inMeasurement;

    private QuantityComplete batchQuantity;

    /**
     * Defaults to false, unlike the other two flags; being a Boolean, it can still be set to null.
     */
    @XmlAttribute
    private Boolean correctionBatch = false;

    public OPRP05BatchComplete() {
        super();
        // Creating the list here avoids null for new batches; setMeasurements can still put null
        // back.
        this.measurements = new ArrayList<>();
    }

    public List<OPRP05BatchMeasurementComplete> getMeasurements() {
        return this.measurements;
    }

    public void setMeasurements(final List<OPRP05BatchMeasurementComplete> measurements) {
        this.measurements = measurements;
    }

    public Boolean getOutMeasurement() {
        return this.outMeasurement;
    }

    public void setOutMeasurement(final Boolean outMeasurement) {
        this.outMeasurement = outMeasurement;
    }

    public Boolean getInMeasurement() {
        return this.inMeasurement;
    }

    public void setInMeasurement(final Boolean inMeasurement) {
        this.inMeasurement = inMeasurement;
    }

    public QuantityComplete getBatchQuantity() {
        return this.batchQuantity;
    }

    public void setBatchQuantity(final QuantityComplete batchQuantity) {
        this.batchQuantity = batchQuantity;
    }

    public Boolean getCorrectionBatch() {
        return this.correctionBatch;
    }

    public void setCorrectionBatch(final Boolean correctionBatch) {
        this.correctionBatch = correctionBatch;
    }

}
