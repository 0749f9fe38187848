/*
 * One line of a spot-check review. It links a position, a batch and a read-only measurement, and
 * records a comment, a reviewed flag and three default targets. With FIELD access JAXB binds every
 * field: the five marked @XmlAttribute are written as XML attributes and the three object
 * references as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.oprp05.OPRP05SpotCheckReviewEntry")
public class OPRP05SpotCheckReviewEntryComplete extends ADTO {

    /**
     * position, batch and measurement are each marked PROXYNODE, the same mode the review DTO uses
     * for its object references.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05EntryComplete       position;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05BatchComplete       batch;

    /**
     * Flagged readonly in its DTOField annotation, which position and batch are not; the setter
     * below still lets code fill it.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05MeasurementLight    measurement;

    @XmlAttribute
    private String                    comment;

    /**
     * A Boolean, so it can be null as well as true or false; nothing here sets a default.
     */
    @XmlAttribute
    private Boolean                   reviewed;

    /**
     * Starts at 5.0, and defaultEndTemperatureTarget at 15.0, on every new entry. A DTO built by
     * the no-arg constructor carries these values until a setter or an unmarshalled attribute
     * replaces them, and either can be set to null.
     */
    @XmlAttribute
    private Double                    defaultStartTemperatureTarget = 5.0;

    @XmlAttribute
    private Double                    defaultEndTemperatureTarget   = 15.0;

    /**
     * Unlike the two targets it has no initial value and stays null until set.
     */
    @XmlAttribute
    private Double                    defaultMaxExposure;

    public OPRP05SpotCheckReviewEntryComplete() {
    }

    public Double getDefaultStartTemperatureTarget() {
        return this.defaultStartTemperatureTarget;
    }

    public void setDefaultStartTemperatureTarget(final Double defaultStartTemperatureTarget) {
        this.defaultStartTemperatureTarget = defaultStartTemperatureTarget;
    }

    public Double getDefaultEndTemperatureTarget() {
        return this.defaultEndTemperatureTarget;
    }

    public void setDefaultEndTemperatureTarget(final Double defaultEndTemperatureTarget) {
        this.defaultEndTemperatureTarget = defaultEndTemperatureTarget;
    }

    public Double getDefaultMaxExposure() {
        return this.defaultMaxExposure;
    }

    public void setDefaultMaxExposure(final Double defaultMaxExposure) {
        this.defaultMaxExposure = defaultMaxExposure;
    }

    public OPRP05EntryComplete getPosition() {
        return this.position;
    }

    public void setPosition(final OPRP05EntryComplete position) {
        this.position = position;
    }

    public OPRP05BatchComplete getBatch() {
        return this.batch;
    }

    public void setBatch(final OPRP05BatchComplete batch) {
        this.batch = batch;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Boolean getReviewed() {
        return this.reviewed;
    }

    public void setReviewed(final Boolean reviewed) {
        this.reviewed = reviewed;
    }

    public OPRP05MeasurementLight getMeasurement() {
        return this.measurement;
    }

    public void setMeasurement(final OPRP05MeasurementLight measurement) {
        this.measurement = measurement;
    }

}
