/*
 * Names each property of CCP0102SpotCheckReviewEntryComplete as a typed DtoField constant, the two
 * identity fields first and then the entry's own fields in their declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CCP0102SpotCheckReviewEntryComplete_ extends DtoModelFactory {

    /**
     * Each string must match the DTO's Java field name, and the generic type of each constant
     * matches the declared field type, so the Double constants mirror the Double fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<CCP0102EntryComplete> position = field("position", simpleType(CCP0102EntryComplete.class));
    public static final DtoField<CCP0102BatchComplete> batch = field("batch", simpleType(CCP0102BatchComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));
    public static final DtoField<CCP0102MeasurementLight> measurement = field("measurement", simpleType(CCP0102MeasurementLight.class));
    public static final DtoField<Double> defaultFastChillTargetTemperature = field("defaultFastChillTargetTemperature", simpleType(Double.class));
    public static final DtoField<Double> defaultFastChillDuration = field("defaultFastChillDuration", simpleType(Double.class));

    /**
     * Private constructor; the class only holds constants.
     */
    private CCP0102SpotCheckReviewEntryComplete_() {
    }

}
