/*
 * Specializes the article-by-recipe substitution details panel for ItemSubstitutionLight rows. The
 * flight column is hidden, and the parent validity date comes from the date child of the editor
 * model's typed node. The register and deregister methods add the listener to that date child and
 * remove it again, so the same listener must be passed to both for the pair to balance.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils.ArticleByRecipeSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight_;

import java.sql.Date;
import java.sql.Timestamp;

public class DefaultArticleByRecipeSubstitutionDetailsPanel extends ArticleByRecipeSubstitutionDetailsPanel<ItemSubstitutionLight> {

	public DefaultArticleByRecipeSubstitutionDetailsPanel(final RowEditor<ItemSubstitutionLight> editor, final RDProvider provider) {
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
		// The value must be a java.sql.Date, and its millisecond time is carried over unchanged
		// into the returned Timestamp.
		return new Timestamp(editor.getModel().getTypeSafeNode().getChildNamed(ItemSubstitutionLight_.date).getValue().getTime());
	}
}
