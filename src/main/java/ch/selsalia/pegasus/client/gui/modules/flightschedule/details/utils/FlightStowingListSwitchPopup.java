/*
 * Runs a stowing-list switch for a flight as soon as the popup insert is built, and shows a
 * loading animation until it finishes. The constructor stores the flight node, the chosen stowing
 * list, the optional aircraft and meal plan, and the leg, position and service mappings, then
 * calls switchNow. The background task checks with FlightServiceManager that the flight may be
 * created, saves it, requests the switch, and writes the returned flight back into the shared
 * flight node. The RemoteLoader callbacks re-attach the row editor, refresh the detail panels that
 * were passed in, and close the popup on both success and failure.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dailyops.FlightDailyOpsModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has no input of its own, so the insert's only job is to drive the switch and report the outcome.
 */
public class FlightStowingListSwitchPopup extends ScrollablePopupInsert {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the animation only while it is shown and is null otherwise, which lets showAnimation
	 * and hideAnimation tell whether one is on screen.
	 */
	private LoadingAnimation animation;
	/**
	 * Shared with the caller: the switched flight is written into this same node, so views bound
	 * to it see the result.
	 */
	Node<FlightLight> flight;
	Node<StowingListTemplateVariantLight> newStowingList;
	/**
	 * The nodes for aircraft, meal plan and the three last mappings may be null, and loadData then
	 * passes null for them; the stowing list and stwLegMapping nodes are read without a check.
	 */
	Node<AircraftLight> newAircraft;
	Node<MealPlanLight> newMealPlan;
	Node<Map<StowingListTemplateLegComplete, FlightLegComplete>> stwLegMapping;
	Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMappingNode;
	Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> mealPlanLegMapping;
	Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> mealPlanServiceMapping;
	SpecialMenusDetailsPanel spmlDetails;
	AdditionalOrderDetailsPanel additionals;
	SealDefinitionDetailsPanel sealsPanel;
	private MultiPaxTable paxTable;
	/**
	 * Must be non-null, because switchNow detaches its model before any other step.
	 */
	RowEditor editor;
	FlightModuleDataHandler dataHandler;
	
	/**
	 * The switch starts inside the constructor, and loadData reads every node's value only when it
	 * runs, so the values held at that moment are the ones used.
	 */
	public FlightStowingListSwitchPopup(FlightModuleDataHandler dataHandler, Node<FlightLight> flight, Node<StowingListTemplateVariantLight> newStowingList, Node<AircraftLight> newAircraft, Node<MealPlanLight> newMealPlan, Node<Map<StowingListTemplateLegComplete, FlightLegComplete>> stwLegMapping, Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMappingNode, Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> mealPlanLegMapping, Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> mealPlanServiceMapping, SpecialMenusDetailsPanel spmlDetails, AdditionalOrderDetailsPanel additionals, SealDefinitionDetailsPanel sealsPanel, MultiPaxTable paxTable, RowEditor editor) {
		this.flight = flight;
		this.dataHandler = dataHandler;
		this.newStowingList = newStowingList;
		this.newAircraft = newAircraft;
		this.newMealPlan = newMealPlan;
		this.stwLegMapping = stwLegMapping;
		this.aircraftMappingNode = aircraftMappingNode;
		this.mealPlanLegMapping = mealPlanLegMapping;
		this.mealPlanServiceMapping = mealPlanServiceMapping;
		this.spmlDetails = spmlDetails;
		this.additionals = additionals;
		this.sealsPanel = sealsPanel;
		this.paxTable = paxTable;
		this.editor = editor;
		switchNow();
	}
	
