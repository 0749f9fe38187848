/*
 * Describes the properties of RetailInMotionTransactionDataExportLight as typed constants, each
 * built by the inherited field helper from a property name and a simpleType of its class. It lists
 * id and clientOId from the inherited DTO base as well as the three fields the light class adds.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RetailInMotionTransactionDataExportLight_ extends DtoModelFactory {

    /**
     * Private so the class serves only as a holder of its static constants.
     */
    private RetailInMotionTransactionDataExportLight_() {
    }

    public static final DtoField<Long>                                   clientOId         = field("clientOId",
            simpleType(Long.class));

    public static final DtoField<Long>                                   id                = field("id",
            simpleType(Long.class));

    public static final DtoField<PegasusFileComplete>                    sheet             = field("sheet",
            simpleType(PegasusFileComplete.class));

    public static final DtoField<UserLight>                              creationUser      = field("creationUser",
            simpleType(UserLight.class));

    public static final DtoField<Timestamp>                              creationTime      = field("creationTime",
            simpleType(Timestamp.class));

}
