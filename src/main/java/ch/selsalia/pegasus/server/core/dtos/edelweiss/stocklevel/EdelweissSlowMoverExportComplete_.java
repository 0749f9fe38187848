/*
 * Exposes the slow-mover export DTO's properties as static typed constants: two Long identifiers
 * plus the sheet, creationUser and creationTime properties. Each is built once, at class
 * initialisation, from a name and a simpleType descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class EdelweissSlowMoverExportComplete_ extends DtoModelFactory {

    private EdelweissSlowMoverExportComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The name string matches the DTO field sheet; the compiler does not check it, so a rename
     * must be mirrored here by hand.
     */
    public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

}
