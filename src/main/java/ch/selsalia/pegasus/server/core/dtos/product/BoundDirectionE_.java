/*
 * Holds no field descriptors, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BoundDirectionE_ extends DtoModelFactory {
    private BoundDirectionE_() {
    }
}
