/*
 * Typed descriptors for the five fields of BasicArticleUsageComplete, each name string matching
 * its DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Field model for BasicArticleUsageComplete.
 */
public final class BasicArticleUsageComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));
	/**
	 * The enum type is described with simpleType, the same as the scalar fields and the article
	 * reference.
	 */
	public static final DtoField<ArticleUsageTypeE> type = field("type", simpleType(ArticleUsageTypeE.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));

	private BasicArticleUsageComplete_() {
	}
}
