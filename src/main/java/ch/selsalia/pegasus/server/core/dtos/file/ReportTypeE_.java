/*
 * Field-free metamodel holder for ReportTypeE; its private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReportTypeE_ extends DtoModelFactory {

	private ReportTypeE_() {
	}

}
