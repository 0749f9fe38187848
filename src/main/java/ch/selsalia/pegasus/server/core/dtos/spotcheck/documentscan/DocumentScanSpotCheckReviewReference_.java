/*
 * Metamodel for the reference form, which exposes only the inherited clientOId and id; the private
 * constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DocumentScanSpotCheckReviewReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private DocumentScanSpotCheckReviewReference_() {
	}

}
