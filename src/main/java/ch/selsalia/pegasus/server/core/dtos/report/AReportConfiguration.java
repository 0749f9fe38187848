/*
 * Abstract base for report configurations that carry a report type, an output format, a stylesheet
 * file, two titles and up to three article category references. It does not extend
 * AGenericReportConfiguration, so it forms a separate hierarchy with no tuple-based
 * getConfiguration hook. Subclasses pass reportType, format and stylesheet up through the
 * three-argument constructor, as ABCAnalysisReportConfiguration does with ABC_ANALYSIS, PDF and a
 * null stylesheet. The other fields are set through setters. JAXB binds the fields directly, and
 * @XmlSeeAlso tells it which concrete subclasses exist.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleUsageAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexArticleConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexGoodsReceiptConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexInvoiceConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexPurchaseOrderConfig;
import ch.selsalia.pegasus.server.core.dtos.report.skypex.SkypexSupplierConfig;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;

/**
 * With FIELD access JAXB reads and writes the private fields rather than the getters and setters,
 * so renaming a field changes its XML element or attribute name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso(value = {
	ProductManHourReportConfiguration.class,
	ESpecsConfig.class,
	InventoryDetailsReportConfiguration.class,
	InOutAnalysisReportConfiguration.class,
	ArticleLabelsOnStockReportConfiguration.class,
	SalesOnBoardProductsReportConfiguration.class,
	InvoiceSummaryReportConfiguration.class,
	ArticleStockReportConfiguration.class,
	ArticleStockReportConfiguration.class,
	TruckBarcodeReportConfiguration.class,
	SalesOnBoardDiscrepancyOverviewReportConfiguration.class,
	InvoiceReportConfiguration.class,
	BasicArticleTransactionReportConfiguration.class,
	ABCAnalysisReportConfiguration.class,
	ArticleUsageAnalysisReportConfiguration.class,
	CustomerReportConfiguration.class,
	SkypexInvoiceConfig.class,
	TopArticlesReportConfiguration.class,
	SalesOnBoardPredefinedSealsReportConfiguration.class,
	PurchaseOrderOpenPositionReportConfiguration.class,
	SkypexSupplierConfig.class,
	SearchReportConfiguration.class,
	StockTransactionSearchReportConfiguration.class,
	MatDispoConfiguration.class,
	SkypexGoodsReceiptConfig.class,
	SingleDTOReportConfiguration.class,
	ProductionSheetReportConfiguration.class,
	RecipeFactsheetConfigurationComplete.class,
	PurchaseOrderReceivingReportConfiguration.class,
	ProductFactSheetsReportConfiguration.class,
	FlightDataReportConfig.class,
	StowingListReportConfiguration.class,
	LoadingSheetReportConfiguration.class,
	FlightCountReportConfiguration.class,
	DeliverySlipReportConfiguration.class,
	SOBDeliverySlipReportConfiguration.class,
	FlightImporterChangesReportConfiguration.class,
	ProductRecipeSheetReportConfiguration.class,
	ReturnsCountReportConfiguration.class,
	PurchaseOrderReportConfiguration.class,
	ProductCatalogReportConfiguration.class,
	RequisitionOrderReportConfiguration.class,
	FlightCheckerSheetConfiguration.class,
	BasicArticleReportConfiguration.class,
	SkypexArticleConfig.class,
	InventoryDifferenceReportConfiguration.class,
	SkypexArticleConfig.class,
	SalesOnBoardSealsReportConfiguration.class,
	OrderInvoiceReportConfiguration.class,
	ArticleGroupCheckoutReportConfiguration.class,
	IrregularityReportConfiguration.class,
	ArticleGroupMovementReportConfiguration.class,
	KitchenForecastReportConfiguration.class,
	UserRightReportConfiguration.class,
	FlightCustomsSupplySheetReportConfiguration.class,
	SkypexPurchaseOrderConfig.class,
	ArticleGroupCheckinReportConfiguration.class,
	SupplierPurchaseDetailsReportConfiguration.class,
	StockReportConfiguration.class,
	InventoryReportConfiguration.class,
	ArticleKanbanCardConfiguration.class
})
public abstract class AReportConfiguration implements Serializable {
	// Set only by the three-argument constructor or by setReportType; the no-argument constructor
	// leaves it null.
	private ReportTypeE reportType;

	// Unlike outputFormat in AGenericReportConfiguration, this has no default, so it stays null
	// unless passed in or set.
	private ReportingOutputFormatE format;

	// Marked with ClientLogicNodeMode PROXYNODE; it may be null, since
	// ABCAnalysisReportConfiguration's default constructor passes null.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ReportFileComplete stylesheet;

	// title and title2 are written as XML attributes, while the other fields become child
	// elements.
	@XmlAttribute
	private String title;

	@XmlAttribute
	private String title2;

	// Three separate category references, each optional and null until set.
	private ArticleCategoryReference mainCat;

	private ArticleCategoryReference catGroup;

	private ArticleCategoryReference catSubGroup;

	// JAXB needs this no-argument constructor to create instances while unmarshalling; it leaves
	// every field null.
	public AReportConfiguration() {
	}

	// Stores the three values exactly as given, null included, with no checks.
	public AReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		this.reportType = reportType;
		this.format = format;
		this.stylesheet = stylesheet;
	}

	public ReportTypeE getReportType() {
		return this.reportType;
	}

	public void setReportType(ReportTypeE reportType) {
		this.reportType = reportType;
	}

	public void setStylesheet(ReportFileComplete ref) {
		this.stylesheet = ref;
	}

	public ReportingOutputFormatE getFormat() {
		return this.format;
	}

	/**
	 * @param format the format to set
	 */
	public void setFormat(ReportingOutputFormatE format) {
		this.format = format;
	}

	/**
	 * @return the stylesheet
	 */
	public ReportFileComplete getStylesheet() {
		return this.stylesheet;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the title2
	 */
	public String getTitle2() {
		return this.title2;
	}

	/**
	 * @param title2 the title2 to set
	 */
	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	/**
	 * @return the mainCat
	 */
	public ArticleCategoryReference getMainCat() {
		return this.mainCat;
	}

	/**
	 * @param mainCat the mainCat to set
	 */
	public void setMainCat(ArticleCategoryReference mainCat) {
		this.mainCat = mainCat;
	}

	/**
	 * @return the catGroup
	 */
	public ArticleCategoryReference getCatGroup() {
		return this.catGroup;
	}

	/**
	 * @param catGroup the catGroup to set
	 */
	public void setCatGroup(ArticleCategoryReference catGroup) {
		this.catGroup = catGroup;
	}

	/**
	 * @return the catSubGroup
	 */
	public ArticleCategoryReference getCatSubGroup() {
		return this.catSubGroup;
	}

	/**
	 * @param catSubGroup the catSubGroup to set
	 */
	public void setCatSubGroup(ArticleCategoryReference catSubGroup) {
		this.catSubGroup = catSubGroup;
	}

}
