/*
 * Connects the generic stowing editor to stowing-list template variants managed under the
 * stowing-list rights area. The variant is the edited stowing list, while the customer is looked
 * up through the template that the variant is based on. Its rights definition comes from the
 * stowing-list access entry, which keeps it apart from the flight schedule editor that also edits
 * these variants.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.StowingEditor;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class StowingListTemplateStowingEditor extends StowingEditor<StowingListTemplateVariantLight> {

	private static final long serialVersionUID = 5316012564827102212L;

	@Override
	protected CustomerLight getCustomer(RowTransferObject<StowingListTemplateVariantLight> dto) {
		return dto.getDto().getBase().getCustomer();
	}

	@Override
	protected IStowingListLight getStowing(StowingListTemplateVariantLight dto) {
		return dto;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StowingListAccess.getSubModuleDefinition(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR);
	}
}
