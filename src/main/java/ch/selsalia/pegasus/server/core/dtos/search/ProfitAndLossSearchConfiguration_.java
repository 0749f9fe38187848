/*
 * Static metamodel for ProfitAndLossSearchConfiguration: each constant pairs a field's name with
 * its type descriptor, built through the helpers inherited from DtoModelFactory. The private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProfitAndLossSearchConfiguration_ extends DtoModelFactory {

	private ProfitAndLossSearchConfiguration_() {
		// nothing to do here
	}

	/**
	 * locations is the only list entry, wrapping LocationComplete elements in java.util.List.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(LocationComplete.class)));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * state is typed by the enum ModificationStateE, the same type the configuration's state field
	 * uses.
	 */
	public static final DtoField<ModificationStateE> state = field("state",
			simpleType(ModificationStateE.class));

}
