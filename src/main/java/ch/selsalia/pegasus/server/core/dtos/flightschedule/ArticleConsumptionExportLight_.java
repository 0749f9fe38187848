/*
 * Static typed field descriptors for the export light DTO: clientOId and id plus one per declared
 * property. Each one pairs a name string with the Java type, for example creationTime with
 * java.sql.Timestamp. The private constructor prevents instances, so only the constants are used.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleConsumptionExportLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

    public static final DtoField<String> sheetName = field("sheetName", simpleType(String.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    private ArticleConsumptionExportLight_() {
    }

}
