/*
 * Declares typed static DtoField descriptors for the criteria of ArticleChargeSearchConfiguration,
 * each pairing a property name string with its Java type via the inherited factory methods. The
 * strings and types follow the fields of ArticleChargeSearchConfiguration. Locations is the one
 * List-typed entry, built with collectionType.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleChargeSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	/**
	 * The type argument is the nested enum ARTICLE_CHARGE_FILTER_COLUMN, so reads through this
	 * descriptor are typed to the enum rather than a string.
	 */
	public static final DtoField<ArticleChargeSearchConfiguration.ARTICLE_CHARGE_FILTER_COLUMN> chargeFilter = field("chargeFilter",
			simpleType(ArticleChargeSearchConfiguration.ARTICLE_CHARGE_FILTER_COLUMN.class));

	public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field("customsDocumentType",
			simpleType(CustomsDocumentTypeComplete.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> includePseudoCharge = field("includePseudoCharge", simpleType(Boolean.class));

	public static final DtoField<Boolean> deadlineArticle = field("deadlineArticle", simpleType(Boolean.class));

	/**
	 * A plain String descriptor.
	 */
	public static final DtoField<String> remoteBarcode = field("remoteBarcode", simpleType(String.class));
	
	/**
	 * Private constructor keeps this descriptor holder from being instantiated.
	 */
	private ArticleChargeSearchConfiguration_() {
	}

}
