/*
 * Base for table detail panels that edit item substitution entries: it derives one validity date
 * per entry and uses it both for the article info popup and for the list of units the user may
 * pick. The date is the std value of the entry's flight when a flight is set, and otherwise comes
 * from the subclass through getParentValidityDate. Subclasses also supply hooks to register and
 * deregister a listener for changes to the date a row depends on.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.utils;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Timestamp;

public abstract class ItemByItemSubstitutionDetailsPanel<T extends IDTO> extends TableDetailsPanel<T> {

    public ItemByItemSubstitutionDetailsPanel(RowEditor<T> editor, RDProvider provider) {
        super(editor, provider);
    }

    /**
     * Builds the popup text for the full article at the entry's validity date and installs it on
     * the button. The text is computed once per call, so after the flight or parent date changes,
     * this method has to be called again to refresh it.
     */
    protected void updateArticleInfoIcon(InfoButton button, Node<ItemSubstitutionEntryComplete> article,
            Node<BasicArticleComplete> articleCompleteNode) {
        Timestamp validityDate = getValidityDate(article);
        BasicArticleComplete articleComplete = articleCompleteNode.getValue(BasicArticleComplete.class);
        String articleInfoPopupString = ArticleToolkit.getArticleInfoPopupString(
                articleComplete, validityDate, 11);
        button.installStringViewer(articleInfoPopupString);
    }

    /**
     * Replaces the combo box's unit choices with the units valid for the article under field at
     * the entry's validity date.
     */
    protected void updateSelectableUnits(InputComboBox editor, Node<ItemSubstitutionEntryComplete> entry,
            DtoField<BasicArticleLight> field) {
        ViewNode sel = getSelectableUnits(entry, field);
        editor.setPossibleUnits(sel);

    }

    private ViewNode getSelectableUnits(Node<ItemSubstitutionEntryComplete> entry,
            DtoField<BasicArticleLight> field) {
        // Reads the child node named by field as a BasicArticleComplete and passes it to the
        // conversion toolkit with the validity date, false and the panel's inherited settings.
        return UnitConversionToolkitNodeBased.getUnitList(
                entry.getChildNamed(field).getValue(BasicArticleComplete.class),
                getValidityDate(entry), false,
                super.settings);

    }

    protected Timestamp getValidityDate(Node<ItemSubstitutionEntryComplete> entry) {
        // A set flight takes precedence over the parent date. Its std child is cast to Timestamp,
        // so that child must hold a Timestamp or null, or the cast throws.
        if (entry.getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() != null) {
            return (Timestamp) entry.getChildNamed(ItemSubstitutionEntryComplete_.flight, FlightLight_.std).getValue();
        } else {
            // With no flight on the entry, the enclosing context decides the date.
            return getParentValidityDate();
        }
    }

    /**
     * Fallback date for entries without a flight, supplied by each concrete panel.
     */
    protected abstract Timestamp getParentValidityDate();

    /**
     * Lets a row listen to the date that getValidityDate falls back on, so the popup and units can
     * be refreshed when it changes.
     */
    protected abstract void registerDateListenerForRow(NodeListener nodeListener);

    protected abstract void deregisterDateListenerForRow(NodeListener nodeListener);

}
