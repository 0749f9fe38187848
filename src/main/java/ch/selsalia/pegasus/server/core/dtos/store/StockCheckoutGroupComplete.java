/*
 * Extends the light checkout group DTO with the group's manual stock checkouts, their corrections
 * and scanned documents. All three lists are non-null on a new instance, and the accessors hand
 * out and replace the list references directly without copying.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.StockCheckoutGroup")
public class StockCheckoutGroupComplete extends StockCheckoutGroupLight {

	/**
	 * Read-only in the DTO mapping, as are the corrections below; scanDocuments carries no
	 * DTOField marker.
	 */
	@DTOField(
			readonly = true)
	private List<ManualStockCheckoutComplete> stockCheckouts = new ArrayList<>();

	@DTOField(
			readonly = true)
	private List<ManualStockCheckoutCorrectionComplete> stockCheckoutCorrections;

	private List<DocumentScanComplete> scanDocuments = new ArrayList<>();

	/**
	 * constructor
	 */
	public StockCheckoutGroupComplete() {
		// The corrections list is created here rather than at its declaration; either way it is
		// empty after construction, like the other two lists.
		this.stockCheckoutCorrections = new ArrayList<>();
	}

	/**
	 * @return the stockCheckouts
	 */
	public List<ManualStockCheckoutComplete> getStockCheckouts() {
		return this.stockCheckouts;
	}

	/**
	 * @param stockCheckouts the stockCheckouts to set
	 */
	public void setStockCheckouts(List<ManualStockCheckoutComplete> stockCheckouts) {
		this.stockCheckouts = stockCheckouts;
	}

	/**
	 * @return the stockCheckoutCorrections
	 */
	public List<ManualStockCheckoutCorrectionComplete> getStockCheckoutCorrections() {
		return this.stockCheckoutCorrections;
	}

	/**
	 * @param stockCheckoutCorrections the stockCheckoutCorrections to set
	 */
	public void setStockCheckoutCorrections(List<ManualStockCheckoutCorrectionComplete> stockCheckoutCorrections) {
		// A null argument is stored as is and later returned by the getter.
		this.stockCheckoutCorrections = stockCheckoutCorrections;
	}

	/**
	 * @return the scanDocuments
	 */
	public List<DocumentScanComplete> getScanDocuments() {
		return this.scanDocuments;
	}

	/**
	 * @param scanDocuments the scanDocuments to set
	 */
	public void setScanDocuments(List<DocumentScanComplete> scanDocuments) {
		this.scanDocuments = scanDocuments;
	}

}
