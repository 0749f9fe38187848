/*
 * Builds the catering points section of an article details screen, holding a single
 * ArticleCateringPointVariantPanel that fills the whole panel. The panel passes itself to that
 * table and implements ValueChangeListener. valueChanged re-runs the layout with an invalidate
 * followed by validate. The node, enabling and focus are forwarded to the table, and validation
 * always yields an empty list.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ArticleCateringPointVariantPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ValueChangeListener;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class CateringPointsDetailsPanel.
 */
public class CateringPointsDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements ValueChangeListener {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The table. */
    private ArticleCateringPointVariantPanel table;

    /**
     * Instantiates a new catering points details panel.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    @SuppressWarnings("unchecked")
    public CateringPointsDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.CateringPoints);
        // The panel passes itself as the listener, together with the editor's isAdding flag, when
        // the table is created.
        this.table = new ArticleCateringPointVariantPanel(this, provider, editor.isAdding());
        setCustomLayouter(new Layout());
        addToView(this.table);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
    }

    @Override
    public void setNode(final Node<?> node) {
        this.table.setNode(node);
    }

    /**
     * The Class Layout.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Because the table sits at the origin, its height works out to the full parent
            // height.
            CateringPointsDetailsPanel.this.table.setLocation(0, 0);
            CateringPointsDetailsPanel.this.table.setSize(parent.getWidth(), parent.getHeight() - CateringPointsDetailsPanel.this.table.getY());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Always asks for a preferred height of 200 and leaves the width at 0.
            int h = 0;
            h += 200;
            return new Dimension(0, h);
        }

    }

    @Override
    public void valueChanged(final Object newValue) {
        // invalidate must come first. validate on a container that is still marked valid does not
        // lay it out again, so the table would keep its old size.
        this.invalidate();
        this.validate();
    }

    @Override
    public void kill() {
        // A second call to kill returns at once, so the table is not killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        // After kill the table is null, so setNode, setEnabled and getFocusComponents must not be
        // called again.
        this.table = null;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // No checks are made here; each call returns a new empty list.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = new ArrayList<Component>();
        // The table is the only focus target in this panel.
        CheckedListAdder.addToList(focusComponents, this.table);
        return focusComponents;
    }
}
