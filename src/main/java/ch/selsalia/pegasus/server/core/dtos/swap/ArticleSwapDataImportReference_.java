/*
 * Holds the two descriptors, clientOId and id, for ArticleSwapDataImportReference, built once in
 * the static initializer; the class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleSwapDataImportReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId;
	public static final DtoField<Long> id;

	static {
		clientOId = field("clientOId", simpleType(Long.class));
		id = field("id", simpleType(Long.class));
	}

	private ArticleSwapDataImportReference_() {
	}

}
