/*
 * An empty descriptor holder, because the enum has no properties to describe.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ModificationStateE_ extends DtoModelFactory {

	private ModificationStateE_() {
	}
}
