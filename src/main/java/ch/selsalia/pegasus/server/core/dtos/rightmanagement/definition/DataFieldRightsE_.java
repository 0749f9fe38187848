/*
 * Descriptor holder for DataFieldRightsE; it declares no fields, and its private constructor
 * blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class DataFieldRightsE_ extends DtoModelFactory {

    private DataFieldRightsE_() {
        // nothing
    }

}
