/*
 * Metamodel for the complete data import DTO. The light metamodel is final and cannot be extended,
 * so every one of its descriptors is repeated here, and transactions is added at the end. Names
 * follow the Java fields, so creationTime is used here, not the XML element name
 * retailInMotionCreationTime.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class RetailInMotionDataImportComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));
	public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
	public final static DtoField<LocationComplete> location = field("location", simpleType(LocationComplete.class));
	public final static DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
	public final static DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
	public final static DtoField<Boolean> checkoutPerformed = field("checkoutPerformed", simpleType(Boolean.class));
	/**
	 * Unlike the simpleType used for single values, the list is described with collectionType over
	 * List and the element type. This keeps the container and the transaction row type apart.
	 */
	public final static DtoField<List<RetailInMotionTransactionDataComplete>> transactions = field("transactions",
			collectionType(List.class, simpleType(RetailInMotionTransactionDataComplete.class)));

	private RetailInMotionDataImportComplete_() {
	}
}
