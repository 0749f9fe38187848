/*
 * An amount-and-unit input box: the left part edits or shows a number bound to a value node, and
 * the right part shows a unit or currency bound to a unit node. In the three PRICE_AND_UNIT modes
 * the unit part can be changed through a popup list, arrow keys, or typed prefixes. Construction
 * picks the amount component from the type, binds the nodes through setNode, and installs the
 * inner Layout. Mouse, focus and a global key listener move a Button.ButtonState, which the skin
 * paints around the children. A pick in the popup is written back into the unit node and
 * committed. Minimum widths are measured once from look-and-feel fonts and kept in static fields
 * that every instance shares.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.ConfiguratableComparator;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CostPerUnitConverter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.EnterListener;
import ch.selsalia.pegasus.client.gui.utils.Enterable;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin5Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.InputComboBoxSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.gui.utils.tooltip.ToolTipCreator;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class InputComboBox extends JPanelFadable implements Movable, Focusable, Validatable, MouseListener,
LafListener, FocusListener, InnerPopUpListener2, Nodable, Enterable, ActionListener {

    /**
     * Each constant carries a number that paint and ensureMinUnitWidth pass to the skin as its
     * variant. PRICE_AND_UNIT_* modes get an editable unit part with a painted frame and a popup.
     * PRICE_* modes show the unit only as a label. NONE shows the amount in a read-only label and
     * creates no text field.
     */
    public enum InputComboBoxType {

        PRICE_AND_UNIT_LONG(3),

        PRICE_AND_UNIT_DOUBLE(11),

        PRICE_AND_UNIT_INT(15),

        PRICE_LONG(5),

        PRICE_INT(7),

        PRICE_DOUBLE(13),

        NONE(9);

        private int number;

        InputComboBoxType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return this.number;
        }
    }

    private static final long serialVersionUID = 1L;

    private InnerPopUp2 comboPopUp;

    /**
     * Current visual state, read by paint and by every mouse and focus handler. While it is ERROR,
     * mouseEntered and mouseExited write their hover change into newState instead, so the error
     * look stays on screen.
     */
    private Button.ButtonState currentState = Button.ButtonState.UP;

    private Button.ButtonState newState = null;

    private Skin5Field skin;

    /**
     * Width kept free on the right for the unit label. setCurrentState sets it to
     * minUnitWidth_editable in the unit modes and to overrideUnitWith in the PRICE_* modes. In
     * NONE mode it keeps its initial 75.
     */
    private int defaultUnitWidth = 75;

    private final List<EnterListener> enterListener = new ArrayList<EnterListener>();

    /**
     * Both this field and unitNode are assigned only at the end of setNode(value, unit). unitNode
     * is the node that popup picks and typed prefixes overwrite.
     */
    private Node amountNode;

    private Node unitNode;

    /**
     * When non-null, every later setNode(value, unit) with two non-null nodes re-applies it, so
     * the cost-per-unit display survives rebinding.
     */
    private Node secondUnitNode;

    /**
     * Candidate list for unit selection. For units it is used only when it has children; otherwise
     * the global unit-system list is used. For currencies showPopup uses it whenever it is
     * non-null, even if it is empty.
     */
    private Node<?> possibleUnits;

    /**
     * Static and shared by all instances; lafAttributeChanged loads both colours once, while
     * activTextColor is still null.
     */
    private static Color activTextColor;

    private static Color disabledTextColor;

    /**
     * Either the formatter passed in or the default price pattern. It is applied only to the
     * DOUBLE number fields.
     */
    private DecimalFormat format;

    /**
     * Unit width used by the PRICE_* modes; setOverrideUnitWith changes it and re-applies the
     * current state.
     */
    private int overrideUnitWith = 75;

    private TextField textField;

    private TextLabel textReadOnly;

    private TextLabel unitReadOnly;

    private ToolTipCreator toolTipCreator;

    private InputComboBoxType inputState;

    /**
     * Created on the first focus gain of the box itself and then reused. It is added to the AWT
     * toolkit on each focus gain and removed on each focus loss of the box.
     */
    private AWTEventListener keyListener;

    /**
     * These three static widths use -1 as "not measured yet". ensureMinUnitWidth fills them on
     * first use, and all instances share the results after that.
     */
    public static int minUnitWidth_editable = -1;

    public static int minUnitWidth = -1;

    public static int minAmountWidth = -1;

    /**
     * Type-ahead prefix. A key pressed within keyEventTimeWindow ms of the previous one is
     * appended; after a longer pause the prefix restarts. Example: "k" then "g" 200 ms later gives
     * "kg"; "g" after a 600 ms pause gives just "g".
     */
    private String lastKeyEvents;

    private long lastKeyEventTime;

    /**
     * Passed to the popup list view when it is created. If it is a ConfiguratableComparator, it
     * first receives defaultSorterUserObject.
     */
    private Comparator defaultSorter;

    private Object defaultSorterUserObject;

    /**
     * The composite node given to setNode(Node<?>). getNode returns it, even for value types that
     * setNode does not unwrap.
     */
    private Node<?> node;

    /**
     * Scrolled to show this box when it gains focus.
     */
    private VisibleContainer visibleContainer;

    private static long keyEventTimeWindow = 500;

    /**
     * True from mouse press to release. focusGained uses it to skip scrolling when the text field
     * got focus through a click.
     */
    private boolean isDown;

    /**
     * Measures two sample strings from the attribute loader in the default look-and-feel font; the
     * component only supplies font metrics. Plain unit width is the bare text width. The editable
     * unit width adds the skin's UP image for the PRICE_AND_UNIT_DOUBLE variant, plus 8. The
     * amount width adds the search-field skin's left and right caps, plus 4. Example: unit text 40
     * and image 16 give minUnitWidth 40 and minUnitWidth_editable 64. Each block is guarded by its
     * own -1 check, so each runs once.
     */
    private static void ensureMinUnitWidth(final Component c) {
        if (InputComboBox.minUnitWidth_editable == -1) {
            String t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_unittext");
            Font f =
                    AttributesConverter.getFont4String(
                            LafLoader.getLafLoader().getAttribute("default_font"),
                            LafLoader.getLafLoader().getAttribute("default_font_size"),
                            LafLoader.getLafLoader().getAttribute("default_font_type"));
            Skin5Field skin = SkinRegistry.getSkin(InputComboBoxSkin.class);
            int unitTextWidth = c.getFontMetrics(f).stringWidth(t);
            int image = skin.getImage51(Button.ButtonState.UP, InputComboBoxType.PRICE_AND_UNIT_DOUBLE.getNumber()).getWidth();
            InputComboBox.minUnitWidth = unitTextWidth;
            InputComboBox.minUnitWidth_editable = unitTextWidth + image + 8;
        }
        if (InputComboBox.minAmountWidth == -1) {
            String t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_amounttext");
            Font f =
                    AttributesConverter.getFont4String(
                            LafLoader.getLafLoader().getAttribute("default_font"),
                            LafLoader.getLafLoader().getAttribute("default_font_size"),
                            LafLoader.getLafLoader().getAttribute("default_font_type"));
            Skin3Field skin = (Skin3Field) DefaultSkins.SearchFieldTexture.createDynamicSkin();
            int image = skin.getImageLeft(Button.ButtonState.UP).getWidth()
                    + skin.getImageRight(Button.ButtonState.UP).getWidth();
            int amountTextWidth = c.getFontMetrics(f).stringWidth(t);
            InputComboBox.minAmountWidth = amountTextWidth + image + 4;
        }
    }

    /**
     * Passes a null formatter, so the default price pattern is used.
     */
    public InputComboBox(final Node amount, final Node unit, final InputComboBoxType inputState) {
        this(amount, unit, null, inputState);
    }

    /**
     * Input box for a value and its unit.
     *
     * @param amount
     *            - node of the value
     * @param unit
     *            - node of the unit
     */
    public InputComboBox(final Node amount, final Node unit, final DecimalFormat formatter,
            final InputComboBoxType inputState) {
        initInputComboBox(amount, unit, formatter, inputState);
    }

    /**
     * The order of steps matters. ensureMinUnitWidth runs before setCurrentState, because
     * setCurrentState copies minUnitWidth_editable into defaultUnitWidth, and an unmeasured -1
     * would reach the layout and the skin. setCurrentState runs before any text field exists, so
     * its text-field branch does nothing here; the unit-mode texture settings are applied again
     * further down.
     */
    private void initInputComboBox(final Node amount, final Node unit, final DecimalFormat formatter,
            final InputComboBoxType inputState) {
        ensureMinUnitWidth(this);
        this.format = formatter;
        if (formatter == null) {
            this.format = FormatterRegistry.getDecimalFormat(Words.DefaultPricePattern);
        }
        this.skin = SkinRegistry.getSkin(InputComboBoxSkin.class);
        this.unitReadOnly = new TextLabel();
        this.unitReadOnly.setProgress(1);
        this.setCurrentState(inputState);
        this.setFocusable(true);
        // The amount component follows the type: a LONG, INT or DOUBLE number field, or for NONE a
        // read-only label with the two-decimal converter and no text field at all.
        if (this.inputState == InputComboBoxType.PRICE_LONG || this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG) {
            this.textField = new NumberTextField(TextFieldType.LONG);
        } else if (this.inputState == InputComboBoxType.PRICE_INT || this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT) {
            this.textField = new NumberTextField(TextFieldType.INT);
        } else if (this.inputState == InputComboBoxType.PRICE_DOUBLE
                || this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE) {
            this.textField = new NumberTextField(TextFieldType.DOUBLE);
            this.textField.setDecimalFormat(this.format);
        } else if (this.inputState == InputComboBoxType.NONE) {
            this.textReadOnly = new TextLabel(null, ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class));

        }
        // Action events from the field, such as Enter, reach the enter listeners through
        // actionPerformed.
        if (this.textField != null) {
            this.textField.setProgress(1);
            this.textField.addActionListener(this);
        }
        // The inner NONE branch can never run inside this condition.
        if (this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE
                || this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG
                || this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT) {
            if (this.inputState != InputComboBoxType.NONE) {
                this.textField.setPaintTexture(false);
                this.textField.disableInnerMouseEvents(true);
                this.textField.addMouseListener(this);
                this.textField.getTextField().addMouseListener(this);
                this.textField.getTextField().addFocusListener(this);
            } else if (this.inputState == InputComboBoxType.NONE) {
                this.textReadOnly.setReadOnlyTextField(true);
            }
        }
        // Binds only when both nodes are given; otherwise the caller must bind later through one
        // of the setNode methods.
        if (amount != null && unit != null) {
            this.setNode(amount, unit);
        }
        // Must come before setForeground below, because on the very first instance activTextColor
        // is still null until this call loads it.
        this.lafAttributeChanged("All attribues changed");
        if (this.textField != null) {
            this.textField.setForeground(InputComboBox.activTextColor);
        }
        // Mouse events on the unit label come here as well, so mousePressed can open the popup
        // when the label itself is clicked.
        this.addMouseListener(this);
        this.unitReadOnly.addMouseListener(this);
        this.addFocusListener(this);
        this.setLayout(new Layout());
        this.setOpaque(false);
        if (this.textField != null) {
            this.add(this.textField);
        }
        if (this.textReadOnly != null) {
            this.add(this.textReadOnly);
        }
        this.add(this.unitReadOnly);
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    public void addTextListener(final TextFieldListener listener) {
        if (this.textField != null) {
            this.textField.addTextFieldListener(listener);
        }
    }

    /**
     * The creator is dereferenced at once and must not be null. Tooltips attach only to the unit
     * label.
     */
    public void setToolTipCreator(final ToolTipCreator creator) {
        this.toolTipCreator = creator;
        this.toolTipCreator.setToolTippedComponent(this.unitReadOnly);
    }

    public void setPossibleUnits(final Node possValues) {
        this.possibleUnits = possValues;
    }

    public Node getPossibleUnits() {
        return this.possibleUnits;
    }

    public void setDefaultSorterUserObject(final Object o) {
        this.defaultSorterUserObject = o;
    }

    /**
     * Has no effect in NONE mode, where no text field exists.
     */
    public void allowMinus(final boolean b) {
        if ((this.textField != null) && (this.textField instanceof NumberTextField)) {
            if (b) {
                ((NumberTextField) this.textField).allowMinus();
            } else {
                ((NumberTextField) this.textField).disableMinus();
            }
        }
    }

    /**
     * Binds the value to whichever amount component exists. The unit label gets UnitConverter for
     * UnitComplete values and no converter for any other value. If the unit or its value is null,
     * the converter is left unchanged. The fields are updated last and are not read by the steps
     * before them.
     */
    public void setNode(final Node value, final Node unit) {
        if (this.textField != null) {
            this.textField.setNode(value);
        }
        if (this.textReadOnly != null) {
            this.textReadOnly.setNode(value);
        }
        if ((unit != null) && (unit.getValue() != null)) {
            if (unit.getValue() instanceof UnitComplete) {
                this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(UnitConverter.class));
            } else {
                this.unitReadOnly.setViewConverter(null);
            }
        }
        this.unitReadOnly.setNode(unit);
        // keep update second unit
        if ((this.secondUnitNode != null) && (unit != null) && (value != null)) {
            this.setSecondUnitNode(this.secondUnitNode);
        }
        this.amountNode = value;
        this.unitNode = unit;
    }

    /**
     * Returns the shared minimum amount width, not the current width of the text field.
     */
    public int getTextFieldWidth() {
        return InputComboBox.minAmountWidth;
    }

    /**
     * Unwraps composite values into an amount and unit pair: PriceComplete gives price and
     * currency, QuantityComplete gives quantity and unit, StoreQuantityComplete gives amount and
     * unit. Any other non-null value is only stored, and the existing bindings stay. A null node
     * clears both bindings.
     */
    @Override
    public void setNode(final Node<?> node) {
        this.node = node;
        if ((node != null) && (node.getValue() instanceof PriceComplete)) {
            Node p = node.getChildNamed(PriceComplete_.price);
            Node u = node.getChildNamed(PriceComplete_.currency);
            this.setNode(p, u);
        } else if ((node != null) && (node.getValue() instanceof QuantityComplete)) {
            Node p = node.getChildNamed(QuantityComplete_.quantity);
            Node u = node.getChildNamed(QuantityComplete_.unit);
            this.setNode(p, u);
        } else if ((node != null) && (node.getValue() instanceof StoreQuantityComplete)) {
            Node p = node.getChildNamed(StoreQuantityComplete_.amount);
            Node u = node.getChildNamed(StoreQuantityComplete_.unit);
            this.setNode(p, u);
        }
        if (node == null) {
            this.setNode(null, null);
        }
    }

    /**
     * Only the unit width and texture flags change here. The amount component chosen at
     * construction is kept, so moving between LONG, INT and DOUBLE later does not change the
     * number type. NONE leaves both width and texture as they were.
     */
    public void setCurrentState(final InputComboBoxType newState) {
        this.inputState = newState;
        if ((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
            this.defaultUnitWidth = InputComboBox.minUnitWidth_editable;
            if (this.textField != null) {
                this.textField.setPaintTexture(false);
                this.textField.disableInnerMouseEvents(true);
            }
        } else if ((this.inputState == InputComboBoxType.PRICE_LONG)
                || (this.inputState == InputComboBoxType.PRICE_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_INT)) {
            this.defaultUnitWidth = this.overrideUnitWith;
            if (this.textField != null) {
                this.textField.setPaintTexture(true);
                this.textField.disableInnerMouseEvents(false);
            }
        }
    }

    /**
     * In the unit modes the new width is stored but has no effect until a PRICE_* state is set.
     */
    public void setOverrideUnitWith(final int overrideUnitWith) {
        this.overrideUnitWith = overrideUnitWith;
        this.setCurrentState(this.inputState);
    }

    /**
     * The repaint argument is the longest delay in milliseconds before the repaint.
     */
    public void setState(final Button.ButtonState state) {
        this.currentState = state;
        this.repaint(32);
    }

    /**
     * The fader alpha is set on the graphics before paintChildren, so it fades the children along
     * with the frame. The frame is drawn only in the unit modes, split at width minus unit width.
     * Example: width 200 and unit width 64 put the split at x=136.
     */
    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, this.getFader());
        if ((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
            this.skin.paint(g2, this.getWidth(), (this.getWidth() - this.defaultUnitWidth), this.currentState,
                    this.inputState.getNumber());
        }
        this.paintChildren(g2);
    }

    /**
     * A non-null new node is also attached to the label so it refreshes on changes. A non-null
     * second unit makes the label show cost per unit; null switches the label to the currency
     * converter, even for units.
     */
    public void setSecondUnitNode(final Node<UnitComplete> secondUnit) {
        if ((secondUnit != null) && (this.unitReadOnly != null)) {
            this.unitReadOnly.addNodeToTextLabel(secondUnit);
        }
        this.secondUnitNode = secondUnit;
        if (this.unitReadOnly != null) {
            if (this.secondUnitNode != null) {
                this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(CostPerUnitConverter.class));
                ((CostPerUnitConverter) this.unitReadOnly.getViewConverter()).setSecondNode(this.secondUnitNode);
            } else {
                this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(CurrencyConverter.class));
            }
            // Re-renders the label right away with the converter just set, without waiting for a
            // node change.
            this.unitReadOnly.updateString();
        }
    }

    @Override
    public void kill() {
        // Makes repeated kill calls harmless, because the superclass kill runs only once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * The box has no animator; setLocationSmooth below moves it in one step.
     */
    @Override
    public Mover<InputComboBox> getMover() {
        return null;
    }

    /**
     * Reads the node back from the amount component instead of the amountNode field. In NONE mode
     * that is the read-only label's node.
     */
    public Node getValueNode() {
        if (this.textField != null) {
            return this.textField.getNode();
        } else {
            return this.textReadOnly.getNode();
        }
    }

    public Node getUnitNode() {
        return this.unitNode;
    }

    @Override
    public void setLocationSmooth(final int endX, final int endY) {
        this.setLocation(endX, endY);
    }

    /**
     * The text field comes first. In the unit modes the box itself follows, so focus traversal
     * reaches the unit part second, where the global key listener takes over.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = new ArrayList<Component>();
        CheckedListAdder.addToList(focusComponents, this.textField);
        if ((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
            focusComponents.add(this);
        }
        return focusComponents;
    }

    public TextField getEnterField() {
        return this.textField;
    }

    /**
     * DISABLED makes the mouse handlers and focusGained ignore events. Both child components are
     * switched as well.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isEnabled) {
            this.setState(Button.ButtonState.UP);
        } else {
            this.setState(Button.ButtonState.DISABLED);
        }
        this.unitReadOnly.setEnabled(isEnabled);
        if (this.textField != null) {
            this.textField.setEnabled(isEnabled);
        }
        if (this.textReadOnly != null) {
            this.textReadOnly.setEnabled(isEnabled);
        }
    }

    /**
     * In the unit modes only the box frame shows the error, because the field's own texture is
     * off. In the other modes the text field marks itself too.
     */
    @Override
    public void setInvalid() {
        this.setState(Button.ButtonState.ERROR);
        if ((this.inputState != InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                && (this.inputState != InputComboBoxType.PRICE_AND_UNIT_LONG)
                && (this.inputState != InputComboBoxType.PRICE_AND_UNIT_INT) && (this.textField != null)) {
            this.textField.setInvalid();
        }
    }

    /**
     * Acts only when the state is ERROR, and restores whichever state fits the part that holds
     * focus.
     */
    @Override
    public void setValid() {
        if (this.currentState == Button.ButtonState.ERROR) {
            if ((this.textField != null) && this.textField.hasFocus()) {
                this.setState(Button.ButtonState.STATE_FOCUS_LEFT);
            } else if (this.hasFocus()) {
                this.setState(Button.ButtonState.STATE_FOCUS_RIGHT);
            } else {
                this.setState(Button.ButtonState.UP);
            }
        }
    }

    /**
     * There is no warning state; this and setPermanent are empty.
     */
    @Override
    public void setWarning() {
    }

    /**
     * Returns true when no popup existed and the mode allows one. That return value tells the
     * arrow-key handler the press was used to open the list, even if showPopup then finds no unit
     * value and creates nothing.
     */
    private boolean ensurePopup() {
        if (((this.comboPopUp == null) && (this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE))
                || ((this.comboPopUp == null) && (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG))
                || ((this.comboPopUp == null) && (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT))) {
            this.showPopup();
            return true;
        }
        return false;
    }

    /**
     * A global key listener is used because the box itself, not a text component, holds focus on
     * the unit side. It is registered when the box gains focus and removed when the box loses
     * focus. The listener object is reused, so registering twice without removing in
     * between adds it twice.
     */
    private void registerKeyEvents() {
        if (this.keyListener == null) {
            this.keyListener = new AWTEventListener() {

                @Override
                public void eventDispatched(final AWTEvent event) {
                    if (event instanceof KeyEvent) {
                        KeyEvent ke = (KeyEvent) event;
                        // Because the listener is global, while it is registered it sees key
                        // presses from the whole application. It acts only on presses that are not
                        // yet consumed, and it consumes the arrow keys and Enter. Down or Up opens
                        // the popup on the first press, then moves the list selection; a popup
                        // with another kind of view is hidden instead.
                        if ((ke.getID() == KeyEvent.KEY_PRESSED) && !ke.isConsumed()) {
                            if (ke.getKeyCode() == KeyEvent.VK_DOWN) {
                                ke.consume();
                                if (!InputComboBox.this.ensurePopup()) {
                                    if (InputComboBox.this.comboPopUp != null) {
                                        if (InputComboBox.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert) {
                                            ((DefaultListViewPopupInsert) InputComboBox.this.comboPopUp.getView())
                                                    .selectLowerItem();
                                        } else {
                                            InputComboBox.this.comboPopUp.hidePopUp();
                                        }
                                    }
                                }
                            } else if (ke.getKeyCode() == KeyEvent.VK_UP) {
                                ke.consume();
                                if (!InputComboBox.this.ensurePopup()) {
                                    if (InputComboBox.this.comboPopUp != null) {
                                        if (InputComboBox.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert) {
                                            ((DefaultListViewPopupInsert) InputComboBox.this.comboPopUp.getView())
                                                    .selectUpperItem();
                                        } else {
                                            InputComboBox.this.comboPopUp.hidePopUp();
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            } else if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                                // Enter closes an open list through closeIt(false), which hands
                                // the chosen item to popUpClosed. With no popup open, Enter
                                // notifies the enter listeners.
                                ke.consume();
                                if (InputComboBox.this.comboPopUp != null) {
                                    if (InputComboBox.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert) {
                                        ((DefaultListViewPopupInsert) InputComboBox.this.comboPopUp.getView()).closeIt(false);
                                    } else {
                                        InputComboBox.this.comboPopUp.hidePopUp();
                                    }
                                } else {
                                    InputComboBox.this.enterPressed();
                                }
                            } else {
                                // Every other key extends the type-ahead prefix. With a list popup
                                // open, the list selects the match; otherwise the unit node is
                                // changed at once.
                                String t = ke.getKeyChar() + "";
                                long currentTime = System.currentTimeMillis();
                                long dif = currentTime - InputComboBox.this.lastKeyEventTime;
                                if (dif > InputComboBox.keyEventTimeWindow) {
                                    InputComboBox.this.lastKeyEvents = t;
                                } else {
                                    InputComboBox.this.lastKeyEvents += t;
                                }
                                InputComboBox.this.lastKeyEventTime = currentTime;
                                if ((InputComboBox.this.comboPopUp != null)
                                        && (InputComboBox.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert)) {
                                    ((DefaultListViewPopupInsert) InputComboBox.this.comboPopUp.getView())
                                    .tryToSelectItemStartsWith(InputComboBox.this.lastKeyEvents);
                                } else {
                                    InputComboBox.this.tryToSelectItemStartsWith(InputComboBox.this.lastKeyEvents);
                                }
                            }
                        }
                    }
                }
            };
        }
        Toolkit.getDefaultToolkit().addAWTEventListener(this.keyListener, AWTEvent.KEY_EVENT_MASK);
    }

    private void deregisterKeyEvents() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(this.keyListener);
    }

    /**
     * With no popup open, this picks the first candidate whose display text starts with the
     * prefix, ignoring case, and writes its value into unitNode. Candidates are possibleUnits when
     * it has children, otherwise the global list; unit systems are replaced by their max unit.
     * Iteration order decides ties. Example: prefix "K" matches the first entry whose text starts
     * with "k" or "K". With no match, the unit stays unchanged.
     */
    private void tryToSelectItemStartsWith(final String t) {
        if (((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) && (this.unitNode != null)
                && (this.unitNode.getValue() != null)) {
            // The current time is passed to setValue as the change id.
            long id = System.currentTimeMillis();
            if (this.unitNode.getValue() instanceof UnitComplete) {
                Node u = null;
                if ((this.possibleUnits != null) && (this.possibleUnits.getChildCount() > 0)) {
                    u = this.possibleUnits;
                } else {
                    u = NodeToolkit.getAffixList(UnitSystemComplete.class);
                }
                UnitConverter c = ConverterRegistry.getConverter(UnitConverter.class);
                if (u != null) {
                    Iterator<Node> it = u.getChilds();
                    while (it.hasNext()) {
                        Node dto = it.next();
                        Node<UnitComplete> dto2 = null;
                        if (dto.getValue() instanceof UnitSystemComplete) { // list returns
                            // unitSystemComplete
                            // but if restored, unit
                            // complete is
                            // returned
                            dto2 = dto.getChildNamed(UnitSystemComplete_.maxUnit);
                        } else {
                            dto2 = dto;
                        }
                        String text = c.convert(dto2.getValue(), dto2);
                        if (text.toLowerCase().startsWith(t.toLowerCase())) {
                            this.unitNode.setValue(dto2.getValue(), id);
                            return;
                        }
                    }
                }
            } else if (this.unitNode.getValue() instanceof CurrencyComplete) {
                Node<List<CurrencyComplete>> c = null;
                if ((this.possibleUnits != null) && (this.possibleUnits.getChildCount() > 0)) {
                    c = (Node<List<CurrencyComplete>>) this.possibleUnits;
                } else {
                    c = NodeToolkit.getAffixList(CurrencyComplete.class);
                }
                if (c != null) {
                    CurrencyConverter con = ConverterRegistry.getConverter(CurrencyConverter.class);
                    Iterator<Node<?>> it = c.getChilds();
                    while (it.hasNext()) {
                        Node<CurrencyComplete> dto = (Node<CurrencyComplete>) it.next();
                        String text = con.convert(dto.getValue(), dto);
                        if (text.toLowerCase().startsWith(t.toLowerCase())) {
                            this.unitNode.setValue(dto.getValue(), id);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty, because the popup is opened on press, not on click.
     */
    @Override
    public void mouseClicked(final MouseEvent e) {

    }

    /**
     * Hover applies only when the box is enabled and no other item holds the shared
     * Button.pressedItem. Focus states are left alone so the focus highlight survives hovering.
     */
    @Override
    public void mouseEntered(final MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        if ((this.currentState != Button.ButtonState.DISABLED)
                && ((Button.pressedItem == null) || (Button.pressedItem == this))) {
            if ((this.currentState != Button.ButtonState.STATE_FOCUS_LEFT)
                    && (this.currentState != Button.ButtonState.STATE_FOCUS_RIGHT)) {
                if (this.currentState == Button.ButtonState.ERROR) {
                    this.newState = Button.ButtonState.OVER;
                } else {
                    this.currentState = Button.ButtonState.OVER;
                }
                this.repaint(32);
            }
        }
    }

    /**
     * Restores UP and the default cursor unless a focus state is shown; a focus state keeps its
     * look and only the cursor resets.
     */
    @Override
    public void mouseExited(final MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        if (this.currentState != Button.ButtonState.DISABLED) {
            if ((this.currentState != Button.ButtonState.STATE_FOCUS_LEFT)
                    && (this.currentState != Button.ButtonState.STATE_FOCUS_RIGHT)) {
                if (this.currentState == Button.ButtonState.ERROR) {
                    this.newState = Button.ButtonState.UP;
                } else {
                    this.currentState = Button.ButtonState.UP;
                }
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                this.repaint(23);
            } else {
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Opens the popup when the click lands right of the text field within the box, or on the unit
     * label. Example: width 200 with a 136-wide field opens at x=150 but not at x=100. The check
     * requires a text field, so NONE mode never opens it. Focus is requested first, so focusGained
     * registers the key listener.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        if (this.currentState != Button.ButtonState.DISABLED) {
            this.isDown = true;
            Button.pressedItem = this;
            if ((this.textField != null)
                    && (((e.getX() > this.textField.getWidth()) && (e.getX() < this.getWidth())) || (this.unitReadOnly == e
                            .getSource()))) {
                this.requestFocusInWindow();
                this.showPopup();
            }
        }
    }

    /**
     * Takes effect at the next popup creation only.
     */
    public void setDefaultSorter(final Comparator defaultSorter) {
        this.defaultSorter = defaultSorter;
    }

    public Comparator getDefaultSorter() {
        return this.defaultSorter;
    }

    /**
     * Does nothing while a popup is open. A ProxyNode unit is unwrapped to its referenced node, so
     * the selection matches the list entries. The popup sits under the unit area and is seven
     * entries tall. Example: width 200, unit width 64 and entry height 20 give a popup at x=136,
     * 59 wide and 140 high. Afterwards the list scrolls to the current unit's display name.
     */
    @SuppressWarnings("unchecked")
    private void initPopup(final Node it, final Converter vc) {
        if (this.comboPopUp == null) {
            this.comboPopUp = InnerPopUp2.getInnerPopUp();
            this.comboPopUp.setAttributes(null, false, false, "");
            if ((this.defaultSorter != null) && (this.defaultSorter instanceof ConfiguratableComparator)) {
                ((ConfiguratableComparator) this.defaultSorter).setAttribute(this.defaultSorterUserObject);
            }
            DefaultListViewPopupInsert v = new DefaultListViewPopupInsert(it, vc, this, this.defaultSorter);
            v.setSorter(this.defaultSorter);
            this.comboPopUp.setView(v);
            // select current selection
            if (this.unitNode instanceof ProxyNode) {
                v.selectCurrentSelection(((ProxyNode) this.unitNode).getRefNode());
            } else {
                v.selectCurrentSelection(this.unitNode);
            }
            this.comboPopUp.showPopUp(
                    this.getWidth() - this.defaultUnitWidth,
                    this.getHeight(),
                    this.defaultUnitWidth - 5,
                    7 * v.getDefaultEntryHeight(),
                    this,
                    this,
                    PopupType.INPUTCOMBO);
            // try to pre-scroll
            if (((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                    || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) && (this.unitNode != null)
                    && (this.unitNode.getValue() != null)) {
                String name = "";
                if (this.unitNode.getValue() instanceof UnitComplete) {
                    Converter c = ConverterRegistry.getConverter(UnitConverter.class);
                    name = (String) c.convert(this.unitNode.getValue(), this.unitNode);
                    v.tryToSelectItemStartsWith(name);
                } else if (this.unitNode.getValue() instanceof CurrencyComplete) {
                    Converter con = ConverterRegistry.getConverter(CurrencyConverter.class);
                    name = (String) con.convert(this.unitNode.getValue(), this.unitNode);
                    v.tryToSelectItemStartsWith(name);
                }
            }
        }
    }

    /**
     * Only hides the popup; the comboPopUp field is cleared in popUpClosed.
     */
    private void closePopup() {
        if (this.comboPopUp != null) {
            this.comboPopUp.hidePopUp();
        }
    }

    /**
     * For units, the default list is built by flattening each unit system from its max unit
     * through UnitToolkit into a ViewNode. For currencies, a non-null possibleUnits is used as it
     * is. Unit values of any other type, or a null unit, open nothing.
     */
    @SuppressWarnings("unchecked")
    private void showPopup() {
        if (((this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) && (this.unitNode != null)
                && (this.unitNode.getValue() != null)) {
            if (this.unitNode.getValue() instanceof UnitComplete) {
                Node u = null;
                if ((this.possibleUnits != null) && (this.possibleUnits.getChildCount() > 0)) {
                    u = this.possibleUnits;
                } else {
                    ArrayList<Node<UnitComplete>> nodes = new ArrayList<Node<UnitComplete>>();
                    if (NodeToolkit.getAffixList(UnitSystemComplete.class) != null) {
                        Iterator<Node<?>> it = NodeToolkit.getAffixList(UnitSystemComplete.class).getChilds();
                        while (it.hasNext()) {
                            Node<UnitSystemComplete> sys = (Node<UnitSystemComplete>) it.next();
                            UnitToolkit.generateUnitView(sys.getChildNamed(UnitSystemComplete_.maxUnit), null, nodes, true);
                        }
                    }
                    u = new ViewNode("list");
                    ((ViewNode) u).addChildren(nodes);
                }
                this.initPopup(u, ConverterRegistry.getConverter(UnitConverter.class));
            } else if (this.unitNode.getValue() instanceof CurrencyComplete) {
                Node c = null;
                if (this.possibleUnits == null) {
                    c = NodeToolkit.getAffixList(CurrencyComplete.class);
                } else {
                    c = this.possibleUnits;
                }
                this.initPopup(c, ConverterRegistry.getConverter(CurrencyConverter.class));
            }
        }
    }

    /**
     * Clears the shared pressed item so other buttons can show hover again.
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        if (this.currentState != Button.ButtonState.DISABLED) {
            Button.pressedItem = null;
            this.isDown = false;
        }
    }

    /**
     * Focus can arrive on the box itself (the unit side) or on the inner text component, and each
     * sets its own focus state. Only the box registers the global key listener. A text-field focus
     * caused by a mouse press skips scrolling.
     */
    @Override
    public void focusGained(final FocusEvent e) {
        if (this.currentState != Button.ButtonState.DISABLED) {
            SelectionManager.getSelectionManager().focusGained(this);
            if (e.getSource() == this) {
                Button.pressedItem = this;
                this.registerKeyEvents();
                this.setState(Button.ButtonState.STATE_FOCUS_RIGHT);
                if (this.visibleContainer != null) {
                    this.visibleContainer.scrollTo(this);
                }
            } else if ((this.textField != null) && (e.getSource() == this.textField.getTextField())) {
                Button.pressedItem = this.textField.getTextField();
                this.setState(Button.ButtonState.STATE_FOCUS_LEFT);
                if (!this.isDown && (this.visibleContainer != null)) {
                    this.visibleContainer.scrollTo(this);
                }
            }
        }
    }

    @Override
    public void focusLost(final FocusEvent e) {
        // Deregistration runs even when the box is disabled, so the global listener is not left
        // behind.
        if (e.getSource() == this) {
            this.deregisterKeyEvents();
        }
        if (this.currentState != Button.ButtonState.DISABLED) {
            if (this.textField == null) {
                this.closePopup();
                this.setState(Button.ButtonState.UP);
            } else {
                // When focus only moves between the two parts, the popup stays open and
                // focusGained sets the other focus state.
                if ((e.getOppositeComponent() != this) && (e.getOppositeComponent() != this.textField.getTextField())) {
                    this.closePopup();
                    this.setState(Button.ButtonState.UP);
                }
            }
            this.repaint(32);
        }
    }

    /**
     * Clearing the field lets the next arrow key or click create a new popup. Non-null xargs carry
     * the chosen node first; its value is copied into the unit node, which is then committed. Null
     * xargs mean nothing was chosen.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        if (this.comboPopUp != null) {
            this.comboPopUp = null;
        }
        if (xargs != null) {
            Node n = (Node) xargs[0];
            if (this.unitNode instanceof Node) {
                this.unitNode.setValue(n.getValue(), System.currentTimeMillis());
            }
            this.unitNode.commit();
        }

    }

    /**
     * The null guard means later look-and-feel changes do not reload the colours.
     */
    @Override
    public void lafAttributeChanged(final String att) {
        if (InputComboBox.activTextColor == null) {
            InputComboBox.activTextColor =
                    AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                            "default_foreground_color"));
            InputComboBox.disabledTextColor =
                    AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                            "default_foreground_disabled_color"));
        }
    }

    /**
     * Lets callers size a box without an instance. Example: editable unit 64 plus amount 80 gives
     * 144 in the unit modes; plain unit 40 plus amount 80 gives 120 otherwise.
     */
    public static int getPreferredWidth(final Component c, final InputComboBoxType inputState) {
        InputComboBox.ensureMinUnitWidth(c);
        int tw = 0;
        if ((inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                || (inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                || (inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
            tw = InputComboBox.minUnitWidth_editable;
            tw = InputComboBox.minUnitWidth_editable + InputComboBox.minAmountWidth;
        } else {
            tw = InputComboBox.minUnitWidth;
            tw += InputComboBox.minAmountWidth;
        }
        return tw;
    }

    public static int getPreferredUnitWidth(final Component c) {
        InputComboBox.ensureMinUnitWidth(c);
        return InputComboBox.minUnitWidth;
    }

    /**
     * In the unit modes the amount part fills the width minus the unit width, and the unit label
     * starts 7 px after it at y -1. Example: width 200 and unit width 64 give a 136-wide field and
     * a label at (143, -1). In other modes the text field takes the fixed minimum amount width,
     * with a 5 px gap before the label.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            if ((InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    || (InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                    || (InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
                int aTw = InputComboBox.this.defaultUnitWidth;
                int cw = 0;
                int ch1 = 0;
                if (InputComboBox.this.textField != null) {
                    InputComboBox.this.textField.setLocation(0, 0);
                    InputComboBox.this.textField.setSize(parent.getWidth() - aTw, ((int) InputComboBox.this.textField
                            .getPreferredSize().getHeight()));
                    cw = InputComboBox.this.textField.getX() + InputComboBox.this.textField.getWidth();
                    ch1 = InputComboBox.this.textField.getY() - 1;
                }
                if (InputComboBox.this.textReadOnly != null) {
                    InputComboBox.this.textReadOnly.setLocation(0, 0);
                    InputComboBox.this.textReadOnly.setSize(parent.getWidth() - aTw, ((int) InputComboBox.this.textReadOnly
                            .getPreferredSize().getHeight()));
                    cw = InputComboBox.this.textReadOnly.getX() + InputComboBox.this.textReadOnly.getWidth();
                    ch1 = InputComboBox.this.textReadOnly.getY() - 1;
                }
                InputComboBox.this.unitReadOnly.setLocation(cw + 7, ch1);
                InputComboBox.this.unitReadOnly.setSize(aTw, ((int) InputComboBox.this.unitReadOnly.getPreferredSize().getHeight()));
            } else {
                int aTw = InputComboBox.this.defaultUnitWidth;
                int cw = 0;
                int ch1 = 0;
                if (InputComboBox.this.textField != null) {
                    InputComboBox.this.textField.setLocation(0, 0);
                    InputComboBox.this.textField.setSize(InputComboBox.minAmountWidth, ((int) InputComboBox.this.textField
                            .getPreferredSize().getHeight()));
                    cw = InputComboBox.this.textField.getX() + InputComboBox.this.textField.getWidth();
                    ch1 = InputComboBox.this.textField.getY() - 1;
                }
                if (InputComboBox.this.textReadOnly != null) {
                    InputComboBox.this.textReadOnly.setLocation(0, 0);
                    InputComboBox.this.textReadOnly.setSize(parent.getWidth() - aTw, ((int) InputComboBox.this.textReadOnly
                            .getPreferredSize().getHeight()));
                    cw = InputComboBox.this.textReadOnly.getX() + InputComboBox.this.textReadOnly.getWidth();
                    ch1 = InputComboBox.this.textReadOnly.getY() - 1;
                }
                InputComboBox.this.unitReadOnly.setLocation(cw + 5, ch1);
                InputComboBox.this.unitReadOnly.setSize(aTw, ((int) InputComboBox.this.unitReadOnly.getPreferredSize().getHeight()));
            }
        }

        /**
         * The result is the unit width plus the minimum amount width, plus a 5 px gap outside the
         * unit modes. The height is the skin's first image for the current state.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int tw = InputComboBox.this.defaultUnitWidth
                    + InputComboBox.this.skin.getImage11(InputComboBox.this.currentState).getWidth()
                    + InputComboBox.this.skin.getImage21(InputComboBox.this.currentState).getWidth()
                    + InputComboBox.this.skin.getImage31(InputComboBox.this.currentState).getWidth();
            if ((InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    || (InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_LONG)
                    || (InputComboBox.this.inputState == InputComboBoxType.PRICE_AND_UNIT_INT)) {
                tw = InputComboBox.this.defaultUnitWidth + InputComboBox.minAmountWidth;
            } else {
                tw = InputComboBox.this.defaultUnitWidth + InputComboBox.minAmountWidth + 5;
            }
            return new Dimension(tw, InputComboBox.this.skin.getImage11(InputComboBox.this.currentState).getHeight());
        }
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        this.visibleContainer = pane;

    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Does nothing in NONE mode, where only labels exist.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (this.textField != null) {
            this.textField.requestFocusInWindowNow();
        }
    }

    /**
     * Like setMaxKommaStellen below, this forwards to the number field and has no effect without
     * one.
     */
    public void setUseMaxKommaStellen(final boolean b) {
        if ((this.textField != null) && (this.textField instanceof NumberTextField)) {
            ((NumberTextField) this.textField).setUseMaxDecimals(b);
        }
    }

    public void setMaxKommaStellen(final int i) {
        if ((this.textField != null) && (this.textField instanceof NumberTextField)) {
            ((NumberTextField) this.textField).setMaxKommaStellen(i);
        }
    }

    /**
     * Same effect as addTextListener.
     */
    public void addTextFieldListener(final TextFieldListener l) {
        if (this.textField != null) {
            this.textField.addTextFieldListener(l);
        }
    }

    public void removeTextFieldListener(final TextFieldListener l) {
        if (this.textField != null) {
            this.textField.removeTextFieldListener(l);
        }
    }

    /**
     * Re-renders the unit label, for example after a node that its converter reads has changed.
     */
    public void updateAdditional() {
        if (this.unitReadOnly != null) {
            this.unitReadOnly.updateString();
        }
    }

    /**
     * Notifies in registration order. It is reached from Enter in the text field through
     * actionPerformed, or from the global key listener when no popup is open.
     */
    private void enterPressed() {
        for (EnterListener l : this.enterListener) {
            l.enterPressed(this);
        }

    }

    @Override
    public void addEnterListener(final EnterListener listener) {
        // The list allows duplicates, so a listener added twice is notified twice; remove takes
        // out one occurrence.
        this.enterListener.add(listener);

    }

    @Override
    public void removeEnterListener(final EnterListener listener) {
        this.enterListener.remove(listener);

    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.enterPressed();
    }

    /**
     * Forwarded only to the text field; in NONE mode nothing is set.
     */
    public void setNextFocusComponent(final Focusable element) {
        if (this.textField != null) {
            this.textField.setNextFocusComponent(element);
        }

    }

    @Override
    public void setPermanent(final boolean isPermantent) {
    }
}
