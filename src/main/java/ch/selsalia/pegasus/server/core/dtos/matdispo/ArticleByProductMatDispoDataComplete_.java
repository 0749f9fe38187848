/*
 * Typed metamodel of ArticleByProductMatDispoDataComplete, with one DtoField constant for each
 * property, keyed by its name. The class cannot be instantiated and only holds these constants.
 * Each name string is spelled like a field of the DTO, except clientOId and id, which the DTO does
 * not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleByProductMatDispoDataComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<Integer> productAmount = field("productAmount", simpleType(Integer.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	/**
	 * The nested QuantityComplete is declared as a simple type, like the other single-object
	 * fields, and not as a collection.
	 */
	public static final DtoField<QuantityComplete> articleAmount = field("articleAmount",
			simpleType(QuantityComplete.class));

	private ArticleByProductMatDispoDataComplete_() {
    // no instances
	}
}
