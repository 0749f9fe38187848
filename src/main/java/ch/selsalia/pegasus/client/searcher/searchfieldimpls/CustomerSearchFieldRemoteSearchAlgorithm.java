/*
 * Builds a CustomerSearchConfiguration for the remote customer search from the typed text in
 * args[0]. Whole-number text searches by customer number only. Any other text searches by name and
 * code together.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CustomerSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CustomerSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<CustomerSearchAlgorithm, CustomerLight> {

    public CustomerSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CustomerSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CustomerLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String number = (String) args[0];
        CustomerSearchConfiguration config = new CustomerSearchConfiguration();
        try {
            // Parsing is done on the untrimmed text, so "120" sets number 120 and clears the name,
            // but " 120" fails and falls to the text branch.
            int number1 = Integer.valueOf(number);
            config.setName(null);
            config.setNumber(number1);
        } catch (NumberFormatException e) {
            config.setName(number);
            config.setCode(number);
            config.setNumber(null);
        }
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

}
