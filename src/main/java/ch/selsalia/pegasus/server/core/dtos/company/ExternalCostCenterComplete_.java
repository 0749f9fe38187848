/*
 * Static metamodel for the external cost center transfer object, listing the same named, typed
 * property descriptors as the base cost center metamodel plus the customer property. Each constant
 * is built once at class load by the inherited helpers, and the private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ExternalCostCenterComplete_  extends DtoModelFactory {

    private ExternalCostCenterComplete_() {
    }

    /**
     * These first five entries name properties that the cost center classes do not declare
     * themselves; they are repeated here so this subtype has direct typed access to them.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    public static final DtoField<List<ManMinutesOverflowComplete>> manMinutesOverFlow = field("manMinutesOverFlow", collectionType(List.class, simpleType(ManMinutesOverflowComplete.class)));
    public static final DtoField<String> defaultMailAddress = field("defaultMailAddress", simpleType(String.class));
    public static final DtoField<String> incidentNotificationAddress = field("incidentNotificationAddress", simpleType(String.class));
    /**
     * The only entry that the base metamodel does not have; its name string must match the
     * customer field so lookups by name resolve.
     */
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

}
