package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Container;
import java.awt.Dimension;

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

	/**
	 * Sums the preferred heights of all configuration rows.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {

			final int border = 10;
			int h = border;
			// LIME PUSH
			h += useEdelweissSync.getPreferredSize().getHeight();
			h += useEdelweissLimeFlightSync.getPreferredSize().getHeight();
			h += showLimeFlightColumns.getPreferredSize().getHeight();
			// LIME PULL
			h += autoReceiveLimeFlight.getPreferredSize().getHeight();
			h += border;
			h += autoReceiveLM_2D_15h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_2D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_1D_15h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_1D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_0D_20h.getPreferredSize().getHeight() + border;
			h += autoReceiveLM_0D_08h.getPreferredSize().getHeight() + border;
			h += importSPML_daily_2d_15h.getPreferredSize().getHeight();
			h += importPax_daily_2d_15h.getPreferredSize().getHeight();
			h += importSPML_daily_2d_20h.getPreferredSize().getHeight();
			h += importPax_daily_2d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_1d_15h.getPreferredSize().getHeight();
			h += importPax_daily_1d_15h.getPreferredSize().getHeight();
			h += importSPML_daily_1d_20h.getPreferredSize().getHeight();
			h += importPax_daily_1d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_0d_20h.getPreferredSize().getHeight();
			h += importPax_daily_0d_20h.getPreferredSize().getHeight();
			h += importSPML_daily_0d_08h.getPreferredSize().getHeight();
			h += importPax_daily_0d_08h.getPreferredSize().getHeight();
			// MAIL
			h += notify3d.getPreferredSize().getHeight();
			h += notify2d15h.getPreferredSize().getHeight();
			h += notify2d20h.getPreferredSize().getHeight();
			h += notify1d15h.getPreferredSize().getHeight();
			h += notify1d20h.getPreferredSize().getHeight();
			h += notify0d08h.getPreferredSize().getHeight();
			h += notify0d20h.getPreferredSize().getHeight() + border;
			h += notifyQuad2d20h.getPreferredSize().getHeight();
			h += notifyQuad2d15h.getPreferredSize().getHeight();
			h += notifyQuad1d20h.getPreferredSize().getHeight();
			h += notifyQuad1d15h.getPreferredSize().getHeight();
			h += notifyQuad0d20h.getPreferredSize().getHeight();
			h += notifyQuad0d08h.getPreferredSize().getHeight();
			h += notifyHcc3d.getPreferredSize().getHeight();
			h += notifyHcc2d20h.getPreferredSize().getHeight();
			h += notifyHcc2d15h.getPreferredSize().getHeight();
			h += notifyHcc1d20h.getPreferredSize().getHeight();
			h += notifyHcc1d15h.getPreferredSize().getHeight();
			h += notifyHcc0d20h.getPreferredSize().getHeight();
			h += notifyHcc0d08h.getPreferredSize().getHeight();
			h += notifyFinalChangeLog0d20h.getPreferredSize().getHeight();
			h += notifyFinalChangeLog0d08h.getPreferredSize().getHeight();
			h += notificationHccAddresses.getPreferredSize().getHeight() + border;
			h += errorNotificationAddress.getPreferredSize().getHeight() + border;
			h += fatJsonAddresses.getPreferredSize().getHeight() + border;
			h += finalChangeLogNotificationAddress.getPreferredSize().getHeight() + border;
			h += useQuadNotification.getPreferredSize().getHeight() + border;
			h += sendQuadCopy.getPreferredSize().getHeight() + border;
			h += quadNotificationAddress.getPreferredSize().getHeight() + border;
			// SPML TIMEFRAMES
			h += notifyQuad23h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad23h.getPreferredSize().getHeight() + border;
			h += updateBeforeQuad23h.getPreferredSize().getHeight() + border;
			h += sendChangelogAfterQuad23h.getPreferredSize().getHeight() + border;

			h += notifyQuad8h.getPreferredSize().getHeight();
			h += importSPMLQuad8h.getPreferredSize().getHeight();
			h += updateBeforeQuad8h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad8h.getPreferredSize().getHeight();

			h += notifyQuad6h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad6h.getPreferredSize().getHeight();
			h += updateBeforeQuad6h.getPreferredSize().getHeight();
			h += merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight();
			h += merge6hQuadWith4hQuadForNotification.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad6h.getPreferredSize().getHeight();

			h += notifyQuad4h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad4h.getPreferredSize().getHeight();
			h += updateBeforeQuad4h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad4h.getPreferredSize().getHeight();

			h += notifyQuad2h.getPreferredSize().getHeight() + border;
			h += importSPMLQuad2h.getPreferredSize().getHeight();
			h += updateBeforeQuad2h.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad2h.getPreferredSize().getHeight();

			h += notifyQuad45min.getPreferredSize().getHeight() + border;
			h += importSPMLQuad45min.getPreferredSize().getHeight();
			h += updateBeforeQuad45min.getPreferredSize().getHeight();
			h += sendChangelogAfterQuad45min.getPreferredSize().getHeight();

			h += notificationAddresses.getPreferredSize().getHeight() + border;

			h += customerField.getPreferredSize().getHeight() + border;
			h += senderAddress.getPreferredSize().getHeight() + border;

			h += importPax_daily_2d_15h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_2d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_quad_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_1d_15h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_1d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_0d_20h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_0d_08h_pax_type.getPreferredSize().getHeight() + border;
			h += importPax_daily_3d_pax_type.getPreferredSize().getHeight() + border;

			h += border;

			h += sep1.getPreferredSize().getHeight();

			h += border;
			h += limeFlightCredentials.getPreferredSize().getHeight();

			h += border;
			h += limeFlightMasterTravelClassPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightPartnerAPIFlightPath.getPreferredSize().getHeight();

			h += border;
			h += useMealOrderPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += useTravelClassPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += useFooItemTypesPartnerAPI.getPreferredSize().getHeight();

			h += border;
			h += travelClassesParnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += foodItemTypesPartnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += mealOrderAmountsPartnerAPIPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightStowingListMappingPath.getPreferredSize().getHeight();

			h += border;
			h += limeMasterDataSpecialMealTypePath.getPreferredSize().getHeight();

			h += border;
			h += mealOrderAmountPath.getPreferredSize().getHeight();

			h += border;
			h += menuInformationPath.getPreferredSize().getHeight();

			h += border;
			h += limeFlightToken.getPreferredSize().getHeight();

			h += border;
			h += sep3.getPreferredSize().getHeight();
			h += border;
			h += options.getPreferredSize().getHeight();

			h += border;
			h += paged.getPreferredSize().getHeight();

			h += border;
			h += useFlightDayMatching.getPreferredSize().getHeight();

			h += border;
			h += useMultiLegMode.getPreferredSize().getHeight();

			h += border;
			h += mergeCrewClasses.getPreferredSize().getHeight();

			h += border;
			h += overflowEcoToEcoPremium.getPreferredSize().getHeight();

			h += border;
			h += useOptimizedFlightUpdate.getPreferredSize().getHeight();

			h += border;
			h += autoInsertZeroBusinessPax.getPreferredSize().getHeight();

			h += border;
			h += processPaxFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += processStowingListFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += processFlightScheduleFromLimeFlight.getPreferredSize().getHeight();

			h += border;
			h += useMenuInformation.getPreferredSize().getHeight();

			h += border;
			h += useOverCatering.getPreferredSize().getHeight();

			h += border;
			h += 300;

			h += border;
			h += 300;

			h += openPlannedFlgihts.getPreferredSize().getHeight();

			h += border;
			h += 300;

			h += border;
			h += crewClass.getPreferredSize().getHeight();

			h += border;
			h += cabinCrew.getPreferredSize().getHeight();

			h += border;
			h += saveButton.getPreferredSize().getHeight();

			h += border;
			h += 200;

			return new Dimension(0, h);

		}

	}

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

	private TitledItem<CheckBox> notifyFinalChangeLog0d20h;
	private TitledItem<CheckBox> notifyFinalChangeLog0d08h;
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
	private TitledItem<ComboBox> cabinCrew;
	private TablePanelAddSaveButton saveButton;
	private HorizontalSeparator sep1;

	private TextLabel options;


}
