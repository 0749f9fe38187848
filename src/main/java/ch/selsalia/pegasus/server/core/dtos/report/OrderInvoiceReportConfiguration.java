/*
 * Carries the filters of an order invoice report as a JAXB-bound bean: a period, an internal and
 * an airline cost center, a supplier and three switches. With no explicit constructor, it relies
 * on the default one, which calls the no-argument constructor of AReportConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OrderInvoiceReportConfiguration extends AReportConfiguration {

	/**
	 * The object fields have no default and stay null until set; with field access, JAXB writes
	 * them as child elements.
	 */
	private PeriodComplete period;

	private CostCenterComplete internalDepartment;

	private CostCenterComplete airlineDepartment;

	/**
	 * Primitive flags, so a missing attribute leaves them false.
	 */
	@XmlAttribute
	private boolean onlyClosed;

	@XmlAttribute
	private boolean useScheduleDeliveryDate;

	private SupplierLight supplier;

	/**
	 * Boxed, unlike the two flags above, so it starts null and can be null as well as true or
	 * false.
	 */
	@XmlAttribute
	private Boolean includeRedirect;

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public CostCenterComplete getInternalDepartment() {
		return this.internalDepartment;
	}

	public void setInternalDepartment(CostCenterComplete internalDepartment) {
		this.internalDepartment = internalDepartment;
	}

	public CostCenterComplete getAirlineDepartment() {
		return this.airlineDepartment;
	}

	public void setAirlineDepartment(CostCenterComplete airlineDepartment) {
		this.airlineDepartment = airlineDepartment;
	}

	public boolean isOnlyClosed() {
		return this.onlyClosed;
	}

	public void setOnlyClosed(boolean onlyClosed) {
		this.onlyClosed = onlyClosed;
	}

	public boolean isUseScheduleDeliveryDate() {
		return this.useScheduleDeliveryDate;
	}

	public void setUseScheduleDeliveryDate(boolean useScheduleDeliveryDate) {
		this.useScheduleDeliveryDate = useScheduleDeliveryDate;
	}

	public SupplierLight getSupplier() {
		return this.supplier;
	}

	public void setSupplier(SupplierLight supplier) {
		this.supplier = supplier;
	}

	/**
	 * Stores the value as given, null included.
	 */
	public void setIncludeRedirect(Boolean includeRedirect) {
		this.includeRedirect = includeRedirect;
	}

	public Boolean getIncludeRedirect() {
		return this.includeRedirect;
	}

}
