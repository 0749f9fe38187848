/*
 * Abstract details panel showing a titled group check-in/out template search field and a Copy
 * button on one row. The panel listens to its own search field. Each selection re-applies
 * setEnabled, which enables Copy only when the panel is enabled and a template is selected. A
 * private layout places the search field at the top-left corner with a fixed width of 200 and puts
 * the button to its right, bottom-aligned. It then calls layoutOtherThings so that subclasses can
 * place further components.
 */
package ch.selsalia.pegasus.client.gui.modules.shared;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Abstract details panel for group check-in/out templates with a template search field and a copy button.
 *
 * @param <T>
 */
public abstract class CheckInOutTemplateDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements
        SearchTextField2Listener, ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    protected TitledItem<SearchTextField2<GroupCheckinoutTemplateLight>> groupSearch;

    protected TextButton copy;

    public CheckInOutTemplateDetailsPanel(final RowEditor<T> rowEditor, final RDProvider rightDependant) {
        super(rowEditor, rightDependant, true, true, true);

        setTitleText(Words.Template);

        // The field is backed by a new empty DTOProxyNode rather than by the panel's node.
        this.groupSearch = new TitledItem<SearchTextField2<GroupCheckinoutTemplateLight>>(
                SearchTextField2Factory.getGroupCheckinoutSearchField(true, new DTOProxyNode()), Words.Template,
                TitledItem.TitledItemOrientation.NORTH);
        // Registering the panel makes newValueSelected fire when a template is picked, which
        // recomputes the Copy button state.
        this.groupSearch.getElement().addSearchTextFieldListener(this);

        this.copy = new TextButton(Words.Copy);
        this.copy.addButtonListener(this);

        // Without this layouter the search field and button would get no position or size.
        setCustomLayouter(new Layout());

        addToView(this.groupSearch);
        addToView(this.copy);
    }

    /**
     * Hook called at the end of every layout pass with the parent's width and height; it does
     * nothing unless a subclass overrides it.
     */
    protected void layoutOtherThings(final int width, final int height) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        // nothing here
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean b) {
        super.setEnabled(b);
        this.groupSearch.setEnabled(b);
        // Copy stays disabled until a template is selected, even when the panel is enabled.
        this.copy.setEnabled(b && this.groupSearch.getElement().isItemSelected());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Children are killed and their fields nulled after the superclass kill; later calls
        // return early at the isKilled guard.
        this.groupSearch.kill();
        this.groupSearch = null;
        this.copy.kill();
        this.copy = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.groupSearch);
        CheckedListAdder.addToList(focusList, this.copy);
        return focusList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(final Node node) {
        super.setNode(node);
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is the search field's preferred height plus a vertical border above and
            // below, e.g. 5 + 40 + 5 = 50; a width of 0 leaves the width to the parent.
            int h = CheckInOutTemplateDetailsPanel.this.verticalBorder;
            h += CheckInOutTemplateDetailsPanel.this.groupSearch.getPreferredSize().getHeight();
            h += CheckInOutTemplateDetailsPanel.this.verticalBorder;

            return new Dimension(0, h);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(final Container parent) {

            CheckInOutTemplateDetailsPanel.this.groupSearch.setLocation(
                    CheckInOutTemplateDetailsPanel.this.horizontalBorder,
                    CheckInOutTemplateDetailsPanel.this.verticalBorder);

            // Fixed width of 200 regardless of the parent's width; the height follows the field's
            // preferred height.
            CheckInOutTemplateDetailsPanel.this.groupSearch.setSize(200,
                    (int) CheckInOutTemplateDetailsPanel.this.groupSearch.getPreferredSize().getHeight());

            // The button sits one horizontal border to the right of the field, with its bottom
            // aligned to the field's bottom. With borders of 5, a field height of 40 and a button
            // height of 24, it lands at x 210, y 21.
            CheckInOutTemplateDetailsPanel.this.copy.setLocation(
                    CheckInOutTemplateDetailsPanel.this.groupSearch.getX()
                    + CheckInOutTemplateDetailsPanel.this.groupSearch.getWidth()
                            + CheckInOutTemplateDetailsPanel.this.horizontalBorder,
                            (int) (CheckInOutTemplateDetailsPanel.this.groupSearch.getY()
                                    + CheckInOutTemplateDetailsPanel.this.groupSearch.getHeight()
                                    - CheckInOutTemplateDetailsPanel.this.copy.getPreferredSize().getHeight()));

            CheckInOutTemplateDetailsPanel.this.copy.setSize(CheckInOutTemplateDetailsPanel.this.copy
                    .getPreferredSize());

            layoutOtherThings(parent.getWidth(), parent.getHeight());

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
        // Events from other search fields are ignored; re-applying the current enabled state
        // recomputes the Copy button.
        if (this.groupSearch.getElement() == source) {
            // en/dis able the rest
            setEnabled(isEnabled());
        }
    }

}
