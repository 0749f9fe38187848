/*
 * Provides typed static handles for the properties of SupplierConditionBaseComplete: simpleType
 * for the supplier reference, and collectionType over List for the specification and category
 * lists.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SupplierConditionBaseComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in SupplierConditionBaseComplete itself, yet they are
	 * listed here next to the three fields it does declare.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight> supplier = field("supplier",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight.class));
	public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete>> specifications
	= field("specifications",
			collectionType(List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete.class)));
	public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete>> supplierConditionCategory
	= field("supplierConditionCategory",
			collectionType(List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete.class)));

	private SupplierConditionBaseComplete_() {
	}

}
