/*
 * Shows a skinned panel as a popup inside the window, hosting one IPopUpInsert view with an
 * optional title and OK, cancel, preview and run-in-background buttons. A caller sets the view and
 * attributes, then calls showPopUp. That method picks skins by PopupType, finds the nearest
 * PopupContainer above the invoker, sizes the panel from the content size plus skin insets,
 * chooses an orientation, places the panel, and registers an application-wide key listener before
 * adding itself on top and fading in. Closing goes through hidePopUp, which notifies the view and
 * the listener, drops the key listener and starts a fade-out; the finished fade-out then kills the
 * panel. The inner layout places children using the per-show u*Border insets, and mouse drags move
 * the panel or, from the lower-right corner, resize it.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.attributes.ImageAttributeLoader;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.batch.Batchable;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton.BUTTON_TYPES;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.skins.ComboBoxPopUpSkin;
import ch.selsalia.pegasus.client.gui.utils.popup.skins.ErrorSkin;
import ch.selsalia.pegasus.client.gui.utils.popup.skins.NormalSkin;
import ch.selsalia.pegasus.client.gui.utils.popup.skins.WarningSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin13Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The panel acts as its own listener for look-and-feel changes, mouse input, button presses, fade
 * animations and focus-cycle changes, so no separate listener objects are needed.
 */
