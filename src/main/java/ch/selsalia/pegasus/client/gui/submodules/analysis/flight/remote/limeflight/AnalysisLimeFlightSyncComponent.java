/*
 * Sends a one-off request to read flight data for a chosen timer service type instead of producing
 * a file. addOptionItems places six radio buttons in one titled box that becomes the option item
 * "lm_type". createReport maps the checked button to its matching ServiceTypesForTimerService
 * constant and passes it to the service manager. No flight references are built, and exporting all
 * items is switched off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.limeflight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

public class AnalysisLimeFlightSyncComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * The titled box that groups the six buttons below. It is built in addOptionItems.
     */
    private TitledItem<RadioButtonBox> buttonBox;

    /**
     * Each of the six button fields is read in createReport, so addOptionItems must have created
     * them before a report is requested.
     */
    private TitledItem<RadioButton> lm0800h0d;

    private TitledItem<RadioButton> lm1500h1d;

    private TitledItem<RadioButton> lm1500h2d;

    private TitledItem<RadioButton> lm2000h0d;

    private TitledItem<RadioButton> lm2000h1d;

    private TitledItem<RadioButton> lm2000h2d;

    public AnalysisLimeFlightSyncComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

        // The box title sits above the box (NORTH), while each button's label is placed on its
        // east side.
        buttonBox = new TitledItem<>(new RadioButtonBox(), Words.SyncType, TitledItem.TitledItemOrientation.NORTH);
        lm0800h0d = new TitledItem<>(new RadioButton(), Words.Value0800h0d, TitledItem.TitledItemOrientation.EAST);
        lm1500h1d = new TitledItem<>(new RadioButton(), Words.Value1500h1d, TitledItem.TitledItemOrientation.EAST);
        lm1500h2d = new TitledItem<>(new RadioButton(), Words.Value1500h2d, TitledItem.TitledItemOrientation.EAST);
        lm2000h0d = new TitledItem<>(new RadioButton(), Words.Value2000h0d, TitledItem.TitledItemOrientation.EAST);
        lm2000h1d = new TitledItem<>(new RadioButton(), Words.Value2000h1d, TitledItem.TitledItemOrientation.EAST);
        lm2000h2d = new TitledItem<>(new RadioButton(), Words.Value2000h2d, TitledItem.TitledItemOrientation.EAST);

        // Each entry is registered as its titled wrapper paired with the bare radio button inside
        // it.
        buttonBox.getElement().addBox(lm0800h0d, lm0800h0d.getElement());
        buttonBox.getElement().addBox(lm1500h1d, lm1500h1d.getElement());
        buttonBox.getElement().addBox(lm1500h2d, lm1500h2d.getElement());
        buttonBox.getElement().addBox(lm2000h0d, lm2000h0d.getElement());
        buttonBox.getElement().addBox(lm2000h1d, lm2000h1d.getElement());
        buttonBox.getElement().addBox(lm2000h2d, lm2000h2d.getElement());

        addOptionsItem(new RadioButtonBoxAnalysisItem(buttonBox, "lm_type"));

    }

    @Override
    public String getTitleString() {
        return Words.LimeFlight;
    }

    @Override
    public FlightReference createReference(final FlightLight item) {
        // No references are produced, and createReport never loads item references.
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The checks run in order and each match overwrites the earlier one. For example, with
        // both lm1500h1d and lm2000h0d checked, the lm2000h0d constant is sent. If no button is
        // checked, selected stays null and is passed on as null.
        ServiceTypesForTimerService selected = null;
        if (lm0800h0d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H;
        }
        if (lm1500h1d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H;
        }
        if (lm1500h2d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H;
        }
        if (lm2000h0d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H;
        }
        if (lm2000h1d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H;
        }
        if (lm2000h2d.getElement().isChecked()) {
            selected = ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H;
        }

        // Exactly one service call is made, with the type chosen above.
        ServiceManagerRegistry.getService(EdelweissServiceManager.class).readLimeFlightData(selected);

        // The call produces no file, so null is returned.
        return null;

    }

}
