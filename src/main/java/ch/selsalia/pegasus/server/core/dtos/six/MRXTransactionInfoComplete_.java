/*
 * Metamodel for a transaction info DTO: a type from MRXTransactionInfoTypeE paired with an integer
 * value, plus the clientOId and id properties.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXTransactionInfoComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<MRXTransactionInfoTypeE> type = field("type", simpleType(MRXTransactionInfoTypeE.class));
	/**
	 * Integer here, while the entry metamodel types its value as Double.
	 */
	public static final DtoField<Integer> value = field("value", simpleType(Integer.class));

	private MRXTransactionInfoComplete_() {
		/* hide */
	}

}