	/**
	 * The insert is disabled on each call, but the animation is added only once, at index 0 of the
	 * view container; a second call while one is shown keeps the first text.
	 */
	private void showAnimation(String text) {
		setEnabled(false);
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			getViewContainer().add(this.animation, 0);
			this.animation.stateChanged(text);
			this.animation.start();
			this.animation.fadeIn();
		}
	}
	
	/**
	 * Always re-enables the insert; with no animation present that is all it does.
	 */
	final void hideAnimation() {
		setEnabled(true);
		if (this.animation != null) {
			this.animation.kill();
			this.animation = null;
		}
	}
	
	/**
	 * The early return makes super.kill run at most once, even if the popup is closed more than
	 * once.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}
	
	/**
	 * The insert takes no focus, has no focus components and returns no values, since the user
	 * enters nothing here.
	 */
	@Override
	public boolean tryToGrabFocus() {
		return false;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}
	
	/**
	 * Both buttons are disabled once the popup is attached, so the user can neither confirm nor
	 * cancel mid-switch; the popup closes itself from the loader callbacks. The null check covers
	 * an attach that leaves popup unset.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		if (this.popup != null) {
			this.popup.enableCancelButton(false);
			this.popup.enableOKButton(false);
		}
	}
	
	private void switchNow() {
		// The editor is detached from the flight node while the switch runs, and it is re-attached
		// in remoteObjectLoaded once the node holds the result. On failure it is re-attached in errorOccurred.
		this.editor.getModel().setNode(null);
		// Disables the insert and shows the switch message while the server calls run.
		showAnimation(Words.SwitchStowingList);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				// Filled by both the update and the switch calls, then shown together in a single
				// warning dialog.
				List<String> warnings = new ArrayList<String>();
				
				FlightLight pFlight = FlightStowingListSwitchPopup.this.flight.getValue();
				StowingListTemplateVariantLight pStowingList = FlightStowingListSwitchPopup.this.newStowingList.getValue();
				AircraftLight pAircraft = FlightStowingListSwitchPopup.this.newAircraft != null ? FlightStowingListSwitchPopup.this.newAircraft.getValue() : null;
				MealPlanLight pMealPlan = FlightStowingListSwitchPopup.this.newMealPlan != null ? FlightStowingListSwitchPopup.this.newMealPlan.getValue() : null;
				Map<StowingListTemplateLegComplete, FlightLegComplete> pStwMapping = FlightStowingListSwitchPopup.this.stwLegMapping.getValue();
				Map<StowagePositionIdentifier, StowagePositionIdentifier> pAircraftMapping = FlightStowingListSwitchPopup.this.aircraftMappingNode != null ? FlightStowingListSwitchPopup.this.aircraftMappingNode.getValue() : null;
				Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> pMealPlanLegMapping = FlightStowingListSwitchPopup.this.mealPlanLegMapping != null ? FlightStowingListSwitchPopup.this.mealPlanLegMapping.getValue() : null;
				Map<ALoadingGroupComplete, ALoadingGroupComplete> pMealPlanServiceMapping = FlightStowingListSwitchPopup.this.mealPlanServiceMapping != null ? FlightStowingListSwitchPopup.this.mealPlanServiceMapping.getValue() : null;
				
				FlightComplete fc = null;
				// The node must hold a FlightComplete; if it holds only a lighter form, the else
				// branch throws IllegalStateException and errorOccurred handles it.
				if (FlightStowingListSwitchPopup.this.flight.getValue(FlightComplete.class) != null) {
					fc = FlightStowingListSwitchPopup.this.flight.getValue(FlightComplete.class);
					// The check passes the flight's own reference along with its outbound code,
					// STD, inbound code and STA. Any answer other than TRUE, null included, aborts
					// with a message that formats both times through DateTimeConverter.
					Boolean canCreateFlight = ServiceManagerRegistry.getService(FlightServiceManager.class).canCreateFlight(fc.getOutboundCode(), new TimestampWrapper(fc.getStd()), fc.getInboundCode(), new TimestampWrapper(fc.getSta()), new FlightReference(fc.getId())).getValue();
					if (!Boolean.TRUE.equals(canCreateFlight)) {
						DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
						throw new ClientGetFromServerException("A Flight with Outbound (" + fc.getOutboundCode() + ") at " + c.convert(fc.getStd(), null) + " and Inbound (" + fc.getInboundCode() + ") at " + c.convert(fc.getSta(), null) + " already exists.");
					}
					
					// The flight is saved first, and the object the server returns, not the local
					// one, is what the switch then works on. The four false flags are passed
					// through as they stand.
					FlightComplete fr = ServiceManagerRegistry.getService(FlightServiceManager.class).update(fc, new ListWrapper<>(warnings), false, false, false, false).getObject();
					// Every selection and mapping goes to the server bundled in one
					// FlightParameterConfig, together with the same warnings list.
					fr = ServiceManagerRegistry.getService(FlightServiceManager.class).switchStowingList(new FlightParameterConfig(fr, pStowingList, pAircraft, pMealPlan, pStwMapping, pAircraftMapping, pMealPlanLegMapping, pMealPlanServiceMapping, warnings, false)).getValue();
					
					// Shown from inside loadData, so warnings appear before the success message.
					if(!warnings.isEmpty()){
						InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(warnings), "", FlightStowingListSwitchPopup.this);
					}
					
					// Seal configuration and master data are refreshed on the returned flight
					// before it is put into the shared node.
					FlightDailyOpsModuleDataHandler.loadSealConfiguration(fr);
					FlightModuleDataHandler.revalidateMasterData(fr, true, null);
					
					// Old values are cleared first, then the new flight is set at index 0 and the
					// node is updated, so later reads of the node get the switched flight and not
					// a stale one.
					FlightStowingListSwitchPopup.this.flight.removeExistingValues();
					FlightStowingListSwitchPopup.this.flight.setValue(fr, 0);
					FlightStowingListSwitchPopup.this.flight.updateNode();
					// Tells the data handler which stowing list is now active on the returned
					// flight.
					FlightStowingListSwitchPopup.this.dataHandler.newStwSetted(fr.getActiveStowingList());

					// Returns the same shared node; remoteObjectLoaded uses the field rather than
					// this argument.
					return FlightStowingListSwitchPopup.this.flight;
				} else {
					throw new IllegalStateException("No Flight found");
				}
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						if(FlightStowingListSwitchPopup.this.editor != null) {
								FlightStowingListSwitchPopup.this.editor.getModel().setNode(FlightStowingListSwitchPopup.this.flight);
						}
						if(FlightStowingListSwitchPopup.this.sealsPanel != null) {
							FlightStowingListSwitchPopup.this.sealsPanel.updateSeals(FlightStowingListSwitchPopup.this.flight);
						}
						if(FlightStowingListSwitchPopup.this.spmlDetails != null){
							FlightStowingListSwitchPopup.this.spmlDetails.updateInserts();
						}
						if(FlightStowingListSwitchPopup.this.additionals != null){
							FlightStowingListSwitchPopup.this.additionals.updateInserts();
						}
						InnerPopupFactory.showMessageDialog(Words.StowingListSuccessfullySwitched, FlightStowingListSwitchPopup.this);
						hideAnimation();
						FlightStowingListSwitchPopup.this.popup.hidePopUp();
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						FlightStowingListSwitchPopup.this.editor.getModel().setNode(FlightStowingListSwitchPopup.this.flight);
						FlightStowingListSwitchPopup.this.errorOccurred(exception);
						hideAnimation();
						FlightStowingListSwitchPopup.this.popup.hidePopUp();
					}
				};
			}
			
			@Override
			public long getID() {
				// Always returns 0, so every run of this task reports the same ID.
				return 0;
			}
		};
		// Hands the task to ThreadSafeLoader, which calls loadData and then one of the
		// RemoteLoader callbacks.
		ThreadSafeLoader.run(run);
	}
}
