/*
 * Declares static typed field descriptors for an à la carte meal DTO. Each one pairs a property
 * name string with its Java type through the inherited field and simpleType helpers. Beyond these
 * constants the class holds no state.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AlaCarteMealComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<AlaCarteMealOrderComplete> order = field("order",
            simpleType(AlaCarteMealOrderComplete.class));

    public static final DtoField<ILegComplete> leg = field("leg", simpleType(ILegComplete.class));

    public static final DtoField<LabelConfigurationComplete> labelConfiguration = field("labelConfiguration",
            simpleType(LabelConfigurationComplete.class));

    /**
     * The private constructor blocks instantiation, since only the static constants are used.
     */
    private AlaCarteMealComplete_() {
    }

}
