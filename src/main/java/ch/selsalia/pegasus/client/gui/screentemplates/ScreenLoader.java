/*
 * Opens sub-modules and works out which smart sub-modules the current user may reach for the model
 * of a screen. loadScreen turns a sub-module's invoking name into a screen class through
 * HUDToolkit, creates it through ScreenViewProvider and either shows it in the main frame or opens
 * it as an external tool. The access-right methods walk the current user's module rights that
 * match the top screen's invoking name, check each candidate with the SubModuleProvider
 * connection, and return a preferred entry or a sorted list that may end with synthetic delete and
 * restore actions. Subclasses supply the main frame, model, popup and connection.
 */
package ch.selsalia.pegasus.client.gui.screentemplates;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.SubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.OrderingsUtil;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ScreenLoader<T extends IUniversal> {

    Logger log = LoggerFactory.getLogger(ScreenLoader.class);

    /**
     * Opens the sub-module without a batch list.
     */
    public void loadScreen(SubModuleDefinitionComplete module, int x, int y, Component invoker) {
	this.loadScreen(module, x, y, invoker, null);
    }

    public void loadScreen(SubModuleDefinitionComplete module, int x, int y, Component invoker, BatchList<?, ?> batchList) {
	// Pending loads are cleared before another screen or tool is opened.
	ThreadSafeLoader.clearLoadingList();

	MainFrame mainFrame = getMainFrame();
	// Nothing happens when no main frame is available.
	if (mainFrame != null) {
	    getMainFrame().getCurrenScreen();
	    String screenName = module.getInvokingName();
	    ScreenViewProvider.isScreenInsert(HUDToolkit.getScreenClassForInvoker(screenName));
	    ScreenViewProvider.isSmartScreen(HUDToolkit.getScreenClassForInvoker(screenName));
	    ScreenViewProvider.isSmartExternOpenTool(HUDToolkit.getScreenClassForInvoker(screenName));
	    Object screen = ScreenViewProvider.forName(HUDToolkit.getScreenClassForInvoker(screenName), getMainFrame(), module.getDisplayName(),
		    getMainFrame().getCurrenScreen());
	    // A full screen replaces the current one, and any open popup is hidden and then cleared.
	    if (screen != null && screen instanceof Screen) {
		getMainFrame().showScreen((Screen) screen, HUDToolkit.getScreenClassForInvoker(screenName));
		if (getPopup() != null) {
		    getPopup().hidePopUp();
		    clearPopup();
		}
	    } else if (screen != null && screen instanceof SmartExternOpenTool) {
		((SmartExternOpenTool) screen).setBatchList(batchList);
		((SmartExternOpenTool) screen).setDependantPopup(getPopup());
		// An external tool first gets the batch list and the current popup, then opens at the
		// invoker's x and y.
		getMainFrame().openExternalTool((SmartExternOpenTool) screen, invoker, x, y);
	    }
	}
    }

    /**
     * Returns the user's preferred sub-module for the current top screen only if its type is not
     * excluded and the provider allows it for the model; both the connection and the current view
     * must be SubModuleProviders, otherwise null.
     */
    public SubModuleAccessRightComplete getPreferredSmartAccessRight(java.util.List<SubModuleTypeE> excludeTypes) {
	List<SubModuleAccessRightComplete> smartScreens = new ArrayList<SubModuleAccessRightComplete>();
	JPanel currentView = ScreenViewProvider.getCurrentScreenView();
	ConnectionToOutside<T, ?> connection = getConnectionToOutside();
	boolean hasDeleteRight = false;
	boolean hasRestoreRight = false;
	if (connection instanceof SubModuleProvider && currentView instanceof SubModuleProvider) {
	    String currentName = HUDToolkit.getInvokerNameForTopScreenClass(ScreenViewProvider.getCurrentScreenClass());
	    @SuppressWarnings("unchecked")
	    SubModuleProvider<T> provider = (SubModuleProvider<T>) connection;
	    UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
	    for (ModuleAccessRightComplete moduleRight : user.getModules()) {
		// The first module right with the current name decides: if its preferred entry fails a
		// check, null is returned without looking further.
		if (moduleRight.getModule().getInvokingName().equals(currentName)) {
		    if (moduleRight.getPreferredSubModule() != null
			    && !excludeTypes.contains(moduleRight.getPreferredSubModule().getModule().getType())
			    && provider.isSmartScreenAllowed(moduleRight.getPreferredSubModule().getModule(), getModel())) {
			return moduleRight.getPreferredSubModule();
		    }
		    return null;
		}
	    }
	}
	return null;
    }

    public java.util.List<SubModuleAccessRightComplete> fillUpSmartAccessRights(java.util.List<SubModuleTypeE> excludeTypes) {
	List<SubModuleAccessRightComplete> smartScreens = new ArrayList<SubModuleAccessRightComplete>();
	JPanel currentView = ScreenViewProvider.getCurrentScreenView();
	ConnectionToOutside<T, ?> connection = getConnectionToOutside();
	boolean hasDeleteRight = false;
	boolean hasRestoreRight = false;
	// The same precondition applies; without it only an empty list is returned.
	if (connection instanceof SubModuleProvider && currentView instanceof SubModuleProvider) {
	    String currentName = HUDToolkit.getInvokerNameForTopScreenClass(ScreenViewProvider.getCurrentScreenClass());
	    @SuppressWarnings("unchecked")
	    SubModuleProvider<T> provider = (SubModuleProvider<T>) connection;
	    // The current view may name another module whose rights are used in place of the top
	    // screen's.
	    if (((SubModuleProvider<T>) currentView).getOverriddenModuleRights() != null) {
		currentName = ((SubModuleProvider<T>) currentView).getOverriddenModuleRights();
	    }
	    UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
	    // The loop walks a shallow copy of the user's module list, which must be an ArrayList for
	    // this cast to hold.
	    List<ModuleAccessRightComplete> modules = (List<ModuleAccessRightComplete>) ((ArrayList<ModuleAccessRightComplete>) user.getModules())
		    .clone();
	    for (ModuleAccessRightComplete moduleRight : modules) {
		// Unlike the preferred lookup, every module right with the matching name contributes
		// entries.
		if (moduleRight.getModule().getInvokingName().equals(currentName)) {
		    for (SubModuleAccessRightComplete subModuleRight : moduleRight.getSubModules()) {
			if (!excludeTypes.contains(subModuleRight.getModule().getType())) {
			    // A sub-module needs an invoking name and the provider's approval for the current
			    // model.
			    if (subModuleRight.getModule().getInvokingName() != null
				    && provider.isSmartScreenAllowed(subModuleRight.getModule(), getModel())) {

				SubModuleDefinitionComplete module = subModuleRight.getModule();
				String subModuleName = AppModulesUtils.getSubModuleName(module.getInvokingName(), module.getDisplayName());
				// Sub-modules that AppModulesUtils cannot name are skipped.
				if (subModuleName == null || subModuleName.isEmpty()) {
				    continue;
				}
				// Entries whose module equals one already collected are dropped, so the first
				// right for a module wins.
				boolean found = false;
				for (SubModuleAccessRightComplete existing : smartScreens) {
				    if (existing.getModule().equals(subModuleRight.getModule())) {
					found = true;
				    }
				}
				if (!found) {
				    smartScreens.add(subModuleRight);
				}

			    }
			}
		    }
		    // The delete or restore flag is set only when the right exists and the provider allows
		    // that action on the model.
		    for (DataAccessRightComplete accessRight : moduleRight.getAccessRights()) {
			if (accessRight.getDataAccessRight().getAccessRight() == DataRightsE.DELETE && provider.isDeletable(getModel())) {
			    hasDeleteRight = true;
			}
			if (accessRight.getDataAccessRight().getAccessRight() == DataRightsE.RESTORE && provider.isRestorable(getModel())) {
			    hasRestoreRight = true;
			}
		    }
		}
	    }

	}
	// At most one delete and one restore entry are added, however many rights grant them, each
	// built from the matching Access action definition.
	if (hasDeleteRight) {
	    SubModuleAccessRightComplete delete = new SubModuleAccessRightComplete();
	    SubModuleDefinitionComplete deleteDefinition = Access.getSubModuleDefinition(Access.ACTION_DELETE_ITEM);
	    delete.setModule(deleteDefinition);
	    smartScreens.add(delete);
	}
	if (hasRestoreRight) {
	    SubModuleAccessRightComplete restore = new SubModuleAccessRightComplete();
	    SubModuleDefinitionComplete restoreDefinition = Access.getSubModuleDefinition(Access.ACTION_RESTORE_ITEM);
	    restore.setModule(restoreDefinition);
	    smartScreens.add(restore);
	}

	// sort Screens
	Collections.sort(smartScreens, OrderingsUtil.getSubModuleOrderingByType());
	// The list, including the delete and restore entries, is sorted by sub-module type before it
	// is returned.
	return smartScreens;
    }

    public java.util.List<SubModuleAccessRightComplete> fillUpSmartAccessRights() {
	// Uses the same collection with no excluded types.
	return fillUpSmartAccessRights(new ArrayList<SubModuleTypeE>());

    }

    /**
     * Decides through SubModuleProvider which smart screens, deletes and restores are allowed.
     */
    public abstract ConnectionToOutside<T, ?> getConnectionToOutside();

    /**
     * May be null, in which case loadScreen does nothing.
     */
    public abstract MainFrame getMainFrame();

    /**
     * The row model passed to the provider's permission checks.
     */
    public abstract RowModel<T> getModel();

    /**
     * Hidden after a full screen opens, and handed to external tools.
     */
    public abstract InnerPopUp2 getPopup();

    /**
     * Called after the popup is hidden so it is not reused.
     */
    public abstract void clearPopup();

}
