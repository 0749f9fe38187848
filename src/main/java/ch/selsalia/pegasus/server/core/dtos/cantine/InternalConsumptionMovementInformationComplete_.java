/*
 * Static metamodel for InternalConsumptionMovementInformationComplete, with one typed descriptor
 * per property plus clientOId and id. The name strings identify the fields, so they must track the
 * DTO's property names. The type descriptor is bound to InternalConsumptionTypeE, and
 * consumptionDate to java.sql.Date, matching the field types.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class InternalConsumptionMovementInformationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<InternalConsumptionTypeE> type = field("type", simpleType(
			InternalConsumptionTypeE.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));
	public static final DtoField<String> groupInfo = field("groupInfo", simpleType(String.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	public static final DtoField<Date> consumptionDate = field("consumptionDate", simpleType(Date.class));
	public static final DtoField<ServiceProductComplete> serviceProduct = field("serviceProduct", simpleType(
			ServiceProductComplete.class));

	/**
	 * The private constructor prevents instances; the class exists only for its static constants.
	 */
	private InternalConsumptionMovementInformationComplete_() {
	}
}
