/*
 * Decides, per data field name, whether a screen may write, add, remove or reorder that field,
 * using the field rights listed in one module access right. Add mode grants these checks before
 * anything else is looked at. A deleted state then refuses everything, and so does a missing
 * access right. Once a field right matches, an optional RDProviderRule makes the final decision.
 * Sub-module checks look first at the module's own sub-modules and then at an extra list that
 * callers fill through getAdditionalSubModuleRights.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class RDProvider {

    private ModuleAccessRightComplete accessRight;
    private boolean isAdd;

    private boolean isDeleted;

    private RDProviderRule additionalRule;
    private List<SubModuleAccessRightComplete> subRights = new ArrayList<SubModuleAccessRightComplete>();
    /**
     * Field names that still go through the access right check in add mode; only isWritable reads
     * this list, while isAddable, isDeletable and isOrderChangable ignore it.
     */
    private List<String> useAccessRightsAnyway = new ArrayList<String>();

    public RDProvider(ModuleAccessRightComplete accessRight, boolean isAdd) {
	this.accessRight = accessRight;
	this.isAdd = isAdd;
    }

    /**
     * Takes the user's module right whose invoking name equals the definition's identifier; if
     * several match, the last one wins. Add mode stays false.
     */
    public RDProvider(UserComplete user, AccessDefinitionComplete module) {
	for (ModuleAccessRightComplete m : user.getModules()) {
	    if (m.getModule().getInvokingName().equals(module.getIdentifier())) {
		accessRight = m;
	    }
	}
	// Instances built by this constructor therefore always hold an access right.
	if (accessRight == null) {
	    throw new IllegalStateException("No access");
	}
    }

    public RDProvider(ModuleAccessRightComplete accessRight) {
	this.accessRight = accessRight;
	this.isAdd = false;
    }

    public void addAccessRightToUseItAnyway(DtoField field) {
	this.addAccessRightToUseItAnyway(field.getFieldName());
    }

    public void addAccessRightToUseItAnyway(String field) {
	useAccessRightsAnyway.add(field);
    }

    public boolean getDeleted() {
	return this.isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
	this.isDeleted = isDeleted;
    }

    public boolean isWritable(DtoField field) {
	return isWritable(field.getFieldName());
    }

    /**
     * Passing true skips the add-mode shortcut, so only the deleted state and the field rights
     * decide.
     */
    public boolean isTrue(DtoField field) {
	return isWritable(field.getName(), true);
    }

    @Deprecated
    public boolean isWritable(String field) {
	return isWritable(field, false);
    }

    /**
     * The checks run in order: add mode, deleted, missing right, then the first field right with
     * the same name, whatever its kind. Example: in add mode a field "x" that is not in
     * useAccessRightsAnyway gives true even when the provider is deleted. With ignoreAddState true
     * and isDeleted set, the result is false.
     */
    public boolean isWritable(String field, boolean ignoreAddState) {
	if (!ignoreAddState && isAdd && !useAccessRightsAnyway.contains(field)) {
	    return true;
	}
	if (isDeleted) {
	    return false;
	}
	if (accessRight == null) {
	    return false;
	}
	for (DataFieldAccessRightComplete fa : accessRight.getFieldAccessRights()) {
	    if (fa.getField().getName().equals(field)) {
		// The rule's answer replaces true, and the search stops at this first match even when the
		// rule refuses.
		if (additionalRule != null) {
		    return additionalRule.canAccess(field, this);
		}
		return true;
	    }
	}
	return false;
    }

    public boolean isAddable(DtoField field) {
	return isAddable(field.getFieldName());
    }

    @Deprecated
    public boolean isAddable(String field) {
	if (isAdd) {
	    return true;
	}
	if (isDeleted) {
	    return false;
	}
	if (accessRight == null) {
	    return false;
	}
	for (DataFieldAccessRightComplete fa : accessRight.getFieldAccessRights()) {
	    // Only an ADD entry for the name counts; entries of another kind are skipped and the
	    // search goes on.
	    if (fa.getField().getName().equals(field) && fa.getAccessRight() == DataFieldRightsE.ADD) {
		if (additionalRule != null) {
		    return additionalRule.canAccess(field, this);
		}
		return true;
	    }

	}
	return false;
    }

    public boolean isDeletable(DtoField field) {
	return isDeletable(field.getFieldName());
    }

    public boolean isDeletable(String field) {
	if (isAdd) {
	    return true;
	}
	if (isDeleted) {
	    return false;
	}

	if (accessRight == null) {
	    return false;
	}
	for (DataFieldAccessRightComplete fa : accessRight.getFieldAccessRights()) {
	    // Needs a REMOVE entry for the name, and the add mode shortcut applies here as well.
	    if (fa.getField().getName().equals(field) && fa.getAccessRight() == DataFieldRightsE.REMOVE) {
		if (additionalRule != null) {
		    return additionalRule.canAccess(field, this);
		}
		return true;
	    }
	}
	return false;
    }

    public boolean isOrderChangable(DtoField<?> field) {
	return isOrderChangable(field.getFieldName());
    }

    public boolean isOrderChangable(String field) {

	if (isAdd) {
	    return true;
	}

	if (isDeleted) {
	    return false;
	}

	if (accessRight == null) {
	    return false;
	}

	for (DataFieldAccessRightComplete fa : accessRight.getFieldAccessRights()) {
	    if (fa.getField().getName().equals(field)) {
		// Needs a CHANGEORDER entry; a same-named entry of another kind does not end the loop.
		if (fa.getAccessRight() == DataFieldRightsE.CHANGEORDER) {
		    if (additionalRule != null) {
			return additionalRule.canAccess(field, this);
		    }
		    return true;
		}
	    }
	}

	return false;
    }

    public boolean hasSubRight(AccessDefinitionComplete module) {
	return hasSubRight(module.getIdentifier());
    }

    public boolean hasSubRight(String module) {
	// Without an access right the result is false even when subRights has entries.
	if (accessRight == null) {
	    return false;
	}
	for (SubModuleAccessRightComplete r : accessRight.getSubModules()) {
	    if (r.getModule().getInvokingName().equals(module)) {
		return true;
	    }
	}
	// Extra entries whose module or invoking name is null are skipped rather than failing.
	for (SubModuleAccessRightComplete r : subRights) {
	    if (r != null && r.getModule() != null
		    && r.getModule().getInvokingName() != null && r.getModule().getInvokingName().equals(module)) {
		return true;
	    }
	}

	return false;
    }

    public void setAdditionalRule(RDProviderRule providerRule) {
	this.additionalRule = providerRule;
    }

    public RDProviderRule getAdditionalRule() {
	return additionalRule;
    }

    /**
     * Returns the live list, so callers extend the sub-module rights by adding to it directly.
     */
    public List<SubModuleAccessRightComplete> getAdditionalSubModuleRights() {
	return subRights;
    }
}
