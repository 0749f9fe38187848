/*
 * Typed descriptors for the properties of TWMSupplierComplete, built through the DtoModelFactory
 * helpers, in the same pattern as the other descriptor classes of this package.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class TWMSupplierComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field( "clientOId", simpleType(Long.class) );

    public static final DtoField<Long> id = field( "id", simpleType(Long.class) );

    public static final DtoField<SupplierLight> supplier = field( "supplier", simpleType(SupplierLight.class) );

    /**
     * Describes the stored total only; nothing here links it to the recomputation that addEntry
     * performs.
     */
    public static final DtoField<PriceComplete> volume = field( "volume", simpleType(PriceComplete.class) );

    public static final DtoField<TWMSupplierStateE> state = field( "state", simpleType(TWMSupplierStateE.class) );

    /**
     * collectionType records both the List container and its TWMEntryComplete element type.
     */
    public static final DtoField<List<TWMEntryComplete>> entries = field( "entries",
            collectionType(List.class, simpleType(TWMEntryComplete.class)) );

    public static final DtoField<String> comment = field( "comment", simpleType(String.class) );

    /**
     * Private, so the class only holds constants.
     */
    private TWMSupplierComplete_() {

    }


}
