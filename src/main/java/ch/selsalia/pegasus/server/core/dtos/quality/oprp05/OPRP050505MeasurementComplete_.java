/*
 * Describes the complete measurement's properties as typed, named constants. Each constant comes
 * from the inherited field helper, which takes the property name as a string and a type
 * descriptor. simpleType builds the descriptor for a single value, and collectionType builds it
 * for a list, with the element type nested inside.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class OPRP050505MeasurementComplete_ extends DtoModelFactory {

    /**
     * The generic type on DtoField and the class given to simpleType name the same type, here
     * Long.
     */
    public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );
    public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );
    public static final DtoField<java.sql.Timestamp> deleteTime = field( "deleteTime",
        simpleType( java.sql.Timestamp.class ) );
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
        "deleteUser",
        simpleType( ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class ) );
    public static final DtoField<Boolean> isDeleted = field( "isDeleted", simpleType( Boolean.class ) );
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete> period = field(
        "period", simpleType( ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete.class ) );
    /**
     * For list-valued properties, List.class is the container and a nested simpleType gives the
     * element, so customers describes a List of CustomerLight.
     */
    public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight>> customers = field(
        "customers", collectionType( List.class,
            simpleType( ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class ) ) );
    public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete>> departments = field(
        "departments", collectionType( List.class,
            simpleType( ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete.class ) ) );
    public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete>> cabinClasses = field(
        "cabinClasses", collectionType( List.class,
            simpleType( ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class ) ) );
    public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete>> entries = field(
        "entries", collectionType( List.class,
            simpleType( ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete.class ) ) );

    /**
     * The private constructor and the final class keep this class from being instantiated or
     * subclassed, so it is used only through its static fields.
     */
    private OPRP050505MeasurementComplete_() {}

}
