/*
 * Static typed descriptors for the data-import search with delivery date and pre-orders. Locations
 * and preOrders are list properties built with collectionType around their element type. Period,
 * the two validity flags and deliveryDate use simpleType. deliveryDate is a java.util.Date,
 * matching the deliveryDate field of its configuration class.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyPreOrderDataComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Date;
import java.util.List;

public final class TuiFlyDataImportSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
    public static final DtoField<Boolean> transactionValidity = field("transactionValidity",
            simpleType(Boolean.class));
    public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
    public static final DtoField<List<TuiFlyPreOrderDataComplete>> preOrders = field("preOrders",
            collectionType(List.class, simpleType(TuiFlyPreOrderDataComplete.class)));

    /**
     * Private constructor, so the class is used only through its static descriptors.
     */
    private TuiFlyDataImportSearchConfiguration_() {
    }

}
