/*
 * Empty metamodel for the commission type enum; no instances can be made.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleCommissionTypeE_ extends DtoModelFactory {
    private ArticleCommissionTypeE_() {
    }
}
