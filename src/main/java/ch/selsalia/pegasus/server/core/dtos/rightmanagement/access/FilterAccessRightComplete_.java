/*
 * Supplies typed metamodel constants for FilterAccessRightComplete: the inherited clientOId and id
 * and the filter link typed as DefaultFilterDefinitionComplete, each created through field and
 * simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DefaultFilterDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FilterAccessRightComplete_ extends DtoModelFactory {

    /**
     * Private so the class is never instantiated and acts only as a namespace for its constants.
     */
    private FilterAccessRightComplete_() {
    }

    public static final DtoField<Long>                          clientOId        = field("clientOId",
            simpleType(Long.class));

    public static final DtoField<Long>                          id               = field("id",
            simpleType(Long.class));

    public static final DtoField<DefaultFilterDefinitionComplete>     filter           = field("filter",
            simpleType(DefaultFilterDefinitionComplete.class));

}
