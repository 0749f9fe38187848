package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Container;

/**
 * Input controls of the Edelweiss data exchange form and a layout that places
 * those controls top to bottom inside the panel.
 */
public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private TitledItem<SearchTextField2<CustomerLight>> customerField;

    private TitledItem<CheckBox> useEdelweissSync;

    private TitledItem<CheckBox> useEdelweissLimeFlightSync;

    private TitledItem<CheckBox> autoReceiveLimeFlight;

    private TitledItem<CheckBox> autoReceiveLM_2D_15h;

    private TitledItem<CheckBox> autoReceiveLM_2D_20h;

    private TitledItem<CheckBox> autoReceiveLM_1D_15h;

    private TitledItem<CheckBox> autoReceiveLM_1D_20h;

    private TitledItem<CheckBox> autoReceiveLM_0D_20h;

    private TitledItem<CheckBox> autoReceiveLM_0D_08h;

    private TitledItem<CheckBox> notify3d;

    private TitledItem<CheckBox> notify2d20h;

    private TitledItem<CheckBox> notify2d15h;

    private TitledItem<CheckBox> notify1d20h;

    private TitledItem<CheckBox> notify1d15h;

    private TitledItem<CheckBox> notify0d20h;

    private TitledItem<CheckBox> notify0d08h;

    private TitledItem<TextField> notificationAddresses;

    private TitledItem<TextField> senderAddress;

    private TitledItem<CheckBox> notifyHcc3d;

    private TitledItem<CheckBox> notifyHcc2d20h;

    private TitledItem<CheckBox> notifyHcc2d15h;

    private TitledItem<CheckBox> notifyHcc1d20h;

    private TitledItem<CheckBox> notifyHcc1d15h;

    private TitledItem<CheckBox> notifyHcc0d20h;

    private TitledItem<CheckBox> notifyHcc0d08h;

    private TitledItem<CheckBox> notifyFinalChangeLog0d08h;

    private TitledItem<CheckBox> notifyFinalChangeLog0d20h;

    private TitledItem<TextField> notificationHccAddresses;

    private TitledItem<TextField> finalChangeLogNotificationAddress;

    private TitledItem<TextField> errorNotificationAddress;

    private TitledItem<TextField> fatJsonAddresses;

    private TitledItem<CheckBox> showLimeFlightColumns;

    private TitledItem<CheckBox> importSPML_daily_2d_15h;

    private TitledItem<CheckBox> importPax_daily_2d_15h;

    private TitledItem<ComboBox> importPax_daily_2d_15h_pax_type;

    private TitledItem<CheckBox> importSPML_daily_2d_20h;

    private TitledItem<CheckBox> importPax_daily_2d_20h;

    private TitledItem<ComboBox> importPax_daily_2d_20h_pax_type;

    private TitledItem<CheckBox> importSPML_daily_1d_15h;

    private TitledItem<CheckBox> importPax_daily_1d_15h;

    private TitledItem<ComboBox> importPax_daily_1d_15h_pax_type;

    private TitledItem<CheckBox> importSPML_daily_1d_20h;

    private TitledItem<CheckBox> importPax_daily_1d_20h;

    private TitledItem<ComboBox> importPax_daily_1d_20h_pax_type;

    private TitledItem<CheckBox> importSPML_daily_0d_20h;

    private TitledItem<CheckBox> importPax_daily_0d_20h;

    private TitledItem<ComboBox> importPax_daily_0d_20h_pax_type;

    private TitledItem<CheckBox> importSPML_daily_0d_08h;

    private TitledItem<CheckBox> importPax_daily_0d_08h;

    private TitledItem<ComboBox> importPax_daily_0d_08h_pax_type;

    private TitledItem<CheckBox> importPax_daily_3d;

    private TitledItem<CheckBox> importSPML_daily_3d;

    private TitledItem<ComboBox> importPax_daily_3d_pax_type;

    private TitledItem<CheckBox> processPaxFromLimeFlight;

    private TitledItem<CheckBox> processStowingListFromLimeFlight;

    private TitledItem<CheckBox> processFlightScheduleFromLimeFlight;

    private TitledItem<CheckBox> useMenuInformation;

    private TitledItem<CheckBox> useMealOrderPartnerAPI;

    private TitledItem<CheckBox> useTravelClassPartnerAPI;

    private TitledItem<CheckBox> useFooItemTypesPartnerAPI;

    private TitledItem<TextField> limeFlightPartnerAPIFlightPath;

    private TitledItem<TextField> travelClassesParnerAPIPath;

    private TitledItem<TextField> foodItemTypesPartnerAPIPath;

    private TitledItem<TextField> mealOrderAmountsPartnerAPIPath;

    private TitledItem<TextField> limeFlightMasterTravelClassPath;

    private TitledItem<TextField> limeFlightStowingListMappingPath;

    private TitledItem<TextField> limeMasterDataSpecialMealTypePath;

    private TitledItem<TextField> mealOrderAmountPath;

    private TitledItem<TextField> menuInformationPath;

    private TitledItem<TextField> limeFlightToken;

    private TitledItem<ComboBox> crewClass;

    private TitledItem<ComboBox> businessClass;

    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;

            EdelweissDataExchangeInsert.this.useEdelweissSync.setLocation(border, border);
            EdelweissDataExchangeInsert.this.useEdelweissSync.setSize(EdelweissDataExchangeInsert.this.useEdelweissSync.getPreferredSize());

            EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.setLocation(border, EdelweissDataExchangeInsert.this.useEdelweissSync.getY() + EdelweissDataExchangeInsert.this.useEdelweissSync.getHeight());
            EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.setSize(EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getPreferredSize());

            EdelweissDataExchangeInsert.this.showLimeFlightColumns.setLocation(border * 2, EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getY() + EdelweissDataExchangeInsert.this.useEdelweissLimeFlightSync.getHeight());
            EdelweissDataExchangeInsert.this.showLimeFlightColumns.setSize(EdelweissDataExchangeInsert.this.showLimeFlightColumns.getPreferredSize());

            EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.showLimeFlightColumns.getY() + EdelweissDataExchangeInsert.this.showLimeFlightColumns.getHeight());
            EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.setSize(EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getY() + EdelweissDataExchangeInsert.this.autoReceiveLimeFlight.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_3d.setSize(EdelweissDataExchangeInsert.this.importPax_daily_3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_3d.getY() + EdelweissDataExchangeInsert.this.importPax_daily_3d.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_3d.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_3d.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_3d.getHeight());
            EdelweissDataExchangeInsert.this.notify3d.setSize(EdelweissDataExchangeInsert.this.notify3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc3d.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify3d.getY() + EdelweissDataExchangeInsert.this.notify3d.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc3d.setSize(EdelweissDataExchangeInsert.this.notifyHcc3d.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc3d.getY() + EdelweissDataExchangeInsert.this.notifyHcc3d.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getY() + EdelweissDataExchangeInsert.this.importPax_daily_3d_pax_type.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_2D_15h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_2d_15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_2d_15h.getHeight());
            EdelweissDataExchangeInsert.this.notify2d15h.setSize(EdelweissDataExchangeInsert.this.notify2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify2d15h.getY() + EdelweissDataExchangeInsert.this.notify2d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc2d15h.setSize(EdelweissDataExchangeInsert.this.notifyHcc2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad2d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc2d15h.getY() + EdelweissDataExchangeInsert.this.notifyHcc2d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad2d15h.setSize(EdelweissDataExchangeInsert.this.notifyQuad2d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2d15h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2d15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_2d_15h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_2D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_2d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_2d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify2d20h.setSize(EdelweissDataExchangeInsert.this.notify2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify2d20h.getY() + EdelweissDataExchangeInsert.this.notify2d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc2d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad2d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc2d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc2d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad2d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad2d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_2d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_1D_15h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_1d_15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_1d_15h.getHeight());
            EdelweissDataExchangeInsert.this.notify1d15h.setSize(EdelweissDataExchangeInsert.this.notify1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify1d15h.getY() + EdelweissDataExchangeInsert.this.notify1d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc1d15h.setSize(EdelweissDataExchangeInsert.this.notifyHcc1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad1d15h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc1d15h.getY() + EdelweissDataExchangeInsert.this.notifyHcc1d15h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad1d15h.setSize(EdelweissDataExchangeInsert.this.notifyQuad1d15h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad1d15h.getY() + EdelweissDataExchangeInsert.this.notifyQuad1d15h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_1d_15h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_1D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_1d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_1d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify1d20h.setSize(EdelweissDataExchangeInsert.this.notify1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify1d20h.getY() + EdelweissDataExchangeInsert.this.notify1d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc1d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad1d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc1d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc1d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad1d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad1d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad1d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad1d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_1d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_0D_20h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_0d_20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_0d_20h.getHeight());
            EdelweissDataExchangeInsert.this.notify0d20h.setSize(EdelweissDataExchangeInsert.this.notify0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify0d20h.getY() + EdelweissDataExchangeInsert.this.notify0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc0d20h.setSize(EdelweissDataExchangeInsert.this.notifyHcc0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc0d20h.getY() + EdelweissDataExchangeInsert.this.notifyHcc0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad0d20h.setSize(EdelweissDataExchangeInsert.this.notifyQuad0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad0d20h.getY() + EdelweissDataExchangeInsert.this.notifyQuad0d20h.getHeight());
            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.setSize(EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getY()
                    + EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d20h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_0d_20h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.setSize(EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getY() + EdelweissDataExchangeInsert.this.autoReceiveLM_0D_08h.getHeight());
            EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.setSize(EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getY() + EdelweissDataExchangeInsert.this.importSPML_daily_0d_08h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.setSize(EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notify0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getY() + EdelweissDataExchangeInsert.this.importPax_daily_0d_08h.getHeight());
            EdelweissDataExchangeInsert.this.notify0d08h.setSize(EdelweissDataExchangeInsert.this.notify0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyHcc0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notify0d08h.getY() + EdelweissDataExchangeInsert.this.notify0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyHcc0d08h.setSize(EdelweissDataExchangeInsert.this.notifyHcc0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyQuad0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyHcc0d08h.getY() + EdelweissDataExchangeInsert.this.notifyHcc0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyQuad0d08h.setSize(EdelweissDataExchangeInsert.this.notifyQuad0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad0d08h.getY() + EdelweissDataExchangeInsert.this.notifyQuad0d08h.getHeight());
            EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.setSize(EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getY()
                    + EdelweissDataExchangeInsert.this.notifyFinalChangeLog0d08h.getHeight());
            EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useQuadNotification.setLocation(border, EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getY()
                    + EdelweissDataExchangeInsert.this.importPax_daily_0d_08h_pax_type.getHeight() + border);
            EdelweissDataExchangeInsert.this.useQuadNotification.setSize(EdelweissDataExchangeInsert.this.useQuadNotification.getPreferredSize());

            EdelweissDataExchangeInsert.this.sendQuadCopy.setLocation(border * 2, EdelweissDataExchangeInsert.this.useQuadNotification.getY() + EdelweissDataExchangeInsert.this.useQuadNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendQuadCopy.setSize(EdelweissDataExchangeInsert.this.sendQuadCopy.getPreferredSize());

            EdelweissDataExchangeInsert.this.importPax_quad_pax_type.setLocation(border * 2, EdelweissDataExchangeInsert.this.sendQuadCopy.getY() + EdelweissDataExchangeInsert.this.sendQuadCopy.getHeight());
            EdelweissDataExchangeInsert.this.importPax_quad_pax_type.setSize(200, (int) EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.quadNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getY() + EdelweissDataExchangeInsert.this.importPax_quad_pax_type.getHeight());
            EdelweissDataExchangeInsert.this.quadNotificationAddress.setSize(200, (int) EdelweissDataExchangeInsert.this.quadNotificationAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.quadNotificationAddress.getY() + EdelweissDataExchangeInsert.this.quadNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad23h.getY() + EdelweissDataExchangeInsert.this.notifyQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad23h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad23h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad8h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad23h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad8h.getY() + EdelweissDataExchangeInsert.this.notifyQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad8h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad8h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad6h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad8h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad6h.getY() + EdelweissDataExchangeInsert.this.notifyQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad6h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad6h.getHeight());
            EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.setSize(400, (int) EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.setLocation(border * 2, EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getY()
                    + EdelweissDataExchangeInsert.this.merge8hQuadWith6hQuadForNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad4h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad6h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad4h.getY() + EdelweissDataExchangeInsert.this.notifyQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad4h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad4h.getHeight());
            EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.setSize(400, (int) EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.setLocation(border * 2, EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getY()
                    + EdelweissDataExchangeInsert.this.merge6hQuadWith4hQuadForNotification.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad2h
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad4h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad2h.getY() + EdelweissDataExchangeInsert.this.notifyQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad2h.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad2h.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notifyQuad45min
                    .setLocation(border * 2, EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad2h.getHeight() + border);
            EdelweissDataExchangeInsert.this.notifyQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.notifyQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.importSPMLQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.notifyQuad45min.getY() + EdelweissDataExchangeInsert.this.notifyQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.importSPMLQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.importSPMLQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.updateBeforeQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.importSPMLQuad45min.getY() + EdelweissDataExchangeInsert.this.importSPMLQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.updateBeforeQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.setLocation(border * 2, EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getY() + EdelweissDataExchangeInsert.this.updateBeforeQuad45min.getHeight());
            EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.setSize(400, (int) EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notificationAddresses.setLocation(border * 2,
                    EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getY() + EdelweissDataExchangeInsert.this.sendChangelogAfterQuad45min.getHeight() + border);
            EdelweissDataExchangeInsert.this.notificationAddresses.setSize(400, (int) EdelweissDataExchangeInsert.this.notificationAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.notificationHccAddresses.setLocation(border * 2, EdelweissDataExchangeInsert.this.notificationAddresses.getY() + EdelweissDataExchangeInsert.this.notificationAddresses.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.notificationHccAddresses.setSize(400, (int) EdelweissDataExchangeInsert.this.notificationHccAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.errorNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.notificationHccAddresses.getY() + EdelweissDataExchangeInsert.this.notificationHccAddresses.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.errorNotificationAddress.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.errorNotificationAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.fatJsonAddresses.setLocation(border * 2, EdelweissDataExchangeInsert.this.errorNotificationAddress.getY() + EdelweissDataExchangeInsert.this.errorNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.fatJsonAddresses.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.fatJsonAddresses.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.fatJsonAddresses.getY() + EdelweissDataExchangeInsert.this.fatJsonAddresses.getHeight() + border);
            EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.setSize(400,
                    (int) EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.senderAddress.setLocation(border * 2, EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getY()
                    + EdelweissDataExchangeInsert.this.finalChangeLogNotificationAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.senderAddress.setSize(400, (int) EdelweissDataExchangeInsert.this.senderAddress.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.customerField.setLocation(border * 2, EdelweissDataExchangeInsert.this.senderAddress.getY() + EdelweissDataExchangeInsert.this.senderAddress.getHeight() + border);
            EdelweissDataExchangeInsert.this.customerField.setSize(400, (int) EdelweissDataExchangeInsert.this.customerField.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sep1.setLocation(border, EdelweissDataExchangeInsert.this.customerField.getY() + EdelweissDataExchangeInsert.this.customerField.getHeight() + border);
            EdelweissDataExchangeInsert.this.sep1.setSize(parent.getWidth() - 2 * border, (int) EdelweissDataExchangeInsert.this.sep1.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightCredentials.setLocation(border, EdelweissDataExchangeInsert.this.sep1.getY() + EdelweissDataExchangeInsert.this.sep1.getHeight() + border);
            EdelweissDataExchangeInsert.this.limeFlightCredentials.setSize(EdelweissDataExchangeInsert.this.limeFlightCredentials.getPreferredSize());

            EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightCredentials.getY() + EdelweissDataExchangeInsert.this.limeFlightCredentials.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightPartnerAPIFlightPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getY() + EdelweissDataExchangeInsert.this.useTravelClassPartnerAPI.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.travelClassesParnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getY()
                    + EdelweissDataExchangeInsert.this.useFooItemTypesPartnerAPI.getHeight() + border);
            EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.setLocation(border, EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.foodItemTypesPartnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.setSize(EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getPreferredSize());

            EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.setLocation(border, EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getY() + EdelweissDataExchangeInsert.this.useMealOrderPartnerAPI.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.setLocation(border, EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getY()
                    + EdelweissDataExchangeInsert.this.mealOrderAmountsPartnerAPIPath.getHeight() + border);
            EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightMasterTravelClassPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getY()
                    + EdelweissDataExchangeInsert.this.limeFlightStowingListMappingPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.mealOrderAmountPath.setLocation(border, EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getY()
                    + EdelweissDataExchangeInsert.this.limeMasterDataSpecialMealTypePath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.mealOrderAmountPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.mealOrderAmountPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.menuInformationPath.setLocation(border, EdelweissDataExchangeInsert.this.mealOrderAmountPath.getY() + EdelweissDataExchangeInsert.this.mealOrderAmountPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.menuInformationPath.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.menuInformationPath.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.limeFlightToken.setLocation(border, EdelweissDataExchangeInsert.this.menuInformationPath.getY() + EdelweissDataExchangeInsert.this.menuInformationPath.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.limeFlightToken.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.limeFlightToken.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.sep3.setLocation(border, EdelweissDataExchangeInsert.this.limeFlightToken.getY() + EdelweissDataExchangeInsert.this.limeFlightToken.getHeight() + border);
            EdelweissDataExchangeInsert.this.sep3.setSize(parent.getWidth() - 2 * border,
                    (int) EdelweissDataExchangeInsert.this.sep3.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.options.setLocation(border, EdelweissDataExchangeInsert.this.sep3.getY() + EdelweissDataExchangeInsert.this.sep3.getHeight() + border);
            EdelweissDataExchangeInsert.this.options.setSize(EdelweissDataExchangeInsert.this.options.getPreferredSize());

            EdelweissDataExchangeInsert.this.paged.setLocation(border, EdelweissDataExchangeInsert.this.options.getY() + EdelweissDataExchangeInsert.this.options.getHeight() + border);
            EdelweissDataExchangeInsert.this.paged.setSize(EdelweissDataExchangeInsert.this.paged.getPreferredSize());

            EdelweissDataExchangeInsert.this.useFlightDayMatching.setLocation(border, EdelweissDataExchangeInsert.this.paged.getY() + EdelweissDataExchangeInsert.this.paged.getHeight() + border);
            EdelweissDataExchangeInsert.this.useFlightDayMatching.setSize(EdelweissDataExchangeInsert.this.useFlightDayMatching.getPreferredSize());

            EdelweissDataExchangeInsert.this.useMultiLegMode.setLocation(border, EdelweissDataExchangeInsert.this.useFlightDayMatching.getY() + EdelweissDataExchangeInsert.this.useFlightDayMatching.getHeight() + border * 2);
            EdelweissDataExchangeInsert.this.useMultiLegMode.setSize(EdelweissDataExchangeInsert.this.useMultiLegMode.getPreferredSize());

            EdelweissDataExchangeInsert.this.mergeCrewClasses.setLocation(border, EdelweissDataExchangeInsert.this.useMultiLegMode.getY() + EdelweissDataExchangeInsert.this.useMultiLegMode.getHeight() + border);
            EdelweissDataExchangeInsert.this.mergeCrewClasses.setSize(EdelweissDataExchangeInsert.this.mergeCrewClasses.getPreferredSize());

            EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.setLocation(border, EdelweissDataExchangeInsert.this.mergeCrewClasses.getY() + EdelweissDataExchangeInsert.this.mergeCrewClasses.getHeight() + border);
            EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.setSize(EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getPreferredSize());

            EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.setLocation(border, EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getY() + EdelweissDataExchangeInsert.this.overflowEcoToEcoPremium.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.setSize(EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getPreferredSize());

            EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.setLocation(border, EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getY() + EdelweissDataExchangeInsert.this.useOptimizedFlightUpdate.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.setSize(EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getY()
                    + EdelweissDataExchangeInsert.this.autoInsertZeroBusinessPax.getHeight() + border);
            EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processPaxFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.setLocation(border, EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processStowingListFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.setSize(EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getPreferredSize());

            EdelweissDataExchangeInsert.this.useMenuInformation.setLocation(border, EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getY()
                    + EdelweissDataExchangeInsert.this.processFlightScheduleFromLimeFlight.getHeight() + border);
            EdelweissDataExchangeInsert.this.useMenuInformation.setSize(EdelweissDataExchangeInsert.this.useMenuInformation.getPreferredSize());

            EdelweissDataExchangeInsert.this.openPlannedFlgihts.setLocation(border, EdelweissDataExchangeInsert.this.useMenuInformation.getY() + EdelweissDataExchangeInsert.this.useMenuInformation.getHeight() + border);
            EdelweissDataExchangeInsert.this.openPlannedFlgihts.setSize(EdelweissDataExchangeInsert.this.openPlannedFlgihts.getPreferredSize());

            EdelweissDataExchangeInsert.this.useOverCatering.setLocation(border, EdelweissDataExchangeInsert.this.openPlannedFlgihts.getY() + EdelweissDataExchangeInsert.this.openPlannedFlgihts.getHeight() + border);
            EdelweissDataExchangeInsert.this.useOverCatering.setSize(EdelweissDataExchangeInsert.this.useOverCatering.getPreferredSize());

            EdelweissDataExchangeInsert.this.overCateringTable.setLocation(border, EdelweissDataExchangeInsert.this.useOverCatering.getY() + EdelweissDataExchangeInsert.this.useOverCatering.getHeight() + border);
            EdelweissDataExchangeInsert.this.overCateringTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.overCateringTable.getX() + border), 300);

            EdelweissDataExchangeInsert.this.mappingTable.setLocation(border, EdelweissDataExchangeInsert.this.overCateringTable.getHeight() + EdelweissDataExchangeInsert.this.overCateringTable.getY() + border);
            EdelweissDataExchangeInsert.this.mappingTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.mappingTable.getX() + border), 300);

            EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.setLocation(border, EdelweissDataExchangeInsert.this.mappingTable.getHeight() + EdelweissDataExchangeInsert.this.mappingTable.getY() + border);
            EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.setSize(parent.getWidth() - (EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getX() + border), 300);

            EdelweissDataExchangeInsert.this.crewClass.setLocation(border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY() + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.crewClass.setSize(150, (int) EdelweissDataExchangeInsert.this.crewClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoClass.setLocation(EdelweissDataExchangeInsert.this.crewClass.getX() + EdelweissDataExchangeInsert.this.crewClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.ecoClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.businessClass.setLocation(EdelweissDataExchangeInsert.this.ecoClass.getX() + EdelweissDataExchangeInsert.this.ecoClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight() + border);
            EdelweissDataExchangeInsert.this.businessClass.setSize(150, (int) EdelweissDataExchangeInsert.this.businessClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoPremiumClass.setLocation(EdelweissDataExchangeInsert.this.businessClass.getX() + EdelweissDataExchangeInsert.this.businessClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable
                    .getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.ecoPremiumClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoPremiumClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.ecoPremiumNewClass.setLocation(EdelweissDataExchangeInsert.this.ecoPremiumClass.getX() + EdelweissDataExchangeInsert.this.ecoPremiumClass.getWidth() + border, EdelweissDataExchangeInsert.this.cabinClassNameMappingTable
                    .getY()
                    + EdelweissDataExchangeInsert.this.cabinClassNameMappingTable.getHeight()
                    + border);
            EdelweissDataExchangeInsert.this.ecoPremiumNewClass.setSize(150, (int) EdelweissDataExchangeInsert.this.ecoPremiumNewClass.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.cabinCrew.setLocation(border, EdelweissDataExchangeInsert.this.ecoPremiumClass.getY() + EdelweissDataExchangeInsert.this.ecoPremiumClass.getHeight() + border);
            EdelweissDataExchangeInsert.this.cabinCrew.setSize(150, (int) EdelweissDataExchangeInsert.this.cabinCrew.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.cockpitCrew.setLocation(EdelweissDataExchangeInsert.this.cabinCrew.getX() + EdelweissDataExchangeInsert.this.cabinCrew.getWidth() + border, EdelweissDataExchangeInsert.this.ecoPremiumClass.getY()
                    + EdelweissDataExchangeInsert.this.ecoPremiumClass.getHeight() + border);
            EdelweissDataExchangeInsert.this.cockpitCrew.setSize(150, (int) EdelweissDataExchangeInsert.this.cockpitCrew.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.setLocation(border, EdelweissDataExchangeInsert.this.cockpitCrew.getY() + EdelweissDataExchangeInsert.this.cockpitCrew.getHeight() + border);
            EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.setSize(150, (int) EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.setLocation(EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getX() + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getWidth() + border,
                    EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY());
            EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.setSize(150, (int) EdelweissDataExchangeInsert.this.flightUpdateInFutureDays.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.writeBookedPax.setLocation(border, EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY() + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getHeight() + border);
            EdelweissDataExchangeInsert.this.writeBookedPax.setSize(EdelweissDataExchangeInsert.this.writeBookedPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.bookedPaxType.setLocation(EdelweissDataExchangeInsert.this.writeBookedPax.getX() + EdelweissDataExchangeInsert.this.writeBookedPax.getWidth() + border, EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getY()
                    + EdelweissDataExchangeInsert.this.flightUpdateOffsetMinutes.getHeight() + border);
            EdelweissDataExchangeInsert.this.bookedPaxType.setSize(150, (int) EdelweissDataExchangeInsert.this.bookedPaxType.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.writeFlownPax.setLocation(border, EdelweissDataExchangeInsert.this.bookedPaxType.getY() + EdelweissDataExchangeInsert.this.bookedPaxType.getHeight() + border);
            EdelweissDataExchangeInsert.this.writeFlownPax.setSize(EdelweissDataExchangeInsert.this.writeFlownPax.getPreferredSize());

            EdelweissDataExchangeInsert.this.flownPaxType.setLocation(EdelweissDataExchangeInsert.this.writeFlownPax.getX() + EdelweissDataExchangeInsert.this.writeFlownPax.getWidth() + border, EdelweissDataExchangeInsert.this.bookedPaxType.getY()
                    + EdelweissDataExchangeInsert.this.bookedPaxType.getHeight() + border);
            EdelweissDataExchangeInsert.this.flownPaxType.setSize(150, (int) EdelweissDataExchangeInsert.this.flownPaxType.getPreferredSize().getHeight());

            EdelweissDataExchangeInsert.this.saveButton.setLocation((int) (parent.getWidth() - EdelweissDataExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight()
                    - (border + EdelweissDataExchangeInsert.this.saveButton.getPreferredSize().getHeight())));
            EdelweissDataExchangeInsert.this.saveButton.setSize(EdelweissDataExchangeInsert.this.saveButton.getPreferredSize());

        }

    }

}
