/*
 * Static metamodel of the purchase proposal search. Each constant pairs a field name string with
 * its type, built with the field, simpleType and collectionType helpers inherited from
 * DtoModelFactory, so other code can refer to these fields without spelling raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unchecked")
public final class PurchaseProposalSearchConfiguration_ extends DtoModelFactory {

    /**
     * The private constructor on a final class keeps it from being created anywhere else.
     */
    private PurchaseProposalSearchConfiguration_() {
    }

    /**
     * This is the one collection entry, so the List type wraps its LocationComplete element type.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
}
