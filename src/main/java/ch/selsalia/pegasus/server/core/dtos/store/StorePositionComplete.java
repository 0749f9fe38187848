/*
 * Extends the light store-position DTO, mapped to RealStorePosition, with the position's charge
 * batches and a readable toString.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.store.RealStorePosition"
)
public class StorePositionComplete extends StorePositionLight {

	@DTOField(
		target = "articleChargeBatches", readonly = true
	)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<ArticleChargeBatchComplete> charges = new ArrayList<>();

	public List<ArticleChargeBatchComplete> getCharges() {
		return charges;
	}

	public void setCharges(final List<ArticleChargeBatchComplete> charges) {
		this.charges = charges;
	}

	@Override
	public String toString() {
		// With a store coded ST1 and name Shelf A this gives "ST1 - Shelf A".
		return this.getStore() + " - " + this.getName();
	}

}
