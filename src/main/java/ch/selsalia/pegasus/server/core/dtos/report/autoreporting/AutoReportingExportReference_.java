/*
 * Typed descriptors for the two properties of the reference DTO, clientOId and id; the private
 * constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.report.autoreporting;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AutoReportingExportReference_ extends DtoModelFactory {

	/**
	 * The same two descriptors open AutoReportingExportLight_, which matches the inheritance
	 * between the two DTOs.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private AutoReportingExportReference_() {
	}

}
