/*
 * Typed metamodel for FlightHandlingCostConfigurationComplete: one static DtoField per property
 * plus clientOId and id. Each is created at class load from a name string and a simpleType
 * descriptor. The strings repeat the DTO's field names, so renaming a field there means renaming
 * the string here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightHandlingCostConfigurationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<HandlingCostComplete> handlingCost = DtoModelFactory
            .<HandlingCostComplete>field( "handlingCost",
                    DtoModelFactory.<HandlingCostComplete>simpleType( HandlingCostComplete.class ) );

    /**
     * Listed although the DTO marks flight XmlTransient; excluding it from XML does not remove it
     * from this model.
     */
    public static final DtoField<FlightReference> flight = DtoModelFactory
            .<FlightReference>field( "flight", DtoModelFactory.<FlightReference>simpleType( FlightReference.class ) );

    /**
     * Listed although the DTO marks flightId IgnoreField. Here, as in every other entry,
     * annotations on the DTO field do not change how it is described.
     */
    public static final DtoField<Long> flightId = DtoModelFactory.<Long>field( "flightId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Integer> amount = DtoModelFactory.<Integer>field( "amount",
            DtoModelFactory.<Integer>simpleType( Integer.class ) );

    public static final DtoField<Boolean> hasSpecialPrice = DtoModelFactory
            .<Boolean>field( "hasSpecialPrice", DtoModelFactory.<Boolean>simpleType( Boolean.class ) );

    /**
     * specialPrice is described as a single PriceComplete value, independent of the
     * hasSpecialPrice flag above.
     */
    public static final DtoField<PriceComplete> specialPrice = DtoModelFactory
            .<PriceComplete>field( "specialPrice", DtoModelFactory.<PriceComplete>simpleType( PriceComplete.class ) );

    public static final DtoField<String> remark = DtoModelFactory.<String>field( "remark",
            DtoModelFactory.<String>simpleType( String.class ) );

    /**
     * Private constructor; the class only exposes its static constants.
     */
    private FlightHandlingCostConfigurationComplete_() {
    }
}
