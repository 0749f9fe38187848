/*
 * Metamodel for OPRP05MeasurementLight: each public constant names one serialisable field and its
 * type, and the inherited field and simpleType factories build each one once at class load. The
 * constants cover the whole hierarchy in order, first the five that OPRP05MeasurementReference_
 * also lists and then the eight that OPRP05MeasurementLight declares. Code can therefore refer to
 * a field through a typed constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class OPRP05MeasurementLight_ extends DtoModelFactory {


    /**
     * The name string must stay equal to the field name in the DTO class, because nothing here
     * refers to the field itself.
     */
    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    public static final DtoField<Timestamp> deleteTime
            = field("deleteTime", simpleType(Timestamp.class));


    public static final DtoField<UserReference> deleteUser
            = field("deleteUser", simpleType(UserReference.class));


    public static final DtoField<Boolean> isDeleted
            = field("isDeleted", simpleType(Boolean.class));


    public static final DtoField<Timestamp> creationDate
            = field("creationDate", simpleType(Timestamp.class));


    public static final DtoField<Timestamp> lastUpdate
            = field("lastUpdate", simpleType(Timestamp.class));


    public static final DtoField<String> name
            = field("name", simpleType(String.class));


    /**
     * A linked DTO such as OPRP05ConfigComplete is registered with simpleType, the same way as
     * Long or String; only list fields use collectionType, as in CompoundIngredientComplete_.
     */
    public static final DtoField<OPRP05ConfigComplete> baseConfig
            = field("baseConfig", simpleType(OPRP05ConfigComplete.class));


    public static final DtoField<OPRP05MeasurementStateE> oprpState
            = field("oprpState", simpleType(OPRP05MeasurementStateE.class));


    public static final DtoField<InternalCostCenterComplete> productionDepartment
            = field("productionDepartment", simpleType(InternalCostCenterComplete.class));


    public static final DtoField<Date> productionDate
            = field("productionDate", simpleType(Date.class));


    public static final DtoField<TimestampPeriodComplete> period
            = field("period", simpleType(TimestampPeriodComplete.class));

    /**
     * Private, so the class only serves as a holder of static constants.
     */
    private OPRP05MeasurementLight_() {
    }

}
