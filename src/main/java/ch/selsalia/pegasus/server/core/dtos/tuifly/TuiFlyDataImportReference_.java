/*
 * Metamodel for the reference view, which adds no fields of its own: it describes only clientOId
 * and id, both Long.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TuiFlyDataImportReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private TuiFlyDataImportReference_() {
		//nothing to do here
	}
}
