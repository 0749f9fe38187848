/*
 * Metamodel for RequisitionOrderDeliveryGroupComplete, with one typed descriptor per field whose
 * names match the DTO fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RequisitionOrderDeliveryGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<RequisitionOrderLight> order = field("order", simpleType(RequisitionOrderLight.class));
	/**
	 * Collection fields are described with collectionType over their element class.
	 */
	public static final DtoField<List<RequisitionOrderPreparationComplete>> preparations = field("preparations", collectionType(List.class, simpleType(RequisitionOrderPreparationComplete.class)));
	public static final DtoField<List<CustomsDocumentComplete>> customsDocuments = field("customsDocuments", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	private RequisitionOrderDeliveryGroupComplete_ () {

	}
}
