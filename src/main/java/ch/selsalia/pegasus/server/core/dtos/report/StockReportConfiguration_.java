/*
 * Declares one typed DtoField descriptor per property of StockReportConfiguration, each made by
 * DtoModelFactory's field helper from the property name and a type description. The private
 * constructor keeps the class from being instantiated. The list begins with the common report
 * properties, reportType through catSubGroup. The stock-export options follow in the same order as
 * the fields are declared in StockReportConfiguration. Callers use the constants to name a
 * property with a type checked at compile time rather than by a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class StockReportConfiguration_ extends DtoModelFactory {

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format",
			simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
			simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));

	/**
	 * Each name string from here on is the same text as the matching field name in
	 * StockReportConfiguration, and the declared type matches that field's type.
	 */
	public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));

	/**
	 * The Boolean descriptors record only the type. The defaults, such as includeAmount starting
	 * true, live in StockReportConfiguration's field initializers and not here.
	 */
	public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData", simpleType(Boolean.class));

	public static final DtoField<Boolean> printAllStores = field("printAllStores", simpleType(Boolean.class));

	/**
	 * A list property is described with collectionType, which receives the container class List
	 * and a simpleType for the StoreReference elements. The descriptor is therefore given both the
	 * collection kind and the element type.
	 */
	public static final DtoField<List<StoreReference>> includedStores = field("includedStores",
			collectionType(List.class, simpleType(StoreReference.class)));

	public static final DtoField<Boolean> positionBased = field("positionBased", simpleType(Boolean.class));

	public static final DtoField<Boolean> emptySheet = field("emptySheet", simpleType(Boolean.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));

	public static final DtoField<Boolean> sortByCustomerNumber = field("sortByCustomerNumber",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> sortByArticleNumber = field("sortByArticleNumber", simpleType(Boolean.class));

	public static final DtoField<Boolean> sortByArticleName = field("sortByArticleName", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAmount = field("includeAmount", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeZeroStockItems = field("includeZeroStockItems",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeCustomerArticle = field("includeCustomerArticle",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeArticleConversion = field("includeArticleConversion",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeArticleSupplierNumber = field("includeArticleSupplierNumber",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeCustomerArticleNumber = field("includeCustomerArticleNumber",
			simpleType(Boolean.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * The descriptor names java.sql.Date, the field's own type; the SqlDateAdapter used for XML on
	 * that field plays no part here.
	 */
	public static final DtoField<Date> dueDateStore = field("dueDateStore", simpleType(Date.class));

	public static final DtoField<Boolean> includePositions = field("includePositions", simpleType(Boolean.class));

	private StockReportConfiguration_() {};
}