public class InnerPopUp2 extends JPanelFadable implements LafListener, MouseListener, MouseMotionListener, ButtonListener,
        AnimationListener, MutableFocusContainerListener {

    private static final long serialVersionUID = 1L;

    /**
     * Set by showPopUp or setListener and notified once in hidePopUp, which then clears it so a
     * repeated close does not notify twice.
     */
    private InnerPopUpListener2 listener;

    /**
     * The four image insets are read from image attributes in the constructor. They feed the
     * FRAMELESS and SMARTACCES insets and the plain fallback in showPopUp, and the layout uses
     * them to place the separator and the preview button.
     */
    protected int borderWest;

    protected int borderNorth;

    protected int borderEast;

    protected int borderSouth;

    /**
     * Guards registerKeyEvents so the toolkit listener is added only once until deregister clears
     * it.
     */
    private boolean isRegistered = false;

    /**
     * The four combo insets are the base that showPopUp adjusts for INPUTCOMBO, COMBO and
     * SEARCHBOX popups.
     */
    protected int comboBorderWest = 4;

    protected int comboBorderNorth = 3;

    protected int comboBorderEast = 9;

    protected int comboBorderSouth = 0;

    /**
     * Set by mousePressed when the press hits the resize corner and cleared on release;
     * mouseDragged resizes while it is true and moves the panel otherwise.
     */
    private boolean isResizeDragging;

    /**
     * Pixel count added to the view width in the default layout branch, despite the boolean-style
     * name.
     */
    private int isRightAlignment;

    /**
     * Height of the band that SEARCHBOX popups keep free for the curved extension drawn by
     * paintQuadric; both the skin and the view are shifted or shortened by it.
     */
    int innerGap = 7;

    /**
     * The four u*Border values are the effective insets, recomputed on each showPopUp. The layout
     * places the view and buttons inside them, and paint uses them for the SMARTACCES gradient.
     */
    private int uWestBorder;

    private int uNorthBorder;

    private int uEastBorder;

    private int uSouthBorder;

    /**
     * Both extension colours are loaded from the look and feel in the constructor and used to fill
     * and outline the SEARCHBOX extension.
     */
    private Color extensionLineColor = null;

    private Color extensionBackColor = null;

    /**
     * Static, so every instance shares the gradient colours, and any instance's
     * lafAttributeChanged refreshes them for all.
     */
    private static Color smartAccessBackgroundGradientColorStart;

    private static Color smartAccessBackgroundGradientColorEnd;

    private IPopUpInsert view;

    /**
     * paint uses the first non-null of skin, skin2, skin3 and skin4 in that order, so a set
     * 13-field skin hides the others.
     */
    private Skin13Field skin;

    private Skin9Field skin2;

    private Skin9Field skin3;

    private TypedSkin9Field skin4;

    private PopupType currentType = PopupType.NORMAL;

    /**
     * Shift along the popup edge, reset in ensureOrientation, passed to the 13-field skin and
     * added to the location in translated placement.
     */
    private int arrowOffset = 0;

    private TextLabel title;

    private boolean isTitleAdded = false;

    /**
     * A SwingConstants direction saying on which side of the anchor the popup sits; paint, layout
     * and paintQuadric branch on it.
     */
    private int currentState = SwingConstants.SOUTH;

    /**
     * Tracks whether this panel is registered as its own mouse-motion listener, so
     * setDraggingAllowed never registers it twice.
     */
    private boolean isDraggingAllowed = false;

    private boolean isResizeAllowed = false;

    /**
     * Press position and panel size captured in mousePressed; mouseDragged measures every drag
     * delta against them.
     */
    private Point backupPoint;

    private Dimension backupDimension;

    private AWTEventListener keyListener;

    /**
     * Only stored and returned within the panel.
     */
    private boolean isBlocking = false;

    private Component caller;

    private TextButton okButton;

    private TextButton cancelButton;

    private TextButton previewButton;

    private TextButton runInBackground;

    private HorizontalSeparator sep1;

    /**
     * Component the popup is placed against. It is used for coordinate conversion, the search-box
     * extension, focus return on close and the shadow call in fadeOut.
     */
    private Component invoker;

    /**
     * True after enableButtons(true). When set, the layout, focus cycle, preferred size and
     * isButtonFocus dereference okButton and cancelButton, which then exist.
     */
    private boolean useButtons;

    private boolean isInstanceInUse;

    /**
     * Content size from the last showPopUp, used as the lower bound when the panel is resized by
     * dragging.
     */
    private int minHeight;

    private int minWidth;

    /**
     * When true (the default), closing returns focus to the first focus component of a Focusable
     * invoker; setDoRequestFocus changes it.
     */
    private boolean isSpecialRequest = true;

    private Timer scheduleTime;

    /**
     * Reset on every button press and set only for a preview press, so the view can tell a preview
     * from a confirm while handling enterPressed.
     */
    private boolean isPreview;

    /**
     * When set, OK closes the popup without asking the view; hidePopUp and setView reset it.
     */
    private boolean isNullAtOKAnyWay;

    /**
     * Set by createFocusCycle when the view has focus components. Each layout pass then retries
     * focusing the first one until a request succeeds.
     */
    private boolean requestFocusInLayout;

    private BatchList batchList;

    /**
     * Delegates with a null type.
     */
    public static InnerPopUp2 getInnerPopUp() {
        return getInnerPopUp(null);
    }

    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Each call builds a new instance; the type argument is not consulted.
     */
    public static InnerPopUp2 getInnerPopUp(PopupType type) {

        InnerPopUp2 popUp = null;
        popUp = new InnerPopUp2();

        return popUp;
    }

    /**
     * The first call creates the button and appends it as the last child. Later calls only
     * re-enable the existing button and keep its old text and type.
     */
    public void enablePreviewButton(String text, BUTTON_TYPES type) {
        if (previewButton == null) {
            previewButton = new TablePanelAddSaveButton(type);
            previewButton.setText(text);
            previewButton.addButtonListener(this);
            add(previewButton);
        } else {
            previewButton.setEnabled(true);
        }
    }

    public void enableBackgroundButton() {
        enableBackgroundButton(Words.Background, BUTTON_TYPES.OK);
    }

    /**
     * Inserted at index 0 so it sits at the front of the z-order. As with the preview button,
     * later calls only re-enable it.
     */
    public void enableBackgroundButton(String text, BUTTON_TYPES type) {
        if (runInBackground == null) {
            runInBackground = new TablePanelAddSaveButton(type);
            runInBackground.setText(text);
            runInBackground.addButtonListener(this);
            add(runInBackground, 0);
        } else {
            runInBackground.setEnabled(true);
        }
    }

    public void enablePreviewButton() {
        enablePreviewButton(Words.Preview, BUTTON_TYPES.OK);
    }

    /**
     * Kills and forgets the button, so the next enable call builds a fresh one.
     */
    public void disablePreviewButton() {
        if (previewButton != null) {
            previewButton.kill();
            previewButton = null;
        }
    }

    public void disableBackgroundButton() {
        if (runInBackground != null) {
            runInBackground.kill();
            runInBackground = null;
        }

    }

    /**
     * Private, so instances come only from getInnerPopUp. The title must exist before
     * lafAttributeChanged, which sets its font and loads the shared gradient colours.
     */
    private InnerPopUp2() {

        title = new TextLabel();

        allowResize();

        extensionBackColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        extensionLineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_outline"));

        // A permanent fader with this panel as listener makes animationFinished run at the end of
        // every fade, which is how a fade-out ends in kill.
        getFader().setPermanent(true);
        getFader().addAnimationListener(this);

        lafAttributeChanged("All attribues changed");

        addMouseListener(this);
        // Registers the mouse-motion listener that mouseDragged needs for moving and resizing.
        setDraggingAllowed(true);

        this.borderNorth = AttributesConverter.getInteger4String(ImageAttributeLoader.getImageAttributeLoader()
                .getImageAttribute("popup_13field_skin_north_inset"));
        this.borderSouth = AttributesConverter.getInteger4String(ImageAttributeLoader.getImageAttributeLoader()
                .getImageAttribute("popup_13field_skin_south_inset"));
        this.borderEast = AttributesConverter.getInteger4String(ImageAttributeLoader.getImageAttributeLoader()
                .getImageAttribute("popup_13field_skin_east_inset"));
        this.borderWest = AttributesConverter.getInteger4String(ImageAttributeLoader.getImageAttributeLoader()
                .getImageAttribute("popup_13field_skin_west_inset"));

        // A default skin only; showPopUp replaces the skins for the chosen type.
        skin = new NormalSkin();

        setOpaque(false);

        setLayout(new InnerPopUpLayout());

        // The title starts as a child; showPopUp removes it for combo-like and SMARTACCES types
        // and adds it back for others.
        isTitleAdded = true;
        add(title);
    }

    /**
     * n is added to the view width in the default layout branch; a negative value narrows the
     * view.
     */
    public void setRightAlignment(int n) {
        this.isRightAlignment = n;
    }

    /**
     * Comes from InnerPopUpLayout: the width of the button row when buttons are used, otherwise 0,
     * and always a height of 0.
     */
    @Override
    public Dimension getPreferredSize() {
        if (getLayout() != null) {
            return getLayout().preferredLayoutSize(this);
        }
        return new Dimension(0, 0);
    }

    /**
     * Zeroing the progress as well as hiding mirrors enableButtons, which sets progress to 1 when
     * it shows the button again.
     */
    public void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisible(false);
            cancelButton.setProgress(0f);
        }
    }

    public void hideOkButton() {
        if (okButton != null) {
            okButton.setVisible(false);
            okButton.setProgress(0f);
        }
    }

    public void setOkButtonText(String text) {
        if (okButton != null) {
            okButton.setText(text);
        }
    }

    public void setCancelButtonText(String text) {
        if (this.cancelButton != null) {
            this.cancelButton.setText(text);
        }
    }

    /**
     * Precondition: enableButtons(true) has run; otherwise okButton is null.
     */
    public void requestFocusOnOkButton() {
        this.okButton.requestFocusInWindow();
    }

    public void requestFocusOnCancelButton() {
        this.cancelButton.requestFocusInWindow();
    }

    /**
     * Preview and background are also confirm actions, so they follow the OK button's enabled
     * state.
     */
    public void enableOKButton(boolean isEnabled) {
        if (this.okButton != null) {
            this.okButton.setEnabled(isEnabled);
        }
        if (this.previewButton != null) {
            this.previewButton.setEnabled(isEnabled);
        }
        if (this.runInBackground != null) {
            this.runInBackground.setEnabled(isEnabled);
        }
    }

    public void enableCancelButton(boolean isEnabled) {
        if (cancelButton != null) {
            cancelButton.setEnabled(isEnabled);
        }
    }

    /**
     * Always drops the background button first, so a caller that wants it back must enable it
     * again, as setView does for batchable views. With true, the method creates or re-shows OK and
     * cancel at full progress and re-adds them with the separator at index 0, giving the
     * front-to-back order separator, cancel, OK. With false, it kills all three and clears the
     * references.
     */
    public void enableButtons(boolean b) {

        if (this.runInBackground != null) {
            this.runInBackground.kill();
            this.runInBackground = null;
        }

        if (b) {
            if (okButton == null) {
                okButton = new TablePanelAddSaveButton(BUTTON_TYPES.OK);
                okButton.addButtonListener(this);
                okButton.setProgress(1f);
            } else {
                okButton.setVisible(true);
                okButton.setProgress(1f);
            }
            if (cancelButton == null) {
                cancelButton = new TablePanelAddSaveButton(BUTTON_TYPES.CANCEL);
                cancelButton.addButtonListener(this);
                cancelButton.setProgress(1f);
            } else {
                cancelButton.setVisible(true);
                cancelButton.setProgress(1f);
            }

            if (this.sep1 == null) {
                this.sep1 = new HorizontalSeparator();
            }

            okButton.setEnabled(true);
            cancelButton.setEnabled(true);

            // AWT add removes a component from its current parent before inserting it, so repeated
            // calls move these children instead of duplicating them.
            add(okButton, 0);
            add(cancelButton, 0);
            add(this.sep1, 0);

        } else {
            if (okButton != null) {
                okButton.removeButtonListener(this);
                okButton.kill();
                okButton = null;
            }
            if (cancelButton != null) {
                cancelButton.removeButtonListener(this);
                cancelButton.kill();
                cancelButton = null;
            }
            if (this.sep1 != null) {
                sep1.kill();
                this.sep1 = null;
            }
        }
        this.useButtons = b;
    }

    public IPopUpInsert getView() {
        return this.view;
    }

    public void setPopupTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * Adds or removes the motion listener only when the state changes, keeping exactly one
     * registration.
     */
    private void setDraggingAllowed(boolean isAllowed) {
        if (isAllowed != isDraggingAllowed) {
            if (isAllowed) {
                addMouseMotionListener(this);
            } else {
                removeMouseMotionListener(this);
            }
            isDraggingAllowed = isAllowed;
        }
    }

    /**
     * The toolkit listener sees every key event in the application, whatever has focus. Escape
     * closes the popup unless the event is consumed. Enter is forwarded to the view only if the
     * view is closable with Enter and focus is not on OK or cancel; it is sent as OK_BACKGROUND
     * when the background button is enabled and as OK_FOREGROUND otherwise.
     */
    private void registerKeyEvents() {
        if (!isRegistered) {
            keyListener = new AWTEventListener() {

                @Override
                public void eventDispatched(AWTEvent event) {
                    // The cast holds because the listener is registered with KEY_EVENT_MASK only.
                    KeyEvent keyEvent = (KeyEvent) event;
                    if (keyEvent.getID() == KeyEvent.KEY_PRESSED) {
                        if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
                            if (!keyEvent.isConsumed()) {
                                hidePopUp();
                            }
                        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                            if (InnerPopUp2.this.view != null && !isButtonFocus() && InnerPopUp2.this.view.isClosableWithEnter()) {
                                if (!keyEvent.isConsumed()) {
                                    if (runInBackground != null && runInBackground.isEnabled()) {
                                        InnerPopUp2.this.view.enterPressed(PopupAction.OK_BACKGROUND);
                                    } else {
                                        InnerPopUp2.this.view.enterPressed(PopupAction.OK_FOREGROUND);
                                    }
                                }
                            }
                        }
                    }
                }
            };
            Toolkit.getDefaultToolkit().addAWTEventListener(keyListener, AWTEvent.KEY_EVENT_MASK);
            isRegistered = true;
        }
    }

    /**
     * Checks the buttons only when useButtons is set, because okButton and cancelButton are null
     * otherwise.
     */
    private boolean isButtonFocus() {
        if (this.useButtons) {
            if (this.okButton.hasFocus() || this.cancelButton.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    public void setBlocking(boolean isBlocking) {
        this.isBlocking = isBlocking;
    }

    public boolean isBlocking() {
        return isBlocking;
    }

    private void deregister() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(keyListener);
        isRegistered = false;
    }

    /**
     * Returns focus to the invoker's first focus component before removing the key listener, and
     * clears the static pressed-button marker so no stale press survives the popup.
     */
    private void deregisterKeyEvents() {
        if (isSpecialRequest && invoker != null && invoker instanceof Focusable) {
            List<Component> focusComponents = ((Focusable) invoker).getFocusComponents();
            if (focusComponents != null && focusComponents.size() > 0 && focusComponents.get(0) != null) {
                focusComponents.get(0).requestFocusInWindow();
            }
        }
        Button.pressedItem = null;
        deregister();
    }

    /**
     * Overrides paint itself, applying the fader's alpha composite first so that the skin, the
     * resize corner, the gradient and the children all fade together.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        DrawToolkit.setAlphaComposite(g2, this.getFader());

        if (skin != null) {
            skin.paint(g2, this.getWidth(), this.getHeight(), currentState, arrowOffset);
        } else if (skin2 != null) {
            // For SEARCHBOX the body is innerGap shorter. It is drawn at the top when the popup is
            // above its anchor and shifted down otherwise, leaving the gap band for the extension.
            // The translate is undone so paintQuadric and the children use normal coordinates.
            if (currentType == PopupType.SEARCHBOX) {
                if (currentState == SwingConstants.NORTH) {
                    skin2.paint(g2, 0, 0, getWidth(), getHeight() - innerGap, ButtonState.UP);
                } else {
                    g2.translate(0, innerGap);

                    skin2.paint(g2, 0, 0, getWidth(), getHeight() - innerGap, ButtonState.UP);

                    g2.translate(0, -innerGap);

                }
                paintQuadric(g2);
            } else {
                skin2.paint(g2, 0, 0, getWidth(), getHeight(), ButtonState.UP);
            }
        } else if (skin3 != null) {
            skin3.paint(g2, 0, 0, getWidth(), getHeight(), ButtonState.UP);
        } else if (skin4 != null) {
            if (currentType == PopupType.SEARCHBOX) {
                if (currentState == SwingConstants.NORTH) {
                    skin4.paint(g2, getWidth(), getHeight() - innerGap, ButtonState.UP, currentState);
                } else {
                    g2.translate(0, innerGap);

                    skin4.paint(g2, getWidth(), getHeight() - innerGap, ButtonState.UP, currentState);

                    g2.translate(0, -innerGap);

                }
                paintQuadric(g2);
            } else {
                skin4.paint(g2, getWidth(), getHeight(), ButtonState.UP, currentState);
            }
        }

        // Draws a 13 by 13 grip in the corner that mousePressed hit-tests.
        if (getResizeAllowed()) {
            DrawToolkit.drawResizeCorner(g2, this, 13, 13);
        }

        // Fills a rounded rectangle 1px outside the u insets with a cyclic gradient. Example:
        // width 300, uWest 4, uEast 6 gives x = 3 and width 300 - (4 + 6 - 2) = 292.
        if (currentType == PopupType.SMARTACCES) {

            GradientPaint gradient = new GradientPaint(uWestBorder - 1, uNorthBorder - 1, smartAccessBackgroundGradientColorStart,
                    0, getHeight() - (uNorthBorder - 1), smartAccessBackgroundGradientColorEnd, true);
            g2.setPaint(gradient);
            g2.fill(new RoundRectangle2D.Double(uWestBorder - 1, uNorthBorder - 1, getWidth() - (uWestBorder + uEastBorder - 2),
                    getHeight() - (uNorthBorder + uSouthBorder - 2), 6, 6));
        }

        paintChildren(g2);

    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Draws the SEARCHBOX extension in the innerGap band: a left curve from the panel's left edge
     * to invoker x + 5, a straight run, and a right curve from invoker right - 6 to panel width -
     * 9. The shape is filled and then both curves are outlined. The invoker origin is converted
     * into panel coordinates, so the invoker must be non-null and share a hierarchy with the
     * panel.
     */
    private void paintQuadric(Graphics2D g2) {

        Point textPos = SwingUtilities.convertPoint(invoker, new Point(0, 0), this);

        if (currentState == SwingConstants.NORTH) {
            CubicCurve2D leftCurve = new CubicCurve2D.Double();

            int currentX = (int) (textPos.getX() + 5);
            int x1 = 0;
            int y1 = getHeight() - innerGap;
            int x2 = currentX;
            int y2 = getHeight() - 1;

            // The control points sit at a quarter and three quarters of the span. Example:
            // currentX = 100 gives cx1 = 50 - 25 = 25 and cx2 = 50 + 25 = 75.
            int cx1 = currentX / 2;
            cx1 -= cx1 / 2;
            int cy1 = getHeight() - 1;

            int cx2 = currentX / 2;
            cx2 += cx2 / 2;
            int cy2 = getHeight() - innerGap;

            leftCurve.setCurve(x1, y1, cx1, cy1, cx2, cy2, x2, y2);

            CubicCurve2D rightCurve = new CubicCurve2D.Double();

            // Right span, example: currentX = 200 and currentW = 291 give a half span of 45, so
            // cx1 = 45 - 22 + 200 = 223 and cx2 = 45 + 22 + 200 = 267.
            currentX = (int) (textPos.getX() + invoker.getWidth()) - 6;
            int currentW = getWidth() - 9;

            x1 = currentX;
            y1 = getHeight() - 1;
            x2 = currentW;
            y2 = getHeight() - innerGap;

            cx2 = (currentW - currentX) / 2;
            cx2 += cx2 / 2;
            cx2 += currentX;
            cy2 = getHeight() - 1;

            cx1 = (currentW - currentX) / 2;
            cx1 -= cx1 / 2;
            cx1 += currentX;
            cy1 = getHeight() - innerGap;

            rightCurve.setCurve(x1, y1, cx1, cy1, cx2, cy2, x2, y2);

            GeneralPath path = new GeneralPath();
            path.moveTo(leftCurve.getX1(), leftCurve.getY1());
            path.append(leftCurve, true);
            path.append(
                    new Line2D.Double(leftCurve.getX2(), leftCurve.getY2(), rightCurve.getX1(), rightCurve.getY1()),
                    true);
            path.append(rightCurve, true);
            path.append(new Line2D.Double(rightCurve.getX2(), rightCurve.getY2(), leftCurve.getX1(), leftCurve.getY1()),
                    true);

            path.closePath();

            g2.setColor(extensionBackColor);
            g2.fill(path);
            g2.setColor(extensionLineColor);
            g2.draw(leftCurve);
            g2.setColor(extensionLineColor);
            g2.draw(rightCurve);

        } else {
            CubicCurve2D leftCurve = new CubicCurve2D.Double();

            int currentX = (int) (textPos.getX() + 5);
            int x1 = 0;
            int y1 = innerGap;
            int x2 = currentX;
            int y2 = 0;

            int cx1 = currentX / 2;
            cx1 -= cx1 / 2;
            int cy1 = 0;

            int cx2 = currentX / 2;
            cx2 += cx2 / 2;
            int cy2 = innerGap;

            leftCurve.setCurve(x1, y1, cx1, cy1, cx2, cy2, x2, y2);

            CubicCurve2D rightCurve = new CubicCurve2D.Double();

            currentX = (int) (textPos.getX() + invoker.getWidth()) - 6;
            int currentW = getWidth() - 9;

            x1 = currentX;
            y1 = 0;
            x2 = currentW;
            y2 = innerGap;

            cx1 = (currentW - currentX) / 2;
            cx1 -= cx1 / 2;
            cx1 += currentX;
            cy1 = innerGap;

            cx2 = (currentW - currentX) / 2;
            cx2 += cx2 / 2;
            cx2 += currentX;
            cy2 = 0;

            rightCurve.setCurve(x1, y1, cx1, cy1, cx2, cy2, x2, y2);

            GeneralPath path = new GeneralPath();
            path.moveTo(leftCurve.getX1(), leftCurve.getY1());
            path.append(leftCurve, true);
            path.append(
                    new Line2D.Double(leftCurve.getX2(), leftCurve.getY2(), rightCurve.getX1(), rightCurve.getY1()),
                    true);
            path.append(rightCurve, true);
            path.append(new Line2D.Double(rightCurve.getX2(), rightCurve.getY2(), leftCurve.getX1(), leftCurve.getY1()),
                    true);

            path.closePath();

            g2.setColor(extensionBackColor);
            g2.fill(path);
            g2.setColor(extensionLineColor);
            g2.draw(leftCurve);
            g2.setColor(extensionLineColor);
            g2.draw(rightCurve);

        }
    }

    /**
     * Order: the view hears of the close, the key listener goes and focus is returned, MainFrame
     * is told, and then the listener gets the result before fadeOut kills the view.
     */
    public void hidePopUp(Object... o) {
        if (this.view != null) {
            this.view.popupClosed();
        }
        deregisterKeyEvents();
        isNullAtOKAnyWay = false;
        MainFrame.closePopup(this);

        // An empty argument list becomes null, so hidePopUp() passes null while hideScheduled's
        // message arrives as a one-element array.
        Object[] com = o;
        if (com != null) {
            if (com.length == 0) {
                com = null;
            }
        }

        if (listener != null) {
            listener.popUpClosed(this, com);
            listener = null;
        }
        fadeOut(true);
    }

    public void setListener(InnerPopUpListener2 listener) {
        this.listener = listener;
    }

    public void setView(IPopUpInsert view) {
        this.setView(view, null);
    }

    /**
     * Kills a previous view unless it is already killed, and resets the preview and background
     * buttons. The background button returns only when a batch list is given and the view is
     * Batchable. MutableFocusContainer views report focus changes back here, and the view is
     * appended as a child.
     */
    public void setView(IPopUpInsert view, BatchList<?, ?> batchList) {
        if (this.view != null) {
            if (!this.view.isKilled()) {
                try {
                    this.view.kill();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.view = null;
            }
        }

        this.disablePreviewButton();
        this.disableBackgroundButton();

        this.batchList = batchList;

        this.view = view;
        if (this.view != null) {
            this.view.setInnerPopUp(this);
        }

        if (batchList != null && this.view instanceof Batchable) {
            this.enableBackgroundButton();
        }
        if ((this.view instanceof MutableFocusContainer)) {
            ((MutableFocusContainer) this.view).addFocusCycleChangeListener(this);
        }
        isNullAtOKAnyWay = false;
        if (view != null) {
            this.view = view;
            // The view must also be a Component, or this cast throws ClassCastException.
            add((Component) this.view);
        }
    }

    private void setCaller(Component caller) {
        this.caller = caller;
    }

    public Component getCaller() {
        return caller;
    }

    public boolean isInnerComponent(Component c) {
        if (c == this) {
            return true;
        }
        if (view == null) {
            return false;
        }
        return view.isInnerComponent(c);
    }

    /**
     * Compares references, so a null argument matches an unset caller.
     */
    public boolean isCaller(Component c) {
        if (c == caller) {
            return true;
        }
        return false;
    }

    private void allowResize() {
        setResizeAllowed(true);
    }

    /**
     * enableButtons also removes any background button, so call this before setView when both are
     * used.
     */
    public void setAttributes(Component caller, boolean areButtonsEnabled, boolean isBlocking, String popupTitle) {
        this.setCaller(caller);
        this.enableButtons(areButtonsEnabled);
        this.setBlocking(isBlocking);
        this.setPopupTitle(popupTitle);
    }

    public void showPopUpWithinScreenMiddle(final int w, final int h, final InnerPopUpListener2 listener,
            final Component invoker) {
        this.showPopUpWithinScreenMiddle(w, h, listener, invoker, PopupType.NORMAL);
    }

    /**
     * Walks up from the invoker itself to the nearest PopupContainer and centres the w by h box in
     * it. It shows the shadow and calls showPopUp with that container as invoker, translate false
     * and 9-field skins. Example: container 800 by 600 and a 400 by 300 box give (200, 150). Off
     * the event thread the same work is queued with invokeLater; with no container nothing is
     * shown.
     */
    public void showPopUpWithinScreenMiddle(final int w, final int h, final InnerPopUpListener2 listener,
            final Component invoker, final PopupType type) {

        // Precondition: the invoker is a Container, or the cast throws.
        Container container = (Container) invoker;

        while (container != null) {
            if (container instanceof PopupContainer) {
                break;
            }
            container = container.getParent();
        }

        if (SwingUtilities.isEventDispatchThread()) {

            if (container != null) {

                int x = 0;
                int y = 0;

                x = (container.getWidth() - w) / 2;
                y = (container.getHeight() - h) / 2;

                ((PopupContainer) container).showShadow();
                showPopUp(x, y, w, h, listener, container, type, false, true);
            }
        } else {
            final Container finalContainer = container;
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (finalContainer != null) {

                        int x = 0;
                        int y = 0;

                        x = (finalContainer.getWidth() - w) / 2;
                        y = (finalContainer.getHeight() - h) / 2;

                        ((PopupContainer) finalContainer).showShadow();
                        showPopUp(x, y, w, h, listener, finalContainer, type, false, true);
                    }
                }
            });
        }
    }

    public void showPopUp(int x, int y, int w, int h, InnerPopUpListener2 listener, Component invoker, PopupType type,
            boolean translate) {
        this.showPopUp(x, y, w, h, listener, invoker, type, translate, false);
    }

    /**
     * Central show routine; the numbered steps below choose skins, compute size, orientation and
     * location, and then attach the panel.
     */
    public void showPopUp(int x, int y, int w, int h, InnerPopUpListener2 listener, Component invoker, PopupType type,
            boolean translate, boolean is9Field) {

        int nx = x;
        int ny = y;

        this.invoker = invoker;

        this.currentType = type;

        // The 9-field path clears all skins. FATAL and WARNING set skin2 and skin3, and paint and
        // sizing use skin2. NORMAL sets only skin3. Other types leave every skin null.
        if (is9Field) {
            skin = null;
            skin2 = null;
            skin3 = null;
            skin4 = null;
            if (type == PopupType.FATAL) {
                skin3 = (Skin9Field) DefaultSkins.PopupInMiddleErrorBackground.createDynamicSkin();
                skin2 = (Skin9Field) DefaultSkins.PopupInMiddleErrorBackground.createDynamicSkin();
            } else if (type == PopupType.WARNING) {
                skin3 = (Skin9Field) DefaultSkins.PopupInMiddleWarningBackground.createDynamicSkin();
                skin2 = (Skin9Field) DefaultSkins.PopupInMiddleWarningBackground.createDynamicSkin();
            } else if (type == PopupType.NORMAL) {
                skin3 = (Skin9Field) DefaultSkins.PopupInMiddleNormalBackground.createDynamicSkin();
            }

            if (!isTitleAdded) {
                isTitleAdded = true;
                add(title);
            }

        } else {

            // The 13-field path. FATAL and WARNING set skin2 and then the 13-field skin that paint
            // prefers. Combo-like types use skin4 and drop the title. SMARTACCES uses a 9-field
            // skin3 without a title.
            switch (type) {
            case FATAL:
            case WARNING:
                skin = null;
                skin2 = (Skin9Field) DefaultSkins.PopupInMiddleErrorBackground.createDynamicSkin();
                skin3 = null;

                if (type == PopupType.FATAL) {
                    skin = SkinRegistry.getSkin(ErrorSkin.class);
                } else {
                    skin = SkinRegistry.getSkin(WarningSkin.class);
                }
                if (!isTitleAdded) {
                    isTitleAdded = true;
                    add(title);
                }
                break;
            case NORMAL:
            case FRAMELESS:
                skin = null;
                skin2 = null;
                skin3 = null;

                skin = SkinRegistry.getSkin(NormalSkin.class);
                if (!isTitleAdded) {
                    isTitleAdded = true;
                    add(title);
                }
                break;
            case INPUTCOMBO:
            case COMBO:
            case SEARCHBOX:
                skin = null;
                skin3 = null;
                skin4 = SkinRegistry.getSkin(ComboBoxPopUpSkin.class);
                if (isTitleAdded) {
                    isTitleAdded = false;
                    remove(title);
                }
                break;
            case SMARTACCES:
                skin = null;
                skin2 = null;
                skin3 = (Skin9Field) DefaultSkins.PopupSubmoduleBackground.createDynamicSkin();
                if (isTitleAdded) {
                    isTitleAdded = false;
                    remove(title);
                }
                break;
            default:
                break;
            }
        }

        // Registered with MainFrame before placement is computed.
        MainFrame.openPopup(this);

        // (x, y) are in invoker coordinates and are converted into the container unless the
        // invoker is the container. Example: invoker at (50, 80) in the container with x = 10 and
        // y = 0 gives (60, 80).
        Container container = (Container) invoker;

        while (container != null) {
            if (container instanceof PopupContainer) {
                break;
            }
            container = container.getParent();
        }

        if (container != null && container != invoker) {
            Point screenPoint = SwingUtilities.convertPoint(invoker, new Point(x, y), container);
            nx = (int) screenPoint.getX();
            ny = (int) screenPoint.getY();
        }

        // Without a PopupContainer ancestor the panel is never added to a parent.
        if (container == null) {
            return;
        }

        // A w or h of -1 means the view's preferred size, so a view must be set first. The width
        // then grows to fit the title.
        int contentWidth = w;
        int contentHeight = h;

        if (contentWidth == -1) {
            contentWidth = (int) view.getPreferredSize().getWidth();
        }
        if (isTitleAdded && contentWidth < title.getPreferredSize().getWidth()) {
            contentWidth = (int) title.getPreferredSize().getWidth();
        }
        if (contentHeight == -1) {
            contentHeight = (int) view.getPreferredSize().getHeight();
        }
        // Non-combo types get 10 extra pixels of height.
        if (type != PopupType.SEARCHBOX && type != PopupType.INPUTCOMBO && type != PopupType.COMBO && type != PopupType.SMARTACCES) {
            contentHeight += 10;
        }

        // Buttons add 20px plus the OK height, and the width grows to the button row's preferred
        // width.
        if (useButtons) {
            contentHeight += 20 + okButton.getPreferredSize().getHeight();

            if (getPreferredSize().getWidth() > contentWidth) {
                contentWidth = (int) getPreferredSize().getWidth();
            }

        }

        // Caps the height at the top-level ancestor's height minus 50; for example, a 700px window
        // allows 650.
        int maxHeight = 0;
        Component topComponent = invoker;
        while (topComponent.getParent() != null) {
            topComponent = topComponent.getParent();
        }
        if (topComponent != null) {
            maxHeight = topComponent.getHeight() - 50;
        }

        if (contentHeight > maxHeight) {
            contentHeight = maxHeight;
        }

        // Example insets (west, north, east, south) from the 4, 3, 9, 0 combo base: INPUTCOMBO
        // gives 1, 2, 9, 11; COMBO gives 3, 3, 9, 11; SEARCHBOX gives 1, 2, 9, 12.
        if (type == PopupType.INPUTCOMBO) {
            this.uWestBorder = comboBorderWest;
            this.uNorthBorder = comboBorderNorth;
            this.uEastBorder = comboBorderEast;
            this.uSouthBorder = comboBorderSouth;

            uNorthBorder -= 1;
            uWestBorder -= 3;
            uSouthBorder += 11;
        } else if (type == PopupType.COMBO) {
            this.uWestBorder = comboBorderWest;
            this.uNorthBorder = comboBorderNorth;
            this.uEastBorder = comboBorderEast;
            this.uSouthBorder = comboBorderSouth;

            uSouthBorder += 11;
            uWestBorder -= 1;
        } else if (type == PopupType.SEARCHBOX) {
            this.uWestBorder = comboBorderWest;
            this.uNorthBorder = comboBorderNorth;
            this.uEastBorder = comboBorderEast;
            this.uSouthBorder = comboBorderSouth;

            uNorthBorder -= 1;
            uWestBorder -= 3;
            uSouthBorder += 12;
        } else if (type == PopupType.FRAMELESS) {
            this.uWestBorder = borderWest;
            this.uNorthBorder = borderNorth;
            this.uEastBorder = borderEast;
            this.uSouthBorder = borderSouth;
        } else if (type == PopupType.SMARTACCES) {
            this.uWestBorder = borderWest - 8;
            this.uNorthBorder = borderNorth - 21;
            this.uEastBorder = borderEast - 2;
            this.uSouthBorder = borderSouth - 2;
        } else {
            if (view.usePictureBorder()) {
                this.uWestBorder = skin.getImage31().getWidth();
                this.uNorthBorder = skin.getImage11().getHeight();
                this.uEastBorder = skin.getImage11().getWidth();
                this.uSouthBorder = skin.getImage33().getHeight();
            } else {
                this.uWestBorder = borderWest + 5;
                this.uNorthBorder = borderNorth + 5;
                this.uEastBorder = borderEast + 5;
                this.uSouthBorder = borderSouth + 5;
            }
        }

        // These types are 8px wider than the content, with the skin's top and bottom image heights
        // added less 20. Example: content 200 by 100 with 15px images gives 208 by 110.
        if (type == PopupType.SEARCHBOX || type == PopupType.FATAL || type == PopupType.INPUTCOMBO || type == PopupType.COMBO
                || type == PopupType.WARNING) {
            if (skin2 != null) {
                this.setSize(contentWidth + 8,
                        contentHeight
                                + (skin2.getImage31(ButtonState.UP).getHeight() + skin2.getImage33(ButtonState.UP).getHeight())
                                - 20);
            } else if (skin4 != null) {
                this.setSize(contentWidth + 8,
                        contentHeight
                                + (skin4.getImage31(ButtonState.UP, SwingConstants.SOUTH).getHeight() + skin4.getImage33(
                                        ButtonState.UP, SwingConstants.SOUTH).getHeight()) - 20);
            }
        } else if (type == PopupType.SEARCHBOX) {
            if (skin2 != null) {
                this.setSize(contentWidth + 8,
                        innerGap
                                + contentHeight
                                + (skin2.getImage31(ButtonState.UP).getHeight() + skin2.getImage33(ButtonState.UP).getHeight())
                                - 20);
            } else if (skin4 != null) {
                this.setSize(contentWidth + 8,
                        innerGap
                                + contentHeight
                                + (skin4.getImage31(ButtonState.UP, SwingConstants.SOUTH).getHeight() + skin4.getImage33(
                                        ButtonState.UP, SwingConstants.SOUTH).getHeight()) - 20);
            }
        } else if (type == PopupType.SMARTACCES) {
            // SMARTACCES adds skin3's top and bottom image heights less 12.
            this.setSize(contentWidth + 8,
                    contentHeight + (skin3.getImage31(ButtonState.UP).getHeight() + skin3.getImage33(ButtonState.UP).getHeight())
                            - 12);
        } else if (is9Field) {
            this.setSize(contentWidth + (skin3.getImage11(ButtonState.UP).getWidth() + skin3.getImage31(ButtonState.UP).getWidth()),
                    contentHeight
                            + (skin3.getImage31(ButtonState.UP).getHeight() + skin3.getImage33(ButtonState.UP).getHeight()));
        } else {
            this.setSize(contentWidth + (skin.getImage11().getWidth() + skin.getImage31().getWidth()), contentHeight
                    + (skin.getImage31().getHeight() + skin.getImage33().getHeight()));
        }

        // Content size, not panel size, so dragging can shrink the panel below its skin's full
        // frame.
        minWidth = contentWidth;
        minHeight = contentHeight;

        // Uses the converted anchor and the final panel size; -1 means the invoker was null and
        // the popup has already been hidden.
        currentState = ensureOrientation(nx, ny, getWidth(), getHeight(), container, invoker, type);
        if (currentState == -1) {
            return;
        }

        // Pins the preferred size to the computed size so later layouts keep it.
        setPreferredSize(getSize());

        // COMBO below sits right under the invoker. Above, the south inset drops from 11 to 2 and
        // the panel ends at the anchor's y.
        if (type == PopupType.COMBO) {
            switch (currentState) {
            case SwingConstants.NORTH:
                this.uSouthBorder = comboBorderSouth;
                this.uSouthBorder += 2;

                setLocation(nx, ny - getHeight());
                break;
            case SwingConstants.SOUTH:
                setLocation(nx, ny + invoker.getHeight());
                break;
            default:
                break;
            }
        } else if (type == PopupType.INPUTCOMBO) {
            switch (currentState) {
            case SwingConstants.NORTH:
                setLocation(nx + 1, ny - (getHeight() + invoker.getHeight()));
                break;
            case SwingConstants.SOUTH:
                setLocation(nx + 1, ny);
                break;
            default:
                break;
            }
        } else if (type == PopupType.SEARCHBOX) {
            switch (currentState) {
            case SwingConstants.NORTH:
                this.uNorthBorder = comboBorderNorth;
                setLocation(nx, ny - (getHeight() + 2));
                break;
            case SwingConstants.SOUTH:
                setLocation(nx, ny + invoker.getHeight() - 2);
                break;
            default:
                break;
            }
        } else if (type == PopupType.SMARTACCES) {
            switch (currentState) {
            case SwingConstants.NORTH:
                if ((ny - getHeight()) < 5) {
                    ny = 5;
                } else {
                    ny = ny - (getHeight() + 2);
                }
                setLocation(nx + invoker.getWidth() - getWidth() + 11, ny);
                break;
            case SwingConstants.SOUTH:
                setLocation(nx + invoker.getWidth() - getWidth() + 11, ny);
                break;
            default:
                break;
            }
        } else {
            // The anchor is an arrow tip; the panel sits on the chosen side, centred on the other
            // axis and shifted by arrowOffset. Example: NORTH, 200 by 100 at (300, 400) with
            // offset 0 gives (200, 300).
            if (translate) {
                switch (currentState) {
                case SwingConstants.NORTH:
                    setLocation(nx - getWidth() / 2 + arrowOffset, ny - getHeight());
                    break;
                case SwingConstants.EAST:
                    setLocation(nx, ny - getHeight() / 2 - arrowOffset);
                    break;
                case SwingConstants.SOUTH:
                    setLocation(nx - getWidth() / 2 + arrowOffset, ny);
                    break;
                case SwingConstants.WEST:
                    setLocation(nx - getWidth(), ny - getHeight() / 2 - arrowOffset);
                    break;
                default:
                    break;
                }
            } else {
                int deltaHeight = getHeight() - h;
                if (deltaHeight != 0) {
                    if (deltaHeight > 1) {
                        ny -= deltaHeight / 2;
                    }
                }
                int deltaWidth = getWidth() - w;
                if (deltaWidth != 0) {
                    if (deltaWidth > 1) {
                        nx -= deltaWidth / 2;
                    }
                }
                setLocation(nx, ny);
            }
        }

        // The key listener and the close listener are set before the panel is added at index 0,
        // the front of the z-order, and fades in.
        registerKeyEvents();

        this.listener = listener;

        if (container != null) {
            container.add(this, 0);

            setVisible(true);
            getFader().fadeIn();
        }

        createFocusCycle();

        validate();
    }

    public void showPopUp(int x, int y, int w, int h, InnerPopUpListener2 listener, Component invoker) {
        this.showPopUp(x, y, w, h, listener, invoker, PopupType.NORMAL);
    }

    public void showPopUp(int x, int y, int w, int h, InnerPopUpListener2 listener, Component invoker, PopupType type) {
        this.showPopUp(x, y, w, h, listener, invoker, type, true);
    }

    /**
     * Focus order is the view's enabled components, then background, OK, cancel and preview;
     * preview counts only when buttons are used. Disabled components are skipped, so the cycle is
     * rebuilt whenever a view reports a change.
     */
    public void rebuildFocusCycle() {
        List<Component> focusList = new ArrayList<Component>();
        if (view != null) {
            List<Component> viewFocus = view.getFocusComponents();
            if (viewFocus != null) {
                for (Component focusComponent : viewFocus) {
                    if (focusComponent.isEnabled()) {
                        focusList.add(focusComponent);
                    }
                }
            }

        }
        if (runInBackground != null && runInBackground.isEnabled()) {
            focusList.addAll(runInBackground.getFocusComponents());
        }

        if (useButtons) {
            if (okButton.isEnabled()) {
                focusList.addAll(okButton.getFocusComponents());
            }
            if (cancelButton.isEnabled()) {
                focusList.addAll(cancelButton.getFocusComponents());
            }
            if (previewButton != null) {
                if (previewButton.isEnabled()) {
                    focusList.addAll(previewButton.getFocusComponents());
                }
            }
        }
        setFocusCycleRoot(true);
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusList, this);
    }

    public void createFocusCycle() {

        // SEARCHBOX popups get no focus cycle and no focus request here.
        if (currentType != PopupType.SEARCHBOX) {

            rebuildFocusCycle();

            boolean useViewFocus = true;

            if (!useViewFocus) {
                if (runInBackground != null && runInBackground.isEnabled()) {
                    runInBackground.requestFocusInWindowNow();
                } else if (okButton != null && okButton.isEnabled()) {
                    okButton.requestFocusInWindowNow();
                } else if (cancelButton != null && cancelButton.isEnabled()) {
                    cancelButton.requestFocusInWindowNow();
                }
            } else {

                // When the view has focus components, focusing waits for the layout pass through
                // the flag, since the children may not be placed yet. Otherwise focus goes to OK,
                // or to cancel.
                if (view != null) {
                    if (view.getFocusComponents() != null && view.getFocusComponents().size() > 0) {
                        requestFocusInLayout = true;
                    } else if (okButton != null && okButton.isEnabled()) {
                        okButton.requestFocusInWindowNow();
                    } else if (cancelButton != null && cancelButton.isEnabled()) {
                        cancelButton.requestFocusInWindowNow();
                    }
                }
            }
        }
    }

    /**
     * Returns the side of (x, y) where a w by h panel fits in parent. Combo-like types try below
     * and then above. Other types try full fits in the order west, east, north, south, then
     * partial fits with a correcting arrowOffset. NORTH is the last resort.
     */
    private int ensureOrientation(int x, int y, int w, int h, Container parent, Component invoker, PopupType type) {

        arrowOffset = 0;

        // Closing here lets showPopUp abort on the -1 result.
        if (invoker == null) {
            hidePopUp();
            return -1;
        }

        if (type == PopupType.COMBO || type == PopupType.INPUTCOMBO || type == PopupType.SEARCHBOX
                || type == PopupType.SMARTACCES) {
            // Example: parent height 600, y 500, h 150 and invoker 20: 670 is not below 600 but
            // 350 > 0, so NORTH.
            if (y + h + invoker.getHeight() < parent.getHeight()) {
                return SwingConstants.SOUTH;
            } else if (y - h > 0) {
                return SwingConstants.NORTH;
            }
        } else {

            // Example: x 500, w 200, y 300, h 200 in 800 by 600: there is room on the left and 200
            // to 400 lies inside, so WEST.
            if (x - w > 0 && (y + h / 2 < parent.getHeight() && y - h / 2 > 0)) {
                return SwingConstants.WEST;
            }

            if (x + w < parent.getWidth() && (y + h / 2 < parent.getHeight() && y - h / 2 > 0)) {
                return SwingConstants.EAST;
            }
            if (y - h > 0 && (x - w / 2 > 0 && x + w / 2 < parent.getWidth()) && y < parent.getHeight()) {
                return SwingConstants.NORTH;
            }

            if (y + h < parent.getHeight() && (x - w / 2 > 0 && x + w / 2 < parent.getWidth())) {
                return SwingConstants.SOUTH;
            }

            if (x - w > 0) {
                // The offset is how far the vertically centred panel would overrun the bottom.
                // Example: y 550, h 200 and parent 600 give 50.
                arrowOffset = y + h / 2 - parent.getHeight();

                // This clamps the offset to half the popup height either way: above h/2 it becomes
                // h/2, below -h/2 it becomes -h/2 + 40, and values in between pass through unchanged.
                if (arrowOffset > h / 2) {
                    arrowOffset = h / 2;
                } else if (arrowOffset < (h / 2) * -1) {
                    arrowOffset = (h / 2) * -1;
                    arrowOffset += 40;
                }
                return SwingConstants.WEST;
            } else if (x + w < parent.getWidth()) {
                // The offset is the positive overrun past the bottom or top. Example: y 50 and h
                // 200 overrun the top by 50.
                if (y + h / 2 > parent.getHeight()) {
                    arrowOffset = y + h / 2 - parent.getHeight();
                } else if (y - h / 2 < 0) {
                    arrowOffset = -(y - h / 2);
                }

                return SwingConstants.EAST;
            } else if (y - h > 0) { // Above
                // Uses the panel width already set by showPopUp's setSize.
                arrowOffset = x - getWidth() / 2;

                return SwingConstants.NORTH;
            } else if (y + h < parent.getHeight()) { // Below
                arrowOffset = x - getWidth() / 2;

                return SwingConstants.SOUTH;
            }
        }

        return SwingConstants.NORTH;
    }

    /**
     * The attribute name is not consulted; the title font and both shared gradient colours are
     * reloaded every time.
     */
    @Override
    public void lafAttributeChanged(String att) {

        Font defaultFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
                .getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                        "popuptitle_font_type"));
        title.setFont(defaultFont);
        smartAccessBackgroundGradientColorStart = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "smartaccesspopup_background_gradient_color_start"));
        smartAccessBackgroundGradientColorEnd = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "smartaccesspopup_background_gradient_color_end"));
    }

    /**
     * Reads the x and y border attributes on every layout pass, so look-and-feel changes apply on
     * the next validate.
     */
    private class InnerPopUpLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            int currentY = 0;

            int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "popup_yborder"));
            int xBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "popup_xborder"));

            // The title is centred horizontally at y = 7, and currentY becomes its bottom edge.
            if (isTitleAdded) {
                title.setLocation((int) ((parent.getWidth() - title.getPreferredSize().getWidth()) / 2), 7);
                title.setSize(title.getPreferredSize());
                currentY = title.getY() + title.getHeight();
            }

            // OK sits bottom-left inside the u insets plus the borders. Cancel follows OK, or
            // takes OK's place when OK is hidden. Preview is right-aligned against the image east
            // inset, with background to its left. The separator spans the width above the row.
            // enableButtons(true) guarantees that OK, cancel and the separator exist.
            if (useButtons) {

                if (okButton != null) {
                    okButton.setLocation(
                            InnerPopUp2.this.uWestBorder + xBorder,
                            (int) (parent.getHeight() - (InnerPopUp2.this.uSouthBorder + yBorder + okButton.getPreferredSize()
                                    .getHeight())));
                    okButton.setSize(okButton.getPreferredSize());
                }

                if (cancelButton != null) {
                    int nx = 0;
                    if (okButton.isVisible()) {
                        nx = okButton.getX() + okButton.getWidth() + xBorder;
                    } else {
                        nx = InnerPopUp2.this.uWestBorder + xBorder;
                    }
                    cancelButton.setLocation(nx, okButton.getY());
                    cancelButton.setSize(cancelButton.getPreferredSize());
                }

                int bx = parent.getWidth() - borderEast;

                if (previewButton != null) {
                    previewButton.setLocation(
                            (int) (parent.getWidth() - (InnerPopUp2.this.borderEast + xBorder + previewButton
                                    .getPreferredSize().getWidth())), cancelButton.getY());
                    previewButton.setSize(previewButton.getPreferredSize());
                    bx = previewButton.getX();
                }

                if (runInBackground != null) {
                    runInBackground.setLocation((int) (bx - (runInBackground.getPreferredSize().getWidth() + xBorder)),
                            cancelButton.getY());
                    runInBackground.setSize(runInBackground.getPreferredSize());
                }

                sep1.setLocation(
                        borderWest,
                        (int) (okButton.getY() - (yBorder + sep1.getPreferredSize()
                                .getHeight())));
                sep1.setSize(
                        parent.getWidth() - (InnerPopUp2.this.borderEast + InnerPopUp2.this.borderWest),
                        (int) sep1.getPreferredSize().getHeight());

                // Becomes the height left for the view between the title and the separator.
                // Example: separator at 250, yBorder 5 and title bottom 27 give 218.
                currentY = sep1.getY() - yBorder - currentY;

            } else {
                currentY = parent.getHeight() - (InnerPopUp2.this.uSouthBorder + InnerPopUp2.this.uNorthBorder);
            }

            Component view = (Component) InnerPopUp2.this.view;

            if (view != null) {
                // SEARCHBOX views are innerGap shorter and, below their anchor, start innerGap
                // lower, matching the shift in paint.
                if (currentType == PopupType.SEARCHBOX) {
                    if (currentState == SwingConstants.NORTH) {
                        // draw on top

                        view.setLocation(uWestBorder, uNorthBorder);

                        view.setSize(parent.getWidth() - (uEastBorder + uWestBorder), currentY - innerGap);
                        view.setPreferredSize(view.getSize());
                    } else if (currentState == SwingConstants.SOUTH) {
                        // draw on down

                        view.setLocation(uWestBorder, uNorthBorder + innerGap);

                        view.setSize(parent.getWidth() - (uEastBorder + uWestBorder), currentY - innerGap);
                        view.setPreferredSize(view.getSize());
                    }
                } else {
                    if (currentType == PopupType.SMARTACCES) {
                        view.setLocation(uWestBorder, uNorthBorder);
                        view.setSize(parent.getWidth() - (uEastBorder + uWestBorder), currentY);
                    } else if (currentType == PopupType.FRAMELESS) {
                        view.setLocation(uWestBorder, uNorthBorder);
                        view.setSize(parent.getWidth() - (uEastBorder + uWestBorder), currentY);
                    } else {
                        view.setLocation(uWestBorder, uNorthBorder);
                        view.setSize(parent.getWidth() - (uEastBorder + uWestBorder) + isRightAlignment, currentY);
                    }
                }

                currentY = view.getY() + view.getHeight();
            }

            // Retried on every layout until the first focus component accepts focus. With an empty
            // list OK or cancel is asked instead, and the flag stays set.
            if (requestFocusInLayout) {
                if (view != null) {
                    List<Component> focusList = InnerPopUp2.this.view.getFocusComponents();
                    if (focusList == null || focusList.isEmpty()) {
                        if (okButton != null) {
                            okButton.requestFocusInWindowNow();
                        } else if (cancelButton != null) {
                            cancelButton.requestFocusInWindowNow();
                        }
                    } else {
                        Component firstFocus = focusList.get(0);
                        boolean focused = firstFocus.requestFocusInWindow();
                        if (focused) {
                            requestFocusInLayout = false;
                        }
                    }
                }
            }
        }

        /**
         * Width is uWest + 5 + OK width + 5 + cancel width, or 0 without buttons; showPopUp uses
         * it as a minimum content width.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int w = 0;
            if (useButtons) {
                w = (int) (InnerPopUp2.this.uWestBorder + 5 + okButton.getPreferredSize().getWidth() + 5 + cancelButton
                        .getPreferredSize().getWidth());
            } else {
                w = 0;
            }
            return new Dimension(w, 0);
        }

    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {
        backupPoint = new Point(e.getX(), e.getY());
        backupDimension = new Dimension(getWidth(), getHeight());

        if (getResizeAllowed()) {
            // Hits a 14px band lying 13 to 27px from the right and bottom edges. Example: width
            // 300 accepts x from 274 to 286.
            if (e.getX() > (getWidth() - 27) && e.getX() < (getWidth() - 13) && e.getY() > (getHeight() - 27)
                    && e.getY() < (getHeight() - 13)) {
                isResizeDragging = true;
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        isResizeDragging = false;
    }

    /**
     * Resizing adds the drag delta to the size at press time and clamps it to the minimum content
     * size and the parent's bounds. Example: 300 by 200 pressed at (290, 190) and dragged to (310,
     * 220) becomes 320 by 230. Moving shifts by press minus current, because the panel moves under
     * the mouse, and clamps inside the parent.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (backupPoint == null) {
            return;
        }

        int dx = (int) (backupPoint.getX() - e.getX());
        int dy = (int) (backupPoint.getY() - e.getY());

        if (isResizeDragging) {
            int nw = (int) (backupDimension.getWidth() - dx);
            int nh = (int) (backupDimension.getHeight() - dy);

            if (nw < minWidth) {
                nw = minWidth;
            } else if (nw + getX() > getParent().getWidth()) {
                nw = getParent().getWidth() - getX();
            }
            if (nh < minHeight) {
                nh = minHeight;
            } else if (nh + getY() > getParent().getHeight()) {
                nh = getParent().getHeight() - getY();
            }

            setSize(nw, nh);

            validate();
        } else {
            int nx = getX() - dx;
            int ny = getY() - dy;

            if (nx < 0) {
                nx = 0;
            } else if (nx + getWidth() > getParent().getWidth()) {
                nx = getParent().getWidth() - getWidth();
            }
            if (ny < 0) {
                ny = 0;
            } else if (ny + getHeight() > getParent().getHeight()) {
                ny = getParent().getHeight() - getHeight();
            }

            setLocation(nx, ny);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

    /**
     * The destroy flag is not used. The shadow is hidden when the invoker is a PopupContainer, as
     * in showPopUpWithinScreenMiddle. The view is killed and a fade-out starts whose completion
     * reaches animationFinished.
     */
    @Override
    public void fadeOut(boolean destroy) {
        if (invoker != null && invoker instanceof PopupContainer) {
            ((PopupContainer) invoker).hideShadow();
        }

        if (view != null) {
            view.kill();
            view = null;
        }
        if (getFader() != null) {
            getFader().fadeOut(false);
            getFader().addAnimationListener(this);
        }
    }

    /**
     * Runs once. The parent is captured before super.kill so its area can be repainted within 32
     * ms once the panel is gone.
     */
    @Override
    public void kill() {
        if (!isKilled()) {
            Component parentComponent = getParent();
            super.kill();

            if (view != null) {
                view.kill();
                view = null;
            }

            disablePreviewButton();
            disableBackgroundButton();

            if (parentComponent != null) {
                parentComponent.repaint(32);
            }
        }
    }

    /**
     * OK closes at once when isNullAtOKAnyWay is set or there is no view; otherwise the view
     * decides through enterPressed. Background queues a batch job built from the view's own job
     * and closes, doing nothing without a batch list.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        isPreview = false;
        if (source == okButton) {
            if (isNullAtOKAnyWay) {
                hidePopUp();
            } else if (view != null) {
                view.enterPressed(PopupAction.OK_FOREGROUND);
            } else {
                hidePopUp();
            }
        } else if (source == cancelButton) {
            hidePopUp();
        } else if (source == previewButton) {
            isPreview = true;
            if (view != null) {
                view.enterPressed(PopupAction.PREVIEW);
            }
        } else if (source == runInBackground) {
            if (this.batchList != null && this.view instanceof Batchable) {
                Batchable batchable = (Batchable) this.view;
                BatchJob batchJob = batchable.getBatchJob(batchable.getJob());
                this.batchList.addBatch(batchJob);
                this.hidePopUp();
            }
        }
    }

    @Override
    public void animationFinished(boolean wasFadin) {
        // A finished fade-out kills the panel; a finished fade-in pins the progress at fully
        // visible.
        if (!wasFadin) {
            isInstanceInUse = false;
            kill();
        } else {
            setProgress(1.0f);
        }
    }

    @Override
    public void focusCycleChanged(MutableFocusContainer container) {
        rebuildFocusCycle();
    }

    public Color getExtensionColor() {
        return extensionBackColor;
    }

    /**
     * Reports valid when no view is set.
     */
    public boolean validateContent() {
        if (view != null) {
            return view.validateContent();
        }
        return true;
    }

    public void setDoRequestFocus(boolean b) {
        this.isSpecialRequest = b;
    }

    /**
     * Precondition: buttons are enabled, or okButton is null.
     */
    public int getButtonHeight() {
        return (int) (okButton.getPreferredSize().getHeight() + 10);
    }

    public int getTitleHeight() {
        return (int) (title.getPreferredSize().getHeight() + 5);
    }

    /**
     * At most one close is pending; calls made while a timer runs are ignored. The single-shot
     * Swing timer fires on the event thread and passes the message to the listener through
     * hidePopUp.
     */
    public void hideScheduled(int delay, final String message) {
        if (scheduleTime != null) {
            return;
        }
        scheduleTime = new Timer(delay, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                scheduleTime.stop();
                scheduleTime = null;
                hidePopUp(message);
            }
        });
        scheduleTime.setRepeats(false);
        scheduleTime.start();
    }

    public void enablePreviewButton(boolean b) {
        if (previewButton != null) {
            previewButton.setEnabled(b);
        }
    }

    public void enableBackgroundButton(boolean b) {
        if (runInBackground != null) {
            runInBackground.setEnabled(b);
        }
    }

    /**
     * Makes the next OK press close without consulting the view, until the next close or setView
     * resets it.
     */
    public void setOkNullAnyway() {
        this.isNullAtOKAnyWay = true;
    }

    public void setNotOkNullAnyway() {
        this.isNullAtOKAnyWay = false;
    }

    public void setPreviewButtonText(String text) {
        if (this.previewButton != null) {
            this.previewButton.setText(text);
        }
    }

    public boolean getResizeAllowed() {
        return isResizeAllowed;
    }

    public void setResizeAllowed(boolean isResizeAllowed) {
        this.isResizeAllowed = isResizeAllowed;
    }

}
