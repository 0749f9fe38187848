/*
 * Metamodel for the transaction entry DTO. It lists its four own fields plus clientOId and id,
 * which that class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXTransactionEntryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Typed with the enum itself, so its values are the twelve attribute constants.
	 */
	public static final DtoField<MRXTransactionAttributeTypeE> type = field("type", simpleType(MRXTransactionAttributeTypeE.class));
	public static final DtoField<String> currencyCode = field("currencyCode", simpleType(String.class));
	public static final DtoField<Integer> exponent = field("exponent", simpleType(Integer.class));
	public static final DtoField<Double> value = field("value", simpleType(Double.class));

	private MRXTransactionEntryComplete_() {
		/* hide */
	}

}
