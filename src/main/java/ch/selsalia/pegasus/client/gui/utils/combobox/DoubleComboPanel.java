/*
 * Groups several combo components in one row, keeping them in the boxes list in the order they
 * were added and also as child components. The inner layout gives them equal widths with a 3-pixel
 * gap. getValue and getStringValue join their selections into one text. A visible container set on
 * the panel is passed to every Focusable box, including boxes added later, and moves are animated
 * through a Mover built on this panel.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DoubleComboPanel extends JPanelFadable implements Movable, Focusable, Stringable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxes in add order; the layout, value joining, focus and enabling work only on this list, so
     * a component added with plain add is left out of all of them.
     */
    private ArrayList<Component> boxes = new ArrayList<Component>();

    /**
     * Pixels between neighbouring boxes, used by both layout methods.
     */
    private int inner_horizontal_gap = 3;

    /**
     * Smallest width a box gets in layoutContainer, and the width each box counts for in
     * preferredLayoutSize.
     */
    private int defaultComboBoxWidth = 40;

    private Mover<DoubleComboPanel> mover;

    /**
     * Remembered so that addComboBox can hand it to boxes added after setVisibleContainer; null
     * until then.
     */
    private VisibleContainer visibleContainer;

    /**
     * Creates a new DoubleComboPanel
     */
    public DoubleComboPanel() {
        setOpaque(false);
        setLayout(new CheckBoxGroupLayout());
        // The mover is bound to this panel and is what setLocationSmooth and getMover use.
        mover = new Mover<DoubleComboPanel>(this);
    }

    /**
     * Returns ComboBox with the given Index
     * 
     * @param index
     *            index of the ComboBox
     * 
     * @return ComboBox with the given Index
     */
    public ComboBox getCombo(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to getComboCount()
        // - 1.
        Component o = boxes.get(index);
        if (o instanceof ComboBox) {
            return (ComboBox) o;
        }
        // An RDComboBox yields its editor; one without an editor, or any other component, gives
        // null.
        if (o instanceof RDComboBox && ((RDComboBox) o).getEditor() != null) {
            return ((RDComboBox) o).getEditor();
        }
        return null;
    }

    /**
     * Returns the Number of ComboBoxes in this Panel
     * 
     * @return number of ComboBoxes
     */
    public int getComboCount() {
        return this.boxes.size();
    }

    /**
     * Returns the combined Value of all ComboBoxes as String
     * 
     * @return combined Value of all ComboBoxes
     */
    public String getValue() {
        // Example: a ComboBox showing A followed by an RDComboBox whose editor shows B gives
        // "A:B"; an RDComboBox with no editor still takes a slot, so A followed by it gives "A:".
        String ret = "";
        int count = 0;
        for (Component box : this.boxes) {
            if (!(box instanceof ComboBox) && !(box instanceof RDComboBox)) {
                // A box that is neither kind adds no value and no separator.
                continue;
            }
            // The separator goes before every part but the first.
            if (count > 0) {
                ret += ":";
            }
            count++;
            if (box instanceof ComboBox) {
                ret += ((ComboBox) box).getSelectedItem();
            } else if (((RDComboBox) box).getEditor() != null) {
                ret += ((RDComboBox) box).getEditor().getSelectedItem();
            }
        }
        return ret;
    }

    /**
     * Adds a ComboBox to this Panel
     * 
     * @param box
     *            ComboBox to add
     */
    public void addComboBox(Component box) {
        // The box is both listed here and added as a child; the list is what the layout iterates.
        this.boxes.add(box);
        this.add(box);
        // Without this, a box added after setVisibleContainer would never receive the container.
        if (this.visibleContainer != null && box instanceof Focusable) {
            ((Focusable) box).setVisibleContainer(this.visibleContainer);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Only the boxes are switched; super.setEnabled is not called, so the panel's own enabled
        // flag is left as it was.
        for (Component c : this.boxes) {
            c.setEnabled(isEnabled);
        }
    }

    // ################################# Layout //#################################

    /**
     * Lays out the boxes side by side with equal widths
     */
    private class CheckBoxGroupLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Width per box is (width - gaps) / count, floored at defaultComboBoxWidth; e.g. 130
            // wide with 3 boxes gives (130 - 6) / 3 = 41. With no boxes there is nothing to place.
            if (DoubleComboPanel.this.boxes.isEmpty()) {
                return;
            }
            int w = parent.getWidth();
            w -= (DoubleComboPanel.this.boxes.size() - 1) * DoubleComboPanel.this.inner_horizontal_gap;
            w /= DoubleComboPanel.this.boxes.size();
            // When the share is not above defaultComboBoxWidth, each box gets 40 pixels and the
            // row may run past the right edge: 60 wide with 3 boxes gives 18, raised to 40, so the
            // row spans 126.
            int uw = DoubleComboPanel.this.defaultComboBoxWidth;
            if (w > uw) {
                uw = w;
            }
            int currentX = 0;
            for (Component box : DoubleComboPanel.this.boxes) {
                box.setLocation(currentX, 0);
                // Height is each box's own preferred height; x then advances by the width just set
                // plus the gap.
                box.setSize(uw, (int) box.getPreferredSize().getHeight());
                currentX += box.getWidth() + DoubleComboPanel.this.inner_horizontal_gap;
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is count * 40 + (count - 1) * 3, e.g. 126 for three boxes; height is the
            // preferred height of the last box.
            int currentX = 0;
            int height = 0;
            for (Component box : DoubleComboPanel.this.boxes) {
                currentX += DoubleComboPanel.this.defaultComboBoxWidth + DoubleComboPanel.this.inner_horizontal_gap;
                height = (int) box.getPreferredSize().getHeight();
            }
            currentX -= DoubleComboPanel.this.inner_horizontal_gap;
            return new Dimension(currentX, height);
        }
    }

    @Override
    public void kill() {
        // Returns at once on a panel already killed; the boxes themselves are not killed here.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void setLocationSmooth(int endX, int endY) {
        this.mover.setLocationSmooth(endX, endY);
    }

    @Override
    public Mover<DoubleComboPanel> getMover() {
        return this.mover;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Each Focusable box is passed, in box order, to CheckedListAdder.addToList with a fresh
        // list, and that list is returned.
        List<Component> a = new ArrayList<Component>();
        for (Component box : this.boxes) {
            if (box instanceof Focusable) {
                CheckedListAdder.addToList(a, ((Focusable) box));
            }
        }
        return a;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        for (Component box : this.boxes) {
            if (box instanceof Focusable) {
                ((Focusable) box).setVisibleContainer(pane);
            }
        }
        // Stored after pushing it to the current boxes, so addComboBox can hand it to later ones.
        this.visibleContainer = pane;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        // No delegate for selection.
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the first box only, whatever its type; an empty panel does nothing.
        if (this.boxes.size() >= 1) {
            this.boxes.get(0).requestFocusInWindow();
        }
    }

    @Override
    public String getStringValue() {
        // Stringable boxes are joined with " - " and the trailing separator is cut off, so X and Y
        // give "X - Y", and no Stringable boxes give an empty string.
        String t = "";
        for (Component b : this.boxes) {
            if (b instanceof Stringable) {
                t += ((Stringable) b).getStringValue() + " - ";
            }
        }
        if (t.length() > 0) {
            t = t.substring(0, t.length() - 3);
        }
        return t;
    }
}
