/*
 * Carries the invoice export options: which invoice kinds to include, a sort choice, a date range
 * and a number list with a flag to use it. All state is private fields with direct getters and
 * setters. An instance is filled by its own setters or built by
 * TWMCombinedExportConfiguration.getInvoiceConfig, which sets every field except twmNumbers,
 * useNumbers, showOnlyAttachedOrders and ignoreUncheckedOrders.
 */
package ch.selsalia.pegasus.server.core.dtos.report.twm;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TWMInvoiceExportConfiguration extends ExportConfiguration {

	/**
	 * Starts as an empty list, so a new object, including one from getInvoiceConfig, returns an
	 * empty list rather than null. The setter replaces it with the caller's list without copying.
	 */
	private List<Integer> twmNumbers = new ArrayList<>();
	private boolean useNumbers;

	// general options
	private boolean includeSummary;

	// only attached orders to invoicelines
	private boolean showOnlyAttachedOrders;

	// invoice options
	private boolean includeNoOrderInvoices;
	private boolean includeNoSupplierInvoices;
	private boolean includeValueDifferenceInvoices;
	private boolean includeAcceptedInvoices;
	/**
	 * includeAllInvoices is stored beside the specific invoice flags, and nothing here makes it
	 * override or clear them.
	 */
	private boolean includeAllInvoices;
	private boolean includeManuallyAcceptedInvoices;
	private boolean includeSupplierOverview;
	private boolean includeCanceledInvoices;

	// invoice sort options
	private boolean sortBySupplier;
	private boolean sortByDate;
	/**
	 * The three sort flags are independent booleans with no check that exactly one is true.
	 */
	private boolean sortByNone;

	/**
	 * getInvoiceConfig leaves this false, so it is true only when set directly.
	 */
	private boolean ignoreUncheckedOrders;

	/**
	 * Nullable. JAXB converts it through SqlDateAdapter, and an instance from getInvoiceConfig
	 * shares this Date object with its source.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date endDate;

	/**
	 * @return the includeSummary
	 */
	public boolean getIncludeSummary() {
		return includeSummary;
	}

	/**
	 * @param includeOrderSummary the includeSummary to set
	 */
	public void setIncludeSummary(boolean includeOrderSummary) {
		// Stores the flag in includeSummary despite the parameter name.
		this.includeSummary = includeOrderSummary;
	}

	public boolean getIncludeAcceptedInvoices() {
		return includeAcceptedInvoices;
	}

	public void setIncludeAcceptedInvoices(boolean includeAcceptedInvoices) {
		this.includeAcceptedInvoices = includeAcceptedInvoices;
	}

	public boolean getIncludeAllInvoices() {
		return includeAllInvoices;
	}

	public void setIncludeAllInvoices(boolean includeAllInvoices) {
		this.includeAllInvoices = includeAllInvoices;
	}

	public boolean getIncludeManuallyAcceptedInvoices() {
		return includeManuallyAcceptedInvoices;
	}

	public void setIncludeManuallyAcceptedInvoices(boolean includeManuallyAcceptedInvoices) {
		this.includeManuallyAcceptedInvoices = includeManuallyAcceptedInvoices;
	}

	public boolean getIncludeSupplierOverview() {
		return includeSupplierOverview;
	}

	public void setIncludeSupplierOverview(boolean includeSupplierOverview) {
		this.includeSupplierOverview = includeSupplierOverview;
	}

	public boolean getIncludeNoOrderInvoices() {
		return includeNoOrderInvoices;
	}

	public void setIncludeNoOrderInvoices(boolean includeNoOrderInvoices) {
		this.includeNoOrderInvoices = includeNoOrderInvoices;
	}

	public boolean getIncludeNoSupplierInvoices() {
		return includeNoSupplierInvoices;
	}

	public void setIncludeNoSupplierInvoices(boolean includeNoSupplierInvoices) {
		this.includeNoSupplierInvoices = includeNoSupplierInvoices;
	}

	public boolean getIncludeValueDifferenceInvoices() {
		return includeValueDifferenceInvoices;
	}

	public void setIncludeValueDifferenceInvoices(boolean includeValueDifferenceInvoices) {
		this.includeValueDifferenceInvoices = includeValueDifferenceInvoices;
	}

	public boolean getIncludeCanceledInvoices() {
		return includeCanceledInvoices;
	}

	public void setIncludeCanceledInvoices(boolean includeCanceledInvoices) {
		this.includeCanceledInvoices = includeCanceledInvoices;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		// Stored without a copy or a check against startDate, so an end date before the start date
		// is accepted here.
		this.endDate = endDate;
	}

	/**
	 * @return the sortBySupplier
	 */
	public boolean getSortBySupplier() {
		return sortBySupplier;
	}

	/**
	 * @param sortBySupplier the sortBySupplier to set
	 */
	public void setSortBySupplier(boolean sortBySupplier) {
		this.sortBySupplier = sortBySupplier;
	}

	/**
	 * @return the sortByDate
	 */
	public boolean getSortByDate() {
		return sortByDate;
	}

	/**
	 * @param sortByDate the sortByDate to set
	 */
	public void setSortByDate(boolean sortByDate) {
		this.sortByDate = sortByDate;
	}

	/**
	 * @return the sortByNone
	 */
	public boolean getSortByNone() {
		return sortByNone;
	}

	/**
	 * @param sortByNone the sortByNone to set
	 */
	public void setSortByNone(boolean sortByNone) {
		this.sortByNone = sortByNone;
	}

	/**
	 * @return the useNumbers
	 */
	public boolean getUseNumbers() {
		return useNumbers;
	}

	/**
	 * @param useNumbers the useNumbers to set
	 */
	public void setUseNumbers(boolean useNumbers) {
		// Only records the choice, and twmNumbers is kept whether this flag is true or false.
		this.useNumbers = useNumbers;
	}

	public List<Integer> getTwmNumbers() {
		// Returns the internal list itself, so changes the caller makes are seen by this object.
		return twmNumbers;
	}

	public void setTwmNumbers(List<Integer> twmNumbers) {
		this.twmNumbers = twmNumbers;
	}

	public boolean getShowOnlyAttachedOrders() {
		return showOnlyAttachedOrders;
	}

	public void setShowOnlyAttachedOrders(boolean showOnlyAttachedOrders) {
		this.showOnlyAttachedOrders = showOnlyAttachedOrders;
	}

	/**
	 * @return the ignoreUncheckedOrders
	 */
	public boolean getIgnoreUncheckedOrders() {
		return ignoreUncheckedOrders;
	}

	/**
	 * @param ignoreUncheckedOrders the ignoreUncheckedOrders to set
	 */
	public void setIgnoreUncheckedOrders(boolean ignoreUncheckedOrders) {
		this.ignoreUncheckedOrders = ignoreUncheckedOrders;
	}
}
