/*
 * Full form of an invoice avis import, mapped to the MigrosInvoiceAvisImport entity. It adds the
 * list of avis positions to the light form's fields and fixes the data type to InvoiceAvis.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosInvoiceAvisImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosInvoiceAvisImportComplete extends MigrosInvoiceAvisImportLight {

	/**
	 * Starts as an empty list, so it is null only after setPositions has stored null.
	 */
	private List<MigrosInvoiceAvisPositionImportComplete> positions = new ArrayList<>();

	public MigrosInvoiceAvisImportComplete() {
		// Passes InvoiceAvis up the constructor chain to MigrosDataComplete, so every instance,
		// including those JAXB creates, has this data type.
		super(MigrosDataTypeE.InvoiceAvis);

	}

	/**
	 * @return the positions
	 */
	public List<MigrosInvoiceAvisPositionImportComplete> getPositions() {
		return this.positions;
	}

	/**
	 * @param positions
	 *            the positions to set
	 */
	public void setPositions(List<MigrosInvoiceAvisPositionImportComplete> positions) {
		this.positions = positions;
	}

}
