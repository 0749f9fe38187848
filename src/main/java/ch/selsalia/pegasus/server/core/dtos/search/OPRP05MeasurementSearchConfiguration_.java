/*
 * Mirrors OPRP05MeasurementSearchConfiguration as static DtoField constants created by the
 * inherited field helper. There is one constant per filter, plus a locations entry typed as a List
 * of LocationComplete through collectionType. The names and types repeat those of the
 * configuration class, so a rename or retype there must be made here too. The two time filters are
 * described with their raw java.sql types, Date and Timestamp, not with the XML adapters the
 * configuration class uses for marshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class OPRP05MeasurementSearchConfiguration_ extends DtoModelFactory {
    public static final DtoField<List<LocationComplete>> locations =
            field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<Date> flightDate = field("flightDate", simpleType(Date.class));
    public static final DtoField<Timestamp> afterDate = field("afterDate", simpleType(Timestamp.class));
    /**
     * The name string is searchPeriod, matching the configuration field rather than the period
     * name used by the sibling configurations.
     */
    public static final DtoField<PeriodComplete> searchPeriod =
            field("searchPeriod", simpleType(PeriodComplete.class));
    public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<InternalCostCenterComplete> department =
            field("department", simpleType(InternalCostCenterComplete.class));
    public static final DtoField<OPRP05MeasurementStateE> measurementState =
            field("measurementState", simpleType(OPRP05MeasurementStateE.class));
    public static final DtoField<Boolean> invertState = field("invertState", simpleType(Boolean.class));
    public static final DtoField<Boolean> hasNoSpotCheck = field("hasNoSpotCheck", simpleType(Boolean.class));

    /**
     * Private and empty, to keep the class from being instantiated.
     */
    private OPRP05MeasurementSearchConfiguration_() {

    }
}
