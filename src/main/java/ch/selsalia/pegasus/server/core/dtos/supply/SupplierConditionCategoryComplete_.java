/*
 * Provides typed static handles for the category DTO's properties: the tax zone and name as simple
 * types, and the conditions as a List of SupplierConditionComplete built with collectionType; the
 * private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SupplierConditionCategoryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete> taxZone = field("taxZone",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete>> conditions
	= field("conditions",
			collectionType(List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete.class)));

	private SupplierConditionCategoryComplete_() {
	}

}
