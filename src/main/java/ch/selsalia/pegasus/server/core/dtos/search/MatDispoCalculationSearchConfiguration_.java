/*
 * Field descriptors for MatDispoCalculationSearchConfiguration, each pairing a property name
 * string with its value type through DtoModelFactory helpers; the private constructor prevents
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MatDispoCalculationSearchConfiguration_ extends DtoModelFactory {

	private MatDispoCalculationSearchConfiguration_() {
	}

	/**
	 * Typed as a List of LocationComplete, a field the configuration class does not declare
	 * itself.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Typed as MatDispoCalculationStateE, matching the state field of
	 * MatDispoCalculationSearchConfiguration.
	 */
	public static final DtoField<MatDispoCalculationStateE> state = field("state",
			simpleType(MatDispoCalculationStateE.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

}
