/*
 * Offers the passenger overview report for a set of flights as a server-side analysis.
 * addOptionItems builds three check boxes, and createReference turns each flight into a reference
 * by its id. createReport gathers those references and asks the flight report service to build the
 * report with the three check box states, returning the file it gets back. The check box fields
 * are only set in addOptionItems, so createReport relies on that having run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.pax.overview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightPaxOverviewComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Its state goes as the first flag to createPaxOverview; the option is registered under the
     * key notMain.
     */
    private TitledItem<CheckBox> includeNotMainClass;

    /**
     * Its state goes as the second flag to createPaxOverview; the option is registered under the
     * key splitNotMain.
     */
    private TitledItem<CheckBox> splitNotMainClass;

    /**
     * Its state goes as the third flag to createPaxOverview; the option is registered under the
     * key groupHaul.
     */
    private TitledItem<CheckBox> groupHaulTypes;

    public AnalysisFlightPaxOverviewComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        includeNotMainClass = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNotMainClass,
                TitledItem.TitledItemOrientation.EAST);
        splitNotMainClass = new TitledItem<CheckBox>(new CheckBox(), Words.SplitNotMainClass,
                TitledItem.TitledItemOrientation.EAST);
        groupHaulTypes = new TitledItem<CheckBox>(new CheckBox(), Words.GroupHaulTypes, TitledItem.TitledItemOrientation.EAST);
        // Haul type grouping starts checked, so the report groups haul types unless the user
        // clears it; the other two check boxes keep their initial CheckBox state.
        groupHaulTypes.getElement().setChecked(true);
        // Each check box is wrapped together with the string key under which its option item is
        // registered.
        addOptionsItem(new CheckBoxAnalysisItem(includeNotMainClass, "notMain"));
        addOptionsItem(new CheckBoxAnalysisItem(splitNotMainClass, "splitNotMain"));
        addOptionsItem(new CheckBoxAnalysisItem(groupHaulTypes, "groupHaul"));
    }

    @Override
    public String getTitleString() {
        return Words.PaxOverview;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null instead of a reference holding a null id.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The three flags are passed in the order include, split, group; as all are booleans, a
        // swapped order would still compile.
        List<FlightReference> s = loadItemReferences();
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class)
                .createPaxOverview(new ListWrapper<FlightReference>(s), includeNotMainClass.getElement().isChecked(),
                        splitNotMainClass.getElement().isChecked(), groupHaulTypes.getElement().isChecked())
                .getValue();
    }
}
