/*
 * Static metamodel for ProductStockMovementGroupSearchConfiguration: each constant pairs a field
 * name with a type descriptor built by the inherited field, simpleType and collectionType helpers.
 * The private constructor keeps the class from being instantiated, so it is used only through its
 * static fields.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductStockMovementGroupSearchConfiguration_ extends DtoModelFactory {

	private ProductStockMovementGroupSearchConfiguration_() {
		// nothing to do here
	}

	/**
	 * Only locations is a collection; its descriptor wraps simpleType(LocationComplete) in a List,
	 * matching the List<LocationComplete> type argument.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(LocationComplete.class)));

	public static final DtoField<java.lang.String> description = field("description", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> movementDate = field(
			"movementDate", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	/**
	 * The name string and type repeat the department field of the configuration, a
	 * CostCenterComplete.
	 */
	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

}
