/*
 * Empty, non-instantiable metamodel holder for SequenceIdentifierE that declares no field
 * descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SequenceIdentifierE_ extends DtoModelFactory {
    private SequenceIdentifierE_() {
    }
}
