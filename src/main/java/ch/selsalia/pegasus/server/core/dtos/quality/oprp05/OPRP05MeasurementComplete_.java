/*
 * Defines typed DtoField descriptors for every property of OPRP05MeasurementComplete, built
 * through the inherited field, simpleType and collectionType helpers. Only entries is declared in
 * OPRP05MeasurementComplete itself; the other constants describe properties it does not declare,
 * including soft-delete data, timestamps, state, department, dates and period. Together with the
 * config and entry descriptors, this links the three DTOs through baseConfig and entries.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final with a private constructor, so it holds static constants only.
 */
public final class OPRP05MeasurementComplete_ extends DtoModelFactory {

    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(
            java.sql.Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));
    /**
     * creationDate and lastUpdate are Timestamps, while productionDate below is a java.sql.Date.
     */
    public static final DtoField<java.sql.Timestamp> creationDate = field("creationDate", simpleType(
            java.sql.Timestamp.class));
    public static final DtoField<java.sql.Timestamp> lastUpdate = field("lastUpdate", simpleType(
            java.sql.Timestamp.class));
    public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));
    /**
     * Points to the complete configuration DTO, so a measurement carries its whole
     * OPRP05ConfigComplete rather than a reference id.
     */
    public static final DtoField<OPRP05ConfigComplete> baseConfig = field("baseConfig", simpleType(
            OPRP05ConfigComplete.class));
    /**
     * Typed by the OPRP05MeasurementStateE enum in this package.
     */
    public static final DtoField<OPRP05MeasurementStateE> oprpState = field("oprpState", simpleType(
            OPRP05MeasurementStateE.class));
    public static final DtoField<InternalCostCenterComplete> productionDepartment = field("productionDepartment",
            simpleType(InternalCostCenterComplete.class));
    /**
     * Uses java.sql.Date rather than a timestamp type, unlike the other date properties in this
     * descriptor set.
     */
    public static final DtoField<java.sql.Date> productionDate = field("productionDate",
            simpleType(java.sql.Date.class));
    public static final DtoField<TimestampPeriodComplete> period = field("period",
            simpleType(TimestampPeriodComplete.class));
    /**
     * The only constant for a field declared in OPRP05MeasurementComplete itself, as a list of
     * OPRP05EntryComplete elements.
     */
    public static final DtoField<List<OPRP05EntryComplete>> entries = field("entries",
            collectionType(List.class, simpleType(OPRP05EntryComplete.class)));

    /**
     * Prevents instantiation.
     */
    private OPRP05MeasurementComplete_() {}

}
