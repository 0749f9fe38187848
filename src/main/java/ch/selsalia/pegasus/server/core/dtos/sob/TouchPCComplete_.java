/*
 * Metamodel for TouchPCComplete: the inherited clientOId and id plus the four device strings.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unchecked")
public final class TouchPCComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The strings keep the capitalised field names exactly, because lookup by name is
	 * case-sensitive.
	 */
	public static final DtoField<String> PidionSN = field("PidionSN", simpleType(String.class));
	public static final DtoField<String> TouchPcNumber = field("TouchPcNumber", simpleType(String.class));
	public static final DtoField<String> PaymentTool = field("PaymentTool", simpleType(String.class));
	public static final DtoField<String> SimCard = field("SimCard", simpleType(String.class));

	/**
	 * The private constructor prevents instantiation.
	 */
	private TouchPCComplete_() {}


}
