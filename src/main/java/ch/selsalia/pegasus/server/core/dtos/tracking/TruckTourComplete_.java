/*
 * Typed field descriptors for TruckTourComplete, one constant per property with its name and type,
 * built by the inherited DtoModelFactory helpers. The private constructor keeps the class a holder
 * of constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class TruckTourComplete_ extends DtoModelFactory {

    /**
     * clientOId and id have no field in TruckTourComplete's own body and are listed here with the
     * fields it declares.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<TruckComplete> truck = field("truck", simpleType(TruckComplete.class));

    public static final DtoField<UserLight> driver = field("driver", simpleType(UserLight.class));

    /**
     * seals uses collectionType, so the descriptor keeps both the List container and the
     * SealComplete element type.
     */
    public static final DtoField<List<SealComplete>> seals = field("seals", collectionType(List.class, simpleType(
            SealComplete.class)));

    public static final DtoField<String> loadingBay = field("loadingBay", simpleType(String.class));

    public static final DtoField<String> info = field("info", simpleType(String.class));

    /**
     * type refers to the enum TruckTourTypeE and is kept as a simple type, like the other
     * references.
     */
    public static final DtoField<TruckTourTypeE> type = field("type", simpleType(TruckTourTypeE.class));

    public static final DtoField<GalleyLoadConfigurationComplete> loadingGroup = field("loadingGroup",
                                                                                       simpleType(
                                                                                               GalleyLoadConfigurationComplete.class));

    private TruckTourComplete_() {}

}
