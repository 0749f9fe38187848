/*
 * Declares typed descriptors for all cabin class DTO properties, so sorting, filtering and mapping
 * code can name them by constant. The inherited factories create each one once, when the class
 * loads.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class CabinClassComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    /**
     * crewClass and showSeparatelyOnReports are Boolean descriptors; they carry the wrapper type,
     * so a reader must allow for null.
     */
    public static final DtoField<Boolean> crewClass = field("crewClass", simpleType(Boolean.class));
    public static final DtoField<String> description = field("description", simpleType(String.class));
    /**
     * sequenceNumber is the value that CabinClassComplete.compareTo uses to order instances.
     */
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    public static final DtoField<Integer> dailyOpsPaxColumn = field("dailyOpsPaxColumn", simpleType(Integer.class));
    public static final DtoField<Boolean> showSeparatelyOnReports = field("showSeparatelyOnReports", simpleType(Boolean.class));
    /**
     * paxGroup is a free-text string with no fixed set of values declared here.
     */
    public static final DtoField<String> paxGroup = field("paxGroup", simpleType(String.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private CabinClassComplete_() {
	// nop
    }

}
