/*
 * DTO for a summary block: an MRXSummaryTypeE selecting original, settlement or base transaction
 * currency, plus two lists of detail records. It declares no JAXB annotations of its own, while
 * the DTO annotation still links it to its entity class.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSummary")
public class MRXSummaryComplete extends ADTO {

	private MRXSummaryTypeE type;
	/**
	 * informations holds MRXTransactionInfoComplete records and transactionInformations holds
	 * MRXTransactionEntryComplete records. Both start empty, and setters replace the reference
	 * without copying.
	 */
	private List<MRXTransactionInfoComplete> informations = new ArrayList<>();
	private List<MRXTransactionEntryComplete> transactionInformations = new ArrayList<>();

	public MRXSummaryTypeE getType() {
		return type;
	}

	public void setType(MRXSummaryTypeE type) {
		this.type = type;
	}

	public List<MRXTransactionInfoComplete> getInformations() {
		return informations;
	}

	public void setInformations(List<MRXTransactionInfoComplete> informations) {
		this.informations = informations;
	}

	public List<MRXTransactionEntryComplete> getTransactionInformations() {
		return transactionInformations;
	}

	public void setTransactionInformations(List<MRXTransactionEntryComplete> transactionInformations) {
		this.transactionInformations = transactionInformations;
	}

}
