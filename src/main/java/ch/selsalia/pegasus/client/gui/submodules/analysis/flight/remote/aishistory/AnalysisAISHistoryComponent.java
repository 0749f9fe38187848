/*
 * Builds the options and the combined PDF for the allergen history of selected flights. Four check
 * boxes choose what goes into the document: the info sheet, whether it is grouped, the error log
 * and the delivery slip. Checking the info sheet calls buttonPressed, which re-runs setEnabled so
 * the grouped box is usable only while the info sheet is included. Before printing,
 * validateBeforePrint requires the info sheet or the error log. createReport then sends the flight
 * references and all four flags to the report service.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aishistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisAISHistoryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * This and the following check boxes stay null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeAIS;

    private TitledItem<CheckBox> aisGrouped;

    private TitledItem<CheckBox> includeErrorLog;

    private TitledItem<CheckBox> includeDeliverySlip;

    public AnalysisAISHistoryComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.includeAIS = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeInfoSheet,
                TitledItem.TitledItemOrientation.EAST);
        // Only this box has a listener, because its state decides whether aisGrouped is enabled.
        includeAIS.getElement().addButtonListener(this);

        this.aisGrouped = new TitledItem<CheckBox>(new CheckBox(), Words.Grouped, TitledItem.TitledItemOrientation.EAST);
        
        this.includeErrorLog = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeErrorLog,
                TitledItem.TitledItemOrientation.EAST);

        this.includeDeliverySlip = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDeliverySlip,
                TitledItem.TitledItemOrientation.EAST);

        addOptionsItem(new CheckBoxAnalysisItem(includeAIS, "ais"));
        addOptionsItem(new CheckBoxAnalysisItem(aisGrouped, "grouped"));
        addOptionsItem(new CheckBoxAnalysisItem(includeErrorLog, "log"));
        addOptionsItem(new CheckBoxAnalysisItem(includeDeliverySlip, "slip"));
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Re-applies the current enabled state, which recomputes aisGrouped from includeAIS; for
        // example, unchecking the info sheet while enabled disables the grouped box.
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.AllergenHistory;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The base class state is updated first, then the dependent option items.
        super.setEnabled(enabled);

        // Skips the option items when called before addOptionItems has created the check boxes.
        if (includeAIS != null) {
            // grouping is only selectable while the info sheet is included
            boolean checked = includeAIS.getElement().isChecked();
            // Example: enabled true with the info sheet unchecked gives false, so aisGrouped is
            // disabled; enabled false disables it whatever the box shows.
            checked = checked && enabled;
            
            includeAIS.setEnabled(enabled);
            aisGrouped.setEnabled(checked);
            includeDeliverySlip.setEnabled(enabled);
        }
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // Flights without an id give null instead of a reference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public String getFileEnding() {
        return ".pdf";
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        List<ScreenValidationObject> screenValidationObjects = super.validateBeforePrint();

        // Only the info sheet and the error log count here; a request with just the delivery slip
        // checked gets a FATAL entry added to the base results.
        if (!includeAIS.getElement().isChecked() && !includeErrorLog.getElement().isChecked()) {
            screenValidationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Include at least one Allergen Sheet type"));
        }
        return screenValidationObjects;
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // The reference list is wrapped for the service, and getValue unwraps the returned file;
        // the flag order is grouped, info sheet, error log, delivery slip.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .getAllergenSheetsCombinded(new ListWrapper<FlightReference>(references),
                        aisGrouped.getElement().isChecked(), includeAIS.getElement().isChecked(),
                        includeErrorLog.getElement().isChecked(), includeDeliverySlip.getElement().isChecked())
                .getValue();
    }

}
