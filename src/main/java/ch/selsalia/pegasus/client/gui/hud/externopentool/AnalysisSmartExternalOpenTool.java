/*
 * Adds search state to an external open tool for analysis screens. It keeps the RD provider, an
 * unfiltered and a filtered search configuration, and the current page number. Setting the
 * filtered configuration also resets the page number to that configuration's page.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.AnalysisSmartScreen;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public abstract class AnalysisSmartExternalOpenTool<T extends IUniversal> extends SmartExternOpenTool<T> implements
        AnalysisSmartScreen<T> {

    /**
     * Unfiltered configuration; null until setEmptySearchConfiguration is called.
     */
    ASearchConfiguration<T, ?> emptyConfig;
    ASearchConfiguration<T, ?> filteredConfig;
    /**
     * Starts at 0, is overwritten from each new filtered configuration and can be changed on its
     * own through setPageNumber.
     */
    int pageNumber = 0;

    RDProvider provider;

    @Override
    public void setCurrentRDProvider(final RDProvider provider) {
        this.provider = provider;
    }

    @Override
    public RDProvider getCurrentRDProvider() {
        return provider;
    }

    @Override
    public void setEmptySearchConfiguration(final ASearchConfiguration<T, ?> config) {
        this.emptyConfig = config;
    }

    @Override
    public void setFilteredSearchConfiguration(final ASearchConfiguration<T, ?> config) {
        this.filteredConfig = config;
        // The configuration must not be null, because its page number is read here and a later
        // setPageNumber can move away from it.
        this.pageNumber = config.getPageNumber();
    }

    public ASearchConfiguration<T, ?> getEmptyConfig() {
        return emptyConfig;
    }

    public ASearchConfiguration<T, ?> getFilteredConfig() {
        return filteredConfig;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setPageNumber(final int pageNumber) {
        this.pageNumber = pageNumber;
    }

}
