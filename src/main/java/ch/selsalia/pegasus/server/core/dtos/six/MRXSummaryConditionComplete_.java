/*
 * Typed descriptors for the summary-condition DTO. clientOId and id are listed even though the DTO
 * body does not declare them. The code and rate use simpleType, and the entries list uses
 * collectionType over List with MRXTransactionEntryComplete elements.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXSummaryConditionComplete_ extends DtoModelFactory {

	/**
	 * Private constructor; the class serves only its static constants.
	 */
	private MRXSummaryConditionComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<Double> percentCommissionRate = field("percentCommissionRate", simpleType(Double.class));
	public static final DtoField<List<MRXTransactionEntryComplete>> entries = field("entries", collectionType(List.class,
			simpleType(MRXTransactionEntryComplete.class)));
}
