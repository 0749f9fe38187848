/*
 * Carries quality settings as a data transfer object that JAXB converts to and from XML. Each
 * scalar setting is written as an attribute of the root element, and the four timer settings are
 * written as nested child elements. Field access means JAXB reads and writes the private fields
 * directly, so the getters and setters are not on the XML conversion path, and logic added to them
 * would be skipped during marshalling and unmarshalling. Every member is a wrapper or reference
 * type, so each setting can be absent: four Boolean flags start as false and all other fields
 * start as null. Getters and setters store and return values unchanged, with no validation,
 * copying or substituted defaults.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.QualitySettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class QualitySettingsComplete extends ADTO {

	/**
	 * Java serialization compares this constant when reading a stream, so changing it makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initialized to false rather than null, so unmarshalling a document that omits this attribute
	 * yields false. ccpShowSpecs, showQuantityOnOPRP05 and oprp05AllowMultipleBatchesAtOnce behave
	 * the same way, while every other Boolean in this class stays null when its attribute is
	 * absent.
	 */
	@XmlAttribute
	private Boolean oprpShowSpecs = false;

	@XmlAttribute
	private Boolean ccpShowSpecs = false;

	/**
	 * Null until set. JAXB leaves a null attribute out when marshalling, and unboxing the getter
	 * result into an int throws NullPointerException.
	 */
	@XmlAttribute
	private Integer preCalculatedDays;

	/**
	 * Like each Boolean here without an initializer, this flag has three states: true, false or
	 * null. A caller writing if (getUseQualitySettings()) throws NullPointerException when it is
	 * null, whereas Boolean.TRUE.equals(getUseQualitySettings()) treats null as false.
	 */
	@XmlAttribute
	private Boolean useQualitySettings;

	/**
	 * Kept as raw attribute text: this class does not parse, split or check it, so whatever format
	 * the string follows is upheld only by the code that produces and reads it.
	 */
	@XmlAttribute
	private String nutritionLabels;

	@XmlAttribute
	private String nutritionUnits;

	@XmlAttribute
	private Boolean redirectFromHeatingToFastChillBegin;

	/**
	 * None of the Double settings have unit or range checks here. JAXB writes them in xs:double
	 * lexical form, so 90.0 becomes "90.0", and NaN or the infinities are written as NaN, INF and
	 * -INF.
	 */
	@XmlAttribute
	private Double defaultFastCoolingDuration;

	@XmlAttribute
	private Double defaultFastCoolingDurationBeforeWarning;

	@XmlAttribute
	private Double defaultFastCoolingMinimumDuration;

	@XmlAttribute
	private Boolean allowAnyFastCoolDuration;

	@XmlAttribute
	private Double defaultFastCoolingTargetTemperature;

	@XmlAttribute
	private Double defaultMeasurementHoldingTime;

	@XmlAttribute
	private Double defaultFastCoolingFillHeight;

	/**
	 * Nothing in this class ties a generator flag to any of the timer fields below, and either can
	 * be set without the other. For example, this flag may be true while timerServiceCCPGenerator
	 * is null.
	 */
	@XmlAttribute
	private Boolean useCCP02Generator;

	@XmlAttribute
	private Boolean useCCP02GeneratorAtMidDay;

	@XmlAttribute
	private Boolean useOPRP05Generator;

	@XmlAttribute
	private Double defaultMaximumTemperature;

	@XmlAttribute
	private Double defaultHeatingDoubleMeasurementDuration;

	@XmlAttribute
	private Double defaultFastChillDoubleMeasurementDuration;

	@XmlAttribute
	private Boolean doubleMeasureHeating;

	@XmlAttribute
	private Boolean doubleMeasureFastChill;

	/**
	 * The three probe flags in each group are separate Booleans with no rule linking them, so all
	 * three may be false, all true, or all null at the same time.
	 */
	@XmlAttribute
	private Boolean laserProbeForCCP0102Allowed;

	@XmlAttribute
	private Boolean punctureProbeForCCP0102Allowed;

	@XmlAttribute
	private Boolean manuallyProbeForCCP0102Allowed;

	@XmlAttribute
	private Boolean measureFastChillStartTemp;

	@XmlAttribute
	private Boolean updateCCP0102MeasurementOnFlightUpdate;

	@XmlAttribute
	private Boolean sendNotificationOnCCP0102Update;

	@XmlAttribute
	private Boolean laserProbeForOPRP05Allowed;

	@XmlAttribute
	private Boolean punctureProbeForOPRP05Allowed;

	@XmlAttribute
	private Boolean manuallyProbeForOPRP05Allowed;

	@XmlAttribute
	private Boolean fastFailTemperatureOPRP05Measurement;

	@XmlAttribute
	private Boolean doubleMeasureOPRP05;

	@XmlAttribute
	private Boolean oprpCleanWorkspaceMandatory;

	@XmlAttribute
	private Boolean showQuantityOnOPRP05 = false;

	@XmlAttribute
	private Boolean oprp05AllowMultipleBatchesAtOnce = false;

	@XmlAttribute
	private Double defaultOPRP05DoubleMeasurementDuration;

	@XmlAttribute
	private Double defaultOPRP05MaxFoodTemperature;

	@XmlAttribute
	private Double defaultOPRP05MaxStartFoodTemperature;

	@XmlAttribute
	private Boolean useOprpStartTemperature;

	@XmlAttribute
	private Boolean useOprpWasteOption;

	/**
	 * Unlike the other temperature settings, which are Double, this one is a String, so the
	 * attribute text is kept verbatim: "5" and "5.0" remain different values, and non-numeric text
	 * is accepted without error.
	 */
	@XmlAttribute
	private String defaultOPRP05RoomTemperature;

	@XmlAttribute
	private Double defaultOPRP05ExposureTime;

	@XmlAttribute
	private Double defaultOPRP05MinutesBeforeAlert;

	@XmlAttribute
	private Boolean fastFailTemperatureMeasurement;

	@XmlAttribute
	private Boolean useUserPasswordCombinedFastSwitch;

	@XmlAttribute
	private Boolean useRecipeBatchQuantity;

	@XmlAttribute
	private Boolean useOPRP05GeneratorAtMidDay;

	private TimerServiceSettingsComplete timerServiceCCPGenerator;

	private TimerServiceSettingsComplete timerServiceCCPMidDayGenerator;

	private TimerServiceSettingsComplete timerServiceOPRPGenerator;

	private TimerServiceSettingsComplete timerServiceOPRPMidDayGenerator;

	public String getNutritionLabels() {
		return nutritionLabels;
	}

	/**
	 * Assigns the argument directly, so null clears the setting and nothing is trimmed or
	 * validated. Every setter in this class works this way.
	 */
	public void setNutritionLabels(String nutritionLabels) {
		this.nutritionLabels = nutritionLabels;
	}

	public String getNutritionUnits() {
		return nutritionUnits;
	}

	public void setNutritionUnits(String nutritionUnits) {
		this.nutritionUnits = nutritionUnits;
	}

	public Double getDefaultFastCoolingMinimumDuration() {
		return defaultFastCoolingMinimumDuration;
	}

	public void setDefaultFastCoolingMinimumDuration(Double defaultFastCoolingMinimumDuration) {
		this.defaultFastCoolingMinimumDuration = defaultFastCoolingMinimumDuration;
	}

	/**
	 * Returns the stored wrapper as is. Comparing two results with == tests identity rather than
	 * value, so Boolean.equals or unboxing after a null check gives the reliable comparison.
	 */
	public Boolean getPunctureProbeForCCP0102Allowed() {
		return punctureProbeForCCP0102Allowed;
	}

	public void setPunctureProbeForCCP0102Allowed(Boolean punctureProbeForCCP0102Allowed) {
		this.punctureProbeForCCP0102Allowed = punctureProbeForCCP0102Allowed;
	}

	public Boolean getManuallyProbeForCCP0102Allowed() {
		return manuallyProbeForCCP0102Allowed;
	}

	public void setManuallyProbeForCCP0102Allowed(Boolean manuallyProbeForCCP0102Allowed) {
		this.manuallyProbeForCCP0102Allowed = manuallyProbeForCCP0102Allowed;
	}

	public Boolean getLaserProbeForOPRP05Allowed() {
		return laserProbeForOPRP05Allowed;
	}

	public void setLaserProbeForOPRP05Allowed(Boolean laserProbeForOPRP05Allowed) {
		this.laserProbeForOPRP05Allowed = laserProbeForOPRP05Allowed;
	}

	public Boolean getPunctureProbeForOPRP05Allowed() {
		return punctureProbeForOPRP05Allowed;
	}

	public void setPunctureProbeForOPRP05Allowed(Boolean punctureProbeForOPRP05Allowed) {
		this.punctureProbeForOPRP05Allowed = punctureProbeForOPRP05Allowed;
	}

	public Boolean getManuallyProbeForOPRP05Allowed() {
		return manuallyProbeForOPRP05Allowed;
	}

	public void setManuallyProbeForOPRP05Allowed(Boolean manuallyProbeForOPRP05Allowed) {
		this.manuallyProbeForOPRP05Allowed = manuallyProbeForOPRP05Allowed;
	}

	public Boolean getFastFailTemperatureOPRP05Measurement() {
		return fastFailTemperatureOPRP05Measurement;
	}

	public void setFastFailTemperatureOPRP05Measurement(Boolean fastFailTemperatureOPRP05Measurement) {
		this.fastFailTemperatureOPRP05Measurement = fastFailTemperatureOPRP05Measurement;
	}

	public Boolean getDoubleMeasureOPRP05() {
		return doubleMeasureOPRP05;
	}

	public void setDoubleMeasureOPRP05(Boolean doubleMeasureOPRP05) {
		this.doubleMeasureOPRP05 = doubleMeasureOPRP05;
	}

	public Boolean getOprpCleanWorkspaceMandatory() {
		return oprpCleanWorkspaceMandatory;
	}

	public void setOprpCleanWorkspaceMandatory(Boolean oprpCleanWorkspaceMandatory) {
		this.oprpCleanWorkspaceMandatory = oprpCleanWorkspaceMandatory;
	}

	public Boolean getShowQuantityOnOPRP05() {
		return showQuantityOnOPRP05;
	}

	/**
	 * Null is accepted here too and replaces the false default. After
	 * setShowQuantityOnOPRP05(null), the getter returns null and marshalling omits the attribute.
	 */
	public void setShowQuantityOnOPRP05(Boolean showQuantityOnOPRP05) {
		this.showQuantityOnOPRP05 = showQuantityOnOPRP05;
	}

	public Boolean getOprp05AllowMultipleBatchesAtOnce() {
		return oprp05AllowMultipleBatchesAtOnce;
	}

	public void setOprp05AllowMultipleBatchesAtOnce(Boolean oprp05AllowMultipleBatchesAtOnce) {
		this.oprp05AllowMultipleBatchesAtOnce = oprp05AllowMultipleBatchesAtOnce;
	}

	public Double getDefaultOPRP05DoubleMeasurementDuration() {
		return defaultOPRP05DoubleMeasurementDuration;
	}

	public void setDefaultOPRP05DoubleMeasurementDuration(Double defaultOPRP05DoubleMeasurementDuration) {
		this.defaultOPRP05DoubleMeasurementDuration = defaultOPRP05DoubleMeasurementDuration;
	}

	public Double getDefaultOPRP05MaxFoodTemperature() {
		return defaultOPRP05MaxFoodTemperature;
	}

	public void setDefaultOPRP05MaxFoodTemperature(Double defaultOPRP05MaxFoodTemperature) {
		this.defaultOPRP05MaxFoodTemperature = defaultOPRP05MaxFoodTemperature;
	}

	public Double getDefaultOPRP05MaxStartFoodTemperature() {
		return defaultOPRP05MaxStartFoodTemperature;
	}

	public void setDefaultOPRP05MaxStartFoodTemperature(Double defaultOPRP05MaxStartFoodTemperature) {
		this.defaultOPRP05MaxStartFoodTemperature = defaultOPRP05MaxStartFoodTemperature;
	}

	public Boolean getUseOprpStartTemperature() {
		return useOprpStartTemperature;
	}

	public void setUseOprpStartTemperature(Boolean useOprpStartTemperature) {
		this.useOprpStartTemperature = useOprpStartTemperature;
	}

	public Boolean getUseOprpWasteOption() {
		return useOprpWasteOption;
	}

	public void setUseOprpWasteOption(Boolean useOprpWasteOption) {
		this.useOprpWasteOption = useOprpWasteOption;
	}

	public String getDefaultOPRP05RoomTemperature() {
		return defaultOPRP05RoomTemperature;
	}

	public void setDefaultOPRP05RoomTemperature(String defaultOPRP05RoomTemperature) {
		this.defaultOPRP05RoomTemperature = defaultOPRP05RoomTemperature;
	}

	public Double getDefaultOPRP05ExposureTime() {
		return defaultOPRP05ExposureTime;
	}

	public void setDefaultOPRP05ExposureTime(Double defaultOPRP05ExposureTime) {
		this.defaultOPRP05ExposureTime = defaultOPRP05ExposureTime;
	}

	public Double getDefaultOPRP05MinutesBeforeAlert() {
		return defaultOPRP05MinutesBeforeAlert;
	}

	public void setDefaultOPRP05MinutesBeforeAlert(Double defaultOPRP05MinutesBeforeAlert) {
		this.defaultOPRP05MinutesBeforeAlert = defaultOPRP05MinutesBeforeAlert;
	}

	public Boolean getRedirectFromHeatingToFastChillBegin() {
		return redirectFromHeatingToFastChillBegin;
	}

	public void setRedirectFromHeatingToFastChillBegin(Boolean redirectFromHeatingToFastChillBegin) {
		this.redirectFromHeatingToFastChillBegin = redirectFromHeatingToFastChillBegin;
	}

	public Double getDefaultHeatingDoubleMeasurementDuration() {
		return defaultHeatingDoubleMeasurementDuration;
	}

	public void setDefaultHeatingDoubleMeasurementDuration(Double defaultHeatingDoubleMeasurementDuration) {
		this.defaultHeatingDoubleMeasurementDuration = defaultHeatingDoubleMeasurementDuration;
	}

	public Double getDefaultFastChillDoubleMeasurementDuration() {
		return defaultFastChillDoubleMeasurementDuration;
	}

	public void setDefaultFastChillDoubleMeasurementDuration(Double defaultFastChillDoubleMeasurementDuration) {
		this.defaultFastChillDoubleMeasurementDuration = defaultFastChillDoubleMeasurementDuration;
	}

	public Boolean getDoubleMeasureHeating() {
		return doubleMeasureHeating;
	}

	public void setDoubleMeasureHeating(Boolean doubleMeasureHeating) {
		this.doubleMeasureHeating = doubleMeasureHeating;
	}

	public Boolean getDoubleMeasureFastChill() {
		return doubleMeasureFastChill;
	}

	public void setDoubleMeasureFastChill(Boolean doubleMeasureFastChill) {
		this.doubleMeasureFastChill = doubleMeasureFastChill;
	}

	/**
	 * Returns the field itself with no fallback, so a null stored through the setter, or left by a
	 * missing XML attribute, reaches the caller unchanged.
	 */
	public Boolean getUseQualitySettings() {
		return useQualitySettings;
	}

	public void setUseQualitySettings(Boolean useQualitySettings) {
		this.useQualitySettings = useQualitySettings;
	}

	public Double getDefaultFastCoolingDuration() {
		return defaultFastCoolingDuration;
	}

	public void setDefaultFastCoolingDuration(Double defaultFastCoolingDuration) {
		this.defaultFastCoolingDuration = defaultFastCoolingDuration;
	}

	public Double getDefaultFastCoolingTargetTemperature() {
		return defaultFastCoolingTargetTemperature;
	}

	public void setDefaultFastCoolingTargetTemperature(Double defaultFastCoolingTargetTemperature) {
		this.defaultFastCoolingTargetTemperature = defaultFastCoolingTargetTemperature;
	}

	public Double getDefaultMeasurementHoldingTime() {
		return defaultMeasurementHoldingTime;
	}

	public void setDefaultMeasurementHoldingTime(Double defaultMeasurementHoldingTime) {
		this.defaultMeasurementHoldingTime = defaultMeasurementHoldingTime;
	}

	public Double getDefaultFastCoolingFillHeight() {
		return defaultFastCoolingFillHeight;
	}

	public void setDefaultFastCoolingFillHeight(Double defaultFastCoolingFillHeight) {
		this.defaultFastCoolingFillHeight = defaultFastCoolingFillHeight;
	}

	public Boolean getUseCCP02Generator() {
		return useCCP02Generator;
	}

	public void setUseCCP02Generator(Boolean useCCP02Generator) {
		this.useCCP02Generator = useCCP02Generator;
	}

	public Boolean getUseCCP02GeneratorAtMidDay() {
		return useCCP02GeneratorAtMidDay;
	}

	public void setUseCCP02GeneratorAtMidDay(Boolean useCCP02GeneratorAtMidDay) {
		this.useCCP02GeneratorAtMidDay = useCCP02GeneratorAtMidDay;
	}

	/**
	 * Returns the stored instance itself, not a copy, so changes made through the returned object
	 * are seen by this DTO and by every other holder of the same reference.
	 */
	public TimerServiceSettingsComplete getTimerServiceCCPGenerator() {
		return timerServiceCCPGenerator;
	}

	/**
	 * Keeps the caller's reference. Passing one instance to two timer setters makes both fields
	 * share a single object, so editing it through one field changes the other as well.
	 */
	public void setTimerServiceCCPGenerator(TimerServiceSettingsComplete timerServiceCCPGenerator) {
		this.timerServiceCCPGenerator = timerServiceCCPGenerator;
	}

	public TimerServiceSettingsComplete getTimerServiceCCPMidDayGenerator() {
		return timerServiceCCPMidDayGenerator;
	}

	public void setTimerServiceCCPMidDayGenerator(TimerServiceSettingsComplete timerServiceCCPMidDayGenerator) {
		this.timerServiceCCPMidDayGenerator = timerServiceCCPMidDayGenerator;
	}

	public Boolean getLaserProbeForCCP0102Allowed() {
		return laserProbeForCCP0102Allowed;
	}

	public void setLaserProbeForCCP0102Allowed(Boolean laserProbeForCCP0102Allowed) {
		this.laserProbeForCCP0102Allowed = laserProbeForCCP0102Allowed;
	}

	public Boolean getFastFailTemperatureMeasurement() {
		return fastFailTemperatureMeasurement;
	}

	public void setFastFailTemperatureMeasurement(Boolean fastFailTemperatureMeasurement) {
		this.fastFailTemperatureMeasurement = fastFailTemperatureMeasurement;
	}

	public Boolean getMeasureFastChillStartTemp() {
		return measureFastChillStartTemp;
	}

	public void setMeasureFastChillStartTemp(Boolean measureFastChillStartTemp) {
		this.measureFastChillStartTemp = measureFastChillStartTemp;
	}

	public Boolean getUpdateCCP0102MeasurementOnFlightUpdate() {
		return updateCCP0102MeasurementOnFlightUpdate;
	}

	public void setUpdateCCP0102MeasurementOnFlightUpdate(Boolean updateCCP0102MeasurementOnFlightUpdate) {
		this.updateCCP0102MeasurementOnFlightUpdate = updateCCP0102MeasurementOnFlightUpdate;
	}

	public Boolean getSendNotificationOnCCP0102Update() {
		return sendNotificationOnCCP0102Update;
	}

	public void setSendNotificationOnCCP0102Update(Boolean sendNotificationOnCCP0102Update) {
		this.sendNotificationOnCCP0102Update = sendNotificationOnCCP0102Update;
	}

	public Boolean getUseUserPasswordCombinedFastSwitch() {
		return useUserPasswordCombinedFastSwitch;
	}

	public void setUseUserPasswordCombinedFastSwitch(Boolean useUserPasswordCombinedFastSwitch) {
		this.useUserPasswordCombinedFastSwitch = useUserPasswordCombinedFastSwitch;
	}

	/**
	 * Unboxing the result to int throws NullPointerException when nothing was set. No bound is
	 * checked on the way in, so zero or negative day counts are passed through as given.
	 */
	public Integer getPreCalculatedDays() {
		return preCalculatedDays;
	}

	public void setPreCalculatedDays(Integer preCalculatedDays) {
		this.preCalculatedDays = preCalculatedDays;
	}

	public Boolean getUseRecipeBatchQuantity() {
		return useRecipeBatchQuantity;
	}

	public void setUseRecipeBatchQuantity(Boolean useRecipeBatchQuantity) {
		this.useRecipeBatchQuantity = useRecipeBatchQuantity;
	}

	public Double getDefaultFastCoolingDurationBeforeWarning() {
		return defaultFastCoolingDurationBeforeWarning;
	}

	public void setDefaultFastCoolingDurationBeforeWarning(Double defaultFastCoolingDurationBeforeWarning) {
		this.defaultFastCoolingDurationBeforeWarning = defaultFastCoolingDurationBeforeWarning;
	}

	public Boolean getAllowAnyFastCoolDuration() {
		return allowAnyFastCoolDuration;
	}

	public void setAllowAnyFastCoolDuration(Boolean allowAnyFastCoolDuration) {
		this.allowAnyFastCoolDuration = allowAnyFastCoolDuration;
	}

	public Double getDefaultMaximumTemperature() {
		return defaultMaximumTemperature;
	}

	public void setDefaultMaximumTemperature(Double defaultMaximumTemperature) {
		this.defaultMaximumTemperature = defaultMaximumTemperature;
	}

	public Boolean getUseOPRP05Generator() {
		return useOPRP05Generator;
	}

	public void setUseOPRP05Generator(Boolean useOPRP05Generator) {
		this.useOPRP05Generator = useOPRP05Generator;
	}

	public TimerServiceSettingsComplete getTimerServiceOPRPGenerator() {
		return timerServiceOPRPGenerator;
	}

	public void setTimerServiceOPRPGenerator(TimerServiceSettingsComplete timerServiceOPRPGenerator) {
		this.timerServiceOPRPGenerator = timerServiceOPRPGenerator;
	}

	public TimerServiceSettingsComplete getTimerServiceOPRPMidDayGenerator() {
		return timerServiceOPRPMidDayGenerator;
	}

	public void setTimerServiceOPRPMidDayGenerator(TimerServiceSettingsComplete timerServiceOPRPMidDayGenerator) {
		this.timerServiceOPRPMidDayGenerator = timerServiceOPRPMidDayGenerator;
	}

	public Boolean getUseOPRP05GeneratorAtMidDay() {
		return useOPRP05GeneratorAtMidDay;
	}

	public void setUseOPRP05GeneratorAtMidDay(Boolean useOPRP05GeneratorAtMidDay) {
		this.useOPRP05GeneratorAtMidDay = useOPRP05GeneratorAtMidDay;
	}

	/**
	 * Returns false on a freshly constructed instance because of the field initializer, unlike
	 * most getters in this class, which return null until a value is set or unmarshalled.
	 */
	public Boolean getOprpShowSpecs() {
		return oprpShowSpecs;
	}

	public void setOprpShowSpecs(Boolean oprpShowSpecs) {
		this.oprpShowSpecs = oprpShowSpecs;
	}

	/**
	 * Defaults the same way as getOprpShowSpecs. The two flags are independent, and neither setter
	 * reads or changes the other.
	 */
	public Boolean getCcpShowSpecs() {
		return ccpShowSpecs;
	}

	public void setCcpShowSpecs(Boolean ccpShowSpecs) {
		this.ccpShowSpecs = ccpShowSpecs;
	}
}
