package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * With FIELD access, XML binding reads and writes the fields directly rather than going through
 * the getters and setters. Fields marked XmlAttribute are written as attributes, and the rest as
 * child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ABCAnalysisReportConfiguration extends AReportConfiguration {

	private BasicArticleSearchConfiguration articleConfig;

	private StoreSearchConfiguration storeConfig;

	/**
	 * Defaults to true, while the other flags default to false. An instance unmarshalled without
	 * this attribute keeps true.
	 */
	@XmlAttribute
	private Boolean includeOverflow = true;

	@XmlAttribute
	private Boolean includeZeroValue = false;

	@XmlAttribute
	private Boolean transactionPrice = false;

	private PeriodComplete period;

	/**
	 * Defaults to true, so by default no article restriction applies unless the caller clears this
	 * flag.
	 */
	@XmlAttribute
	private Boolean allArticles = true;

	@XmlAttribute
	private Boolean useStoreSearch = false;

	/**
	 * Starts as an empty list, not null. The setter replaces the list reference and does not copy
	 * it.
	 */
	private List<StoreReference> stores = new ArrayList<>();

	private ArticleReportTypeE type;

	/**
	 * The no-argument constructor is used by XML binding. It fixes the report type to
	 * ABC_ANALYSIS, PDF output and no stylesheet.
	 */
	public ABCAnalysisReportConfiguration() {
		this(ReportTypeE.ABC_ANALYSIS, ReportingOutputFormatE.PDF, null);
	}

	public ABCAnalysisReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	/**
	 * @return the useStoreSearch
	 */
	public Boolean getUseStoreSearch() {
		return this.useStoreSearch;
	}

	/**
	 * @param useStoreSearch the useStoreSearch to set
	 */
	public void setUseStoreSearch(Boolean useStoreSearch) {
		this.useStoreSearch = useStoreSearch;
	}

	/**
	 * @return the stores
	 */
	public List<StoreReference> getStores() {
		return this.stores;
	}

	/**
	 * @param stores the stores to set
	 */
	public void setStores(List<StoreReference> stores) {
		this.stores = stores;
	}

	/**
	 * @return the articleConfig
	 */
	public BasicArticleSearchConfiguration getArticleConfig() {
		return this.articleConfig;
	}

	/**
	 * @param articleConfig the articleConfig to set
	 */
	public void setArticleConfig(BasicArticleSearchConfiguration articleConfig) {
		this.articleConfig = articleConfig;
	}

	/**
	 * @return the storeConfig
	 */
	public StoreSearchConfiguration getStoreConfig() {
		return this.storeConfig;
	}

	/**
	 * @param storeConfig the storeConfig to set
	 */
	public void setStoreConfig(StoreSearchConfiguration storeConfig) {
		this.storeConfig = storeConfig;
	}

	/**
	 * @return the includeOverflow
	 */
	public Boolean getIncludeOverflow() {
		return this.includeOverflow;
	}

	/**
	 * @param includeOverflow the includeOverflow to set
	 */
	public void setIncludeOverflow(Boolean includeOverflow) {
		this.includeOverflow = includeOverflow;
	}

	/**
	 * @return the includeZeroValue
	 */
	public Boolean getIncludeZeroValue() {
		return this.includeZeroValue;
	}

	/**
	 * @param includeZeroValue the includeZeroValue to set
	 */
	public void setIncludeZeroValue(Boolean includeZeroValue) {
		this.includeZeroValue = includeZeroValue;
	}

	/**
	 * @return the type
	 */
	public ArticleReportTypeE getType() {
		return this.type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(ArticleReportTypeE type) {
		this.type = type;
	}

	/**
	 * @return the transactionPrice
	 */
	public Boolean getTransactionPrice() {
		return this.transactionPrice;
	}

	/**
	 * @param transactionPrice the transactionPrice to set
	 */
	public void setTransactionPrice(Boolean transactionPrice) {
		this.transactionPrice = transactionPrice;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * @return the allArticles
	 */
	public Boolean getAllArticles() {
		return this.allArticles;
	}

	/**
	 * @param allArticles the allArticles to set
	 */
	public void setAllArticles(Boolean allArticles) {
		this.allArticles = allArticles;
	}

}
