/*
 * Metamodel for the data import reference: just clientOId and id, the pair every other metamodel
 * here starts with.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RetailInMotionDataImportReference_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	private RetailInMotionDataImportReference_() {
	}
}
