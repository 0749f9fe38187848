/*
 * Describes each property of MerchantReconciliationComplete as a public static typed constant,
 * each built by the inherited field method from a property name and a type descriptor. Its 21
 * constants follow the class hierarchy. First come the six also listed by
 * MerchantReconciliationReference_, then the nine from MerchantReconciliationLight, then the six
 * that MerchantReconciliationComplete declares. For list properties, collectionType pairs
 * java.util.List with an element descriptor from simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * It is final and has a private constructor, so it can neither be subclassed nor instantiated from
 * outside.
 */
public final class MerchantReconciliationComplete_ extends DtoModelFactory {
    /**
     * The first six constants repeat MerchantReconciliationReference_ entry for entry. This class
     * extends DtoModelFactory, not that class, so it lists them again itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));
    /**
     * These nine match the fields of MerchantReconciliationLight in declaration order, with the
     * same names and types, such as Integer for number and UserLight for creationUser.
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
     * The remaining six are the fields declared in MerchantReconciliationComplete. xmlCreationDate
     * is typed java.sql.Date here, as in the DTO, not as the form SqlDateAdapter gives it in XML.
     */
    public static final DtoField<java.lang.String> interfaceVersion = field("interfaceVersion", simpleType(java.lang.String.class));
    public static final DtoField<java.sql.Date> xmlCreationDate = field("xmlCreationDate", simpleType(java.sql.Date.class));
    public static final DtoField<java.lang.String> contactName = field("contactName", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> contactMail = field("contactMail", simpleType(java.lang.String.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> file = field("file", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));
    /**
     * The element type given to collectionType matches List<MRXReportingPartComplete> in the DTO,
     * so the generic type and the descriptor agree.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.six.MRXReportingPartComplete>> reportingParts = field("reportingParts", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.six.MRXReportingPartComplete.class)));

    private MerchantReconciliationComplete_() {
    }
}
