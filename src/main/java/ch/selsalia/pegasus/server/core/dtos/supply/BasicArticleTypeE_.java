/*
 * Empty, non-instantiable metamodel class for the article type enum, with no field descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleTypeE_ extends DtoModelFactory {

    private BasicArticleTypeE_() {
    }

}
