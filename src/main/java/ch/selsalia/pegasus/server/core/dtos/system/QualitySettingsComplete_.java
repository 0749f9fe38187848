/*
 * Declares a metamodel holder for quality settings: a final, non-instantiable class whose only
 * members are typed field descriptors built through the inherited field and simpleType factory
 * methods. Each constant pairs a property name string with the Java class of its value, and the
 * generic parameter of DtoField always matches that class literal. All descriptors are created
 * once, in declaration order, when the class is initialized. There is no other state and no call
 * order to keep.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Extending DtoModelFactory is what lets the static initializers call field and simpleType
 * unqualified; the class adds no methods of its own.
 */
public final class QualitySettingsComplete_ extends DtoModelFactory {
  /**
   * The name string repeats the constant's identifier exactly. Renaming one without the other
   * leaves the descriptor reporting a name that differs from the constant holding it.
   */
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * Every flag in this class uses the boxed Boolean class; no descriptor here is built from a
   * primitive class literal.
   */
  public static final DtoField<Boolean> oprpShowSpecs = field("oprpShowSpecs", simpleType(Boolean.class));
  public static final DtoField<Boolean> ccpShowSpecs = field("ccpShowSpecs", simpleType(Boolean.class));
  /**
   * preCalculatedDays is the only Integer-typed descriptor; every other numeric setting in this
   * class is a Double.
   */
  public static final DtoField<Integer> preCalculatedDays = field("preCalculatedDays", simpleType(Integer.class));
  public static final DtoField<Boolean> useQualitySettings = field("useQualitySettings", simpleType(Boolean.class));
  /**
   * nutritionLabels and nutritionUnits are each a single String, not a list type, so any structure
   * inside them is not expressed by this descriptor.
   */
  public static final DtoField<String> nutritionLabels = field("nutritionLabels", simpleType(String.class));
  public static final DtoField<String> nutritionUnits = field("nutritionUnits", simpleType(String.class));
  public static final DtoField<Boolean> redirectFromHeatingToFastChillBegin = field("redirectFromHeatingToFastChillBegin", simpleType(Boolean.class));
  /**
   * The fast cooling durations, minimum duration, target temperature, holding time and fill height
   * are all typed Double, so they carry fractional values rather than whole numbers.
   */
  public static final DtoField<Double> defaultFastCoolingDuration = field("defaultFastCoolingDuration", simpleType(Double.class));
  public static final DtoField<Double> defaultFastCoolingDurationBeforeWarning = field("defaultFastCoolingDurationBeforeWarning", simpleType(Double.class));
  public static final DtoField<Double> defaultFastCoolingMinimumDuration = field("defaultFastCoolingMinimumDuration", simpleType(Double.class));
  public static final DtoField<Boolean> allowAnyFastCoolDuration = field("allowAnyFastCoolDuration", simpleType(Boolean.class));
  public static final DtoField<Double> defaultFastCoolingTargetTemperature = field("defaultFastCoolingTargetTemperature", simpleType(Double.class));
  public static final DtoField<Double> defaultMeasurementHoldingTime = field("defaultMeasurementHoldingTime", simpleType(Double.class));
  public static final DtoField<Double> defaultFastCoolingFillHeight = field("defaultFastCoolingFillHeight", simpleType(Double.class));
  /**
   * These generator flags, together with the OPRP05 and MidDay variants declared further down,
   * correspond by name to the four TimerServiceSettingsComplete descriptors at the end of the
   * class.
   */
  public static final DtoField<Boolean> useCCP02Generator = field("useCCP02Generator", simpleType(Boolean.class));
  public static final DtoField<Boolean> useCCP02GeneratorAtMidDay = field("useCCP02GeneratorAtMidDay", simpleType(Boolean.class));
  public static final DtoField<Boolean> useOPRP05Generator = field("useOPRP05Generator", simpleType(Boolean.class));
  public static final DtoField<Double> defaultMaximumTemperature = field("defaultMaximumTemperature", simpleType(Double.class));
  public static final DtoField<Double> defaultHeatingDoubleMeasurementDuration = field("defaultHeatingDoubleMeasurementDuration", simpleType(Double.class));
  public static final DtoField<Double> defaultFastChillDoubleMeasurementDuration = field("defaultFastChillDoubleMeasurementDuration", simpleType(Double.class));
  public static final DtoField<Boolean> doubleMeasureHeating = field("doubleMeasureHeating", simpleType(Boolean.class));
  public static final DtoField<Boolean> doubleMeasureFastChill = field("doubleMeasureFastChill", simpleType(Boolean.class));
  /**
   * The laser, puncture and manual probe flags come in two parallel sets of three: this one for
   * CCP0102 and another for OPRP05 a few entries below.
   */
  public static final DtoField<Boolean> laserProbeForCCP0102Allowed = field("laserProbeForCCP0102Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> punctureProbeForCCP0102Allowed = field("punctureProbeForCCP0102Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> manuallyProbeForCCP0102Allowed = field("manuallyProbeForCCP0102Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> measureFastChillStartTemp = field("measureFastChillStartTemp", simpleType(Boolean.class));
  public static final DtoField<Boolean> updateCCP0102MeasurementOnFlightUpdate = field("updateCCP0102MeasurementOnFlightUpdate", simpleType(Boolean.class));
  public static final DtoField<Boolean> sendNotificationOnCCP0102Update = field("sendNotificationOnCCP0102Update", simpleType(Boolean.class));
  public static final DtoField<Boolean> laserProbeForOPRP05Allowed = field("laserProbeForOPRP05Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> punctureProbeForOPRP05Allowed = field("punctureProbeForOPRP05Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> manuallyProbeForOPRP05Allowed = field("manuallyProbeForOPRP05Allowed", simpleType(Boolean.class));
  public static final DtoField<Boolean> fastFailTemperatureOPRP05Measurement = field("fastFailTemperatureOPRP05Measurement", simpleType(Boolean.class));
  public static final DtoField<Boolean> doubleMeasureOPRP05 = field("doubleMeasureOPRP05", simpleType(Boolean.class));
  public static final DtoField<Boolean> oprpCleanWorkspaceMandatory = field("oprpCleanWorkspaceMandatory", simpleType(Boolean.class));
  public static final DtoField<Boolean> showQuantityOnOPRP05 = field("showQuantityOnOPRP05", simpleType(Boolean.class));
  public static final DtoField<Boolean> oprp05AllowMultipleBatchesAtOnce = field("oprp05AllowMultipleBatchesAtOnce", simpleType(Boolean.class));
  /**
   * The OPRP05 numeric defaults are Double like the other temperatures and durations, except for
   * the room temperature a few entries further on.
   */
  public static final DtoField<Double> defaultOPRP05DoubleMeasurementDuration = field("defaultOPRP05DoubleMeasurementDuration", simpleType(Double.class));
  public static final DtoField<Double> defaultOPRP05MaxFoodTemperature = field("defaultOPRP05MaxFoodTemperature", simpleType(Double.class));
  public static final DtoField<Double> defaultOPRP05MaxStartFoodTemperature = field("defaultOPRP05MaxStartFoodTemperature", simpleType(Double.class));
  public static final DtoField<Boolean> useOprpStartTemperature = field("useOprpStartTemperature", simpleType(Boolean.class));
  public static final DtoField<Boolean> useOprpWasteOption = field("useOprpWasteOption", simpleType(Boolean.class));
  /**
   * defaultOPRP05RoomTemperature is typed String, although the neighbouring temperature
   * descriptors are Double, so this descriptor carries text rather than a number.
   */
  public static final DtoField<String> defaultOPRP05RoomTemperature = field("defaultOPRP05RoomTemperature", simpleType(String.class));
  public static final DtoField<Double> defaultOPRP05ExposureTime = field("defaultOPRP05ExposureTime", simpleType(Double.class));
  public static final DtoField<Double> defaultOPRP05MinutesBeforeAlert = field("defaultOPRP05MinutesBeforeAlert", simpleType(Double.class));
  public static final DtoField<Boolean> fastFailTemperatureMeasurement = field("fastFailTemperatureMeasurement", simpleType(Boolean.class));
  public static final DtoField<Boolean> useUserPasswordCombinedFastSwitch = field("useUserPasswordCombinedFastSwitch", simpleType(Boolean.class));
  public static final DtoField<Boolean> useRecipeBatchQuantity = field("useRecipeBatchQuantity", simpleType(Boolean.class));
  public static final DtoField<Boolean> useOPRP05GeneratorAtMidDay = field("useOPRP05GeneratorAtMidDay", simpleType(Boolean.class));
  /**
   * The four timer descriptors each hold a whole TimerServiceSettingsComplete object from the
   * dataexchange package, yet they are built with simpleType exactly like the scalar fields above.
   */
  public static final DtoField<TimerServiceSettingsComplete> timerServiceCCPGenerator = field("timerServiceCCPGenerator", simpleType(TimerServiceSettingsComplete.class));
  public static final DtoField<TimerServiceSettingsComplete> timerServiceCCPMidDayGenerator = field("timerServiceCCPMidDayGenerator", simpleType(TimerServiceSettingsComplete.class));
  public static final DtoField<TimerServiceSettingsComplete> timerServiceOPRPGenerator = field("timerServiceOPRPGenerator", simpleType(TimerServiceSettingsComplete.class));
  public static final DtoField<TimerServiceSettingsComplete> timerServiceOPRPMidDayGenerator = field("timerServiceOPRPMidDayGenerator", simpleType(TimerServiceSettingsComplete.class));

  /**
   * The private empty constructor and the final modifier together leave the static constants as
   * the only way to use this class.
   */
  private QualitySettingsComplete_() {
  }
}
