/*
 * Opens client screens by class name and keeps static navigation state: the current screen entry,
 * the history stack behind it, and the last built screen view. Every forName overload ends in the
 * seven-argument one. That method builds the class by reflection, calls its setMainFrame, hands
 * state from the old screen's view to matching smart screen types, records the class on the frame
 * and in history, and wraps the instance in a Screen. Any reflection failure is logged, shows an
 * error window and falls back to the EmptySpace screen.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.AnalysisSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.DtoSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.MasterDataSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.SmartScreen;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.AnalysisSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.DtoSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.RowSubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.nullscreen.EmptySpace;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenViewProvider {

	private static final Logger logger = LoggerFactory.getLogger(ScreenViewProvider.class);
	/**
	 * Holds earlier screens with the newest on top; pushScreen keeps only one entry per class name
	 * for each outgoing screen.
	 */
	private static Stack<HistoryObject> screenHistory = new Stack<HistoryObject>();
	/**
	 * Null until the first historized forName; getCurrentScreenClass and
	 * getCurrentModuleDefinition need it to be set.
	 */
	private static HistoryObject currentScreen;
	/**
	 * Set by each forName call that returns a Screen, whether or not it was historized.
	 */
	private static ScreenInsert currentScreenView;

	public static void pushScreen(String screenClass, String title) {
		// Before the outgoing screen is pushed, older entries with its class name are removed, so
		// it sits on top only once. For example, history [A, B] with current A and a push of C
		// leaves history [B, A] and current C. The first call only sets the current screen.
		if (currentScreen != null) {
			Iterator<HistoryObject> it = screenHistory.iterator();
			while (it.hasNext()) {
				HistoryObject o = it.next();
				if (o.getClassName().equals(currentScreen.getClassName())) {
					it.remove();
				}
			}
			screenHistory.push(currentScreen);
		}
		currentScreen = new HistoryObject(screenClass, title);
	}

	public static ModuleDefinitionComplete getCurrentModuleDefinition() {
		// Turns the current screen class into an invoker name and looks up that module's
		// definition for the logged-in user.
		return (ModuleDefinitionComplete) HUDToolkit.getModuleDefinitionForInvoker(HUDToolkit.getInvokerNameForTopScreenClass(ScreenViewProvider.getCurrentScreenClass()),
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
	}

	public static JPanel getCurrentScreenView() {
		return ScreenViewProvider.currentScreenView;
	}

	public static HistoryObject getPreviousScreen() {
		if (screenHistory.isEmpty()) {
			return null;
		}
		// Popping removes the entry; the current screen is not changed here.
		return screenHistory.pop();
	}

	public static Object forName(HistoryObject h, MainFrame initiator) {
		return forName(h, initiator, true);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object forName(HistoryObject h, MainFrame initiator, boolean historize) {
		// Reopens a history entry with its stored class name and button title, with no old screen
		// to carry state from.
		return forName(h.getClassName(), initiator, h.getHudButtonTitle(), (Screen) null, historize, null, null);
	}

	public static HistoryObject getCurrentScreenObject() {
		return ScreenViewProvider.currentScreen;
	}

	public static String getCurrentScreenClass() {
		return currentScreen.getClassName();
	}

	@SuppressWarnings("rawtypes")
	public static Object forName(String classname, MainFrame initiator, String title, Screen oldScreen, Node dtoToSelect, CustomerLight customer) {
		return forName(classname, initiator, title, oldScreen, true, dtoToSelect, customer);
	}

	@SuppressWarnings("rawtypes")
	public static Object forName(String classname, MainFrame initiator, String title, Screen oldScreen, Node dtoToSelect) {
		return forName(classname, initiator, title, oldScreen, true, dtoToSelect, null);
	}

	@SuppressWarnings("rawtypes")
	public static Object forName(String classname, MainFrame initiator, String title, Screen oldScreen) {
		return forName(classname, initiator, title, oldScreen, true, null, null);
	}

	public static boolean isScreenInsert(String classname) {
		try {
			// Here and in the two checks below, an unknown class name is logged, an error window
			// is shown and false is returned.
			Class<?> clazz = Class.forName(classname);
			if (!ScreenInsert.class.isAssignableFrom(clazz)) {
				return false;
			}
			return true;
		} catch (ClassNotFoundException e) {
			logger.error("Unable to find Screen Class " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		}
		return false;
	}

	public static boolean isSmartScreen(String classname) {
		try {
			Class<?> clazz = Class.forName(classname);
			if (!SmartScreen.class.isAssignableFrom(clazz)) {
				return false;
			}
			return true;
		} catch (ClassNotFoundException e) {
			logger.error("Unable to find Screen Class " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		}
		return false;
	}
	
	public static boolean isSmartExternOpenTool(String classname) {
		try {
			Class<?> clazz = Class.forName(classname);
			if (!SmartExternOpenTool.class.isAssignableFrom(clazz)) {
				return false;
			}
			return true;
		} catch (ClassNotFoundException e) {
			logger.error("Unable to find Screen Class " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static Object forName(String classname, MainFrame initiator, String title, Screen oldScreen, boolean historize, Node dtoToSelect,
			CustomerLight overrideCustomer) {
		try {
			Class<?> clazz = Class.forName(classname);
			// The class needs a public no-argument constructor and a public
			// setMainFrame(MainFrame) method; without either, the matching catch below falls back
			// to the empty screen.
			Object instance = clazz.newInstance();
			Method method = clazz.getMethod("setMainFrame", MainFrame.class);
			method.invoke(instance, initiator);

			// State is carried over only when an old screen is given and its view and the new
			// instance form a matching pair: row, analysis, master data or DTO provider with the
			// same kind of smart screen.
			if (instance instanceof SmartScreen && oldScreen != null) {
				SmartScreen smartScreen = (SmartScreen) instance;
				JPanel view = oldScreen.getView();
				if (view instanceof RowSubModuleProvider && instance instanceof RowSmartScreen) {
					RowSubModuleProvider rproviderView = (RowSubModuleProvider) view;
					RowSmartScreen rSmartScreen = (RowSmartScreen) smartScreen;
					// The node to select, its value as the DTO when it is an ADTO, and any
					// override customer are set on the transfer object taken from the old view
					// before it goes to the new screen.
					RowTransferObject op = rproviderView.getRowTransferObject();
					if (dtoToSelect != null) {
						op.setNode(dtoToSelect);
						if (dtoToSelect.getValue() instanceof ADTO) {
							op.setDto((ADTO) dtoToSelect.getValue());
						}
					}
					if (overrideCustomer != null) {
						op.setCustomer(overrideCustomer);
					}
					rSmartScreen.setRowAttributes(op);
				}
				if (view instanceof AnalysisSubModuleProvider && instance instanceof AnalysisSmartScreen) {
					AnalysisSubModuleProvider aProvider = (AnalysisSubModuleProvider) view;
					AnalysisSmartScreen aSmartScreen = (AnalysisSmartScreen) smartScreen;
					aSmartScreen.setEmptySearchConfiguration(aProvider.getEmptySearchConfiguration());
					aSmartScreen.setCurrentRDProvider(aProvider.getCurrentProvider());
					aSmartScreen.setFilteredSearchConfiguration(aProvider.getFilteredSearchConfiguration());
					aSmartScreen.setPageNumber(aProvider.getPageNumber());
				}
				if (view instanceof MasterDataSubModuleProvider && instance instanceof MasterDataSmartScreen) {
					MasterDataSubModuleProvider mdProvider = (MasterDataSubModuleProvider) view;
					MasterDataSmartScreen mdSmartScreen = (MasterDataSmartScreen) smartScreen;
					mdSmartScreen.setSubModuleProvider(mdProvider);
				}
				if (view instanceof DtoSubModuleProvider && instance instanceof DtoSmartScreen) {
					DtoSubModuleProvider dproviderView = (DtoSubModuleProvider) view;
					DtoSmartScreen rSmartScreen = (DtoSmartScreen) smartScreen;
					TransferObject op = dproviderView.getDtoTransferObject();
					// When the old view has no DTO transfer object, null is returned and nothing
					// is recorded.
					if (op == null) {
						return null;
					}
					if (dtoToSelect != null) {
						op.setNode(dtoToSelect);
						if (dtoToSelect.getValue() instanceof ADTO) {
							op.setDto((ADTO) dtoToSelect.getValue());
						}
					}
					rSmartScreen.setDtoAttributes(op);
				}
				// External open tools get the raw instance back, not a Screen; only the frame's
				// current class is set, with no history entry and no change to the current view.
				if (instance instanceof SmartExternOpenTool) {
					initiator.setCurrentScreenClass(classname);
					return instance;
				}
			}
			if (initiator != null) {
				initiator.setCurrentScreenClass(classname);
			}
			// With historize false the screen is built without touching currentScreen or the
			// history.
			if (historize) {
				pushScreen(classname, title);
			}
			// Every class that reaches this line has to implement ScreenInsert, since the instance
			// is cast to it.
			currentScreenView = (ScreenInsert) instance;
			return new Screen((ScreenInsert) instance);
		} catch (ClassNotFoundException e) {
			logger.error("Unable to find Screen Class " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (InstantiationException e) {
			logger.error("Unable to initiate Screen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (IllegalAccessException e) {
			logger.error("Illegal Access for initiate Screen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (SecurityException e) {
			logger.error("Unable to access method setMainFrame while initiating Sceen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (NoSuchMethodException e) {
			logger.error("Unable to find method setMainFrame while initation Screen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (IllegalArgumentException e) {
			logger.error("Illegal Arguments while initation Screen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		} catch (InvocationTargetException e) {
			logger.error("Invocation of method setMainFrame failed while initating Screen " + classname + ": " + e.getMessage());
			e.printStackTrace();
			ScreenViewProvider.showError();
		}
		// Each failure above ends here: EmptySpace is opened under the title "Module not found"
		// through the four-argument overload, which historizes it.
		return ScreenViewProvider.forName(EmptySpace.class.getName(), initiator, "Module not found", oldScreen);
	}

	private static void showError() {
		ErrorSupport.showExceptionWindow("Unable to Load Screen");
	}

}
