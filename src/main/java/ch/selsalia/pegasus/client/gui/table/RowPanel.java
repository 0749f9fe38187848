/*
 * Provides a table row that paints one strip of cells and, when expanded, a content panel holding
 * a row editor below that strip. The RowModel supplies heights, column widths, selection and the
 * parent table. The expand icon, delete button and smart-screen buttons are created with
 * setMouseActiv(false) and delegate their events to the row, whose mouse handlers hit-test them by
 * hand. Expanding and collapsing animate calculatedHeight along a sine curve in actionPerformed
 * and then ask the model to relayout. Header rows use the same class to draw the gradient, column
 * dividers and sort arrow, and to sort or resize columns.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.SelectableItem;
import ch.selsalia.pegasus.client.gui.table.smartaccess.DoubleSmartScreenButton;
import ch.selsalia.pegasus.client.gui.table.smartaccess.SingleSmartScreenButton;
import ch.selsalia.pegasus.client.gui.table.smartaccess.SmartScreenPopupButton;
import ch.selsalia.pegasus.client.gui.table.smartaccess.popup.TableRowSmartScreenAccessPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.animators.Scroller;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.RestoreButton;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.BooleanStatesSkin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TableRowPanelSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.DebugToolkit;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollBar;

public class RowPanel<T extends IUniversal> extends JPanelFadable implements LafListener, MouseListener, ActionListener,
MouseMotionListener, ButtonListener, SelectableItem, ImageConsumer, FocusListener {

    private static final long serialVersionUID = 1L;

    /**
     * Cell panels in column order: the cell at index i is laid out with the parent model's width
     * for column i, and addCell inserts at a given index to keep that order.
     */
    private ArrayList<CellPanel> cells = new ArrayList<CellPanel>();

    protected RowModel<T> model;

    /**
     * Shared by all rows: the one row currently under the mouse. When another row is entered, this
     * row is sent an exit so its hover state resets even if its own exit event was missed. kill
     * clears it so it never points at a dead row.
     */
    private static RowPanel currentOverPanel;

    private ExpandIcon expandIcon;

    private ToggleSkin1Field sortSkin;

    private boolean removed;

    private Mover<RowPanel<T>> mover;

    private boolean hasPosition;

    private boolean inMovement;

    /**
     * Visual state read by paint and the skin; changeState pins it to DISABLED while isDisabled is
     * set.
     */
    protected Button.ButtonState state;

    /**
     * Set on enter and exit even when the event is otherwise skipped, so select and panelColapsed
     * can restore OVER instead of UP.
     */
    private boolean isOver;

    /**
     * Static, so the shared colors are loaded by the first row constructed and not again.
     */
    private static boolean isInit;

    private BooleanStatesSkin9Field skin;

    public Skin9Field frameSkin;

    // modes...
    public static int MODE_CLICK = 2;

    public static int MODE_EXPAND = 5;

    /**
     * Fixed to MODE_EXPAND, so the click-mode branch of mouseReleased runs only for the add row.
     */
    private final int currentMode = MODE_EXPAND;

    // button id's for non button implem...
    private int pressedType = -1;

    /**
     * Layout codes chosen by configureSmartButtons from the number of permitted smart screens:
     * none, a single button, or a main button plus a popup button. layoutCells and the hit-tests
     * follow this choice.
     */
    private static final int SMARTSCREEN_TYPE_NONE = -1;

    private static final int SMARTSCREEN_TYPE_ONE = 2;

    private static final int SMARTSCREEN_TYPE_TWO = 3;

    private int smartScreenType = SMARTSCREEN_TYPE_NONE;

    private Button smartButton1;

    private Button smartButton2;

    private final ScreenLoader<T> screenLoader;

    /**
     * Rights found by the last configureSmartButtons call; showSmartPopup lists them and does
     * nothing while this is null.
     */
    private List<SubModuleAccessRightComplete> currentSmartScreens;

    // borders...
    private static Color lineColor_up;

    /**
     * The divider colors are static and filled once by loadImages; clearImages nulls lineColor_up
     * to force a reload.
     */
    private static Color lineColor_over;

    private static Color lineColor_down;

    private static Color lineColor_selected;

    /**
     * Painted over the whole row by paintDisableOverlay while the row is disabled.
     */
    protected static Color overlayColor;

    /**
     * Header gradient ends; they are static, so setGradientColors on any row changes every header.
     */
    protected static Color header_gradient_start;

    protected static Color header_gradient_end;

    protected RowContentPanel rowContentPanel;

    /**
     * Temporary disabled flag; while isDisabledPermanent is set, setDisabled returns at once and
     * leaves this unchanged.
     */
    protected boolean isDisabled;

    private boolean isDisabledPermanent;

    private DeleteButton deleteButton;

    private RestoreButton restoreButton;

    private Scroller<RowPanel<T>, JScrollBar> scroller;

    private Resizer<RowPanel<T>> resizer;

    /**
     * Moment the current expand or collapse run began; together with animationTimeOffset it gives
     * the progress computed in actionPerformed.
     */
    private long animationStartTime;

    /**
     * True from expand or colapse until actionPerformed reaches its finishing branch; isGrowing
     * gives the direction of the run.
     */
    protected boolean isAnimating;

    protected boolean isGrowing;

    /**
     * Height reported to the table: the animated value while moving and the expanded height when
     * open. While collapsed and idle, getCalculatedHeight reads the model instead.
     */
    private int calculatedHeight;

    protected boolean isExpanded;

    /**
     * Milliseconds credited to a run that reverses one still in progress: animation time minus the
     * time already spent, so the reverse run starts partway along.
     */
    private long animationTimeOffset;

    /**
     * Elapsed time of the current run as of the last tick, used to build animationTimeOffset on
     * reversal.
     */
    private long lastTimeDiff = 0;

    /**
     * Header column whose right edge is under the mouse, or -1. mouseMoved sets it, and
     * mousePressed and mouseDragged use it to resize that column.
     */
    protected int draggedColumnIndex = -1;

    protected Point draggBackupPoint;

    /**
     * Left edge of the column being resized, so a drag to mouse x gives a width of x minus this
     * value.
     */
    private int cumulatedWidth = 0;

    private boolean isDragging = false;

    /**
     * Horizontal scroll offset last used to paint the header; mouseMoved subtracts it so divider
     * hit-tests match the painted positions.
     */
    private int translateOffset;

    protected boolean isSelected;

    /**
     * Whether a delete button is installed; layoutCells shrinks the last column to make room for
     * it.
     */
    private boolean hasDeleteButton;

    private boolean isDraggable = false;

    private boolean isHidden = false;

    protected MouseListener mouseDispatcher;

    /**
     * Index of the column that shows the sort arrow, or -1 for none.
     */
    private int sortedRow = -1;

    /**
     * Direction passed to sortTable and to the sort-arrow skin.
     */
    private boolean isAscendent = false;

    /**
     * Popup opened by the second smart button; the screen loader reads it and clears it.
     */
    private InnerPopUp2 popUp;

    /**
     * Result of the delete button's remote enable check. It is false from installation until the
     * check answers, which keeps the delete button off in setDisabled.
     */
    private boolean isRemoteValidated = true;

    private boolean isDeleted;

    /**
     * Only stored and returned here.
     */
    private int removeIndex;

    /**
     * Builds the skins, layout and animators and wires the screen loader. With withListener false
     * the row registers no mouse listeners, although its sub-buttons still delegate to it.
     * setModel must be called before the row is laid out or painted, since both read the model
     * without null checks.
     */
    public RowPanel(boolean withListener) {
        isDisabled = false;
        isDisabledPermanent = false;
        state = Button.ButtonState.UP;
        isOver = false;
        sortSkin = (ToggleSkin1Field) DefaultSkins.TableSortIcon.createDynamicSkin();
        addFocusListener(this);

        screenLoader = new ScreenLoader<T>() {
            @Override
            public MainFrame getMainFrame() {
                // Walks model, parent model, table and outside connection on every call and
                // returns null if any link is missing, for example before setModel.
                if (getModel() == null || getModel().getParentModel() == null
                    || getModel().getParentModel().getTable() == null
                    || getModel().getParentModel().getTable().getOutSideConnection() == null) {
                    return null;
                }
                return getModel().getParentModel().getTable().getOutSideConnection().getMainFrame();
            }

            @Override
            public RowModel<T> getModel() {
                return RowPanel.this.getModel();
            }

            @Override
            public InnerPopUp2 getPopup() {
                // Gives the loader access to the smart popup so it can handle it; clearPopup drops
                // this row's reference.
                return popUp;
            }

            @Override
            public void clearPopup() {
                popUp = null;
            }

            @Override
            public ConnectionToOutside<T, ?> getConnectionToOutside() {
                return getModel().getParentModel().getTable().getOutSideConnection();
            }
        };

        setLayout(new RowPanelLayout());
        setFocusable(true);
        setOpaque(false);
        skin = SkinRegistry.getSkin(TableRowPanelSkin.class);
        frameSkin = (Skin9Field) DefaultSkins.TableRowBorder.createDynamicSkin();
        resizer = new Resizer<>(this);
        mover = new Mover<>(this);
        // Sub-buttons are given this as their event target, and because the field is protected a
        // subclass can point it elsewhere.
        mouseDispatcher = this;
        // Only the first row built triggers color loading; later rows rely on the static colors
        // already being set.
        if (!isInit) {
            isInit = true;
            lafAttributeChanged("All attribues changed");
        }
        if (withListener) {
            addMouseListener(this);
            addMouseMotionListener(this);
        }
    }

    public RowPanel() {
        this(true);
    }

    public boolean isHasPosition() {
        return hasPosition;
    }

    public void setHasPosition(boolean hasPosition) {
        this.hasPosition = hasPosition;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isInMovement() {
        return inMovement;
    }

    public void setInMovement(boolean inMovement) {
        this.inMovement = inMovement;
    }

    /**
     * Rebuilds the smart-screen buttons from the rights the screen loader finds, ignoring the
     * analysis module types listed below; add rows get none. Exactly one right yields a single
     * button bound to that right. More rights yield a main button bound to the preferred right, or
     * the first one if none is preferred, plus a popup button that lists them all.
     */
    protected void configureSmartButtons() {
        if (model.isAddRow()) {
            return;
        }
        List<SubModuleTypeE> ignoreTypes = new ArrayList<SubModuleTypeE>();
        ignoreTypes.add(SubModuleTypeE.ANALYSIS_EXPORT);
        ignoreTypes.add(SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE);
        ignoreTypes.add(SubModuleTypeE.ANALYSIS_ACTION);
        ignoreTypes.add(SubModuleTypeE.ANALYSIS_INFO);
        ignoreTypes.add(SubModuleTypeE.ANALYSIS_PRINT);

        List<SubModuleAccessRightComplete> smartScreens = screenLoader.fillUpSmartAccessRights(ignoreTypes);
        // Existing buttons are killed before new ones are created, so repeated calls do not stack
        // buttons.
        if (smartScreens.size() > 0) {
            if (smartButton1 != null) {
                smartButton1.kill();
                smartButton1 = null;
            }
            if (smartButton2 != null) {
                smartButton2.kill();
                smartButton2 = null;
            }
            // Example: rights for two modules with the second preferred gives a main button that
            // opens the second module and a popup button that lists both.
            if (smartScreens.size() == 1) {
                smartScreenType = SMARTSCREEN_TYPE_ONE;
                smartButton1 = new SingleSmartScreenButton(HUDToolkit
                    .getSmartScreenButtonIconClassForInvokerName(smartScreens.get(0).getModule().getInvokingName()),
                    smartScreens.get(0).getModule().getDisplayName());
                smartButton1.setUserObject(smartScreens.get(0));
                smartButton1.setMouseActiv(false);
                // The row decides in mouseMoved and mouseReleased which of its buttons was hit;
                // the button itself only receives forwarded events.
                smartButton1.delegateMouseEvents(this, this, 255);
                smartButton1.addButtonListener(this);
                add(smartButton1);
            }
            else {
                SubModuleAccessRightComplete psm = screenLoader.getPreferredSmartAccessRight(ignoreTypes);
                String titleName = smartScreens.get(0).getModule().getDisplayName();
                String preferredSubModuleInvoker = smartScreens.get(0).getModule().getInvokingName();
                if (psm != null) {
                    titleName = psm.getModule().getDisplayName();
                    preferredSubModuleInvoker = psm.getModule().getInvokingName();
                }
                smartScreenType = SMARTSCREEN_TYPE_TWO;
                smartButton1 = new DoubleSmartScreenButton(
                    HUDToolkit.getSmartScreenButtonIconClassForInvokerName(preferredSubModuleInvoker), titleName);
                smartButton1.addButtonListener(this);
                smartButton1.setMouseActiv(false);
                smartButton1.setUserObject(psm != null ? psm : smartScreens.get(0));
                smartButton1.delegateMouseEvents(this, this, 255);

                smartButton2 = new SmartScreenPopupButton<>();
                smartButton2.addButtonListener(this);
                smartButton2.setMouseActiv(false);
                smartButton2.setToolTipText(Words.ExpandOptions);
                smartButton2.delegateMouseEvents(this, this, 255);
                add(smartButton1);
                add(smartButton2);
            }
        }
        else {
            smartScreenType = SMARTSCREEN_TYPE_NONE;
            if (smartButton1 != null) {
                smartButton1.kill();
                smartButton1 = null;
            }
            if (smartButton2 != null) {
                smartButton2.kill();
                smartButton2 = null;
            }
        }
        // Kept for showSmartPopup.
        currentSmartScreens = smartScreens;
    }

    public RowModel<T> getModel() {
        return model;
    }

    /**
     * Writes static fields, so every row's header paint changes.
     */
    public void setGradientColors(Color start, Color end) {
        header_gradient_start = start;
        header_gradient_end = end;
    }

    /**
     * Installs or removes the delete button; header and add rows never get one. A new button stays
     * disabled until its validators are ready and the remote check in validateEnableState has
     * passed.
     */
    public void setHasDeleteButton(boolean hasDeleteButton) {
        if (model.isHeader() || model.isAddRow()) {
            // does not matter!!!
            return;
        }
        if (this.hasDeleteButton == hasDeleteButton) {
            // no change!!!
        }
        else {
            // hasDeleteButton - we add!!!!
            if (hasDeleteButton) {
                deleteButton = new DeleteButton(SizedSkin1Field.SkinSize.MEDIUM);
                deleteButton.addEnableValidator(model.getDeleteButtonValidator());
                deleteButton.setUserObject(model.getNode());
                deleteButton.setMouseActiv(false);
                deleteButton.delegateMouseEvents(this, this, 255);
                deleteButton.setProgress(1f);
                deleteButton.addButtonListener(this);
                isRemoteValidated = false;
                add(deleteButton);
                // The answer arrives as a Boolean node value. Re-applying setEnabled runs
                // setDisabled again so the button picks up the result.
                deleteButton.validateEnableState(new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        isRemoteValidated = (Boolean) node.getValue();
                        RowPanel.this.setEnabled(!RowPanel.this.isDisabled());
                        RowPanel.this.validate();
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, RowPanel.this);
                    }

                });
                // and we force a revalidate!!!
                setEnabled(!isDisabled());
            }
            else {
                // we remove!!!
                if (deleteButton != null) {
                    deleteButton.kill();
                    deleteButton = null;
                    validate();
                }
            }
        }
        // Recorded after either branch, so a repeat call with the same value does nothing.
        this.hasDeleteButton = hasDeleteButton;
    }

    /**
     * Returns early if already killed, so the model and cells are not killed twice. It drops the
     * listeners, the shared hover reference and every child the row owns. Afterwards model and
     * cells are null and the row cannot be used.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        removeMouseListener(this);
        removeMouseMotionListener(this);
        if (currentOverPanel == this) {
            currentOverPanel = null;
        }
        removeFocusListener(this);
        for (CellPanel c : cells) {
            c.getModel().kill();
        }
        cells.clear();
        cells = null;
        model.kill();
        model = null;
        skin = null;
        frameSkin = null;
        if (rowContentPanel != null) {
            rowContentPanel.kill();
            rowContentPanel = null;
        }
        if (deleteButton != null) {
            deleteButton.kill();
            deleteButton = null;
        }
        if (scroller != null) {
            scroller.kill();
            scroller = null;
        }
        if (resizer != null) {
            resizer.kill();
            resizer = null;
        }
        if (smartButton1 != null) {
            smartButton1.kill();
            smartButton1 = null;
        }
        if (smartButton2 != null) {
            smartButton2.kill();
            smartButton2 = null;
        }
    }

    public ArrayList<CellPanel> getCellPanels() {
        return cells;
    }

    public void setDraggable(boolean isDraggable) {
        this.isDraggable = isDraggable;
    }

    /**
     * Starts a smooth resize, or while one is running only moves its target height, so repeated
     * calls do not restart it. When the resize ends, the real height becomes calculatedHeight and
     * the model relayouts; the model may be null by then if the row was killed.
     */
    protected void reSizePanel(int endWidth, int endHeight) {
        if (!resizer.isAnimating()) {
            resizer.setExcutable(new Runnable() {
                @Override
                public void run() {
                    // after animation!!!
                    calculatedHeight = getHeight();
                    if (model != null) {
                        model.callBackRelayout();
                    }
                }
            });
            resizer.setSizeSmooth(endWidth, endHeight);
        }
        else {
            if (resizer.getEndHeight() != endHeight) {
                resizer.setEndHeight(endHeight);
            }
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Normal expandable rows get the expand icon at the left. Smart buttons are built only if the
     * table is already ready; otherwise they stay absent until configureSmartButtons runs.
     */
    public void setModel(RowModel<T> m) {
        this.model = m;
        if (!model.isAddRow() && !model.isHeader()) {
            if (currentMode == MODE_EXPAND && model.isExpandable()) {
                expandIcon = new ExpandIcon(SizedSkin1Field.SkinSize.BIG);
                expandIcon.setExpanded(false);
                expandIcon.setMouseActiv(false);
                expandIcon.delegateMouseEvents(this, this, 255);
                expandIcon.addButtonListener(this);
                add(expandIcon);
            }
        }
        refreshCalculatedHeight();
        if (model.getParentModel().getTable().isReady()) {
            configureSmartButtons();
        }
    }

    protected void refreshCalculatedHeight() {
        calculatedHeight = model.getColapsedRowHeight(this);
    }

    /**
     * One string per cell, in column order.
     */
    public List<Object> getColumnValues() {
        List<Object> l = new ArrayList<Object>();
        for (CellPanel p : cells) {
            l.add(p.getStringValue());
        }
        return l;
    }

    protected int getPreferredHeight() {
        return getModel().getRowHeight();
    }

    protected long getUnDoId() {
        return rowContentPanel.getUnDoId();
    }

    protected RowContentPanel getRowContentPanel() {
        return rowContentPanel;
    }

    @Override
    public Dimension getPreferredSize() {
        return ((RowPanelLayout) getLayout()).preferredLayoutSize(this);
    }

    /**
     * The permanent flag is cleared first so setDisabled is not blocked, then set to b. True locks
     * the row disabled; false unlocks it after re-enabling.
     */
    public void setDisabledPermanent(boolean b) {
        isDisabledPermanent = false;
        setDisabled(b);
        isDisabledPermanent = b;
    }

    /**
     * Applies the flag to all sub-controls. The delete button is enabled only if the row is
     * enabled, its validators are ready and the remote check passed. Smart buttons also stay off
     * while the row is expanded, and cells are told through willExpand.
     */
    public void setDisabled(boolean b) {
        if (isDisabledPermanent) {
            return;
        }
        isDisabled = b;
        if (deleteButton != null) {
            deleteButton.setEnabled(!b && deleteButton.areValidatorsReady() && isRemoteValidated);
        }
        if (expandIcon != null) {
            expandIcon.setEnabled(!b);
        }
        if (smartButton1 != null) {
            smartButton1.setEnabled(!b && !isExpanded);
        }
        if (smartButton2 != null) {
            smartButton2.setEnabled(!b && !isExpanded);
        }
        if (cells != null) {
            // graying... todo do it by DRAW!!!
            for (CellPanel p : cells) {
                p.willExpand(b);
            }
            repaint(32);
        }
    }

    /**
     * Ignored while expanded, so an open editor is not greyed by outside enable changes.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (!isExpanded) {
            setDisabled(!isEnabled);
        }
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * Example: a collapsed, idle row returns the model's collapsed height even if calculatedHeight
     * still holds an older expanded value.
     */
    public int getCalculatedHeight() {
        if (!isAnimating && !isExpanded) {
            return model.getColapsedRowHeight(this);
        }
        return calculatedHeight;
    }

    /**
     * Inserts at the column index and lays out at once with the current size.
     */
    public void addCell(int dx, CellPanel cell) {
        cells.add(dx, cell);
        add(cell);
        layoutCells(getWidth(), getHeight());
        cell.setVisible(true);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * A disabled row is pinned to DISABLED without a repaint. Otherwise a collapsed, focused row
     * in STATE_SELECTED keeps that state, and every other case takes the new state. Going to UP
     * also resets the expand icon.
     */
    protected void changeState(Button.ButtonState newState) {
        if (isDisabled) {
            state = Button.ButtonState.DISABLED;
            return;
        }
        if (isExpanded || state != Button.ButtonState.STATE_SELECTED || !hasFocus()) {
            state = newState;
            if (state == Button.ButtonState.UP) {
                if (expandIcon != null) {
                    expandIcon.setState(Button.ButtonState.UP);
                }
            }
            repaint(32);
        }
    }

    public boolean isExpandable() {
        return true;
    }

    /**
     * Creates the content panel, scrolls if the opened row would reach past the viewport, and
     * starts a growing run. If a run is already active, only its direction flips, with the time
     * already spent credited through animationTimeOffset. With animations off, the direct
     * actionPerformed call falls straight into its finishing branch, so the row opens at once and
     * the editor takes focus.
     */
    public void expand() {
        if (!isExpandable() || model.isHeader()) {
            return;
        }
        if (AnimationProvider.isAnimationActiv) {
            isGrowing = true;
            if (!isAnimating) {
                panelRequestExpanding();
                model.getParentModel().getAnimationTimer(this);
                doScrollIfNeeded();
            }
            else {
                // Example: a collapse that ran 100 ms of a 300 ms animation gives an offset of
                // 200, so the grow starts at progress 200/300 and finishes after about 100 ms.
                animationTimeOffset = model.getParentModel().getAnimationTime() - lastTimeDiff;
            }
            animationStartTime = System.currentTimeMillis();
            isAnimating = true;
        }
        else {
            isGrowing = true;
            if (!isAnimating) {
                panelRequestExpanding();
                doScrollIfNeeded();
            }
            else {
                animationTimeOffset = model.getParentModel().getAnimationTime() - lastTimeDiff;
            }
            rowContentPanel.grapDefaultFocus();
            actionPerformed(null);
        }
        // The delete button stays off while the row is opening or open.
        if (deleteButton != null) {
            deleteButton.setEnabled(false);
        }
    }

    protected void delegateNodeReset(Node node) {

    }

    /**
     * Example: a row at y 500 with expanded height 200, and a viewport at y 400 with height 250.
     * The row's bottom lands 300 into the view, which exceeds 250, so the scroll bar is animated
     * from 400 to 500 and the row ends at the top.
     */
    private void doScrollIfNeeded() {
        int rowY = getY();
        int rowHeight = model.getExpandedRowHeight();
        Table table = model.getParentModel().getTable();
        int viewY = table.getViewPortY();
        int viewH = table.getViewPortHeight();
        int final1 = (rowY + rowHeight) - viewY;

        if (final1 > viewH) {
            scroller = new Scroller<>(this, table.getScrollBar(Adjustable.VERTICAL));
            scroller.scrollTo(viewY, getY());
        }
    }

    /**
     * Always runs as an animation, reversing an expand in progress the same way expand does. The
     * content panel is disabled at once and killed by panelColapsed when the run ends.
     */
    public void colapse() {
        if (!isExpandable() || model.isHeader()) {
            return;
        }
        if (expandIcon != null) {
            expandIcon.setExpanded(false);
        }
        if (rowContentPanel != null) {
            rowContentPanel.setEnabled(false);
        }
        isGrowing = false;
        if (!isAnimating) {
            model.getParentModel().getAnimationTimer(this);
            doScrollIfNeeded();
        }
        else {
            animationTimeOffset = model.getParentModel().getAnimationTime() - lastTimeDiff;
        }
        animationStartTime = System.currentTimeMillis();
        isAnimating = true;
    }

    /**
     * Paints in this order: background and skin, dividers and sort arrow, children, then frame and
     * disabled overlay on top. Header rows translate by the horizontal scroll offset and clip to
     * the visible width, so the header moves with the body; the translation is undone after the
     * children are painted.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Shape backClip = null;
        int xTrans = 0;
        int cWidth = 0;
        DrawToolkit.setAlphaComposite(g2, getFader());
        g2.setColor(getBackground());
        // Example: a header scrolled by 40 draws shifted 40 to the left, and the clip starts at x
        // 40 in the translated space, so only the visible part of the gradient is filled.
        if (model.isHeader()) {
            xTrans = model.getParentModel().getHorizontalScrollOffSet();
            translateOffset = xTrans;
            cWidth = model.getParentModel().getTable().getViewableWidth(true);
            cWidth = getWidth();
            GradientPaint gradient = new GradientPaint(0, 0, header_gradient_start, 0, getHeight(), header_gradient_end, true);
            g2.setPaint(gradient);
            g2.translate(-xTrans, 0);
            Shape nClip = new Rectangle(xTrans, 0, cWidth, getHeight());
            backClip = g2.getClip();
            g2.clip(nClip);
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
        // The skin covers only the collapsed strip; the expanded area is left to the content panel
        // and the frame.
        if (!model.isHeader() && !isHidden) {
            skin.paint(g2, getWidth(), model.getColapsedRowHeight(this), state, false, isSelected, isAnimating, isExpanded,
                hasFocus());
        }
        // States other than the four handled are reported through DebugToolkit and keep the
        // previous paint; selected rows always use the selected line color.
        if (!isSelected) {
            switch (state) {
                case DOWN:
                    g2.setColor(lineColor_down);
                    break;
                case OVER:
                    g2.setColor(lineColor_over);
                    break;
                case STATE_SELECTED:
                    g2.setColor(lineColor_selected);
                    break;
                case UP:
                    g2.setColor(lineColor_up);
                    break;
                case DISABLED:
                case ERROR:
                case FOCUS:
                case HORIZONTAL:
                case LEFT:
                case RIGHT:
                case STATE_COLAPSED_OVER:
                case STATE_COLAPSED_UP:
                case STATE_EXPANDED:
                case STATE_FOCUS_LEFT:
                case STATE_FOCUS_RIGHT:
                case STATE_NOTSELECTED:
                case STATE_WARRNING:
                case VERTICAL:
                    DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "paint");
                    break;
                default:
                    break;
            }
        }
        else {
            g2.setColor(lineColor_selected);
        }
        // Header dividers start after the table's horizontal row border plus 2.
        int currentX = 0;
        if (model.isHeader()) {
            currentX += model.getParentModel().getTable().getHorizontalRowBorder() + 2;
        }
        // Body rows draw dividers only inside the collapsed strip, inset one pixel at top and
        // bottom.
        int startY = 0;
        int endY = getHeight() - 1;
        if (!model.isHeader()) {
            startY = 1;
            endY = model.getColapsedRowHeight(this) - 2;
        }
        // Dividers go at the right edge of every column except the last; header and hidden rows
        // draw them 2 pixels further left. Example: widths 100 and 150 on a body row give one
        // divider at x 100.
        for (int i = 0; i < model.getParentModel().getColumnCount() - 1; i++) {
            currentX += model.getParentModel().getColumnWidth(i);
            if (isHidden || model.isHeader()) {
                g2.drawLine(currentX - 2, startY, currentX - 2, endY);
                if (i == sortedRow) {
                    // The arrow sits 6 pixels inside the sorted column's right edge and is
                    // centered vertically; the DOWN image is used only to measure it.
                    int ah = sortSkin.getImage(Button.ButtonState.DOWN, true).getHeight();
                    int aw = sortSkin.getImage(Button.ButtonState.DOWN, true).getWidth();
                    sortSkin.paint(g2, currentX - (6 + aw), (getHeight() - ah) / 2, Button.ButtonState.UP, isAscendent);
                }

            }
            else {
                g2.drawLine(currentX, startY, currentX, endY);
            }
        }

        // The loop stops before the last column, so an arrow on that column is drawn here after
        // its width is added.
        if (sortedRow != -1 && sortedRow >= model.getParentModel().getColumnCount() - 1) {
            currentX += model.getParentModel().getColumnWidth(model.getParentModel().getColumnCount() - 1);
            int ah = sortSkin.getImage(Button.ButtonState.DOWN, true).getHeight();
            int aw = sortSkin.getImage(Button.ButtonState.DOWN, true).getWidth();
            sortSkin.paint(g2, currentX - (6 + aw), (getHeight() - ah) / 2, Button.ButtonState.UP, isAscendent);
        }
        paintChildren(g2);
        if (model.isHeader()) {
            g2.setClip(backClip);
            g2.translate(xTrans, 0);
        }
        else {
            if (!isHidden) {
                paintFrame(g2);
            }
        }
        paintDisableOverlay(g2);
    }

    /**
     * Drawn when the flag is set or Swing reports the row disabled, and covers the full current
     * height, including an expanded area.
     */
    protected void paintDisableOverlay(Graphics2D g2) {
        if (isDisabled || !isEnabled()) {
            // overlay!!!!
            g2.setColor(overlayColor);
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Drawn only while open or animating, and never on the add row.
     */
    protected void paintFrame(Graphics2D g2) {
        if (isExpanded || isAnimating) {
            int width = getWidth();
            int height = getHeight();
            if (!model.isAddRow()) {
                frameSkin.paint(g2, 0, 0, width, height, state);
            }
        }
    }

    /**
     * Cells are shown or hidden before the row itself.
     */
    @Override
    public void setVisible(boolean vis) {
        for (CellPanel aCell : cells) {
            aCell.setVisible(vis);
        }
        super.setVisible(vis);
    }

    /**
     * Places the expand icon, cells, delete button and smart buttons; only width is used. Column 0
     * loses the icon's width so later cells still start on column boundaries. Example: an icon at
     * x 1 with width 20 and column widths 120 and 100 give cell 0 at x 24 with width 93, and cell
     * 1 at x 123 with width 94. Each cell is inset by 3 on both sides; header cells after the
     * first move 6 further right.
     */
    private void layoutCells(int width, int height) {
        int currentX = 1;
        if (expandIcon != null) {
            currentX = (int) (1 + expandIcon.getPreferredSize().getWidth());
        }
        if (model.isHeader()) {
            currentX += model.getParentModel().getTable().getHorizontalRowBorder();
        }
        if (expandIcon != null) {
            expandIcon.setLocation(1, 1);
            expandIcon.setSize(expandIcon.getPreferredSize());
        }
        int currentWidth = 0;
        int aHBorder = 3;
        int count = 0;
        int endInset = 0;
        switch (smartScreenType) {
            case SMARTSCREEN_TYPE_NONE:
                break;
            case SMARTSCREEN_TYPE_ONE:
                if (smartButton1 != null) {
                    endInset += smartButton1.getPreferredSize().getWidth();
                }
                endInset += 5;
                break;
            case SMARTSCREEN_TYPE_TWO:
                if (smartButton2 != null) {
                    endInset += smartButton1.getPreferredSize().getWidth() + smartButton2.getPreferredSize().getWidth();
                }
                endInset += 5;
                break;
            default:
                break;
        }
        for (CellPanel aCell : cells) {
            int w = model.getParentModel().getColumnWidth(count);
            currentWidth = w;
            if (count == 0) {
                if (expandIcon != null && !model.isHeader()) {
                    currentWidth -= expandIcon.getX();
                    currentWidth -= expandIcon.getWidth();
                    currentX = expandIcon.getX() + expandIcon.getWidth();
                }
                else {
                    if (model.isHeader()) {
                        currentX = 4;
                    }
                    else {
                        currentX = 0;
                    }
                }
            }
            if (model.isHeader()) {
                if (count != 0) {
                    aCell.setLocation(currentX + (aHBorder * 2), 1);
                }
                else {
                    aCell.setLocation(currentX, 1);
                }
            }
            else {
                aCell.setLocation(currentX + aHBorder, 1);
            }
            // On the last column of a body row with a delete button, the cell gives up 5 pixels
            // plus the button width. The button sits in that space at the column's right, centered
            // in the collapsed height.
            if (count == cells.size() - 1 && hasDeleteButton && !model.isHeader()) {
                int buttonspace = 5;
                currentWidth = (int) (currentWidth - (buttonspace + deleteButton.getPreferredSize().getWidth()));
                deleteButton.setLocation(currentX + currentWidth,
                    (int) ((model.getColapsedRowHeight(this) - deleteButton.getPreferredSize().getHeight()) / 2));
                deleteButton.setSize(deleteButton.getPreferredSize());
            }
            aCell.setSize(currentWidth - 2 * aHBorder, aCell.getModel().getCellHeight());
            currentX += currentWidth;
            count++;
        }

        // Smart buttons are pinned to the row's right edge one pixel in, with the main button
        // directly left of the popup button, independent of column widths.
        switch (smartScreenType) {
            case SMARTSCREEN_TYPE_NONE:
                break;
            case SMARTSCREEN_TYPE_ONE:
                if (smartButton1 != null) {
                    smartButton1.setLocation((int) (width - smartButton1.getPreferredSize().getWidth()) - 1, 1);
                    smartButton1.setSize(smartButton1.getPreferredSize());
                }
                break;
            case SMARTSCREEN_TYPE_TWO:
                if (smartButton2 != null) {
                    smartButton2.setLocation((int) (width - smartButton2.getPreferredSize().getWidth()) - 1, 1);
                    smartButton2.setSize(smartButton2.getPreferredSize());
                    if (smartButton1 != null) {
                        smartButton1.setLocation(
                            (int) (smartButton2.getX() - smartButton1.getPreferredSize().getWidth()), 1);
                        smartButton1.setSize(smartButton1.getPreferredSize());
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Keeps the collapsed strip at the top and the content panel beneath it.
     */
    private class RowPanelLayout extends DefaultLayout {
        public RowPanelLayout() {
        }

        @Override
        public void layoutContainer(Container parent) {
            int width = parent.getWidth();
            int height = parent.getHeight();
            layoutCells(width, height);
            if (rowContentPanel != null) {
                if (!isHidden) {
                    // Hidden rows draw no strip, so the content panel starts at the top.
                    rowContentPanel.setLocation(2, model.getColapsedRowHeight(RowPanel.this));
                }
                else {
                    rowContentPanel.setLocation(2, 0);
                }

                // Leaves a 2-pixel margin on each side and takes its height from the content
                // panel.
                rowContentPanel.setSize(width - 4, rowContentPanel.getPreferredHeight());
            }

        }

        /**
         * Collapsed height plus the content panel's preferred height when one exists, for example
         * 30 plus 200 gives 230. The width stays the current width.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int height = model.getColapsedRowHeight(RowPanel.this);

            if (rowContentPanel != null) {
                height += rowContentPanel.getPreferredHeight();
            }

            return new Dimension(parent.getWidth(), height);
        }
    }

    @Override
    public void lafAttributeChanged(String att) {
        loadImages();
    }

    /**
     * Goes through the model rather than calling expand or colapse directly.
     */
    public void requestExpand(boolean b) {
        model.expandRow(b);
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Consumed events and killed rows are ignored by every handler.
     */
    protected boolean shouldProcessMouseEvent(MouseEvent e) {
        if (e.isConsumed()) {
            return false;
        }
        if (isKilled()) {
            return false;
        }
        return true;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Hover is recorded even when the event is then skipped. A row still marked as hovered is
     * first sent an exit with this event. While something else is pressed the row does not light
     * up, but returning over the row the press started on shows DOWN again.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (isDisabled) {
            return;
        }
        isOver = true;
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (currentOverPanel != null) {
            if (currentOverPanel != this) {
                currentOverPanel.mouseExited(e);
            }
        }
        currentOverPanel = this;

        // While the table is disabled, hovering changes no state.
        if (model.getParentModel().getTable().isEnabled()) {
            if (Button.pressedItem == null) {
                changeState(Button.ButtonState.OVER);
            }
            else if (Button.pressedItem == this) {
                changeState(Button.ButtonState.DOWN);
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (isDisabled) {
            return;
        }
        isOver = false;
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (currentOverPanel != null) {
            if (currentOverPanel == this) {
                currentOverPanel = null;
            }
        }
        // Also reached from another row's mouseEntered with that row's event; the checks here
        // guard a missing model or table. All sub-buttons return to UP so none stays highlighted.
        if (e != null && model != null && model.getParentModel().getTable() != null
            && model.getParentModel().getTable().isEnabled()) {
            changeState(Button.ButtonState.UP);
        }
        if (pressedType == 2 && expandIcon != null) {
            expandIcon.setState(Button.ButtonState.UP);
        }
        else if (pressedType == 1 && deleteButton != null) {
            deleteButton.setState(Button.ButtonState.UP);
        }
        if (smartButton1 != null) {
            smartButton1.setState(Button.ButtonState.UP);
        }
        if (smartButton2 != null) {
            smartButton2.setState(Button.ButtonState.UP);
        }

    }

    /**
     * Records in pressedType where the press began: 1 for the delete button, 2 for the expand
     * icon, and -1 for any other press. Release and drag act on those controls only
     * when the press began there. Body rows take focus, and a press on a header divider stores the
     * drag start point.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (isDisabled) {
            return;
        }
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (model.getParentModel().getTable().isEnabled()) {
            if (!(model.isAddRow() || model.isHeader())) {
                requestFocusInWindow();
            }
            if (draggedColumnIndex != -1) {
                draggBackupPoint = new Point(e.getX(), e.getY());
            }
            // Static press marker shared by all rows, read by mouseEntered and cleared on release.
            Button.pressedItem = this;
            changeState(Button.ButtonState.DOWN);

            // Strict bounds make the delete button's edge pixels count as outside. The expand icon
            // is tested against its size only, because layoutCells puts it at the top-left.
            if (deleteButton != null && e.getX() > deleteButton.getX()
                && e.getX() < deleteButton.getX() + deleteButton.getWidth() && e.getY() > deleteButton.getY()
                && e.getY() < deleteButton.getY() + deleteButton.getHeight()) {
                pressedType = 1;
            }
            else if (expandIcon != null && e.getX() < expandIcon.getWidth() && e.getY() < expandIcon.getHeight()) {
                pressedType = 2;
            }
            else {
                pressedType = -1;
            }
        }
    }

    /**
     * Sorts by the column bound to the given enum, in the given direction, and moves the arrow
     * there. An unknown enum gives -1 and hides the arrow without sorting; a column without an
     * attribute returns before the arrow moves.
     */
    public void setTableSortAttribute(Enum<?> e, boolean isAsc) {
        int columnNr = model.getParentModel().getColumnIndex4Enum(e);
        if (columnNr != -1) {
            TableColumnInfo columnInfo = model.getParentModel().getColumnInfo(columnNr);
            Enum<?> com = columnInfo.getColumnAttribute();
            if (com == null) {
                return;
            }
            isAscendent = isAsc;
            columnInfo.setReversedSorting(isAscendent);
            model.getParentModel().getTable().sortTable(com, isAscendent);
        }
        if (sortedRow != columnNr) {
            sortedRow = columnNr;
        }
        repaint(32);
    }

    public int getSortedRow() {
        return sortedRow;
    }

    /**
     * Handles a header click: sorts the column under x and flips its stored direction each time.
     * Example: a column whose reversed flag is false sorts with true and stores true, so the next
     * click sorts with false.
     */
    private void ensureTableSort(int x) {
        // we do a table sort!!!
        int columnNr = model.getParentModel().getColumnIndex4X(x);
        if (columnNr != -1) {
            TableColumnInfo columnInfo = model.getParentModel().getColumnInfo(columnNr);
            Enum<?> com = columnInfo.getColumnAttribute();
            // the given enum may be null!!!!
            if (com == null) {
                return;
            }
            isAscendent = !columnInfo.isReversedSorting();
            columnInfo.setReversedSorting(isAscendent);
            model.getParentModel().getTable().sortTable(com, isAscendent);
        }
        if (sortedRow != columnNr) {
            sortedRow = columnNr;
        }
        repaint(32);
    }

    /**
     * Does nothing for the release that ends a column drag. A header release sorts unless some row
     * is open. A body row in MODE_EXPAND is selected on release. Expansion toggles only if press
     * and release both hit the expand icon, deletion needs both on the delete button, and a
     * release on a smart button opens its screen or popup.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (isDisabled) {
            return;
        }
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (!isDragging) {
            if (model.isHeader() && !model.getParentModel().isARowExpanded()) {
                ensureTableSort(e.getX());
            }
            // The add row tests against the table's add row instead of its own bounds.
            boolean isContaining = contains(e.getX(), e.getY());
            if (getModel().isAddRow()) {
                isContaining = model.getParentModel().getTable().getAddRow() != null
                    && model.getParentModel().getTable().getAddRow().contains(e.getX(), e.getY());
            }
            if (isContaining) {
                if (!shouldProcessMouseEvent(e)) {
                    return;
                }
                if (!model.isHeader()) {
                    // Click mode: an open row closes, a running animation reverses, and a closed
                    // body row is only selected. A selected row, or the add row, is selected if
                    // needed and then opened.
                    if (currentMode == MODE_CLICK || model.isAddRow()) {
                        if (isExpanded) {
                            if (isAnimating) {
                                if (isGrowing) {
                                    requestExpand(false);
                                }
                                else {
                                    requestExpand(true);
                                }
                            }
                            else {
                                requestExpand(false);
                            }
                        }
                        else {
                            if (!isSelected && !model.isAddRow()) {
                                model.getParentModel().setSelectedModel(model, false);
                            }
                            else {
                                if (!isSelected) {
                                    model.getParentModel().setSelectedModel(model, false);
                                }
                                if (isAnimating) {
                                    if (isGrowing) {
                                        requestExpand(false);
                                    }
                                    else {
                                        requestExpand(true);
                                    }
                                }
                                else {
                                    requestExpand(true);
                                }

                            }
                        }
                    }
                    else if (currentMode == MODE_EXPAND) {
                        Boolean isExpand = null;
                        boolean isDelete = false;
                        boolean isSmartOne = false;
                        boolean isSmartTwo = false;
                        if (deleteButton != null && pressedType == 1 && e.getX() > deleteButton.getX()
                            && e.getX() < deleteButton.getX() + deleteButton.getWidth()
                            && e.getY() > deleteButton.getY() && e.getY() < deleteButton.getY() + deleteButton.getHeight()) {
                            isDelete = true;
                        }
                        if (smartButton1 != null && e.getX() > smartButton1.getX()
                            && e.getX() < smartButton1.getX() + smartButton1.getWidth() && e.getY() > smartButton1.getY()
                            && e.getY() < smartButton1.getY() + smartButton1.getHeight()) {
                            isSmartOne = true;
                        }
                        if (smartButton2 != null && e.getX() > smartButton2.getX()
                            && e.getX() < smartButton2.getX() + smartButton2.getWidth() && e.getY() > smartButton2.getY()
                            && e.getY() < smartButton2.getY() + smartButton2.getHeight()) {
                            isSmartTwo = true;
                        }
                        // A selected row whose press began on the icon but was released elsewhere
                        // loses selection; an unselected row is selected first.
                        if (!isDelete) {
                            if (isSelected) {
                                if (expandIcon != null && pressedType == 2) {
                                    if (e.getX() < expandIcon.getWidth() && e.getY() < expandIcon.getHeight()) {
                                        isExpand = !isExpanded;
                                    }
                                    else {
                                        model.getParentModel().setSelectedModel(null, false);
                                    }
                                }
                            }
                            else {
                                model.getParentModel().setSelectedModel(model, false);
                                if (expandIcon != null && pressedType == 2) {
                                    if (e.getX() < expandIcon.getWidth() && e.getY() < expandIcon.getHeight()) {
                                        isExpand = !isExpanded;

                                    }
                                }
                            }
                            // Opening passes the press to the expand icon and expands only if the
                            // icon ends up expanded. Closing goes through the row editor's add
                            // button rather than requestExpand.
                            if (isExpand != null && isExpand && !isExpanded()) {
                                expandIcon.buttonPressed(expandIcon, e.getX(), e.getY());
                                if (expandIcon.isExpanded()) {
                                    requestExpand(true);
                                }
                            }
                            else if (isExpand != null && !isExpand && isExpanded() && !expandIcon.isExpanded()) {
                                rowContentPanel.getRowEditor().buttonPressed(rowContentPanel.getRowEditor().getAddButton(), 0, 0);
                            }
                        }
                        else {
                            this.buttonPressed(deleteButton, e.getX(), e.getY());
                        }

                        // Smart buttons get x relative to the button and the row's y, since they
                        // sit at y 1.
                        if (isSmartOne) {
                            this.buttonPressed(smartButton1, e.getX() - smartButton1.getX(), e.getY());
                        }
                        else if (isSmartTwo) {
                            this.buttonPressed(smartButton2, e.getX() - smartButton2.getX(), e.getY());
                        }
                    }
                }
                else {
                    if (draggedColumnIndex != -1) {
                        draggBackupPoint = new Point(e.getX(), e.getY());
                    }
                }
            }
            // Cleared after every release without a drag, even one outside the row.
            Button.pressedItem = null;
        }
        isDragging = false;
    }

    /**
     * With a header divider grabbed, the column gets the width from its left edge to the mouse,
     * for example left edge 100 and mouse at 280 give 180. On body rows, dragging only updates the
     * hover state of the delete button or expand icon when the press began on it.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (draggedColumnIndex != -1 && model.getParentModel().getTable().isEnabled() && isDraggable) {
            isDragging = true;
            int dx = (int) (draggBackupPoint.getX() - e.getX());
            int newSize = (int) (draggBackupPoint.getX() - dx);
            newSize -= cumulatedWidth;
            model.getParentModel().ensureColumnWidths(draggedColumnIndex, newSize, false, false);
        }
        else {
            if (!model.isHeader() && !model.isAddRow()) {
                if (isDisabled) {
                    return;
                }
                if (isExpanded) {
                    return;
                }
                if (pressedType == 2 && e.getX() < expandIcon.getWidth() && e.getY() < expandIcon.getHeight()) {
                    if (expandIcon.getState() != Button.ButtonState.OVER) {
                        expandIcon.setState(Button.ButtonState.OVER);
                    }
                    if (deleteButton != null) {
                        if (deleteButton.getState() != Button.ButtonState.UP) {
                            deleteButton.setState(Button.ButtonState.UP);
                        }
                    }
                }
                else if (pressedType == 1 && deleteButton != null && e.getX() > deleteButton.getX()
                    && e.getX() < deleteButton.getWidth() + deleteButton.getX() && e.getY() > deleteButton.getY()
                    && e.getY() < deleteButton.getY() + deleteButton.getHeight()) {
                    if (deleteButton.getState() != Button.ButtonState.OVER) {
                        deleteButton.setState(Button.ButtonState.OVER);
                    }
                    if (expandIcon != null && expandIcon.getState() != Button.ButtonState.UP) {
                        expandIcon.setState(Button.ButtonState.UP);
                    }
                }
                else {
                    if (expandIcon != null && expandIcon.getState() != Button.ButtonState.UP) {
                        expandIcon.setState(Button.ButtonState.UP);
                    }
                    if (deleteButton != null) {
                        deleteButton.setState(Button.ButtonState.UP);
                    }
                }
            }
        }
    }

    /**
     * On draggable headers it scans columns from the scroll offset for a right edge within one
     * pixel of the mouse. A hit shows the resize cursor and remembers the column and its left
     * edge. Example: widths 100 and 150, no scroll, mouse at 249 matches edge 250, giving column 1
     * with left edge 100. On body rows it highlights the sub-button under the mouse and resets the
     * rest.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        if (!shouldProcessMouseEvent(e)) {
            return;
        }
        if (isDraggable && model.isHeader() && model.getParentModel().getTable().isEnabled()) {
            if (e.getY() > 0 && e.getY() < getHeight()) {
                int currentX = -translateOffset;
                for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
                    if (e.getX() >= currentX + model.getParentModel().getColumnWidth(i) - 1
                        && e.getX() <= currentX + model.getParentModel().getColumnWidth(i) + 1) {
                        setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                        draggedColumnIndex = i;
                        cumulatedWidth = currentX;
                        return;
                    }
                    currentX += model.getParentModel().getColumnWidth(i);
                }
            }
            draggedColumnIndex = -1;
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        }
        if (!model.isHeader() && !model.isAddRow()) {
            if (isDisabled) {
                return;
            }
            if (isExpanded) {
                return;
            }
            if (expandIcon != null && e.getX() < expandIcon.getWidth() && e.getY() < expandIcon.getHeight()) {
                if (expandIcon.getState() != Button.ButtonState.OVER) {
                    expandIcon.setState(Button.ButtonState.OVER);
                }
                // 385 is 5*7*11: both smart buttons and the delete button go UP while the icon
                // stays OVER.
                setStateUPTo(385);
            }
            else if (deleteButton != null && e.getX() > deleteButton.getX()
                && e.getX() < deleteButton.getWidth() + deleteButton.getX() && e.getY() > deleteButton.getY()
                && e.getY() < deleteButton.getY() + deleteButton.getHeight()) {
                if (deleteButton.getState() != Button.ButtonState.OVER) {
                    deleteButton.setState(Button.ButtonState.OVER);
                    // 105 is 3*5*7: the expand icon and both smart buttons go UP.
                    setStateUPTo(105);
                }
            }
            else if (smartButton1 != null && e.getX() > smartButton1.getX()
                && e.getX() < smartButton1.getWidth() + smartButton1.getX() && e.getY() > smartButton1.getY()
                && e.getY() < smartButton1.getY() + smartButton1.getHeight()) {
                if (smartButton1.getState() != Button.ButtonState.OVER) {
                    smartButton1.setState(Button.ButtonState.OVER);
                    // 231 is 3*7*11: everything except the first smart button goes UP.
                    setStateUPTo(231);
                }
            }
            else if (smartButton2 != null && e.getX() > smartButton2.getX()
                && e.getX() < smartButton2.getWidth() + smartButton2.getX() && e.getY() > smartButton2.getY()
                && e.getY() < smartButton2.getY() + smartButton2.getHeight()) {
                if (smartButton2.getState() != Button.ButtonState.OVER) {
                    smartButton2.setState(Button.ButtonState.OVER);
                    // 165 is 3*5*11: everything except the second smart button goes UP.
                    setStateUPTo(165);
                }
            }
            else {
                // set all the others to up, the already set is over!!!
                setStateUPTo(1155);
            }
        }
    }

    // buttCode is a product of primes: 3 expand icon, 5 first smart button, 7 second smart button, 11 delete button
    private void setStateUPTo(int buttCode) {
        // Each divisibility test selects one button, so one code names any set, and 1155 names all
        // four. Only buttons not already UP are reset, except the expand icon, which is always
        // set.
        if (buttCode % 3 == 0) {
            if (expandIcon != null) {
                expandIcon.setState(Button.ButtonState.UP);
            }
        }
        if (buttCode % 5 == 0) {
            if (smartButton1 != null && smartButton1.getState() != Button.ButtonState.UP) {
                smartButton1.setState(Button.ButtonState.UP);
            }

        }
        if (buttCode % 7 == 0) {
            if (smartButton2 != null && smartButton2.getState() != Button.ButtonState.UP) {
                smartButton2.setState(Button.ButtonState.UP);
            }

        }
        if (buttCode % 11 == 0) {

            if (deleteButton != null) {
                if (deleteButton.getState() != Button.ButtonState.UP) {
                    deleteButton.setState(Button.ButtonState.UP);
                }
            }
        }
    }

    /**
     * Validating on every resize also relays the strip and the content panel during animated
     * height changes.
     */
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        validate();
    }

    /**
     * Adopts a changed expanded height only while no animation runs, and returns whether
     * calculatedHeight changed.
     */
    protected boolean reCalculateHeight() {
        int newCalculatedHeight = model.getExpandedRowHeight();
        if (newCalculatedHeight != calculatedHeight && !isAnimating) {
            calculatedHeight = newCalculatedHeight;
            return true;
        }
        return false;
    }

    /**
     * Runs one animation tick. Progress is elapsed time plus offset, divided by the parent's
     * animation time, then eased with sin(pi/2 * progress). Example: 300 ms total, 150 ms in,
     * heights 30 and 230: sin(pi/4) is about 0.707, giving 30+141=171 when growing or 230-141=89
     * when shrinking. Past progress 1, or with animations off, the run ends, the timer stops and
     * the final state is set. Every tick ends with a model relayout.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (model == null || model.getParentModel() == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long diff = now - animationStartTime;
        lastTimeDiff = diff + animationTimeOffset;
        // 1.1 is only a default above 1 that would end the run; the guard above ensures it is
        // replaced.
        double prog = 1.1;
        if (model != null && model.getParentModel() != null) {
            prog = (double) (diff + animationTimeOffset) / model.getParentModel().getAnimationTime();
        }
        if (isGrowing) {
            if (!(prog > 1) && AnimationProvider.isAnimationActiv) {
                double np = Math.sin(((Math.PI / 2) * prog));
                int hD = model.getExpandedRowHeight() - model.getColapsedRowHeight(this);
                int newHeight = (int) (model.getColapsedRowHeight(this) + hD * np);
                calculatedHeight = newHeight;
            }
            else {
                // animation done we are in expanded
                animationStartTime = 0;
                animationTimeOffset = 0;
                lastTimeDiff = 0;
                model.getParentModel().tryToStopAnimationTimer(this);
                isAnimating = false;
                isGrowing = false;
                isExpanded = true;
                calculatedHeight = model.getExpandedRowHeight();
                if (rowContentPanel != null && rowContentPanel.getRowEditor() != null) {
                    rowContentPanel.getRowEditor().expandAnimationDone();
                }
                // Once open, the row is enabled again, while the smart buttons stay disabled until
                // panelColapsed.
                setDisabled(false);
                if (smartButton1 != null) {
                    smartButton1.setDisabled(true);
                    smartButton1.setEnabled(false);
                }
                if (smartButton2 != null) {
                    smartButton2.setDisabled(true);
                    smartButton2.setEnabled(false);
                }
            }
        }
        else {
            if (!(prog > 1) && AnimationProvider.isAnimationActiv) {
                double np = Math.sin(((Math.PI / 2) * prog));
                int hD = model.getExpandedRowHeight() - model.getColapsedRowHeight(this);
                int newHeight = (int) (model.getExpandedRowHeight() - hD * np);
                calculatedHeight = newHeight;
            }
            else {
                // animation done we are collapsed
                animationStartTime = 0;
                animationTimeOffset = 0;
                lastTimeDiff = 0;
                model.getParentModel().tryToStopAnimationTimer(this);
                isAnimating = false;
                isGrowing = false;
                isExpanded = false;
                calculatedHeight = model.getColapsedRowHeight(this);
                panelColapsed();
            }
        }
        model.callBackRelayout();

    }

    /**
     * Replaces any existing content panel with a fresh one whose editor the model's factory builds
     * for this model.
     */
    private void panelRequestExpanding() {
        if (rowContentPanel != null) {
            rowContentPanel.kill();
        }
        rowContentPanel = new RowContentPanel(model.getRowEditorFactory().getRowEditor(model));
        rowContentPanel.setVisible(true);
        add(rowContentPanel);
    }

    /**
     * Discards the current editor and builds a new content panel from the model.
     */
    protected void resetHolePanel() {
        panelRequestExpanding();
    }

    /**
     * Reverses the expand: cells and smart buttons come back, the hover or up state is restored,
     * the content panel is killed, focus returns and the parent is told. The delete listener is
     * removed and added again so it is registered exactly once after doExpand removed it.
     */
    protected void panelColapsed() {
        for (CellPanel p : cells) {
            p.willExpand(false);
        }
        if (smartButton1 != null) {
            smartButton1.setDisabled(false);
        }
        if (smartButton2 != null) {
            smartButton2.setDisabled(false);
        }
        if (isOver) {
            changeState(Button.ButtonState.OVER);
        }
        else {
            changeState(Button.ButtonState.UP);
        }
        if (rowContentPanel != null) {
            rowContentPanel.kill();
            rowContentPanel = null;
        }
        if (deleteButton != null) {
            deleteButton.removeButtonListener(this);
            deleteButton.addButtonListener(this);
        }
        requestFocusInWindow();
        model.getParentModel().panelColapsed(this);
    }

    /**
     * Does nothing when unchanged; otherwise restores the hover or up state and takes focus.
     */
    public void select(boolean b) {
        if (b != isSelected) {
            isSelected = b;
            if (isOver) {
                changeState(Button.ButtonState.OVER);
            }
            else {
                changeState(Button.ButtonState.UP);
            }
            requestFocusInWindow();
            repaint(32);
        }
    }

    /**
     * Delete on an open row only closes it; on a closed row it asks for confirmation first. The
     * expand icon opens through doExpand or cancels the row. Smart buttons are ignored while the
     * row is open; otherwise they select the row and open the screen or the popup.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == deleteButton) {
            if (isExpanded) {
                requestExpand(false);
            }
            else {
                InnerPopupFactory.showDesicionPopup("Delete?",
                    "<b>Are you sure to delete this Entry?</b><br/><br/>This Operation can not be undone.", source,
                    new InnerPopUpListener2() {
                        @Override
                        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                            // A null argument array leaves the node in place.
                            if (xargs == null) {
                                return;
                            }
                            // the deletion was confirmed
                            model.getNode().getParent().removeChild(model.getNode(),
                                System.currentTimeMillis());
                        }
                    }, -1, -1, PopupType.NORMAL);
            }
        }
        else if (source == expandIcon) {
            if (model.isExpandable()) {
                if (expandIcon.isExpanded()) {
                    doExpand();
                    if (smartButton1 != null) {
                        smartButton1.setEnabled(false);
                    }
                    if (smartButton2 != null) {
                        smartButton2.setEnabled(false);
                    }
                }
                else {
                    model.cancelRow();
                    expandIcon.setEnabled(true);
                    if (smartButton1 != null) {
                        smartButton1.setEnabled(true);
                    }
                    if (smartButton2 != null) {
                        smartButton2.setEnabled(true);
                    }
                }
            }
        }
        else if ((source == smartButton2)) {
            if (isExpanded) {
                return;
            }
            // ensure row selection
            if (model.getNode() != null && model.getNode().getListenerCount() == 0) {
                model.getNode().addNodeListener(model);
            }
            // Selection happens before the popup opens, with true as the second argument, unlike
            // the mouse handlers.
            model.getParentModel().setSelectedModel(model, true);
            isOver = false;
            showSmartPopup(x, y);
        }
        else if ((source == smartButton1)) {
            if (isExpanded) {
                return;
            }
            // ensure row selection
            if (model.getNode().getListenerCount() == 0) {
                model.getNode().addNodeListener(model);
            }
            model.getParentModel().setSelectedModel(model, true);
            isOver = false;
            screenLoader.loadScreen(((SubModuleAccessRightComplete) smartButton1.getUserObject()).getModule(), x, y, this);
        }
    }

    /**
     * Anchors a 200-pixel-wide popup below the second smart button that lists the current smart
     * screens. Nothing opens without an outside connection.
     */
    private void showSmartPopup(int x, int y) {
        if (currentSmartScreens == null) {
            return;
        }
        popUp = InnerPopUp2.getInnerPopUp();
        popUp.setAttributes(smartButton2, false, false, "");
        ConnectionToOutside<T, ?> t = getModel().getParentModel().getTable().getOutSideConnection();
        if (t != null && popUp != null && smartButton2 != null) {
            popUp.setView(new TableRowSmartScreenAccessPopupInsert(currentSmartScreens, t.getMainFrame(), screenLoader, null));
            popUp.showPopUp(0, smartButton2.getHeight(), 200, -1, null, smartButton2, PopupType.SMARTACCES);
        }
    }

    /**
     * Removes the row as delete listener until panelColapsed restores it and marks the cells for
     * expansion. It then applies the same rules as a click: open or growing rows request closing,
     * closed or shrinking rows request opening, and header rows never open.
     */
    private void doExpand() {
        if (!model.isExpandable()) {
            return;
        }
        if (deleteButton != null) {
            deleteButton.removeButtonListener(this);
        }
        for (CellPanel p : cells) {
            p.willExpand(true);
        }
        if (isExpanded) {
            if (isAnimating) {
                if (isGrowing) {
                    requestExpand(false);
                }
                else {
                    requestExpand(true);
                }
            }
            else {
                requestExpand(false);
            }
        }
        else {
            if (!model.isHeader()) {
                if (isAnimating) {
                    if (isGrowing) {
                        requestExpand(false);
                    }
                    else {
                        requestExpand(true);
                    }
                }
                else {
                    requestExpand(true);
                }
            }
        }

    }

    @Override
    public Component getTopParent() {
        return model.getParentModel().getTable();
    }

    /**
     * Always reports level 0; the row's own selection is the isSelected field that select sets.
     */
    @Override
    public int isSelected() {
        return 0;
    }

    @Override
    public void setSelected(int level) {

    }

    public Object getInnerSelectedDTO() {
        if (rowContentPanel != null) {
            return rowContentPanel.getInnerSelectedDTO();
        }
        return null;
    }

    /**
     * Loads every shared color only while lineColor_up is null, so it runs once until clearImages
     * resets it.
     */
    @Override
    public void loadImages() {
        if (lineColor_up == null) {
            setGradientColors(AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_header_background_gradient_color_start")),
                AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute("table_header_background_gradient_color_end")));
            lineColor_up = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_column_line_color_up"));
            lineColor_over = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_column_line_color_over"));
            lineColor_down = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_column_line_color_down"));
            lineColor_selected = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_column_line_color_selected"));
            overlayColor = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("table_row_disabled_overlay_color"));
        }

    }

    /**
     * Alive until kill clears the model.
     */
    @Override
    public boolean stillAlive() {
        if (model != null) {
            return true;
        }
        return false;
    }

    /**
     * True turns both smart buttons off, false turns them on.
     */
    public void disableSmartButtons(boolean isDisabled2) {
        if (smartButton1 != null) {
            smartButton1.setEnabled(!(isDisabled2));
        }
        if (smartButton2 != null) {
            smartButton2.setEnabled(!(isDisabled2));
        }
    }

    /**
     * Sets the icon to match b and enables smart buttons only when not expanded.
     */
    public void toggleExpandButton(boolean b) {
        if (b) {
            if (expandIcon != null) {
                expandIcon.setExpanded(true);
            }
            if (smartButton1 != null) {
                smartButton1.setEnabled(false);
            }
            if (smartButton2 != null) {
                smartButton2.setEnabled(false);
            }
        }
        else {
            if (expandIcon != null) {
                expandIcon.setExpanded(false);
            }
            if (smartButton1 != null) {
                smartButton1.setEnabled(true);
            }
            if (smartButton2 != null) {
                smartButton2.setEnabled(true);
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        repaint(32);
    }

    @Override
    public void focusLost(FocusEvent e) {
        repaint(32);
    }

    public void refreshCells() {
        for (CellPanel cell : cells) {
            cell.setState(cell.getState(), true);
        }

    }

    @Override
    public void clearImages() {
        lineColor_up = null;
        loadImages();
    }

    /**
     * Deleted rows fade to at most 40% opacity; passing false restores full opacity.
     */
    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
        float maxOpacity = 1f;
        if (isDeleted) {
            maxOpacity = 0.4f;
        }
        this.getFader().setMaxValue(maxOpacity);
    }

    /**
     * Under FADIN the row jumps to its place, and under MOVEIN it glides from (sx, sy) through the
     * mover, or jumps if there is none. Other states leave the location unchanged.
     */
    public void setLocationSmooth(int sx, int sy, int x, int y) {
        switch (MainFrame.usedState) {
            case FADIN:
                setLocation(x, y);
                break;
            case MOVEIN:
                if (mover != null) {
                    mover.setLocationSmooth(sx, sy, x, y);
                }
                else {
                    setLocation(x, y);
                }
                break;
            default:
                break;

        }

    }

    public void setLocationSmooth(int x, int y) {
        switch (MainFrame.usedState) {
            case FADIN:
                setLocation(x, y);
                break;
            case MOVEIN:
                if (mover != null) {
                    mover.setLocationSmooth(x, y);
                }
                else {
                    setLocation(x, y);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stored and returned here.
     */
    public void setRemoveIndex(int indexOf) {
        this.removeIndex = indexOf;
    }

    public int getRemoveIndex() {
        return removeIndex;
    }

    public Mover<RowPanel<T>> getMover() {
        return mover;
    }
}
