/*
 * Declares typed descriptors for every bank connection DTO property, so queries and mappings can
 * name them by constant. Each one is built once, at class load, by the inherited factories.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class BankConnectionComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    /**
     * These first five descriptors are the shared bookkeeping fields; the type-specific ones
     * follow from bankName onward.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> bankName = field("bankName", simpleType(String.class));
    public static final DtoField<String> bc = field("bc", simpleType(String.class));
    public static final DtoField<String> iban = field("iban", simpleType(String.class));
    public static final DtoField<String> swift = field("swift", simpleType(String.class));
    /**
     * The currency descriptor is typed with CurrencyComplete, so code that reads it gets the whole
     * nested DTO rather than a code string.
     */
    public static final DtoField<CurrencyComplete> usedCurrency = field("usedCurrency", simpleType(CurrencyComplete.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private BankConnectionComplete_() {
	// nop
    }

}
