/*
 * Provides typed field descriptors for the checkout destination DTO. After the five shared
 * bookkeeping fields, the only type-specific property is name, and every constant is built once at
 * class load.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class CheckoutDestinationComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * name is the only field this type adds; there is no code or description descriptor here.
     */
    public static final DtoField<String> name = field("name", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private CheckoutDestinationComplete_() {
	// nop
    }

}
