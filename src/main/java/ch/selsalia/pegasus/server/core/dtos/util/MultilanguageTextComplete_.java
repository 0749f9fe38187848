/*
 * Typed property handles for MultilanguageTextComplete, each made of a name string plus a value
 * class, held in a class that cannot be instantiated. The languageCode handle is typed with the
 * nested LanguageCodeComplete class rather than an id type. The handles are listed in a different
 * order from the class fields.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MultilanguageTextComplete_ extends DtoModelFactory {
	private MultilanguageTextComplete_() {
		super();
	}
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<LanguageCodeComplete> languageCode = field("languageCode", simpleType(LanguageCodeComplete.class));
	public static final DtoField<MultilanguageTypeE> foreignType = field("foreignType", simpleType(MultilanguageTypeE.class));
	public static final DtoField<String> text = field("text", simpleType(String.class));
}
