/*
 * Metamodel for FileCategoryE that exposes its directory property as a typed String DtoField built
 * by the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FileCategoryE_ extends DtoModelFactory {
	
	public static final DtoField<String> directory = field("directory", simpleType(String.class));
	
	private FileCategoryE_() {}
	
}
