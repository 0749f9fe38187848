/*
 * Describes the fields of ArticleStockSwapLabelConfiguration as typed static DtoField constants
 * created through DtoModelFactory.field, with a name string and a simpleType or collectionType
 * description for each field. The first block names fields that the configuration class does not
 * declare itself. The second block matches, name by name, the fields the class does declare.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleStockSwapLabelConfiguration_ extends DtoModelFactory {

	/**
	 * reportType through catSubGroup are absent from ArticleStockSwapLabelConfiguration's own
	 * fields; that class extends AReportConfiguration. Of the two stylesheet names, only
	 * styleSheet with a capital S matches a field declared there.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
	public static final DtoField<String> title = field("title", simpleType(String.class));
	public static final DtoField<String> title2 = field("title2", simpleType(String.class));
	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleStockSwapDataImportReference> swapReference = field("swapReference", simpleType(ArticleStockSwapDataImportReference.class));
	public static final DtoField<ReportFileComplete> styleSheet = field("styleSheet", simpleType(ReportFileComplete.class));
	public static final DtoField<Integer> startPosition = field("startPosition", simpleType(Integer.class));
	public static final DtoField<Boolean> includeBarCode = field("includeBarCode", simpleType(Boolean.class));

	/**
	 * These flags are primitive boolean in the configuration class but are typed with the wrapper
	 * Boolean here, since generic type arguments cannot be primitives.
	 */
	public static final DtoField<Boolean> includeMainStore = field("includeMainStore", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeFloatStore = field("includeFloatStore", simpleType(Boolean.class));
	/**
	 * stores uses collectionType with StoreReference as the element type, mirroring the
	 * List<StoreReference> field.
	 */
	public static final DtoField<List<StoreReference>> stores = field("stores", collectionType(List.class, simpleType(StoreReference.class)));
	public static final DtoField<Boolean> filterByStore = field("filterByStore", simpleType(Boolean.class));
	public static final DtoField<Boolean> newPageByStore = field("newPageByStore", simpleType(Boolean.class));
	public static final DtoField<Boolean> newPageByArticle = field("newPageByArticle", simpleType(Boolean.class));
	public static final DtoField<Integer> labelCount = field("labelCount", simpleType(Integer.class));

	/**
	 * The private constructor keeps this constants holder from being instantiated.
	 */
	private ArticleStockSwapLabelConfiguration_() {
	}

}
