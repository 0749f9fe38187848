/*
 * Screen contract for analysis views over IUniversal data. Besides the SmartScreen calls, it
 * accepts a right-dependent provider, an empty and a filtered search configuration and a page
 * number, the same values AnalysisSubModuleProvider exposes through its getters.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface AnalysisSmartScreen<T extends IUniversal> extends SmartScreen<T> {

	public RDProvider getCurrentRDProvider();

	public void setCurrentRDProvider(RDProvider currentRDProvider);

	public void setEmptySearchConfiguration(ASearchConfiguration<T, ?> emptySearchConfiguration);

	public void setFilteredSearchConfiguration(ASearchConfiguration<T, ?> filteredSearchConfiguration);

	public void setPageNumber(int pageNumber);
}
