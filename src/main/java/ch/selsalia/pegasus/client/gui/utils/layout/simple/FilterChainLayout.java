/*
 * Places a chain of filter controls left to right in a band of rows, choosing each control's width
 * and vertical offset from the type of the element it wraps, and right-aligns a reset button, a
 * separator and a search button, with an animation panel spread over the whole container. The
 * controls come from the list given to setComponents, which must be set before layoutContainer
 * runs. layoutContainer keeps a running, unwrapped x position and hands each control to
 * setTranslatedPosition, which breaks the chain into rows of lineHeight and records wrap offsets
 * in shared fields. preferredLayoutSize repeats the width rules and reads the offset left by the
 * latest layout pass to estimate how many rows are needed.
 */
package ch.selsalia.pegasus.client.gui.utils.layout.simple;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.PrintScreenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.FlightStateComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDayTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepper;
import ch.selsalia.pegasus.client.gui.utils.panels.AnimationPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.HorizontalCombinedView;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class FilterChainLayout extends DefaultLayout {

    /**
     * Vertical distance between wrapped rows; the preferred height uses it plus 7 per row.
     */
    protected int lineHeight = 50;

    /**
     * Width kept free at the right edge, subtracted from the parent width to get the width of each
     * row; protected so a subclass can change it.
     */
    protected int resetAreaWidth = 85;

    /**
     * Maps a wrapped row number to the offset recorded when the first control spilled into it;
     * created anew by each layoutContainer call.
     */
    Map<Integer, Integer> offsets;

    /**
     * Widths for combo box items set through addWidthConstraint; items without an entry use
     * defaultComboBoxWidth.
     */
    Map<Component, Integer> widthConstaints = new HashMap<Component, Integer>();

    /**
     * Container of the latest layoutContainer call, from which setTranslatedPosition takes the row
     * width.
     */
    Container parent;

    /**
     * Placed at the right edge near the bottom of the parent when set.
     */
    private TextButton searchButton;

    private int horizontalComponentsGap = 10;

    private int defaultSearchBoxWidth = 100;

    private int defaultComboBoxWidth = 100;

    private int defaultNumericStepperWidth = 100;

    private int defaultDateChooserWidth = 110;

    private int defaultSearchTextField2Width = 100;

    private int defaultStorePositionSearchWidth = 100;

    /**
     * Placed at the right edge near the top; when it is set, separator must be set too, because
     * both are placed together.
     */
    private TextButton resetButton;

    private int defaultResetButtonWidth = 100;

    /**
     * Top and bottom inset of the separator.
     */
    private int defaultSeparatorY;

    /**
     * Rectangle placed 8 pixels left of the reset button; only its bounds are changed here.
     */
    private Rectangle separator;

    private int defaultSeparatorWidth;

    /**
     * Spread over the whole parent with a 2-pixel inset when set.
     */
    private AnimationPanel animationPanel;

    /**
     * Controls to arrange, in chain order; the list reference is kept and returned as it is.
     */
    private List<Component> components;

    /**
     * Running shift added to x positions after a wrap; reset by layoutContainer and increased by
     * setTranslatedPosition.
     */
    private int offset;

    public int getHorizontalComponentsGap() {
        return this.horizontalComponentsGap;
    }

    public void setHorizontalComponentsGap(int horizontalComponentsGap) {
        this.horizontalComponentsGap = horizontalComponentsGap;
    }

    public int getDefaultSearchBoxWidth() {
        return this.defaultSearchBoxWidth;
    }

    public void setDefaultSearchBoxWidth(int defaultSearchBoxWidth) {
        this.defaultSearchBoxWidth = defaultSearchBoxWidth;
    }

    public int getDefaultComboBoxWidth() {
        return this.defaultComboBoxWidth;
    }

    public void setDefaultComboBoxWidth(int defaultComboBoxWidth) {
        this.defaultComboBoxWidth = defaultComboBoxWidth;
    }

    public int getDefaultNumericStepperWidth() {
        return this.defaultNumericStepperWidth;
    }

    public void setDefaultNumericStepperWidth(int defaultNumericStepperWidth) {
        this.defaultNumericStepperWidth = defaultNumericStepperWidth;
    }

    public int getDefaultDateChooserWidth() {
        return this.defaultDateChooserWidth;
    }

    public void setDefaultDateChooserWidth(int defaultDateChooserWidth) {
        this.defaultDateChooserWidth = defaultDateChooserWidth;
    }

    public int getDefaultSearchTextField2Width() {
        return this.defaultSearchTextField2Width;
    }

    public void setDefaultSearchTextField2Width(int defaultSearchTextField2Width) {
        this.defaultSearchTextField2Width = defaultSearchTextField2Width;
    }

    public int getDefaultStorePositionSearchWidth() {
        return this.defaultStorePositionSearchWidth;
    }

    public void setDefaultStorePositionSearchWidth(int defaultStorePositionSearchWidth) {
        this.defaultStorePositionSearchWidth = defaultStorePositionSearchWidth;
    }

    public TextButton getResetButton() {
        return this.resetButton;
    }

    public void setResetButton(TextButton resetButton) {
        this.resetButton = resetButton;
    }

    public int getDefaultResetButtonWidth() {
        return this.defaultResetButtonWidth;
    }

    public void setDefaultResetButtonWidth(int defaultResetButtonWidth) {
        this.defaultResetButtonWidth = defaultResetButtonWidth;
    }

    public int getDefaultSeparatorY() {
        return this.defaultSeparatorY;
    }

    public void setDefaultSeparatorY(int defaultSeparatorY) {
        this.defaultSeparatorY = defaultSeparatorY;
    }

    public Rectangle getSeparator() {
        return this.separator;
    }

    public void setSeparator(Rectangle separator) {
        this.separator = separator;
    }

    public int getDefaultSeparatorWidth() {
        return this.defaultSeparatorWidth;
    }

    public void setDefaultSeparatorWidth(int defaultSeparatorWidth) {
        this.defaultSeparatorWidth = defaultSeparatorWidth;
    }

    public AnimationPanel getAnimationPanel() {
        return this.animationPanel;
    }

    public void setAnimationPanel(AnimationPanel animationPanel) {
        this.animationPanel = animationPanel;
    }

    public List<Component> getComponents() {
        return this.components;
    }

    public void setComponents(List<Component> components) {
        this.components = components;
    }

    // Places the component, wrapping it into a further row when it does not fit into the available width.
    private void setTranslatedPosition(Component c, int locX, int locY, int sizeX, int sizeY) {
        int newLocX = 0;
        // The row is the unwrapped right edge, plus offset and one gap, divided by the row width;
        // a 600-wide parent with the default 85 reserved gives rows of 515. The parent must be
        // wider than resetAreaWidth, since an equal width makes the divisor zero and throws
        // ArithmeticException.
        int row = (locX + sizeX + this.offset + this.horizontalComponentsGap)
                / (this.parent.getWidth() - this.resetAreaWidth);
        // Row 0 keeps the unwrapped position.
        if (row == 0) {
            newLocX = locX;
        } else if (!this.offsets.keySet().contains(row)) {
            // First control to spill into this row: the overhang is stored and the shift grows so
            // later controls follow it. Example: locX 450, width 100 and offset 0 in a 515 row
            // give row 1, an overhang of 35, offsets[1] = 35 and offset 65, and the control starts
            // at x 10.
            int toobig = locX + sizeX + this.offset - row * (this.parent.getWidth() - this.resetAreaWidth);
            this.offsets.put(row, this.offset + toobig);
            this.offset += sizeX - toobig;
            newLocX = 0 + this.horizontalComponentsGap;
        } else {
            // Later controls in a row already started: the next one at unwrapped x 560, width 100,
            // with offset 65 lands at 560 - 515 + 65 + 10 = 120, just after the wrapped control
            // and its gap.
            newLocX = locX - row * (this.parent.getWidth() - this.resetAreaWidth) + this.offset
                    + this.horizontalComponentsGap;
        }
        // Each row moves the control down by lineHeight and keeps its type's y offset within the
        // row.
        int newLocY = row * this.lineHeight + locY;
        c.setLocation(newLocX, newLocY);
        c.setSize(sizeX, sizeY);
    }

    @Override
    public void layoutContainer(Container parent) {
        // Wrap state is rebuilt on each pass, so controls wrap according to the current parent
        // width.
        this.offsets = new HashMap<Integer, Integer>();
        this.parent = parent;
        // Vertical offsets within a row: normal controls at 8, date-like controls at 6, and the
        // reset button at 8 + 15.
        int normalY = 8;
        int doubleY = 15;
        int smallY = 6;
        int add = 0;
        this.offset = 0;
        // currentX runs along one unwrapped line; wrapping happens only inside
        // setTranslatedPosition.
        int currentX = this.horizontalComponentsGap;
        int compY = -1;
        // The list from setComponents is iterated without a null check.
        for (Component comp : this.components) {
            int prefH = (int) comp.getPreferredSize().getHeight();
            // For titled items the wrapped element's type picks the width and y offset; the first
            // matching branch wins, so reordering the branches can change a control's size.
            if (comp instanceof TitledItem<?>) {
                TitledItem<?> item = (TitledItem<?>) comp;
                if (item.getElement() instanceof SearchTextField) {
                    setTranslatedPosition(comp, currentX, normalY, this.defaultSearchBoxWidth - add, prefH);
                    if (compY == -1) {
                        compY = comp.getY() + item.getElement().getY();
                    }
                } else if (item.getElement() instanceof FlightStateComboBox) {
                    // This element type always gets a width of 200.
                    setTranslatedPosition(comp, currentX, normalY, 200 - add, prefH);
                } else if (item.getElement() instanceof ComboBox || item.getElement() instanceof MultiSelectionComboBox) {
                    // A width from addWidthConstraint overrides the default combo box width for
                    // this item.
                    Integer usedWidth = this.widthConstaints.get(comp);
                    if (usedWidth == null) {
                        usedWidth = this.defaultComboBoxWidth;
                    }
                    setTranslatedPosition(comp, currentX, normalY, usedWidth - add, prefH);
                } else if (item.getElement() instanceof NumericStepper) {
                    setTranslatedPosition(comp, currentX, normalY, this.defaultNumericStepperWidth - add, prefH);
                } else if (item.getElement() instanceof DateChooser) {
                    // Date choosers widen by one checkbox plus 6 when never-expires is on, and by
                    // one checkbox plus 3 when the checkbox is enabled; with both flags and a
                    // checkbox width of 20, the default 110 grows to 159.
                    DateChooser d = (DateChooser) item.getElement();
                    int a = 0;
                    if (d.isNeverExpires()) {
                        a += CheckBox.getPreferredWidth() + 6;
                    }
                    if (d.isCheckboxEnabled()) {
                        a += CheckBox.getPreferredWidth() + 3;
                    }

                    setTranslatedPosition(comp, currentX, smallY, this.defaultDateChooserWidth + a - add, prefH);
                } else if (item.getElement() instanceof TitledDayTimePeriodChooser) {
                    // Period and date-time choosers keep their own preferred width.
                    setTranslatedPosition(comp, currentX, smallY, (int) (comp.getPreferredSize().getWidth() - add),
                            prefH);
                } else if (item.getElement() instanceof DateTimeChooser) {
                    setTranslatedPosition(comp, currentX, smallY, (int) (comp.getPreferredSize().getWidth() - add),
                            prefH);
                } else if (item.getElement() instanceof TitledPeriodEditor) {
                    setTranslatedPosition(comp, currentX, smallY, (int) (comp.getPreferredSize().getWidth() - add),
                            prefH);
                } else if (item.getElement() instanceof SearchTextField2) {
                    setTranslatedPosition(comp, currentX, normalY, this.defaultSearchTextField2Width, prefH);
                } else if (item.getElement() instanceof CheckBox) {
                    // Checkbox items sit lower, at y 26 for alignment 1 and at 31 otherwise, with
                    // their preferred width.
                    if (item.getAlignment() == 1) {
                        setTranslatedPosition(comp, currentX, 26, (int) comp.getPreferredSize().getWidth(), prefH);
                    } else {
                        setTranslatedPosition(comp, currentX, 31, (int) comp.getPreferredSize().getWidth(), prefH);
                    }
                } else if (item.getElement() instanceof HorizontalCombinedView) {
                    setTranslatedPosition(comp, currentX, smallY, (int) comp.getPreferredSize().getWidth(), prefH);
                } else if (item.getElement() instanceof StorePositionSearchBox) {
                    setTranslatedPosition(comp, currentX, normalY, this.defaultStorePositionSearchWidth - add, prefH);
                } else if (item.getElement() instanceof PrintScreenButton) {
                    setTranslatedPosition(comp, currentX, 27, (int) comp.getPreferredSize().getWidth(), prefH);
                } else if (item.getElement() instanceof MultiSelectionPanel) {
                    setTranslatedPosition(comp, currentX, smallY + 2, (int) comp.getPreferredSize().getWidth(), prefH);
                } else {
                    // Any other titled element gets the reset button width at y 26.
                    setTranslatedPosition(comp, currentX, 26, this.defaultResetButtonWidth, prefH);
                }
            } else if (comp instanceof TitledPeriodEditor) {
                // A bare period editor sits 2 pixels above the normal offset.
                TitledPeriodEditor editor = (TitledPeriodEditor) comp;
                setTranslatedPosition(comp, currentX, normalY - 2, (int) editor.getPreferredSize().getWidth(), prefH);
            } else if (comp instanceof TextButton) {
                setTranslatedPosition(comp, currentX, 26, this.defaultResetButtonWidth, prefH);
            }

            // Advances by the width just set, which equals the requested size, so currentX stays
            // in unwrapped coordinates; a control that matches no branch keeps its old bounds but
            // still advances the chain by its current width.
            currentX += comp.getWidth();
            currentX += this.horizontalComponentsGap;
        }
        // The reset button is right-aligned with one gap to the parent edge, at y 23; the
        // separator then takes its x from the button, so the button has to be placed first.
        if (this.resetButton != null) {
            this.resetButton.setLocation(parent.getWidth() - this.defaultResetButtonWidth
                    - this.horizontalComponentsGap, normalY + doubleY);
            this.resetButton.setSize(this.defaultResetButtonWidth, (int) this.resetButton.getPreferredSize().getHeight());
            this.separator.setLocation((int) (this.resetButton.getLocation().getX() - 8), this.defaultSeparatorY);
            // The separator spans the parent height minus the inset at the top and bottom and 2
            // more pixels.
            this.separator.setSize(this.defaultSeparatorWidth, parent.getHeight() - 2 * this.defaultSeparatorY - 2);
        }
        if (this.searchButton != null) {
            // The search button shares the reset button's x position and width and sits 15 pixels
            // above the bottom edge.
            this.searchButton.setLocation(parent.getWidth() - this.defaultResetButtonWidth
                    - this.horizontalComponentsGap, (int) (parent.getHeight() - (15 + this.searchButton
                    .getPreferredSize().getHeight())));
            this.searchButton.setSize(this.defaultResetButtonWidth, (int) this.searchButton.getPreferredSize().getHeight());
        }
        if (this.animationPanel != null) {
            // The animation panel covers the parent with a 2-pixel inset on every side.
            this.animationPanel.setLocation(2, 2);
            this.animationPanel.setSize(parent.getWidth() - 4, parent.getHeight() - 4);
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Sums per-type widths along one unwrapped line, with a gap before the first control and
        // after each one; with a null component list only the leading gap and the search button
        // count.
        int currentX = this.horizontalComponentsGap;
        if (this.components != null) {
            for (Component comp : this.components) {
                // Each branch adds a width only; rows are counted afterwards from the total.
                if (comp instanceof TitledItem) {
                    TitledItem<?> item = (TitledItem<?>) comp;
                    if (item.getElement() instanceof SearchTextField) {
                        currentX += this.defaultSearchBoxWidth;
                    } else if (item.getElement() instanceof FlightStateComboBox) {
                        currentX += 200;
                    } else if (item.getElement() instanceof ComboBox || item.getElement() instanceof MultiSelectionComboBox) {
                        // The width constraint is looked up by the item itself, the same key that
                        // addWidthConstraint stores.
                        Integer element = this.widthConstaints.get(item);
                        if (element == null) {
                            element = this.defaultComboBoxWidth;
                        }
                        currentX += element;
                    } else if (item.getElement() instanceof NumericStepper) {
                        currentX += this.defaultNumericStepperWidth;
                    } else if (item.getElement() instanceof DateChooser) {
                        DateChooser d = (DateChooser) item.getElement();
                        int a = 0;
                        if (d.isNeverExpires()) {
                            a += CheckBox.getPreferredWidth() + 6;
                        }
                        if (d.isCheckboxEnabled()) {
                            a += CheckBox.getPreferredWidth() + 3;
                        }
                        currentX += this.defaultDateChooserWidth + a;
                    } else if (item.getElement() instanceof TitledDayTimePeriodChooser) {
                        currentX += comp.getPreferredSize().getWidth();
                    } else if (item.getElement() instanceof TitledPeriodEditor) {
                        currentX += comp.getPreferredSize().getWidth();
                    } else if (item.getElement() instanceof SearchTextField2) {
                        currentX += this.defaultSearchTextField2Width;
                    } else if (item.getElement() instanceof CheckBox) {
                        currentX += comp.getPreferredSize().getWidth();
                    } else if (item.getElement() instanceof HorizontalCombinedView) {
                        currentX += comp.getPreferredSize().getWidth();
                    } else if (item.getElement() instanceof StorePositionSearchBox) {
                        currentX += this.defaultStorePositionSearchWidth;
                    } else if (item.getElement() instanceof JPanel) {
                        // Panel elements and all remaining titled elements count at their
                        // preferred width.
                        currentX += comp.getPreferredSize().getWidth();
                    } else {
                        currentX += comp.getPreferredSize().getWidth();
                    }
                } else if (comp instanceof TitledPeriodEditor) {
                    TitledPeriodEditor editor = (TitledPeriodEditor) comp;
                    currentX += editor.getPreferredSize().getWidth();
                } else if (comp instanceof TitledDayTimePeriodChooser) {
                    TitledDayTimePeriodChooser editor = (TitledDayTimePeriodChooser) comp;
                    currentX += editor.getPreferredSize().getWidth();
                } else if (comp instanceof TextButton) {
                    // Bare text buttons count at the reset button width.
                    currentX += this.defaultResetButtonWidth;
                }
                currentX += this.horizontalComponentsGap;
            }
        }
        // The search button's preferred width and one gap are added to the chain width.
        if (this.searchButton != null) {
            currentX += this.searchButton.getPreferredSize().getWidth() + this.horizontalComponentsGap;
        }
        // Without a known parent width, a single row of lineHeight + 7 = 57 is assumed.
        int height = this.lineHeight + 7;
        if (parent.getWidth() != 0) {
            // Reads offset from the latest layoutContainer call, so the estimate depends on that
            // pass. Example: a 900-wide chain, offset 65 and a 600-wide parent give 965 / 515 = 1,
            // plus one, so 2 rows and a height of 114.
            int row = (currentX + this.offset) / (parent.getWidth() - this.resetAreaWidth);
            row++;
            height = row * (this.lineHeight + 7);
        }
        // The width returned is the unwrapped chain width, not the parent width.
        return new Dimension(currentX, height);
    }

    public void setSearchButton(TextButton search) {
        this.searchButton = search;
    }

    /**
     * Sets the width this combo box item gets in both layout and preferred size; a second call for
     * the same item replaces the first.
     */
    public void addWidthConstraint(TitledItem<ComboBox> item, int width) {
        this.widthConstaints.put(item, width);
    }
}
