/*
 * Adapts the product man-hour export configuration panel to the analysis item contract, delegating
 * storage to the panel's own persist string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class ProductManHourExportConfigrationPanelAnalysisItem extends
		AnalysisItem<ProductManHourExportConfigurationPanel> {
	
	public ProductManHourExportConfigrationPanelAnalysisItem(
			ProductManHourExportConfigurationPanel element, String name) {
		super(element, name);
	}
	
	@Override
	public Object getPersistValue() {
		return this.getElement().getPersistString();
	}
	
	/**
	 * No titled wrapper sits in between: the panel loads the value directly, keyed by this item's
	 * name.
	 */
	@Override
	public void updatePersistValue(String newValue) {
		this.getElement().loadState(newValue, this.getName());
	}
	
}
