/*
 * Static metamodel for StoreConditionComplete, with one typed DtoField per property. Only
 * clientOId and id come before the five fields the DTO declares, unlike the sales-person models,
 * which also list deletion fields.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StoreConditionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    public static final DtoField<Integer> capacity =
            field("capacity", simpleType(Integer.class));

    public static final DtoField<Integer> preference =
            field("preference", simpleType(Integer.class));

    public static final DtoField<StorePositionLight> position =
            field("position", simpleType(StorePositionLight.class));

    /**
     * Typed with the enum itself, so its values are StoreConditionTypeE constants rather than
     * their display strings.
     */
    public static final DtoField<StoreConditionTypeE> type =
            field("type", simpleType(StoreConditionTypeE.class));

    public static final DtoField<InternalCostCenterComplete> department =
            field("department", simpleType(InternalCostCenterComplete.class));

    /**
     * Private; the class exists only for its constants.
     */
    private StoreConditionComplete_() {}
}
