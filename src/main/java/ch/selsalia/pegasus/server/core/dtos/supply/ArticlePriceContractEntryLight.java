/*
 * Adds the owning contract to a price contract entry and keeps that link across XML round trips.
 * The contract reference itself is transient for JAXB. Before marshalling, the entry copies the
 * contract's number and document ID into two attribute fields. After unmarshalling, it takes the
 * contract back from the enclosing XML parent.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContractEntry")
public class ArticlePriceContractEntryLight extends ArticlePriceContractEntryReference {

	/**
	 * Not written to XML; contractNumber and contractId carry its identity instead.
	 */
	@XmlTransient
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticlePriceContractLight contract;

	@XmlAttribute
	@IgnoreField
	private Integer contractNumber;

	@XmlAttribute
	@IgnoreField
	private String contractId;

	/**
	 * @return the contractNumber
	 */
	public Integer getContractNumber() {
		return this.contractNumber;
	}

	/**
	 * @param contractNumber
	 *            the contractNumber to set
	 */
	public void setContractNumber(Integer contractNumber) {
		this.contractNumber = contractNumber;
	}

	/**
	 * @return the contractId
	 */
	public String getContractId() {
		return this.contractId;
	}

	/**
	 * @param contractId
	 *            the contractId to set
	 */
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public ArticlePriceContractLight getContract() {
		return this.contract;
	}

	public void setContract(ArticlePriceContractLight contract) {
		this.contract = contract;
	}

	/**
	 * JAXB callback. With contract number 42 and document ID "PC-7", the entry is written with
	 * contractNumber="42" and contractId="PC-7". When contract is null, whatever values the two
	 * fields already hold are written unchanged.
	 */
	public void beforeMarshal(Marshaller m) {
		if (this.contract != null) {
			this.contractNumber = this.contract.getNumber();
			this.contractId = this.contract.getDocumentID();
		}
	}

	/**
	 * JAXB callback. The link is restored only when the parent object is an
	 * ArticlePriceContractLight, subclasses included. Otherwise contract keeps its current value,
	 * which is null for a freshly unmarshalled entry.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof ArticlePriceContractLight) {
			this.contract = (ArticlePriceContractLight) parent;
		}
	}

}
