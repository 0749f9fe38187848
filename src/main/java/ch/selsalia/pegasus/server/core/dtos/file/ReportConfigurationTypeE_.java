/*
 * Empty metamodel for ReportConfigurationTypeE, which has no properties to expose.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReportConfigurationTypeE_ extends DtoModelFactory {
	
	private ReportConfigurationTypeE_() {}
	
}
