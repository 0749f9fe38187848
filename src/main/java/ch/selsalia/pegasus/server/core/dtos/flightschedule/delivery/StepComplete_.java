/*
 * Holds static typed descriptors for each StepComplete property, built once through
 * DtoModelFactory's field and simpleType helpers; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StepComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in StepComplete itself. Each name string matches its
	 * property name exactly.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

	public final static DtoField<Integer> upperLimit = field("upperLimit", simpleType(Integer.class));

	private StepComplete_() {
		// do not instantiate
	}
}
