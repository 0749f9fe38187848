/*
 * Extends the light checkin group DTO with the manual stock checkins and checkin corrections that
 * belong to the group. Both lists start empty, and the accessors hand out and store the list
 * references themselves without copying.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckinGroup")
public class StockCheckinGroupComplete extends StockCheckinGroupLight {

	/**
	 * Read-only in the DTO mapping; the Bidirectional target names containingGroup as the property
	 * on each checkin that points back to this group.
	 */
	@DTOField(
			readonly = true)
	@Bidirectional(
			target = "containingGroup")
	private List<ManualStockCheckinComplete> stockCheckins = new ArrayList<>();

	@DTOField(
			readonly = true)
	private List<ManualStockCheckinCorrectionComplete> stockCheckinCorrections = new ArrayList<>();

	/**
	 * @return the stockCheckins
	 */
	public List<ManualStockCheckinComplete> getStockCheckins() {
		return this.stockCheckins;
	}

	/**
	 * @param stockCheckins the stockCheckins to set
	 */
	public void setStockCheckins(List<ManualStockCheckinComplete> stockCheckins) {
		// Stores the given list as is, so a null argument makes the getter return null rather than
		// an empty list.
		this.stockCheckins = stockCheckins;
	}

	/**
	 * @return the stockCheckinCorrections
	 */
	public List<ManualStockCheckinCorrectionComplete> getStockCheckinCorrections() {
		return this.stockCheckinCorrections;
	}

	/**
	 * @param stockCheckinCorrections the stockCheckinCorrections to set
	 */
	public void setStockCheckinCorrections(List<ManualStockCheckinCorrectionComplete> stockCheckinCorrections) {
		this.stockCheckinCorrections = stockCheckinCorrections;
	}

}
