/*
 * Empty metamodel for the additive state enum; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleAdditiveStateE_ extends DtoModelFactory {
    private ArticleAdditiveStateE_() {
    }
}
