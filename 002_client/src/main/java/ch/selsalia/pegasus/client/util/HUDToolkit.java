package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lookup helpers that resolve access rights, modules and screen information
 * for invoker names.
 */
public class HUDToolkit {

    static Logger 																		log 						= LoggerFactory.getLogger(HUDToolkit.class);

    private static Map<AccessDefinitionComplete, AppModules> 						 	invoker2ScreenType 		= new HashMap<>();

    private static Map<AccessDefinitionComplete, String> 								invoker2ScreenClass 	= new HashMap<AccessDefinitionComplete, String>();

    private static Map<String, AccessDefinitionComplete> 								screenClass2Invoker 	= new HashMap<String, AccessDefinitionComplete>();

    private static Map<AccessDefinitionComplete, AccessDefinitionComplete> 				invoker2Category 		= new HashMap<AccessDefinitionComplete, AccessDefinitionComplete>();

    private static Map<AccessDefinitionComplete, Class<? extends SearchAlgorithm<? extends IDTO>>> invoker2SearchClass = new HashMap<AccessDefinitionComplete, Class<? extends SearchAlgorithm<? extends IDTO>>>();

    private static Map<AccessDefinitionComplete, DefaultSkins>							invoker2IconClass 		= new HashMap<AccessDefinitionComplete, DefaultSkins>();

    public static boolean hasAccess(final AccessDefinitionComplete accessDefinition, final DtoField<?> field,
    		final UserComplete user) {
    	final ModuleAccessRightComplete currentAccessRight = getCurrentAccessRight(accessDefinition, user);
    	return hasAccess(currentAccessRight, field);
    }

    /**
     * Returns true only if some field right names this field. A null access always yields false,
     * and rights with a null field name are skipped.
     */
    public static boolean hasAccess(final ModuleAccessRightComplete access, final DtoField<?> field) {
    	if (access != null) {
    		for (final DataFieldAccessRightComplete fieldAccess : access.getFieldAccessRights()) {
    			if (fieldAccess.getField().getName() == null) { continue; }
    			if (fieldAccess.getField().getName().equals(field.getFieldName())) {
    				return true;
    			}
    		}
		}

    	return false;
	}

    public static ModuleAccessRightComplete getCurrentAccessRight(final AccessDefinitionComplete accessDefinition,
            final UserComplete user) {
        // Returns the first module whose invoking name equals the definition's identifier, or null
        // if the user has none.
        for (final ModuleAccessRightComplete r : user.getModules()) {
            if (r.getModule().getInvokingName().equals(accessDefinition.getIdentifier())) { return r; }
        }

        return null;
    }

    public static SubModuleAccessRightComplete getAccessRightForSubModule(final String name, final UserComplete user) {
        for (final ModuleAccessRightComplete r : user.getModules()) {
            for (final SubModuleAccessRightComplete sr : r.getSubModules()) {
            	if (sr.getModule().getInvokingName().equals(name)) { return sr; }
            }
        }

		return null;
    }

    /**
     * Each module is checked before its own submodules, and the first match wins. The result is
     * either the module or a submodule's module, hence Object.
     */
    public static Object getModuleDefinitionForInvoker(final String invokerName, final UserComplete user) {
        for (final ModuleAccessRightComplete access : user.getModules()) {
            if (access.getModule().getInvokingName().equals(invokerName)) {
                return access.getModule();
            }

            for (final SubModuleAccessRightComplete m : access.getSubModules()) {
                // Submodules with no module or no invoking name are skipped rather than compared.
                if (m.getModule() != null
                        && m.getModule().getInvokingName() != null
                        && m.getModule().getInvokingName().equals(invokerName)) {
                    return m.getModule();
                }
            }
        }

        return null;
    }

    public static AppModules getScreenType4Invoker(final AccessDefinitionComplete access) {
    	// Filled lazily on first use. While the map stays empty, every call runs the init again.
    	if (invoker2ScreenType.isEmpty()) {
    		initScreenType4Invoker();
    	}

    	return invoker2ScreenType.get(access);
    }

    public static AppModules getScreenType4Invoker(final String name) {
    	if (invoker2ScreenType.isEmpty()) {
    		initScreenType4Invoker();
    	}

    	for (final Entry<AccessDefinitionComplete, AppModules> entry : invoker2ScreenType.entrySet()) {
    		if (entry.getKey().getIdentifier().equals(name)) {
    			return entry.getValue();
    		}
    	}
    	// A miss by name yields All, whereas the definition overload returns null.
    	return AppModules.All;
    }

    public static String getScreenClassForInvoker(final String name) {

    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	for (final Entry<AccessDefinitionComplete, String> entry : invoker2ScreenClass.entrySet()) {
    		if (entry.getKey().getIdentifier().equals(name)) {
    			return entry.getValue();
    		}
    	}

    	log.debug("No Screen Class found for Invoker" + name);
    	return null;
    }

    public static String getIdentifierForClassName(final String name) {

    	// This tests the reverse map but refills it through the same init as the forward map.
    	if (screenClass2Invoker.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	for (final Entry<String, AccessDefinitionComplete> entry : screenClass2Invoker.entrySet()) {
    		// This is a linear scan by string key. A null name never matches, so null is returned.
    		if (entry.getKey().equals(name)) {
    			return entry.getValue().getIdentifier();
    		}
    	}

    	log.debug("No Identifier found for Class " + name);
    	return null;
    }

    public static String getScreenClassForInvoker(final AccessDefinitionComplete access) {
    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	final String screenClass = invoker2ScreenClass.get(access);
    	if (screenClass == null) {
    		// A null access is logged, not dereferenced, and null is returned.
    		log.trace("No Screen Class found for Invoker "
    				+ (access != null ? access.getIdentifier() : " no access found"));
    	}

    	return screenClass;

    }

    public static String getInvokerNameForTopScreenClass(final String topScreenClass) {
    	if (screenClass2Invoker.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	for (final Entry<String, AccessDefinitionComplete> entry : screenClass2Invoker.entrySet()) {
    		if (entry.getKey().equals(topScreenClass)) {
    			return entry.getValue().getIdentifier();
    		}
    	}

    	log.trace("No InvokerName found for TopScreenClass " + topScreenClass);

    	return null;
    }

    public static AccessDefinitionComplete getAccessDefinition(final String name) {
    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// Only definitions that have a screen class can be found here.
    	for (final AccessDefinitionComplete accdef : invoker2ScreenClass.keySet()) {
    		if (accdef.getIdentifier().equals(name)) { return accdef; }
    		}

    	log.trace("No Access Definition found for " + name);
    	return null;
    }

	public static DefaultSkins getSmartScreenButtonIconClassForInvokerName(final AccessDefinitionComplete screenClass) {
		if (invoker2IconClass.isEmpty()) {
			initScreenIcons();
	    }

		final DefaultSkins icon = invoker2IconClass.get(screenClass);
		if (icon != null) { return icon; }
		// Definitions without an icon fall back to SubModulePrintIcon.
		return DefaultSkins.SubModulePrintIcon;
	}

	public static DefaultSkins getSmartScreenButtonIconClassForInvokerName(final String screenClass) {
		if (invoker2IconClass.isEmpty()) {
			initScreenIcons();
	    }

		for (final Entry<AccessDefinitionComplete, DefaultSkins> entry : invoker2IconClass.entrySet()) {
			// The name is the receiver of equals, so it must not be null. Keys with a null
			// identifier simply do not match.
			if (screenClass.equals(entry.getKey().getIdentifier())) {
				return entry.getValue();
			}
		}
		return DefaultSkins.SubModulePrintIcon;
	}

}
