/*
 * Typed field constants for ProfitAndLossLight: the three identity entries shared with
 * ProfitAndLossReference_, followed by the five properties ProfitAndLossLight declares, in
 * declaration order. ProfitAndLossComplete_ repeats this list and then appends its own four
 * entries. A field added to ProfitAndLossLight therefore needs a constant in both metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProfitAndLossLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<PeriodComplete> plPeriod = field("plPeriod", simpleType(PeriodComplete.class));

    public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod", simpleType(PeriodComplete.class));

    public static final DtoField<ModificationStateE> plState = field("plState", simpleType(ModificationStateE.class));

    /**
     * Private and empty, because the class is only a holder for its constants.
     */
    private ProfitAndLossLight_() {
    }

}
