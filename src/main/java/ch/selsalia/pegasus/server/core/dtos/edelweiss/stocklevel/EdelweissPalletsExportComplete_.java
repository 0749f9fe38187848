/*
 * Metamodel of EdelweissPalletsExportComplete, with one typed DtoField constant per field created
 * by the inherited field and simpleType helpers when the class loads. Constant names and strings
 * mirror the Java field names, not XML names.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class EdelweissPalletsExportComplete_
		extends
			DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

	public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	/**
	 * Private constructor, since the class only exposes static constants.
	 */
	@SuppressWarnings("unchecked")
	private EdelweissPalletsExportComplete_() {
	}

}
