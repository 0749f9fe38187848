/*
 * Static metamodel for ArticleGroupEntryComplete: typed field constants for the inherited identity
 * fields and the two references.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleGroupEntryComplete_ extends DtoModelFactory {

	private ArticleGroupEntryComplete_() {
	}

	/**
	 * clientOId and id come from the ADTO superclass, not from the entry class itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

}
