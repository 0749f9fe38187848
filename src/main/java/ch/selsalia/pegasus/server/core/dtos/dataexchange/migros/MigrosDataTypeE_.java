/*
 * Empty metamodel holder for the data-type enum, with no field constants and a private
 * constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosDataTypeE_ extends DtoModelFactory {

	private MigrosDataTypeE_() {
	}
}
