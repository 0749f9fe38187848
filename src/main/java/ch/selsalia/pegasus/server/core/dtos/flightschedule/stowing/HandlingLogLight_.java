/*
 * Static typed descriptors for the clientOId, id, item and stowingList properties of
 * HandlingLogLight, made through DtoModelFactory's field and simpleType helpers; the private
 * constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HandlingLogLight_ extends DtoModelFactory {

    private HandlingLogLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<TrackableItemComplete> item = field("item", simpleType(TrackableItemComplete.class));

    public static final DtoField<StowingListLight> stowingList = field("stowingList", simpleType(StowingListLight.class));


}
