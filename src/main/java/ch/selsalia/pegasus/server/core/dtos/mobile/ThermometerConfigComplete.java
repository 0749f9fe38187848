/*
 * Carries a thermometer device's configuration as five String properties on top of
 * AMasterDataComplete, and @DTO maps it to the ThermometerConfig entity. With XmlAccessType.FIELD,
 * JAXB reads and writes the private fields directly rather than going through the getters and
 * setters. Each field's @XmlAttribute makes it an XML attribute of the root element rather than a
 * child element. The accessors are plain field reads and assignments with no validation, so null
 * or empty strings pass through unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mobile.ThermometerConfig")
public class ThermometerConfigComplete extends AMasterDataComplete {

	@XmlAttribute
	private String deviceName;

	@XmlAttribute
	private String deviceAddress;

	@XmlAttribute
	private String deviceBarcode;

	@XmlAttribute
	private String bleServiceId;

	@XmlAttribute
	private String bleCharacteristicsId;

	public String getBleServiceId() {
		return this.bleServiceId;
	}

	public void setBleServiceId(String bleServiceId) {
		this.bleServiceId = bleServiceId;
	}

	public String getBleCharacteristicsId() {
		return this.bleCharacteristicsId;
	}

	public void setBleCharacteristicsId(String bleCharacteristicsId) {
		this.bleCharacteristicsId = bleCharacteristicsId;
	}

	public String getDeviceName() {
		return this.deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceAddress() {
		return this.deviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public String getDeviceBarcode() {
		return this.deviceBarcode;
	}

	public void setDeviceBarcode(String deviceBarcode) {
		this.deviceBarcode = deviceBarcode;
	}

}
