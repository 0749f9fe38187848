/*
 * This is a static metamodel for the transfer DTO, naming each property with its type through
 * DtoModelFactory helpers. The field strings must stay identical to the field names in
 * PickNPayTransferComplete. Like the other metamodels here, it begins with clientOId and id.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PickNPayTransferComplete_ extends DtoModelFactory {

	private PickNPayTransferComplete_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> transferDate = field("transferDate", simpleType(Timestamp.class));
	/**
	 * The enum is registered as a simple value type, not as a nested model.
	 */
	public static final DtoField<PickNPayTransferTypeE> transferType = field("transferType", simpleType(PickNPayTransferTypeE.class));
	public static final DtoField<PegasusFileComplete> transferFile = field("transferFile", simpleType(PegasusFileComplete.class));
	public static final DtoField<UserLight> transferUser = field("transferUser", simpleType(UserLight.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));
	public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

}
