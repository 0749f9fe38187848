/*
 * Lists the properties of MerchantReconciliationLight as typed constants, each made by the
 * inherited field method from a name and a type descriptor. It holds 15 entries: the six also
 * found in MerchantReconciliationReference_, then the nine fields the Light class declares.
 * MerchantReconciliationComplete_ repeats all 15 before its own.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MerchantReconciliationLight_ extends DtoModelFactory {
    /**
     * The base six come first here, as in the other two metamodel classes, so all three lists
     * share one prefix.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));
    /**
     * From productionFlag to creationTime, each name string equals a MerchantReconciliationLight
     * field name and each type argument equals that field's type.
     */
    public static final DtoField<java.lang.String> productionFlag = field("productionFlag", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> noticeId = field("noticeId", simpleType(java.lang.String.class));
    public static final DtoField<java.sql.Date> noticeDate = field("noticeDate", simpleType(java.sql.Date.class));
    public static final DtoField<java.sql.Date> noticeFromPeriod = field("noticeFromPeriod", simpleType(java.sql.Date.class));
    public static final DtoField<java.sql.Date> noticeToPeriod = field("noticeToPeriod", simpleType(java.sql.Date.class));
    public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> creationUser = field("creationUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<java.sql.Timestamp> creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));

    /**
     * The private constructor leaves the class as a holder of static constants only.
     */
    private MerchantReconciliationLight_() {
    }
}
