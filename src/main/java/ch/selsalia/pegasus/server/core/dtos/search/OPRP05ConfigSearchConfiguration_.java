/*
 * Gives typed DtoField descriptors for the fields of OPRP05ConfigSearchConfiguration, built once
 * at class load through the field, simpleType and collectionType helpers of DtoModelFactory. Each
 * name string matches a field of the configuration class and each type parameter matches that
 * field's type. locations is the one collection-typed entry, a List of LocationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class OPRP05ConfigSearchConfiguration_ extends DtoModelFactory {
    public static final DtoField<List<LocationComplete>> locations =
            field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * department is described with its declared type, InternalCostCenterComplete.
     */
    public static final DtoField<InternalCostCenterComplete> department =
            field("department", simpleType(InternalCostCenterComplete.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<FlightCategoryComplete> flightCategory =
            field("flightCategory", simpleType(FlightCategoryComplete.class));
    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    /**
     * Private constructor, so the class is used only through its static fields.
     */
    private OPRP05ConfigSearchConfiguration_() {

    }
}
