/*
 * Empty metamodel for the billed-by enum; it has no properties and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleCommissionBilledByE_ extends DtoModelFactory {
    private ArticleCommissionBilledByE_() {
    }
}
