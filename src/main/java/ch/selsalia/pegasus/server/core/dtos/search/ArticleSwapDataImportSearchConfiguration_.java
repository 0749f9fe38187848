/*
 * Metamodel constants for the article swap import search configuration, each built from a field
 * name string and its type, so callers can refer to fields with checked value types. The list
 * matches the stock swap model without actionStockLoaded, and actionPerformed is the only one
 * declared on the configuration class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleSwapDataImportSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

    public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

    public static final DtoField<Boolean> actionPerformed = field("actionPerformed", simpleType(Boolean.class));

    private ArticleSwapDataImportSearchConfiguration_() {
    }

}
