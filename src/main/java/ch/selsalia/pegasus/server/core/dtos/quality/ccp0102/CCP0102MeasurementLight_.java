/*
 * Lists every property of CCP0102MeasurementLight as a typed DtoField, built with the inherited
 * field and simpleType factory methods. The list starts with the five properties the Light DTO
 * inherits and then adds its own six. The private constructor keeps the class from being
 * instantiated, so callers use only the static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class CCP0102MeasurementLight_ extends DtoModelFactory  {
    
    private CCP0102MeasurementLight_(){
    }
    
    /**
     * These five match the whole of CCP0102MeasurementReference_, which the Light DTO extends.
     */
    public static final DtoField<Long> clientOId =  field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id =  field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime =  field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser =  field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted =  field("isDeleted", simpleType(Boolean.class));
    /**
     * The string passed to field equals the DTO's field name, so renaming a field there needs the
     * same change here.
     */
    public static final DtoField<TimestampPeriodComplete> period =  field("period", simpleType(TimestampPeriodComplete.class));
    public static final DtoField<CCP0102MeasurementStateE> ccpState =  field("ccpState", simpleType(CCP0102MeasurementStateE.class));
    public static final DtoField<CCP0102ConfigComplete> baseConfig =  field("baseConfig", simpleType(CCP0102ConfigComplete.class));
    public static final DtoField<Date> productionDate =  field("productionDate", simpleType(Date.class));
    public static final DtoField<String> name =  field("name", simpleType(String.class));
    public static final DtoField<InternalCostCenterComplete> productionDepartment =  field("productionDepartment", simpleType(InternalCostCenterComplete.class));
}
