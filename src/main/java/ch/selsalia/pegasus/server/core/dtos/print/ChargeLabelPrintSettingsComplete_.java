/*
 * Typed static field handles for the print settings DTO, including the inherited clientOId and id,
 * built by DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.print;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ChargeLabelPrintSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Long> id = DtoModelFactory.field("id", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Boolean> useAutoPrinting = DtoModelFactory.field("useAutoPrinting", DtoModelFactory.simpleType(Boolean.class));

	public static final DtoField<String> usedStyleSheetName = DtoModelFactory.field("usedStyleSheetName",
			DtoModelFactory.simpleType(String.class));

	/**
	 * Private constructor blocks instantiation; only the static constants are used.
	 */
	private ChargeLabelPrintSettingsComplete_() {
	}
}
