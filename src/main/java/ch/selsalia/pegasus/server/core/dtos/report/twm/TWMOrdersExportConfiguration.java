/*
 * Carries the order export options: approval-state filters, summary and supplier overview, a date
 * range, a sort choice and a number list. The values are plain fields with direct accessors.
 * TWMCombinedExportConfiguration.getOrderConfig fills every field except twmNumbers, useNumbers,
 * showOnlyAttachedOrders and ignoreUncheckedOrders, which keep the defaults set here.
 */
package ch.selsalia.pegasus.server.core.dtos.report.twm;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TWMOrdersExportConfiguration extends ExportConfiguration {
	
	private boolean includeSummary;
	private boolean includeSupplierOverview;
	/**
	 * includeAllOrders is stored independently of the approval-state flags beside it.
	 */
	private boolean includeAllOrders;
	private boolean includeApprovedOrders;
	private boolean includeNotApprovedOrders;
	private boolean includeNotCheckedOrders;
	private boolean showOnlyAttachedOrders;
	
	/**
	 * JAXB passes both dates through SqlDateAdapter. Either may be null, and objects from
	 * getOrderConfig share their source's Date instances.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date endDate;
	
	/**
	 * Unlike in the two invoice-side classes, this list is set in the constructor rather than at
	 * the declaration, which gives every new instance an empty list.
	 */
	private List<Integer> twmNumbers;
	private boolean useNumbers;
	
	// sort options
	private boolean sortBySupplier;
	private boolean sortByDate;
	/**
	 * Nothing keeps the three sort flags mutually exclusive.
	 */
	private boolean sortByNone;

	private boolean ignoreUncheckedOrders;
	
	/**
	 * This public no-argument constructor also lets JAXB create instances when unmarshalling, and
	 * objects from getOrderConfig keep the empty list it installs.
	 */
	public TWMOrdersExportConfiguration() {
		this.setTwmNumbers(new ArrayList<Integer>());
	}

	/**
	 * @return the includeSummary
	 */
	public boolean getIncludeSummary() {
		return includeSummary;
	}

	/**
	 * @param includeOrderSummary
	 *            the includeSummary to set
	 */
	public void setIncludeSummary(boolean includeOrderSummary) {
		// getInvoiceConfig copies the same source flag, so a combined export uses one summary
		// setting for both parts.
		this.includeSummary = includeOrderSummary;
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
		// Stored as given, with no check against startDate.
		this.endDate = endDate;
	}

	public boolean getIncludeSupplierOverview() {
		return includeSupplierOverview;
	}

	public void setIncludeSupplierOverview(boolean includeSupplierOverview) {
		this.includeSupplierOverview = includeSupplierOverview;
	}

	/**
	 * @return the sortBySupplier
	 */
	public boolean getSortBySupplier() {
		return sortBySupplier;
	}

	/**
	 * @param sortBySupplier
	 *            the sortBySupplier to set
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
	 * @param sortByDate
	 *            the sortByDate to set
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
	 * @param sortByNone
	 *            the sortByNone to set
	 */
	public void setSortByNone(boolean sortByNone) {
		this.sortByNone = sortByNone;
	}

	public List<Integer> getTwmNumbers() {
		return twmNumbers;
	}

	public void setTwmNumbers(List<Integer> twmNumbers) {
		// Replaces the constructor's list with the caller's own list, which may be null, and
		// getTwmNumbers then returns that exact reference.
		this.twmNumbers = twmNumbers;
	}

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
	 * @param ignoreUncheckedOrders
	 *            the ignoreUncheckedOrders to set
	 */
	public void setIgnoreUncheckedOrders(boolean ignoreUncheckedOrders) {
		// getOrderConfig leaves this false, so it is true only when set directly.
		this.ignoreUncheckedOrders = ignoreUncheckedOrders;
	}
	
	
}
