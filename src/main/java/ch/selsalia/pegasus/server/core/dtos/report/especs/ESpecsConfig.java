/*
 * Holds Boolean switches for sending and receiving data on top of AReportConfiguration, and JAXB
 * stores each one from its field as an XML attribute. The two automatic switches start off. The
 * flags that pick which kinds of data are sent or received start on, except includeHeaders.
 */
package ch.selsalia.pegasus.server.core.dtos.report.especs;

import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ESpecsConfig extends AReportConfiguration {


	/**
	 * JAXB only sets attributes that are present, so an unmarshalled document that lacks one keeps
	 * the initializer default shown on that field.
	 */
	@XmlAttribute
	private Boolean autoSendData = false;

	@XmlAttribute
	private Boolean autoReceiveData = false;


	/**
	 * The boxed Boolean type lets a setter store null, so code that reads these flags cannot rely
	 * on the non-null defaults alone.
	 */
	@XmlAttribute
	private Boolean sendMaterial = true;

	@XmlAttribute
	private Boolean sendMaterialDescription = true;

	@XmlAttribute
	private Boolean sendSupplier = true;

	@XmlAttribute
	private Boolean sendMaterialSupplier = true;

	/**
	 * The send and receive flags are independent: nothing here checks one against another or
	 * against autoSendData and autoReceiveData.
	 */
	@XmlAttribute
	private Boolean receiveAllergenInfo = true;

	@XmlAttribute
	private Boolean receiveAllergenMasterData = true;

	@XmlAttribute
	private Boolean receiveMaterial = true;

	/**
	 * Unlike the other content flags, includeHeaders starts false.
	 */
	@XmlAttribute
	private Boolean includeHeaders = false;

	/**
	 * Passes null for every argument of the superclass constructor; no other setup happens here.
	 */
	public ESpecsConfig() {
		super(null, null, null);
	}

	public Boolean getSendMaterial() {
		return this.sendMaterial;
	}

	public void setSendMaterial(Boolean sendMaterial) {
		this.sendMaterial = sendMaterial;
	}

	public Boolean getSendMaterialDescription() {
		return this.sendMaterialDescription;
	}

	public void setSendMaterialDescription(Boolean sendMaterialDescription) {
		this.sendMaterialDescription = sendMaterialDescription;
	}

	public Boolean getSendSupplier() {
		return this.sendSupplier;
	}

	public void setSendSupplier(Boolean sendSupplier) {
		this.sendSupplier = sendSupplier;
	}

	public Boolean getSendMaterialSupplier() {
		return this.sendMaterialSupplier;
	}

	public void setSendMaterialSupplier(Boolean sendMaterialSupplier) {
		this.sendMaterialSupplier = sendMaterialSupplier;
	}

	public Boolean getReceiveAllergenInfo() {
		return this.receiveAllergenInfo;
	}

	public void setReceiveAllergenInfo(Boolean receiveAllergenInfo) {
		this.receiveAllergenInfo = receiveAllergenInfo;
	}

	public Boolean getReceiveAllergenMasterData() {
		return this.receiveAllergenMasterData;
	}

	public void setReceiveAllergenMasterData(Boolean receiveAllergenMasterData) {
		this.receiveAllergenMasterData = receiveAllergenMasterData;
	}

	public Boolean getIncludeHeaders() {
		return this.includeHeaders;
	}

	public void setIncludeHeaders(Boolean includeHeaders) {
		this.includeHeaders = includeHeaders;
	}

	public Boolean getReceiveMaterial() {
		return this.receiveMaterial;
	}

	public void setReceiveMaterial(Boolean receiveMaterial) {
		this.receiveMaterial = receiveMaterial;
	}

	public Boolean getAutoSendData() {
		return this.autoSendData;
	}

	public void setAutoSendData(Boolean autoSendData) {
		this.autoSendData = autoSendData;
	}

	public Boolean getAutoReceiveData() {
		return this.autoReceiveData;
	}

	public void setAutoReceiveData(Boolean autoReceiveData) {
		this.autoReceiveData = autoReceiveData;
	}

}
