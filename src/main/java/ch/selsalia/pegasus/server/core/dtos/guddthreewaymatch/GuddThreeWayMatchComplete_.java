/*
 * Static catalogue of typed property constants for GuddThreeWayMatchComplete, built with
 * DtoModelFactory. Each constant pairs a property name with a type description. The entries repeat
 * Reference_ and Light_ in the same order, then add the three properties Complete declares itself,
 * mirroring the class chain.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class GuddThreeWayMatchComplete_ extends DtoModelFactory {
    /**
     * Private, so the class serves only as a holder of static constants and is never instantiated.
     */
    private GuddThreeWayMatchComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
    public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));
    /**
     * List<GuddThreeWayMatchPositionComplete> has no class literal because of generic erasure, so
     * the List type and the element type are described separately and nested.
     */
    public static final DtoField<List<GuddThreeWayMatchPositionComplete>> positions = field("positions", collectionType(List.class, simpleType(GuddThreeWayMatchPositionComplete.class)));
    public static final DtoField<PegasusFileComplete> postFinanceFile = field("postFinanceFile", simpleType(PegasusFileComplete.class));
    public static final DtoField<PegasusFileComplete> jimdoFile = field("jimdoFile", simpleType(PegasusFileComplete.class));
}
