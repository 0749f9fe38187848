/*
 * Static typed descriptors for DefaultFilterDefinitionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class DefaultFilterDefinitionComplete_ extends DtoModelFactory {

    /**
     * Only the two identifier entries exist, because DefaultFilterDefinitionComplete declares no
     * fields of its own.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    private DefaultFilterDefinitionComplete_() {
        // nothing
    }

}
