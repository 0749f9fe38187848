/*
 * Static typed descriptors for DataRightDefinitionComplete: the two identifier entries plus
 * accessRight.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class DataRightDefinitionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * Typed with the DataRightsE enum itself rather than its label text.
     */
    public static final DtoField<DataRightsE> accessRight = field("accessRight", simpleType(DataRightsE.class));

    private DataRightDefinitionComplete_() {
        // nothing
    }

}
