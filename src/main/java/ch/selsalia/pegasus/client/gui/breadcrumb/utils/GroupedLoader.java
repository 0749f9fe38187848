/*
 * Implements LoadingGroup with an updateMe that takes no action for any view it receives.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb.utils;

import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;

public class GroupedLoader implements LoadingGroup {

	@Override
	public void updateMe(final ReloadablePriceView rpv) {
	}
}
