/*
 * Describes each field of FoodContainerComplete as a typed constant, built with the inherited
 * field and simpleType calls from the field's name string and class. The generic parameter carries
 * the field's Java type, but the link to the real field rests only on the name string.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FoodContainerComplete_ extends DtoModelFactory {

	/**
	 * The private constructor keeps the class from being instantiated, so only its static
	 * constants are ever used.
	 */
	private FoodContainerComplete_() {
	}

	/**
	 * clientOId and id are not declared in FoodContainerComplete itself, yet they are listed here
	 * next to its own eight fields. Every name string must match the DTO field's spelling exactly.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

	public static final DtoField<BasicArticleLight> foodBox = field("foodBox", simpleType(BasicArticleLight.class));

	public static final DtoField<BasicArticleLight> lid = field("lid", simpleType(BasicArticleLight.class));

	public static final DtoField<BasicArticleLight> boxLabel = field("boxLabel", simpleType(BasicArticleLight.class));

	public static final DtoField<BasicArticleLight> additionalLabel = field("additionalLabel",
			simpleType(BasicArticleLight.class));

	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

	public static final DtoField<Integer> manualQuantity = field("manualQuantity", simpleType(Integer.class));

}
