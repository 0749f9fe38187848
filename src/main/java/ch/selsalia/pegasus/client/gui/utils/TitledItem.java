/*
 * Swing panel that pairs one content component with a text label and lays them out by an
 * orientation fixed at construction. An inner layout class reads the panel's fields (title inset,
 * gap, column width, ignore flags, height override, optional config component) on every layout
 * pass and preferred-size request. Setters therefore only change those fields, and a few also
 * trigger revalidation. Focus, visible-container, mouse-consumer and fade calls go on to the
 * content component when it implements the matching interface. Look-and-feel changes restyle the
 * label, and kill releases both children.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDRadioButton;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Component with attached label, label position and orientation is
 * configurable
 * 
 * @param <T>
 */
public class TitledItem<T extends Component> extends JPanelFadable implements LafListener, Focusable, MouseConsumer {

    private static final long serialVersionUID = 1L;
    @SuppressWarnings("unused")
    private static final Logger logger = LoggerFactory.getLogger(TitledItem.class);

    /**
     * Defines the Orientation of the label relative to the content component.
     */
    public enum TitledItemOrientation {

        /** Label is North of content component */
        NORTH,
        /** Label is South of content component */
        SOUTH,
        /** Label is East of content component */
        EAST,
        /** Label is West of content component */
        WEST

    };

    private T item;
    private TextLabel title;
    /**
     * Pixel shift of the label to the right. Only the NORTH layout applies it.
     */
    private int titleInset;
    /**
     * Read by the EAST layout and by the WEST layout without a column width; in WEST it forces the
     * label to its preferred width.
     */
    private boolean ignorePrefWidth = false;
    /**
     * Read only by the NORTH layout, where it makes the item fill the height left below the label.
     */
    private boolean ignorePrefHeight = false;
    /**
     * -1 means the computed height is used. Any other value replaces the preferred height in every
     * orientation, including the share for the config component.
     */
    private int overridePrefHeight = -1;
    private final TitledItemOrientation orientation;
    /**
     * Optional extra component. The NORTH layout places and sizes it, EAST only places it, and
     * SOUTH and WEST leave it untouched.
     */
    private Component config;
    /**
     * False when the label text is null or empty. The layout then gives the label zero height, or
     * zero size in WEST without a column width, and the NORTH/SOUTH preferred height leaves out
     * the label.
     */
    private boolean hasTitle = true;
    /**
     * Arbitrary value kept for callers; the layout and the other methods never read it.
     */
    private Object userObject;

    /**
     * 0 splits the WEST width between label and item. Any other value puts the item at this x and
     * caps the label width at this value minus innerGap.
     */
    private int columnWidth = 0;
    /**
     * Pixel gap between label and item along the orientation axis.
     */
    private int innerGap = 0;

    /**
     * Creates a titled item with the specified content component,
     * the specified label text and the specified orientation.
     * 
     * @param item - the content component
     * @param text - the label text
     * @param orientation - the orientation of the label relative to the content component
     */
    public TitledItem(T item, String text, TitledItemOrientation orientation) {
        // The label is created even for empty text, so the layout always has a non-null label to
        // size and place.
        this.title = new TextLabel(text);
        if ((text != null) && !text.equals("")) {
            hasTitle = true;
        } else {
            hasTitle = false;
        }
        this.item = item;
        this.orientation = orientation;
        this.setOpaque(false);
        // Installed before the children are added. The layout finds label and item through these
        // fields, not through the child order.
        this.setLayout(new Layout());
        if ((orientation == TitledItemOrientation.EAST) || (orientation == TitledItemOrientation.WEST)) {
            // Side-by-side orientations get a default 5-pixel gap, and setInnerGap also
            // revalidates.
            setInnerGap(5);
        }
        // Passes the same key that lafAttributeChanged checks, so the label gets the look-and-feel
        // font and colour at once.
        lafAttributeChanged("All attribues changed");

        // For check boxes and radio buttons, clicks on the label are forwarded to the item so that
        // clicking the text toggles it.
        if ((item instanceof CheckBox) || (item instanceof RadioButton) || (item instanceof RDCheckBox)
                || (item instanceof RDRadioButton)) {
            this.setTitleShouldDelegateMouseEvents(true);
        }
        add(title);
        add(this.item);
        // A fadable item is set to full progress so it is shown at once and not faded in.
        if(item instanceof Fadable) {
            ((Fadable)item).setProgress(1.0f);
        }
    }
    
