/*
 * Declares no descriptors, and the private constructor keeps it uninstantiable.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CustomerOwnedStateE_ extends DtoModelFactory {

    private CustomerOwnedStateE_() {
    }

}
