/*
 * Connects a configuration panel to the analysis item contract in two forms: a single persist
 * string, and a filter chain configuration for multi-value storage.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.ConfigPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class ConfigPanelAnalysisItem extends AnalysisItem<ConfigPanel> {
    
    public ConfigPanelAnalysisItem(ConfigPanel element, String name) {
        // The panel must be non-null, because a filter chain configuration is built from it here
        // just to pass its properties to the superclass.
        super(element, name, element.createFilterChainConfig().getProperties());
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getPersistString();
    }
    
    @Override
    public FilterChainConfiguration getMultiPersistValue() {
        // Builds a new configuration from the panel's current state on every call, so each result
        // reflects the settings at that moment.
        return getElement().createFilterChainConfig();
    }
    
    @Override
    public void updatePersistValue(String newValue) {
        getElement().loadState(newValue, getName());
    }
    
    
    @Override
    public void updateMultiValues(FilterChainConfiguration config) {
        getElement().updateConfiguration(config);
    }
}
