/*
 * Field descriptors for the substitution DTO, one constant per property plus clientOId and id,
 * each pairing a name with its value type; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServiceSubstitutionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    /**
     * parts is the only list, described as a List container with CateringServicePartComplete
     * elements.
     */
    public static final DtoField<List<CateringServicePartComplete>> parts = field("parts",
            collectionType(List.class, simpleType(CateringServicePartComplete.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));

    private CateringServiceSubstitutionComplete_() {
    }

}
