/*
 * Static metamodel of ArticleMatDispoDataComplete with one typed DtoField for each property name.
 * It also lists clientOId and id, which the DTO does not declare itself. The private constructor
 * keeps it a constant holder.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleMatDispoDataComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<QuantityComplete> amount = field("amount", simpleType(QuantityComplete.class));

	private ArticleMatDispoDataComplete_() {
    // no instances
	}
}
