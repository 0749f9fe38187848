/*
 * Abstract move transaction DTO that adds an origin and a target store position to the base
 * transaction fields; recipe and product move DTOs extend it. Because of FIELD access, JAXB reads
 * and writes originStore and targetStore directly, so the getters and setters serve Java callers,
 * and logic added to them would not run during XML binding.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes JAXB bind the two concrete move subclasses whenever this class is bound, and
 * DTOImplementations gives the DTO framework the same pair, so a new move subtype belongs in both
 * lists.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.ProductionMoveTransaction")
@DTOImplementations({RecipeMoveTransactionComplete.class, ProductMoveTransactionComplete.class})
@XmlSeeAlso({RecipeMoveTransactionComplete.class, ProductMoveTransactionComplete.class})
public abstract class ProductionMoveTransactionComplete extends ProductionTransactionComplete {

	// Both store fields carry the same PROXYNODE mode that the base class puts on user.
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight originStore;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight targetStore;

	public StorePositionLight getOriginStore() {
		return originStore;
	}

	public void setOriginStore(final StorePositionLight originStore) {
		this.originStore = originStore;
	}

	public StorePositionLight getTargetStore() {
		return targetStore;
	}

	public void setTargetStore(final StorePositionLight targetStore) {
		this.targetStore = targetStore;
	}

}
