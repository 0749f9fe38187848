/*
 * Static metamodel for the reference DTO, listing only the properties it inherits, one DtoField
 * each. Its entries are the first five entries of CCP0102MeasurementLight_, so a property added to
 * the base DTO belongs in both lists.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CCP0102MeasurementReference_ extends DtoModelFactory  {
    
    private CCP0102MeasurementReference_(){
    }
    
    /**
     * The names must stay identical to the inherited field names, and the generic types must match
     * the field types.
     */
    public static final DtoField<Long> clientOId =  field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id =  field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime =  field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser =  field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted =  field("isDeleted", simpleType(Boolean.class));
}