    /**
     * Overrides the preferred height; -1 uses the computed height.
     * @param overridePrefHeight - an integer
     */
    public void setOverridePrefHeight(int overridePrefHeight) {
        this.overridePrefHeight = overridePrefHeight;
    }
    
    /**
     * Gets the inset for the label
     * 
     * @return - the text label inset
     */
    public int getTitleInset() {
        return this.titleInset;
    }
    
    /**
     * Use this field to shift the label to the right by <code>titleInset</code> pixels
     * 
     * @param titleInset
     */
    public void setTitleInset(int titleInset) {
        this.titleInset = titleInset;
    }
    
    /**
     * Adds a configuration component placed below the item.
     * 
     * @param c
     */
    public void addConfig(Component c) {
        this.config = c;
        // Only the last component passed is kept in the field, but each call adds its component to
        // the panel.
        add(this.config);
    }
    
    /**
     * Set the width of the label column, if <code>cw</code> is not 0 the label is used with a fixed width
     * of <code>cw</code> in the West orientation
     * 
     * @param cw - the width
     */
    public void setColumnWidth(int cw) {
        columnWidth = cw;
    }
    
    /**
     * return the label's width
     * 
     * @return label's width
     */
    public int getTitleWidth() {
        return (int) title.getPreferredSize().getWidth();
    }
    
    /**
     * Sets the label's alignment, compare to TextLabel.alignment
     * 
     * @param type - int repesenting a TextLabel-alignment
     */
    public void setAlignment(int type) {
        title.setAlignment(type);
    }
    
    /**
     * Get the label
     * 
     * @return the Label
     */
    public TextLabel getTitle() {
        return this.title;
    }
    
    /**
     * Get the label's alignment
     * 
     * @return label's alignment
     */
    public int getAlignment() {
        return this.title.getAlignment();
    }
    
    /**
     * Reads the width ignore width.
     * 
     * @return return whether width should be ignored or not
     */
    public boolean isIgnorePrefWidth() {
        return this.ignorePrefWidth;
    }
    
    /**
     * If <code>isIgnore</code> is set to <code>true</code> the preferred height will be ignored
     * 
     * @param isIgnore
     */
    public void setIgnorePrefHeight(boolean isIgnore) {
        this.ignorePrefHeight = isIgnore;
    }
    
    /**
     * If <code>ignorePrefWidth</code> is set to <code>true</code> the preferred width will be ignored
     * 
     * @param ignorePrefWidth
     */
    public void setIgnorePrefWidth(boolean ignorePrefWidth) {
        this.ignorePrefWidth = ignorePrefWidth;
    }
    
    /**
     * if set to true the mouse events, especially the clicked mouse event will be delegated to underlying component
     * in order to enable checkboxes and radiobuttons to react to label clicks.
     * 
     * @param isDelegate
     */
    public void setTitleShouldDelegateMouseEvents(boolean isDelegate) {
        if (isDelegate) {
            // Passing null to the label removes any earlier delegate.
            title.setDelegateComponent(item);
        } else {
            title.setDelegateComponent(null);
        }

    }

    /**
     * Gets the Gap betwwen label and the item
     * 
     * @return - le inner gap
     */
    public int getInnerGap() {
        return innerGap;
    }
    
    /**
     * Sets the inner Gap betwwen label and the item
     * 
     * @param innerGap
     */
    public void setInnerGap(int innerGap) {
        this.innerGap = innerGap;
        // Revalidates so the new gap is used on the next layout pass.
        revalidate();
    }
    
