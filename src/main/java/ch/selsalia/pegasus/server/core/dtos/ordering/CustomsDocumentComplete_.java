/*
 * Lists every property of CustomsDocumentComplete, plus clientOId and id, as typed DtoField
 * constants built by the inherited field call. Object-valued properties such as
 * customsDocumentType and creationUser use simpleType with their DTO class, the same descriptor
 * form as the String, Boolean and Timestamp ones. The private constructor stops instantiation, so
 * the constants are all the class offers.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CustomsDocumentComplete_ extends DtoModelFactory {

	private CustomsDocumentComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field("customsDocumentType",
			simpleType(CustomsDocumentTypeComplete.class));
	public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	public static final DtoField<Boolean> outbound = field("outbound", simpleType(Boolean.class));
	public static final DtoField<Timestamp> receiveTime = field("receiveTime", simpleType(Timestamp.class));
	public static final DtoField<String> customOffice = field("customOffice", simpleType(String.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

}
