/*
 * Carries the settings for the article transaction report: the transactions to print, the article
 * and store they belong to, a sampling period and whether customer data is included. JAXB maps all
 * of it to XML through the fields. The two-argument constructor fixes the report type to
 * ARTICLE_TRANSACTION and starts with an empty transaction list. The no-argument one, used by
 * JAXB, leaves the list null until it is set or read from XML.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicArticleTransactionReportConfiguration extends AReportConfiguration {

	/**
	 * PROXYLIST and PROXYNODE are the ClientLogicNodeMode values attached to the list and to the
	 * two references.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StockTransactionComplete> transactions;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreReference store;

	private PeriodComplete samplingPeriod;

	/**
	 * An XML attribute that starts as false rather than null.
	 */
	@XmlAttribute
	private Boolean includeCustomerData = Boolean.valueOf(false);

	public BasicArticleTransactionReportConfiguration() {
		super();
	}

	public BasicArticleTransactionReportConfiguration(ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		super(ReportTypeE.ARTICLE_TRANSACTION, format, stylesheet);
		// Without this line transactions would stay null, as it does after the no-argument
		// constructor.
		this.setTransactions(new ArrayList<>());
	}

	/**
	 * @return the includeCustomerData
	 */
	public Boolean getIncludeCustomerData() {
		return includeCustomerData;
	}

	/**
	 * @param includeCustomerData the includeCustomerData to set
	 */
	public void setIncludeCustomerData(Boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	/**
	 * @return the identifier
	 */
	public SearchImplType getIdentifier() {
		// Always returns STOCK_TRANSACTION, whatever the fields hold. It has no backing field and
		// access is FIELD, so JAXB does not write it to the XML.
		return SearchImplType.STOCK_TRANSACTION;
	}

	/**
	 * @return the samplingPeriod
	 */
	public PeriodComplete getSamplingPeriod() {
		return samplingPeriod;
	}

	/**
	 * @param samplingPeriod the samplingPeriod to set
	 */
	public void setSamplingPeriod(PeriodComplete samplingPeriod) {
		this.samplingPeriod = samplingPeriod;
	}

	/**
	 * @return the transactions
	 */
	public List<StockTransactionComplete> getTransactions() {
		return transactions;
	}

	/**
	 * @param transactions the transactions to set
	 */
	public void setTransactions(List<StockTransactionComplete> transactions) {
		// Replaces the list reference itself, so null is accepted and makes getTransactions return
		// null.
		this.transactions = transactions;
	}

	/**
	 * @return the article
	 */
	public BasicArticleReference getArticle() {
		return article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	/**
	 * @return the store
	 */
	public StoreReference getStore() {
		return store;
	}

	/**
	 * @param store the store to set
	 */
	public void setStore(StoreReference store) {
		this.store = store;
	}
}
