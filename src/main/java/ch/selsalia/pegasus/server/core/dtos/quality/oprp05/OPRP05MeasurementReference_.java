/*
 * Metamodel for OPRP05MeasurementReference, with typed constants for the five fields it inherits,
 * because the class declares none of its own. OPRP05MeasurementLight_ repeats these same five
 * first.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OPRP05MeasurementReference_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    public static final DtoField<Timestamp> deleteTime
            = field("deleteTime", simpleType(Timestamp.class));


    /**
     * Deletion state is described by three names together: deleteTime, deleteUser as a whole
     * UserReference value, and the isDeleted flag.
     */
    public static final DtoField<UserReference> deleteUser
            = field("deleteUser", simpleType(UserReference.class));


    public static final DtoField<Boolean> isDeleted
            = field("isDeleted", simpleType(Boolean.class));

    /**
     * Private, so no instance is ever created.
     */
    private OPRP05MeasurementReference_() {
    }

}
