/*
 * Shows a Swing combo box whose items are the children of a possibleValues node and keeps that
 * list in step with a bound node in both directions. When the user picks an item, itemStateChanged
 * and writeSelection2Node convert it and write it to the bound node and to any affected nodes.
 * When the bound node changes, valueChanged and selectValueInList find and select the matching
 * child. Construction runs init first, then stores the converters and nodes, loads the children
 * through getAllChildAddEvents and binds the node last. The combo adds and removes itself as its
 * own item listener around programmatic selections, so those selections are not written back to
 * the node. Images, colours and widths are static, loaded from the look-and-feel attributes, and
 * shared by every instance.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.EnterListener;
import ch.selsalia.pegasus.client.gui.utils.Enterable;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.TextUtils;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComboBox extends JComboBox
    implements LafListener, NodeListener, Fadable, Movable, AttributeListener, ItemListener,
    Focusable, Killable, ImageConsumer, FocusListener, Validatable, UIStateLoadable, Stringable,
    Nodable, Enterable, MouseConsumer {
    private static final Logger log = LoggerFactory.getLogger(ComboBox.class);
    
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * Enter listeners are notified in the order they were added. add does no duplicate check, so a
     * listener added twice is called twice.
     */
    private final List<EnterListener> enterListener = new ArrayList<EnterListener>();
    private Class<?> nodeCommittingClass;
    
    /**
     * Set by kill so that a second call returns at once. After kill the fader, mover, nodes and
     * converters are null, so the other methods that use them must not be called.
     */
    protected boolean isKilled = false;
    
    private boolean isPersistable = true;
    
    /**
     * Stored by setDefaultIndex even though the value is an object, not an index. When it is
     * non-null, refreshPossibleValues adds it as an item before the children are loaded.
     */
    private Object defaultSelection;
    
    /**
     * Drawn by paintCurrentValue when nothing usable is selected, or when the empty-string item is
     * selected. It is shortened to the free width of the value area.
     */
    private String defaultComboChooseText;
    
    /**
     * The arrow button last built by ComboBoxUI.createArrowButton. focusGained reads its rollover
     * state to tell a mouse-driven focus change apart from keyboard focus.
     */
    private JButton currentButton;
    
    /**
     * Zero means no undo id was preset. writeSelection2Node then stamps one write with a timestamp
     * and resets the field to zero afterwards.
     */
    private long currentUnDoId = 0;
    
    private boolean isIgnoreMinimalWidth;
    
    /**
     * Static, so every instance shares one value. Each instance recomputes it in attributeChanged,
     * and the last computation applies to all of them.
     */
    protected static int minimalWidth = 0;
    
    /**
     * Horizontal padding in pixels, read from the combobox_default_inset attribute and used on
     * both sides of the text in paintCurrentValue.
     */
    private static int defaultInset;

    private AlphaFader<ComboBox> fader;

    private Mover<ComboBox> mover;

    /**
     * While false, both painters choose the error image set, whatever the enabled, focus, pressed
     * or rollover state.
     */
    private boolean isContentValid = true;

    /**
     * Set whenever the UI creates a popup. isInnerComponent and the global Enter handler check it
     * to see whether the popup exists and is visible.
     */
    protected ScrollComboPopup currentPopUp;

    // UI
    private static BufferedImage image_up_1;

    /**
     * Each state has three images. The _1 image is the left cap drawn once at the start of the
     * value area, the _2 image is tiled across the rest of it, and the _3 image is the arrow
     * button.
     */
    private static BufferedImage image_up_2;

    private static BufferedImage image_up_3;

    private static BufferedImage image_down_1;

    private static BufferedImage image_down_2;

    private static BufferedImage image_down_3;

    private static BufferedImage image_over_1;

    private static BufferedImage image_over_2;

    private static BufferedImage image_over_3;

    private static BufferedImage image_focus_1;

    private static BufferedImage image_focus_2;

    private static BufferedImage image_focus_3;

    private static BufferedImage image_disabled_1;

    private static BufferedImage image_disabled_2;

    private static BufferedImage image_disabled_3;

    private static BufferedImage image_error_1;

    private static BufferedImage image_error_2;

    private static BufferedImage image_error_3;

    /**
     * Static flag. Only the first instance built loads the static images and colours through
     * lafAttributeChanged; later instances only set their own font.
     */
    private static boolean isInit = false;

    /**
     * The popup colours and font are static and applied when a popup is created. A popup therefore
     * shows the values loaded most recently before it was built.
     */
    public static Color popUpBackgroundColor;

    public static Color popUpForegroundColor;

    public static Color popUpSelectedBackgroundColor;

    public static Color popUpSelectedForegroundColor;

    public static Font popUpItemFont;

    /**
     * Mirrors the registered item listeners so that addItemListener can skip duplicates. kill sets
     * it to null.
     */
    private List<ItemListener> itemListeners = new ArrayList<ItemListener>();

    public static Color defaultForeground;

    public static Color disabledForeground;

    private boolean isUpdatingStructure = false;

    /**
     * The node this combo edits. It is registered as a NodeListener on it, and setNode and kill
     * detach it.
     */
    private Node node;

    /**
     * Maps the bound node's value to the value of a possible-value child. selectValueInList uses
     * it when searching for the child to select.
     */
    private Converter converterIReadableNodePossibleValue;

    /**
     * Maps a chosen child's value to the value written into non-proxy nodes in
     * writeSelection2Node.
     */
    private Converter possibleValue2Node;

    /**
     * Assigned as the converter of every possible-value child, and used by insertItem, selectItem
     * and getStringValue to produce display objects.
     */
    private Converter viewConverter;

    /**
     * The parent node whose children form the item list. The combo listens to it for childAdded
     * and childRemoved.
     */
    private Node possibleValues;
    
    /**
     * Fills the default sorted model with every child of allValues. It binds no node and registers
     * no node listener, so later changes to allValues are not reflected.
     */
    public ComboBox(Node allValues) {
        this();

        Iterator<Node> it = allValues.getChilds();

        while (it.hasNext()) {
            Node n = it.next();
            addItem(n);
        }
    }

    @Override
    public void setPermanent(boolean isPermantent) {
        //nix to do
    }
    
    /**
     * Sorted by default, so the model is a SortedComboBoxModel.
     */
    public ComboBox() {
        this(true);
    }

    /**
     * init runs before setUI because the UI's sizes and painting use the static images that the
     * first init loads. attributeChanged comes last because it measures those images to compute
     * minimalWidth.
     */
    public ComboBox(boolean sorted) {
        init(sorted);
        setEnabled(true);
        setUI(new ComboBoxUI());
        setOpaque(false);
        defaultComboChooseText = Words.ChooseWithPoints;
        mover = new Mover<ComboBox>(this);
        fader = new AlphaFader<ComboBox>(this, false);
        fader.setDisableWhenHidden(true);
        // Progress 1 makes the combo fully opaque from the start, because paint applies the
        // fader's alpha.
        setProgress(1f);
        // attributeChanged ignores its argument; the string only fills the parameter.
        attributeChanged("All attributes changed");
    }

    /**
     * Read in getAllChildAddEvents. When true, the children keep their node order even though the
     * model may still be a SortedComboBoxModel.
     */
    public void setIgnoreSorting(boolean ignoreSorting) {
        this.ignoreSorting = ignoreSorting;        
    }
    
    /**
     * Read in selectValueInList. When true, every child is matched by comparing its unwrapped
     * value, the same way children with null values are matched.
     */
    public void setUseConverter(boolean b) {
        this.useConverter = b;        
    }
    
    @Override
    public String getPersistString() {
        // Persists the selected index as a decimal string, for example "2"; no selection gives
        // "-1".
        return "" + getSelectedIndex();
    }

    @Override
    public void loadState(String state, String id) {
        // Integer.valueOf throws NumberFormatException for a non-numeric state. Only the upper
        // bound is checked, so "-1" reaches setSelectedIndex, which clears the selection in
        // JComboBox.
        int i = Integer.valueOf(state);
        if (i < getItemCount()) {
            setSelectedIndex(i);
        }
    }

    @Override
    public String getStringValue() {
        // Needs both node and viewConverter to be set, and casts the converted value to String.
        return (String) viewConverter.convert(node.getValue(), node);
    }

    @Override
    public void requestFocusInWindowNow() {
        requestFocusInWindow();
    }

    public void setConverN2A(Converter c) {
        this.converterIReadableNodePossibleValue = c;
    }

    public void setConverterA2N(Converter c) {
        this.possibleValue2Node = c;
    }

    public Converter getConverteA2N() {
        return possibleValue2Node;
    }

    public Converter getConverterN2A() {
        return converterIReadableNodePossibleValue;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // With no popup created yet, nothing counts as inner. Otherwise c is inner when the popup
        // is c itself or one of its ancestors, so mouse activity inside the popup is treated as
        // part of this combo.
        if (getCurrentPopUp() != null) {
            // walk up the parent chain looking for the popup
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(getCurrentPopUp())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the basic look with the shared static image sets and the custom popup.
     */
    protected class ComboBoxUI extends BasicComboBoxUI {

        @Override
        protected JButton createArrowButton() {
            JButton button = new ComboBoxButton() {
                @Override
                public Dimension getPreferredSize() {
                    // The arrow button is exactly as large as the arrow image of the up state.
                    return new Dimension(image_up_3.getWidth(), image_up_3.getHeight());
                }

                @Override
                public void paint(Graphics g) {
                    Graphics2D g2 = (Graphics2D) g;
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                    BufferedImage currentImage = null;

                    // Priority is error, then disabled, then combo focus, then pressed, then
                    // rollover. Focus is taken from the combo, not the button, because the button
                    // is never focusable.
                    if (isContentValid) {
                        if (getModel().isEnabled()) {
                            currentImage = image_up_3;
                            if (comboBox.hasFocus()) {
                                currentImage = image_focus_3;
                            } else if (getModel().isPressed()) {
                                currentImage = image_down_3;
                            } else if (getModel().isRollover()) {
                                currentImage = image_over_3;
                            }
                        } else {
                            currentImage = image_disabled_3;
                        }
                    } else {
                        currentImage = image_error_3;
                    }

                    // Identity transform, so the image is drawn at the button's origin without
                    // scaling.
                    g2.drawImage(currentImage, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f), null);
                }
            };
            button.setOpaque(false);
            // Keeping the arrow unfocusable leaves keyboard focus, and so the focus images and
            // Enter handling, on the combo itself.
            button.setFocusable(false);
            currentButton = button;
            return button;
        }

        @Override
        protected ComboPopup createPopup() {
            // The list colours and font come from the static popup fields. The custom cell
            // renderer and the selection colours are set in the ScrollComboPopup constructor.
            ScrollComboPopup cpp = new ScrollComboPopup(comboBox);
            cpp.getList().setBackground(popUpBackgroundColor);
            cpp.getList().setFont(popUpItemFont);
            cpp.getList().setForeground(popUpForegroundColor);
            currentPopUp = cpp;
            return cpp;
        }

        @Override
        public Dimension getPreferredSize(JComponent c) {
            // Width 0 leaves the width decision to ComboBox.getPreferredSize, which raises it to
            // minimalWidth; the height is fixed by the arrow image.
            return new Dimension(0, image_up_3.getHeight());
        }

        @Override
        public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.clip(bounds);
            if (isEnabled()) {
                g2.setColor(defaultForeground);
            } else {
                g2.setColor(disabledForeground);
            }
            g2.setFont(getFont());

            // With a bound node whose value is null, a selected item is drawn in full with
            // toString and is not shortened. In every other case the text is cut to bounds width
            // minus twice the inset minus the left cap width; for example 120 - 2*4 - 10 leaves
            // 102 pixels.
            String t = "";

            if (node != null && node.getValue() == null) {
                if (getSelectedItem() != null) {
                    t = getSelectedItem().toString();
                } else {
                    t = TextUtils.cutString(
                        getDefaultComboChooseText(),
                        (int) (bounds.getWidth() - 2 * defaultInset - image_up_1.getWidth()), getFont(), ComboBox.this);
                }
            } else if (comboBox.getSelectedItem() != null) {
                if (comboBox.getSelectedItem() instanceof String && comboBox.getSelectedItem().equals("")) {
                    t = TextUtils.cutString(
                        getDefaultComboChooseText(),
                        (int) (bounds.getWidth() - 2 * defaultInset - image_up_1.getWidth()), getFont(), ComboBox.this);
                } else {
                    t = TextUtils.cutString(comboBox.getSelectedItem().toString(),
                        (int) (bounds.getWidth() - 2 * defaultInset - image_up_1.getWidth()), getFont(), ComboBox.this);
                }
            } else {
                t = TextUtils.cutString(
                    getDefaultComboChooseText(),
                    (int) (bounds.getWidth() - 2 * defaultInset - image_up_1.getWidth()), getFont(), ComboBox.this);
            }

            // Text starts after the left cap plus the inset. The baseline is (height + font size)
            // / 2 - 2; for example height 24 and size 12 give (36 / 2) - 2 = 16.
            g2.drawString(t, (int) bounds.getX() + image_up_1.getWidth() + defaultInset, (int) (bounds.getHeight() + g2.getFont()
                .getSize()) / 2 - 2);
        }

        @Override
        public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // The up images are the fallback. Unlike the arrow, rollover wins over pressed here,
            // and both are read from the arrow button, so hovering the arrow lights the whole
            // field.
            BufferedImage image_1 = image_up_1;
            BufferedImage image_2 = image_up_2;

            if (isContentValid) {
                if (arrowButton.getModel().isEnabled()) {
                    if (hasFocus) {
                        image_1 = image_focus_1;
                        image_2 = image_focus_2;
                    } else if (arrowButton.getModel().isRollover()) {
                        image_1 = image_over_1;
                        image_2 = image_over_2;
                    } else if (arrowButton.getModel().isPressed()) {
                        image_1 = image_down_1;
                        image_2 = image_down_2;
                    }
                } else {
                    image_1 = image_disabled_1;
                    image_2 = image_disabled_2;
                }
            } else {
                image_1 = image_error_1;
                image_2 = image_error_2;
            }

            // Draws the left cap at the value area's origin. The rest of the width is then filled
            // with the _2 image as a tiled paint anchored at 0,0.
            g2.drawImage(image_1, new AffineTransform(1, 0, 0, 1, bounds.getX(), bounds.getY()), null);
            Rectangle rect = new Rectangle(0, 0, image_2.getWidth(), image_2.getHeight());
            g2.setPaint(new TexturePaint(image_2, rect));
            g2.fillRect((int) (bounds.getX() + image_1.getWidth()), (int) bounds.getY(),
                (int) (bounds.getWidth() - image_1.getWidth()), (int) bounds.getHeight());
        }

    }

    /**
     * With a view converter, the stored item is the converted String rather than the object
     * itself.
     */
    public void insertItem(Object o) {
        if (viewConverter != null) {
            String t = (String) viewConverter.convert(o, null);
            addItem(t);
        } else {
            addItem(o);
        }

    }

    public void setViewConverter(Converter c) {
        this.viewConverter = c;
    }

    public Converter getViewConverter() {
        return viewConverter;
    }

    /**
     * Repaints the whole combo on enter, exit and press, so that the background, which depends on
     * the arrow's rollover and pressed states, follows the mouse. Click and release do nothing.
     */
    private class ComboBoxButton extends JButton implements MouseListener {

        public ComboBoxButton() {
            addMouseListener(this);
            setFocusable(false);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            repaintComboBox();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            repaintComboBox();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            repaintComboBox();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        // Java fills field initialisers only after the superclass constructor, and kill sets the
        // list to null. In both cases the listener goes straight to the superclass without a
        // duplicate check.
        if (itemListeners == null) {
            super.addItemListener(aListener);
            return;
        }
        // The combo re-adds itself many times in selectValueInList, refreshPossibleValues and
        // initNode. Skipping listeners already present keeps one selection from being written to
        // the node more than once.
        if (!itemListeners.contains(aListener)) {
            itemListeners.add(aListener);
            super.addItemListener(aListener);
        }
    }

    @Override
    public void removeItemListener(ItemListener aListener) {
        if (itemListeners != null) {
            // Removed from both the mirror list and the superclass, so a later add registers it
            // again.
            itemListeners.remove(aListener);
        }
        super.removeItemListener(aListener);
    }

    
    /**
     * A null comparator leaves the model unchanged. Otherwise the model must be a
     * SortedComboBoxModel, as built when the combo is sorted.
     */
    public void setComparator(Comparator comp) {
        if (comp != null)
            ((SortedComboBoxModel)getModel()).setComparator(comp);
    }
    
    public ComboBox(Node node,
        Node possibleValues, Converter IReadableNodePossibleValue,
        Converter possibleValue2Node, Converter viewConverter, Comparator comp) {
        // Delegates to the full constructor: not nullable, not a proxy action, no structure
        // updating, with the given comparator.
        this(node, possibleValues, IReadableNodePossibleValue, possibleValue2Node, viewConverter, false, false, false, comp);
    }
        
    public ComboBox(
        Node node,
        Node possibleValues,
        Converter IReadableNodePossibleValue,
        Converter possibleValue2Node,
        Converter viewConverter,
        boolean nullValue,
        boolean isProxyAction) {
        // Delegates to the full constructor without a comparator, so the sorted model keeps its
        // own ordering.
        this(node, possibleValues, IReadableNodePossibleValue, possibleValue2Node, viewConverter, nullValue, isProxyAction, false, null);
    }

    public ComboBox(Node node, Node possibleValues, Converter IReadableNodePossibleValue, Converter possibleValue2Node,
        Converter viewConverter,
        boolean nullValue) {
        this(node, possibleValues, IReadableNodePossibleValue, possibleValue2Node, viewConverter, nullValue, false);
    }

    public ComboBox(Node node, Node possibleValues, Converter viewConverter, boolean nullable) {
        // Uses the registry's DefaultObject2ObjectConverter for both the node-to-item and the
        // item-to-node direction.
        this(node, possibleValues, ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
            ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class), viewConverter, nullable);
    }

    public ComboBox(Node node, Node possibleValues, Converter viewConverter, boolean nullable, boolean proxy) {
        this(node, possibleValues, ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
            ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class), viewConverter, nullable, proxy);
    }
    
    public ComboBox(Node node, Node possibleValues, Converter viewConverter) {
        this(node, possibleValues, ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
            ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class), viewConverter);
    }

    public ComboBox(
        Node node,
        Node possibleValues,
        Converter node2PossibleValue,
        Converter possibleValue2Node, Converter viewConverter) {
        this(node, possibleValues, node2PossibleValue, possibleValue2Node, viewConverter, false);
    }

    public void setIgnoreMinimalWidth(boolean isIgnore) {
        isIgnoreMinimalWidth = isIgnore;
    }

    @Override
    public void setProgress(float progress) {
        // Delegates to the fader. paint reads its alpha, so 0 makes the combo invisible and 1
        // fully opaque.
        fader.setProgress(progress);
    }

    protected void repaintComboBox() {
        // Asks Swing to repaint within 32 milliseconds, so several quick state changes can merge
        // into one paint.
        repaint(32);
    }

    @Override
    public float getProgress() {
        return fader.getProgress();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    /**
     * Order matters: the component leaves its parent and the global key listener is removed before
     * the fields are cleared. Node listeners are removed while node and possibleValues are still
     * set.
     */
    @Override
    public void kill() {
        if (isKilled) {
            return;
        }
        isKilled = true;
        
        if (getParent() != null) {
            getParent().remove(this);
        }
        deregisterKey();
        fader.kill();
        fader = null;
        mover.deregister();
        mover = null;
        if (currentPopUp != null) {
            currentPopUp = null;
        }
        itemListeners.clear();
        itemListeners = null;

        // The bound node listener and the listener on possibleValues are removed here.
        if (node != null) {
            node.removeNodeListener(this);
        }
        if (possibleValues != null) {
            possibleValues.removeNodeListener(this);
        }
        node = null;
        converterIReadableNodePossibleValue = null;
        possibleValue2Node = null;
        viewConverter = null;
        possibleValues = null;
        // Clears and nulls the affected-node list, so any list obtained earlier from
        // getAffectedNodes is left empty.
        affectedNodes.clear();
        affectedNodes = null;
        listCellRenderer = null;

    }

    @Override
    public boolean isKilled() {
        return isKilled;
    }
    
    @Override
    public AlphaFader<ComboBox> getFader() {
        return fader;
    }

    /**
     * Without sorting, the default JComboBox model is kept. The overridden setModel finds
     * possibleValues still null here, so it loads no items.
     */
    private void init(boolean sorted) {
        if (sorted)
            setModel(new SortedComboBoxModel());
        setRenderer(new ComboBoxCellRenderer());

        addFocusListener(this);
        if (!isInit) {
            isInit = true;
            // The first instance loads all static images and colours and sets its font. Later
            // instances only read the font attributes.
            lafAttributeChanged("All attribues changed");
        } else {
            setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("comboBox_font_size"),
                LafLoader.getLafLoader().getAttribute("comboBox_font_type")));
        }
        // The combo becomes its own item listener here. The full constructor removes it again
        // while it loads items.
        addItemListener(this);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The fader's alpha is applied before super.paint, so the value area and the arrow button
        // fade together.
        DrawToolkit.setAlphaComposite(g2, fader);
        super.paint(g2);

    }

    public Node getPossibleValues() {
        return possibleValues;
    }

    @Override
    public void setSize(int w, int h) {
        // The requested height is ignored and replaced by the disabled left cap's height; for
        // example setSize(200, 50) with a 24-pixel image gives 200 x 24.
        super.setSize(w, image_disabled_1.getHeight());
    }

    @Override
    public Node getNode() {
        return node;
    }

    public Object getDefaultObject() {
        return defaultSelection;
    }

    public void setDefaultIndex(Object defaultIndex) {
        this.defaultSelection = defaultIndex;
    }

    @Override
    public String getName() {
        // Overrides Component's name property with a private field, so the name set through
        // Component is not used here.
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    public void lafAttributeChanged(String att) {
        // Reloads the static images and colours, which changes every combo at once, then refreshes
        // only this combo's font.
        loadImages();
        setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
            LafLoader.getLafLoader().getAttribute("comboBox_font_size"),
            LafLoader.getLafLoader().getAttribute("comboBox_font_type")));
    }

    public Object getNodeValue() {
        if (this.node == null) {
            return null;
        } else {
            return node.getValue();
        }
    }

    public Object getFormattedNodeValue() {
        if (this.node == null) {
            // With no bound node, an empty string is returned instead of null.
            return "";
        } else {
            return node.getFormattedValue();
        }
    }

    /**
     * Reacts only to the possibleValues node. A new child is skipped when any Node item already
     * has the same toString text, so duplicates are found by display text, not identity.
     */
    public void childAdded(Node<?> source, Node<?> child) {
        if (source == possibleValues) {
            child.setConverter(viewConverter);

            for (int i = 0; i < getItemCount(); i++) {
                if (getItemAt(i) instanceof Node) {
                    Node n = (Node) getItemAt(i);
                    if (n.toString().equals(child.toString())) {
                        return;
                    }
                }
            }
            addItem(child);
        }
    }

    /**
     * When the last item goes, the bound node is set to null with a timestamp used as the undo id.
     */
    public void childRemoved(Node<?> source, Node<?> child) {
        if (source == possibleValues) {
            removeItem(child);
            if (getItemCount() == 0) {
                if (node != null) {
                    node.setValue(null, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Only changes of the bound node lead to reselection; other nodes that report to this listener
     * are ignored.
     */
    public void valueChanged(Node<?> node) {
        if (node == this.node) {
            selectValueInList();
        }
    }

    /**
     * Recomputed by setNode from whether the bound node is a ProxyNode, which overrides the value
     * given to the constructor.
     */
    private boolean isProxyNodeAction = false;

    /**
     * When true, an empty-string item is kept at the end of the list, and choosing it writes null
     * to the node.
     */
    private boolean isNullable = false;

    /**
     * Extra nodes that writeSelection2Node writes the same selection to. The list is returned live
     * by getAffectedNodes.
     */
    private List<Node> affectedNodes = new ArrayList<Node>();

    /**
     * Given to popups created after it is set; a popup that already exists keeps its renderer.
     */
    private ListCellRenderer listCellRenderer;

    private VisibleContainer visibleContainer;

    /**
     * A toolkit-wide key listener that exists only while the combo has focus.
     */
    private AWTEventListener keyListener;

    private boolean useConverter;

    private boolean ignoreSorting;

    @Override
    public Dimension getPreferredSize() {
        // For example, with the UI's preferred width of 0 and a minimalWidth of 88, the result is
        // 88 wide unless minimal width is ignored.
        Dimension s = super.getPreferredSize();
        if (isIgnoreMinimalWidth) {
            return s;
        }
        if (s.getWidth() < minimalWidth) {
            s.setSize(minimalWidth, s.getHeight());
        }
        return s;
    }

    @Override
    public void fadeIn() {
        fader.fadeIn();
    }

    @Override
    public void fadeIn(long animationTime) {
        fader.fadeIn(animationTime);
    }

    @Override
    public void fadeOut(boolean destroy, long animationTime) {
        // The fader takes the same arguments in the opposite order.
        fader.fadeOut(animationTime, destroy);
    }

    @Override
    public void fadeOut(boolean isDestroy) {
        fader.fadeOut(isDestroy);
    }

    @Override
    public void setLocationSmooth(int endX, int endY) {
        mover.setLocationSmooth(endX, endY);
    }

    /**
     * Calls super.setModel directly so that the overridden setModel does not call
     * refreshPossibleValues again, which would rebuild the list endlessly. Any other model type
     * keeps its current items.
     */
    public void initModel(Node[] nodes) {
       if (getModel() instanceof SortedComboBoxModel) {
           SortedComboBoxModel m = new SortedComboBoxModel(nodes);
           super.setModel(m);
       } else if (getModel() instanceof DefaultComboBoxModel) {
           super.setModel(new DefaultComboBoxModel<Node>(nodes));
       }
    }
    
    public Class<?> getNodeCommittingClass() {
        return nodeCommittingClass;
    }
    
    public void setNodeCommittingClass(Class<?> nodeCommittingClass) {
        this.nodeCommittingClass = nodeCommittingClass;
    }
    
    /**
     * Sets the view converter on every child, sorts the possibleValues node's own children unless
     * sorting is ignored, and then replaces the whole model with them. Items added earlier are
     * discarded, so the empty entry is re-added at the end.
     */
    private void getAllChildAddEvents() {
        Node[] ps = possibleValues.getChildsAsArray();
        for (Node n : ps) {
            n.setConverter(viewConverter);
        }

        if (getModel() instanceof SortedComboBoxModel) {
            Comparator<Node> comp = new Comparator<Node>() {
                @Override
                public int compare(Node o1, Node o2) {
                    // With a committing class set, values are read typed for that class. Two
                    // Comparable values are compared directly, so 3 sorts before 10.
                    Object v1 = (getNodeCommittingClass() != null) ? o1.getValue(getNodeCommittingClass()) : o1.getValue();
                    Object v2 = (getNodeCommittingClass() != null) ? o2.getValue(getNodeCommittingClass()) : o2.getValue();
                    if (v1 instanceof Comparable && v2 instanceof Comparable) {
                        try {
                            return ((Comparable) v1).compareTo(v2);
                        } catch (Exception e) {
                            log.error("Error while get Children", e);
                        }
                    }
                    v1 = o1.getFormattedValue();
                    v2 = o2.getFormattedValue();
                    // Null formatted values sort first, and two nulls count as equal. Values that
                    // are not Comparable count as equal to everything.
                    if (v1 == null) {
                        return (v2 == null) ? 0 : -1;
                    }
                    if (v2 == null) {
                        return 1;
                    }
                    if (v1 instanceof Comparable) {
                        return ((Comparable) v1).compareTo(v2);
                    }
                    return 0;
                }
            };
            if (!ignoreSorting) {
                possibleValues.sortChilds(comp);
            }
            initModel(possibleValues.getChildsAsArray());
        } else if (getModel() instanceof DefaultComboBoxModel) {
            initModel(possibleValues.getChildsAsArray());
        } else {
            // Only sorted and default models can be rebuilt; any other model stops the load.
            throw new IllegalStateException();
        }
        if (isNullable)
            addItem("");

    }

    public ComboBox(
        Node node,
        Node possibleValues,
        Converter IReadableNodePossibleValue,
        Converter possibleValue2Node,
        Converter viewConverter,
        boolean nullValue,
        boolean isProxyAction,
        boolean isUpdateStructure,
        Comparator comp) {
        // this() builds the sorted model, the UI and the fader, so a non-null comparator can be
        // cast onto the model.
        this();

        if (comp != null)
            ((SortedComboBoxModel)getModel()).setComparator(comp);

        isUpdatingStructure = isUpdateStructure;
        this.isProxyNodeAction = isProxyAction;
        this.possibleValue2Node = possibleValue2Node;
        this.converterIReadableNodePossibleValue = IReadableNodePossibleValue;
        this.viewConverter = viewConverter;
        this.possibleValues = possibleValues;

        // The self-listener is removed so that adding the empty item and the children writes
        // nothing to the node before it is bound.
        removeItemListener(this);

        if (nullValue) {
            isNullable = true;
            addItem("");
        }

        if (this.possibleValues != null) {
            getAllChildAddEvents();
            this.possibleValues.addNodeListener(this);
            // Re-registered only when possible values exist. Without them writeSelection2Node
            // returns early anyway.
            this.addItemListener(this);
        }
        // Binding comes last so that initNode sees the fully loaded item list.
        setNode(node);
    }

    /**
     * Builds a new ViewNode holding an empty Node plus every child of posses, each added at index
     * 0.
     */
    public static Node getPossiblesWithNull(Node posses) {
        ViewNode n = new ViewNode("");
        n.addChild(new Node(), 0);
        Iterator<Node> it = posses.getChilds();
        while (it.hasNext()) {
            n.addChild(it.next(), 0);
        }
        return n;
    }

    @Override
    public void setModel(ComboBoxModel aModel) {
        // After any model swap the items are rebuilt from possibleValues. During init the field is
        // still null, so nothing is loaded.
        super.setModel(aModel);
        if (possibleValues != null) {
            refreshPossibleValues(possibleValues);
        }
    }

    @Override
    public void setNode(Node node) {
        // The old node is detached first, so a node that is replaced no longer triggers
        // reselection. Passing null only detaches.
        if (this.node != null)
            this.node.removeNodeListener(this);
        this.node = node;

        if (this.node != null) {
            isProxyNodeAction = (node instanceof ProxyNode);
            this.node.addNodeListener(this);
            initNode();
        }
    }

    public boolean isProxyNodeAction() {
        return isProxyNodeAction;
    }

    public void setProxyNodeAction(boolean isProxyNodeAction) {
        this.isProxyNodeAction = isProxyNodeAction;
    }

    public void addAffectedNode(Node n) {
        this.affectedNodes.add(n);
    }

    public List<Node> getAffectedNodes() {
        return affectedNodes;
    }

    /**
     * A null value on a non-nullable combo takes the current selection, usually the first item.
     * Otherwise the list follows the node, with the self-listener off so that the reselection is
     * not written back.
     */
    private void initNode() {
        if (node == null) {
            return;
        }
        if (node.getValue() == null && !isNullable) {
            writeSelection2Node(getSelectedItem());
        } else {
            removeItemListener(this);
            selectValueInList();
            addItemListener(this);
        }
    }

    public void updateSelectableValues(List usedObjects) {
        // The argument must be an ArrayList, because it is cast before cloning. The renderer's
        // used items are then used by the popup list to block mouse events on those entries.
        List p = (List) ((ArrayList) usedObjects).clone();
        Object selectedItem = null;
        if (getSelectedItem() instanceof Node) {
            Node m = (Node) getSelectedItem();
            selectedItem = null;
            for (Object o : p) {
                Node n = (Node) o;
                if (m != null) {
                    if (n.getValue().equals(m.getValue())) {
                        selectedItem = o;
                    }
                }
            }
        }
        ((ComboBoxCellRenderer) getRenderer()).setUsedItems(p);
    }

    public ScrollComboPopup getCurrentPopUp() {
        return currentPopUp;
    }

    public String getCurrentPopUpName() {
        // Requires that the UI has already created a popup.
        return currentPopUp.getName();
    }

    public void setListCellRenderer(ListCellRenderer cellRenderer) {
        this.listCellRenderer = cellRenderer;
    }

    public void selectItem(Object i) {
        // A null conversion result changes nothing. Otherwise the converted object is selected,
        // and JComboBox ignores it unless it equals an item in the list.
        if (viewConverter != null) {
            Object o = viewConverter.convert(i, null);
            if (o != null) {
                setSelectedItem(o);
            }
        } else {
            setSelectedItem(i);
        }
    }

    class ScrollComboPopup extends BasicComboPopup {

        private JScrollPane currentScrollPanel;

        public ScrollComboPopup(JComboBox combo) {
            super(combo);
            // Applies a custom renderer only when one was set before this popup was built.
            if (listCellRenderer != null) {
                list.setCellRenderer(listCellRenderer);
            }
            list.setSelectionBackground(popUpSelectedBackgroundColor);
            list.setSelectionForeground(popUpSelectedForegroundColor);
        }

        @Override
        protected JList createList() {
            return new JList(comboBox.getModel()) {
                @Override
                public void processMouseEvent(MouseEvent e) {
                    // Items that the renderer reports as used swallow every mouse event, so they
                    // can be neither clicked nor hovered in the popup.
                    int index = locationToIndex(new Point(e.getX(), e.getY()));
                    Object currentItem = getItemAt(index);
                    if (((ComboBoxCellRenderer) getRenderer()).isInList(currentItem)) {
                        e.consume();
                    } else {
                        super.processMouseEvent(e);
                    }

                }
            };
        }

        @Override
        protected JScrollPane createScroller() {
            // Scrollbars appear only when needed and use the custom scrollbar UI; the empty border
            // and transparent bars let the popup background show through.
            JScrollPane pane = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            pane.setBackground(popUpBackgroundColor);
            pane.setBorder(BorderFactory.createEmptyBorder());
            pane.getHorizontalScrollBar().setUI(new CustomScrollBarUI(SwingConstants.HORIZONTAL));
            pane.getVerticalScrollBar().setUI(new CustomScrollBarUI(SwingConstants.VERTICAL));
            pane.getHorizontalScrollBar().setOpaque(false);
            pane.getVerticalScrollBar().setOpaque(false);
            currentScrollPanel = pane;
            return pane;
        }

    }

    public long getCurrentUnDoId() {
        return currentUnDoId;
    }

    public void setCurrentUnDoId(long currentUnDoId) {
        this.currentUnDoId = currentUnDoId;
    }

    /**
     * Converts the bound node's value to a possible value and unwraps a Node. It selects the first
     * child whose value equals it, or falls back to the first child, or to no selection, and then
     * restores the self-listener.
     */
    private void selectValueInList() {

        if (node == null) {
            return;
        }

        // Without a node-to-item converter nothing is selected, and the self-listener is left as
        // it was.
        if (converterIReadableNodePossibleValue == null) {
            return;
        }
        Object o = converterIReadableNodePossibleValue.convert(node.getValue(), node);
        if (o != null) {
            removeItemListener(this);

            if (o instanceof Node) {
                o = ((Node) o).getValue();
            }
            if (possibleValues != null) {
                try {
                    Iterator<Node> it = possibleValues.getChilds();
                    while (it.hasNext()) {
                        Node v = it.next();
                        // Children with a null value, and every child when useConverter is set,
                        // are compared after unwrapping a nested Node. The others must equal the
                        // converted value directly.
                        if (v.getValue() == null || useConverter) {
                            Object n = v.getValue();
                            if (n instanceof Node) {
                                n = ((Node) n).getValue();
                            }
                            if (o.equals(n)) {
                                setSelectedItem(v);
                                if (o != null) {
                                    addItemListener(this);
                                }
                                return;
                            }
                        } else if (v.getValue().equals(o)) {
                            setSelectedItem(v);
                            if (o != null) {
                                addItemListener(this);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A failure while searching is logged, and the code continues with the
                    // fallback below.
                    log.error("Unable to calculate", e);
                }
                if (o != null) {
                    Node n = null;
                    // No match: the first child is selected and its value is pushed back into the
                    // node with undo id 0, passing this combo in the listener array.
                    if (possibleValues.getChildCount() > 0) {
                        try {
                            n = possibleValues.getChildAt(0);
                            setSelectedItem(n);
                            node.setValueSilent(n.getValue(), false, 0l, new NodeListener[] { this });
                        } catch (Exception e) {
                            log.error("Unable to calculate amounts", e);
                        }
                    } else {
                        // With no children at all, the selection is cleared.
                        setSelectedItem(null);
                    }
                    addItemListener(this);
                } else {
                    writeSelection2Node(getSelectedItem());
                }
            } else {
                if (o != null) {
                    addItemListener(this);
                }
            }
        } else {
            // A null conversion selects the empty entry. JComboBox ignores an item that is not in
            // a non-editable model, so this only works when the combo is nullable.
            setSelectedItem("");
        }
    }

    public void setPossibleValues(Node newValues) {
        refreshPossibleValues(newValues);
    }

    public void refreshPossibleValues(Node newValues) {
        // Items are cleared with the self-listener off; the node listener then moves from the old
        // possibleValues node to the new one.
        removeItemListener(this);
        removeAllItems();
        addItemListener(this);

        if (this.possibleValues != null) {
            this.possibleValues.removeNodeListener(this);
        }
        this.possibleValues = newValues;

        if (this.possibleValues != null) {
            removeItemListener(this);

            // These extra items are added before getAllChildAddEvents, which then rebuilds the
            // model from the children.
            if (isNullable) {
                addItem("");
            }
            if (defaultSelection != null) {
                addItem(defaultSelection);
            }

            getAllChildAddEvents();
            this.possibleValues.addNodeListener(this);
            this.addItemListener(this);
        }
        // After the rebuild, the selection is made to match the node. A synthetic event then tells
        // every item listener, this combo included, what is now selected, or that nothing is.
        initNode();
        if (getSelectedItem() != null) {
            fireItemStateChanged(new ItemEvent(this, 0, getSelectedItem(), ItemEvent.SELECTED));
        } else {
            fireItemStateChanged(new ItemEvent(this, 0, null, ItemEvent.DESELECTED));
        }
    }

    private void writeSelection2Node(Object selectedItem) {

        // Nothing is written without a selection, a bound node or possible values.
        if (selectedItem == null || node == null) {
            return;
        }

        if (possibleValues == null) {
            return;
        }

        // All writes triggered by one selection share a single undo id. A caller may preset it
        // with setCurrentUnDoId. Otherwise a timestamp is used, and it is cleared again after the
        // write.
        boolean isUnDoIdSet = true;
        if (currentUnDoId == 0) {
            isUnDoIdSet = false;
            currentUnDoId = System.currentTimeMillis();
        }
        // The empty entry and the "All" entry both mean no value. A proxy loses its reference and
        // is set normally; a plain node is set silently and then updated.
        if (selectedItem.equals("") || selectedItem.equals(Words.All)) {
            boolean isProxy = false;
            if (node instanceof ProxyNode) {
                isProxy = true;
            }
            if (isProxy) {
                ((ProxyNode) node).setRefNode(null);
                node.setValue(null, currentUnDoId);
            } else {
                node.setValueSilent(null, false, currentUnDoId, new NodeListener[] { this });
                node.updateNode();
            }
        } else {
            // Any other item must be a Node. Its value is converted with the item-to-node
            // converter for non-proxy targets, while a proxy receives the raw value.
            Node n = (Node) selectedItem;
            Object o = possibleValue2Node.convert(n.getValue(), n);
            boolean isProxy = false;
            if (node instanceof ProxyNode) {
                isProxy = true;
            }
            if (isProxy) {
                ((ProxyNode) node).setValue(n.getValue(), currentUnDoId);
                // Affected proxies are pointed at the chosen child itself; other affected nodes
                // get the converted value under the same undo id.
                for (Node aNode : affectedNodes) {
                    if (aNode instanceof ProxyNode) {
                        ((ProxyNode) aNode).setRefNodeSilent(n, false, new NodeListener[] { this });
                    } else {
                        aNode.setValue(o, currentUnDoId);
                        aNode.updateNode();
                    }
                }
            } else {
                if (node instanceof Node) {
                    // Existing values are removed first. The bound node is then set silently,
                    // passing this combo in the listener array, before updateNode runs.
                    node.removeExistingValues();
                    node.setValueSilent(o, false, currentUnDoId, new NodeListener[] { this });
                    node.updateNode();
                }
                for (Node aNode : affectedNodes) {
                    if (aNode instanceof Node) {
                        aNode.removeExistingValues();
                        aNode.setValue(o, currentUnDoId);
                        aNode.updateNode();
                    }
                }
            }
        }
        // Only a timestamp made here is reset; an undo id preset through setCurrentUnDoId stays
        // for later writes.
        if (!isUnDoIdSet) {
            currentUnDoId = 0;
        }
    }

    @Override
    public void attributeChanged(String attributeName) {
        // The minimum width is the pixel width of the configured unit text in the current font,
        // plus the left cap and the arrow image; for example 60 + 8 + 20 = 88.
        String tee = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_unittext");
        minimalWidth = getFontMetrics(getFont()).stringWidth(tee);
        minimalWidth += image_disabled_1.getWidth() + image_disabled_3.getWidth(); 
        defaultInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
            "combobox_default_inset"));
        repaint(32);
    }

    @Override
    public void loadImages() {
        // Attribute keys ending in .11, .12 and .13 fill the _1, _2 and _3 slot of each state.
        image_up_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.up"));
        image_up_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.up"));
        image_up_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.up"));

        image_down_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.down"));
        image_down_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.down"));
        image_down_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.down"));

        image_over_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.over"));
        image_over_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.over"));
        image_over_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.over"));

        image_focus_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.focus"));
        image_focus_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.focus"));
        image_focus_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.focus"));

        image_disabled_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.disabled"));
        image_disabled_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.disabled"));
        image_disabled_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.disabled"));

        image_error_1 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.11.error"));
        image_error_2 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.12.error"));
        image_error_3 = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
            "texture.combobox.image.13.error"));

        defaultForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "comboBox_foreground_color"));
        disabledForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "default_foreground_disabled_color"));

        popUpBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "combobox.popup.background.color"));
        popUpForegroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "combobox.popup.foreground.ok.color"));

        popUpSelectedBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "combobox.popup.background.selected.ok.color"));
        popUpSelectedForegroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
            "combobox.popup.foreground.selected.ok.color"));

        // The popup font comes from its own size and type attributes, separate from the combo's
        // font.
        popUpItemFont = AttributesConverter.getFont4String(
            LafLoader.getLafLoader().getAttribute("default_font"),
            LafLoader.getLafLoader().getAttribute("comboBox_popUpList_font_size"),
            LafLoader.getLafLoader().getAttribute("comboBox_popUpList_font_type"));
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only selections are handled; deselection events are ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            boolean hasToReselect = false;
            // Identity is compared with the current selection. A SELECTED event for an item that
            // is no longer selected is still written, and the item is then selected again so the
            // display matches what was written.
            if (e.getItem() != getSelectedItem()) {
                hasToReselect = true;
            }
            writeSelection2Node(e.getItem());
            if (hasToReselect) {
                setSelectedItem(e.getItem());
            }
        }

    }

    @Override
    public List<Component> getFocusComponents() {
        // Only the combo itself takes part in focus traversal; the arrow button never gets focus.
        List<Component> a = new ArrayList<Component>();
        a.add(this);
        return a;
    }

    /**
     * Bulk additions are ignored; only single childAdded events update the list.
     */
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.visibleContainer = pane;
    }

    @Override
    public void focusGained(FocusEvent e) {
        SelectionManager.getSelectionManager().focusGained(this);
        // The global Enter listener is active only while focused.
        registerKey();
        if (currentButton != null) {
            // The combo scrolls into view only when focus did not come from the mouse over the
            // arrow, a container is set, and the combo is not fading out.
            if (currentButton.getModel() != null
                && !currentButton.getModel().isRollover()
                && visibleContainer != null
                && (fader == null || !fader
                    .isAnimating(AlphaFader.FadeType.FadeOut))) {
                visibleContainer.scrollTo(this);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Removing the listener on focus loss stops Enter presses elsewhere from reaching this
        // combo's enter listeners.
        deregisterKey();
    }

    private void registerKey() {
        if (keyListener == null) {
            // The listener is made once and reused until deregisterKey drops it.
            keyListener = new AWTEventListener() {
                @Override
                public void eventDispatched(AWTEvent event) {
                    if ((event instanceof KeyEvent)) {
                        KeyEvent ke = (KeyEvent) event;
                        if (ke.getID() == KeyEvent.KEY_PRESSED) {
                            if (!ke.isConsumed()) {
                                if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                                    // An unconsumed Enter press goes to the enter listeners only
                                    // while the popup is closed. With the popup open, the key is
                                    // left for Swing to confirm the choice.
                                    if (currentPopUp == null || !currentPopUp.isVisible()) {
                                        ke.consume();
                                        enterPressed();
                                    }
                                }
                            }
                        }
                    }
                }
            };
        }
        // Registered with the default Toolkit, so it sees key events from the whole application,
        // not only from this component.
        Toolkit.getDefaultToolkit().addAWTEventListener(keyListener, AWTEvent.KEY_EVENT_MASK);
    }

    private void deregisterKey() {
        // The toolkit ignores a null listener, so calling this when nothing was registered, as
        // kill may, is harmless.
        Toolkit.getDefaultToolkit().removeAWTEventListener(keyListener);
        keyListener = null;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void setInvalid() {
        // Switches both painters to the error images until setValid is called.
        isContentValid = false;
        repaint(32);
    }

    @Override
    public void setWarning() {
    }

    @Override
    public void setValid() {
        isContentValid = true;
        repaint(32);
    }

    @Override
    public void clearImages() {
        // Clears one image and reloads the complete static set, which affects every instance.
        image_up_1 = null;
        loadImages();
    }

    @Override
    public boolean shouldPersist() {
        return isPersistable;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
        this.isPersistable = isPersisting;
    }

    private void enterPressed() {
        // Iterates the ArrayList directly, so a listener must not add or remove enter listeners
        // from inside enterPressed.
        for (EnterListener l : enterListener) {
            l.enterPressed(this);
        }
    }

    @Override
    public void addEnterListener(EnterListener listener) {
        enterListener.add(listener);
    }

    @Override
    public void removeEnterListener(EnterListener listener) {
        enterListener.remove(listener);
    }

    @Override
    public Mover<ComboBox> getMover() {
        return mover;
    }

    @Override
    public boolean isAnimating(AlphaFader.FadeType t) {
        return fader.isAnimating(t);
    }

    public boolean isSwingOnly() {
        // Always true; this combo is a pure Swing component.
        return true;
    }

    public String getDefaultComboChooseText() {
        return defaultComboChooseText;
    }

    public void setDefaultComboChooseText(String defaultComboChooseText) {
        // The new text is shown the next time the combo repaints with nothing usable selected.
        this.defaultComboChooseText = defaultComboChooseText;
    }

}
