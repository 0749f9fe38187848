/*
 * Settings transfer object for the auto reporting interface, mapped through @DTO to its entity. It
 * combines two on/off flags, an SFTP exchange configuration, a timer schedule, a report weekday
 * and time, a start and end weekday, and a list of cabin class to cbase name mappings. Unlike the
 * other settings objects here, its nested settings and its mapping list start non-null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.AutoReportingSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoReportingSettingsComplete extends ADTO {

    /**
     * Both this flag and autoSendData default to false, so a fresh instance starts with both
     * switched off.
     */
    @XmlAttribute
    private Boolean useAutoReportingInterface = false;

    @XmlAttribute
    private Boolean autoSendData = false;

    /**
     * Created eagerly, as is the timer settings object below, so a new instance returns objects
     * rather than null; the setters can still store null.
     */
    private SFTPDataExchangeSettingsComplete sendDataExchangeSettings = new SFTPDataExchangeSettingsComplete();

    private TimerServiceSettingsComplete timerServiceSettings = new TimerServiceSettingsComplete();

    private DayOfWeekE reportWeekday;

    /**
     * SqlTimeAdapter handles converting the java.sql.Time value to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time reportTime;

    /**
     * weekdayStart and weekdayEnd are independent fields; nothing here checks their order or that
     * either one is set.
     */
    private DayOfWeekE weekdayStart;

    private DayOfWeekE weekdayEnd;

    /**
     * This and noClassFound are plain string attributes with no validation in this class.
     */
    @XmlAttribute
    private String fakturaCode;

    @XmlAttribute
    private String noClassFound;

    /**
     * Empty list by default; nothing here prevents two entries for the same cabin class.
     */
    private List<AutoReportingCabinClassToCBaseMappingComplete> classCbaseMapping = new ArrayList<AutoReportingCabinClassToCBaseMappingComplete>();

    /**
     * Boxed and left uninitialized, unlike the two flags above, so it is null until set.
     */
    @XmlAttribute
    private Boolean scalePaxBase;

    public void setScalePaxBase(final Boolean scalePaxBase) {
        this.scalePaxBase = scalePaxBase;
    }

    public Boolean getScalePaxBase() {
        return this.scalePaxBase;
    }

    public Boolean getAutoSendData() {
        return this.autoSendData;
    }

    public void setAutoSendData(final Boolean autoSendData) {
        this.autoSendData = autoSendData;
    }

    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return this.timerServiceSettings;
    }

    public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    public SFTPDataExchangeSettingsComplete getSendDataExchangeSettings() {
        return this.sendDataExchangeSettings;
    }

    public void setSendDataExchangeSettings(final SFTPDataExchangeSettingsComplete sendDataExchangeSettings) {
        this.sendDataExchangeSettings = sendDataExchangeSettings;
    }

    public Boolean getUseAutoReportingInterface() {
        return this.useAutoReportingInterface;
    }

    public void setUseAutoReportingInterface(final Boolean useAutoReportingInterface) {
        this.useAutoReportingInterface = useAutoReportingInterface;
    }

    public DayOfWeekE getReportWeekday() {
        return this.reportWeekday;
    }

    public void setReportWeekday(final DayOfWeekE reportWeekday) {
        this.reportWeekday = reportWeekday;
    }

    public DayOfWeekE getWeekdayStart() {
        return this.weekdayStart;
    }

    public void setWeekdayStart(final DayOfWeekE weekdayStart) {
        this.weekdayStart = weekdayStart;
    }

    public DayOfWeekE getWeekdayEnd() {
        return this.weekdayEnd;
    }

    public void setWeekdayEnd(final DayOfWeekE weekdayEnd) {
        this.weekdayEnd = weekdayEnd;
    }

    public Time getReportTime() {
        return this.reportTime;
    }

    public void setReportTime(final Time reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Returns the field itself, so edits through it change this object's mappings.
     */
    public List<AutoReportingCabinClassToCBaseMappingComplete> getClassCbaseMapping() {
        return this.classCbaseMapping;
    }

    /**
     * Replaces the list reference outright, null included.
     */
    public void setClassCbaseMapping(final List<AutoReportingCabinClassToCBaseMappingComplete> classCbaseMapping) {
        this.classCbaseMapping = classCbaseMapping;
    }

    public String getFakturaCode() {
        return this.fakturaCode;
    }

    public void setFakturaCode(final String fakturaCode) {
        this.fakturaCode = fakturaCode;
    }

    public String getNoClassFound() {
        return this.noClassFound;
    }

    public void setNoClassFound(final String noClassFound) {
        this.noClassFound = noClassFound;
    }
}
