/*
 * Carries one line of a spot-check review: the checked position with its batch and measurement,
 * the reviewer's comment and reviewed flag, and two default fast-chill values. The three linked
 * objects are marked read-only and proxy nodes, while the comment, flag and defaults are plain
 * values written as XML attributes. Instances travel in the entries list of
 * CCP0102SpotCheckReviewComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.ccp0102.CCP0102SpotCheckReviewEntry")
public class CCP0102SpotCheckReviewEntryComplete extends ADTO {

    /**
     * Flagged read-only for the DTO mapping and given proxy-node mode for client logic; batch and
     * measurement below carry the same pair, so all three linked objects behave alike.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCP0102EntryComplete position;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCP0102BatchComplete batch;

    /**
     * With field access, JAXB writes unannotated fields as child elements; this annotation, and
     * the same one on the fields below, writes them as attributes of the entry element instead,
     * which works because they are simple values.
     */
    @XmlAttribute
    private String comment;

    /**
     * A Boolean object, so null is possible and distinct from false; unboxing a null here throws
     * NullPointerException.
     */
    @XmlAttribute
    private Boolean reviewed;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCP0102MeasurementLight measurement;

    /**
     * Both defaults are Double objects with no initial value, so they stay null until set.
     */
    @XmlAttribute
    private Double defaultFastChillTargetTemperature;
    @XmlAttribute
    private Double defaultFastChillDuration;

    public Double getDefaultFastChillTargetTemperature() {
        return this.defaultFastChillTargetTemperature;
    }

    public void setDefaultFastChillTargetTemperature( Double defaultFastChillTargetTemperature ) {
        this.defaultFastChillTargetTemperature = defaultFastChillTargetTemperature;
    }

    public Double getDefaultFastChillDuration() {
        return this.defaultFastChillDuration;
    }

    public void setDefaultFastChillDuration( Double defaultFastChillDuration ) {
        this.defaultFastChillDuration = defaultFastChillDuration;
    }

    public CCP0102EntryComplete getPosition() {
        return this.position;
    }

    public void setPosition( CCP0102EntryComplete position ) {
        this.position = position;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment( String comment ) {
        this.comment = comment;
    }

    public Boolean getReviewed() {
        return this.reviewed;
    }

    public void setReviewed( Boolean reviewed ) {
        this.reviewed = reviewed;
    }

    public CCP0102BatchComplete getBatch() {
        return this.batch;
    }

    public void setBatch( CCP0102BatchComplete batch ) {
        this.batch = batch;
    }

    public CCP0102MeasurementLight getMeasurement() {
        return this.measurement;
    }

    public void setMeasurement( CCP0102MeasurementLight measurement ) {
        this.measurement = measurement;
    }
}
