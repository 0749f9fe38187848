/*
 * Declares static typed DtoField descriptors for the article price calculation search criteria,
 * each built once from a property name and type via the inherited factories. Beside a List-typed
 * locations entry, they cover the number, name, period, department and state fields of
 * ArticlePriceCalculationSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticlePriceCalculationSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Typed as CostCenterComplete, matching the department field, whose type is a cost center even
	 * though the property is named department.
	 */
	public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

	public static final DtoField<ArticlePriceModificationStateE> state = field("state", simpleType(ArticlePriceModificationStateE.class));

	/**
	 * Private constructor keeps this descriptor holder from being instantiated.
	 */
	private ArticlePriceCalculationSearchConfiguration_() {
	}

}
