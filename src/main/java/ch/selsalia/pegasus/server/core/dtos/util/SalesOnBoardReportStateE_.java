/*
 * Empty metamodel holder for SalesOnBoardReportStateE that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardReportStateE_ extends DtoModelFactory {
	private SalesOnBoardReportStateE_() {
		super();
	}
}
