/*
 * Metamodel for the light import view: a static, typed descriptor for each of its fields, named by
 * the same strings as the DTO fields and in the same order. It matches the complete metamodel
 * entry for entry except that it has no preOrders.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class TuiFlyDataImportLight_ extends DtoModelFactory {

	/**
	 * clientOId and id are declared in none of the import DTO classes here, yet they head every
	 * tuifly metamodel.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	public static final DtoField<LocationComplete> location = field("location", simpleType(LocationComplete.class));

	public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	/**
	 * Private so the class only serves as a holder of constants.
	 */
	private TuiFlyDataImportLight_() {
		//nothing to do here
	}
}
