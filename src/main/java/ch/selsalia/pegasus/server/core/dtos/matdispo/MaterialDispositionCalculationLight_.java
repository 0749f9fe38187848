/*
 * Lists typed descriptors for the properties of the light material disposition calculation: the
 * two identifiers, then name, number, creation and calculation timestamps, state, period and the
 * calculated flag. The same nine constants open MaterialDispositionCalculationComplete_, so a
 * change to a light property has to be made in both classes.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Not instantiable; the private constructor leaves only the static constants for use.
 */
public final class MaterialDispositionCalculationLight_ extends DtoModelFactory {

    private MaterialDispositionCalculationLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));

    public static final DtoField<MatDispoCalculationStateE> matDispoState = field("matDispoState",
            simpleType(MatDispoCalculationStateE.class));

    public static final DtoField<TimestampPeriodComplete> period = field("period",
            simpleType(TimestampPeriodComplete.class));

    public static final DtoField<Boolean> calculated = field("calculated", simpleType(Boolean.class));

}
