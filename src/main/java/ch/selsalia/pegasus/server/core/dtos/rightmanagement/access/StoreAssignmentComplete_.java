/*
 * Exposes typed field descriptors for a store assignment DTO. Each descriptor is built once, when
 * the class loads, from a property name and its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class StoreAssignmentComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));

    /**
     * A private constructor keeps this holder of static descriptors from being instantiated.
     */
    private StoreAssignmentComplete_() {
        // nothing
    }

}
