/*
 * Typed descriptors for the ESpecsDataImportComplete properties, including clientOId and id
 * alongside sheet, creationUser and creationTime. Each descriptor is built with simpleType, so
 * nested DTOs such as the file and user are described as single values rather than collections.
 */
package ch.selsalia.pegasus.server.core.dtos.especs;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Only static descriptors; the private constructor blocks instantiation.
 */
public final class ESpecsDataImportComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	private ESpecsDataImportComplete_() {
	}

}
