/*
 * Supplies an analysis screen with filtered and empty search configurations, a page number and a
 * right-dependent provider, the values AnalysisSmartScreen accepts through its setters.
 */
package ch.selsalia.pegasus.client.gui.hud.submoduleprovider;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface AnalysisSubModuleProvider<T extends IUniversal> extends SubModuleProvider<T> {

	public ASearchConfiguration<T, ?> getFilteredSearchConfiguration();

	public ASearchConfiguration<T, ?> getEmptySearchConfiguration();

	public int getPageNumber();

	public RDProvider getCurrentProvider();

}
