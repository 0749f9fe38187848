/*
 * Specializes the article-by-article substitution details panel for ItemSubstitutionLight rows.
 * The flight column is hidden, and the parent validity date is read from the date child of the
 * editor model's typed node. The register and deregister methods attach the listener to that same
 * date child and detach it again, so they must be given the same listener to balance.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils.ArticleByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight_;

import java.sql.Date;
import java.sql.Timestamp;

public class DefaultArticleByArticleSubstitutionDetailsPanel extends ArticleByArticleSubstitutionDetailsPanel<ItemSubstitutionLight> {

	public DefaultArticleByArticleSubstitutionDetailsPanel(final RowEditor<ItemSubstitutionLight> editor, final RDProvider provider) {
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
		// The date child's value is cast to java.sql.Date, and its epoch milliseconds are copied
		// into a new Timestamp.
		return new Timestamp(editor.getModel().getTypeSafeNode().getChildNamed(ItemSubstitutionLight_.date).getValue().getTime());
	}
}
