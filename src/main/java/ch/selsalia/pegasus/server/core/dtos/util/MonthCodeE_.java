/*
 * Empty metamodel holder, kept uninstantiable by its private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MonthCodeE_ extends DtoModelFactory {
	private MonthCodeE_() {
		super();
	}
}
