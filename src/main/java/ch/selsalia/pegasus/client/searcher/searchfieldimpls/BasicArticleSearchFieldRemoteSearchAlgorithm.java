/*
 * Builds basic article search configurations from the typed text plus an optional positional
 * filter array in xargs[1], covering supplier, customer, customer-number mode, contract, in-use
 * state, transaction and halal flags. The text always feeds name and supplier article number, and
 * also the article number when it parses. An optional MiniComboBox, attached through
 * setMiniComboBox, decides the search type last and so overrides any type set from the filters.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class BasicArticleSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<BasicArticleSearchAlgorithm, BasicArticleLight> {

    /**
     * Null until setMiniComboBox is called; while null the search type comes only from inner[2] or
     * stays unset.
     */
    private MiniComboBox miniComboBox;

    public BasicArticleSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class));
    }

    public void setMiniComboBox(MiniComboBox miniComboBox) {
        this.miniComboBox = miniComboBox;
    }

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        String text = (String) xargs[0];
        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();

        try {
            // Parsing trims, so " 42 " sets number 42 while name and supplier article number keep
            // the untrimmed text; non-numeric text leaves the number null.
            Integer number = Integer.valueOf(text.trim());
            config.setNumber(number);
            config.setName(text);
            config.setSupplierArticleNumber(text);
        } catch (NumberFormatException e) {
            config.setNumber(null);
            config.setName(text);
            config.setSupplierArticleNumber(text);
        }

        // Defaults to in-use articles only; only an InUseStateE at inner[4] can change it, and
        // null means no in-use filter.
        Boolean inUse = true;
        // optional filters are passed positionally in xargs[1]
        if (xargs.length > 1 && xargs[1] instanceof Object[]) {
            Object[] inner = (Object[]) xargs[1];
            if (inner.length >= 1 && inner[0] != null && inner[0] instanceof SupplierReference) {
                config.setSupplier((SupplierReference) inner[0]);
            }
            // inner[1] is either a CustomerReference, selecting a customer, or a Boolean, setting
            // the customer-owned flag; any other value is ignored.
            if (inner.length >= 2) {
                if (inner[1] != null && inner[1] instanceof CustomerReference) {
                    config.setCustomer((CustomerReference) inner[1]);
                }
                if (inner[1] instanceof Boolean) {
                    config.setCustomerOwned((Boolean) inner[1]);
                }
            }
            if (inner.length >= 3) {
                // A true inner[2] switches to customer article number mode: the other text filters
                // are cleared and the text is matched only as customer article number.
                if (inner[2] != null && inner[2] instanceof Boolean && (Boolean) inner[2]) {
                    config.setName(null);
                    config.setNumber(null);
                    config.setSupplierArticleNumber(null);
                    config.setCustomerArticleNo(text);
                    config.setSearchType(BasicArticleSearchTypeE.CUSTOMER_NUMBER);
                }
            }
            if (inner.length >= 4) {
                if (inner[3] != null && inner[3] instanceof Boolean && (Boolean) inner[3]) {
                    config.setContracted(true);
                }
            }
            // For example inner[4] = NOT_USED yields inUse false, and ALL yields null. Index 5 is
            // never read.
            if (inner.length >= 5) {
                if (inner[4] != null && inner[4] instanceof InUseStateE) {
                    switch ((InUseStateE) inner[4]) {
                        case ALL:
                            inUse = null;
                            break;
                        case NOT_USED:
                            inUse = false;
                            break;
                        case ONLY_USED:
                            inUse = true;
                            break;
                    }
                }
            }
            if (inner.length >= 7) {
                if (inner[6] != null && inner[6] instanceof Boolean) {
                    config.setCanCreateTransaction((Boolean) inner[6]);
                }
            }
            if (inner.length >= 8) {
                if (inner[7] != null && inner[7] instanceof Boolean) {
                    config.setHalal((Boolean) inner[7]);
                }
            }
        }

        config.setInUse(inUse);

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());

        // Runs after the filters, so a combo box selection replaces CUSTOMER_NUMBER set from
        // inner[2]; an empty selection becomes ALL.
        if (miniComboBox != null) {
            BasicArticleSearchTypeE type = (BasicArticleSearchTypeE) miniComboBox.getSelectedItem();
            if (type == null) {
                config.setSearchType(BasicArticleSearchTypeE.ALL);
            } else {
                config.setSearchType(type);
            }
        }

        return config;
    }
}
