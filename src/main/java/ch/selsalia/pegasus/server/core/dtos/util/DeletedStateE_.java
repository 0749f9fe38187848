/*
 * Declares no descriptors, and the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DeletedStateE_ extends DtoModelFactory {

    private DeletedStateE_() {
    }

}
