/*
 * Metamodel holder for OrderStateE with no fields; the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class OrderStateE_ extends DtoModelFactory {

    private OrderStateE_() {
        // meta model class
    }


}
