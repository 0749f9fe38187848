/*
 * Empty metamodel holder for IncludeArticleFromStartInventoryStateE; its private constructor
 * prevents any instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IncludeArticleFromStartInventoryStateE_ extends DtoModelFactory {
	private IncludeArticleFromStartInventoryStateE_() {
		super();
	}
}
