/*
 * Typed property constants for ServiceProductSearchConfiguration, naming the locations, name,
 * number, period, customer and state properties together with their Java types through the
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ServiceProductSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	/**
	 * The state filter here is typed ModificationStateE, not the safety-stock state enum used by
	 * SafetyStockSearchConfiguration.
	 */
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	/**
	 * Private, so only the static fields are ever used.
	 */
	private ServiceProductSearchConfiguration_() {
	}
}
