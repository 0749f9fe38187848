/*
 * Static metamodel of the weekly plan search configuration properties: the locations list plus
 * period, customer, department and state. Each is bound to its type through the inherited factory
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class WeeklyPlanSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is typed as a List of LocationComplete through collectionType and is the only
	 * collection-valued property here; all the others use simpleType.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete> department = field("department",
			simpleType(ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStateE> state = field("state",
			simpleType(ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStateE.class));

	/**
	 * The private constructor prevents instances, so only the static constants are used.
	 */
	private WeeklyPlanSearchConfiguration_() {
	}

}
