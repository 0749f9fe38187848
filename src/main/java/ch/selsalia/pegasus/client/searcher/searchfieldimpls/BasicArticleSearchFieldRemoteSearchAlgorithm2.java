/*
 * Builds basic article search configurations without a combo box: numeric text searches by article
 * number only, other text by name and supplier article number. Supplier, customer, customer-number
 * mode and contract filters come positionally from xargs[1], and the in-use flag is always set to
 * true.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class BasicArticleSearchFieldRemoteSearchAlgorithm2 extends SearchFieldSearchAlgorithm<BasicArticleSearchAlgorithm, BasicArticleLight> {

    public BasicArticleSearchFieldRemoteSearchAlgorithm2() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        String text = (String) xargs[0];
        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();
        // Trimmed parse: " 42 " sets only number 42, leaving name and supplier article number
        // null; "bolt" sets both text fields and no number.
        try {
            Integer number = Integer.valueOf(text.trim());
            config.setNumber(number);
        } catch (NumberFormatException e) {
            config.setName(text);
            config.setSupplierArticleNumber(text);
        }
        // optional filters are passed positionally in xargs[1]
        if (xargs.length > 1 && xargs[1] instanceof Object[]) {
            Object[] inner = (Object[]) xargs[1];
            if (inner.length >= 1 && inner[0] != null && inner[0] instanceof SupplierReference) {
                config.setSupplier((SupplierReference) inner[0]);
            }
            // Unlike BasicArticleSearchFieldRemoteSearchAlgorithm, a Boolean at inner[1] is
            // ignored here.
            if (inner.length >= 2) {
                if (inner[1] != null && inner[1] instanceof CustomerReference) {
                    config.setCustomer((CustomerReference) inner[1]);
                }
            }
            if (inner.length >= 3) {
                // A true inner[2] clears name and number and matches the text as customer article
                // number; the supplier article number set for non-numeric text stays, and no
                // search type is set.
                if (inner[2] != null && inner[2] instanceof Boolean && (Boolean) inner[2]) {
                    config.setName(null);
                    config.setNumber(null);
                    config.setCustomerArticleNo(text);
                }
            }
            if (inner.length >= 4) {
                if (inner[3] != null && inner[3] instanceof Boolean && (Boolean) inner[3]) {
                    config.setContracted(true);
                }
            }
        }

        // In-use is always true here; there is no positional in-use filter.
        config.setInUse(true);

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}
