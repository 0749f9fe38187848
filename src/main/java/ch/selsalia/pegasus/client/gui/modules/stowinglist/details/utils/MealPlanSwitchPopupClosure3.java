/*
 * Checks on the server whether the leg and loading group mapping chosen in the switch popup fits
 * the selected meal plan. loadData collects both inverted mapping tables, the stowing list variant
 * above the current meal plan and the chosen new meal plan. It sends them to
 * validateMealPlanMapping and wraps the returned warning list in a ViewNode. The RemoteLoader from
 * getInvoker unpacks that list and shows either an OK message or an error dialog on the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class MealPlanSwitchPopupClosure3 extends ThreadSafeExecutable {

    final MealPlanSwitchPopup popup;

    MealPlanSwitchPopupClosure3(final MealPlanSwitchPopup popup) {
	super();
	Objects.requireNonNull(popup);

	this.popup = popup;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#loadData()
     */
    @Override
    public Node<?> loadData() throws Exception {
	// The service receives the inverted tables, each wrapped in MapWrapper.
	Map<ALoadingGroupComplete, ALoadingGroupComplete> mt = popup.serviceMapping.getElement()
		.getInvertedMappingTable();
	Map<MealplanTemplateLegComplete, MealplanTemplateLegComplete> lm = popup.legMapping.getInverseMappingTable2();
	StowingListTemplateVariantLight stw = (StowingListTemplateVariantLight) popup.currentMealPlan.getParent().getValue(
		StowingListTemplateVariantLight.class);
	MealPlanLight mp = (MealPlanLight) popup.newMealPlan.getElement().getNode().getValue();
	// A missing variant or meal plan aborts the load before any server call is made.
	if (stw == null) {
	    throw new ClientServerCallException("No Stowing List selected, please reopen Switch Dialog");
	}
	if (mp == null) {
	    throw new ClientServerCallException("No Meal Plan selected, please selected a Meal Plan");
	}
	List<String> warnings = ServiceManagerRegistry.getService(StowingListServiceManager.class)
		.validateMealPlanMapping(stw, mp, new MapWrapper(lm), new MapWrapper(mt)).getList();
	ViewNode n = new ViewNode("");
	n.setValue(warnings, 0L);
	return n;
    }

    /**
     * {@inheritDoc}
     *
     * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
     */
    @Override
    public RemoteLoader getInvoker() {
	return new RemoteLoader() {

	    @Override
	    public void remoteObjectLoaded(Node<?> node) {
		// A value that is not a List is ignored, so no dialog appears at all.
		if (node.getValue() instanceof List) {
		    @SuppressWarnings("unchecked")
		    List<String> values = (List<String>) node.getValue();
		    if (values.isEmpty()) {
			InnerPopupFactory.showMessageDialog(Words.MappingOk, popup);
		    } else {
			// Every warning becomes a FATAL validation object, so a single warning is enough to
			// mark the mapping as not valid.
			List<ScreenValidationObject> vo = new ArrayList<>();
			for (String value : values) {
			    vo.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, value));
			}
			InnerPopupFactory.showErrorDialog(vo, "Mapping not valid", popup);
		    }

		}
	    }

	    @Override
	    public void errorOccurred(ClientException exception) {
		// Exceptions from loadData, including the missing-selection ones, are shown in an error
		// dialog on the popup.
		InnerPopupFactory.showErrorDialog(exception, "Mapping not valid", popup);
	    }
	};
    }

    /**
     * {@inheritDoc}
     *
     * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getID()
     */
    @Override
    public long getID() {
	return 0;
    }

}
