/*
 * Static metamodel for StowingListTemplateLight, with typed DtoField constants built with
 * DtoModelFactory's field, simpleType and collectionType helpers. Besides the six fields declared
 * in the light class, it lists clientOId, id, eligibleLocations and the deletion fields, which
 * that class does not declare. Its constants are a subset of StowingListTemplateComplete_; the
 * complete metamodel adds legs, variants, configurations, galleyBellySwitch, migrationCode,
 * template and version.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class StowingListTemplateLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * eligibleLocations holds LocationComplete elements, so it uses collectionType instead of
	 * simpleType.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<StowingListTemplateVariantLight> currentVariant = field("currentVariant",
			simpleType(StowingListTemplateVariantLight.class));
	public static final DtoField<Boolean> useWS = field("useWS", simpleType(Boolean.class));
	public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private StowingListTemplateLight_() {
		super();
	};

}
