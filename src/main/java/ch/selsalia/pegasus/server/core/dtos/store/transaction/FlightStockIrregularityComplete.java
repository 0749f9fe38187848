/*
 * DTO for a flight stock irregularity, mapped by @DTO to the FlightStockIrregularity entity.
 * Unlike the transaction DTOs in this package, it is built directly on ADTO. It holds an article
 * reference, a quantity, an irregularity type and two Boolean flags behind plain getters and
 * setters. For XML binding, XmlAccessType.FIELD makes JAXB read and write the fields directly and
 * the class can be a root element. The two flags are written as XML attributes, and the other
 * fields as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockIrregularity"
)
public class FlightStockIrregularityComplete extends ADTO {

	/**
	 * The article and the quantity are marked as proxy nodes for client logic, while the
	 * irregularity type and the flags are not.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreQuantityComplete quantity;

	private FlightStockIrregularityTypeE irregularityType;

	/**
	 * Starts as false rather than null, so a new instance reports false until set, though the
	 * setter still accepts null.
	 */
	@XmlAttribute
	private Boolean inconsistentCharges = false;


	/**
	 * Unlike inconsistentCharges, this flag has no initial value and stays null until set.
	 */
	@XmlAttribute
	private Boolean managedExternal;

	/**
	 * @return the article
	 */
	public BasicArticleReference getArticle() {

		return article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(BasicArticleReference article) {

		this.article = article;
	}

	/**
	 * @return the quantity
	 */
	public StoreQuantityComplete getQuantity() {

		return quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(StoreQuantityComplete quantity) {

		this.quantity = quantity;
	}

	/**
	 * @return the irregularityType
	 */
	public FlightStockIrregularityTypeE getIrregularityType() {

		return irregularityType;
	}

	/**
	 * @param irregularityType the irregularityType to set
	 */
	public void setIrregularityType(FlightStockIrregularityTypeE irregularityType) {

		this.irregularityType = irregularityType;
	}

	/**
	 * @return the inconsistentCharges
	 */
	public Boolean getInconsistentCharges() {

		return inconsistentCharges;
	}

	/**
	 * @param inconsistentCharges the inconsistentCharges to set
	 */
	public void setInconsistentCharges(Boolean inconsistentCharges) {

		this.inconsistentCharges = inconsistentCharges;
	}

	/**
	 * @return the managedExternal
	 */
	public Boolean getManagedExternal() {

		return managedExternal;
	}

	/**
	 * @param managedExternal the managedExternal to set
	 */
	public void setManagedExternal(Boolean managedExternal) {

		this.managedExternal = managedExternal;
	}
}
