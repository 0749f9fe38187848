/*
 * Holds the trolley scan switches as a DTO tied to the TrolleyScanSettings entity. Each switch is
 * a Boolean written as an XML attribute through JAXB field access, with plain getters and setters.
 * Unlike the Transgourmet switches they have no initializer, so each starts as null and stays null
 * after unmarshalling when its attribute is missing.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.TrolleyScanSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TrolleyScanSettingsComplete extends ADTO {

	
	/**
	 * Because these switches may be null, unboxing a getter's result into a boolean throws
	 * NullPointerException. Comparing with Boolean.TRUE.equals treats null as false.
	 */
	@XmlAttribute
	private Boolean scanTruck;
	
	@XmlAttribute
	private Boolean scanTruckSeal;
	
	@XmlAttribute
	private Boolean useTrolleyScan;
	
	@XmlAttribute
	private Boolean scanTruckDriver;
	
	@XmlAttribute
	private Boolean autoGenerateLabels;

	public Boolean getUseTrolleyScan() {
		return useTrolleyScan;
	}

	public void setUseTrolleyScan(Boolean useTrolleyScan) {
		this.useTrolleyScan = useTrolleyScan;
	}

	public Boolean getScanTruck() {
		return scanTruck;
	}

	public void setScanTruck(Boolean scanTruck) {
		this.scanTruck = scanTruck;
	}

	public Boolean getScanTruckSeal() {
		return scanTruckSeal;
	}

	public void setScanTruckSeal(Boolean scanTruckSeal) {
		this.scanTruckSeal = scanTruckSeal;
	}

	public Boolean getScanTruckDriver() {
		return scanTruckDriver;
	}

	public void setScanTruckDriver(Boolean scanTruckDriver) {
		this.scanTruckDriver = scanTruckDriver;
	}

	public Boolean getAutoGenerateLabels() {
		return autoGenerateLabels;
	}

	public void setAutoGenerateLabels(Boolean autoGenerateLabels) {
		this.autoGenerateLabels = autoGenerateLabels;
	}

}
