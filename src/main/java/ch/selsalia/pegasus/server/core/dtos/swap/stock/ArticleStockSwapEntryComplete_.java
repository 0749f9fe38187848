/*
 * Lists the fields of ArticleStockSwapEntryComplete as typed static DtoField constants. Each is
 * built by DtoModelFactory.field from a name string and a type description, and each name string
 * repeats a field name character for character.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleStockSwapEntryComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in ArticleStockSwapEntryComplete itself, whose superclass
	 * is ADTO.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Integer> oldArticle = field("oldArticle", simpleType(Integer.class));

	public static final DtoField<Integer> newArticle = field("newArticle", simpleType(Integer.class));

	public static final DtoField<BasicArticleLight> oldBasicArticle = field("oldBasicArticle",
			simpleType(BasicArticleLight.class));

	public static final DtoField<BasicArticleLight> newBasicArticle = field("newBasicArticle",
			simpleType(BasicArticleLight.class));

	/**
	 * The element class ArticleStockSwapDataComplete is passed as a nested simpleType inside
	 * collectionType, so the constant records both List and its element type.
	 */
	public static final DtoField<List<ArticleStockSwapDataComplete>> articleChargeList = field("articleChargeList",
			collectionType(List.class, simpleType(ArticleStockSwapDataComplete.class)));

	public static final DtoField<Boolean> validateState = field("validateState", simpleType(Boolean.class));

	public static final DtoField<List<String>> warnings = field("warnings",
			collectionType(List.class, simpleType(String.class)));

	public static final DtoField<String> oldArticleSumQuantity = field("oldArticleSumQuantity",
			simpleType(String.class));

	public static final DtoField<String> newArticleSumQuantity = field("newArticleSumQuantity",
			simpleType(String.class));

	public static final DtoField<String> articleDiffQuantity = field("articleDiffQuantity", simpleType(String.class));

	/**
	 * The private constructor leaves this final class as a holder of constants only.
	 */
	private ArticleStockSwapEntryComplete_() {
	}

}
