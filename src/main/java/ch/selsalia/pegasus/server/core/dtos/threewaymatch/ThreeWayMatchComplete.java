/*
 * Holds the full transfer form of a three-way match. It adds the uploaded file, a log, the
 * imported invoices and the suppliers to the header fields it inherits. After XML unmarshalling,
 * afterUnmarshal links each supplier entry to the invoice object of the same cache id in the
 * invoices list, so both point at shared instances. It relies on invoices already being filled
 * when the hook runs, which holds because JAXB calls afterUnmarshal only after the object's
 * content has been read.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.threewaymatch.ThreeWayMatch")
public class ThreeWayMatchComplete extends ThreeWayMatchLight implements LoggedComplete {

	private PegasusFileComplete uploadedFile;

	private BasicLogComplete log;

	/**
	 * Starts empty and is never null unless a caller passes null to setInvoices, so with no
	 * invoices sent the lookup map in afterUnmarshal is simply empty.
	 */
	private List<TWMInvoiceImportComplete> invoices = new ArrayList<>();

	private List<TWMSupplierComplete> suppliers = new ArrayList<>();

	/**
	 * Returns the uploadedFile.
	 *
	 * @return PegasusFileComplete
	 */
	public PegasusFileComplete getUploadedFile() {
		return uploadedFile;
	}

	/**
	 * Sets the uploadedFile.
	 *
	 * @param uploadedFile
	 *            PegasusFileComplete
	 */
	public void setUploadedFile(PegasusFileComplete uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	/**
	 * Returns the log.
	 *
	 * @return BasicLogComplete
	 */
	@Override
	public BasicLogComplete getLog() {
		return log;
	}

	/**
	 * Sets the log.
	 *
	 * @param log
	 *            BasicLogComplete
	 */
	@Override
	public void setLog(BasicLogComplete log) {
		this.log = log;
	}

	public List<TWMInvoiceImportComplete> getInvoices() {
		return invoices;
	}

	public void setInvoices(List<TWMInvoiceImportComplete> invoices) {
		this.invoices = invoices;
	}

	public List<TWMSupplierComplete> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<TWMSupplierComplete> suppliers) {
		this.suppliers = suppliers;
	}

	/**
	 * JAXB calls this by its signature. It first indexes invoices by cache id, with a later
	 * duplicate id overwriting an earlier one. It then walks every supplier's entries. Each entry
	 * must carry an invoice, because getCacheId is called on it directly.
	 */
	public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		Map<Long, TWMInvoiceImportComplete> invoiceMapId = new HashMap<>();
		for (TWMInvoiceImportComplete invoice : invoices) {
			invoiceMapId.put(invoice.getCacheId(), invoice);
		}

		for (TWMSupplierComplete supplier : suppliers) {
			for (TWMEntryComplete entry : supplier.getEntries()) {
				// For example, an entry whose invoice has cache id 7 gets the list's invoice with
				// id 7, and an id missing from the list leaves the entry's invoice null.
				entry.setInvoice(invoiceMapId.get(entry.getInvoice().getCacheId()));
			}
		}
	}

}
