/*
 * Holds the invoice and order export options in one serializable object and splits them on demand
 * into a TWMInvoiceExportConfiguration and a TWMOrdersExportConfiguration. getInvoiceConfig and
 * getOrderConfig each build a fresh object from the current values, so set the options before
 * calling either. Later changes do not reach objects already built. Shared options such as the
 * date range, summary, supplier overview and sort flags go to both sides, while invoice-only and
 * order-only flags go to one.
 */
package ch.selsalia.pegasus.server.core.dtos.report.twm;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TWMCombinedExportConfiguration extends ExportConfiguration {

	/**
	 * Starts as an empty list, so getTwmNumbers returns null only after a caller passes null to
	 * the setter, which stores the given list without copying it.
	 */
	private List<Integer> twmNumbers = new ArrayList<>();
	private boolean useNumbers;

	// only attached orders to invoicelines
	private boolean showOnlyAttachedOrders;

	// invoice options
	private boolean includeSummary;
	private boolean includeNoOrderInvoices;
	private boolean includeNoSupplierInvoices;
	private boolean includeValueDifferenceInvoices;
	private boolean includeAcceptedInvoices;
	private boolean includeAllInvoices;
	private boolean includeManuallyAcceptedInvoices;
	private boolean includeSupplierOverview;
	private boolean includeCanceledInvoices;

	// invoice sort options
	private boolean sortBySupplier;
	/**
	 * The three sort flags are stored independently, nothing here keeps only one of them true, and
	 * both derived configurations receive all three as they are.
	 */
	private boolean sortByDate;
	private boolean sortByNone;

	// orders options
	private boolean includeAllOrders;
	private boolean includeApprovedOrders;
	private boolean includeNotApprovedOrders;
	private boolean includeNotCheckedOrders;
	/**
	 * getOrderConfig sets no counterpart for this flag, so it exists only on this object.
	 */
	private boolean includeCustomerOwnedOrders;

	/**
	 * JAXB routes both dates through SqlDateAdapter when marshalling and unmarshalling. Either
	 * date may be null, and both derived-config methods pass that null straight on.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date endDate;

	/**
	 * Like twmNumbers, useNumbers and showOnlyAttachedOrders, this is not copied by
	 * getInvoiceConfig or getOrderConfig. The derived objects keep their defaults for these
	 * fields: false and an empty list.
	 */
	private boolean ignoreUncheckedOrders;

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
		// The parameter name differs from the field, and this one value feeds includeSummary in
		// both derived configurations.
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
		// The Date reference is stored as given, not copied, so the objects built by
		// getInvoiceConfig and getOrderConfig share this same mutable instance.
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean getIncludeAllOrders() {
		return includeAllOrders;
	}

	public void setIncludeAllOrders(boolean includeAllOrders) {
		this.includeAllOrders = includeAllOrders;
	}

	public boolean getIncludeApprovedOrders() {
		return includeApprovedOrders;
	}

	public void setIncludeApprovedOrders(boolean includeApprovedOrders) {
		this.includeApprovedOrders = includeApprovedOrders;
	}

	public boolean getIncludeNotApprovedOrders() {
		return includeNotApprovedOrders;
	}

	public void setIncludeNotApprovedOrders(boolean includeNotApprovedOrders) {
		this.includeNotApprovedOrders = includeNotApprovedOrders;
	}

	public boolean getIncludeNotCheckedOrders() {
		return includeNotCheckedOrders;
	}

	public void setIncludeNotCheckedOrders(boolean includeNotCheckedOrders) {
		this.includeNotCheckedOrders = includeNotCheckedOrders;
	}

	/**
	 * Builds a new invoice configuration on each call from the invoice flags, summary, supplier
	 * overview, dates and sort flags. Example: with includeAllInvoices=true, sortByDate=true and a
	 * start date set, the result reports those same values, but its twmNumbers is its own fresh
	 * empty list.
	 */
	public TWMInvoiceExportConfiguration getInvoiceConfig() {
		TWMInvoiceExportConfiguration i = new TWMInvoiceExportConfiguration();
		i.setEndDate(endDate);
		i.setIncludeAcceptedInvoices(includeAcceptedInvoices);
		i.setIncludeCanceledInvoices(includeCanceledInvoices);
		i.setIncludeManuallyAcceptedInvoices(includeManuallyAcceptedInvoices);
		i.setIncludeNoOrderInvoices(includeNoOrderInvoices);
		i.setIncludeNoSupplierInvoices(includeNoSupplierInvoices);
		i.setIncludeSummary(includeSummary);
		i.setIncludeSupplierOverview(includeSupplierOverview);
		i.setIncludeValueDifferenceInvoices(includeValueDifferenceInvoices);
		i.setIncludeAllInvoices(includeAllInvoices);
		i.setStartDate(startDate);

		i.setSortByDate(sortByDate);
		i.setSortByNone(sortByNone);
		i.setSortBySupplier(sortBySupplier);
		return i;
	}

	/**
	 * Builds a new order configuration on each call, and invoice-only flags such as
	 * includeCanceledInvoices are dropped.
	 */
	public TWMOrdersExportConfiguration getOrderConfig() {
		TWMOrdersExportConfiguration o = new TWMOrdersExportConfiguration();
		o.setEndDate(endDate);
		o.setIncludeAllOrders(includeAllOrders);
		o.setIncludeApprovedOrders(includeApprovedOrders);
		o.setIncludeNotApprovedOrders(includeNotApprovedOrders);
		o.setIncludeNotCheckedOrders(includeNotCheckedOrders);
		// This is the same flag that getInvoiceConfig copies, so one setting controls the summary
		// in both exports.
		o.setIncludeSummary(includeSummary);
		o.setIncludeSupplierOverview(includeSupplierOverview);
		o.setStartDate(startDate);

		o.setSortByDate(sortByDate);
		o.setSortByNone(sortByNone);
		o.setSortBySupplier(sortBySupplier);
		return o;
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
	 * Returns the live list, so adding to it changes this configuration directly.
	 */
	public List<Integer> getTwmNumbers() {
		return twmNumbers;
	}

	public void setTwmNumbers(List<Integer> twmNumbers) {
		this.twmNumbers = twmNumbers;
	}

	/**
	 * useNumbers is stored here but no method in this class reads it.
	 */
	public boolean getUseNumbers() {
		return useNumbers;
	}

	public void setUseNumbers(boolean useNumbers) {
		this.useNumbers = useNumbers;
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

	/**
	 * No derived configuration carries this flag, so code that needs it must read it from this
	 * object.
	 */
	public boolean getIncludeCustomerOwnedOrders() {
		return includeCustomerOwnedOrders;
	}

	public void setIncludeCustomerOwnedOrders(boolean includeCustomerOwnedOrders) {
		this.includeCustomerOwnedOrders = includeCustomerOwnedOrders;
	}

}
