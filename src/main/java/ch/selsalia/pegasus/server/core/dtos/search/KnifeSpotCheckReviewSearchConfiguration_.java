/*
 * Field descriptors for KnifeSpotCheckReviewSearchConfiguration, naming each property and its
 * value type through DtoModelFactory helpers; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class KnifeSpotCheckReviewSearchConfiguration_ extends DtoModelFactory {

	private KnifeSpotCheckReviewSearchConfiguration_() {
	}

	/**
	 * Typed as a List of LocationComplete, although the matching configuration class declares no
	 * locations field itself.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Typed as Boolean to match the wrapper-typed state field, which can also be null.
	 */
	public static final DtoField<Boolean> state = field("state", simpleType(Boolean.class));

	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));

}
