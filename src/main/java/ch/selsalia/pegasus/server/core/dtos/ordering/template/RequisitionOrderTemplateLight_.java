/*
 * Metamodel of RequisitionOrderTemplateLight, with typed constants for the id and deletion fields,
 * eligible locations, name, cost center and template users, and neither positions nor supplier.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RequisitionOrderTemplateLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Like templateUsers below, built with collectionType over List, so the constant is typed as a
     * List of LocationComplete rather than a single value.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

    /**
     * This is the smallest set among the four template metamodels; each of the other three repeats
     * these constants and adds positions, supplier or both.
     */
    public static final DtoField<List<UserLight>> templateUsers = field("templateUsers", collectionType(List.class, simpleType(UserLight.class)));

    /**
     * Private constructor keeps this constants holder from being instantiated.
     */
    private RequisitionOrderTemplateLight_() {
    }

}
