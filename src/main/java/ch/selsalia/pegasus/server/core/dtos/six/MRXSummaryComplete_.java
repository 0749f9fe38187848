/*
 * Typed descriptors for the summary DTO's properties. clientOId and id are listed alongside the
 * summary's type and its two lists. Each list is described by collectionType over List with the
 * element class given through simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXSummaryComplete_ extends DtoModelFactory {

	private MRXSummaryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<MRXSummaryTypeE> type = field("type", simpleType(MRXSummaryTypeE.class));
	/**
	 * informations maps to MRXTransactionInfoComplete, while transactionInformations below maps to
	 * MRXTransactionEntryComplete.
	 */
	public static final DtoField<List<MRXTransactionInfoComplete>> informations = field("informations", collectionType(List.class,
			simpleType(MRXTransactionInfoComplete.class)));
	public static final DtoField<List<MRXTransactionEntryComplete>> transactionInformations = field("transactionInformations", collectionType(List.class,
			simpleType(MRXTransactionEntryComplete.class)));
}
