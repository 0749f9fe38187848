/*
 * Typed metamodel of AutoDocumentScanComplete. clientOId and id cover the inherited identity, and
 * one constant follows for each declared field, pairing the field name with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.scan;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AutoDocumentScanComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, since the class only holds constants.
	 */
	private AutoDocumentScanComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> scanTime = field("scanTime", simpleType(Timestamp.class));

	public static final DtoField<Boolean> matched = field("matched", simpleType(Boolean.class));

	public static final DtoField<PegasusFileComplete> scannedFile = field("scannedFile", simpleType(PegasusFileComplete.class));

}
