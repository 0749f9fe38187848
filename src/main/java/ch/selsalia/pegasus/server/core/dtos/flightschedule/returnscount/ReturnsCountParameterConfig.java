/*
 * Simple holder pairing a cost-center department with an uplift flag, read from and written to XML
 * through its fields. Either value can be given to the two-argument constructor or set later
 * through the setters.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class ReturnsCountParameterConfig
		extends
		ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * Has no default, so it may be null; by contrast, ReturnsCountFlightComplete.upliftCount
	 * starts as false.
	 */
	@XmlAttribute
	private Boolean uplift;

	public ReturnsCountParameterConfig() {
	}

	/**
	 * Chains to the no-argument constructor and then stores both arguments as given; null values
	 * are accepted.
	 */
	public ReturnsCountParameterConfig(CostCenterComplete department, Boolean uplift) {
		this();
		this.department = department;
		this.uplift = uplift;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public Boolean getUplift() {
		return this.uplift;
	}

	public void setUplift(Boolean uplift) {
		this.uplift = uplift;
	}

}
