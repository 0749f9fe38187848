/*
 * Builds a CCP0102MeasurementSearchConfiguration for the remote CCP0102 measurement search from
 * the typed text, used as name, and an optional Object[] in args[1]. Slot 0 may hold a
 * PeriodComplete to limit the search period and slot 1 a Boolean for the no-spot-check filter.
 * Slots of another type or null are skipped, leaving those settings unset.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102MeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CCP0102MeasurementSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<

    CCP0102MeasurementSearchAlgorithm, CCP0102MeasurementLight> {

    public CCP0102MeasurementSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102MeasurementSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CCP0102MeasurementLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        // args[0] must be the typed String; it is passed on unchanged as the name, with no
        // trimming.
        String searchString = (String) args[0];
        CCP0102MeasurementSearchConfiguration config = new CCP0102MeasurementSearchConfiguration();
        config.setName(searchString);
        // A missing args[1], or one that is not an Object[], means neither period nor spot-check
        // filter is set.
        if (args.length > 1 && args[1] instanceof Object[]) {
            Object[] array = (Object[]) args[1];
            if (array.length >= 1) {
                if (array[0] != null && array[0] instanceof PeriodComplete) {
                    PeriodComplete period = (PeriodComplete) array[0];
                    config.setSearchPeriod(period);
                }
            }
            // The Boolean is passed on as is, so both true and false are set explicitly, unlike a
            // skipped slot.
            if (array.length >= 2 && array[1] != null && array[1] instanceof Boolean) {

                Boolean hasNoSpotCheck = (Boolean) array[1];
                config.setHasNoSpotCheck(hasNoSpotCheck);
            }
        }

        // Caps the result count at the number of rows the search algorithm shows.
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}
