/*
 * Empty metamodel holder for InUseStateE, kept uninstantiable.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InUseStateE_ extends DtoModelFactory {
	private InUseStateE_() {
		super();
	}
}
