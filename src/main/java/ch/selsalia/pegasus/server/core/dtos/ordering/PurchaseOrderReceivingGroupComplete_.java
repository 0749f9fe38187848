/*
 * Static metamodel for PurchaseOrderReceivingGroupComplete: each constant pairs a field name with
 * its type, so fields can be referred to by a typed descriptor instead of a bare string. Each name
 * string must match a DTO field name exactly. If a field is renamed there but not here, the
 * descriptor names a field that no longer exists.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderReceivingGroupComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are listed although the DTO class itself declares neither; they describe
	 * fields reached through its superclass.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PurchaseOrderLight> order = field("order", simpleType(PurchaseOrderLight.class));
	/**
	 * A list field is described by collectionType wrapping the element type, here a List of
	 * PurchaseOrderAcceptationComplete, not by simpleType on the list.
	 */
	public static final DtoField<List<PurchaseOrderAcceptationComplete>> checkins = field("checkins", collectionType(List.class, simpleType(PurchaseOrderAcceptationComplete.class)));
	public static final DtoField<List<CustomsDocumentComplete>> customsDocuments = field("customsDocuments", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<DocumentScanComplete> documentScan = field("documentScan", simpleType(DocumentScanComplete.class));
	/**
	 * Described as a plain Boolean; the descriptor records only name and type, not that the field
	 * is an XML attribute.
	 */
	public static final DtoField<Boolean> mobileGeneratedGroup = field("mobileGeneratedGroup",
	                                                                   simpleType(Boolean.class));

	private PurchaseOrderReceivingGroupComplete_ () {

	}
}
