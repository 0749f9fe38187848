/*
 * Carries a contact's person, postal, phone, mail and company data as a flat set of fields for XML
 * exchange, extending ADTO directly rather than the master-data base; @DTO names the Contact
 * entity as target. Plain strings and Booleans are XML attributes, while the salutation, the two
 * file references and the VAT number list become child elements because they lack @XmlAttribute.
 * Every accessor reads or writes its field directly, with no checks or copies, so callers share
 * the objects they pass in.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/** DTO for a contact: person, address, phone and mail channels, and company details. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Contact")
public class ContactComplete extends ADTO {

	/**
	 * None of the string attributes is checked for format or presence; each stays null until set,
	 * and a null attribute is omitted from the XML output.
	 */
	@XmlAttribute
	private String locationIdentifier;

	@XmlAttribute
	private String buildingIdentifier;

	@XmlAttribute
	private String street;

	/**
	 * Kept as a string separate from street, so a value such as 12a fits without parsing.
	 */
	@XmlAttribute
	private String streetNumber;

	@XmlAttribute
	private String fax;

	@XmlAttribute
	private String district;

	@XmlAttribute
	private String city;

	@XmlAttribute
	private String country;

	@XmlAttribute
	private String email;

	@XmlAttribute
	private String firstName;

	@XmlAttribute
	private String function;

	@XmlAttribute
	private String lastName;

	@XmlAttribute
	private String mobile;

	@XmlAttribute
	private String sitaCode;

	@XmlAttribute
	private String station;

	@XmlAttribute
	private String tel;

	@XmlAttribute
	private String title;

	@XmlAttribute
	private String zipCode;

	@XmlAttribute
	private String province;

	@XmlAttribute
	private String poBox;

	@XmlAttribute
	private String homePage;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SalutationComplete salutation;

	/**
	 * Stored separately from country; nothing here keeps the two in step, so they can disagree.
	 */
	@XmlAttribute
	private String countryCode;

	@XmlAttribute
	private String companyName;

	/**
	 * Both file references are nested PegasusFileComplete elements; companyNumber is typed as a
	 * file, not a string, so it holds a file object rather than a number text.
	 */
	private PegasusFileComplete image;

	private PegasusFileComplete companyNumber;

	/**
	 * Starts as an empty list, so getVatNumbers returns an empty list, not null, until
	 * setVatNumbers replaces it; JAXB writes each entry as a repeated vatNumbers element.
	 */
	private List<String> vatNumbers = new ArrayList<>();

	/**
	 * Boolean wrappers allow three states: null means unset and is left out of the XML, which is
	 * distinct from false.
	 */
	@XmlAttribute
	private Boolean standalone;

	@XmlAttribute
	private Boolean solarCompanyType;

	public String getLocationIdentifier() {
		return this.locationIdentifier;
	}

	public void setLocationIdentifier(final String locationIdentifier) {
		this.locationIdentifier = locationIdentifier;
	}

	public String getBuildingIdentifier() {
		return this.buildingIdentifier;
	}

	public void setBuildingIdentifier(final String buildingIdentifier) {
		this.buildingIdentifier = buildingIdentifier;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(final String street) {
		this.street = street;
	}

	public String getStreetNumber() {
		return this.streetNumber;
	}

	public void setStreetNumber(final String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(final String fax) {
		this.fax = fax;
	}

	public String getDistrict() {
		return this.district;
	}

	public void setDistrict(final String district) {
		this.district = district;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(final String country) {
		this.country = country;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	public String getFunction() {
		return this.function;
	}

	public void setFunction(final String function) {
		this.function = function;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public String getSitaCode() {
		return this.sitaCode;
	}

	public void setSitaCode(final String sitaCode) {
		this.sitaCode = sitaCode;
	}

	public String getStation() {
		return this.station;
	}

	public void setStation(final String station) {
		this.station = station;
	}

	public String getTel() {
		return this.tel;
	}

	public void setTel(final String tel) {
		this.tel = tel;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(final String zipCode) {
		this.zipCode = zipCode;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(final String province) {
		this.province = province;
	}

	public String getPoBox() {
		return this.poBox;
	}

	public void setPoBox(final String poBox) {
		this.poBox = poBox;
	}

	public String getHomePage() {
		return this.homePage;
	}

	public void setHomePage(final String homePage) {
		this.homePage = homePage;
	}

	/**
	 * Returns the nested salutation object itself, so changes made to it show through this
	 * contact.
	 */
	public SalutationComplete getSalutation() {
		return this.salutation;
	}

	public void setSalutation(final SalutationComplete salutation) {
		this.salutation = salutation;
	}

	public String getCountryCode() {
		return this.countryCode;
	}

	public void setCountryCode(final String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(final String companyName) {
		this.companyName = companyName;
	}

	public PegasusFileComplete getImage() {
		return this.image;
	}

	public void setImage(final PegasusFileComplete image) {
		this.image = image;
	}

	public PegasusFileComplete getCompanyNumber() {
		return this.companyNumber;
	}

	public void setCompanyNumber(final PegasusFileComplete companyNumber) {
		this.companyNumber = companyNumber;
	}

	/**
	 * Returns the live list, so adding to the result changes this DTO directly.
	 */
	public List<String> getVatNumbers() {
		return this.vatNumbers;
	}

	/**
	 * Stores the given list itself; passing null removes the empty default and makes getVatNumbers
	 * return null afterwards.
	 */
	public void setVatNumbers(final List<String> vatNumbers) {
		this.vatNumbers = vatNumbers;
	}

	public Boolean getStandalone() {
		return this.standalone;
	}

	public void setStandalone(final Boolean standalone) {
		this.standalone = standalone;
	}

	public Boolean getSolarCompanyType() {
		return this.solarCompanyType;
	}

	public void setSolarCompanyType(final Boolean solarCompanyType) {
		this.solarCompanyType = solarCompanyType;
	}
}
