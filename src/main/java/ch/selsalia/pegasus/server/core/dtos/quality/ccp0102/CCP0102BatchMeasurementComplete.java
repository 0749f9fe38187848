/*
 * One temperature measurement within a CCP0102 batch: start and end temperatures, a duration in
 * seconds, start and end times, the measuring user, a free comment, the measurement type and a
 * correction flag. JAXB binds the fields directly, with the numbers, the comment and the flag as
 * attributes and the rest as child elements. No constructor is declared, so the implicit
 * no-argument one serves JAXB.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102BatchMeasurement")
public class CCP0102BatchMeasurementComplete extends ADTO {

    @XmlAttribute
    private Double temperatureStart;

    @XmlAttribute
    private Double temperatureEnd;

    /**
     * Stored on its own. Nothing in this class derives it from measureTimeStart and
     * measureTimeEnd, so setting the times leaves it unchanged, and the values can disagree unless
     * the caller sets all of them.
     */
    @XmlAttribute
    private Double measurementSeconds;

    @XmlAttribute
    private String commentText;

    /**
     * Both timestamps go through SqlTimestampAdapter to and from XML. A new Timestamp field needs
     * the same annotation to be written the same way.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp measureTimeStart;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp measureTimeEnd;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight user;

    /**
     * Holds Heating, FastChillBegin, FastChillEnd or null. Its toString gives the localized label
     * rather than the constant name.
     */
    private CCP0102BatchMeasurementTypeE batchMeasurementType;

    @XmlAttribute
    private Boolean correction;

    public Boolean getCorrection() {
        return correction;
    }

    public void setCorrection(Boolean correction) {
        this.correction = correction;
    }

    public Double getTemperatureStart() {
        return temperatureStart;
    }

    public void setTemperatureStart(Double temperatureStart) {
        this.temperatureStart = temperatureStart;
    }

    public Double getTemperatureEnd() {
        return temperatureEnd;
    }

    public void setTemperatureEnd(Double temperatureEnd) {
        this.temperatureEnd = temperatureEnd;
    }

    public Double getMeasurementSeconds() {
        return measurementSeconds;
    }

    public void setMeasurementSeconds(Double measurementSeconds) {
        this.measurementSeconds = measurementSeconds;
    }

    public Timestamp getMeasureTimeStart() {
        return measureTimeStart;
    }

    public void setMeasureTimeStart(Timestamp measureTimeStart) {
        this.measureTimeStart = measureTimeStart;
    }

    public Timestamp getMeasureTimeEnd() {
        return measureTimeEnd;
    }

    public void setMeasureTimeEnd(Timestamp measureTimeEnd) {
        this.measureTimeEnd = measureTimeEnd;
    }

    public UserLight getUser() {
        return user;
    }

    public void setUser(UserLight user) {
        this.user = user;
    }

    public CCP0102BatchMeasurementTypeE getBatchMeasurementType() {
        return batchMeasurementType;
    }

    public void setBatchMeasurementType(CCP0102BatchMeasurementTypeE batchMeasurementType) {
        this.batchMeasurementType = batchMeasurementType;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

}
