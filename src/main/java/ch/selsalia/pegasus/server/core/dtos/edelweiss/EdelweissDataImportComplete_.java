/*
 * Static, typed property descriptors for the complete import DTO. The first seventeen repeat the
 * light metamodel in the same order; transactions is the only addition and the only entry built
 * with collectionType. Every name string must equal the DTO field name, because nothing ties the
 * two together at compile time.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissDataImportComplete_ extends DtoModelFactory {

    private EdelweissDataImportComplete_() {
    }

    /**
     * clientOId and id come from ADTO, which the reference import DTO extends, and they lead every
     * import metamodel.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> sheet = field("sheet", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> creationUser = field("creationUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    /**
     * The descriptor uses the Java field name creationTime, not the XML element name the light DTO
     * gives this field.
     */
    public static final DtoField<java.sql.Timestamp> creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete> location = field("location", simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class));
    public static final DtoField<java.sql.Date> deliveryDate = field("deliveryDate", simpleType(java.sql.Date.class));
    public static final DtoField<java.lang.Boolean> importValidity = field("importValidity", simpleType(java.lang.Boolean.class));
    /**
     * fileData is an Integer here, matching the light DTO field; the file DTO itself sits under
     * sheet.
     */
    public static final DtoField<java.lang.Integer> fileData = field("fileData", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.Integer> flightsFound = field("flightsFound", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.Integer> updatedFlights = field("updatedFlights", simpleType(java.lang.Integer.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete> exactFlightImportPeriod = field("exactFlightImportPeriod", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete.class));
    public static final DtoField<java.lang.Boolean> paxImported = field("paxImported", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> specialMealImported = field("specialMealImported", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> manualImport = field("manualImport", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportTypeE> importType = field("importType", simpleType(ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportTypeE.class));
    /**
     * Nested descriptor: collectionType wraps the element's simpleType in List, so the type
     * argument is a List of the file-data DTO rather than the element type.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete>> transactions = field("transactions", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete.class)));

}
