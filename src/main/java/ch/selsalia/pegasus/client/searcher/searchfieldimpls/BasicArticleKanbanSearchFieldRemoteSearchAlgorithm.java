/*
 * Turns a scanned barcode into a basic article number search by decoding it as an EAN-13 article
 * GTIN against the company code from the SystemSettingsComplete affix in NodeToolkit. Text shorter
 * than 12 characters yields no configuration at all. An optional MiniComboBox, attached through
 * setMiniComboBox before searching, chooses the search type.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.GTINCategory;
import ch.selsalia.utils.builder.BarcodeBuilder;

public class BasicArticleKanbanSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<BasicArticleSearchAlgorithm, BasicArticleLight> {

    /**
     * Null until setMiniComboBox is called; while null the configuration's search type is left
     * unset.
     */
    private MiniComboBox miniComboBox;

    public BasicArticleKanbanSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class));
    }

    public void setMiniComboBox(MiniComboBox miniComboBox) {
        this.miniComboBox = miniComboBox;
    }

    @Override
    public ASearchConfiguration<BasicArticleLight, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        String text = (String) xargs[0];

        // too short to be an EAN-13 barcode
        if (text.length() < 12) {
            // Null here makes getSearchParameters return null too, so no deleted flag or result
            // count is set.
            return null;
        }
        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();
        // The affix must hold a value; a null settings object would fail at getCompanyCode below.
        SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();

        Integer articleNumber = BarcodeBuilder.getBuilder().readContentAsInteger(text, settings.getCompanyCode(),
                        GTINCategory.ARTICLE, BarcodeType.EAN_13, true);
        // When decoding yields null the number stays unset, leaving a configuration that carries
        // only the result count and search type.
        if (articleNumber != null) {
            config.setNumber(articleNumber);
        }

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());

        if (miniComboBox != null) {
            BasicArticleSearchTypeE type = (BasicArticleSearchTypeE) miniComboBox.getSelectedItem();
            // An empty selection falls back to ALL.
            if (type == null) {
                config.setSearchType(BasicArticleSearchTypeE.ALL);
            } else {
                config.setSearchType(type);
            }
        }

        return config;
    }

}
