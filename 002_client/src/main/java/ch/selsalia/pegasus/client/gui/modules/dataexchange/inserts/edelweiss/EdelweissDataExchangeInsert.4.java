package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissImportSheetListTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    final DataExchangeModule module;

    /**
     * Settings
     */
    protected Node<EdelweissSettingsComplete> settings;

    /**
     * Panels
     */
    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    /**
     * Elements
     */
    EdelweissImportSheetListTable history;

    TablePanelAddSaveButton receiveButtonLimeFlight3days;

    private TablePanelAddSaveButton receiveButtonLimeFlight2days15h;
    private TablePanelAddSaveButton receiveButtonLimeFlight2days20h;
    private TablePanelAddSaveButton receiveButtonLimeFlight1days15h;
    private TablePanelAddSaveButton receiveButtonLimeFlight1days20h;
    private TablePanelAddSaveButton receiveButtonLimeFlight0days08h;
    private TablePanelAddSaveButton receiveButtonLimeFlight0days20h;

    private TablePanelAddSaveButton notifyButton1stQuad8h;
    private TablePanelAddSaveButton notifyButton1stQuad6h;
    private TablePanelAddSaveButton notifyButton1stQuad4h;
    private TablePanelAddSaveButton notifyButton1stQuad2h;
    private TablePanelAddSaveButton notifyButton1stQuad45min;

    private TablePanelAddSaveButton showUpdateList;

    private TablePanelAddSaveButton saveButton;

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {

        if (source == this.saveButton) {
            List<ScreenValidationObject> errors = validateEdelweissConfig();
            if (!errors.isEmpty()) {
                InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                setEnabled(true);
                return;
            }
            ensureAnimation(Words.SaveData);
            saveConfig();
        } else if (source == this.receiveButtonLimeFlight3days) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight2days15h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight2days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight1days15h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight1days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight0days08h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H);
            this.module.started();

        } else if (source == this.receiveButtonLimeFlight0days20h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWithEdelweiss);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H);
            this.module.started();

        } else if (source == this.notifyButton1stQuad8h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad6h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad4h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad2h) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();
        } else if (source == this.notifyButton1stQuad45min) {
            setEnabled(false);
            ensureAnimation(Words.ExchangeDataWith1stQuad);
            processFiles(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);
            this.module.started();

        } else if (source == this.showUpdateList) {
            setEnabled(false);
            ensureAnimation(Words.ShowUpcomingFlightUpdates);
            processFiles(null);

            this.module.started();
        } else {
            setEnabled(this.isEnabled());
        }

    }

    private List<ScreenValidationObject> validateEdelweissConfig() {
        List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();

        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);

        return errors;
    }

    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public void execute() {
                EdelweissDataExchangeInsert.this.settings.commit(EdelweissDataExchangeInsert.this.saver);
            }
        };
        ThreadSafeLoader.run(run);
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(4, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight0d8h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(8, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight0d20h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight1d15h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(15, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight1d20() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight2d15h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(15, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceLimeFlight2d20h() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(20, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    private TimerServiceSettingsComplete createTimerServiceQuadUpdate() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 5.0));
        ts.setIntervallRateUnit(TimeUnitE.MINUTE);
        ts.setIntervallRateValue(5.0);
        return ts;
    }

    private void processFiles(final ServiceTypesForTimerService service) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public void execute() {
                ensureAnimation(Words.ReadingFromEdelweiss);
            }
        };

        ThreadSafeLoader.run(run);
    }

    /**
     *
     * LAYOUT
     *
     *
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (EdelweissDataExchangeInsert.this.animation != null) {
                EdelweissDataExchangeInsert.this.animation.setLocation((int) (parent.getWidth() - EdelweissDataExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - EdelweissDataExchangeInsert.this.animation.getPreferredSize().getHeight()) / 2);
                EdelweissDataExchangeInsert.this.animation.setSize(EdelweissDataExchangeInsert.this.animation.getPreferredSize());
            }

            if (EdelweissDataExchangeInsert.this.isInserted) {
                EdelweissDataExchangeInsert.this.configPanel.setLocation(border, border);
                EdelweissDataExchangeInsert.this.configPanel.setSize(parent.getWidth() - 3 * border - 300, parent.getHeight() - 2 * border);
                EdelweissDataExchangeInsert.this.sendPanel.setLocation(
                        EdelweissDataExchangeInsert.this.configPanel.getX() + EdelweissDataExchangeInsert.this.configPanel.getWidth() + border, border);
                EdelweissDataExchangeInsert.this.sendPanel.setSize(300, parent.getHeight() - 2 * border);
            }
        }

    }

    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            EdelweissDataExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            EdelweissDataExchangeInsert.this.history.setLocation(0, EdelweissDataExchangeInsert.this.sendPanel.getTitleHeight());
            EdelweissDataExchangeInsert.this.history.setSize(parent.getWidth(), EdelweissDataExchangeInsert.this.sendPanel.getHeight()
                    - (border + EdelweissDataExchangeInsert.this.sendPanel.getTitleHeight() + 400));

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.setLocation(border, EdelweissDataExchangeInsert.this.history.getY()
                    + EdelweissDataExchangeInsert.this.history.getHeight() + 2 * border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight3days.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight2days15h.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days15h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h
                    .getY() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight1days20h.getHeight() + border);
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.setLocation(
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getX() + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days20h.getY());
            EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.setSize(EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h
                    .getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.setLocation(border, EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.getY()
                    + EdelweissDataExchangeInsert.this.receiveButtonLimeFlight0days08h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.setLocation(
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getX() + EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad8h.getY());
            EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad6h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.setLocation(
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getX() + EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getWidth() + border,
                    EdelweissDataExchangeInsert.this.notifyButton1stQuad4h.getY());
            EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad2h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.setSize(EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getPreferredSize());

            EdelweissDataExchangeInsert.this.showUpdateList.setLocation(border, EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getY()
                    + EdelweissDataExchangeInsert.this.notifyButton1stQuad45min.getHeight() + border);
            EdelweissDataExchangeInsert.this.showUpdateList.setSize(EdelweissDataExchangeInsert.this.showUpdateList.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            return new Dimension();
        }

    }

}
