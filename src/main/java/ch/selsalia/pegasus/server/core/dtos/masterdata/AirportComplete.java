/*
 * Master-data DTO for an airport: a unique code, a name, a country, a list of tax values, a
 * domestic flag that starts as false, and a time zone id, mapped to the Airport entity. JAXB binds
 * the fields directly; simple values become attributes, while country and the tax list become
 * child elements. containsTax searches the tax list that both constructors set up, and toString
 * shows only the code.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.masterdata.util.TaxRateValueComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Airport")
public class AirportComplete extends AMasterDataComplete {

	/** the unique airport code */
	@DTOField(unique = true)
	@XmlAttribute
	private String code;

	/** name of the airport */
	@XmlAttribute
	private String name;

	/** the country of the airport */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CountryComplete country;

	/** all taxvalues of the airport */
	private List<TaxRateValueComplete> taxes;

	/**
	 * true if the airport is domestic else false
	 */
	@XmlAttribute
	private Boolean domestic = false;

	/** the time zone id of the airport */
	@XmlAttribute
	private String timeZone;

	public AirportComplete() {
		// Starting with an empty list lets containsTax and callers iterate taxes without a null
		// check; JAXB also creates instances through this constructor before filling the fields.
		this.taxes = new ArrayList<>();
	}

	/**
	 * use this whenever we need to bulk build transient objects of the class
	 * 
	 * @param id   the id
	 * @param code the unique code
	 * @param name the airports name
	 */
	public AirportComplete(final Long id, final String code, final String name) {
		// Calling the no-arg constructor first makes sure the tax list exists before id, code and
		// name are set.
		this();
		this.setId(id);
		this.setCode(code);
		this.setName(name);
	}

	@Override
	public String toString() {
		// Returns null when no code has been set.
		return this.code;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public void setCode(final String value) {
		this.code = value;
	}

	public void setName(final String value) {
		this.name = value;
	}

	/**
	 * @return the country
	 */
	public CountryComplete getCountry() {
		return this.country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(final CountryComplete country) {
		this.country = country;
	}

	/**
	 * @return the taxes
	 */
	public List<TaxRateValueComplete> getTaxes() {
		return this.taxes;
	}

	/**
	 * @param taxes the taxes to set
	 */
	public void setTaxes(final List<TaxRateValueComplete> taxes) {
		// The list is stored as given, so later changes to it show through here; after
		// setTaxes(null), containsTax throws a NullPointerException.
		this.taxes = taxes;
	}

	/**
	 * @return the tax value for the given rate, or null if there is none
	 */
	public TaxRateValueComplete containsTax(final TaxRateComplete rate) {
		// Scans in list order and returns the first value whose rate equals the given one, so any
		// later duplicate is never returned; an empty list yields null.
		for (final TaxRateValueComplete v : this.taxes) {
			if (v.getRate().equals(rate)) {
				return v;
			}
		}
		return null;
	}

	/**
	 * @return the domestic
	 */
	public Boolean getDomestic() {
		return this.domestic;
	}

	/**
	 * @param domestic the domestic to set
	 */
	public void setDomestic(final Boolean domestic) {
		this.domestic = domestic;
	}

	/**
	 * @return the timeZone
	 */
	public String getTimeZone() {
		return this.timeZone;
	}

	/**
	 * @param timeZone the timeZone to set
	 */
	public void setTimeZone(final String timeZone) {
		this.timeZone = timeZone;
	}
}
