/*
 * Gives the equipment template search a configuration for EquipmentTemplateComplete rows and
 * leaves the querying to the inherited SearchAlgorithm behaviour.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EquipmentTemplateSearchAlgorithm extends SearchAlgorithm<EquipmentTemplateComplete> {

	@Override
	public ASearchConfiguration<EquipmentTemplateComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Built new on each call, so callers may adjust it without side effects. The raw cast
		// skips generic type checking.
		return (ASearchConfiguration) new EquipmentTemplateSearchConfiguration();
	}

}
