/*
 * Static, typed descriptors for each property of the light import DTO, built with the inherited
 * field and simpleType helpers. The order follows the field declarations: the two ADTO identity
 * fields first, then the light fields from top to bottom. The complete metamodel repeats these
 * seventeen entries and adds transactions.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissDataImportLight_ extends DtoModelFactory {

    private EdelweissDataImportLight_() {
    }

    /**
     * The name strings are plain text, so renaming a DTO field means changing this string and the
     * one in the complete metamodel as well.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> sheet = field("sheet", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> creationUser = field("creationUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    /**
     * creationTime and deliveryDate use the Java field names, not the element names the DTO writes
     * to XML.
     */
    public static final DtoField<java.sql.Timestamp> creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete> location = field("location", simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class));
    public static final DtoField<java.sql.Date> deliveryDate = field("deliveryDate", simpleType(java.sql.Date.class));
    public static final DtoField<java.lang.Boolean> importValidity = field("importValidity", simpleType(java.lang.Boolean.class));
    /**
     * Typed Integer to match the DTO field; the document-scan metamodels use the same name
     * fileData for a file DTO instead.
     */
    public static final DtoField<java.lang.Integer> fileData = field("fileData", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.Integer> flightsFound = field("flightsFound", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.Integer> updatedFlights = field("updatedFlights", simpleType(java.lang.Integer.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete> exactFlightImportPeriod = field("exactFlightImportPeriod", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete.class));
    public static final DtoField<java.lang.Boolean> paxImported = field("paxImported", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> specialMealImported = field("specialMealImported", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> manualImport = field("manualImport", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));
    /**
     * A simple descriptor for an enum type, built with the same helper used for wrappers and
     * nested DTOs.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportTypeE> importType = field("importType", simpleType(ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportTypeE.class));

}
