/*
 * Typed property constants for GuddThreeWayMatchLight: the two entries also found in Reference_,
 * then Light's own six in declaration order. Complete_ repeats these same eight before its
 * additions, so a change to Light's fields has to be made in both catalogues.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class GuddThreeWayMatchLight_ extends DtoModelFactory {
    private GuddThreeWayMatchLight_() {
    }

    /**
     * Each name string must equal the DTO field name it describes; they are plain strings, so
     * nothing ties them together at compile time.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
    public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));
}
