/*
 * Lists the typed descriptors for the export DTO: clientOId and id, then the xml string, the
 * creation timestamp and the creating user. Each is built from its property name and type through
 * the inherited factories.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductivityExportComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> xml = field("xml", simpleType(String.class));

    public static final DtoField<Timestamp> creationDate = field(
                    "creationDate",
                    simpleType(Timestamp.class)
            );

    public static final DtoField<UserLight> creationUser = field(
                    "creationUser",
                    simpleType(UserLight.class)
            );

    /**
     * The constructor is private and empty, so the class is never instantiated and only its static
     * constants are used.
     */
    private ProductivityExportComplete_() {

    }
}
