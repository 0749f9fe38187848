/*
 * Declares one typed field descriptor per filter property of PegasusUserSearchConfiguration, each
 * built with the inherited field and simpleType helpers from a name string and a class. The name
 * strings match that class's field names, so a rename there must be repeated here. The private
 * constructor leaves the class as a holder of static constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PegasusUserSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is built with collectionType over List and LocationComplete; the user
	 * configuration shown does not declare such a field itself.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> group = field("group", simpleType(String.class));
	public static final DtoField<Boolean> role = field("role", simpleType(Boolean.class));
	public static final DtoField<ModuleDefinitionComplete> moduleDefinition = field("moduleDefinition",
			simpleType(ModuleDefinitionComplete.class));
	public static final DtoField<SubModuleDefinitionComplete> subModuleDefinition = field("subModuleDefinition",
			simpleType(SubModuleDefinitionComplete.class));
	/**
	 * These descriptors also cover username and the user-type flags, which getSearchConfig leaves
	 * out.
	 */
	public static final DtoField<String> username = field("username", simpleType(String.class));
	public static final DtoField<Boolean> systemUser = field("systemUser", simpleType(Boolean.class));
	public static final DtoField<Boolean> driverUser = field("driverUser", simpleType(Boolean.class));
	public static final DtoField<Boolean> mobileUser = field("mobileUser", simpleType(Boolean.class));
	public static final DtoField<Boolean> normalUser = field("normalUser", simpleType(Boolean.class));
	public static final DtoField<Boolean> knifeUser = field("knifeUser", simpleType(Boolean.class));

	private PegasusUserSearchConfiguration_() {
	}

}
