/*
 * Metamodel constants for EMailReceiptComplete: its mailAddress property plus clientOId and id,
 * each paired with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EMailReceiptComplete_ extends DtoModelFactory {

	/**
	 * Private, so no instance is ever made.
	 */
	private EMailReceiptComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> mailAddress = field("mailAddress", simpleType(String.class));

}
