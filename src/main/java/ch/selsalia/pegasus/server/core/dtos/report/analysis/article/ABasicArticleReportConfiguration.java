/*
 * Shared base for the article analysis report settings objects, holding which report kind a
 * settings object stands for. Each concrete subclass listed in @XmlSeeAlso calls the one-argument
 * constructor with its own BasicArticleAnalysisReportType constant, so the kind is fixed at
 * construction. The no-argument constructor and setReportType serve JAXB binding. The listed
 * subclasses are made known to a JAXB context built for this abstract type, so an instance met as
 * this base type can be bound to its concrete class.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * A new concrete subclass that should be bound through a JAXB context created from this base class
 * has to be listed here as well, or that context will not know the subclass.
 */
@XmlSeeAlso( { ArticlePurchaseABCAnalysisReportConfiguration.class, ExpiryDateAnalysisReportConfiguration.class,
		ConsumptionAnalysisReportConfiguration.class, SupplierRevenueAnalysisReportConfiguration.class,
		SupplierSpecificationReportConfiguration.class, CustomsStockAnalysisReportConfiguration.class,
		CustomsMonthlyInventoryAnalysisReportConfiguration.class, ActualStockAnalysisReportConfiguration.class,
		DetailedArticleDataAnalysisReportConfiguration.class, ActualChargeAnalysisReportConfiguration.class,
		NutritionUpdateStateAnalysisReportConfiguration.class, AdditiveUpdateStateAnalysisReportConfiguration.class,
		StockExportSnapshotAnalysisReportConfiguration.class, AllergenUpdateStateAnalysisReportConfiguration.class,
		ArticleSupplierOverviewAnalysisReportConfiguration.class,
		CustomsTransactionAnalysisReportConfiguration.class, TransactionAnalysisReportConfiguration.class,
		SupplierConditionAnalysisReportConfiguration.class, BasicArticleSupplierAnalysisReportConfiguration.class,
		ArticlePurchaseSummaryAnalysisReportConfiguration.class,
		TransitionArticleCommentAnalysisReportConfiguration.class,
		CustomsDocumentsAnalysisReportConfiguration.class, ArticlePurchaseDetailsAnalysisReportConfiguration.class,
		ArticleUsageAnalysisReportConfiguration.class, ArticleHalalCertificationAnalysisReportConfiguration.class,
		ArticleByCurrencyAnalysisReportConfiguration.class, CustomsInventoryAnalysisReportConfiguration.class,
		ArticleSwapAnalysisReportConfiguration.class, SlowMoverAnalysisReportConfiguration.class,
		SupplierChargeAnalysisReportConfiguration.class, ArticleStockSwapAnalysisReportConfiguration.class })
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ABasicArticleReportConfiguration extends AGenericReportConfiguration {

	// Under field access JAXB writes reportType by the constant's name, so renaming a constant
	// changes the stored XML form, and XML holding the old name no longer maps to it.
	public static enum BasicArticleAnalysisReportType {
		ActualCharge, ActualStock, AllergeneUpdate, ArticleByCurrency, ArticlePurchaseDetails, ArticlePurchaseABC, ArticlePurchaseSummary, ArticleUsage, DetailedArticleData, ArticleSupplierCosts, StockExportSnapshot, SupplierConditionValidation, Transaction, CustomsTransactionSCK, CustomsTransaction, NutritionUpdate, AdditiveUpdate, TransitionArticleComment, CustomsStock, CustomsDocuments, ArticleSupplierOverview, ArticleSupplierRevenue, ArticleConsumption, ArticleExpiryDate, ArticleHalalCertification, CustomsInventory, CustomsMonthlyInventory, ArticleSwap, ArticleStockSwap, SlowMover, SupplierChargeNo, CustomsDeadline
	}

	// Set by each subclass constructor, though callers can still overwrite it through
	// setReportType.
	private BasicArticleAnalysisReportType reportType;

	// Leaves reportType null; JAXB calls this while unmarshalling and then fills the field from
	// the XML.
	public ABasicArticleReportConfiguration() {
		// EMPTY CONSTRUCTOR
	}

	public ABasicArticleReportConfiguration(BasicArticleAnalysisReportType reportType) {
		this.reportType = reportType;
	}

	public BasicArticleAnalysisReportType getReportType() {
		return this.reportType;
	}

	public void setReportType(BasicArticleAnalysisReportType reportType) {
		this.reportType = reportType;
	}

}
