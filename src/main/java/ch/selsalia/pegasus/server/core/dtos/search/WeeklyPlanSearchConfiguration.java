/*
 * Search criteria for weekly plans, with period, customer, department and plan state filters held
 * as plain fields. JAXB uses field access and none of the fields carries an attribute annotation,
 * so every filter marshals as a child element. The enum lists the sortable columns, and the
 * default sort column is period.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WeeklyPlanSearchConfiguration extends ADtoSearchConfiguration<WeeklyPlanLight, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN> {

	/**
	 * NAME and WEEK have no matching filter field in this class; these columns only name sort keys
	 * and are independent of the filters.
	 */
	public enum WEEKLY_PLAN_COLUMN {
		NAME, PERIOD, CUSTOMER, DEPARTMENT, WEEK, STATE
	}

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * A null state leaves its element out of the XML, because JAXB omits null non-nillable fields
	 * by default.
	 */
	private WeeklyPlanStateE state;

	public WeeklyPlanStateE getState() {
		return this.state;
	}

	public void setState(WeeklyPlanStateE state) {
		this.state = state;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	@Override
	public WEEKLY_PLAN_COLUMN getDefaultSortColumn() {
		return WEEKLY_PLAN_COLUMN.PERIOD;
	}

	/**
	 * Tags this configuration as the weekly plan search type.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.WEEKLY_PLAN;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
