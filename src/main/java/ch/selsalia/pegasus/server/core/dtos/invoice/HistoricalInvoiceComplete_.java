/*
 * Static descriptors for the properties of HistoricalInvoiceComplete, each giving a property name
 * and its type through the DtoModelFactory helpers. The name strings repeat the DTO's field names,
 * so they must change together.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HistoricalInvoiceComplete_ extends DtoModelFactory {
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Uses the same java.sql.Timestamp type as the creationDate field in the DTO.
	 */
	public final static DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	/**
	 * All four file descriptors use a simple PegasusFileComplete type, matching the single file
	 * reference each field holds.
	 */
	public final static DtoField<PegasusFileComplete> excelExport = field("excelExport",
			simpleType(PegasusFileComplete.class));
	public final static DtoField<PegasusFileComplete> detailedExport = field("detailedExport",
			simpleType(PegasusFileComplete.class));
	public final static DtoField<PegasusFileComplete> overviewExport = field("overviewExport",
			simpleType(PegasusFileComplete.class));
	public final static DtoField<PegasusFileComplete> report = field("report",
			simpleType(PegasusFileComplete.class));

	/**
	 * Private so the class is used only through its static fields.
	 */
	private HistoricalInvoiceComplete_() {
	}
}
