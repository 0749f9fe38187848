/*
 * Defines the web module rights template, which has no data rights or sub modules and consists
 * only of two Boolean field rights. One governs web access and the other Open API access. Both
 * fields are declared here with the field and simpleType helpers, and getAccessDefinition wraps
 * each one in a DataFieldDefinitionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class WebAccess extends Access<ADTO> {
	
	public static final AccessDefinitionComplete MODULE_WEB_ACCESS = new AccessDefinitionComplete("web", "Web Access");
	
	/**
	 * Built from a name string and a Boolean simple type instead of a generated metamodel
	 * constant.
	 */
	public static final DtoField<Boolean> HAS_WEB_ACCESS = field("hasWebAccess", simpleType(Boolean.class));
	
	public static final DtoField<Boolean> HAS_OPEN_API_ACCESS = field("hasOpenApiAccess",
			simpleType(Boolean.class));
	
	
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_WEB_ACCESS);
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(HAS_WEB_ACCESS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(HAS_OPEN_API_ACCESS));
		return d;
	}
	
}
