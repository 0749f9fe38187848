/*
 * Holds a Sage account type's code, name and income flag as XML attributes through field access,
 * adding them to the inherited master-data state.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Master-data DTO for a Sage account type. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SageAccountType")
public class SageAccountTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	/**
	 * The income flag is a boxed Boolean with three possible states: true, false, or null when the
	 * attribute was absent. Code that tests it in a plain if must guard against null.
	 */
	@XmlAttribute
	private Boolean income;

	@XmlAttribute
	private String name;

	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public Boolean getIncome() {
		return this.income;
	}

	public void setIncome(final Boolean income) {
		this.income = income;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
