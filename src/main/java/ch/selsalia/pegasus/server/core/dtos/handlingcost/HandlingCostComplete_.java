/*
 * Typed metamodel for HandlingCostComplete, made of static DtoField constants created once at
 * class load through DtoModelFactory from a name and a type descriptor. It covers the DTO's own
 * fields plus clientOId, id, deleteTime, deleteUser, isDeleted and eligibleLocations, which
 * HandlingCostComplete does not declare itself. Single values use simpleType. The two lists wrap
 * an element simpleType in collectionType with List as the container.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class HandlingCostComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    /**
     * deleteTime, deleteUser and isDeleted are not declared in HandlingCostComplete, yet they are
     * described here with the same typed constants as its own fields.
     */
    public static final DtoField<Timestamp> deleteTime = DtoModelFactory.<Timestamp>field( "deleteTime",
            DtoModelFactory.<Timestamp>simpleType( Timestamp.class ) );

    public static final DtoField<UserReference> deleteUser = DtoModelFactory
            .<UserReference>field( "deleteUser", DtoModelFactory.<UserReference>simpleType( UserReference.class ) );

    public static final DtoField<Boolean> isDeleted = DtoModelFactory.<Boolean>field( "isDeleted",
            DtoModelFactory.<Boolean>simpleType( Boolean.class ) );

    /**
     * eligibleLocations is also absent from HandlingCostComplete. Like variants it is a list,
     * described with collectionType over LocationComplete elements.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = DtoModelFactory
            .<List<LocationComplete>>field( "eligibleLocations",
                    DtoModelFactory.<LocationComplete, List<LocationComplete>>collectionType( List.class,
                            DtoModelFactory.<LocationComplete>simpleType( LocationComplete.class ) ) );

    public static final DtoField<CustomerLight> customer = DtoModelFactory
            .<CustomerLight>field( "customer", DtoModelFactory.<CustomerLight>simpleType( CustomerLight.class ) );

    public static final DtoField<Integer> number = DtoModelFactory.<Integer>field( "number",
            DtoModelFactory.<Integer>simpleType( Integer.class ) );

    public static final DtoField<PeriodComplete> period = DtoModelFactory
            .<PeriodComplete>field( "period", DtoModelFactory.<PeriodComplete>simpleType( PeriodComplete.class ) );

    /**
     * Typed plainly as Timestamp; the SqlTimestampAdapter on the DTO field plays no part in this
     * description.
     */
    public static final DtoField<Timestamp> creationDate = DtoModelFactory
            .<Timestamp>field( "creationDate", DtoModelFactory.<Timestamp>simpleType( Timestamp.class ) );

    /**
     * The element type is HandlingCostVariantReference, matching the DTO's list, while
     * currentVariant below uses the complete variant type.
     */
    public static final DtoField<List<HandlingCostVariantReference>> variants = DtoModelFactory
            .<List<HandlingCostVariantReference>>field( "variants",
                    DtoModelFactory.<HandlingCostVariantReference, List<HandlingCostVariantReference>>collectionType( List.class,
                            DtoModelFactory
                                    .<HandlingCostVariantReference>simpleType( HandlingCostVariantReference.class ) ) );

    /**
     * Included although the DTO field carries IgnoreField.
     */
    public static final DtoField<HandlingCostVariantComplete> currentVariant = DtoModelFactory
            .<HandlingCostVariantComplete>field( "currentVariant",
                    DtoModelFactory.<HandlingCostVariantComplete>simpleType( HandlingCostVariantComplete.class ) );

    public static final DtoField<BasicLogComplete> log = DtoModelFactory.<BasicLogComplete>field( "log",
            DtoModelFactory.<BasicLogComplete>simpleType( BasicLogComplete.class ) );

    /**
     * Private constructor; the class is only a holder for its constants.
     */
    private HandlingCostComplete_() {
    }
}
