/*
 * Metamodel for the reference-level order template. It has typed constants for the id fields, the
 * deletion fields (time, user and flag) and the list of eligible locations, none of which
 * OrderTemplateReference declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class OrderTemplateReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * Built with collectionType wrapping the element type in List, so the constant is typed as a
     * list of LocationComplete rather than a single value.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    private OrderTemplateReference_() {
    }

}
