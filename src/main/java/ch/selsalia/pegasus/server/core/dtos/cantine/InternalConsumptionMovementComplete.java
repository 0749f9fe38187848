/*
 * Describes one stock movement line within an internal consumption: which article moves, how much,
 * from which store position to which, and the manual stock movement transaction that carries it
 * out. transactionPerformed records whether that transaction has run and starts as false. The
 * references to the article, the positions and the transaction are PROXYNODE references, while
 * quantity is a plain nested value. The accessors store and return values as given and check
 * nothing.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.cantine.InternalConsumptionMovement")
public class InternalConsumptionMovementComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	/**
	 * quantity is a StoreQuantityComplete, a different type from the QuantityComplete used on
	 * detail lines.
	 */
	private StoreQuantityComplete quantity;

	/**
	 * originPosition and targetPosition share a type, so nothing but the field name tells source
	 * and destination apart.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight originPosition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight targetPosition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ManualStockMovementComplete transaction;

	/**
	 * The field starts as false rather than null, so a newly constructed line reads as not yet
	 * performed. setTransactionPerformed(null) can still make it null.
	 */
	@XmlAttribute
	private Boolean transactionPerformed = false;

	public InternalConsumptionMovementComplete() {
		super();
	}

	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public StoreQuantityComplete getQuantity() {
		return quantity;
	}

	public void setQuantity(StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}

	public StorePositionLight getOriginPosition() {
		return originPosition;
	}

	public void setOriginPosition(StorePositionLight originPosition) {
		this.originPosition = originPosition;
	}

	public StorePositionLight getTargetPosition() {
		return targetPosition;
	}

	public void setTargetPosition(StorePositionLight targetPosition) {
		this.targetPosition = targetPosition;
	}

	public ManualStockMovementComplete getTransaction() {
		return transaction;
	}

	public void setTransaction(ManualStockMovementComplete transaction) {
		this.transaction = transaction;
	}

	/**
	 * @return the transactionPerformed
	 */
	public Boolean getTransactionPerformed() {
		return transactionPerformed;
	}

	/**
	 * @param transactionPerformed the transactionPerformed to set
	 */
	public void setTransactionPerformed(Boolean transactionPerformed) {
		this.transactionPerformed = transactionPerformed;
	}

}
