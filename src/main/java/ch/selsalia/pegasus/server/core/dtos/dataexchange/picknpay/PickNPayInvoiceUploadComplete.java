/*
 * Adds an ordered list of invoice lines to the shared transfer data.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayInvoiceUpload" )
public class PickNPayInvoiceUploadComplete extends PickNPayTransferComplete {

	/**
	 * Starts as an empty list so a fresh object never reports null, though the setter stores
	 * whatever reference it is given, null included.
	 */
	private List<PickNPayInvoicePositionUploadComplete> positions = new ArrayList<>();

	public List<PickNPayInvoicePositionUploadComplete> getPositions() {
		return positions;
	}

	public void setPositions( List<PickNPayInvoicePositionUploadComplete> positions ) {
		this.positions = positions;
	}

}
