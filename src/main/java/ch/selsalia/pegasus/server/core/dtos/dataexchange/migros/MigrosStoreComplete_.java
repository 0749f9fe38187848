/*
 * Provides typed name-and-type descriptors for the properties of MigrosStoreComplete, built by
 * DtoModelFactory's inherited factory methods during static initialization. No instance can be
 * created.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosStoreComplete_ extends DtoModelFactory {

    /**
     * clientOId and id head the list, followed by the deletion fields and then the store's
     * identifying and address fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * deleteTime, deleteUser and isDeleted are three separate descriptors. Nothing here links
     * them, so each is read or set on its own.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * Each string must match the property name exactly, since the compiler does not check it
     * against MigrosStoreComplete.
     */
    public static final DtoField<String> genossenschaft = field("genossenschaft", simpleType(String.class));
    public static final DtoField<String> partnerNo = field("partnerNo", simpleType(String.class));
    public static final DtoField<String> glnNo = field("glnNo", simpleType(String.class));
    public static final DtoField<String> sapNo = field("sapNo", simpleType(String.class));
    public static final DtoField<String> shortAddress = field("shortAddress", simpleType(String.class));
    public static final DtoField<String> addressLine1 = field("addressLine1", simpleType(String.class));
    public static final DtoField<String> addressLine2 = field("addressLine2", simpleType(String.class));
    public static final DtoField<String> street = field("street", simpleType(String.class));
    public static final DtoField<String> country = field("country", simpleType(String.class));
    public static final DtoField<String> plz = field("plz", simpleType(String.class));
    public static final DtoField<String> city = field("city", simpleType(String.class));
    public static final DtoField<String> vatNo = field("vatNo", simpleType(String.class));

    /**
     * Blocks instantiation of this constant holder.
     */
    private MigrosStoreComplete_() {
    }
}
