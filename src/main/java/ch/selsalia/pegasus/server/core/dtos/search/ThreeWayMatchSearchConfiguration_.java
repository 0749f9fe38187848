/*
 * Holds static typed descriptors that mirror the number, name, state and period fields of
 * ThreeWayMatchSearchConfiguration by name and type. locations is described as a List of
 * LocationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ThreeWayMatchSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number",
			simpleType(Integer.class));

	public static final DtoField<String> name = field("name",
			simpleType(String.class));

	/**
	 * The value type is TWMModificationStateE, the same enum that the configuration's state field
	 * uses, not the masterdata ModificationStateE.
	 */
	public static final DtoField<TWMModificationStateE> state = field("state",
			simpleType(TWMModificationStateE.class));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	/**
	 * The private constructor keeps this a class of constants only.
	 */
	private ThreeWayMatchSearchConfiguration_() {
	}

}
