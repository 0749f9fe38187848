/*
 * Swing label that paints one string, or word-wrapped text, and shortens it with "..." when it is
 * wider than the component. Text color comes from look-and-feel attributes and depends on the
 * enabled, invalid and warning states. The label can be bound to a Node: it listens to that node,
 * runs each new value through an optional Converter and calls setText. setText recomputes the
 * shortened string through setSize and calculateTextWidthAndPos, then notifies value listeners.
 * Mouse events can be forwarded to a delegate component in its own coordinates, and link mode
 * fires link listeners on press. After kill the mover and node list are null, so the label must
 * not be reused.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDField;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ValueChangeListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class TextLabel extends JPanelFadable implements Movable, NodeListener, LafListener, MouseListener,
                MouseMotionListener, Validatable, Nodable {

    private static final long serialVersionUID = 1L;

    /**
     * Second color for embossed text while enabled; paint pairs it with foreground.
     */
    private Color foregroundColor2;

    /**
     * Second color for embossed text while disabled; paint pairs it with disabledForeground.
     */
    private Color disabledForegroundColor2;

    /**
     * When non-null, setSize always uses this as the tooltip instead of the full text of a
     * shortened label.
     */
    private String overriddenToolTipText;

    /**
     * Drawn in place of the text while the label is invalid; a null value keeps the normal text.
     */
    private String errorString;

    /**
     * Read-only look: paint draws mySkin behind the text, and the setter sets a 5 pixel border.
     */
    private boolean isReadOnlyTextField;

    private String text;

    /**
     * String actually drawn: equals text unless calculateTextWidthAndPos shortened it with "...".
     * setSize compares it with text to choose the tooltip.
     */
    private String displayedString = "";

    /** 7 = left, 0 = centered, 3 = right. */
    private int alignment = 7;

    /**
     * X position of the text, derived from alignment, border and textWidth.
     */
    private int textPosX;

    /**
     * Pixel width of the full text after getPreferredSize, or of the shortened string after
     * calculateTextWidthAndPos.
     */
    private int textWidth = 0;

    /**
     * Horizontal inset applied on both sides when measuring and placing the text.
     */
    private int border = 0;

    /** The embossed. */
    private boolean isEmbossed = false;

    /**
     * Receivers notified by fireLinkEvent when a press happens in link mode.
     */
    private List<LinkListener> linkListeners = new ArrayList<LinkListener>();

    /**
     * True after the last layout pass had to cut the text down.
     */
    private boolean isShortend = false;

    /**
     * Selection state; only the value 3 switches to selectedFont.
     */
    private int isSelected;

    /**
     * When set, the text is word-wrapped instead of shortened.
     */
    private boolean isLineWrap = false;

    /** The max width. */
    private int maxWidth = 0;

    /** The is linkable. */
    private boolean isLink;

    /**
     * True while this label is registered as its own mouse listener so that it can forward events.
     */
    private boolean delegateMouseEvents;

    /**
     * Receives forwarded mouse events; it is used only if it is a MouseListener, a
     * MouseMotionListener or an RDField.
     */
    private Component delegateComponent;

    private Mover<TextLabel> mover;

    /**
     * Extra nodes this label listens to; when there is no primary node, valueChanged passes this
     * list to the converter.
     */
    private List<Node> nodes = new ArrayList<Node>();

    /**
     * Notified from setText with the new text.
     */
    private List<ValueChangeListener> valueListeners = new ArrayList<ValueChangeListener>();

    /**
     * Own enabled flag, read by paint; setEnabled does not call super, so Component.isEnabled is
     * not affected.
     */
    private boolean isEnabled = true;

    /**
     * When true, child add and remove events on a watched node re-render the primary node.
     */
    private boolean shouldListenChildAddRemove = false;

    /**
     * Normal text color; lafAttributeChanged overwrites it.
     */
    private Color foreground;

    /** The warning foreground. */
    private Color warningForeground;

    /**
     * Text color used while invalid.
     */
    private Color invalidForeground;

    /**
     * Text color used while disabled and valid.
     */
    private Color disabledForeground;

    /**
     * Background skin, painted only in read-only text field mode.
     */
    private Skin3Field mySkin;

    /**
     * Font used for every selection state except 3; reloaded by lafAttributeChanged.
     */
    private Font normalFont;

    private Font selectedFont;

    /**
     * Primary bound node whose value supplies the text.
     */
    protected Node node;

    protected Converter viewConverter;

    /**
     * Extra arguments passed to the three-argument convert calls in valueChanged.
     */
    protected Object[] viewConverterAttributes;

    private boolean isLeftUpperCornerPainting;

    private boolean isRightUpperCornerPainting;

    private boolean isMouseOver = false;

    private Color leftUpperCornerColor;

    private Color rightUpperCornerColor;

    /**
     * Leg length in pixels of the triangles drawn in the upper corners.
     */
    int cornerWidth = 7;

    /** The is valid. */
    protected boolean isValid = true;

    /** The is permantent. */
    protected boolean isPermantent = false;

    /** The is node based. */
    private boolean isNodeBased;

    /**
     * When true and a parent exists, valueChanged validates the parent instead of this label.
     */
    private boolean shouldValidate;

    /**
     * When true, valueChanged does not reset isValid to true, so an invalid state survives value
     * changes.
     */
    private boolean isValidStatePermanent;

    /**
     * Takes precedence over all other color choices in paint.
     */
    private boolean isWarning = false;

    /**
     * Instantiates a new text label.
     *
     */
    public TextLabel() {
        this("");
    }

    /**
     * Instantiates a new text label.
     *
     * @param text the text
     */
    public TextLabel(final String text) {
        // The width is still 0 here, so the layout pass inside setText returns early and
        // shortening waits for the first real setSize.
        setText(text);
        // Both second colors come from the save/cancel button attributes and are not reloaded by
        // lafAttributeChanged.
        foregroundColor2 = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "save_cancel_button_foreground_enabled_color2"));
        disabledForegroundColor2 = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "save_cancel_button_foreground_disabled_color2"));
        mySkin = (Skin3Field) DefaultSkins.TextLabelTexture.createDynamicSkin();

        displayedString = text;
        mover = new Mover<TextLabel>(this);
        setProgress(1.0f);
        // Loads colors and fonts; lafAttributeChanged ignores its argument, so any string works.
        lafAttributeChanged("All attribues changed");
        // Non-opaque because paint fills no background, so the parent shows through.
        setOpaque(false);

    }

    public void setOverriddenToolTipText(final String t) {
        overriddenToolTipText = t;
    }

    public void setShouldValidate(final boolean v) {
        shouldValidate = v;
    }

    public void setForegroundColor2(final Color c) {
        this.foregroundColor2 = c;
    }

    public void setDisabledForegroundColor2(final Color disabledForegroundColor2) {
        this.disabledForegroundColor2 = disabledForegroundColor2;
    }

    public void setDisableForegroundColor(final Color c) {
        disabledForeground = c;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(final boolean isLink) {
        // Turning link mode off does not remove the listener; the isLink checks in the mouse
        // handlers stop it from acting.
        this.isLink = isLink;
        if (isLink) {
            addMouseListener(this);
        }
    }

    public void setViewConverterAttributes(final Object[] o) {
        viewConverterAttributes = o;
    }

    /**
     * Checks if is embossed.
     *
     * @return true, if is embossed
     */
    public boolean isEmbossed() {
        return isEmbossed;
    }

    /**
     * Sets the error string.
     *
     * @param t the new error string
     */
    public void setErrorString(final String t) {
        errorString = t;
    }

    /**
     * Sets the embossed.
     *
     * @param isEmbossed the new embossed
     */
    public void setEmbossed(final boolean isEmbossed) {
        this.isEmbossed = isEmbossed;
    }

    public void addLinkListener(final LinkListener l) {
        linkListeners.add(l);
    }

    public void removeLinkListener(final LinkListener l) {
    }

    /**
     * Called from mousePressed, so listeners fire on press rather than on click.
     */
    private void fireLinkEvent() {
        for (LinkListener l : linkListeners) {
            l.linkClicked(this);
        }
    }

    /**
     * Instantiates a new text label.
     *
     * @param node the node
     */
    public TextLabel(final Node node) {
        this("");
        // setNode registers this label with the node and renders its value at once.
        setNode(node);
    }

    /**
     * Instantiates a new text label.
     *
     * @param viewConverter the view converter
     */
    public TextLabel(final Converter viewConverter) {
        // With a null node the two-argument constructor only stores the converter, and the text
        // stays "".
        this(null, viewConverter);
    }

    /**
     * Instantiates a new text label.
     *
     * @param node the node
     * @param viewConverter the view converter
     */
    public TextLabel(final Node node, final Converter viewConverter) {
        // this() has already loaded look-and-feel state; node and converter are then set directly
        // rather than through setNode. The initial render uses the two-argument convert, without
        // viewConverterAttributes. With no node nothing is registered.
        this();
        this.node = node;
        this.viewConverter = viewConverter;
        if (node != null && viewConverter != null) {
            // Java turns a null result into "null" through the string concatenation below, so a
            // converter returning null shows that word.
            Object t = viewConverter.convert(this.node.getValue(), this.node);
            setText("" + t);
            this.node.addNodeListener(this);
        }
        else if (node != null) {
            setText(node.toString());
            this.node.addNodeListener(this);
        }
    }

    /**
     * Changes on an extra node reach valueChanged; they re-render only when a converter is set.
     */
    public void addNodeToTextLabel(final Node n) {
        nodes.add(n);
        n.addNodeListener(this);
    }

    public void removeNodeFromTextLabel(final Node n) {
        nodes.remove(n);
        n.removeNodeListener(this);
    }

    public void setLeftUpperCornerPainting(final boolean isActive, final Color usedColor) {
        isLeftUpperCornerPainting = isActive;
        leftUpperCornerColor = usedColor;
    }

    public void setRightUpperCornerPainting(final boolean isActive, final Color usedColor) {
        isRightUpperCornerPainting = isActive;
        rightUpperCornerColor = usedColor;
    }

    public boolean isReadOnlyTextField() {
        return isReadOnlyTextField;
    }

    /**
     * Sets the inset but does not redo layout; positions update on the next setSize, setFont,
     * setAlignment or setTextBorder.
     */
    public void setReadOnlyTextField(final boolean isReadOnlyTextField) {
        this.isReadOnlyTextField = isReadOnlyTextField;
        if (this.isReadOnlyTextField) {
            this.border = 5;
        }
        else {
            this.border = 0;
        }
    }

    /**
     * maxWidth drives the line count in getPreferredSize and the wrap width of embossed painting.
     */
    public void setLineWrap(final boolean isLineWrap, final int maxWidth) {
        this.isLineWrap = isLineWrap;
        this.maxWidth = maxWidth;
    }

    public void setSelected(final int isSelected) {
        // The equality guard skips font swaps and repaints when the state does not change.
        if (this.isSelected != isSelected) {
            this.isSelected = isSelected;
            // state 3 uses the selected font
            if (isSelected == 3) {
                setFont(selectedFont);
            }
            else {
                setFont(normalFont);
            }
            // Asks for a repaint within 32 ms; the other setters use the same delay.
            repaint(32);
        }
    }

    /**
     * Sets the view converter.
     *
     * @param c the new view converter
     */
    public void setViewConverter(final Converter c) {
        viewConverter = c;
    }

    /**
     * Gets the view converter.
     *
     * @return the view converter
     */
    public Converter getViewConverter() {
        return viewConverter;
    }

    /**
     * Update string.
     */
    public void updateString() {
        // Re-renders from the primary node; when that node is null and a converter is set, the
        // converter gets the node list instead.
        valueChanged(node);

    }

    public boolean isDelegateMouseEvents() {
        return delegateMouseEvents;
    }

    public void addValueChangeListener(final ValueChangeListener l) {
        valueListeners.add(l);
    }

    public void removeValueChangeListener(final ValueChangeListener l) {
        valueListeners.remove(l);
    }

    private void fireValueChangedEvent(final Object value) {
        for (ValueChangeListener l : valueListeners) {
            l.valueChanged(value);
        }
    }

    /**
     * Listen to child add remove.
     *
     * @param listen the listen
     */
    public void listenToChildAddRemove(final boolean listen) {
        shouldListenChildAddRemove = listen;
    }

    /**
     * Sets the delegate mouse events.
     *
     * @param delegateMouseEvents the new delegate mouse events
     */
    private void setDelegateMouseEvents(final boolean delegateMouseEvents) {
        // The change guard prevents the label from registering itself twice. It adds a listener
        // kind only when the delegate can receive it, and an RDField gets both kinds.
        if (this.delegateMouseEvents != delegateMouseEvents) {
            this.delegateMouseEvents = delegateMouseEvents;
            if (this.delegateMouseEvents) {
                if (delegateComponent instanceof MouseListener) {
                    this.addMouseListener(this);
                }
                else if (delegateComponent instanceof RDField) {
                    this.addMouseListener(this);
                }
                if (delegateComponent instanceof MouseMotionListener) {
                    this.addMouseMotionListener(this);
                }
                else if (delegateComponent instanceof RDField) {
                    this.addMouseMotionListener(this);
                }
            }
            else {
                this.removeMouseListener(this);
                this.removeMouseMotionListener(this);
            }
        }

    }

    /**
     * Gets the delegate component.
     *
     * @return the delegate component
     */
    public Component getDelegateComponent() {
        return delegateComponent;
    }

    /**
     * Sets the delegate component.
     *
     * @param delegateComponent the new delegate component
     */
    public void setDelegateComponent(final Component delegateComponent) {
        // A non-null delegate turns forwarding on; null turns it off and removes both listeners.
        this.delegateComponent = delegateComponent;
        if (this.delegateComponent != null) {
            if (!delegateMouseEvents) {
                setDelegateMouseEvents(true);
            }
        }
        else {
            setDelegateMouseEvents(false);
        }

    }

    @Override
    public Dimension getMinimumSize() {
        // Minimum width is the width of "...", so the shortened form always fits; the height is 0.
        FontMetrics fm = getFontMetrics(getFont());
        int w = fm.stringWidth("...");
        return new Dimension(w, 0);
    }

    @Override
    public Dimension getPreferredSize() {
        // Without a font nothing can be measured, so the preferred size is 0 by 0.
        if (getFont() == null) {
            return new Dimension(0, 0);
        }
        FontMetrics fm = getFontMetrics(getFont());
        if (text != null) {
            // Measures the full text; calculateTextWidthAndPos may later replace textWidth with
            // the shortened width.
            textWidth = fm.stringWidth(text);
        }
        int h = 0;
        // Greedy word wrap: each line counts font size + 3. Example: maxWidth 100, three words 40
        // px wide, space 4 px. Word one makes 44, word two 88, and word three (88 + 40 > 100)
        // starts a second line. With a 12 pt font that gives h = 30.
        if (isLineWrap) {
            h += getFont().getSize() + 3;
            int currentW = 0;
            int currentY = 0;
            String[] strings = text.split(" ");
            for (int i = 0; i < strings.length; i++) {
                String ct = strings[i];
                int strW = fm.stringWidth(ct);
                if (currentW + strW > maxWidth) {
                    h += getFont().getSize() + 3;
                    currentW = 0;
                }
                currentW += fm.stringWidth(ct + " ");

            }
        }
        else if (text != null && !text.equals("")) {
            // A single line gets twice the font size, for example 24 for a 12 pt font; empty text
            // gets the same through the fallback below.
            h = getFont().getSize() + getFont().getSize();
        }

        if (h == 0) {
            h = getFont().getSize() * 2;
        }
        // Width is the unshortened text plus the border on both sides.
        return new Dimension(textWidth + 2 * border, h);
    }

    @Override
    public void kill() {
        // kill can be called repeatedly; only the first call does any cleanup.
        if (isKilled()) {
            return;
        }
        super.kill();
        delegateComponent = null;
        mover.deregister();
        mover = null;
        if (this.node != null) {
            try {
                // Removes the listener from the node and its descendants. Exceptions are only
                // printed, so the rest of the cleanup still runs.
                this.node.removeNodeListenerRecursively(this);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (nodes != null) {
            for (Node n : nodes) {
                try {
                    n.removeNodeListenerRecursively(this);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nodes.clear();
        }
        nodes = null;
        mySkin = null;
        normalFont = null;
        selectedFont = null;
        valueListeners.clear();
        delegateComponent = null;
        viewConverter = null;
    }

    private void calculateTextWidthAndPos() {
        // With no text, zero width or no font, the method returns early and keeps the previous
        // displayedString and textPosX.
        if (text == null || (text != null && text.length() == 0) || this.getWidth() == 0 || getFont() == null) {
            return;
        }
        try {
            FontMetrics fm = getFontMetrics(getFont());
            textWidth = fm.stringWidth(text);
            if (textWidth > getWidth() - 2 * border) {
                // Wrapped text is not shortened; only its width is clamped, and the painter splits
                // it into lines.
                if (isLineWrap) {
                    textWidth = getWidth() - 2 * border;

                }
                else {
                    isShortend = true;
                    // Drops one character at a time and appends "..." until the result fits. For
                    // "Hello" this tries "Hell...", "Hel...", "He...", "H..." and then "...". If
                    // even "..." is too wide, a single "." is used.
                    int currentIndex = text.length() - 1;
                    String sub = text.substring(0, currentIndex);
                    sub += "...";
                    textWidth = fm.stringWidth(sub);
                    boolean out = false;
                    while (textWidth > getWidth() - 2 * border && !out) {
                        currentIndex--;
                        if (currentIndex < 0) {
                            out = true;
                            sub = ".";
                            textWidth = fm.stringWidth(sub);
                        }
                        else {
                            sub = text.substring(0, currentIndex);
                            sub += "...";
                            textWidth = fm.stringWidth(sub);
                        }

                    }
                    displayedString = sub;
                }
            }
            else {
                isShortend = false;
                displayedString = text;
            }
            // Example with width 200, textWidth 80 and border 5: value 7 gives x 5, value 0 gives
            // 60 (centering ignores the border), value 3 gives 115. Other values keep the old
            // position.
            switch (alignment) {
                case 7 :
                    textPosX = border;
                    break;
                case 0 :
                    textPosX = (getWidth() - textWidth) / 2;
                    break;
                case 3 :
                    textPosX = getWidth() - (border + textWidth);
                    break;
                default :
                    break;
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    public void paint(final Graphics g) {
        // super.paint is not called, so only what this method draws appears: no children and no
        // Swing border.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Applies the fade level from JPanelFadable as alpha to everything drawn below.
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (isReadOnlyTextField) {
            mySkin.paint(g2, 0, 0, getWidth(), Button.ButtonState.UP);
        }
        // Color precedence: warning first, then invalid, then enabled or disabled.
        if (isValid) {
            if (isEnabled) {
                g2.setColor(foreground);
            }
            else {
                g2.setColor(disabledForeground);
            }
        }
        else {
            g2.setColor(invalidForeground);
        }

        if (isWarning) {
            g2.setColor(warningForeground);
        }
        if (getFont() != null && displayedString != null) {
            g2.setFont(getFont());

            // The embossed color pair depends only on the enabled state, not on validity or
            // warning.
            Color c1 = null;
            Color c2 = null;
            if (!isEnabled) {
                c1 = disabledForeground;
                c2 = disabledForegroundColor2;
            }
            else {
                c1 = foreground;
                c2 = foregroundColor2;
            }
            // Paint Text
            if (!isValid && errorString != null) {
                // Baseline is (height + font size) / 2 - 1; for example height 24 and a 12 pt font
                // give 17. The error string is drawn unshortened.
                g2.drawString(errorString, textPosX, (getHeight() + getFont().getSize()) / 2 - 1);
            }
            else {
                if (isLineWrap) {
                    if (isEmbossed) {
                        // Vertical start is half the free height above the preferred height plus
                        // one font size. The embossed painter wraps at maxWidth, the plain one at
                        // the component width.
                        GraphicsUtils.paintWrapedTextEmbossed(g2, maxWidth, text, textPosX, (int) ((getHeight() - getPreferredSize()
                                        .getHeight()) / 2.0)
                                        + g2.getFont().getSize(), g2.getFontMetrics(), g2.getFont(), c1, c2);
                    }
                    else {
                        GraphicsUtils.paintWrapedText(g2, getWidth(), text, textPosX, (int) ((getHeight() - getPreferredSize()
                                        .getHeight()) / 2.0)
                                        + g2.getFont().getSize(), g2.getFontMetrics(), g2.getFont());
                    }
                }
                else {
                    if (!isEmbossed) {
                        g2.drawString(displayedString, textPosX, (getHeight() + getFont().getSize()) / 2 - 1);
                    }
                    else {
                        DrawToolkit.drawEmbossedString(g2, displayedString, textPosX, (getHeight() + g2.getFont().getSize()) / 2 - 1,
                                        c1, c2);
                    }
                }
                // In link mode, while the mouse is over the label, a line is drawn across the full
                // width just below the baseline.
                if (isLink && isMouseOver) {
                    int ay = (getHeight() + getFont().getSize()) / 2;
                    g2.drawLine(0, ay, getWidth(), ay);
                }

            }
        }
        // Left triangle vertices are (0,0), (0,cornerWidth) and (cornerWidth,0), filling the
        // top-left corner.
        if (isLeftUpperCornerPainting) {
            g2.setColor(leftUpperCornerColor);
            int[] xCoo = new int[3];
            int[] yCoo = new int[3];
            xCoo[0] = 0;
            xCoo[1] = 0;
            xCoo[2] = cornerWidth;
            yCoo[0] = 0;
            yCoo[1] = cornerWidth;
            yCoo[2] = 0;
            g2.fillPolygon(xCoo, yCoo, 3);
        }
        // Mirror of the left triangle at the top-right corner.
        if (isRightUpperCornerPainting) {
            g2.setColor(rightUpperCornerColor);
            int[] xCoo = new int[3];
            int[] yCoo = new int[3];
            xCoo[0] = this.getWidth();
            xCoo[1] = this.getWidth() - cornerWidth;
            xCoo[2] = this.getWidth();
            yCoo[0] = 0;
            yCoo[1] = 0;
            yCoo[2] = cornerWidth;
            g2.fillPolygon(xCoo, yCoo, 3);
        }
    }

    /**
     * Only stores the color, without calling super. lafAttributeChanged overwrites it, so a custom
     * foreground is lost on a look-and-feel change.
     */
    @Override
    public void setForeground(final Color c) {
        this.foreground = c;
    }

    /**
     * Gets the component foreground.
     *
     * @return the component foreground
     */
    public Color getComponentForeground() {
        return foreground;
    }

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public void setSize(final int w, final int h) {
        super.setSize(w, h);
        // Shortening is redone for the new width before the tooltip choice, which depends on the
        // result.
        calculateTextWidthAndPos();
        if (overriddenToolTipText != null) {
            setToolTipText(overriddenToolTipText);
        }
        else {
            // The full text becomes the tooltip only when it was shortened; otherwise the tooltip
            // is cleared.
            if (displayedString != null && !displayedString.equals(this.text)) {
                setToolTipText(this.text);
            }
            else {
                setToolTipText(null);
            }
        }

    }

    public String getText() {
        return text;
    }

    public String getDisplayedText() {
        return displayedString;
    }

    @Override
    public void setToolTipText(final String text) {
        super.setToolTipText(text);
        // The first non-null tooltip, with a parent and no delegate, makes the parent the
        // delegate. A Swing component with mouse listeners takes events that would otherwise reach
        // its parent, and forwarding hands them back.
        if (text != null) {
            if (delegateComponent == null) {
                if (getParent() != null) {
                    setDelegateComponent(getParent());
                }
            }
        }
    }

    public void setText(final String text) {
        this.text = text;
        // A null text is stored as "", but displayedString and the value listeners receive the raw
        // argument.
        if (this.text == null) {
            this.text = "";
        }
        displayedString = text;
        // Re-running setSize with the current size redoes shortening, position and tooltip for the
        // new text.
        setSize(getWidth(), getHeight());
        invalidate();
        // The parent is invalidated as well, so its layout picks up the new preferred size.
        if (getParent() != null) {
            getParent().invalidate();
        }
        fireValueChangedEvent(text);
        repaint(32);
    }

    @Override
    public void setFont(final Font font) {
        // The new font changes every measurement, so layout is redone at once.
        super.setFont(font);
        calculateTextWidthAndPos();
    }

    public void setNormalFont(final Font font) {
        // Both fonts are set to the same value, so setSelected no longer changes how the label
        // looks until lafAttributeChanged reloads them.
        this.normalFont = font;
        this.selectedFont = font;
        setFont(font);
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * Sets the alignment.
     *
     * @param alignment the new alignment
     */
    public void setAlignment(final int alignment) {
        this.alignment = alignment;
        calculateTextWidthAndPos();
    }

    public void setTextBorder(final int border) {
        this.border = border;
        calculateTextWidthAndPos();
    }

    @Override
    public void setLocationSmooth(final int endX, final int endY) {
        mover.setLocationSmooth(endX, endY);
    }

    @Override
    public Mover<TextLabel> getMover() {
        return mover;
    }

    public void childAdded(final Node<?> source, final Node<?> child) {
        // Ignored unless listenToChildAddRemove(true) was called; it always re-renders the primary
        // node, not the source.
        if (shouldListenChildAddRemove) {
            valueChanged(node);
        }
    }

    public void childRemoved(final Node<?> source, final Node<?> child) {
        if (shouldListenChildAddRemove) {
            valueChanged(node);
        }

    }

    public void valueChanged(final Node<?> node) {
        // The listener is removed while the text updates so that changes made to the node here do
        // not call back into this method. It is re-added at the end only if removeNodeListener
        // reported that it was registered.
        boolean hadListener = false;
        if (node != null) {
            hadListener = node.removeNodeListener(this);
        }

        // When the source is the primary node, the text is the converted value, or the value's
        // string form, or "" for a null value without a converter.
        if (this.node != null && this.node == node) {
            if (viewConverter != null) {
                Object t = viewConverter.convert(this.node.getValue(), this.node, viewConverterAttributes);
                setText("" + t);
            }
            else {
                if (this.node.getValue() != null) {
                    setText("" + this.node.getValue());
                }
                else {
                    setText("");
                }

            }
        }
        else {
            // Events from any other node re-render only when a converter is set; without one,
            // their changes leave the text as it is.
            if (viewConverter != null) {
                String ct;
                if (this.node != null) {
                    ct = String.valueOf(viewConverter.convert(this.node.getValue(), this.node, viewConverterAttributes));
                    setText("" + ct);
                }
                else {
                    // the converter may return something other than a String here
                    try {
                        ct = (String) viewConverter.convert(nodes, null, viewConverterAttributes);
                    }
                    catch (Exception e) {
                        ct = "";
                    }
                    // setText turns a null result into "".
                    setText(ct);
                }
            }
        }
        // Each value change clears an invalid state unless setPermanent(true) was called.
        if (!isValidStatePermanent) {
            isValid = true;
        }
        // With shouldValidate set, the parent is validated so that a changed preferred size can
        // resize this label.
        if (getParent() != null && shouldValidate) {
            getParent().validate();
        }
        else {
            validate();
        }
        if (hadListener) {
            node.addNodeListener(this);
        }
    }

    @Override
    public void lafAttributeChanged(final String att) {
        // Reloads every color and both fonts whatever the argument, replacing values set through
        // setForeground or setNormalFont.
        foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
        disabledForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_foreground_disabled_color"));
        invalidForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_error_string_color"));
        warningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_warning_string_color"));

        Font defaultFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_font_type"));
        Font selectedF = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_selected_font_type"));
        normalFont = defaultFont;
        selectedFont = selectedF;
        // Switches to the normal font even if the selection state is 3.
        setFont(defaultFont);
    }

    public Font getDefaultFont() {
        return normalFont;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Only changes which colors paint uses; Component enabling and event delivery are not
        // touched.
        this.isEnabled = isEnabled;
        repaint(32);
    }

    @Override
    public void setNode(final Node newNode) {
        // Detaches from the old node first, so a label never listens to both old and new primary
        // nodes.
        if (node != null) {
            node.removeNodeListener(this);
        }
        this.node = newNode;
        if (node != null) {
            node.addNodeListener(this);
            updateString();
        }
        else {
            // A null node clears the text only in node-based mode; otherwise the old text stays.
            if (isNodeBased) {
                setText("");
            }
        }

    }

    /**
     * Checks if is node based.
     *
     * @return true, if is node based
     */
    public boolean isNodeBased() {
        return isNodeBased;
    }

    /**
     * Sets the node based.
     *
     * @param isNodeBased the new node based
     */
    public void setNodeBased(final boolean isNodeBased) {
        this.isNodeBased = isNodeBased;
    }

    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    /**
     * Transform mouse event4 delegation.
     *
     * @param e the e
     * @return the mouse event
     */
    private MouseEvent transformMouseEvent4Delegation(final MouseEvent e) {
        Point oPoint = e.getPoint();
        // The point is converted into the delegate's coordinates, but the new event keeps this
        // label as its source and keeps the screen coordinates.
        Point nPoint = SwingUtilities.convertPoint(this, oPoint, delegateComponent);
        return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), (int) nPoint.getX(), (int) nPoint.getY(),
                        e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (delegateComponent != null) {
            // A delegate that is a MouseListener is preferred; an RDField gets the event through
            // its own process method instead.
            if (delegateComponent instanceof MouseListener) {
                ((MouseListener) delegateComponent).mouseClicked(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseClicked(transformMouseEvent4Delegation(e));
            }
        }
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseListener) {
                ((MouseListener) delegateComponent).mouseEntered(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseEntered(transformMouseEvent4Delegation(e));
            }
        }
        // In link mode, entering shows a hand cursor and turns on the underline drawn by paint.
        if (isLink) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            isMouseOver = true;
            repaint(32);
        }
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseListener) {
                ((MouseListener) delegateComponent).mouseExited(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseExited(transformMouseEvent4Delegation(e));
            }
        }
        // Leaving restores the default cursor and removes the underline.
        if (isLink) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            isMouseOver = false;
            repaint(32);
        }

    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseListener) {
                ((MouseListener) delegateComponent).mousePressed(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMousePressed(transformMouseEvent4Delegation(e));
            }
        }
        // Link listeners fire on press, after the event has been forwarded to any delegate.
        if (isLink) {
            fireLinkEvent();
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseListener) {
                ((MouseListener) delegateComponent).mouseReleased(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseReleased(transformMouseEvent4Delegation(e));
            }
        }

    }

    @Override
    public void mouseDragged(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseMotionListener) {
                ((MouseMotionListener) delegateComponent).mouseDragged(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseDragged(transformMouseEvent4Delegation(e));
            }
        }

    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        if (delegateComponent != null) {
            if (delegateComponent instanceof MouseMotionListener) {
                ((MouseMotionListener) delegateComponent).mouseMoved(transformMouseEvent4Delegation(e));
            }
            else if (delegateComponent instanceof RDField) {
                ((RDField) delegateComponent).processMouseMoved(transformMouseEvent4Delegation(e));
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setInvalid()
     */
    @Override
    public void setInvalid() {
        // An invalid state clears any warning; setWarning afterwards still overrides the color.
        this.isValid = false;
        isWarning = false;
        repaint(32);

    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setValid()
     */
    @Override
    public void setValid() {
        this.isValid = true;
        isWarning = false;
        repaint(32);

    }

    @Override
    public void setWarning() {
        // The warning does not change isValid, so clearing it through setValid or setInvalid
        // decides the state afterwards.
        isWarning = true;
        repaint(32);

    }

    /**
     * Gets the disable foreground color.
     *
     * @return the disable foreground color
     */
    public Color getDisableForegroundColor() {
        return disabledForeground;
    }

    /**
     * Gets the max width.
     *
     * @return the max width
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Always reports true.
     */
    public boolean isSwingOnly() {
        return true;
    }

    public void disableNodes() {
        // Afterwards kill skips the node loop, and valueChanged passes null to the converter in
        // place of the list.
        nodes = null;
    }

    @Override
    public void setPermanent(final boolean isPermanent) {
        // Controls whether valueChanged may reset isValid to true.
        isValidStatePermanent = isPermanent;

    }

}
