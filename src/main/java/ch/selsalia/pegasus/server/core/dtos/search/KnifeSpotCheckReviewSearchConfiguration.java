/*
 * Search criteria for knife spot check reviews, which JAXB marshals as a root element using field
 * access. name and state become attributes, while period and department become child elements. It
 * targets KnifeSpotCheckReviewLight results with KNIFE_SPOT_CHECK_REVIEW_COLUMN sort keys, reports
 * SearchImplType.KNIFE_SPOT_CHECK_REVIEW, and returns NAME as the default sort column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class KnifeSpotCheckReviewSearchConfiguration extends ADtoSearchConfiguration<KnifeSpotCheckReviewLight, KnifeSpotCheckReviewSearchConfiguration.KNIFE_SPOT_CHECK_REVIEW_COLUMN> {

	/**
	 * There are four sort keys, and getDefaultSortColumn returns NAME from them.
	 */
	public static enum KNIFE_SPOT_CHECK_REVIEW_COLUMN {
		NAME, PERIOD, STATE, DEPARTMENT
	}

	@XmlAttribute
	private String name;

	private PeriodComplete period;

	/**
	 * state is a Boolean wrapper, so it can hold true, false or null, which a primitive flag could
	 * not.
	 */
	@XmlAttribute
	private Boolean state;

	/**
	 * This department carries a ClientLogicNodeMode of type PROXYNODE, which the job and plain
	 * knife searches do not put on their department fields.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.KNIFE_SPOT_CHECK_REVIEW;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Boolean getState() {
		return state;
	}

	public void setState(Boolean state) {
		this.state = state;
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	@Override
	public KNIFE_SPOT_CHECK_REVIEW_COLUMN getDefaultSortColumn() {
		return KNIFE_SPOT_CHECK_REVIEW_COLUMN.NAME;
	}

}
