/*
 * Static property descriptors for the settlement-account DTO, created through DtoModelFactory.
 * clientOId and id are included even though the DTO body does not declare them. Every other
 * constant mirrors one DTO field: the strings via simpleType(String.class), and the payment and
 * summary lists via collectionType(List.class, ...).
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXSettlementAccountComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, so the class cannot be instantiated from outside and serves only its
	 * constants.
	 */
	private MRXSettlementAccountComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Each name string equals both the constant's own name and the DTO field it describes.
	 */
	public static final DtoField<String> accountNo = field("accountNo", simpleType(String.class));
	public static final DtoField<String> settlementAccountNo = field("settlementAccountNo", simpleType(String.class));
	public static final DtoField<String> iban = field("iban", simpleType(String.class));
	public static final DtoField<String> product = field("product", simpleType(String.class));
	public static final DtoField<String> currency = field("currency", simpleType(String.class));
	public static final DtoField<List<MRXPaymentComplete>> payments = field("payments", collectionType(List.class, simpleType(MRXPaymentComplete.class)));
	public static final DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));
}
