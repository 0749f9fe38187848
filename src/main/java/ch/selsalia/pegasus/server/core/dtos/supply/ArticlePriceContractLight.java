/*
 * Carries the summary data of an article price contract: its number, supplier, contract period,
 * state, day-price flag and document ID. JAXB reads and writes the fields directly; number,
 * isDayPriceContract and documentID become XML attributes and the rest become child elements.
 * ArticlePriceContractEntryLight reads number and documentID from this class when it marshals an
 * entry, so those two getters feed the entry's contract attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContract")
public class ArticlePriceContractLight extends ALocalizedDTO {

	/**
	 * Read-only and non-nullable for the DTO framework; the public setter still stores any value,
	 * null included.
	 */
	@XmlAttribute
	@DTOField(nullable = false, readonly = true)
	private Integer number;

	/**
	 * Treated as a proxy node by the DTO framework.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight supplier;

	private PeriodComplete contractPeriod;

	/**
	 * Non-nullable for the DTO framework; its values come from ArticlePriceContractStateE.
	 */
	@DTOField(nullable = false)
	private ArticlePriceContractStateE state;

	/**
	 * Starts as false, not null, for new instances.
	 */
	@XmlAttribute
	private Boolean isDayPriceContract = false;

	/**
	 * Copied into each entry's contractId attribute by
	 * ArticlePriceContractEntryLight.beforeMarshal.
	 */
	@XmlAttribute
	private String documentID;

	/**
	 * @return the isDayPriceContract
	 */
	public Boolean getIsDayPriceContract() {
		return this.isDayPriceContract;
	}

	/**
	 * @param isDayPriceContract
	 *            the isDayPriceContract to set
	 */
	public void setIsDayPriceContract(Boolean isDayPriceContract) {
		this.isDayPriceContract = isDayPriceContract;
	}

	/**
	 * @return the documentID
	 */
	public String getDocumentID() {
		return this.documentID;
	}

	/**
	 * @param documentID
	 *            the documentID to set
	 */
	public void setDocumentID(String documentID) {
		this.documentID = documentID;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public SupplierLight getSupplier() {
		return this.supplier;
	}

	public void setSupplier(SupplierLight supplier) {
		this.supplier = supplier;
	}

	public PeriodComplete getContractPeriod() {
		return this.contractPeriod;
	}

	public void setContractPeriod(PeriodComplete contractPeriod) {
		this.contractPeriod = contractPeriod;
	}

	public ArticlePriceContractStateE getState() {
		return this.state;
	}

	public void setState(ArticlePriceContractStateE state) {
		this.state = state;
	}

}
