/*
 * Holds typed, named descriptors for each property of SpendCubeDataComplete, so code can refer to
 * a field by constant instead of by a bare string. The clientOId and id entries cover properties
 * that are not declared in that class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SpendCubeDataComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Each name string must match the field name in SpendCubeDataComplete, so renaming a field
	 * there means changing the string here too.
	 */
	public static final DtoField<SpendCubeTypeE> dataType = field("dataType", simpleType(SpendCubeTypeE.class));

	public static final DtoField<Timestamp> exportDate = field("exportDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> exportUser = field("exportUser", simpleType(UserLight.class));

	public static final DtoField<PegasusFileComplete> referencedFile = field("referencedFile",
																			simpleType(PegasusFileComplete.class));

	/**
	 * A private constructor keeps the holder from being instantiated; only its static members are
	 * used.
	 */
	private SpendCubeDataComplete_() {
	}

}
