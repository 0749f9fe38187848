/*
 * Lists the fields of MigrosTransferSearchConfiguration as static DtoField constants. Each is made
 * by the inherited field factory from a name and a type descriptor, built with simpleType or, for
 * locations, collectionType over a List of LocationComplete. The strings and type parameters
 * repeat the configuration class's field names and types, so the two files change together.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MigrosTransferSearchConfiguration_ extends DtoModelFactory {
    public static final DtoField<List<LocationComplete>> locations =
            field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    /**
     * dataType keeps its enum type MigrosDataTypeE, and the flags stay boxed Boolean, as in the
     * configuration class.
     */
    public static final DtoField<MigrosDataTypeE> dataType = field("dataType", simpleType(MigrosDataTypeE.class));
    public static final DtoField<String> orderNumber = field("orderNumber", simpleType(String.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));
    public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));
    public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));
    public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));
    public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));

    /**
     * Private and empty, so the class exists only for its static constants.
     */
    private MigrosTransferSearchConfiguration_() {

    }
}
