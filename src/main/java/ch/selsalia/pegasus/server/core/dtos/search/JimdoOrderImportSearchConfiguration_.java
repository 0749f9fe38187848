/*
 * Static metamodel for the order-import search configuration, made of typed constants built with
 * the inherited helpers. It holds no state, and the private constructor forbids instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class JimdoOrderImportSearchConfiguration_ extends DtoModelFactory {
    private JimdoOrderImportSearchConfiguration_() {}

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    /**
     * importValidity stays Boolean to match the configuration's nullable flag.
     */
    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
}
