/*
 * Describes the fields of the purchase import preview as typed DtoField constants: the order
 * header values, the supplier, the source file and the list of import positions.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.importer;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class TransgourmetPurchaseImportPreviewComplete_ extends DtoModelFactory {

	private TransgourmetPurchaseImportPreviewComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> externalOrderNumber = field("externalOrderNumber", simpleType(String.class));

	public static final DtoField<Date> orderDate = field("orderDate", simpleType(Date.class));

	public static final DtoField<String> currencyCode = field("currencyCode", simpleType(String.class));

	public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

	public static final DtoField<PegasusFileComplete> sourceFile = field("sourceFile",
			simpleType(PegasusFileComplete.class));

	/**
	 * Unlike the other constants, this one is built with collectionType, so its type records both
	 * the List container and its element type, the position DTO.
	 */
	public static final DtoField<List<TransgourmetPurchaseImportPositionComplete>> positions = field("positions",
			collectionType(java.util.List.class, simpleType(TransgourmetPurchaseImportPositionComplete.class)));

}
