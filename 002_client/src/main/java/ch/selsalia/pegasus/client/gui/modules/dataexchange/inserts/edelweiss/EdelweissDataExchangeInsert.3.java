package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.util.List;

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    private ScrollPane scrollPane;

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

    private TextLabel options;

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            scrollPane.kill();
            receiveButtonLimeFlight2days20h.kill();
            receiveButtonLimeFlight2days15h.kill();
            receiveButtonLimeFlight1days20h.kill();
            receiveButtonLimeFlight1days15h.kill();
            receiveButtonLimeFlight0days20h.kill();
            receiveButtonLimeFlight0days08h.kill();
            showLimeFlightColumns.kill();
            customerField.kill();
            importPax_daily_3d.kill();
            importSPML_daily_3d.kill();
            autoReceiveLimeFlight.kill();
            autoReceiveLM_2D_15h.kill();
            autoReceiveLM_2D_20h.kill();
            autoReceiveLM_1D_15h.kill();
            autoReceiveLM_1D_20h.kill();
            autoReceiveLM_0D_20h.kill();
            autoReceiveLM_0D_08h.kill();
            importSPML_daily_2d_15h.kill();
            importPax_daily_2d_15h.kill();
            importSPML_daily_2d_20h.kill();
            importPax_daily_2d_20h.kill();
            importSPML_daily_1d_15h.kill();
            importPax_daily_1d_15h.kill();
            importSPML_daily_1d_20h.kill();
            importPax_daily_1d_20h.kill();
            importSPML_daily_0d_20h.kill();
            importPax_daily_0d_20h.kill();
            importSPML_daily_0d_08h.kill();
            importPax_daily_0d_08h.kill();
            notifyFinalChangeLog0d08h.kill();
            notifyFinalChangeLog0d20h.kill();
            finalChangeLogNotificationAddress.kill();
            notify3d.kill();
            notify2d20h.kill();
            notify2d15h.kill();
            notify1d20h.kill();
            notify1d15h.kill();
            notify0d20h.kill();
            notify0d08h.kill();
            notificationAddresses.kill();
            senderAddress.kill();
            importPax_daily_2d_15h_pax_type.kill();
            importPax_daily_2d_20h_pax_type.kill();
            importPax_daily_1d_15h_pax_type.kill();
            importPax_daily_1d_20h_pax_type.kill();
            importPax_daily_0d_20h_pax_type.kill();
            importPax_daily_0d_08h_pax_type.kill();
            importPax_quad_pax_type.kill();
            importPax_daily_3d_pax_type.kill();
            processStowingListFromLimeFlight.kill();
            processPaxFromLimeFlight.kill();
            processFlightScheduleFromLimeFlight.kill();
            useMenuInformation.kill();
            useMealOrderPartnerAPI.kill();
            useTravelClassPartnerAPI.kill();
            useFooItemTypesPartnerAPI.kill();
            importSPMLQuad8h.kill();
            importSPMLQuad6h.kill();
            importSPMLQuad4h.kill();
            importSPMLQuad2h.kill();
            importSPMLQuad45min.kill();
            limeFlightToken.kill();
            mealOrderAmountPath.kill();
            menuInformationPath.kill();
            limeFlightMasterTravelClassPath.kill();
            limeFlightPartnerAPIFlightPath.kill();
            travelClassesParnerAPIPath.kill();
            foodItemTypesPartnerAPIPath.kill();
            mealOrderAmountsPartnerAPIPath.kill();
            limeFlightStowingListMappingPath.kill();
            limeMasterDataSpecialMealTypePath.kill();
            flightUpdateOffsetMinutes.kill();
            flightUpdateInFutureDays.kill();
            history.kill();
            writeFlownPax.kill();
            flownPaxType.kill();
            writeBookedPax.kill();
            bookedPaxType.kill();
            openPlannedFlgihts.kill();
            mappingTable.kill();
            saveButton.kill();
            useEdelweissSync.kill();
            useOverCatering.kill();
            overCateringTable.kill();
            cabinClassNameMappingTable.kill();
            useOverCatering = null;
            overCateringTable = null;
            cabinClassNameMappingTable = null;
            useEdelweissLimeFlightSync.kill();
            useEdelweissLimeFlightSync = null;
            useFlightDayMatching.kill();
            useFlightDayMatching = null;
            useMultiLegMode.kill();
            useMultiLegMode = null;
            mergeCrewClasses.kill();
            mergeCrewClasses = null;
            overflowEcoToEcoPremium.kill();
            overflowEcoToEcoPremium = null;
            useOptimizedFlightUpdate.kill();
            useOptimizedFlightUpdate = null;
            paged.kill();
            paged = null;
            autoInsertZeroBusinessPax.kill();
            autoInsertZeroBusinessPax = null;
            sep1.kill();
            sep3.kill();
            ecoClass.kill();
            ecoPremiumClass.kill();
            ecoPremiumNewClass.kill();
            cockpitCrew.kill();
            cabinCrew.kill();
            businessClass.kill();
            crewClass.kill();
            notifyHcc3d.kill();
            notifyHcc2d20h.kill();
            notifyHcc2d15h.kill();
            notifyHcc1d20h.kill();
            notifyHcc1d15h.kill();
            notifyHcc0d20h.kill();
            notifyHcc0d08h.kill();
            notificationHccAddresses.kill();
            errorNotificationAddress.kill();
            fatJsonAddresses.kill();
            useQuadNotification.kill();
            notifyQuad8h.kill();
            updateBeforeQuad8h.kill();
            sendChangelogAfterQuad8h.kill();
            notifyQuad6h.kill();
            updateBeforeQuad6h.kill();
            merge8hQuadWith6hQuadForNotification.kill();
            merge6hQuadWith4hQuadForNotification.kill();
            sendChangelogAfterQuad6h.kill();
            notifyQuad4h.kill();
            updateBeforeQuad4h.kill();
            sendChangelogAfterQuad4h.kill();
            notifyQuad2h.kill();
            updateBeforeQuad2h.kill();
            sendChangelogAfterQuad2h.kill();
            notifyQuad45min.kill();
            updateBeforeQuad45min.kill();
            sendChangelogAfterQuad45min.kill();
            notifyButton1stQuad8h.kill();
            notifyButton1stQuad6h.kill();
            notifyButton1stQuad4h.kill();
            notifyButton1stQuad2h.kill();
            notifyButton1stQuad45min.kill();
            showUpdateList.kill();
            sendQuadCopy.kill();
            quadNotificationAddress.kill();
            notifyQuad23h.kill();
            importSPMLQuad23h.kill();
            updateBeforeQuad23h.kill();
            sendChangelogAfterQuad23h.kill();
            notifyQuad2d20h.kill();
            notifyQuad2d15h.kill();
            notifyQuad1d20h.kill();
            notifyQuad1d15h.kill();
            notifyQuad0d20h.kill();
            notifyQuad0d08h.kill();
            notifyQuad2d20h = null;
            notifyQuad2d15h = null;
            notifyQuad1d20h = null;
            notifyQuad1d15h = null;
            notifyQuad0d20h = null;
            notifyQuad0d08h = null;
            sendQuadCopy = null;
            quadNotificationAddress = null;
            notifyQuad23h = null;
            importSPMLQuad23h = null;
            updateBeforeQuad23h = null;
            sendChangelogAfterQuad23h = null;
            useQuadNotification = null;
            notifyQuad8h = null;
            updateBeforeQuad8h = null;
            sendChangelogAfterQuad8h = null;
            notifyQuad6h = null;
            updateBeforeQuad6h = null;
            merge8hQuadWith6hQuadForNotification = null;
            merge6hQuadWith4hQuadForNotification = null;
            sendChangelogAfterQuad6h = null;
            notifyQuad4h = null;
            updateBeforeQuad4h = null;
            sendChangelogAfterQuad4h = null;
            notifyQuad2h = null;
            updateBeforeQuad2h = null;
            sendChangelogAfterQuad2h = null;
            notifyQuad45min = null;
            updateBeforeQuad45min = null;
            sendChangelogAfterQuad45min = null;
            notifyButton1stQuad8h = null;
            notifyButton1stQuad6h = null;
            notifyButton1stQuad4h = null;
            notifyButton1stQuad2h = null;
            notifyButton1stQuad45min = null;
            showUpdateList = null;
            ecoClass = null;
            ecoPremiumClass = null;
            ecoPremiumNewClass = null;
            cockpitCrew = null;
            cabinCrew = null;
            businessClass = null;
            crewClass = null;
            showLimeFlightColumns = null;
            importPax_daily_3d = null;
            importSPML_daily_3d = null;
            customerField = null;
            notifyFinalChangeLog0d08h = null;
            notifyFinalChangeLog0d20h = null;
            finalChangeLogNotificationAddress = null;
            notifyHcc3d = null;
            notifyHcc2d20h = null;
            notifyHcc2d15h = null;
            notifyHcc1d20h = null;
            notifyHcc1d15h = null;
            notifyHcc0d20h = null;
            notifyHcc0d08h = null;
            notificationHccAddresses = null;
            errorNotificationAddress = null;
            fatJsonAddresses = null;
            importSPMLQuad8h = null;
            importSPMLQuad6h = null;
            importSPMLQuad4h = null;
            importSPMLQuad2h = null;
            importSPMLQuad45min = null;
            importPax_daily_2d_15h_pax_type = null;
            importPax_daily_2d_20h_pax_type = null;
            importPax_quad_pax_type = null;
            importPax_daily_1d_15h_pax_type = null;
            importPax_daily_1d_20h_pax_type = null;
            importPax_daily_0d_20h_pax_type = null;
            importPax_daily_0d_08h_pax_type = null;
            importPax_daily_3d_pax_type = null;
            notify3d = null;
            notify2d20h = null;
            notify2d15h = null;
            notify1d20h = null;
            notify1d15h = null;
            notify0d20h = null;
            notify0d08h = null;
            notificationAddresses = null;
            senderAddress = null;
            limeFlightCredentials.kill();
            options.kill();
            sep1 = null;
            sep3 = null;
            writeFlownPax = null;
            flownPaxType = null;
            writeBookedPax = null;
            bookedPaxType = null;
            limeFlightCredentials = null;
            options = null;
            flightUpdateOffsetMinutes = null;
            flightUpdateInFutureDays = null;
            scrollPane = null;
            openPlannedFlgihts = null;
            mappingTable = null;
            autoReceiveLimeFlight = null;
            autoReceiveLM_2D_15h = null;
            autoReceiveLM_2D_20h = null;
            autoReceiveLM_1D_15h = null;
            autoReceiveLM_1D_20h = null;
            autoReceiveLM_0D_20h = null;
            autoReceiveLM_0D_08h = null;
            importSPML_daily_2d_15h = null;
            importPax_daily_2d_15h = null;
            importSPML_daily_2d_20h = null;
            importPax_daily_2d_20h = null;
            importSPML_daily_1d_15h = null;
            importPax_daily_1d_15h = null;
            importSPML_daily_1d_20h = null;
            importPax_daily_1d_20h = null;
            importSPML_daily_0d_20h = null;
            importPax_daily_0d_20h = null;
            importSPML_daily_0d_08h = null;
            importPax_daily_0d_08h = null;
            processPaxFromLimeFlight = null;
            processStowingListFromLimeFlight = null;
            processFlightScheduleFromLimeFlight = null;
            useMenuInformation = null;
            useMealOrderPartnerAPI = null;
            useTravelClassPartnerAPI = null;
            useFooItemTypesPartnerAPI = null;
            limeFlightToken = null;
            mealOrderAmountPath = null;
            menuInformationPath = null;
            limeFlightMasterTravelClassPath = null;
            limeFlightPartnerAPIFlightPath = null;
            travelClassesParnerAPIPath = null;
            foodItemTypesPartnerAPIPath = null;
            mealOrderAmountsPartnerAPIPath = null;
            limeFlightStowingListMappingPath = null;
            limeMasterDataSpecialMealTypePath = null;
        }
        sendPanel = null;
        configPanel = null;
        receiveButtonLimeFlight3days = null;
        receiveButtonLimeFlight2days20h = null;
        receiveButtonLimeFlight2days15h = null;
        receiveButtonLimeFlight1days20h = null;
        receiveButtonLimeFlight1days15h = null;
        receiveButtonLimeFlight0days20h = null;
        receiveButtonLimeFlight0days08h = null;
        history = null;
        saveButton = null;
        useEdelweissSync = null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return Words.Edelweiss;
    }

}
