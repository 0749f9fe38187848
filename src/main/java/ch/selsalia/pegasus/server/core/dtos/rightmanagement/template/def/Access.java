/*
 * Base of the module access classes: it holds the delete and restore rights that every subclass
 * inherits and converts submodule constants into the definition objects that modules list.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public abstract class Access<T extends ADTO> extends DtoModelFactory {

	public static final SubModuleAccessDefinition ACTION_RESTORE_ITEM =
		new SubModuleAccessDefinition("action_restore_item",
		SubModuleTypeE.DELETE_RESTORE, "Restore");

	public static final SubModuleAccessDefinition ACTION_DELETE_ITEM =
		new SubModuleAccessDefinition("action_delete_item",
		SubModuleTypeE.DELETE_RESTORE, "Delete");

	/**
	 * Builds a new object on each call, copying the identifier, type and display label; for
	 * example, ACTION_DELETE_ITEM gives invoking name action_delete_item, type DELETE_RESTORE and
	 * label Delete. A null argument throws NullPointerException.
	 */
	public static SubModuleDefinitionComplete getSubModuleDefinition(SubModuleAccessDefinition s) {
		SubModuleDefinitionComplete ret = new SubModuleDefinitionComplete();
		ret.setInvokingName(s.getIdentifier());
		ret.setType(s.getSubModuleType());
		ret.setDisplayName(s.getDisplayName());
		return ret;
	}

}
