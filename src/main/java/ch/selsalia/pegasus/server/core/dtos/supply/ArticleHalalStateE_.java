/*
 * Empty metamodel for the halal state enum; it cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleHalalStateE_ extends DtoModelFactory {
    private ArticleHalalStateE_() {
    }
}
