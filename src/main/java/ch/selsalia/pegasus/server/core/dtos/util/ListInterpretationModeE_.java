/*
 * Empty metamodel holder for ListInterpretationModeE that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ListInterpretationModeE_ extends DtoModelFactory {
	private ListInterpretationModeE_() {
		super();
	}
}
