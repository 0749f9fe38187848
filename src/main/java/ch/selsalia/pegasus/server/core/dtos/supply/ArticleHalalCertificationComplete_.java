/*
 * Typed, named constants for each property of the halal certificate DTO, built once when the class
 * loads through the inherited field and simpleType helpers. The private constructor keeps this
 * holder from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleHalalCertificationComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are absent from the DTO class shown and refer to inherited properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Every name string must match a DTO field exactly, because the compiler does not catch a
     * mismatch. Renaming a DTO field means editing the string here too.
     */
    public static final DtoField<HalalCertificationTypeComplete> halalCertificationType = field(
            "halalCertificationType", simpleType(HalalCertificationTypeComplete.class));
    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
    public static final DtoField<PegasusFileComplete> certificate = field("certificate",
            simpleType(PegasusFileComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
    public static final DtoField<UserComplete> creationUser = field("creationUser", simpleType(UserComplete.class));
    public static final DtoField<ArticleHalalStateE> halalState = field("halalState",
            simpleType(ArticleHalalStateE.class));

    private ArticleHalalCertificationComplete_() {
    }
}
