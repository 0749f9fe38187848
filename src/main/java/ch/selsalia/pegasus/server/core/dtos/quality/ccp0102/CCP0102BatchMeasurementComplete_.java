/*
 * Typed field constants for CCP0102BatchMeasurementComplete, one per property with its literal
 * name and type. They follow clientOId and id in the order the class declares its fields.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CCP0102BatchMeasurementComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Double> temperatureStart = field("temperatureStart", simpleType(Double.class));

    public static final DtoField<Double> temperatureEnd = field("temperatureEnd", simpleType(Double.class));

    public static final DtoField<Double> measurementSeconds = field("measurementSeconds", simpleType(Double.class));

    public static final DtoField<String> commentText = field("commentText", simpleType(String.class));

    /**
     * Described as plain Timestamp values; the XML adapter on the DTO fields plays no part in this
     * metamodel.
     */
    public static final DtoField<Timestamp> measureTimeStart = field("measureTimeStart", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> measureTimeEnd = field("measureTimeEnd", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * The enum type is described through simpleType like any other value class.
     */
    public static final DtoField<CCP0102BatchMeasurementTypeE> batchMeasurementType = field("batchMeasurementType", simpleType(CCP0102BatchMeasurementTypeE.class));

    public static final DtoField<Boolean> correction = field("correction", simpleType(Boolean.class));

    /**
     * Private, so the holder is never instantiated.
     */
    private CCP0102BatchMeasurementComplete_() {
    }

}
