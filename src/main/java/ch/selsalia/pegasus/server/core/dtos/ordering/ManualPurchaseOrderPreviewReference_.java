/*
 * Lists only clientOId and id as typed DtoField constants, since the reference view declares no
 * properties of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ManualPurchaseOrderPreviewReference_ extends DtoModelFactory{

	private ManualPurchaseOrderPreviewReference_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
}
