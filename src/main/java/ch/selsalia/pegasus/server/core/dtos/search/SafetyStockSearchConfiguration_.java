/*
 * Static metamodel for SafetyStockSearchConfiguration: each DtoField pairs a property name string
 * with its Java type, built with the inherited field, simpleType and collectionType helpers, so
 * code can refer to properties through typed constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SafetyStockSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Locations is a List of LocationComplete, so collectionType wraps the element type instead of
	 * a plain simpleType.
	 */
	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<SafetyStockStateE> state = field("state", simpleType(SafetyStockStateE.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private constructor; the class only carries static constants.
	 */
	private SafetyStockSearchConfiguration_() {
	}
}
