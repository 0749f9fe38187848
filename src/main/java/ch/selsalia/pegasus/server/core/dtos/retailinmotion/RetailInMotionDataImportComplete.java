/*
 * Extends the light data import DTO with the list of transaction rows and maps to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionDataImport")
public class RetailInMotionDataImportComplete extends RetailInMotionDataImportLight {

	/**
	 * Starts as an empty ArrayList, so the getter returns non-null unless the setter is given
	 * null. The setter stores the caller's list itself, so later changes to that list show here.
	 */
	private List<RetailInMotionTransactionDataComplete> transactions = new ArrayList<RetailInMotionTransactionDataComplete>();

	public List<RetailInMotionTransactionDataComplete> getTransactions() {
		return this.transactions;
	}

	public void setTransactions(List<RetailInMotionTransactionDataComplete> transactions) {
		this.transactions = transactions;
	}
}
