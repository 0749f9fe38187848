/*
 * Builds an EquipmentTemplateSearchConfiguration for the remote equipment template search from the
 * typed text in args[0]. A whole number searches by template number and anything else by name,
 * never both at once.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EquipmentTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class EquipmentTemplateSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<EquipmentTemplateSearchAlgorithm,
    EquipmentTemplateComplete> {

    public EquipmentTemplateSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(EquipmentTemplateSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<EquipmentTemplateComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String name = (String) args[0];
        EquipmentTemplateSearchConfiguration configuration = new EquipmentTemplateSearchConfiguration();
        // "15" parses, so number is 15 and name is cleared; the text is not trimmed first, so "15
        // " fails the parse.
        try {
            int number = Integer.valueOf(name);
            configuration.setNumber(number);
            configuration.setName(null);
        } catch (NumberFormatException e) {
            configuration.setNumber(null);
            configuration.setName(name);
        }
        // Set after either branch, so the result limit applies to number and name searches alike.
        configuration.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return configuration;
    }

}
