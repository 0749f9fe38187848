/*
 * Exposes typed metamodel constants for FavoriteModuleAccessRightComplete: clientOId and id from
 * the base, accessRight typed as ModuleAccessRightComplete and index as Integer, each made by
 * field with a simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FavoriteModuleAccessRightComplete_ extends DtoModelFactory {

    /**
     * Private constructor, since the class only carries static constants.
     */
    private FavoriteModuleAccessRightComplete_() {
    }

    public static final DtoField<Long>                 clientOId        = field("clientOId",
            simpleType(Long.class));

    public static final DtoField<Long>                 id               = field("id",
            simpleType(Long.class));

    public static final DtoField<ModuleAccessRightComplete>   accessRight      = field("accessRight",
            simpleType(ModuleAccessRightComplete.class));

    public static final DtoField<Integer>                   index            = field("index",
            simpleType(Integer.class));

}
