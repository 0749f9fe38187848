/*
 * Metamodel for the simple component DTO, one typed constant per property, built once when the
 * class loads. It is flat: quantity through autoCalculateBrutto are listed here even though
 * SimpleComponentComplete does not declare them itself, and only article, preferredTaxZone and
 * preferredSupplier match fields declared in that class. Like the other metamodels, it extends
 * DtoModelFactory directly and not a parent metamodel, so the shared entries are repeated.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SimpleComponentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * quantity and nettoQuantity are separate entries that share the value class
	 * QuantityInterpolationComplete, so the generic alone does not tell them apart; the name does.
	 */
	public static final DtoField<QuantityInterpolationComplete> quantity = field("quantity",
			simpleType(QuantityInterpolationComplete.class));

	public static final DtoField<QuantityInterpolationComplete> nettoQuantity = field("nettoQuantity",
			simpleType(QuantityInterpolationComplete.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<InternalCostCenterComplete> costCenter = field("costCenter",
			simpleType(InternalCostCenterComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<Boolean> showInCatalog = field("showInCatalog", simpleType(Boolean.class));

	public static final DtoField<Boolean> showAllergens = field("showAllergens", simpleType(Boolean.class));

	public static final DtoField<PriceComplete> acceptedPrice = field("acceptedPrice", simpleType(PriceComplete.class));

	public static final DtoField<String> acceptedInfo = field("acceptedInfo", simpleType(String.class));

	/**
	 * The only list entry here: collectionType records List as the container, with
	 * CateringPointCostComplete as the element class.
	 */
	public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = field("cateringPointCosts",
			collectionType(List.class, simpleType(CateringPointCostComplete.class)));

	public static final DtoField<Boolean> autoCalculateBrutto = field("autoCalculateBrutto", simpleType(Boolean.class));

	/**
	 * Named article after the DTO field, not basicArticle, the entity property that field is
	 * mapped to.
	 */
	public static final DtoField<BasicArticleComplete> article = field("article",
			simpleType(BasicArticleComplete.class));

	public static final DtoField<TaxZoneComplete> preferredTaxZone = field("preferredTaxZone",
			simpleType(TaxZoneComplete.class));

	public static final DtoField<SupplierLight> preferredSupplier = field("preferredSupplier",
			simpleType(SupplierLight.class));

	/**
	 * Private and empty, so only the static constants are used.
	 */
	private SimpleComponentComplete_() {
	}

}
