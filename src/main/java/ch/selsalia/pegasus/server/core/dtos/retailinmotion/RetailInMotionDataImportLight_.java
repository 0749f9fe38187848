/*
 * Metamodel for the light data import DTO: one descriptor per field, after clientOId and id. Names
 * follow the Java fields, so creationTime and deliveryDate appear under those names, not their
 * prefixed XML element names. The complete metamodel copies these lines, so a change made here
 * belongs there too.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class RetailInMotionDataImportLight_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));
	public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
	public final static DtoField<LocationComplete> location = field("location", simpleType(LocationComplete.class));
	public final static DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
	/**
	 * Both flag descriptors use Boolean to match the boxed fields, so null is a possible value.
	 */
	public final static DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));
	public final static DtoField<Boolean> checkoutPerformed = field("checkoutPerformed", simpleType(Boolean.class));

	private RetailInMotionDataImportLight_() {
	}
}
