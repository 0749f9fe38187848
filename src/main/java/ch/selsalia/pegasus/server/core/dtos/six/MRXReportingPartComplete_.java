/*
 * Typed descriptors for the reporting-part DTO's properties. clientOId and id are listed even
 * though the DTO body declares neither. The remaining constants match its fields by name and type,
 * and the settling-part and summary lists are described as collectionType over List.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXReportingPartComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, so the class only holds static constants.
	 */
	private MRXReportingPartComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> partId = field("partId", simpleType(String.class));
	public static final DtoField<String> branchOffice = field("branchOffice", simpleType(String.class));
	public static final DtoField<MRXAddressComplete> address = field("address", simpleType(MRXAddressComplete.class));
	public static final DtoField<List<MRXSettlingPartComplete>> settlingParts = field("settlingParts", collectionType(List.class,
			simpleType(MRXSettlingPartComplete.class)));
	public static final DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));
}
