/*
 * Carries one store record between server and client as a JAXB-serialized transfer object whose
 * @DTO annotation names an entity class as its target. Each of its twelve fields is a String
 * written as an XML attribute, so numbers and address parts travel as text, and no format or
 * length is checked here. Setters store whatever they receive, null included, and JAXB leaves out
 * an attribute whose value is null when marshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A Migros store with its partner numbers and address.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosStore")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosStoreComplete extends AMasterDataComplete {

	/**
	 * JAXB reads and writes these fields directly because of the FIELD access type, so renaming a
	 * field also renames its XML attribute unless an explicit name is added.
	 */
	@XmlAttribute
	private String genossenschaft;

	@XmlAttribute
	private String partnerNo;

	@XmlAttribute
	private String glnNo;

	@XmlAttribute
	private String sapNo;

	@XmlAttribute
	private String shortAddress;

	@XmlAttribute
	private String addressLine1;

	@XmlAttribute
	private String addressLine2;

	@XmlAttribute
	private String street;

	@XmlAttribute
	private String country;

	@XmlAttribute
	private String plz;

	@XmlAttribute
	private String city;

	@XmlAttribute
	private String vatNo;

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public MigrosStoreComplete() {
	}

	/**
	 * Hands the id to the master-data base class; no field of this class is set.
	 */
	public MigrosStoreComplete(Long id) {
		super(id);
	}

	public String getGenossenschaft() {
		return this.genossenschaft;
	}

	public void setGenossenschaft(String genossenschaft) {
		this.genossenschaft = genossenschaft;
	}

	public String getPartnerNo() {
		return this.partnerNo;
	}

	public void setPartnerNo(String partnerNo) {
		this.partnerNo = partnerNo;
	}

	public String getGlnNo() {
		return this.glnNo;
	}

	public void setGlnNo(String glnNo) {
		this.glnNo = glnNo;
	}

	public String getSapNo() {
		return this.sapNo;
	}

	public void setSapNo(String sapNo) {
		this.sapNo = sapNo;
	}

	public String getShortAddress() {
		return this.shortAddress;
	}

	public void setShortAddress(String shortAddress) {
		this.shortAddress = shortAddress;
	}

	public String getAddressLine1() {
		return this.addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return this.addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPlz() {
		return this.plz;
	}

	public void setPlz(String plz) {
		this.plz = plz;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getVatNo() {
		return this.vatNo;
	}

	public void setVatNo(String vatNo) {
		this.vatNo = vatNo;
	}
}
