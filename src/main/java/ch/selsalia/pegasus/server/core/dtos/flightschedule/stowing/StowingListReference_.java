/*
 * Static metamodel for StowingListReference, with one typed DtoField constant per property built
 * through DtoModelFactory helpers. It includes clientOId, id and eligibleLocations, which
 * StowingListReference itself does not declare.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StowingListReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<StowingListTemplateReference> template = field("template", simpleType(StowingListTemplateReference.class));

	/**
	 * Private constructor, so the class only serves its static constants.
	 */
	private StowingListReference_() {};

}
