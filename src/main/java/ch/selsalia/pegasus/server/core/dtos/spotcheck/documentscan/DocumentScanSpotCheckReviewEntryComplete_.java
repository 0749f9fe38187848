/*
 * Typed property handles for a single review entry, mirroring its three own fields plus the
 * inherited id and clientOId.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanSpotCheckReviewEntryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The receiving group is registered as a simple type; the read-only flag on the DTO field is
	 * not repeated in this metamodel.
	 */
	public static final DtoField<PurchaseOrderReceivingGroupComplete> receivingGroup = field("receivingGroup",
		simpleType(PurchaseOrderReceivingGroupComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

	private DocumentScanSpotCheckReviewEntryComplete_() {
	}

}
