/*
 * Metamodel constants for the stock swap import search configuration, each built with
 * DtoModelFactory.field from a name and a type. Besides actionPerformed and actionStockLoaded,
 * which the configuration class declares, the model lists locations, period, importValidity and
 * transactionValidity, which that class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleStockSwapDataImportSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

    public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

    public static final DtoField<Boolean> actionPerformed = field("actionPerformed", simpleType(Boolean.class));

    public static final DtoField<Boolean> actionStockLoaded = field("actionStockLoaded", simpleType(Boolean.class));

    /**
     * No instances are made; the class only serves its static fields.
     */
    private ArticleStockSwapDataImportSearchConfiguration_() {
    }

}
