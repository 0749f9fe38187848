/*
 * Lists the fields of CCP0102MeasurementComplete as typed DtoField constants, including fields
 * that class does not declare itself. The constants are built once at class initialization, and
 * the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

@SuppressWarnings("null")
public final class CCP0102MeasurementComplete_ extends DtoModelFactory {

    /**
     * Only entries is declared in CCP0102MeasurementComplete. These first eleven constants name
     * fields declared outside it, such as the period, state, base configuration, production date
     * and production department.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<TimestampPeriodComplete> period = field("period", simpleType(TimestampPeriodComplete.class));
    public static final DtoField<CCP0102MeasurementStateE> ccpState = field("ccpState", simpleType(CCP0102MeasurementStateE.class));
    /**
     * baseConfig is typed as the full CCP0102ConfigComplete, the class modelled by
     * CCP0102ConfigComplete_, and productionDate below is typed as java.sql.Date rather than
     * Timestamp.
     */
    public static final DtoField<CCP0102ConfigComplete> baseConfig = field("baseConfig", simpleType(CCP0102ConfigComplete.class));
    public static final DtoField<Date> productionDate = field("productionDate", simpleType(Date.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<InternalCostCenterComplete> productionDepartment = field("productionDepartment", simpleType(InternalCostCenterComplete.class));
    /**
     * entries uses collectionType over CCP0102EntryComplete, the type whose own fields
     * CCP0102EntryComplete_ lists.
     */
    public static final DtoField<List<CCP0102EntryComplete>> entries = field("entries", collectionType(List.class, simpleType(CCP0102EntryComplete.class)));
    
    private CCP0102MeasurementComplete_() {
    }

}