    /**{@inheritDoc}*/
    @Override
    public void kill() {
        // Repeated kill calls do nothing after the first one.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (item instanceof Killable) {
            ((Killable) item).kill();
        }
        if (title != null) {
            title.kill();
        }
        // After this, methods that use item or title without a null check, such as setTitleText,
        // setItemFont or a layout pass, would throw NullPointerException.
        item = null;
        title = null;
    }

    /**
     * Gets the content sub-component
     * 
     * @return the content sub-component
     */
    public T getElement() {
        return item;
    }

    /**{@inheritDoc}*/
    @Override
    public Dimension getPreferredSize() {
        if (getLayout() != null) {
            // The preferred size always comes from the layout's calculation, which also applies
            // overridePrefHeight.
            return getLayout().preferredLayoutSize(this);
        } else {
            return new Dimension(0, 0);
        }
    }

    /**
     * Sets the title text
     * 
     * @param t is the text for the title
     */
    public void setTitleText(String t) {
        title.setText(t);
        // Only the flag is updated and no revalidation is requested, so the new label height takes
        // effect on the next layout pass.
        if ((t != null) && !t.equals("")) {
            hasTitle = true;
        } else {
            hasTitle = false;
        }
    }
    
    /**
     * Sets the title font.
     * 
     * @param f - Font
     */
    public void setTitleFont(Font f) {
        title.setFont(f);
        // Validates so the label's new preferred size is used at once.
        validate();
    }
    
    /**
     * Sets the title foreground.
     * 
     * @param c - Color
     */
    public void setTitleForeground(Color c) {
        title.setForeground(c);
    }

    /**
     * gets the title's foreground.
     * 
     * @return the font color
     */
    public Color getTitleForeground() {
        return this.title.getForeground();
    }

    /**
     * Sets the item font.
     * 
     * @param f - Font
     */
    public void setItemFont(Font f) {
        item.setFont(f);
        validate();
    }
    
    /**
     * Sets the item foreground.
     * 
     * @param c - Color
     */
    public void setItemForeground(Color c) {
        item.setForeground(c);
    }

    /**{@inheritDoc}*/
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Null checks are needed because kill sets both children to null.
        if (item != null) {
            item.setEnabled(isEnabled);
        }
        if (title != null) {
            title.setEnabled(isEnabled);
        }
        revalidate();
    }
    
    /**{@inheritDoc}*/
    @Override
    public void lafAttributeChanged(String att) {
        // Only the full-change key reacts; other attribute names are ignored. The font is built
        // from three look-and-feel attributes: family, size and type.
        if ("All attribues changed".equals(att)) {
            setTitleFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
            setTitleForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
            // Requests a repaint within 32 milliseconds.
            this.repaint(32);
        }
    }
    
    /**
     * Default layout for the <tt>TitledItem</tt>, places the label and the content component
     * according to the orientation and computes the preferred size.
     * <p>For parameters see {@link ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation}.</p>
     */
    private class Layout extends DefaultLayout {
        
        /**@inheritDoc*/
        @Override
        public void layoutContainer(Container parent) {
            // Each orientation sets the bounds of the label and the item from the current width w
            // and their preferred sizes.
            int w = parent.getWidth();
            switch (getOrientation()) {
            case NORTH:
                // The label is shifted right by titleInset but still sized to the full width w.
                // The item follows below the label's actual height plus innerGap.
                title.setLocation(titleInset, 0);
                if (hasTitle) {
                    title.setSize(w, (int) title.getPreferredSize().getHeight());
                } else {
                    title.setSize(w, 0);
                }
                item.setLocation(0, title.getHeight() + innerGap);
                int i = w;
                // A check box keeps its preferred width instead of stretching across the panel.
                if (item instanceof CheckBox) {
                    i = (int) item.getPreferredSize().getWidth();
                }
                if (ignorePrefHeight) {
                    // Example: panel height 100, label height 16, gap 0 puts the item at y 16 with
                    // height 84.
                    item.setSize(i, parent.getHeight() - item.getY());
                } else {
                    item.setSize(i, (int) item.getPreferredSize().getHeight());
                }

                if (config != null) {
                    // The config sits 5 pixels below the item and spans the full width.
                    config.setLocation(0, item.getY() + item.getHeight() + 5);
                    config.setSize(w, (int) config.getPreferredSize().getHeight());
                }
                break;
            case SOUTH:
                // Item on top and label below. The sizes use the full width, while the x offsets
                // come from preferred widths; for example, a label 60 wide in a 100-wide panel
                // starts at x 20.
                item.setSize(w, (int) item.getPreferredSize().getHeight());
                if (hasTitle) {
                    title.setSize(w, (int) title.getPreferredSize().getHeight());
                } else {
                    title.setSize(w, 0);
                }
                title.setLocation((int) ((w - title.getPreferredSize().getWidth()) / 2.0), item.getHeight() + innerGap);
                item.setLocation((int) ((w - item.getPreferredSize().getWidth()) / 2), 0);
                break;
            case EAST:
                item.setLocation(0, 0);
                // Item on the left and label on the right. The item may take the width left after
                // the label and the gap, capped at its preferred width unless ignorePrefWidth is
                // set. Example: w 200, label 50, gap 5 gives 145, capped to an item preference of
                // 80.
                int aw = (int) (parent.getWidth() - title.getPreferredSize().getWidth());
                aw = aw - innerGap;
                if ((aw > item.getPreferredSize().getWidth()) && !ignorePrefWidth) {
                    aw = (int) item.getPreferredSize().getWidth();
                }
                // Check boxes and radio buttons always get exactly their preferred width.
                if (item instanceof CheckBox) {
                    aw = (int) item.getPreferredSize().getWidth();
                }
                if (item instanceof RadioButton) {
                    aw = (int) item.getPreferredSize().getWidth();
                }
                item.setSize(aw, (int) item.getPreferredSize().getHeight());
                // The label starts after the item plus the gap (x 85 in the example) and is
                // centred on the item's height, raised by 1 pixel.
                title.setLocation(item.getWidth() + innerGap,
                        (int) ((item.getHeight() - title.getPreferredSize().getHeight()) / 2.0) - 1);
                if (hasTitle) {
                    title.setSize(w - title.getX(), (int) title.getPreferredSize().getHeight());
                } else {
                    title.setSize(w - title.getX(), 0);
                }
                if (config != null) {
                    // The config is placed right of the item and 5 pixels below it; its size is
                    // not set here.
                    config.setLocation(item.getX() + item.getWidth(), item.getY() + item.getHeight() + 5);
                }
                break;
            case WEST:
                if (columnWidth != 0) {
                    // Fixed column mode. Example: columnWidth 120, gap 5 and a label preference of
                    // 140 give a label width of 115, with the item starting at x 120.
                    int tw = (int) title.getPreferredSize().getWidth();
                    // Here the label is centred against the item's preferred height, not the panel
                    // height.
                    title.setLocation(0, (int) ((item.getPreferredSize().getHeight() - title.getPreferredSize()
                            .getHeight()) / 2.0));
                    if (tw > (columnWidth - innerGap)) {
                        tw = (columnWidth - innerGap);
                    }
                    title.setSize(tw, (int) title.getPreferredSize().getHeight());
                    item.setLocation(columnWidth, (int) ((parent.getHeight() - item.getPreferredSize().getHeight()) / 2.0));
                    
                    aw = w - item.getX();
                    // Check boxes take their preferred width, combo boxes and text fields stretch
                    // to the right edge, and other items are capped at their preferred width.
                    if (item instanceof CheckBox) {
                        aw = (int) item.getPreferredSize().getWidth();
                    } else if ((!(item instanceof ComboBox) && !(item instanceof TextField)) &&
                            (aw > item.getPreferredSize().getWidth())) {
                        aw = (int) item.getPreferredSize().getWidth();
                    }
                    item.setSize(aw, (int) item.getPreferredSize().getHeight());

                } else {
                    // Without a column width the label takes half of (w - gap). It widens to its
                    // preferred width when that is larger or when ignorePrefWidth is set. Example:
                    // w 300, gap 5 gives 147, so a 60-wide label still gets 147 and a 200-wide
                    // label gets 200.
                    int tw = (w - innerGap) / 2;
                    if (title.getPreferredSize().getWidth() > tw || ignorePrefWidth) {
                        tw = (int) title.getPreferredSize().getWidth();
                    }
                    if (hasTitle) {
                        title.setSize(tw, (int) title.getPreferredSize().getHeight());
                    } else {
                        title.setSize(0, 0);
                    }
                    int ax = (int) ((parent.getHeight() - item.getPreferredSize().getHeight()) / 2.0);
                    if (item instanceof CheckBox) {
                    }
                    if (item instanceof RadioButton) {
                    }
                    
                    // The item starts after the label's width plus the gap and takes the rest of
                    // the width, except that a check box keeps its preferred width.
                    item.setLocation(title.getWidth() + innerGap, ax);
                    aw = w - item.getX();
                    if (item instanceof CheckBox) {
                        aw = (int) item.getPreferredSize().getWidth();
                    }
                    item.setSize(aw, (int) item.getPreferredSize().getHeight());
                    
                    // Here the label is centred on the panel height, as the item is.
                    title.setLocation(0, (int) ((parent.getHeight() - title.getPreferredSize().getHeight()) / 2.0));
                }
                break;
            default:
                break;
            }
        }

        /**@inheritDoc*/
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The initial parent width is always overwritten below.
            int w = parent.getWidth();
            int h = 0;
            if ((getOrientation() == TitledItemOrientation.NORTH) || (getOrientation() == TitledItemOrientation.SOUTH)) {
                if (hasTitle) {
                    // Stacked orientations add the label height, item height and gap. Without a
                    // title the gap is still counted. Example: label 16, item 24, gap 0 gives 40.
                    h = (int) (title.getPreferredSize().getHeight() + item.getPreferredSize().getHeight() + innerGap);
                } else {
                    h = (int) (item.getPreferredSize().getHeight() + innerGap);
                }
                w = (int) title.getPreferredSize().getWidth();
                if (w < item.getPreferredSize().getWidth()) {
                    w = (int) item.getPreferredSize().getWidth();
                }
                // The config counts only for NORTH, the only stacked orientation that places it.
                if ((config != null) && (getOrientation() == TitledItemOrientation.NORTH)) {
                    h += 5;
                    h += (int) config.getPreferredSize().getHeight();
                    if (w < config.getPreferredSize().getWidth()) {
                        w = (int) config.getPreferredSize().getWidth();
                    }
                }
            } else {
                // Side-by-side orientations take the larger of the two heights and the sum of the
                // widths plus the gap. Example: 50 + 80 + 5 gives 135. columnWidth is not part of
                // this width.
                h = (int) title.getPreferredSize().getHeight();
                if (h < item.getPreferredSize().getHeight()) {
                    h = (int) item.getPreferredSize().getHeight();
                }
                w = (int) (item.getPreferredSize().getWidth() + ((int) title.getPreferredSize().getWidth())) + innerGap;
                
                if (config != null) {
                    h += 5;
                    h += (int) config.getPreferredSize().getHeight();
                    // The config width is measured from the item's current bounds, so the result
                    // depends on the last layout pass.
                    int w2 = (int) (item.getX() + item.getWidth() + config.getPreferredSize().getWidth());
                    if (w2 > w) {
                        w = w2;
                    }
                }
            }
            // The override also replaces the config share added above.
            if (overridePrefHeight != -1) {
                h = overridePrefHeight;
            }
            return new Dimension(w, h);
        }

    }

    /**{@inheritDoc}*/
    @Override
    public List<Component> getFocusComponents() {
        // Only the content component can add focus targets; the label never does, so a
        // non-Focusable item gives an empty list.
        List<Component> a = new ArrayList<Component>();
        if (item instanceof Focusable) {
            CheckedListAdder.addToList(a, (Focusable) item);
        }
        return a;
    }

    /**
     * Gets the preferred size of the title.
     * 
     * @return the preferred size
     */
    public Dimension getTitlePreferredSize() {
        return this.title.getPreferredSize();
    }

    /**{@inheritDoc}*/
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        if (item instanceof Focusable) {
            ((Focusable) item).setVisibleContainer(pane);
        }
    }

    /**{@inheritDoc}*/
    @Override
    public String toString() {
        // -1 marks an item that is not fadable.
        double d = -1;
        if (item instanceof Fadable) {
            d = ((Fadable) item).getProgress();
        }
        return "Inner element is " + item + ", currentProgress " + getProgress() + ", innerProgress " + d;
    }

    /**{@inheritDoc}*/
    @Override
    public Selectable getSelectDelegationComponent() {
        // Selection is never delegated.
        return null;
    }

    /**{@inheritDoc}*/
    @Override
    public void requestFocusInWindowNow() {
        if (item != null && item instanceof Focusable) {
            ((Focusable)item).requestFocusInWindowNow();
        }
    }
    
    /**
     * get the orientation of this titled item.
     * 
     * @return the orientation
     */
    public TitledItemOrientation getOrientation() {
        return orientation;
    }

    /**{@inheritDoc}*/
    @Override
    public boolean isInnerComponent(Component c) {
        // Returns false when the item is not a MouseConsumer.
        if (item instanceof MouseConsumer) {
            return ((MouseConsumer) item).isInnerComponent(c);
        }
        return false;
    }

    /**
     * Gets the user object
     * 
     * @return the user object
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * Sets the user object
     * 
     * @param userObject is the user object to set
     */
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
}
