/*
 * Lists typed DtoField constants for the properties of the service-product search configuration.
 * Each constant pairs a property name with a type descriptor, and the inherited helpers build it
 * when the class initialises. Being final with a private constructor, the class exists only for
 * its static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AServiceProductSearchConfiguration_ extends DtoModelFactory {
	
	/**
	 * Wraps the LocationComplete descriptor in collectionType(List) because this property holds a
	 * list rather than a single value.
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));
	
	public static final DtoField<String> name = field("name", simpleType(String.class));
	
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
	
	private AServiceProductSearchConfiguration_() {
		super();
	}

}
