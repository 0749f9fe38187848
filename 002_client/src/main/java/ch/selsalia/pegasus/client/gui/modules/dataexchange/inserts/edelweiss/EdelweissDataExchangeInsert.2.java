package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import java.util.List;

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {
	
	protected Node<EdelweissSettingsComplete> settings;
	protected EdelweissSettingsComplete edsc;
	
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
	
	// LimeFlight Notifications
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
	
	// LimeFlight APIs
	private TitledItem<CheckBox> processPaxFromLimeFlight;
	private TitledItem<CheckBox> processStowingListFromLimeFlight;
	private TitledItem<CheckBox> processFlightScheduleFromLimeFlight;
	private TitledItem<CheckBox> useMenuInformation;
	private TitledItem<CheckBox> useMealOrderPartnerAPI;
	private TitledItem<CheckBox> useTravelClassPartnerAPI;
	private TitledItem<CheckBox> useFooItemTypesPartnerAPI;
	
	// LimeFlight paths
	private TitledItem<TextField> limeFlightPartnerAPIFlightPath;
	private TitledItem<TextField> travelClassesParnerAPIPath;
	private TitledItem<TextField> foodItemTypesPartnerAPIPath;
	private TitledItem<TextField> mealOrderAmountsPartnerAPIPath;
	
	private TitledItem<TextField> limeFlightMasterTravelClassPath;
	private TitledItem<TextField> limeFlightStowingListMappingPath;
	private TitledItem<TextField> limeMasterDataSpecialMealTypePath;
	private TitledItem<TextField> mealOrderAmountPath;
	
	private void ensureAnimation(String hint) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(hint);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}
	
	Node<List<EdelweissDataImportLight>> edelweissData;
	
	@Override
	public void loadData() {
		super.loadData();
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// preload cached master data
				StaticEnumServiceManager.getAllTimeDurations();
				((MasterDataServiceManager) ServiceManagerRegistry.getService(MasterDataServiceManager.class))
					.getAllCached(CabinClassComplete.class, false);
				((MasterDataServiceManager) ServiceManagerRegistry.getService(MasterDataServiceManager.class))
					.getAllCached(PaxFigureTypeComplete.class, false);
				((MasterDataServiceManager) ServiceManagerRegistry.getService(MasterDataServiceManager.class))
					.getAllCached(HaulTypeComplete.class, false);
				((MasterDataServiceManager) ServiceManagerRegistry.getService(MasterDataServiceManager.class))
					.getAllCached(FlightLevelComplete.class, false);
				
				try {
					edsc = ((EdelweissServiceManager) ServiceManagerRegistry.getService(EdelweissServiceManager.class))
						.getSettings().getValue();
				} catch (Exception e) {
					
				}
				
				if (edsc == null) {
					EdelweissSettingsComplete s = new EdelweissSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					edsc = s;
				}
				
				edsc.setTimerServiceLimeFlightSettings(createTimerServiceLimeFlight());
				
				edsc.setTsLimeFlight_0days_08h(createTimerServiceLimeFlight0d8h());
				edsc.setTsLimeFlight_0days_20h(createTimerServiceLimeFlight0d20h());
				
				edsc.setTsLimeFlight_1days_15h(createTimerServiceLimeFlight1d15h());
				edsc.setTsLimeFlight_1days_20h(createTimerServiceLimeFlight1d20());
				
				edsc.setTsLimeFlight_2days_15h(createTimerServiceLimeFlight2d15h());
				edsc.setTsLimeFlight_2days_20h(createTimerServiceLimeFlight2d20h());
				
				edsc.setTsUpdate_quad(createTimerServiceQuadUpdate());
				
				settings = INodeCreator.getDefaultImpl().getNode4DTO(edsc, false, false);
				
				((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class))
					.getSettings();
				
				edelweissData = new ViewNode<List<EdelweissDataImportLight>>("data");
				return null;
			}
			
			
			
			@Override
			public RemoteLoader getInvoker() {
				return EdelweissDataExchangeInsert.this;
			}
			
			
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isInserted) {
			useEdelweissSync.setEnabled(isEnabled);
			useEdelweissLimeFlightSync.setEnabled(isEnabled);
			
			boolean b = isEnabled && (useEdelweissSync.getElement().isChecked()
				|| useEdelweissLimeFlightSync.getElement().isChecked());
			
			receiveButtonLimeFlight3days.setEnabled(b);
			
			receiveButtonLimeFlight2days20h.setEnabled(b);
			receiveButtonLimeFlight2days15h.setEnabled(b);
			
			receiveButtonLimeFlight1days20h.setEnabled(b);
			receiveButtonLimeFlight1days15h.setEnabled(b);
			
			receiveButtonLimeFlight0days20h.setEnabled(b);
			receiveButtonLimeFlight0days08h.setEnabled(b);
			
			showLimeFlightColumns.setEnabled(b);
			
			importPax_daily_3d.setEnabled(b);
			importSPML_daily_3d.setEnabled(b);
			autoReceiveLimeFlight.setEnabled(b);
			
			notifyHcc3d.setEnabled(b);
			notifyHcc2d20h.setEnabled(b);
			notifyHcc2d15h.setEnabled(b);
			notifyHcc1d20h.setEnabled(b);
			notifyHcc1d15h.setEnabled(b);
			notifyHcc0d20h.setEnabled(b);
			notifyHcc0d08h.setEnabled(b);
			notificationHccAddresses.setEnabled(b);
			errorNotificationAddress.setEnabled(b);
			fatJsonAddresses.setEnabled(b);
			
			importSPMLQuad8h.setEnabled(b);
			importSPMLQuad6h.setEnabled(b);
			importSPMLQuad4h.setEnabled(b);
			importSPMLQuad2h.setEnabled(b);
			importSPMLQuad45min.setEnabled(b);
			
			autoReceiveLM_2D_15h.setEnabled(b);
			autoReceiveLM_2D_20h.setEnabled(b);
			
			autoReceiveLM_1D_15h.setEnabled(b);
			autoReceiveLM_1D_20h.setEnabled(b);
			
			autoReceiveLM_0D_20h.setEnabled(b);
			autoReceiveLM_0D_08h.setEnabled(b);
			
			importSPML_daily_2d_15h.setEnabled(b);
			importPax_daily_2d_15h.setEnabled(b);
			
			importSPML_daily_2d_20h.setEnabled(b);
			importPax_daily_2d_20h.setEnabled(b);
			
			importSPML_daily_1d_15h.setEnabled(b);
			importPax_daily_1d_15h.setEnabled(b);
			
			importSPML_daily_1d_20h.setEnabled(b);
			importPax_daily_1d_20h.setEnabled(b);
			
			importSPML_daily_0d_20h.setEnabled(b);
			importPax_daily_0d_20h.setEnabled(b);
			
			importSPML_daily_0d_08h.setEnabled(b);
			importPax_daily_0d_08h.setEnabled(b);
			
			customerField.setEnabled(b);
			
			notifyFinalChangeLog0d08h.setEnabled(b);
			notifyFinalChangeLog0d20h.setEnabled(b);
			finalChangeLogNotificationAddress.setEnabled(b);
			
			notify3d.setEnabled(b);
			notify2d20h.setEnabled(b);
			notify2d15h.setEnabled(b);
			notify1d20h.setEnabled(b);
			notify1d15h.setEnabled(b);
			notify0d20h.setEnabled(b);
			notify0d08h.setEnabled(b);
			notificationAddresses.setEnabled(b);
			senderAddress.setEnabled(b);
			
			importPax_daily_2d_15h_pax_type.setEnabled(b);
			importPax_daily_2d_20h_pax_type.setEnabled(b);
			
			importPax_daily_1d_15h_pax_type.setEnabled(b);
			importPax_daily_1d_20h_pax_type.setEnabled(b);
			
			importPax_daily_0d_20h_pax_type.setEnabled(b);
			importPax_daily_0d_08h_pax_type.setEnabled(b);
			
			importPax_quad_pax_type.setEnabled(b);
			importPax_daily_3d_pax_type.setEnabled(b);
			
			processPaxFromLimeFlight.setEnabled(b);
			
			limeFlightToken.setEnabled(b);
			mealOrderAmountPath.setEnabled(b);
			menuInformationPath.setEnabled(b);
			limeFlightMasterTravelClassPath.setEnabled(b);
			
			limeFlightPartnerAPIFlightPath.setEnabled(b);
			travelClassesParnerAPIPath.setEnabled(b);
			foodItemTypesPartnerAPIPath.setEnabled(b);
			mealOrderAmountsPartnerAPIPath.setEnabled(b);
			limeFlightStowingListMappingPath.setEnabled(b);
			
			limeMasterDataSpecialMealTypePath.setEnabled(b);
			processStowingListFromLimeFlight.setEnabled(b);
			processFlightScheduleFromLimeFlight.setEnabled(b);
			useMenuInformation.setEnabled(b);
			useMealOrderPartnerAPI.setEnabled(b);
			useTravelClassPartnerAPI.setEnabled(b);
			useFooItemTypesPartnerAPI.setEnabled(b);
			
			flightUpdateOffsetMinutes.setEnabled(b);
			flightUpdateInFutureDays.setEnabled(b);
			
			useOverCatering.setEnabled(b);
			overCateringTable.setEnabled(b && useOverCatering.getElement().isChecked());
			
			cabinClassNameMappingTable.setEnabled(b);
			
			writeFlownPax.setEnabled(b);
			flownPaxType.setEnabled(b);
			
			writeBookedPax.setEnabled(b);
			bookedPaxType.setEnabled(b);
			
			history.setEnabled(isEnabled);
			
			saveButton.setEnabled(isEnabled);
			
			useFlightDayMatching.setEnabled(b);
			useMultiLegMode.setEnabled(b);
			mergeCrewClasses.setEnabled(b);
			overflowEcoToEcoPremium.setEnabled(b);
			useOptimizedFlightUpdate.setEnabled(b);
			paged.setEnabled(b);
			
			autoInsertZeroBusinessPax.setEnabled(b);
			openPlannedFlgihts.setEnabled(b);
			
			mappingTable.setEnabled(b);
			ecoClass.setEnabled(b);
			ecoPremiumClass.setEnabled(b);
			ecoPremiumNewClass.setEnabled(b);
			cabinCrew.setEnabled(b);
			cockpitCrew.setEnabled(b);
			businessClass.setEnabled(b);
			crewClass.setEnabled(b);
			
			useQuadNotification.setEnabled(b);
			
			notifyQuad8h.setEnabled(b);
			updateBeforeQuad8h.setEnabled(b);
			sendChangelogAfterQuad8h.setEnabled(b);
			
			notifyQuad6h.setEnabled(b);
			updateBeforeQuad6h.setEnabled(b);
			merge8hQuadWith6hQuadForNotification.setEnabled(b);
			merge6hQuadWith4hQuadForNotification.setEnabled(b);
			sendChangelogAfterQuad6h.setEnabled(b);
			
			notifyQuad4h.setEnabled(b);
			updateBeforeQuad4h.setEnabled(b);
			sendChangelogAfterQuad4h.setEnabled(b);
			
			notifyQuad2h.setEnabled(b);
			updateBeforeQuad2h.setEnabled(b);
			sendChangelogAfterQuad2h.setEnabled(b);
			
			notifyQuad45min.setEnabled(b);
			updateBeforeQuad45min.setEnabled(b);
			sendChangelogAfterQuad45min.setEnabled(b);
			
			notifyButton1stQuad8h.setEnabled(b);
			notifyButton1stQuad6h.setEnabled(b);
			notifyButton1stQuad4h.setEnabled(b);
			notifyButton1stQuad2h.setEnabled(b);
			notifyButton1stQuad45min.setEnabled(b);
			showUpdateList.setEnabled(b);
			sendQuadCopy.setEnabled(b);
			quadNotificationAddress.setEnabled(b);
			
			notifyQuad23h.setEnabled(b);
			importSPMLQuad23h.setEnabled(b);
			updateBeforeQuad23h.setEnabled(b);
			sendChangelogAfterQuad23h.setEnabled(b);
			
			notifyQuad2d20h.setEnabled(b);
			notifyQuad2d15h.setEnabled(b);
			
			notifyQuad1d20h.setEnabled(b);
			notifyQuad1d15h.setEnabled(b);
			
			notifyQuad0d20h.setEnabled(b);
			notifyQuad0d08h.setEnabled(b);
		}
	}
}
