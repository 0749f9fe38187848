/*
 * Holds static, typed descriptors for the fields of BasicArticleUsageSearchConfiguration, built
 * once through DtoModelFactory when the class loads. The final modifier and private constructor
 * keep the class from being extended or instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.ArticleUsageTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class BasicArticleUsageSearchConfiguration_ extends DtoModelFactory {

	private BasicArticleUsageSearchConfiguration_() {}

	/**
	 * BasicArticleUsageSearchConfiguration itself declares no locations field. The element type is
	 * passed separately because List.class alone carries no element type at runtime.
	 */
	public static final DtoField<List<LocationComplete>>	locations	= field("locations",
																						collectionType(List.class,
																										simpleType(LocationComplete.class)));
	public static final DtoField<BasicArticleReference>		article		= field("article",
																						simpleType(BasicArticleReference.class));
	public static final DtoField<ArticleUsageTypeE>			type		= field("type", simpleType(ArticleUsageTypeE.class));
	public static final DtoField<String>					name		= field("name", simpleType(String.class));

}
