/*
 * Empty metamodel for the nutrition state enum; it cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleNutritionStateE_ extends DtoModelFactory {
    private ArticleNutritionStateE_() {
    }
}
