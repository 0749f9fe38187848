/*
 * Records one measurement step of an OPRP05 batch: its type, start and end temperatures, a
 * duration in seconds, a comment, start and end timestamps, the user, the thermometer device, a
 * batch size, and correction and auto-closed flags. JAXB binds the fields directly. The numbers,
 * comment and flags are XML attributes; the type, timestamps and object references are child
 * elements. The class computes and checks nothing, so values that belong together, such as the
 * timestamps and the duration, are only as consistent as whoever sets them.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.mobile.ThermometerConfigComplete;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05BatchMeasurement")
public class OPRP05BatchMeasurementComplete extends ADTO {

    /**
     * A child element, with its value taken from OPRP05BatchMeasurementTypeE.
     */
    private OPRP05BatchMeasurementTypeE batchMeasurementType;

    /**
     * Both temperatures are nullable Double attributes; a null value leaves the attribute out of
     * the XML entirely.
     */
    @XmlAttribute
    private Double temperatureStart;

    @XmlAttribute
    private Double temperatureEnd;

    /**
     * Stored on its own and never derived from the timestamps. A start of 10:00:00 and an end of
     * 10:01:30 do not make this 90; it keeps whatever value was set.
     */
    @XmlAttribute
    private Double measurementSeconds;

    @XmlAttribute
    private String commentText;

    /**
     * Both timestamps are converted through SqlTimestampAdapter rather than bound to
     * java.sql.Timestamp directly.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp measureTimeStart;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp measureTimeEnd;

    /**
     * The user and the device carry the PROXYNODE mode; batchSize does not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ThermometerConfigComplete device;

    /**
     * Kept separately from the owning batch's batchQuantity; nothing here keeps the two in step.
     */
    private QuantityComplete batchSize;

    /**
     * Both flags here have no default and start null, unlike correctionBatch on the batch, which
     * starts false.
     */
    @XmlAttribute
    private Boolean correction;

    @XmlAttribute
    private Boolean autoClosed;

    /**
     * Leaves every field null, including the measurement type.
     */
    public OPRP05BatchMeasurementComplete() {
        super();
    }

    public OPRP05BatchMeasurementTypeE getBatchMeasurementType() {
        return this.batchMeasurementType;
    }

    public void setBatchMeasurementType(final OPRP05BatchMeasurementTypeE batchMeasurementType) {
        this.batchMeasurementType = batchMeasurementType;
    }

    public Double getTemperatureStart() {
        return this.temperatureStart;
    }

    public void setTemperatureStart(final Double temperatureStart) {
        this.temperatureStart = temperatureStart;
    }

    public Double getTemperatureEnd() {
        return this.temperatureEnd;
    }

    public void setTemperatureEnd(final Double temperatureEnd) {
        this.temperatureEnd = temperatureEnd;
    }

    public Double getMeasurementSeconds() {
        return this.measurementSeconds;
    }

    public void setMeasurementSeconds(final Double measurementSeconds) {
        this.measurementSeconds = measurementSeconds;
    }

    public String getCommentText() {
        return this.commentText;
    }

    public void setCommentText(final String commentText) {
        this.commentText = commentText;
    }

    public Timestamp getMeasureTimeStart() {
        return this.measureTimeStart;
    }

    public void setMeasureTimeStart(final Timestamp measureTimeStart) {
        this.measureTimeStart = measureTimeStart;
    }

    public Timestamp getMeasureTimeEnd() {
        return this.measureTimeEnd;
    }

    public void setMeasureTimeEnd(final Timestamp measureTimeEnd) {
        this.measureTimeEnd = measureTimeEnd;
    }

    public UserLight getUser() {
        return this.user;
    }

    public void setUser(final UserLight user) {
        this.user = user;
    }

    public ThermometerConfigComplete getDevice() {
        return this.device;
    }

    public void setDevice(final ThermometerConfigComplete device) {
        this.device = device;
    }

    public QuantityComplete getBatchSize() {
        return this.batchSize;
    }

    public void setBatchSize(final QuantityComplete batchSize) {
        this.batchSize = batchSize;
    }

    public Boolean getCorrection() {
        return this.correction;
    }

    public void setCorrection(final Boolean correction) {
        this.correction = correction;
    }

    public Boolean getAutoClosed() {
        return this.autoClosed;
    }

    public void setAutoClosed(final Boolean autoClosed) {
        this.autoClosed = autoClosed;
    }

}
