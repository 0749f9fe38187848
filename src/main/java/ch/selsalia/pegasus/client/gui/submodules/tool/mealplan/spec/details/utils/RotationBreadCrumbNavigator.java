/*
 * Navigator for the rotation breadcrumb panel, built over that panel's own table stack. It
 * overrides only the view converter, which it looks up from ConverterRegistry as
 * RotationNavigationConverter on each call. All other behaviour comes from BreadCrumbNavigator.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.RotationNavigationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;

import java.util.List;

public class RotationBreadCrumbNavigator extends BreadCrumbNavigator {

    private static final long serialVersionUID = 1L;

    public RotationBreadCrumbNavigator(List<BreadCrumbTable> tableStack, BreadCrumbPanel master) {
        super(tableStack, master);
    }

    @Override
    public Converter getViewConverter() {
        return ConverterRegistry.getConverter(RotationNavigationConverter.class);
    }

}
