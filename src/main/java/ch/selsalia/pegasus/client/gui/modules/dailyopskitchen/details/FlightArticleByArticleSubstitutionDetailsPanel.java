/*
 * Adapts the generic article-by-article substitution details panel to a single flight row.
 * Substitution validity is judged against the Std timestamp of the row's FlightLight, no date
 * listener is attached, and the flight column is hidden.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details;

import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils.ArticleByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

import java.sql.Timestamp;

public class FlightArticleByArticleSubstitutionDetailsPanel extends
        ArticleByArticleSubstitutionDetailsPanel<FlightLight> {

    public FlightArticleByArticleSubstitutionDetailsPanel(
            RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);
    }

    @Override
    protected Timestamp getParentValidityDate() {
        // Read from the editor's node on every call, so it follows the FlightLight value the row
        // currently holds.
        return editor.getModel().getTypeSafeNode().getValue().getStd();
    }

    @Override
    protected void registerDateListenerForRow(NodeListener nodeListenerDate) {
        // nothing to do
    }

    @Override
    protected void deregisterDateListenerForRow(NodeListener nodeListenerDate) {
        // nothing to do
    }

    @Override
    public boolean getShowFlightColumn() {
        // Returns false so the flight column is hidden, since the panel is bound to one flight
        // row's editor.
        return false;
    }

}
