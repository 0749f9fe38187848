/*
 * Typed descriptors for the settling-part DTO's properties, built with DtoModelFactory. clientOId
 * and id are listed even though the DTO body does not declare them. The rest match its fields by
 * name and type, with the settlement-account and summary lists described through collectionType
 * over List.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXSettlingPartComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, so the class is only a holder of static constants.
	 */
	private MRXSettlingPartComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> partId = field("partId", simpleType(String.class));
	public static final DtoField<MRXAddressComplete> address = field("address", simpleType(MRXAddressComplete.class));
	public static final DtoField<String> branchOffice = field("branchOffice", simpleType(String.class));
	/**
	 * The element type recorded here is MRXSettlementAccountComplete, the same type held in the
	 * DTO's settlementAccounts list.
	 */
	public static final DtoField<List<MRXSettlementAccountComplete>> settlementAccounts = field("settlementAccounts", collectionType(List.class,
			simpleType(MRXSettlementAccountComplete.class)));
	public static final DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));
}
