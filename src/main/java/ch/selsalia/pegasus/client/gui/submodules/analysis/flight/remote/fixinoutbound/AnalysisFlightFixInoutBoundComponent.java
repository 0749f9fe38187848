/*
 * Lets the user fix or unfix the in/out bound of the selected flights. A single checkbox option
 * decides, when createReport runs, whether the loaded flight references go to the flight service's
 * fixInOutBound call or its unFixInOutBound call. The component plugs into the server-side
 * analysis flow like the report components, but it returns no file, so its only effect is the
 * service call.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.fixinoutbound;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightFixInoutBoundComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and read in createReport, so it stays null until the option items
     * have been added.
     */
    private TitledItem<CheckBox> fix;

    public AnalysisFlightFixInoutBoundComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        fix = new TitledItem<CheckBox>(new CheckBox(), Words.Fix, TitledItem.TitledItemOrientation.EAST);
        // The checkbox is registered as an option under the key "fix", with its label placed east
        // of the box.
        addOptionsItem(new CheckBoxAnalysisItem(fix, "fix"));
    }

    @Override
    public String getTitleString() {
        return "Fix In/Out Bound (generate only IR)";
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight with a null id produces no reference; otherwise the reference carries only the
        // id.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        // Returns false, so the export-all mode is refused for this action.
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // References come from the inherited loader, and the same list is wrapped in a ListWrapper
        // for whichever service call the checkbox selects.
        List<FlightReference> flights = loadItemReferences();
        if (fix.getElement().isChecked()) {
            ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .fixInOutBound(new ListWrapper(flights));
        } else {
            ServiceManagerRegistry.getService(FlightServiceManager.class)
                    .unFixInOutBound(new ListWrapper(flights));
        }
        // Both branches end here with null, so no file follows the fix or unfix call.
        return null;
    }
}
