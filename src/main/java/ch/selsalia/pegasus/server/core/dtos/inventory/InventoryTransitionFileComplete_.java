/*
 * Typed metamodel constants for InventoryTransitionFileComplete, one per property, each built at
 * class initialisation from a name and a simpleType descriptor. clientOId and id are listed
 * alongside the fields the DTO declares.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InventoryTransitionFileComplete_ extends DtoModelFactory {

    /**
     * Private, because the class is never instantiated.
     */
    private InventoryTransitionFileComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PegasusFileComplete> file = field("file", simpleType(PegasusFileComplete.class));

    public static final DtoField<Boolean> finalized = field("finalized", simpleType(Boolean.class));

    public static final DtoField<String> parameterString = field("parameterString", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

}
