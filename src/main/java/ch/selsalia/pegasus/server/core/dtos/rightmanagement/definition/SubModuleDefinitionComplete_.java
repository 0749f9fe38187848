/*
 * Static typed descriptors for SubModuleDefinitionComplete, covering identifiers, the sub-module
 * type, the two names and the documentation file.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class SubModuleDefinitionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * The enum carries its own order and label, and neither has a separate descriptor here.
     */
    public static final DtoField<SubModuleTypeE> type = field("type", simpleType(SubModuleTypeE.class));

    /**
     * invokingName is the only property that SubModuleDefinitionComplete compares in equals and
     * hashCode.
     */
    public static final DtoField<java.lang.String> invokingName = field("invokingName",
            simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> displayName = field("displayName",
            simpleType(java.lang.String.class));

    public static final DtoField<PegasusFileComplete> documentation = field("documentation",
            simpleType(PegasusFileComplete.class));

    private SubModuleDefinitionComplete_() {
        // nothing
    }

}
