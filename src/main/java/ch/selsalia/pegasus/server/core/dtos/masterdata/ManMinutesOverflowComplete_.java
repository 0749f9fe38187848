/*
 * Static descriptors for the overflow DTO, one per property with matching name and Java type;
 * besides the three band fields it also lists clientOId and id, which the DTO does not declare
 * itself.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ManMinutesOverflowComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> differenceLowerBound = field("differenceLowerBound", simpleType(Integer.class));
	public static final DtoField<Integer> differenceUpperBound = field("differenceUpperBound", simpleType(Integer.class));
	public static final DtoField<Double> timeDiscount = field("timeDiscount", simpleType(Double.class));

	private ManMinutesOverflowComplete_() {
	}
}
