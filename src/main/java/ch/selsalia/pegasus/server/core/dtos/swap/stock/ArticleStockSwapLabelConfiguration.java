package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleStockSwapLabelConfiguration extends AReportConfiguration {

	/**
	 * The swap import whose entries the labels are printed from.
	 */
	private ArticleStockSwapDataImportReference swapReference;
	/**
	 * This field is named styleSheet; the metamodel also lists stylesheet in lower case, and the
	 * two names are not interchangeable.
	 */
	private ReportFileComplete styleSheet;
	
	/**
	 * A nullable Integer with no range check here, so the report code must handle null and
	 * out-of-range values.
	 */
	@XmlAttribute
	private Integer startPosition;
	
	@XmlAttribute
	private Boolean includeBarCode;
	
	/**
	 * These store and paging flags are primitives, so they default to false and can never be null,
	 * unlike includeBarCode.
	 */
	private boolean includeMainStore;
	
	private boolean includeFloatStore;
	
	/**
	 * Starts empty and is returned live by getStores, so callers can add to it in place.
	 */
	private List<StoreReference> stores = new ArrayList<>();

	private boolean filterByStore;

	private boolean newPageByStore;
	
	private boolean newPageByArticle;	

	/**
	 * Nullable with no lower bound enforced here; zero or negative values reach the report code as
	 * given.
	 */
	@XmlAttribute
	private Integer labelCount;

	/**
	 * @return the ArticleStockSwapDataImportReference
	 */
	public ArticleStockSwapDataImportReference getSwapReference() {
		return this.swapReference;
	}

	/**
	 * @param swapReference the ArticleStockSwapDataImportReference to set
	 */
	public void setSwapReference(final ArticleStockSwapDataImportReference swapReference) {
		this.swapReference = swapReference;
	}

	public ReportFileComplete getStyleSheet() {
		return this.styleSheet;
	}

	public void setStyleSheet(final ReportFileComplete styleSheet) {
		this.styleSheet = styleSheet;
	}

	/**
	 * @return the startPosition
	 */
	public Integer getStartPosition() {
		return this.startPosition;
	}

	/**
	 * @param startPosition the startPosition to set
	 */
	public void setStartPosition(final Integer startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * @return the includeBarCode
	 */
	public Boolean getIncludeBarCode() {
		return this.includeBarCode;
	}

	/**
	 * @param includeBarCode the includeBarCode to set
	 */
	public void setIncludeBarCode(final Boolean includeBarCode) {
		this.includeBarCode = includeBarCode;
	}

	/**
	 * @param includeMainStore the includeMainStore to set
	 */
	public void setIncludeMainStore(final boolean includeMainStore) {
		this.includeMainStore = includeMainStore;
	}

	/**
	 * @return the includeMainStore
	 */
	public boolean getIncludeMainStore() {
		return this.includeMainStore;
	}

	/**
	 * @param includeFloatStore the includeFloatStore to set
	 */
	public void setIncludeFloatStore(final boolean includeFloatStore) {
		this.includeFloatStore = includeFloatStore;
	}

	/**
	 * @return the includeFloatStore
	 */
	public boolean getIncludeFloatStore() {
		return this.includeFloatStore;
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
	public void setStores(final List<StoreReference> stores) {
		this.stores = stores;
	}

	/**
	 * @param filterByStore the filterByStore to set
	 */
	public void setFilterByStore(final boolean filterByStore) {
		this.filterByStore = filterByStore;
	}

	/**
	 * @return the filterByStore
	 */
	public boolean getFilterByStore() {
		return this.filterByStore;
	}

	/**
	 * @param newPageByStore the newPageByStore to set
	 */
	public void setNewPageByStore(final boolean newPageByStore) {
		this.newPageByStore = newPageByStore;
	}

	/**
	 * @return the newPageByStore
	 */
	public boolean getNewPageByStore() {
		return this.newPageByStore;
	}
	
	/**
	 * @param newPageByArticle the newPageByArticle to set
	 */
	public void setNewPageByArticle(final boolean newPageByArticle) {
		this.newPageByArticle = newPageByArticle;
	}

	/**
	 * @return the newPageByArticle
	 */
	public boolean getNewPageByArticle() {
		return this.newPageByArticle;
	}
	
	/**
	 * @param labelCount the labelCount to set
	 */
	public void setLabelCount(final Integer labelCount) {
		this.labelCount = labelCount;
	}

	/**
	 * @return the labelCount
	 */
	public Integer getLabelCount() {
		return this.labelCount;
	}
	
}
