/*
 * Abstract transfer object for moving stock from one store position to another, mapped by @DTO to
 * the StockMovement entity and extended by the manual movement and manual movement correction
 * DTOs. It adds an origin position, a destination position and the moved charge to the inherited
 * transaction data. All three are marked nullable = false for the DTO mapping and held as client
 * proxy nodes.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Subclasses are listed both for the DTO framework and for JAXB. A new movement kind must be added
 * to both lists.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockMovement")
@DTOImplementations({ ManualStockMovementComplete.class,
        ManualStockMovementCorrectionComplete.class })
@XmlSeeAlso({ ManualStockMovementComplete.class, ManualStockMovementCorrectionComplete.class })
public abstract class StockMovementComplete extends StockTransactionComplete {

	// This class implements no interface, unlike StockCheckoutComplete, so its accessors carry no
	// @Override.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private StorePositionLight originPosition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private StorePositionLight destinationPosition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private ArticleChargeLight charge;

	public StorePositionLight getOriginPosition() {
		return originPosition;
	}

	public void setOriginPosition(StorePositionLight originPosition) {
		this.originPosition = originPosition;
	}

	public StorePositionLight getDestinationPosition() {
		return destinationPosition;
	}

	public void setDestinationPosition(StorePositionLight destinationPosition) {
		this.destinationPosition = destinationPosition;
	}

	public ArticleChargeLight getCharge() {
		return charge;
	}

	public void setCharge(ArticleChargeLight charge) {
		this.charge = charge;
	}
}
