/*
 * Shows a small grid of checkboxes bound to boolean children of a loading-group node. Three
 * columns (regular, spml, à la carte) each have a deliver checkbox, and a replace row has
 * checkboxes under the spml and à la carte columns only. The constructor binds the checkboxes
 * through setNode, then adds every label, separator and checkbox, and the inner Layout places
 * them. setEnabled is the central refresh: a replace checkbox is enabled only while the panel is
 * enabled and the deliver checkbox above it is checked. setNode and buttonPressed both re-run it
 * so that rule holds after rebinding or a click, and kill releases each child once.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the button listener of some checkboxes so that a click re-evaluates which
 * replace checkboxes are usable.
 */
public class PaxChooseMatrix extends DefaultPanel implements Nodable, ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Column headers, plus the two row labels (deliver and replace) in the first column.
     */
    private TextLabel regular = new TextLabel(Words.Regural);
    private TextLabel spml = new TextLabel(Words.SpmlShort);
    private TextLabel alaCarte = new TextLabel(Words.AlaCarte);
    private TextLabel deliver = new TextLabel(WordsToolkit.toLowerCase(Words.Deliver));
    private TextLabel replace = new TextLabel(Words.Replace);

    /**
     * sep1 and sep2 divide the rows and span the full width; sep3 to sep5 divide the columns and
     * span the full height.
     */
    private HorizontalSeparator sep1 = new HorizontalSeparator();
    private HorizontalSeparator sep2 = new HorizontalSeparator();
    private VerticalSeparator sep3 = new VerticalSeparator();
    private VerticalSeparator sep4 = new VerticalSeparator();
    private VerticalSeparator sep5 = new VerticalSeparator();

    /**
     * Deliver row; checkRegular gets no listener because no replace checkbox depends on it.
     */
    private CheckBox checkRegular = new CheckBox();
    private CheckBox checkSpml = new CheckBox();
    private CheckBox checkALaCarte = new CheckBox();

    /**
     * Replace row, which has no regular column.
     */
    private CheckBox replaceSpml = new CheckBox();
    private CheckBox replaceALaCarte = new CheckBox();

    /**
     * Kept only to answer getNode; the checkboxes hold their own child nodes.
     */
    private Node<?> node;

    public PaxChooseMatrix(Node<ALoadingGroupComplete> n) {
        this.setLayout(new Layout());

        // Clicking checkSpml or checkALaCarte calls buttonPressed, which enables or disables the
        // replace checkbox in the same column.
        checkSpml.addButtonListener(this);
        checkALaCarte.addButtonListener(this);
        replaceSpml.addButtonListener(this);
        // Runs before the children are added, which is fine because setNode only touches fields
        // that already exist; n must be non-null since setNode dereferences it.
        setNode(n);

        this.add(regular);
        this.add(spml);
        this.add(alaCarte);
        this.add(deliver);
        this.add(replace);

        this.add(sep1);
        this.add(sep2);
        this.add(sep3);
        this.add(sep4);
        this.add(sep5);

        this.add(checkRegular);
        this.add(checkSpml);
        this.add(checkALaCarte);

        this.add(replaceSpml);
        this.add(replaceALaCarte);

    }

    /**
     * Lists the checkboxes row by row, left to right: the deliver row first, then the replace row.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, checkRegular);
        CheckedListAdder.addToList(a, checkSpml);
        CheckedListAdder.addToList(a, checkALaCarte);
        CheckedListAdder.addToList(a, replaceSpml);
        CheckedListAdder.addToList(a, replaceALaCarte);
        return a;
    }

    /**
     * Intentionally empty; this panel does nothing with the visible container.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the first deliver checkbox.
        checkRegular.requestFocusInWindowNow();
    }

    /**
     * Binds each checkbox to the child of node with the matching attribute name; node itself is
     * dereferenced, so it must not be null.
     */
    @Override
    public void setNode(Node<?> node) {
        this.node = node;
        checkRegular.setNode(node.getChildNamed(ALoadingGroupComplete_.deliverForRegularPax));
        checkSpml.setNode(node.getChildNamed(ALoadingGroupComplete_.deliverForSpmlPax));
        checkALaCarte.setNode(node.getChildNamed(ALoadingGroupComplete_.deliverForAlaCartePax));
        replaceSpml.setNode(node.getChildNamed(ALoadingGroupComplete_.deliverSpml));
        replaceALaCarte.setNode(node.getChildNamed(ALoadingGroupComplete_.deliverAlaCarte));
        // The new node may carry different deliver values, so the replace checkboxes' enabled
        // state is recomputed against them.
        setEnabled(isEnabled());
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    /**
     * Propagates the state to every child, except that each replace checkbox also needs its
     * deliver checkbox checked. For example, with the panel enabled, checkSpml checked and
     * checkALaCarte unchecked, replaceSpml is enabled and replaceALaCarte disabled. With the panel
     * disabled, both are disabled whatever is checked.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        regular.setEnabled(isEnabled);
        spml.setEnabled(isEnabled);
        alaCarte.setEnabled(isEnabled);
        deliver.setEnabled(isEnabled);
        replace.setEnabled(isEnabled);

        sep1.setEnabled(isEnabled);
        sep2.setEnabled(isEnabled);
        sep3.setEnabled(isEnabled);
        sep4.setEnabled(isEnabled);
        sep5.setEnabled(isEnabled);

        checkRegular.setEnabled(isEnabled);
        checkSpml.setEnabled(isEnabled);
        checkALaCarte.setEnabled(isEnabled);

        boolean cs = isEnabled && checkSpml.isChecked();
        replaceSpml.setEnabled(cs);
        boolean as = isEnabled && checkALaCarte.isChecked();
        replaceALaCarte.setEnabled(as);
    }

    /**
     * The isKilled guard makes a second call return early instead of calling kill on fields that
     * were already set to null.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        regular.kill();
        regular = null;
        spml.kill();
        spml = null;
        alaCarte.kill();
        alaCarte = null;
        deliver.kill();
        deliver = null;
        replace.kill();
        replace = null;
        sep1.kill();
        sep1 = null;
        sep2.kill();
        sep2 = null;
        sep3.kill();
        sep3 = null;
        sep4.kill();
        sep4 = null;
        sep5.kill();
        sep5 = null;
        checkRegular.kill();
        checkRegular = null;
        checkSpml.kill();
        checkSpml = null;
        checkALaCarte.kill();
        checkALaCarte = null;
        replaceSpml.kill();
        replaceSpml = null;
        replaceALaCarte.kill();
        replaceALaCarte = null;
    }

    /**
     * Places the children as a grid: the header row, sep1, the deliver row, sep2, then the replace
     * row, with the label column at the left and a 5 px gap between items.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums row and column sizes with 5 px gaps. For example, with labels 20 px high and
            // separators 2 px, the height is 5+20+5+2+5+20+5+2+5+20+5 = 89. The first column's
            // width is taken from the replace label only.
            int border = 5;
            // height
            int h = border;
            h += spml.getPreferredSize().getHeight();
            h += border;
            h += sep1.getPreferredSize().getHeight();
            h += border;
            h += deliver.getPreferredSize().getHeight();
            h += border;
            h += sep2.getPreferredSize().getHeight();
            h += border;
            h += replace.getPreferredSize().getHeight();
            h += border;

            // width
            int w = border;
            w += replace.getPreferredSize().getWidth();
            w += border;
            w += sep3.getPreferredSize().getWidth();
            w += border;
            w += regular.getPreferredSize().getWidth();
            w += border;
            w += sep4.getPreferredSize().getWidth();
            w += border;
            w += spml.getPreferredSize().getWidth();
            w += border;
            w += sep5.getPreferredSize().getWidth();
            w += border;
            w += alaCarte.getPreferredSize().getWidth();
            w += border;

            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 5;
            // The first column is the replace label's width plus a gap on each side. The vertical
            // separators start at y 0 and take the parent's full height.
            sep3.setLocation((int) (replace.getPreferredSize().getWidth() + border * 2), 0);
            sep3.setSize((int) sep3.getPreferredSize().getWidth(), parent.getHeight());

            // Each header sits one gap to the right of the separator before it and one gap below
            // the top.
            regular.setLocation(sep3.getX() + sep3.getWidth() + border, border);
            regular.setSize(regular.getPreferredSize());

            sep4.setLocation(regular.getX() + regular.getWidth() + border, 0);
            sep4.setSize((int) sep4.getPreferredSize().getWidth(), parent.getHeight());

            spml.setLocation(sep4.getX() + sep4.getWidth() + border, border);
            spml.setSize(spml.getPreferredSize());

            sep5.setLocation(spml.getX() + spml.getWidth() + border, 0);
            sep5.setSize((int) sep5.getPreferredSize().getWidth(), parent.getHeight());

            alaCarte.setLocation(sep5.getX() + sep5.getWidth() + border, border);
            alaCarte.setSize(alaCarte.getPreferredSize());

            // The header row's height is taken from regular, so sep1 sits one gap below that
            // label.
            sep1.setLocation(0, regular.getY() + regular.getHeight() + border);
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());

            deliver.setLocation(border, sep1.getY() + sep1.getHeight() + border);
            deliver.setSize(deliver.getPreferredSize());

            sep2.setLocation(0, deliver.getY() + deliver.getHeight() + border);
            sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());

            replace.setLocation(border, sep2.getY() + sep2.getHeight() + border);
            replace.setSize(replace.getPreferredSize());

            // Centers the checkbox under its header and vertically within the deliver label's row.
            // For example, with regular at x 60, width 50 and a 20 px wide checkbox, x = 60 + (50
            // − 20) / 2 = 75.
            checkRegular
                    .setLocation((int) (regular.getX() + (regular.getWidth() - checkRegular.getPreferredSize().getWidth())
                            / 2), (int) (deliver.getY() + (deliver.getHeight() - checkRegular.getPreferredSize()
                            .getHeight()) / 2));
            checkRegular.setSize(checkRegular.getPreferredSize());

            // Reuses checkRegular's y so the whole deliver row is aligned the same.
            checkSpml.setLocation((int) (spml.getX() + (spml.getWidth() - checkSpml.getPreferredSize().getWidth()) / 2),
                    checkRegular.getY());
            checkSpml.setSize(checkSpml.getPreferredSize());

            checkALaCarte.setLocation((int) (alaCarte.getX() + (alaCarte.getWidth() - checkALaCarte.getPreferredSize()
                    .getWidth()) / 2), checkSpml.getY());
            checkALaCarte.setSize(checkALaCarte.getPreferredSize());

            // Takes its x from the deliver checkbox above so the columns line up, and is centered
            // vertically on the replace label.
            replaceSpml.setLocation(checkSpml.getX(), (int) (replace.getY() + (replace.getHeight() - replaceSpml
                    .getPreferredSize().getHeight()) / 2));
            replaceSpml.setSize(replaceSpml.getPreferredSize());

            replaceALaCarte.setLocation(checkALaCarte.getX(), replaceSpml.getY());
            replaceALaCarte.setSize(replaceALaCarte.getPreferredSize());

        }

    }

    /**
     * The click position is ignored; any press just re-applies the enabling rule from setEnabled.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        setEnabled(isEnabled());
    }

}
