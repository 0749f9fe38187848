/*
 * Gives typed descriptors for the properties of ReturnWagonComplete, each built once at class load
 * with the field and simpleType helpers of DtoModelFactory. The class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ReturnWagonComplete_ extends DtoModelFactory {

	private ReturnWagonComplete_() {

	}

	/**
	 * ReturnWagonComplete declares no field named clientOId or id itself. Even so, these two come
	 * first here, as they do in the other wagon metamodels.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> returnDate = field("returnDate", simpleType(Timestamp.class));
	public static final DtoField<CustomerLight> fromCustomer = field("fromCustomer", simpleType(CustomerLight.class));
	public static final DtoField<Integer> returnQuantity = field("returnQuantity", simpleType(Integer.class));
	public static final DtoField<ReturnWagonStateE> returnState = field("returnState", simpleType(ReturnWagonStateE.class));
	public static final DtoField<Integer> returnShelve = field("returnShelve", simpleType(Integer.class));

}
