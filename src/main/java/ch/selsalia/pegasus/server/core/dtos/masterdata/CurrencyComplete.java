/*
 * Master-data transfer object for a currency with code, name, an EMU flag, a period and a list of
 * variants, mapped to its entity through the @DTO target. It implements VariantMasterLight over
 * CurrencyVariantComplete through getVariants and setVariants, and keeps a separate currentVariant
 * that is excluded from field mapping. Both constructors start with an empty variant list.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Currency")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CurrencyComplete extends AMasterDataComplete implements VariantMasterLight<CurrencyVariantComplete> {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Boolean isEMU;

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField
	private CurrencyVariantComplete currentVariant;

	/**
	 * Paired with the back reference named base on each variant, declared non-empty for the
	 * mapping, and written as repeated variants elements.
	 */
	@Bidirectional(target = "base")
	@DTOField(empty = false)
	@XmlElement(name = "variants")
	private List<CurrencyVariantComplete> variants;

	public CurrencyComplete() {
		super();
		this.variants = new ArrayList<>();
	}

	/**
	 * Takes code first, then name; it also starts with an empty variant list, so getVariants
	 * returns null only after setVariants is given null.
	 */
	public CurrencyComplete(String code, String name) {
		super();
		this.name = name;
		this.code = code;
		this.variants = new ArrayList<>();
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns only the code, so a currency with no code yields null.
	 */
	@Override
	public String toString() {
		return this.code;
	}

	/**
	 * @return the isEMU
	 */
	public Boolean getIsEMU() {
		return this.isEMU;
	}

	/**
	 * @param isEMU the isEMU to set
	 */
	public void setIsEMU(Boolean isEMU) {
		this.isEMU = isEMU;
	}

	/**
	 * @return the variants
	 */
	@Override
	public List<CurrencyVariantComplete> getVariants() {
		return this.variants;
	}

	/**
	 * @param variants the variants to set
	 */
	@Override
	public void setVariants(List<CurrencyVariantComplete> variants) {
		this.variants = variants;
	}

	/**
	 * @return the currentVariant
	 */
	public CurrencyVariantComplete getCurrentVariant() {
		return this.currentVariant;
	}

	/**
	 * @param currentVariant the currentVariant to set
	 */
	public void setCurrentVariant(CurrencyVariantComplete currentVariant) {
		this.currentVariant = currentVariant;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}
}
