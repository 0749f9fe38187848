/*
 * Holds the search criteria for article charges, with results typed as ArticleChargeLight and a
 * single sort column, NUMBER. Numeric and text criteria are XML attributes under JAXB field
 * access. The article reference is a client proxy node. The charge filter, customs document type
 * and period carry no annotation, so JAXB maps them as elements. Only the customs document id goes
 * through limitString when set through its setter. All other setters store their value unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleChargeSearchConfiguration extends
		ADtoSearchConfiguration<ArticleChargeLight, ArticleChargeSearchConfiguration.ARTICLE_CHARGE_COLUMN> {

	@XmlAttribute
	private Integer number;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	/**
	 * Defaults to ALL, so a new configuration applies the stock filter's ALL value until another
	 * one is set.
	 */
	private ARTICLE_CHARGE_FILTER_COLUMN chargeFilter = ARTICLE_CHARGE_FILTER_COLUMN.ALL;

	/**
	 * Chooses between all charges, those with stock and those consumed; serialized by name as an
	 * element, since it is not an attribute.
	 */
	public enum ARTICLE_CHARGE_FILTER_COLUMN {
		ALL, HAS_STOCK, CONSUMED;
	}

	@XmlAttribute
	private String customsDocumentId;

	/**
	 * Left unannotated like period, so under FIELD access JAXB writes it as a nested element
	 * instead of an attribute.
	 */
	private CustomsDocumentTypeComplete customsDocumentType;

	private PeriodComplete period;

	@XmlAttribute
	private Boolean includePseudoCharge = false;

	@XmlAttribute
	private Boolean deadlineArticle;
	
	/**
	 * A text criterion whose setter, unlike setCustomsDocumentId, stores the value without
	 * limitString.
	 */
	@XmlAttribute
	private String remoteBarcode;
	
	public SearchImplType getIdentifier() {
		return SearchImplType.ARTICLE_CHARGE;
	}

	public enum ARTICLE_CHARGE_COLUMN {
		/**
		 * With only one column, getDefaultSortColumn and any explicit sort choice both resolve to
		 * NUMBER.
		 */
		NUMBER;
	}

	public String getRemoteBarcode() {
		return remoteBarcode;
	}

	public void setRemoteBarcode(final String remoteBarcode) {
		this.remoteBarcode = remoteBarcode;
	}

	public Boolean getDeadlineArticle() {
		return deadlineArticle;
	}

	public void setDeadlineArticle(final Boolean deadlineArticle) {
		this.deadlineArticle = deadlineArticle;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(final BasicArticleReference article) {
		this.article = article;
	}

	@Override
	public ARTICLE_CHARGE_COLUMN getDefaultSortColumn() {
		return ARTICLE_CHARGE_COLUMN.NUMBER;
	}

	public ARTICLE_CHARGE_FILTER_COLUMN getChargeFilter() {
		return chargeFilter;
	}

	public void setChargeFilter(final ARTICLE_CHARGE_FILTER_COLUMN chargeFilter) {
		this.chargeFilter = chargeFilter;
	}

	public String getCustomsDocumentId() {
		return customsDocumentId;
	}

	public void setCustomsDocumentId(final String customsDocumentId) {
		// The only setter in this class that applies the inherited limitString to its argument.
		this.customsDocumentId = limitString(customsDocumentId);
	}

	public CustomsDocumentTypeComplete getCustomsDocumentType() {
		return customsDocumentType;
	}

	public void setCustomsDocumentType(final CustomsDocumentTypeComplete customsDocumentType) {
		this.customsDocumentType = customsDocumentType;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public Boolean getIncludePseudoCharge() {
		return includePseudoCharge;
	}

	public void setIncludePseudoCharge(final Boolean includePseudoCharge) {
		this.includePseudoCharge = includePseudoCharge;
	}

}
