/*
 * Static metamodel for the cost center transfer object: each constant pairs a property name string
 * with its type descriptor, built once by the inherited field, simpleType and collectionType
 * helpers. It also covers the id, client and deletion properties, which the cost center class does
 * not declare itself. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class CostCenterComplete_  extends DtoModelFactory {

    private CostCenterComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    /**
     * Described as a collection of List with ManMinutesOverflowComplete elements rather than as a
     * simple type; the name string must stay equal to the property name.
     */
    public static final DtoField<List<ManMinutesOverflowComplete>> manMinutesOverFlow = field("manMinutesOverFlow", collectionType(List.class, simpleType(ManMinutesOverflowComplete.class)));
    public static final DtoField<String> defaultMailAddress = field("defaultMailAddress", simpleType(String.class));
    public static final DtoField<String> incidentNotificationAddress = field("incidentNotificationAddress", simpleType(String.class));

}
