/*
 * Breadcrumb navigator over the given table stack and master panel. Its only change is the view
 * converter: NavigationConverter, which turns every value into the same constant text.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;

import java.util.List;

public class NavigationPanel extends BreadCrumbNavigator {

	private static final long serialVersionUID = 1L;

	public NavigationPanel(List<BreadCrumbTable> tableStack, BreadCrumbPanel master) {
		super(tableStack, master);
	}

	@Override
	public Converter getViewConverter() {
		return ConverterRegistry.getConverter(NavigationConverter.class);
	}
}
