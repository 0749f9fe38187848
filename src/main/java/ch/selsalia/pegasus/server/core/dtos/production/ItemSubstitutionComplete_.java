/*
 * Static metamodel for ItemSubstitutionComplete, with one typed constant per field name string. It
 * covers the four fields declared in ItemSubstitutionComplete, the department, date, user,
 * creationTime, name and number fields, which that class does not declare itself, and clientOId
 * and id.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ItemSubstitutionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(InternalCostCenterComplete.class));
    /**
     * date uses java.sql.Date and creationTime uses java.sql.Timestamp, so these constants carry
     * the SQL types rather than java.util ones.
     */
    public static final DtoField<Date> date = field("date", simpleType(Date.class));
    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    /**
     * Built with collectionType over List, so the metamodel keeps ItemSubstitutionEntryComplete as
     * the element type of substitutions.
     */
    public static final DtoField<List<ItemSubstitutionEntryComplete>> substitutions = field("substitutions", collectionType(List.class, simpleType(ItemSubstitutionEntryComplete.class)));
    public static final DtoField<FlightLight> associatedFlight = field("associatedFlight", simpleType(FlightLight.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    private ItemSubstitutionComplete_() {}
}
