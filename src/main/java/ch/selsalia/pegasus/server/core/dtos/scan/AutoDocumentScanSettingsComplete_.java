/*
 * Metamodel of the scan settings DTO. It holds the inherited clientOId and id plus useAutoScan,
 * each built by the factory helpers from its name and type.
 */
package ch.selsalia.pegasus.server.core.dtos.scan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AutoDocumentScanSettingsComplete_ extends DtoModelFactory {

	private AutoDocumentScanSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> useAutoScan = field("useAutoScan", simpleType(Boolean.class));

}
