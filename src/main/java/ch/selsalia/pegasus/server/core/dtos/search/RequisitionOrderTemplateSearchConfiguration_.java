/*
 * Names the properties of RequisitionOrderTemplateSearchConfiguration as typed DtoField constants.
 * costCenter and name repeat that DTO's field names, and locations is a list property built with
 * collectionType.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RequisitionOrderTemplateSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<CostCenterComplete> costCenter = field(
			"costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The private constructor prevents instantiation, because the class exposes only static
	 * constants.
	 */
	private RequisitionOrderTemplateSearchConfiguration_() {
	};
}
