/*
 * Turns the text typed into an inventory article search field, plus an optional array of
 * positional filter values, into a BasicArticleSearchConfiguration for the remote basic article
 * search algorithm taken from SearchAlgorithmRegistry. The typed text is tried as a whole number
 * and is always also offered as name and supplier article number. Later filters can narrow by
 * supplier, customer, contract, in-use state and transaction rights, or switch the search to
 * customer article number. A MiniComboBox, if one was set before the search runs, has the last
 * word on the search type.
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

public class BasicArticleSearchFieldRemoteSearchAlgorithmForInventory extends SearchFieldSearchAlgorithm<BasicArticleSearchAlgorithm, BasicArticleLight> {

    /**
     * Looks up the shared algorithm instance for BasicArticleSearchAlgorithm and casts it, since
     * the registry hands back a general type; the base class keeps it as searchAlgorithm.
     */
    public BasicArticleSearchFieldRemoteSearchAlgorithmForInventory() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class));
    }

    /**
     * Optional source of the search type; stays null until setMiniComboBox is called, in which
     * case the type chosen from params is kept.
     */
    private MiniComboBox miniComboBox;

    public void setMiniComboBox(MiniComboBox miniComboBox) {
        this.miniComboBox = miniComboBox;
    }

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        // args[0] must be the typed String; args[1], if present, is an Object[] whose slots are
        // read by position below.
        String searchString = (String) args[0];
        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();
        try {
            // Only the trimmed text is parsed, so " 42 " gives number 42 while name and supplier
            // article number keep " 42 " as typed; non-numeric text leaves number null.
            Integer i = Integer.valueOf(searchString.trim());
            config.setNumber(i);
            config.setName(searchString);
            config.setSupplierArticleNumber(searchString);
        } catch (NumberFormatException e) {
            config.setNumber(null);
            config.setName(searchString);
            config.setSupplierArticleNumber(searchString);
        }
        // Defaults to true, so without an InUseStateE in slot 4 the configuration asks for used
        // articles only.
        Boolean isUsed = true;
        if (args.length > 1 && args[1] instanceof Object[]) {
            Object[] params = (Object[]) args[1];
            if (params.length >= 1 && params[0] != null && params[0] instanceof SupplierReference) {
                config.setSupplier((SupplierReference) params[0]);
            }
            if (params.length >= 2) {
                if (params[1] != null && params[1] instanceof CustomerReference) {
                    config.setCustomer((CustomerReference) params[1]);
                }
                // Slot 1 may carry either a CustomerReference or a Boolean; a Boolean there is
                // taken as the customer-owned flag instead.
                if (params[1] instanceof Boolean) {
                    config.setCustomerOwned((Boolean) params[1]);
                }
            }
            if (params.length >= 3 && params[2] != null && params[2] instanceof Boolean) {
                boolean b = (boolean) params[2];
                // A true flag in slot 2 clears name, number and supplier article number, so the
                // text is matched only as customer article number.
                if (b) {
                    config.setName(null);
                    config.setNumber(null);
                    config.setSupplierArticleNumber(null);
                    config.setCustomerArticleNo(searchString);
                    config.setSearchType(BasicArticleSearchTypeE.CUSTOMER_NUMBER);
                }
            }
            if (params.length >= 4 && params[3] != null && params[3] instanceof Boolean) {
                boolean contracted = (boolean) params[3];
                // Only true is passed on; false leaves the contracted flag untouched.
                if (contracted) {
                    config.setContracted(true);
                }
            }
            if (params.length >= 5 && params[4] != null && params[4] instanceof InUseStateE) {
                InUseStateE inUse = (InUseStateE) params[4];
                switch (inUse) {
                    case ALL:
                        // ALL sets the in-use filter to null instead of true or false.
                        isUsed = null;
                        break;
                    case NOT_USED:
                        isUsed = false;
                        break;
                    case ONLY_USED:
                        isUsed = true;
                        break;

                    default:
                        break;
                }
            }
            if (params.length >= 7 && params[6] != null && params[6] instanceof Boolean) {
                config.setCanCreateTransaction((Boolean) params[6]);
            }
        }
        // Applied after the params block so the default of true also reaches searches that have no
        // filter array.
        config.setInUse(isUsed);
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        // Runs last, so the combo's selection overrides the CUSTOMER_NUMBER type set from slot 2;
        // an empty selection becomes ALL.
        if (miniComboBox != null) {
            BasicArticleSearchTypeE selectedItem = (BasicArticleSearchTypeE) miniComboBox.getSelectedItem();
            if (selectedItem == null) {
                config.setSearchType(BasicArticleSearchTypeE.ALL);
            } else {
                config.setSearchType(selectedItem);
            }
        }
        return config;
    }

    /**
     * Answers true, matching the fact that getInternalSearchParameters sets the in-use state
     * itself.
     */
    @Override
    public Boolean hasIndependentDeletedState() {
        return true;
    }

}
