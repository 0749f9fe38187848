/*
 * Specializes the recipe-by-article substitution details panel for ItemSubstitutionLight rows. The
 * flight column is hidden, and the parent validity date is the date child of the editor model's
 * typed node. The register and deregister methods hook the listener onto that same date child and
 * unhook it again, so each registration needs a matching deregistration with the same listener.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils.RecipeByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight_;

import java.sql.Date;
import java.sql.Timestamp;

public class DefaultRecipeByArticleSubstitutionDetailsPanel extends RecipeByArticleSubstitutionDetailsPanel<ItemSubstitutionLight> {

	public DefaultRecipeByArticleSubstitutionDetailsPanel(final RowEditor<ItemSubstitutionLight> editor, final RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public boolean getShowFlightColumn() {
		return false;
	}

	@Override
	protected void registerDateListenerForRow(final NodeListener listener) {
		editor.getModel().getTypeSafeNode().getChildNamed(ItemSubstitutionLight_.date).addNodeListener(listener);
	}

	@Override
	protected void deregisterDateListenerForRow(final NodeListener listener) {
		editor.getModel().getTypeSafeNode().getChildNamed(ItemSubstitutionLight_.date).removeNodeListener(listener);
	}

	@Override
	protected Timestamp getParentValidityDate() {
		// The date child's value is cast to java.sql.Date, and a new Timestamp is built from its
		// epoch milliseconds.
		return new Timestamp(editor.getModel().getTypeSafeNode().getChildNamed(ItemSubstitutionLight_.date).getValue().getTime());
	}
}
