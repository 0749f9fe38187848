/*
 * Metamodel constants for ServiceProductVariantSearchConfiguration: the same six properties as the
 * service-product metamodel plus validityDate, each declared as a typed DtoField.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ServiceProductVariantSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Locations is built with collectionType over List with LocationComplete elements; the
	 * remaining properties are single values.
	 */
	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
	/**
	 * The type argument is java.sql.Timestamp, matching the DTO field and its adapter.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	/**
	 * Private constructor; the class exists for its static constants.
	 */
	private ServiceProductVariantSearchConfiguration_() {
	}
}
