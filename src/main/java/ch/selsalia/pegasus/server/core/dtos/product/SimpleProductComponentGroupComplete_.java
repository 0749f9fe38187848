/*
 * Metamodel for the complete component group DTO, one typed constant per property, built once at
 * class load and never instantiated. It is flat: number, productionGroupName and name are listed
 * although the complete group class does not declare them itself, beside the entries matching its
 * own fields. The field defaults set in that class are not recorded here; the constants carry only
 * a name and a type.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SimpleProductComponentGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> productionGroupName = field("productionGroupName", simpleType(String.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * One of two list entries, the other being cateringPointCosts; both wrap the element class in
	 * collectionType over List.
	 */
	public static final DtoField<List<ProductComponentComplete>> components = field("components",
			collectionType(List.class, simpleType(ProductComponentComplete.class)));

	public static final DtoField<Boolean> showInCatalog = field("showInCatalog", simpleType(Boolean.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<PegasusFileComplete> image = field("image", simpleType(PegasusFileComplete.class));

	public static final DtoField<Boolean> useImage = field("useImage", simpleType(Boolean.class));

	public static final DtoField<Boolean> labeled = field("labeled", simpleType(Boolean.class));

	public static final DtoField<Boolean> showAllergens = field("showAllergens", simpleType(Boolean.class));

	public static final DtoField<InternalCostCenterComplete> costCenter = field("costCenter",
			simpleType(InternalCostCenterComplete.class));

	public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = field("cateringPointCosts",
			collectionType(List.class, simpleType(CateringPointCostComplete.class)));

	/**
	 * The generic and simpleType both name ProductGroupTypeComplete and have to be changed
	 * together.
	 */
	public static final DtoField<ProductGroupTypeComplete> groupType = field("groupType",
			simpleType(ProductGroupTypeComplete.class));

	/**
	 * Private and empty, so the class only holds constants.
	 */
	private SimpleProductComponentGroupComplete_() {
	}

}
