/*
 * Metamodel for the stock image export light DTO: clientOId and id, then sheet, creationUser and
 * creationTime. Each is keyed by a string that must match its Java field name in the DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RetailInMotionStockImageExportLight_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));
	public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	private RetailInMotionStockImageExportLight_() {
	}
}
