/*
 * Draws one box of a galley grid and binds it to a tree of Node values. install picks the type,
 * name, coordinate and size nodes by the model's Pegasus state and by whether the grid is a sub
 * grid, then listens to them so valueChanged and childAdded can relayout the grid. A box can split
 * diagonally into two alternative entries, told apart by a z location of zero or not, and each
 * entry has its own label and edit field. Mouse handlers move and edge-resize the box through the
 * grid's drag controller, write resized grid indices back into the nodes, and animate a rejected
 * drop back. kill detaches the listeners and releases child widgets and linked boxes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.GalleyEquipmentModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.SelectableItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.TopLevelRepainter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.ClassConverter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.EquipmentMarkerSkin;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import java.awt.event.MouseMotionListener;
import java.awt.geom.Area;
import java.util.Iterator;

import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * The box is the mouse-motion listener on itself, the focus and action listener of its name
 * fields, and the node listener of every node it binds. SelectableItem lets the grid set and read
 * a selection level.
 */
public class GalleyBox extends FadeInOutPanel implements MouseMotionListener, SelectableItem, NodeListener,
        FocusListener {

    private static final long serialVersionUID = 1L;

    /**
     * The node the box stands for. In state 3, install swaps it from the given container to the
     * first child of that container's defaultPositions list, so getBoxNode, loadSizes and the
     * listeners all work on that default position.
     */
    private Node<?> theNode;

    /**
     * loadSizes chooses the width, height and depth nodes from the box node, the type node or the
     * type node's parent. The getD* readers fall back to 1 when a node or its value is missing.
     */
    private Node<Double> theXSizeNode; // Size Width

    private Node<Double> theYSizeNode; // Size Height

    private Node<Double> theZSizeNode; // Size Depth

    /**
     * Coordinate nodes. In a sub grid only Y and Z are bound, so getDX returns 0 there.
     * stopResizing writes grid indices into Z and Y.
     */
    private Node<Double> theXCoord; // Coord X

    private Node<Double> theYCoord; // Coord Y

    private Node<Double> theZCoord; // Coord Z

    private Node<String> theNameNode;

    private Node<String> theSecondName;

    /**
     * The type node's size children feed the size nodes when the box is not resizable. It is
     * listened to, so a new value runs revalidateTypeState and loadSizes.
     */
    private Node<?> typeNode;

    /**
     * Boolean node saying whether a label is shown. It is bound only outside state 3 and is read
     * by hasLabel.
     */
    private Node<Boolean> hasLabel;

    /**
     * Press point in box coordinates, set by mousePressed. It is the origin of the drag threshold
     * and of every drag delta, and mouseDragged does nothing until it is set.
     */
    private Point theBackupPoint;

    private boolean isDragging = false;

    /**
     * Level passed in through setSelected and returned by isSelected; nothing else in this class
     * reads it.
     */
    private int isSelected = 7;

    private boolean isDraggable = true;

    /**
     * Chooses whether the return animation in mouseReleased hands the box back through
     * addSpecialBox or through addBox.
     */
    private boolean isSpecialState = false;

    private GalleyGridPanel theGalley;

    /**
     * Where the box stood when a drag began. A rejected drop animates back here, or to (0, 0) when
     * it was never set.
     */
    private Point theDragStartPoint;

    /**
     * True while expandShadowSize has enlarged the box by the skin's shadow strip. paint and
     * setSize subtract that strip to find the box face.
     */
    private boolean isShadowExpansion;

    private PegasusSubModule pegasus;

    /**
     * Marker skin, set only for boxes outside state 3 and outside a sub grid. paint uses it to
     * flag charged entries.
     */
    private Skin1Field stowedSkin;

    /**
     * Set by loadSizes and valueChanged when the type equals the system's loose stowage type or
     * loose equipment type. Such a box takes its size from its own dimension nodes instead of the
     * type's.
     */
    private boolean isResizable;

    /**
     * Hatch pattern drawn over service spaces. setSize creates and resizes it, and kill kills it
     * with the box.
     */
    private FadebleShape serviceInsertShape;

    /**
     * Grid rectangle built by processDragging and committed by stopResizing. Its x and y are pixel
     * positions; its width and height are cell counts.
     */
    private GridSpace dragingGridSpace;

    /**
     * Marks the second trolley of a linked pair. layoutPanel draws it 10 px lower and 10 px
     * shorter, and dragging it unlinks it from theBehindBox.
     */
    private boolean isSecondTrolley;

    /**
     * Front and behind boxes linked to this one. kill also kills them, and the first real drag
     * clears the links on both sides.
     */
    private GalleyBox theBehindBox;

    private GalleyBox theFrontBox;

    /**
     * Centred name editor, non-null only while editing. enableNameEdit(false, ...) fades it out
     * and drops it.
     */
    private TextField nameEnterField;

    /**
     * True while the box is split diagonally into two alternative entries. This changes painting,
     * click handling, and which entry getEffectedNode returns.
     */
    private boolean useAlternatives;

    /**
     * List whose children are the alternatives: alternativePositions in state 3, and
     * usedGalleyEquipment for boxes outside a sub grid in the other states. Its child add and
     * remove events rerun ensureAlternatives.
     */
    private Node<?> alternativesNode;

    private Node<?> defaultNode;

    /**
     * Name nodes of the two alternatives, set by ensureAlternatives. A belongs to an entry whose z
     * location is exactly 0, B to any other entry. Their parents are the entries that paint passes
     * to isCharged.
     */
    private Node<?> altNameA;

    private Node<?> altNameB;

    /**
     * Edit fields for the two alternative names, each half the box width. A sits top left and B
     * bottom right.
     */
    private TextField altNameAEnterField;

    private TextField altNameBEnterField;

    /**
     * Labels for the alternative names. Each is hidden while the matching edit field is open.
     */
    private TextLabel altNameALabel;

    private TextLabel altNameBLabel;

    /**
     * nameLabel shows the main name. nameLabel2 shows the second name, only in a sub grid, stacked
     * below it.
     */
    private TextLabel nameLabel;

    private TextLabel nameLabel2;

    /**
     * Forces main-selection painting even when the box is not selected, with a white inner frame.
     */
    private boolean isHighLight;

    /**
     * Which half of the split was last clicked: true for the upper left triangle (front entry),
     * false for the lower right one (rear entry).
     */
    private boolean isUpperBoxSelected;

    /**
     * Inset mode set by the caller. Mode 3 moves label A 10 px further right and mode 5 moves
     * label B 10 px further left; other values keep the default places.
     */
    private int useInset = 0;

    /**
     * A change of the label flag reaches the grid's editor only when this is set.
     */
    private boolean hasEditor = false;

    private boolean isServiceSpace;

    /**
     * Edge being resized, as handled by processDragging: 1 top, 3 right, 5 bottom, 7 left. 0 means
     * none; any non-zero value makes paint draw the box half transparent.
     */
    private int isResizeState = 0;

    /**
     * Helper for smooth moves in movePanel. It is created in install and deregistered in kill.
     */
    private Mover<GalleyBox> mover;

    /**
     * Flag kept for callers through setBoxValid and isBoxValid; nothing in this class reads it.
     */
    private boolean isValid = true;

    /**
     * Fill colour. Service spaces take it from the look and feel; typed sub-grid boxes take the
     * type's display colour, or orange when that is missing.
     */
    private Color backgroundColor;

    /**
     * When true, install registers no listener on the coordinate nodes, so coordinate changes do
     * not reach valueChanged from those nodes.
     */
    private boolean isLose;

    /**
     * Fields are assigned before lafAttributeChanged and install because install reads theGalley,
     * theNode and the model state straight away.
     */
    public GalleyBox(PegasusSubModule pegasus, Node<?> node, GalleyGridPanel galley, boolean isLose) {
        super(false);
        this.isLose = isLose;
        this.pegasus = pegasus;
        this.theNode = node;
        this.theGalley = galley;
        lafAttributeChanged("All attribues changed");
        install();
    }

    /**
     * Default form, in which the coordinate nodes are listened to.
     */
    public GalleyBox(PegasusSubModule pegasus, Node<?> node, GalleyGridPanel galley) {
        this(pegasus, node, galley, false);
    }

    /**
     * Enter in any of the three name fields closes all editing and rebuilds the labels. Every
     * other action source goes to the superclass handler.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        boolean isNameEnterFieldAction = false;
        if (nameEnterField != null && e.getSource() == nameEnterField.getTextField()) {
            isNameEnterFieldAction = true;
        } else if (altNameAEnterField != null && e.getSource() == altNameAEnterField.getTextField()) {
            isNameEnterFieldAction = true;
        } else if (altNameBEnterField != null && e.getSource() == altNameBEnterField.getTextField()) {
            isNameEnterFieldAction = true;
        }

        if (isNameEnterFieldAction) {
            this.enableNameEdit(false, true);
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Re-applying the current size makes setSize place the alternative labels again for the new
     * inset. An unchanged value does nothing.
     */
    public void useInset(int inset) {
        if (this.useInset != inset) {
            this.useInset = inset;
            this.setSize(this.getWidth(), this.getHeight());
        }
    }

    public void setEditorEnabled(boolean hasEditor) {
        this.hasEditor = hasEditor;
    }

    public void setBehindBox(GalleyBox box) {
        this.theBehindBox = box;
    }

    /**
     * Turns a click at (x, y), in box coordinates, into name editing. The first label whose bounds
     * contain the point opens its own field and focuses it. Returns true when it asked for a
     * field, and false when that label's field is already open or no label is hit.
     */
    protected boolean ensureFocusOnNameEnterField(int x, int y) {
        if (this.nameLabel != null && this.nameLabel.getBounds().contains(x, y)) {
            if (this.nameEnterField == null) {
                // doEnsure is false here, so only the main field opens, not the alternative
                // fields.
                this.enableNameEdit(true, false);
                this.nameEnterField.requestFocusInWindowNow();
                return true;
            }
        } else if (this.altNameALabel != null && this.altNameALabel.getBounds().contains(x, y)) {
            if (this.altNameAEnterField == null) {
                // Mode 1 opens only field A and mode 2 only field B, leaving the other label as it
                // is.
                this.ensureAlternatives(true, 1);
                if (this.altNameAEnterField != null) {
                    this.altNameAEnterField.requestFocusInWindowNow();
                }
                return true;
            }
        } else if (this.altNameBLabel != null && this.altNameBLabel.getBounds().contains(x, y)) {
            if (this.altNameBEnterField == null) {
                this.ensureAlternatives(true, 2);
                if (this.altNameBEnterField != null) {
                    this.altNameBEnterField.requestFocusInWindowNow();
                }
                return true;
            }
        }
        return false;
    }

    public boolean isUseAlternatives() {
        return this.useAlternatives;
    }

    /**
     * Opens (b true) or closes name editing. Opening adds a centred field bound to theNameNode and
     * hides the name label; with doEnsure the alternative fields open too. Closing fades out and
     * drops all three fields and shows the alternative labels again. When the box is not split, or
     * the model is in state 3, closing also creates or rebinds the centred name labels.
     */
    public void enableNameEdit(boolean b, boolean doEnsure) {
        if (b) {
            if (this.nameEnterField == null) {
                this.nameEnterField = new TextField(this.theNameNode);
                this.nameEnterField.addActionListener(this);
                this.nameEnterField.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
                // The field is 10 px narrower than the box and centred: a box 100 px wide gets a
                // 90 px field at x 5.
                this.nameEnterField.setSize(this.getWidth() - 10, 0);
                this.nameEnterField
                        .setLocation((this.getWidth() - this.nameEnterField.getWidth()) / 2,
                                     (this.getHeight() - this.nameEnterField.getHeight()) / 2);
                // Insert values get a field without texture; every other value gets the textured
                // one.
                if (this.getBoxNode().getValue() instanceof GalleyEquipmentInsertComplete) {
                    this.nameEnterField.setPaintTexture(false);
                } else {
                    this.nameEnterField.setPaintTexture(true);
                }
                this.add(this.nameEnterField);
                // When the field loses focus, focusLost ends the editing.
                this.nameEnterField.getTextField().addFocusListener(this);
                if (doEnsure) {
                    this.ensureAlternatives(true, 0);
                }
            }

            if (this.nameLabel != null) {
                this.nameLabel.setVisible(false);
            }

        } else {
            // Listeners are removed before the field is dropped, so a late Enter or focus event
            // cannot reach this box again.
            if (this.nameEnterField != null) {
                this.nameEnterField.fadeOut(true);
                this.nameEnterField.removeActionListener(this);
                this.nameEnterField.getTextField().removeFocusListener(this);
                this.nameEnterField = null;
            }
            if (this.altNameAEnterField != null) {
                this.altNameAEnterField.fadeOut(true);
                this.altNameAEnterField.getTextField().removeFocusListener(this);
                this.altNameAEnterField = null;
            }
            if (this.altNameBEnterField != null) {
                this.altNameBEnterField.fadeOut(true);
                this.altNameBEnterField.getTextField().removeFocusListener(this);
                this.altNameBEnterField = null;
            }

            if (this.altNameALabel != null) {
                this.altNameALabel.setVisible(true);
            }

            if (this.altNameBLabel != null) {
                this.altNameBLabel.setVisible(true);
            }

            // A split box outside state 3 shows only the alternative labels, so the centred name
            // labels are left alone.
            if (!this.useAlternatives
                    || this.theGalley.getModel().getPegasusState() == 3) {
                /*
                 * Create Name label
                 */

                if (this.theGalley.isSubGrid()) {}

                if (this.nameLabel == null && this.theNameNode != null) {
                    this.nameLabel = new TextLabel(this.theNameNode);
                    if (this.theGalley.getModel().getPegasusState() == 7) {
                        this.nameLabel.setDelegateComponent(this);
                    }
                    if (this.theGalley.isSubGrid()) {
                        this.nameLabel.setFont(AttributesConverter
                                .getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                                                LafLoader.getLafLoader().getAttribute("stw_tray_name_size"),
                                                LafLoader.getLafLoader().getAttribute("default_font_type")));
                    }
                    this.nameLabel.setAlignment(SwingConstants.CENTER);
                    int aWidth = (int) this.nameLabel.getPreferredSize().getWidth();
                    // The label spans the box width less 8 px and is centred, leaving 4 px on each
                    // side: a 100 px box gets a 92 px label at x 4.
                    aWidth = this.getWidth() - 8;
                    this.nameLabel.setSize(aWidth, (int) this.nameLabel.getPreferredSize().getHeight());
                    int ay = (this.getHeight() - this.nameLabel.getHeight()) / 2;
                    // With a second name in a sub grid, the first label moves up by half its
                    // preferred height and nameLabel2 moves down by the same amount. In a box 60
                    // px high with 16 px labels, the first sits at y 14 and the second at y 30,
                    // instead of both at 22.
                    if (this.theGalley.isSubGrid() && this.theSecondName != null) {
                        ay = (int) ((this.getHeight() - this.nameLabel.getHeight()) / 2 -
                                this.nameLabel.getPreferredSize().getHeight() / 2.0);
                    }
                    this.nameLabel.setLocation((this.getWidth() - this.nameLabel.getWidth()) / 2, ay);
                    // Index 0 puts the label at the top of the Swing z-order, above the other
                    // children.
                    this.add(this.nameLabel, 0);
                    this.nameLabel.setProgress(1.0f);
                    this.nameLabel.setVisible(true);

                } else if (this.nameLabel != null) {
                    int aWidth = (int) this.nameLabel.getPreferredSize().getWidth();
                    this.nameLabel.setNode(this.theNameNode);
                    aWidth = this.getWidth() - 8;
                    this.nameLabel.setSize(aWidth, (int) this.nameLabel.getPreferredSize().getHeight());
                    int ay = (this.getHeight() - this.nameLabel.getHeight()) / 2;
                    if (this.theGalley.isSubGrid() && this.theSecondName != null) {
                        ay = (int) ((this.getHeight() - this.nameLabel.getHeight()) / 2 -
                                this.nameLabel.getPreferredSize().getHeight() / 2.0);
                    }
                    this.nameLabel.setLocation((this.getWidth() - this.nameLabel.getWidth()) / 2, ay);
                    this.nameLabel.setVisible(true);
                }
                if (this.theGalley != null && this.theGalley.isSubGrid()) {
                    if (this.nameLabel2 == null && this.theSecondName != null) {
                        // The second name is shown through the insert type converter and in the
                        // tray name font, like the first label in a sub grid.
                        this.nameLabel2 = new TextLabel(this.theSecondName,
                                ConverterRegistry.getConverter(GalleyEquipmentInsertTypeConverter.class));
                        if (this.theGalley.getModel().getPegasusState() == 7) {
                            this.nameLabel2.setDelegateComponent(this);
                        }
                        this.nameLabel2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                                .getAttribute("default_font"),
                                LafLoader.getLafLoader().getAttribute("stw_tray_name_size"),
                                LafLoader.getLafLoader().getAttribute("default_font_type")));
                        this.nameLabel2.setAlignment(SwingConstants.CENTER);
                        int aWidth = (int) this.nameLabel2.getPreferredSize().getWidth();
                        aWidth = this.getWidth() - 8;
                        this.nameLabel2.setSize(aWidth, (int) this.nameLabel2.getPreferredSize().getHeight());
                        int ay = (int) ((this.getHeight() - this.nameLabel2.getHeight()) / 2 +
                                this.nameLabel2.getPreferredSize().getHeight() / 2.0);
                        this.nameLabel2.setLocation((this.getWidth() - this.nameLabel2.getWidth()) / 2, ay);
                        this.add(this.nameLabel2, 0);
                        this.nameLabel2.setProgress(1.0f);
                        this.nameLabel2.setVisible(true);

                    } else if (this.nameLabel2 != null) {
                        int aWidth = (int) this.nameLabel2.getPreferredSize().getWidth();
                        this.nameLabel2.setNode(this.theSecondName);
                        aWidth = this.getWidth() - 8;
                        this.nameLabel2.setSize(aWidth, (int) this.nameLabel2.getPreferredSize().getHeight());
                        int ay = (int) ((this.getHeight() - this.nameLabel2.getHeight()) / 2 +
                                this.nameLabel2.getPreferredSize().getHeight() / 2.0);
                        this.nameLabel2.setLocation((this.getWidth() - this.nameLabel2.getWidth()) / 2, ay);
                        this.nameLabel2.setVisible(true);
                    }
                }
            }
        }
    }

    public void setFrontBox(GalleyBox box) {
        this.theFrontBox = box;
    }

    public boolean isSpecialState() {
        return this.isSpecialState;
    }

    public void setSpecialState(boolean iSpecialState) {
        this.isSpecialState = iSpecialState;
    }

    /**
     * Tears the box down once; after that, isKilled makes later calls return at once. The order
     * matters: the galley's selection is cleared while theGalley is still set, listeners are
     * removed before the node fields are nulled, and super.kill runs last.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }

        // A killed box must not stay the grid's selected box.
        if (this.theGalley.theSelectedBox == this) {
            this.theGalley.theSelectedBox = null;
        }
        if (this.theNode != null) {
            this.theNode.removeAllListenersRecursivley();
            this.theNode.removeNodeListenerRecursively(this);
        }
        this.theNode = null;
        if (this.theXSizeNode != null) {
            this.theXSizeNode.removeNodeListener(this);
        }
        this.theXSizeNode = null;
        if (this.theYSizeNode != null) {
            this.theYSizeNode.removeNodeListener(this);
        }
        this.theYSizeNode = null;
        if (this.theZSizeNode != null) {
            this.theZSizeNode.removeNodeListener(this);
        }
        this.theZSizeNode = null;
        if (this.theXCoord != null) {
            this.theXCoord.removeNodeListener(this);
        }
        this.theXCoord = null;
        if (this.theYCoord != null) {
            this.theYCoord.removeNodeListener(this);
        }
        this.theYCoord = null;
        if (this.theZCoord != null) {
            this.theZCoord.removeNodeListener(this);
        }
        this.theZCoord = null;
        if (this.theNameNode != null) {
            this.theNameNode.removeNodeListener(this);
        }
        this.theNameNode = null;
        if (this.typeNode != null) {
            this.typeNode.removeNodeListener(this);
        }
        this.typeNode = null;
        if (this.hasLabel != null) {
            this.hasLabel.removeNodeListener(this);
        }
        this.hasLabel = null;
        this.theBackupPoint = null;
        this.theGalley = null;
        this.theDragStartPoint = null;
        if (this.serviceInsertShape != null) {
            this.serviceInsertShape.kill();
        }
        this.serviceInsertShape = null;
        this.dragingGridSpace = null;
        // Linked trolley boxes are killed together with this box.
        if (this.theBehindBox != null) {
            this.theBehindBox.kill();
        }
        this.theBehindBox = null;
        if (this.theFrontBox != null) {
            this.theFrontBox.kill();
        }
        this.theFrontBox = null;
        if (this.nameEnterField != null) {
            this.nameEnterField.getTextField().removeFocusListener(this);
            this.nameEnterField.kill();
        }
        this.nameEnterField = null;
        if (this.alternativesNode != null) {
            this.alternativesNode.removeNodeListener(this);
        }
        this.alternativesNode = null;
        if (this.defaultNode != null) {
            this.defaultNode.removeNodeListener(this);
        }
        this.defaultNode = null;
        if (this.altNameA != null) {
            this.altNameA.removeNodeListener(this);
        }
        this.altNameA = null;
        if (this.altNameB != null) {
            this.altNameB.removeNodeListener(this);
        }
        this.altNameB = null;
        if (this.altNameAEnterField != null) {
            this.altNameAEnterField.getTextField().removeFocusListener(this);
            this.altNameAEnterField.kill();
        }
        this.altNameAEnterField = null;
        if (this.altNameBEnterField != null) {
            this.altNameBEnterField.getTextField().removeFocusListener(this);
            this.altNameBEnterField.kill();
        }
        this.altNameBEnterField = null;
        if (this.altNameALabel != null) {
            this.altNameALabel.kill();
        }
        this.altNameALabel = null;
        if (this.altNameBLabel != null) {
            this.altNameBLabel.kill();
        }
        this.altNameBLabel = null;
        if (this.nameLabel != null) {
            this.nameLabel.kill();
        }
        this.nameLabel = null;
        if (this.nameLabel2 != null) {
            this.nameLabel2.kill();
        }
        this.nameLabel2 = null;
        // mover is created in install, so kill expects install to have run.
        this.mover.deregister();
        this.mover = null;

        super.kill();
    }

    /**
     * Sets the edge that processDragging works on. stopResizing and mouseReleased reset it to 0.
     */
    public void setResizeState(int state) {
        this.isResizeState = state;
    }

    /**
     * Chooses the three size nodes. The old nodes lose this listener first; the loose-type check
     * then sets isResizable and seeds a missing dimension. In state 3 the source is the box's own
     * dimensions when resizable, else the type's size. In a sub grid it is the reserved space's
     * own dimensions, else the type's. Elsewhere it is the type's parent dimensions when
     * resizable, else the type's size. Only in state 3 are the new nodes listened to.
     */
    private void loadSizes() {

        if (this.theXSizeNode != null) {
            this.theXSizeNode.removeNodeListener(this);
        }
        if (this.theYSizeNode != null) {
            this.theYSizeNode.removeNodeListener(this);
        }
        if (this.theZSizeNode != null) {
            this.theZSizeNode.removeNodeListener(this);
        }

        // The loose types are read from the system settings affix on each call, so a reload sees
        // the current settings.
        StowagePositionTypeComplete looseStowageType = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue().getLooseStowageType();
        GalleyEquipmentTypeComplete looseEquipmentType = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue().getLooseEquipmentType();
        if (looseStowageType != null && looseStowageType.equals(this.typeNode.getValue())) {
            this.isResizable = true;
            // A missing dimension is seeded from the loose type's size, so the box starts at the
            // type's default and can then be resized. The time stamp is passed as the second
            // argument, as stopResizing does with its undo id.
            if (this.theNode.getChildNamed("dimension").getValue() == null) {
                Dimension3dComplete d = new Dimension3dComplete();
                d.setWidth(looseStowageType.getSize().getWidth());
                d.setHeight(looseStowageType.getSize().getHeight());
                d.setDepth(looseStowageType.getSize().getDepth());
                this.theNode.getChildNamed("dimension").setValue(d, System.currentTimeMillis());
            }
        } else if (looseEquipmentType != null && looseEquipmentType.equals(this.typeNode.getValue())) {
            this.isResizable = true;
            // For loose equipment the dimension lives on the type node's parent, not on the box
            // node.
            if (this.typeNode.getParent().getChildNamed("dimension").getValue() == null) {
                Dimension3dComplete d = new Dimension3dComplete();
                d.setWidth(looseEquipmentType.getSize().getWidth());
                d.setHeight(looseEquipmentType.getSize().getHeight());
                d.setDepth(looseEquipmentType.getSize().getDepth());
                this.typeNode.getParent().getChildNamed("dimension").setValue(d, System.currentTimeMillis());
            }
        } else {
            this.isResizable = false;
        }

        if (this.theGalley.getModel().getPegasusState() == 3) {
            if (this.isResizable) {
                this.theXSizeNode = this.theNode.getChildNamed("dimension-width");
                this.theYSizeNode = this.theNode.getChildNamed("dimension-height");
                this.theZSizeNode = this.theNode.getChildNamed("dimension-depth");
            } else {
                this.theXSizeNode = this.typeNode.getChildNamed("size-width");
                this.theYSizeNode = this.typeNode.getChildNamed("size-height");
                this.theZSizeNode = this.typeNode.getChildNamed("size-depth");
            }
            this.theXSizeNode.addNodeListener(this);
            this.theYSizeNode.addNodeListener(this);
            this.theZSizeNode.addNodeListener(this);

        } else if (this.theGalley.isSubGrid()) {
            // A reserved space takes its dimensions from its own node rather than from a type.
            if (this.theNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                this.theXSizeNode = this.theNode.getChildNamed("dimension-width");
                this.theYSizeNode = this.theNode.getChildNamed("dimension-height");
                this.theZSizeNode = this.theNode.getChildNamed("dimension-depth");
            } else {
                this.theXSizeNode = this.typeNode.getChildNamed("dimension-width");
                this.theYSizeNode = this.typeNode.getChildNamed("dimension-height");
                this.theZSizeNode = this.typeNode.getChildNamed("dimension-depth");
            }
        } else if (this.isResizable) {
            this.theXSizeNode = this.typeNode.getParent().getChildNamed("dimension-width");
            this.theYSizeNode = this.typeNode.getParent().getChildNamed("dimension-height");
            this.theZSizeNode = this.typeNode.getParent().getChildNamed("dimension-depth");
        } else {
            this.theXSizeNode = this.typeNode.getChildNamed("size-width");
            this.theYSizeNode = this.typeNode.getChildNamed("size-height");
            this.theZSizeNode = this.typeNode.getChildNamed("size-depth");
        }
    }

    /**
     * Builds or tears down the split view, and does nothing when no alternatives list is bound. In
     * state 3 the split is used when the alternatives list has children; otherwise it is used when
     * isAlt is true. isFirst selects the widgets: 0 opens both edit fields, 1 only field A, 2 only
     * field B, and -1 shows both labels without fields. When the split is not used, theNameNode is
     * rebound to the entry for the current equipment set type and the alternative widgets are
     * killed.
     */
    private void ensureAlternatives(boolean isAlt, int isFirst) {
        if (this.alternativesNode != null) {
            boolean useIt = false;
            if (this.theGalley.getModel().getPegasusState() == 3) {
                useIt = this.alternativesNode.getChildCount() > 0;
            } else {
                useIt = isAlt;
            }
            if (useIt) {
                // Outside state 3 the centred names give way to the alternative labels; in state 3
                // they stay visible beside the fields.
                if (this.nameLabel != null
                        && this.theGalley.getModel().getPegasusState() != 3) {
                    this.nameLabel.setVisible(false);
                }
                if (this.nameLabel2 != null
                        && this.theGalley.getModel().getPegasusState() != 3) {
                    this.nameLabel2.setVisible(false);
                }
                this.useAlternatives = true;
                Iterator<Node<?>> it = this.alternativesNode.getChilds();
                int i = 0;
                while (it.hasNext()) {
                    Node<?> altStow = it.next();
                    // In state 7, HOLD entries never become alternatives.
                    if (this.theGalley.getModel().getPegasusState() == 7
                            && ((GalleyEquipmentComplete) altStow.getValue()).getEquipmentSetType() ==
                            GalleyEquipmentSetTypeE.HOLD) {
                        continue;
                    }
                    // Stowage positions in state 3 carry their name in code; equipment entries
                    // carry it in positionCode.
                    String childName = "positionCode";

                    if (this.theGalley.getModel().getPegasusState() == 3) {
                        childName = "code";
                    }

                    // An entry with z exactly 0 fills slot A, and any other entry, including one
                    // with no z, fills slot B. So z 0.0 goes to A, while z 35.0 or null goes to B.
                    // A later entry in the same slot replaces an earlier one.
                    if (this.theGalley.getModel().getPegasusState() == 3) {
                        Double coordZ = (Double) altStow.getChildNamed("location-z").getValue();
                        if (coordZ != null && coordZ.doubleValue() == 0.0D) {
                            i = 0;
                        } else {
                            i = 1;
                        }
                    } else {
                        // Outside state 3 the z location is read from the entry's value object
                        // instead of from a child node.
                        if (altStow != null && altStow.getValue(GalleyEquipmentComplete.class) != null &&
                                altStow.getValue(GalleyEquipmentComplete.class)
                                        .getLocation().getZ() != null &&
                                altStow.getValue(GalleyEquipmentComplete.class)
                                        .getLocation().getZ().doubleValue() == 0.0) {
                            i = 0;
                        } else {
                            i = 1;
                        }
                    }
                    if (i == 0) {
                        this.altNameA = altStow.getChildNamed(childName);
                        assert this.altNameA != null;
                    } else {
                        this.altNameB = altStow.getChildNamed(childName);
                        assert this.altNameB != null;
                    }

                }
                // Slot A: modes 0 and 1 open or rebind field A and hide label A. Mode -1 shows
                // label A, creating it when needed. Mode 2 leaves A as it is.
                if (isFirst != 0 && isFirst != 1) {
                    if (isFirst == -1) {
                        if (this.altNameALabel != null) {
                            this.altNameALabel.setVisible(true);
                        } else {
                            this.altNameALabel = new TextLabel(this.altNameA);
                            this.altNameALabel.setVisible(true);
                            // Index -1 appends the label at the end of the child list, below
                            // earlier children.
                            this.add(this.altNameALabel, -1);
                        }
                    }
                } else {
                    // An open field and its label are pointed at the newly found node, since the
                    // entry in slot A may have changed.
                    if (this.altNameAEnterField != null) {
                        this.altNameAEnterField.setNode(this.altNameA);
                        this.altNameALabel.setNode(this.altNameA);
                        this.altNameALabel.setVisible(false);
                    } else {
                        this.altNameAEnterField = new TextField(this.altNameA);
                        this.altNameAEnterField.addActionListener(this);
                        this.altNameAEnterField.getTextField().addFocusListener(this);
                        this.add(this.altNameAEnterField);
                        if (this.altNameALabel != null) {
                            this.altNameALabel.setVisible(false);
                        } else {
                            this.altNameALabel = new TextLabel(this.altNameA);
                            this.altNameALabel.setVisible(false);
                            this.add(this.altNameALabel, -1);
                        }
                    }
                }
                // Slot B follows the same rules, with mode 2 in place of mode 1.
                if (isFirst != 0 && isFirst != 2) {
                    if (isFirst == -1) {
                        if (this.altNameBLabel != null) {
                            this.altNameBLabel.setVisible(true);
                        } else {
                            this.altNameBLabel = new TextLabel(this.altNameB);
                            this.altNameBLabel.setVisible(true);
                            this.add(this.altNameBLabel, -1);
                        }
                    }
                } else {
                    if (this.altNameBEnterField != null) {
                        this.altNameBEnterField.setNode(this.altNameB);
                        this.altNameBLabel.setNode(this.altNameB);
                        this.altNameBLabel.setVisible(false);
                    } else {
                        this.altNameBEnterField = new TextField(this.altNameB);
                        // Field B is right-aligned because it sits in the lower right half.
                        this.altNameBEnterField.getTextField().setHorizontalAlignment(SwingConstants.TRAILING);
                        this.altNameBEnterField.addActionListener(this);
                        this.altNameBEnterField.getTextField().addFocusListener(this);
                        this.add(this.altNameBEnterField);
                        if (this.altNameBLabel != null) {
                            this.altNameBLabel.setVisible(false);
                        } else {
                            this.altNameBLabel = new TextLabel(this.altNameB);
                            this.altNameBLabel.setVisible(false);
                            this.add(this.altNameBLabel, -1);
                        }
                    }
                }
                if (this.theGalley.getModel().getPegasusState() == 3) {
                    ((Galley) this.theGalley).updateEditor(5);
                }

            } else {
                // When the split ends, the centred label goes back to one entry: the one in the
                // sibling list whose equipment set type equals the galley's current type, with the
                // last match winning. The list is alternativeEquipment when the name node sits
                // under that list, and usedGalleyEquipment otherwise.
                if (this.nameLabel != null) {
                    this.getBoxNode().getValue();
                    // theNameNode's grandparent is the list that holds its entry, and one step
                    // further up is the node owning that list.
                    if (this.theNameNode.getParent().getParent().getName().equals("alternativeEquipment")) {
                        Node n = this.theNameNode.getParent().getParent().getParent()
                                .getChildNamed("alternativeEquipment");
                        Iterator<Node<?>> it = n.getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<GalleyEquipmentComplete> box = (Node<GalleyEquipmentComplete>) it.next();
                            if (box.getChildNamed(GalleyEquipmentComplete_.equipmentSetType).getValue()
                                    .equals(this.getGalley().getCurrentEquipmentType())) {
                                this.theNameNode = box.getChildNamed(GalleyEquipmentComplete_.positionCode);
                            }
                        }
                    } else {
                        Node n = this.theNameNode.getParent().getParent().getParent()
                                .getChildNamed("usedGalleyEquipment");
                        if (n != null) {
                            Iterator<Node<?>> it = n.getFailSafeChildIterator();
                            while (it.hasNext()) {
                                Node<GalleyEquipmentComplete> box = (Node<GalleyEquipmentComplete>) it.next();
                                if (box.getChildNamed(GalleyEquipmentComplete_.equipmentSetType).getValue()
                                        .equals(this.getGalley().getCurrentEquipmentType())) {
                                    this.theNameNode = box.getChildNamed(GalleyEquipmentComplete_.positionCode);
                                }
                            }
                        }
                    }
                    this.nameLabel.setNode(this.theNameNode);
                    this.nameLabel.setVisible(true);
                }

                // The alternative nodes and widgets are dropped so nothing keeps painting or
                // editing a split that is gone.
                this.useAlternatives = false;
                this.altNameA = null;
                this.altNameB = null;
                if (this.altNameAEnterField != null) {
                    this.altNameAEnterField.kill();
                    this.altNameAEnterField = null;
                }
                if (this.altNameBEnterField != null) {
                    this.altNameBEnterField.kill();
                    this.altNameBEnterField = null;
                }
                if (this.altNameALabel != null) {
                    this.altNameALabel.kill();
                    this.altNameALabel = null;
                }
                if (this.altNameBLabel != null) {
                    this.altNameBLabel.kill();
                    this.altNameBLabel = null;
                }
                ((Galley) this.theGalley).updateEditor(-1);
            }
            // A repaint follows both branches so the diagonal and the labels match the new state.
            this.repaint(32);
        }
    }

    /**
     * Binds the box to its nodes in a fixed order. It picks type, coordinates, name and
     * alternatives by state, stores the type node and listens to it, and creates the mover. It
     * then loads sizes (which needs typeNode), falls back to a name by value class, listens to
     * coordinates and name, builds the labels, and sets draggability.
     */
    private void install() {

        this.setLayout(null);
        Node type = null;

        this.isServiceSpace = false;
        if (this.theGalley.getModel().getPegasusState() == 3) {

            // In state 3 the given node is a container. The first entry of defaultPositions
            // supplies type and coordinates, while the name and the alternatives come from the
            // container itself.
            this.defaultNode = this.theNode.getChildNamed("defaultPositions");
            Node node = this.defaultNode.getChildAt(0);

            type = node.getChildNamed("type");

            this.theXCoord = node.getChildNamed("location-x");
            this.theYCoord = node.getChildNamed("location-y");
            this.theZCoord = node.getChildNamed("location-z");

            this.theNameNode = this.theNode.getChildNamed("code");

            this.alternativesNode = this.theNode.getChildNamed("alternativePositions");
            // Removing before adding keeps a single registration if this listener is already on
            // the node; the same pair recurs below.
            this.alternativesNode.removeNodeListener(this);
            this.alternativesNode.addNodeListener(this);

            // From here on theNode is the default position, so loadSizes and getBoxNode see that
            // entry, and getNode climbs back to the container.
            this.theNode = node;

            this.ensureAlternatives(true, 0);

        } else {

            if (this.theGalley.isSubGrid()) {

                // A reserved space in a sub grid becomes a service space. Its type is the
                // contained insert type, only Y and Z coordinates are bound, and the fill comes
                // from the look and feel.
                if (this.theNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                    this.isServiceSpace = true;
                    type = this.theNode.getChildNamed("containedInsertType");

                    this.theYCoord = this.theNode.getChildNamed("coordinates-y");
                    this.theZCoord = this.theNode.getChildNamed("coordinates-z");
                    this.backgroundColor = AttributesConverter
                            .getColor4String(LafLoader.getLafLoader().getAttribute("fill_flight_service_space_background"));
                } else {
                    type = this.theNode.getChildNamed("type");

                    this.theYCoord = this.theNode.getChildNamed("coordinates-y");
                    this.theZCoord = this.theNode.getChildNamed("coordinates-z");
                    // The type's display colour holds float components, passed straight to the
                    // float Color constructor, which takes values from 0 to 1. A missing colour
                    // paints orange.
                    Node<Color3DComplete> n = type.getChildNamed("displayColor");
                    if (n != null && n.getValue() != null) {
                        this.backgroundColor = new Color(n.getValue().getRed().floatValue(),
                                n.getValue().getGreen().floatValue(),
                                n.getValue().getBlue().floatValue());
                    } else {
                        this.backgroundColor = Color.orange;
                    }

                }
            } else {
                // Outside a sub grid and outside state 3, the usedGalleyEquipment entry whose set
                // type equals the current one supplies type, name and coordinates. If several
                // entries match, each pass overwrites the fields and reruns ensureAlternatives, so
                // the last match wins.
                this.stowedSkin = SkinRegistry.getSkin(EquipmentMarkerSkin.class);
                this.alternativesNode = this.theNode.getChildNamed("usedGalleyEquipment");
                this.alternativesNode.removeNodeListener(this);
                this.alternativesNode.addNodeListener(this);

                Node usedGalleys = this.theNode.getChildNamed("usedGalleyEquipment");
                if (usedGalleys.getChildCount() > 0) {
                    Iterator<Node<?>> it = usedGalleys.getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<GalleyEquipmentComplete> box = (Node<GalleyEquipmentComplete>) it.next();
                        if (box.getValue().getEquipmentSetType().equals(this.getGalley().getCurrentEquipmentType())) {
                            Node defaultBox = box;
                            type = defaultBox.getChildNamed("equipmentType");

                            this.theNameNode = defaultBox.getChildNamed("positionCode");

                            this.theXCoord = defaultBox.getChildNamed("location-x");
                            this.theYCoord = defaultBox.getChildNamed("location-y");
                            this.theZCoord = defaultBox.getChildNamed("location-z");

                            this.alternativesNode.getAllChildAddEventsFor(this, new String[0]);
                            // The split shows labels only (mode -1), and only when hasAlternatives
                            // finds at least two entries for the current set type.
                            this.ensureAlternatives(this.hasAlternatives(), -1);
                        }
                    }
                }

            }
            this.hasLabel = this.theNode.getChildNamed("labelConfiguration-display");
            if (this.hasLabel != null) {
                this.hasLabel.removeNodeListener(this);
                this.hasLabel.addNodeListener(this);
            }
        }

        this.typeNode = type;

        if (this.typeNode != null) {
            this.typeNode.removeNodeListener(this);
            this.typeNode.addNodeListener(this);
        }

        this.mover = new Mover<>(this);

        this.loadSizes();

        // Without a name from above, the box falls back by value class. A reserved space uses
        // spaceName, with the insert type as second name; a stowage position uses code; anything
        // else uses spaceName.
        if (this.theNameNode == null) {
            if (this.theNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                this.theNameNode = this.theNode.getChildNamed("spaceName");
                this.theSecondName = this.theNode.getChildNamed("containedInsertType");
            } else if (this.theNode.getValue() instanceof StowagePositionComplete) {
                this.theNameNode = this.theNode.getChildNamed("code");
            } else {
                this.theNameNode = this.theNode.getChildNamed("spaceName");
            }

        }

        // For boxes that are not loose, Y and Z coordinate nodes must have been found above. X may
        // be missing, as in a sub grid.
        if (!this.isLose) {
            if (this.theXCoord != null) {
                this.theXCoord.removeNodeListener(this);
                this.theXCoord.addNodeListener(this);
            }
            this.theYCoord.removeNodeListener(this);
            this.theZCoord.removeNodeListener(this);
            this.theYCoord.addNodeListener(this);
            this.theZCoord.addNodeListener(this);
        }
        if (this.theNameNode != null) {
            this.theNameNode.removeNodeListener(this);
            this.theNameNode.addNodeListener(this);
        }

        // Closing edit mode here is what builds the initial name labels.
        this.enableNameEdit(false, true);

        this.addMouseMotionListener(this);

        this.theNode.removeNodeListener(this);
        this.theNode.addNodeListener(this);

        // Only boxes in state 3 or in a sub grid can be dragged; in other views mouseDragged
        // returns at once.
        if (this.theGalley.getModel().getPegasusState() == 3) {
            this.isDraggable = true;
        } else if (this.theGalley.isSubGrid()) {
            this.isDraggable = true;
        } else {
            this.isDraggable = false;
        }
    }

    public boolean isServiceSpace() {
        return this.isServiceSpace;
    }

    /**
     * A missing node or value counts as no label.
     */
    public boolean hasLabel() {
        if (this.hasLabel != null && this.hasLabel.getValue() != null && this.hasLabel.getValue().booleanValue() == true) {
            return true;
        }
        return false;
    }

    /**
     * Grows (true) or shrinks (false) the box by the width of the skin's getImage32 image and the
     * height of its getImage23 image. With a 6 px strip, 100 by 40 becomes 106 by 46. Calls must
     * alternate, since each false subtracts the strip again.
     */
    public void expandShadowSize(boolean ex) {
        if (ex) {
            this.isShadowExpansion = true;
            this.setSize(this.getWidth() + this.theSkin.getImage32(Button.ButtonState.UP).getWidth(),
                         this.getHeight() + this.theSkin.getImage23(Button.ButtonState.UP).getHeight());

        } else {
            this.isShadowExpansion = false;
            this.setSize(this.getWidth() - this.theSkin.getImage32(Button.ButtonState.UP).getWidth(),
                         this.getHeight() - this.theSkin.getImage23(Button.ButtonState.UP).getHeight());
        }
    }

    public boolean isHighLight() {
        return this.isHighLight;
    }

    /**
     * Repaints only when the flag actually changes.
     */
    public void setHighLight(boolean isHighLight) {
        if (isHighLight != this.isHighLight) {
            this.isHighLight = isHighLight;
            this.repaint(32);
        }
    }

    /**
     * Both offsets read the last press point. Calling them before any mousePressed throws, because
     * theBackupPoint is still null.
     */
    public int getDragOffsetX() {
        return (int) this.theBackupPoint.getX();
    }

    public int getDragOffsetY() {
        return (int) this.theBackupPoint.getY();
    }

    /**
     * The coordinate readers return 0 when the node or its value is missing.
     */
    public double getDX() {
        if (this.theXCoord != null && this.theXCoord.getValue() != null) {
            return (this.theXCoord.getValue()).doubleValue();
        }
        return 0;
    }

    public double getDY() {
        if (this.theYCoord != null && this.theYCoord.getValue() != null) {
            return (this.theYCoord.getValue()).doubleValue();
        }
        return 0;
    }

    public double getDZ() {
        if (this.theZCoord != null && this.theZCoord.getValue() != null) {
            return (this.theZCoord.getValue()).doubleValue();
        }
        return 0;
    }

    /**
     * Returns the grandparent of the box node, or null when there is no node or it has no parent.
     * In state 3 the box node is the first default position, so this climbs through
     * defaultPositions back to the container.
     */
    public Node getNode() {
        if (this.theNode != null && this.theNode.getParent() != null) {
            return this.theNode.getParent().getParent();
        }
        return null;
    }

    /**
     * The node currently drawn; in state 3 this is the default position, not the node passed in.
     */
    public Node getBoxNode() {
        return this.theNode;
    }

    /**
     * The size readers return 1 when the node or its value is missing, so a caller scaling by a
     * cell size still gets one cell.
     */
    public double getDWidth() {
        if (this.theXSizeNode != null && this.theXSizeNode.getValue() != null) {
            return (this.theXSizeNode.getValue()).doubleValue();
        }
        return 1;
    }

    public double getDHeight() {
        if (this.theYSizeNode != null && this.theYSizeNode.getValue() != null) {
            return (this.theYSizeNode.getValue()).doubleValue();
        }
        return 1;
    }

    public double getDDepth() {
        if (this.theZSizeNode != null && this.theZSizeNode.getValue() != null) {
            return (this.theZSizeNode.getValue()).doubleValue();
        }
        return 1;
    }

    public GalleyGridPanel getGalley() {
        return this.theGalley;
    }

    /**
     * Stored as the target of the return animation in mouseReleased.
     */
    public void setDragStartPoint(int x, int y) {
        this.theDragStartPoint = new Point(x, y);
    }

    /**
     * Paints in layers: shadow and face, background by selection and split state, outline, split
     * diagonal, main-selection frame, stowed markers, then the children. The alpha from
     * lookUpComposite applies unless shadow expansion or resizing replaces it with 0.5.
     */
    @Override
    public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        float compo = this.lookUpComposite();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, compo));

        int aWidth = this.getWidth();
        int aHeight = this.getHeight();

        // With the shadow expanded, the skin is drawn half transparent over the whole enlarged
        // area (except for service spaces), and the face is reduced by the strip. A 106 by 46 box
        // with a 6 px strip gives a 100 by 40 face, filled first with the background or the panel
        // colour.
        if (this.isShadowExpansion) {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            if (!this.isServiceSpace) {
                this.theSkin.paint(g2,
                        0, 0, this.getWidth(), this.getHeight(),
                        Button.ButtonState.UP);
            }
            aWidth = this.getWidth() - this.theSkin.getImage32(Button.ButtonState.UP).getWidth();
            aHeight = this.getHeight() - this.theSkin.getImage23(Button.ButtonState.UP).getHeight();
            if (this.backgroundColor != null) {
                g2.setColor(this.backgroundColor);
            } else {
                g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            }
            g2.fillRect(0, 0, aWidth, aHeight);
        } else if (this.isResizeState != 0) {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        }

        /*
         * Paint Background
         */

        // 7: not selected, 2: main selection, 3: other selection
        int selectType = 7;
        // selectType is 2 when this box is both the grid's selected box and the global main
        // selection, 3 when it is selected but not the main one, and 7 otherwise. Highlight forces
        // 2.
        if (this.theGalley.getSelectedBox() == this) {
            if (this.theGalley.getGlobalSelectionContoller().getMainSelection() == this) {
                selectType = 2;
            } else {
                selectType = 3;
            }
        }

        if (this.isHighLight) {
            selectType = 2;
        }

        switch (selectType) {
            case 2:
                g2.setColor(AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("default_main_selection_color")));
                g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                                                              LafLoader.getLafLoader().getAttribute("default_font_size"),
                                                              LafLoader.getLafLoader().getAttribute("default_selected_font_type")));
                break;
            case 3:
                g2.setColor(AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("default_main_selection_color")));
                g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                                                              LafLoader.getLafLoader().getAttribute("default_font_size"),
                                                              LafLoader.getLafLoader().getAttribute("default_selected_font_type")));
                break;
            case 7:
                g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                                                              LafLoader.getLafLoader().getAttribute("default_font_size"),
                                                              LafLoader.getLafLoader().getAttribute("gc_galley_box_font_type")));

                // An unselected box is filled with ClassConverter's colour for its node when in
                // use, and with the not-used colour otherwise. Later branches may replace this
                // colour.
                if (!this.isInUse()) {
                    g2.setColor(AttributesConverter
                            .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_notused_background")));
                } else {
                    g2.setColor(ClassConverter.getClassColor(this.theNode));
                }

                break;
            default:
                break;
        }

        // U is the upper left triangle (0,0), (w,0), (0,h) and L is the lower right triangle
        // (w,0), (0,h), (w,h). Together they cover the face and meet on the diagonal drawn later.
        int[] xCoordsU = new int[3];
        int[] yCoordsU = new int[3];
        int[] xCoordsL = new int[3];
        int[] yCoordsL = new int[3];

        xCoordsU[0] = 0;
        xCoordsU[1] = aWidth;
        xCoordsU[2] = 0;

        yCoordsU[0] = 0;
        yCoordsU[1] = 0;
        yCoordsU[2] = aHeight;

        xCoordsL[0] = aWidth;
        xCoordsL[1] = 0;
        xCoordsL[2] = aWidth;

        yCoordsL[0] = 0;
        yCoordsL[1] = aHeight;
        yCoordsL[2] = aHeight;

        if (this.theGalley.getModel().getPegasusState() == 7) {
            if (this.useAlternatives) {

                // A selected split box fills only the half last clicked, in the selection colour.
                if (selectType == 3 ||
                        selectType == 2) {
                    if (this.isUpperBoxSelected) {
                        g2.fillPolygon(xCoordsU, yCoordsU, 3);
                    } else {
                        g2.fillPolygon(xCoordsL, yCoordsL, 3);
                    }
                } else {

                    // An unselected split box in an equipment model fills the whole face. In a
                    // galley model each half is coloured by whether its front or rear entry is in
                    // use, and a half stays unfilled when that entry is missing.
                    if (this.theGalley.getModel() instanceof GalleyEquipmentModel) {
                        g2.fillRect(0, 0, aWidth, aHeight);
                    } else if (this.theGalley.getModel() instanceof PegasusGalleyModel) {
                        Node fN = this.getFrontBox();
                        Node rN = this.getRearBox();

                        if (fN != null) {
                            Node<Boolean> inU = fN.getChildNamed("inUse");
                            if (inU.getValue()) {
                                g2.setColor(ClassConverter.getClassColor(this.theNode));
                            } else {
                                g2.setColor(AttributesConverter
                                        .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_notused_background")));
                            }
                            g2.fillPolygon(xCoordsU, yCoordsU, 3);
                        }
                        if (rN != null) {
                            Node<Boolean> inU = rN.getChildNamed("inUse");
                            if (inU.getValue()) {
                                g2.setColor(ClassConverter.getClassColor(this.theNode));
                            } else {
                                g2.setColor(AttributesConverter
                                        .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_notused_background")));
                            }
                            g2.fillPolygon(xCoordsL, yCoordsL, 3);
                        }
                    }

                }
            } else {
                // A box that is not split fills the whole face. Selected sub-grid boxes use the
                // selection colour; otherwise backgroundColor applies when set, and the colour
                // from the switch stays when it is not.
                if (this.theGalley.isSubGrid()) {
                    if (selectType == 3 ||
                            selectType == 2) {
                        g2.setColor(AttributesConverter
                                .getColor4String(LafLoader.getLafLoader().getAttribute("default_main_selection_color")));
                    } else if (this.backgroundColor != null) {
                        g2.setColor(this.backgroundColor);
                    }
                } else if (this.backgroundColor != null) {
                    g2.setColor(this.backgroundColor);
                }
                g2.fillRect(0, 0, aWidth, aHeight);
                // The service hatch is drawn only on the plain face, not during shadow expansion
                // or resizing.
                if (this.isServiceSpace && !this.isShadowExpansion && this.isResizeState == 0) {
                    this.serviceInsertShape.paint(g2);
                }
            }
        } else {
            // Outside state 7 the face gets backgroundColor when set; otherwise the colour chosen
            // by selection above is used.
            if (this.backgroundColor != null) {
                g2.setColor(this.backgroundColor);
            }
            g2.fillRect(0, 0, aWidth, aHeight);
        }

        /*
         * Paint OutLine
         */

        if (this.theGalley.isSubGrid()) {
            g2.setColor(AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_sub_outlinecolor")));
        } else {
            g2.setColor(AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_line_color")));
        }
        // Width and height less 1 keep the 1 px outline inside the component bounds.
        g2.drawRect(0, 0, aWidth - 1, aHeight - 1);

        // The split diagonal runs from top right to bottom left. In state 3, when the name is not
        // empty, the area of the name field, the name label or a font-high band is cut out of the
        // clip, so the line stops at the name. The old clip is restored afterwards.
        if (this.useAlternatives) {
            Shape backClip = g2.getClip();
            Shape newShape = g2.getClip();
            Area a = new Area(newShape);
            if (this.theGalley.getModel().getPegasusState() == 3
                    && !this.isSplittlineContiuous()) {
                if (this.nameEnterField != null) {
                    a.subtract(new Area(this.nameEnterField.getBounds()));
                } else if (this.nameLabel != null) {
                    a.subtract(new Area(this.nameLabel.getBounds()));
                } else {
                    // The fallback band is one font size plus 3 px high and centred: a 40 px face
                    // with a 12 px font cuts out rows 14 to 28.
                    a.subtract(new Area(new Rectangle(0,
                            (aHeight - g2.getFont().getSize()) / 2,
                            this.getWidth() - 2,
                            g2.getFont().getSize() + 3)));
                }
            }
            g2.setClip(a);
            g2.drawLine(aWidth - 1, 0, 0, aHeight - 1);
            g2.setClip(backClip);
        }

        // Main selection adds a second frame 1 px inside the outline, white when highlighted.
        if (selectType == 2) {
            if (this.isHighLight) {
                g2.setColor(new Color(255, 255, 255));
            }
            g2.drawRect(1, 1,
                    aWidth - 3, aHeight - 3);

        }

        /*
         * paint stowed Space
         */

        switch (selectType) {
            // The switch has only a default case, so markers and children are painted for every
            // selection type.
            default:
                // Stowed markers appear only in state 7 outside a sub grid.
                if (this.theGalley.getModel().getPegasusState() == 7 &&
                        !this.theGalley.isSubGrid()) {

                    if (this.useAlternatives) {
                        // A split box marks a charged entry A with the LEFT image at the top left,
                        // and a charged entry B with the RIGHT image 1 px from the bottom right
                        // corner.
                        if (this.altNameA != null && this.isCharged(this.altNameA.getParent())) {
                            this.stowedSkin.paint(g2, 0, 0, Button.ButtonState.LEFT);
                        }
                        if (this.altNameB != null && this.isCharged(this.altNameB.getParent())) {
                            this.stowedSkin
                                    .paint(g2,
                                            this.getWidth() - (this.stowedSkin.getImage(Button.ButtonState.RIGHT).getWidth() + 1),
                                            this.getHeight() - (this.stowedSkin.getImage(Button.ButtonState.RIGHT).getHeight() + 1),
                                            Button.ButtonState.RIGHT);
                        } else {
                            // When B is missing or not charged, the first used entry is checked
                            // instead. The second is checked when the first has another set type
                            // and a second exists, and a LEFT marker is painted for the chosen
                            // entry if charged.
                            Node<GalleyEquipmentComplete> n = (Node<GalleyEquipmentComplete>) this.getBoxNode()
                                    .getChildNamed("usedGalleyEquipment")
                                    .getChildAt(0);
                            if (n.getValue().getEquipmentSetType() != this.theGalley.getCurrentEquipmentType()
                                    && this.getBoxNode().getChildNamed("usedGalleyEquipment").getChildCount() > 1) {
                                n = (Node<GalleyEquipmentComplete>) this.getBoxNode()
                                        .getChildNamed("usedGalleyEquipment")
                                        .getChildAt(1);
                            }

                            if (this.isCharged(n)) {
                                int i = 1;
                                // Under main selection the marker moves in from 1 to 2 px so it
                                // clears the inner frame.
                                if (selectType == 2) {
                                    i = 2;
                                }
                                this.stowedSkin.paint(g2, i, i, Button.ButtonState.LEFT);
                            }
                        }
                    } else if (this.getBoxNode().getChildNamed("usedGalleyEquipment").getChildCount() > 0) {
                        Node<GalleyEquipmentComplete> n = (Node<GalleyEquipmentComplete>) this.getBoxNode()
                                .getChildNamed("usedGalleyEquipment")
                                .getChildAt(0);
                        if (n.getValue(GalleyEquipmentComplete.class).getEquipmentSetType()
                                != this.theGalley.getCurrentEquipmentType()
                                && this.getBoxNode().getChildNamed("usedGalleyEquipment").getChildCount() > 1) {
                            n = this.getBoxNode().getChildNamed("usedGalleyEquipment");
                            if (n != null) {
                                n = (Node<GalleyEquipmentComplete>) n.getChildAt(1);
                            }
                        }
                        if (this.isCharged(n)) {
                            int i = 1;
                            if (selectType == 2) {
                                i = 2;
                            }
                            this.stowedSkin.paint(g2, i, i, Button.ButtonState.LEFT);
                        }
                    }
                }
                // Children are painted last, so labels and fields lie on top of the face and the
                // markers.
                this.paintChildren(g2);
        }
    }

    /**
     * An entry counts as charged unless its deliverySpaces list is empty; a null entry counts as
     * charged.
     */
    private boolean isCharged(Node n) {
        if (n != null) {
            if (n.getChildNamed("deliverySpaces").getChildCount() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells whether the split diagonal is drawn unbroken. It is true for an unsplit box in state
     * 7; otherwise it is false only when the name holds non-empty text.
     */
    private boolean isSplittlineContiuous() {
        if (!this.useAlternatives &&
                this.theGalley.getModel().getPegasusState() == 7) {
            return true;
        }
        if (this.theNameNode != null && this.theNameNode.getValue() != null
                && !this.theNameNode.getValue().equals("")) {
            return false;
        }
        return true;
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

    /**
     * The press point is kept for the drag threshold and offsets. Focus is requested except for
     * unused boxes in state 7.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        this.theBackupPoint = new Point(e.getX(), e.getY());

        if (this.theGalley.getModel().getPegasusState() == 7) {
            if (this.isInUse()) {
                this.requestFocusInWindow();
            }
        } else {
            this.requestFocusInWindow();
        }

    }

    /**
     * Starts a resize through the drag controller, with the second argument true where
     * mouseDragged passes false, and shows the grid. Each step is skipped when its object is
     * missing.
     */
    public void initResizing() {
        if (this.theGalley != null) {
            if (this.theGalley.getDragController() != null) {
                this.theGalley.getDragController().startDragging(this, true);
            }
            if (this.theGalley.getGrid() != null) {
                this.theGalley.getGrid().showGrid(true);
            }
        }
    }

    /**
     * Ends a resize. The computed rectangle is written back only when it exists, has positive
     * width and height, and isEmptyField returns a value above 0 for it.
     */
    public void stopResizing() {
        this.isDragging = false;

        if (this.dragingGridSpace != null && this.theGalley
                .isEmptyField(
                        (int) this.dragingGridSpace.getX(),
                        (int) this.dragingGridSpace.getY(),
                        this.dragingGridSpace.getW(),
                        this.dragingGridSpace.getH(),
                        this.dragingGridSpace.getW()) > 0 &&
                this.dragingGridSpace.getW() > 0 && this.dragingGridSpace.getH() > 0) {

            // Pixel positions are turned into discrete grid indices at the rectangle's own width
            // and height.
            double dx = this.theGalley.getGrid()
                    .getDiscretIndexX((int) this.dragingGridSpace.getX(), this.dragingGridSpace.getW());
            double dy = this.theGalley.getGrid()
                    .getDiscretIndexY((int) this.dragingGridSpace.getY(), this.dragingGridSpace.getH());

            // All four writes share one time stamp, passed as the undo id.
            long currentUndoId = System.currentTimeMillis();
            // The horizontal grid index and the width go to the Z coordinate and the Z size,
            // matching layoutPanel, which scales sub-grid width by the Z size. The instanceof
            // tests skip nodes that are null.
            if (this.theZCoord instanceof Node) {
                this.theZCoord.setValue(dx, currentUndoId);
            }

            if (this.theYCoord instanceof Node) {
                this.theYCoord.setValue(dy, currentUndoId);
            }

            if (this.theZSizeNode instanceof Node) {
                this.theZSizeNode.setValue(this.dragingGridSpace.getW(), currentUndoId);
            }
            if (this.theYSizeNode instanceof Node) {
                this.theYSizeNode.setValue(this.dragingGridSpace.getH(), currentUndoId);
            }

        }

        // The resize ends even when nothing was written: the state is cleared, the grid hidden,
        // and the box re-added with addBox.
        this.isResizeState = 0;
        this.theGalley.getGrid().showGrid(false);
        this.theGalley.addBox(this);

    }

    /**
     * Handles one mouse event of an edge resize. It resizes the component, updates backupPosition
     * for the top and left edges, computes the rectangle in cells, stores it in dragingGridSpace
     * and highlights it. Returns false and changes nothing when the box would drop below 10 px.
     * Expects the box node to have a containedInsertType child with height and depth values.
     */
    public boolean processDragging(Dimension backupDimension, Point backupPoint, Point backupPosition, Dimension offset,
            MouseEvent e) {
        double minH = 0;
        double minW = 0;
        int aMinimalHeight = 10;
        int aMinimalWidth = 10;

        // The contained insert type's height and depth give minH and minW, each raised to at least
        // 1. Heights round up to multiples of minH, and both values go into the grid's index
        // lookups.
        Node boxNode = this.getBoxNode();
        if (boxNode != null) {
            Node tray = boxNode.getChildNamed("containedInsertType");
            minH = ((Double) tray.getChildNamed("dimension-height").getValue()).doubleValue();
            minW = ((Double) tray.getChildNamed("dimension-depth").getValue()).doubleValue();
        }

        if (minH < 1) {
            minH = 1;
        }
        if (minW < 1) {
            minW = 1;
        }

        int nx, ny;
        double dx, dy;
        int h;
        int w;
        double discretX, discretY;
        double newHeight;
        double newWidth;
        switch (this.isResizeState) {
            // Top edge: dragging up makes dy positive, so the box moves up by dy and grows by dy.
            // The height in cells gains 1 when the discrete top plus that height misses the
            // discrete bottom, then rounds up to a multiple of minH: with minH 2, a height of 3
            // becomes 4.
            case 1:
                dy = backupPoint.getY() - e.getY();
                h = this.getHeight();
                ny = (int) (this.getY() - dy);
                if (h + dy < aMinimalHeight) {
                    return false;
                }
                this.setLocation(this.getX(), ny);
                this.setSize((int) backupDimension.getWidth(), (int) (h + dy));
                // backupPosition carries the moved top edge into later events and into the
                // highlighted rectangle.
                ny = (int) (backupPosition.getY() - dy);

                backupPosition.setLocation(backupPosition.getX(), ny);

                discretY = this.theGalley.getGrid().getDiscretIndexY(ny, minH);
                newHeight = this.getHeight() / this.theGalley.getGrid().getGridSizeY();
                newWidth = this.getWidth() / this.theGalley.getGrid().getGridSizeX();

                int ap = ny + this.getHeight();
                double discretY2 = this.theGalley.getGrid().getDiscretIndexY(ap, minH);
                if (discretY + newHeight != discretY2) {
                    newHeight += 1;
                }

                if (minH > 0) {
                    while (newHeight % minH != 0) {
                        newHeight += 1;
                    }
                }

                if (this.dragingGridSpace == null) {
                    this.dragingGridSpace = new GridSpace(backupPosition.getX() + 1, ny,
                            newWidth, newHeight);
                } else {
                    this.dragingGridSpace.setX(backupPosition.getX() + 1);
                    this.dragingGridSpace.setY(ny);
                    this.dragingGridSpace.setW(newWidth);
                    this.dragingGridSpace.setH(newHeight);
                }
                this.theGalley.setMultiplier(newWidth, newHeight, newWidth);
                this.theGalley.highlightGrid((int) backupPosition.getX(), (int) backupPosition.getY());

                break;
            // Right edge: the position stays and the width becomes the current width minus dx, so
            // dragging right widens the box. The width in cells is taken as the discrete index of
            // the right edge.
            case 3:
                dx = backupPoint.getX() - e.getX();
                int w1 = this.getWidth();
                nx = (int) (w1 - dx);

                if (nx < aMinimalWidth) {
                    return false;
                }

                this.setLocation(this.getX(), this.getY());
                this.setSize(nx, (int) backupDimension.getHeight());

                discretX = this.theGalley.getGrid().getDiscretIndexX((int) (backupPosition.getX() + this.getWidth()),
                        minW);

                newWidth = this.theGalley.getGrid().getGridCountX();
                newHeight = this.getHeight() / this.theGalley.getGrid().getGridSizeY();
                newWidth = discretX;

                if (this.dragingGridSpace == null) {
                    this.dragingGridSpace = new GridSpace(backupPosition.getX() + 1, backupPosition.getY(), newWidth,
                            newHeight);
                } else {
                    this.dragingGridSpace.setX(backupPosition.getX() + 1);
                    this.dragingGridSpace.setY(backupPosition.getY());
                    this.dragingGridSpace.setW(newWidth);
                    this.dragingGridSpace.setH(newHeight);
                }
                this.theGalley.setMultiplier(newWidth, newHeight, newWidth);
                this.theGalley.highlightGrid((int) backupPosition.getX(), (int) backupPosition.getY());

                break;
            // Bottom edge: the height becomes h minus dy, so dragging down grows the box. The cell
            // count is the truncated pixel height over grid size Y plus 1, rounded up to a
            // multiple of minH. For example, 65 px at size 20 gives 3 + 1 = 4, and with minH 3
            // that becomes 6.
            case 5:
                dy = backupPoint.getY() - e.getY();
                h = this.getHeight();
                if (h - dy < aMinimalHeight) {
                    return false;
                }
                this.setSize((int) backupDimension.getWidth(), (int) (h - dy));
                h = this.getHeight();
                w = this.getWidth();

                newHeight = (int) ((double) h / this.theGalley.getGrid().getGridSizeY());
                newWidth = w / this.theGalley.getGrid().getGridSizeX();

                newHeight += 1;
                if (minH > 0) {
                    while (newHeight % minH != 0) {
                        newHeight += 1;
                    }
                }

                if (this.dragingGridSpace == null) {
                    this.dragingGridSpace = new GridSpace(backupPosition.getX() + 1, backupPosition.getY(), newWidth,
                            newHeight);
                } else {
                    this.dragingGridSpace.setX(backupPosition.getX() + 1);
                    this.dragingGridSpace.setY(backupPosition.getY());
                    this.dragingGridSpace.setW(newWidth);
                    this.dragingGridSpace.setH(newHeight);

                }
                if (h > 0) {
                    this.theGalley.setMultiplier(newWidth, newHeight, newWidth);
                    this.theGalley.highlightGrid((int) backupPosition.getX(), (int) backupPosition.getY());
                } else {
                    this.theGalley.highlightGrid(-1, -1);
                }
                break;

            // Left edge: the box moves left and widens by the x distance, held in dy here. The
            // width in cells is the grid count X less the discrete left index, and minW is passed
            // to setMultiplier as the last argument.
            case 7:

                dy = backupPoint.getX() - e.getX();
                w = this.getWidth();
                nx = (int) (this.getX() - dy);

                if (this.getWidth() + dy < aMinimalWidth) {
                    return false;
                }

                this.setLocation(nx, this.getY());
                this.setSize((int) (this.getWidth() + dy), (int) backupDimension.getHeight());
                nx = (int) (backupPosition.getX() - dy);

                backupPosition.setLocation(nx, backupPosition.getY());

                discretX = this.theGalley.getGrid().getDiscretIndexX(nx, minW);

                newHeight = this.getHeight() / this.theGalley.getGrid().getGridSizeY();
                newWidth = this.getWidth() / this.theGalley.getGrid().getGridSizeX();
                newWidth = this.theGalley.getGrid().getGridCountX() - discretX;

                if (this.dragingGridSpace == null) {
                    this.dragingGridSpace = new GridSpace(backupPosition.getX(), backupPosition.getY(), newWidth,
                            newHeight);
                } else {
                    this.dragingGridSpace.setX(backupPosition.getX());
                    this.dragingGridSpace.setY(backupPosition.getY());
                    this.dragingGridSpace.setW(newWidth);
                    this.dragingGridSpace.setH(newHeight);
                }
                this.theGalley.setMultiplier(newWidth, newHeight, minW);
                this.theGalley.highlightGrid((int) backupPosition.getX(), (int) backupPosition.getY());
                break;
        }
        return true;
    }

    /**
     * Ends a drag or handles a click. After a drag, the controller's checkUnderground decides
     * whether the drop stands. If not, a Swing timer ticking every animationRate ms slides the box
     * from where it was dropped back to theDragStartPoint over animationTime ms, then re-adds it.
     * Without a drag, the release counts as a click and goes to selection.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (this.isDragging) {
            boolean takePos = this.theGalley.getDragController().checkUnderground(this);
            this.theGalley.getDragController().stopDragging(this);
            this.isDragging = false;
            this.isResizeState = 0;
            // An accepted drop keeps its place; stopDragging has already run on the controller.
            if (takePos) {
                this.isDragging = false;

            } else {
                final long aStartTime = System.currentTimeMillis();
                final double aStartX = this.theDragStartPoint != null ? this.theDragStartPoint.getX() : 0;
                final double aStartY = this.theDragStartPoint != null ? this.theDragStartPoint.getY() : 0;
                final double aEndX = this.getX();
                final double aEndY = this.getY();
                final GalleyBox aBox = this;

                final Timer aTimer = new Timer(
                        AttributesConverter
                                .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("animationRate"))
                                .intValue(),
                        new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // The timer can outlive the box. kill() nulls theGalley, so a tick
                                // after kill stops the timer and returns here instead of throwing.
                                if (GalleyBox.this.theGalley == null) {
                                    ((Timer) e.getSource()).stop();
                                    return;
                                }
                                // Progress runs from the release time. Once animationTime has
                                // passed, the timer stops, the shadow shrinks, and the box returns
                                // to the grid as a special or a normal box.
                                long cTime = System.currentTimeMillis();
                                long dt = cTime - aStartTime;

                                if (dt > AttributesConverter
                                        .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("animationTime"))
                                        .intValue()) {
                                    ((Timer) e.getSource()).stop();
                                    GalleyBox.this.expandShadowSize(false);
                                    GalleyBox.this.isDragging = false;
                                    if (GalleyBox.this.isSpecialState) {
                                        GalleyBox.this.theGalley.addSpecialBox(aBox);
                                    } else {
                                        GalleyBox.this.theGalley.addBox(aBox);
                                    }

                                } else {
                                    double p = (double) dt / AttributesConverter
                                            .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("animationTime"))
                                            .intValue();
                                    // The easing p = sin(pi/4 + pi/4 * t) runs from about 0.707 to
                                    // 1, so the first tick already covers about 71% of the way and
                                    // the rest slows down. For a box dropped at (300, 150) that
                                    // started at (100, 50), t 0 gives (158, 79) and t 1 gives
                                    // (100, 50).
                                    p = Math.sin((Math.PI / 4) + (Math.PI / 4) * p);

                                    double dx = aEndX - aStartX;
                                    dx *= p;
                                    double dy = aEndY - aStartY;
                                    dy *= p;

                                    GalleyBox.this.setLocation((int) (aEndX - dx), (int) (aEndY - dy));

                                    TopLevelRepainter.repaintAll(aBox, 32);
                                }
                            }
                        });
                aTimer.start();
            }
        } else {
            // In state 7 outside a sub grid, an in-use box records the clicked half and is then
            // selected through the else branch below. An unused box is selected only when it is
            // split and the clicked half's entry is in use.
            if (this.theGalley.getModel().getPegasusState() == 7
                    && !this.theGalley.isSubGrid() && this.isInUse()) {
                this.selectAlternative(e.getX(), e.getY());
            }

            if (this.theGalley.getModel().getPegasusState() == 7
                    && !this.theGalley.isSubGrid() && !this.isInUse()) {

                if (this.useAlternatives && this.selectAlternative(e.getX(), e.getY(), true)) {
                    this.theGalley.selectBox(this, e.getX(), e.getY());
                }
            } else {
                this.theGalley.selectBox(this, e.getX(), e.getY());
            }
        }
    }

    private void selectAlternative(int x, int y) {
        this.selectAlternative(x, y, false);
    }

    /**
     * Records which half of a split box (x, y) lies in and updates the galley editor's split use,
     * cut-out area and upper flag. With checkAlts, a half whose entry is not in use rejects the
     * click: split use is turned off and false is returned. A box that is not split clears the
     * editor's split state. Returns true otherwise.
     */
    private boolean selectAlternative(int x, int y, boolean checkAlts) {
        if (this.useAlternatives) {
            ((Galley) this.theGalley).getGalleyEditor().setSplitUse(true);
            double my = y;
            double mx = x;

            // the upper triangle lies left of the diagonal from top right to bottom left
            double fy = 1.0 - (my / this.getHeight());
            // cx is the diagonal's x at height y. In a 100 by 50 box, a click at (30, 10) gives fy
            // 0.8 and cx 80, so it lands in the upper half; (90, 40) gives cx 20, so the lower
            // half.
            double cx = this.getWidth() * fy;

            if (mx <= cx) {
                if (checkAlts) {
                    Node fN = this.getFrontBox();

                    if (fN != null) {
                        Node<Boolean> iU = fN.getChildNamed("inUse");
                        if (!iU.getValue()) {
                            ((Galley) this.theGalley).getGalleyEditor().setSplitUse(false);
                            return false;
                        }
                    }
                }
                this.isUpperBoxSelected = true;
            } else {
                if (checkAlts) {
                    Node fN = this.getRearBox();

                    if (fN != null) {
                        Node<Boolean> iU = fN.getChildNamed("inUse");
                        if (!iU.getValue()) {
                            ((Galley) this.theGalley).getGalleyEditor().setSplitUse(false);
                            return false;
                        }
                    }
                }
                this.isUpperBoxSelected = false;
            }

            // The cut-out is the open name field, or else a font-high band across the middle. It
            // goes to the editor only in state 3 with a broken split line; otherwise it is
            // cleared.
            Area a = null;

            if (this.nameEnterField != null) {
                a = new Area(this.nameEnterField.getBounds());
            } else {
                a = new Area(new Rectangle(1,
                        (this.getHeight() - this.getFont().getSize()) / 2,
                        this.getWidth() - 2,
                        this.getFont().getSize() + 3));
            }
            if (this.isSplittlineContiuous()) {
                ((Galley) this.theGalley).getGalleyEditor().setSubstractArea(null);
            } else {
                if (this.theGalley.getModel().getPegasusState() == 7) {
                    ((Galley) this.theGalley).getGalleyEditor().setSubstractArea(null);
                } else {
                    ((Galley) this.theGalley).getGalleyEditor().setSubstractArea(a);
                }
            }

            ((Galley) this.theGalley).getGalleyEditor().setUpperSelect(this.isUpperBoxSelected);

            // In state 7 the label of the chosen half moves 10 px inward, A to the right and B to
            // the left. Each call moves it again until the next setSize places it afresh.
            if (this.theGalley.getModel().getPegasusState() == 7) {
                if (this.isUpperBoxSelected) {
                    this.altNameALabel.setLocation(this.altNameALabel.getX() + 10,
                            this.altNameALabel.getY());
                } else {
                    this.altNameBLabel.setLocation(this.altNameBLabel.getX() - 10,
                            this.altNameBLabel.getY());
                }
            }
        } else {
            ((Galley) this.theGalley).getGalleyEditor().setSubstractArea(null);
            ((Galley) this.theGalley).getGalleyEditor().setSplitUse(false);
        }
        return true;
    }

    /**
     * Starts or continues a move. Nothing happens for boxes that cannot be dragged, while the
     * module is locked, or before a press. A drag starts once the pointer has left the press point
     * by more than gc_minimal_drag_distance on either axis: with 5 px, a 6 px move starts it.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (!this.isDraggable) {
            return;
        }
        if (this.pegasus.isLocked()) {
            return;
        }
        if (this.theBackupPoint == null) {
            return;
        }
        if (!this.isDragging &&
                (Math.abs(this.theBackupPoint.getX() - e.getX()) > AttributesConverter
                        .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("gc_minimal_drag_distance"))
                        .intValue() ||
                        Math.abs(this.theBackupPoint.getY() - e.getY()) > AttributesConverter
                                .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("gc_minimal_drag_distance"))
                                .intValue())) {
            // Starting a drag unlinks a trolley pair. A second trolley drops its behind box; a
            // front trolley frees its second one and clears that box's second-trolley flag.
            if (this.isSecondTrolley) {
                this.theBehindBox.setFrontBox(null);
                this.setBehindBox(null);
                this.setSecondTrolley(false);
            } else if (this.theFrontBox != null) {
                this.theFrontBox.setBehindBox(null);
                this.theFrontBox.setSecondTrolley(false);
                this.setFrontBox(null);
            }
            this.theGalley.deactivateEditor();
            this.theGalley.getDragController().startDragging(this, false);
            this.isDragging = true;
        } else {
            if (this.isDragging) {

                // The press point is in box coordinates, so the pointer's offset from it is the
                // move. Grabbed at (10, 10) and now at (25, 12), the box goes 15 px right and 2 px
                // down.
                double dx = this.theBackupPoint.getX() - e.getX();
                double dy = this.theBackupPoint.getY() - e.getY();
                this.theGalley.getDragController().moveBox(this.getX() - (int) dx, this.getY() - (int) dy, this);
            }
        }

    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Funnels into setSize(int, int) so the child layout below also runs for Dimension calls.
     */
    @Override
    public void setSize(Dimension d) {
        this.setSize((int) d.getWidth(), (int) d.getHeight());
    }

    /**
     * Lays out the child widgets for the new size before the component itself is resized: the
     * service hatch, the centred names, and the alternative fields and labels. Positions take the
     * shadow strip into account while the box is expanded.
     */
    @Override
    public void setSize(int w, int h) {

        if (this.isServiceSpace) {
            int nw = w;
            int nh = h;
            if (this.isShadowExpansion) {
                nw -= this.theSkin.getImage32(Button.ButtonState.UP).getWidth();
                nh -= this.theSkin.getImage23(Button.ButtonState.UP).getHeight();
            }

            // The hatch is built at pi/6 with a last argument of 8 and clipped to the face. The
            // shape object is made once and reshaped on later calls.
            Shape s = DrawToolkit.createHatchTexture(nw, nh, Math.PI / 6, 8);
            Shape clip = new Rectangle(0, 0, nw, nh);

            if (this.serviceInsertShape == null) {
                this.serviceInsertShape = new FadebleShape(s, false);
                this.serviceInsertShape.setOutLineColor(AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_service_hatch_color")));
                this.serviceInsertShape.setProgress(1.0f);
            }

            this.serviceInsertShape.setSize(nw, nh);
            this.serviceInsertShape.setShape(s);
            this.serviceInsertShape.setClipingArea(clip);
        }

        // With a second name, both labels span the face width less 8 and sit half a preferred
        // height above and below the centre. With one name, the label is centred.
        if (this.nameLabel != null) {
            int aWidth = 0;
            if (this.nameLabel2 != null) {
                aWidth = (int) this.nameLabel2.getPreferredSize().getWidth();
            }
            int aHeight = h;
            aWidth = w;
            if (this.isShadowExpansion) {
                aWidth -= this.theSkin.getImage32(Button.ButtonState.UP).getWidth();
                aHeight -= this.theSkin.getImage23(Button.ButtonState.UP).getHeight();
            }
            boolean b = false;
            if (this.nameLabel2 != null) {
                b = true;
                this.nameLabel2.setSize(aWidth - 8, (int) this.nameLabel2.getPreferredSize().getHeight());
                this.nameLabel2.setLocation((aWidth - this.nameLabel2.getWidth()) / 2,
                        (int) ((aHeight - this.nameLabel2.getHeight()) / 2 +
                                this.nameLabel2.getPreferredSize().getHeight() / 2.0));
            }
            aWidth = (int) this.nameLabel.getPreferredSize().getWidth();
            aWidth = w;
            if (this.isShadowExpansion) {
                aWidth -= this.theSkin.getImage32(Button.ButtonState.UP).getWidth();
                aHeight -= this.theSkin.getImage23(Button.ButtonState.UP).getHeight();
            }
            this.nameLabel.setSize(aWidth - 8, (int) this.nameLabel.getPreferredSize().getHeight());
            if (b) {
                this.nameLabel
                        .setLocation((aWidth - this.nameLabel.getWidth()) / 2,
                                (int) ((aHeight - this.nameLabel.getHeight()) / 2 -
                                        this.nameLabel.getPreferredSize().getHeight() / 2.0));
            } else {
                this.nameLabel.setLocation((aWidth - this.nameLabel.getWidth()) / 2,
                        (aHeight - this.nameLabel.getHeight()) / 2);
            }
        }

        // Field A sits at (5, 5). Field B starts at x w/2 - 4 and ends 5 px above the bottom of
        // the current height. Each is w/2 wide, so the two fields fill opposite corners of the
        // split.
        if (this.altNameAEnterField != null) {
            this.altNameAEnterField.setLocation(5, 5);
            this.altNameAEnterField
                    .setSize(w / 2, (int) this.altNameAEnterField.getPreferredSize().getHeight());
        }
        if (this.altNameBEnterField != null) {
            this.altNameBEnterField.setLocation(w / 2 - 4,
                    (int) (this.getHeight() - (this.altNameBEnterField.getPreferredSize().getHeight() + 5)));
            this.altNameBEnterField
                    .setSize(w / 2, (int) this.altNameBEnterField.getPreferredSize().getHeight());
        }

        // Label A keeps its preferred width up to w - 12 and sits top left at x 7. It moves to x
        // 17 when main-selected on the upper half or with inset 3.
        if (this.altNameALabel != null) {
            int aWidth = (int) this.altNameALabel.getPreferredSize().getWidth();
            if (aWidth > w - 12) {
                aWidth = w - 12;
            }

            this.altNameALabel.setSize(aWidth,
                    (int) this.altNameALabel.getPreferredSize().getHeight());

            if (this.theGalley.getSelectedBox() == this &&
                    this.theGalley.getGlobalSelectionContoller().getMainSelection() == this
                    && this.isUpperBoxSelected) {
                this.altNameALabel.setLocation(17, 1);
            } else if (this.useInset == 3) {
                this.altNameALabel.setLocation(17, 1);
            } else {
                this.altNameALabel.setLocation(7, 1);
            }
        }

        // Label B sits 5 px from the right and 1 px from the bottom of the face. It moves 10 px
        // further left when main-selected on the lower half in state 7, or with inset 5.
        if (this.altNameBLabel != null) {
            int aWidth = (int) this.altNameBLabel.getPreferredSize().getWidth();
            if (aWidth > w - 12) {
                aWidth = w - 12;
            }
            int tWidth = w;
            int aHeight = h;
            if (this.isShadowExpansion) {
                aHeight -= this.theSkin.getImage23(Button.ButtonState.UP).getHeight();
                tWidth -= this.theSkin.getImage32(Button.ButtonState.UP).getWidth();
            }
            this.altNameBLabel.setSize(aWidth,
                    (int) this.altNameBLabel.getPreferredSize().getHeight());

            if (this.theGalley.getSelectedBox() == this &&
                    this.theGalley.getGlobalSelectionContoller().getMainSelection() == this
                    && !this.isUpperBoxSelected) {
                if (this.theGalley.getModel().getPegasusState() == 7) {
                    this.altNameBLabel
                            .setLocation(tWidth - (5 + this.altNameBLabel.getWidth() + 10),
                                    aHeight - (1 + this.altNameBLabel.getHeight()));
                } else {
                    this.altNameBLabel.setLocation(tWidth - (5 + this.altNameBLabel.getWidth()),
                            aHeight - (1 + this.altNameBLabel.getHeight()));
                }
            } else if (this.useInset == 5) {
                this.altNameBLabel.setLocation(tWidth - (5 + this.altNameBLabel.getWidth() + 10),
                        aHeight - (1 + this.altNameBLabel.getHeight()));
            } else {
                this.altNameBLabel.setLocation(tWidth - (5 + this.altNameBLabel.getWidth()),
                        aHeight - (1 + this.altNameBLabel.getHeight()));
            }
        }
        // The base resize runs last, after the children have been placed for the new size.
        super.setSize(w, h);
    }

    /**
     * Sizes the box from the unit sizes w and h times its size values. A sub-grid box is w times
     * the Z size by h times the Y size, plus 1: w 20 with depth 3 gives 61 px. Other boxes use the
     * X size for width. A second trolley moves 10 px down and loses 10 px of height, without the
     * extra pixel, and a box missing size values gets one unit plus 1.
     */
    @Override
    public void layoutPanel(int w, int h, boolean isSub) {
        if (isSub) {
            int nw = (int) (w * this.theZSizeNode.getValue().doubleValue()) + 1;
            int nh = (int) (h * this.theYSizeNode.getValue().doubleValue()) + 1;
            this.setSize(nw, nh);

        } else {
            if (this.isSecondTrolley) {
                this.setLocation(this.getX(), this.getY() + 10);
                this.setSize((int) (w * this.theXSizeNode.getValue().doubleValue()),
                        (int) (h * this.theYSizeNode.getValue().doubleValue()) - 10);
            } else if (this.theXSizeNode != null && this.theYSizeNode != null &&
                    this.theXSizeNode.getValue() != null && this.theYSizeNode.getValue() != null) {
                this.setSize((int) (w * this.theXSizeNode.getValue().doubleValue()) + 1,
                        (int) (h * this.theYSizeNode.getValue().doubleValue()) + 1);
            } else {
                this.setSize(w + 1, h + 1);
            }

            // An open name field is centred again on the new size.
            if (this.nameEnterField != null) {
                this.nameEnterField.setLocation((this.getWidth() - this.nameEnterField.getWidth()) / 2,
                        (this.getHeight() - this.nameEnterField.getHeight()) / 2);
            }
        }
    }

    @Override
    public void setSelected(int level) {
        this.isSelected = level;
    }

    @Override
    public int isSelected() {
        return this.isSelected;
    }

    /**
     * Smooth moves go through the mover; after kill, when the mover is null, the box jumps
     * instead.
     */
    @Override
    public void movePanel(int x, int y, boolean smooth) {
        if (smooth && this.mover != null) {
            this.mover.setLocationSmooth(x, y);
        } else {
            this.setLocation(x, y);
        }

    }

    @Override
    public Component getTopParent() {
        return this.theGalley;
    }

    public void setGalley(GalleyGridPanel galley) {
        this.theGalley = galley;
    }

    public void setSecondTrolley(boolean b) {
        this.isSecondTrolley = b;
    }

    public void resetBackground() {
    }

    /**
     * True when at least two alternatives have the current equipment set type. Entries are counted
     * only in state 7, so in other states this returns false.
     */
    private boolean hasAlternatives() {
        Iterator<Node<?>> it = this.alternativesNode.getChilds();
        int count = 0;
        while (it.hasNext()) {
            Node<?> n = it.next();
            if (this.theGalley.getModel().getPegasusState() == 7) {
                if (n.getValue(GalleyEquipmentComplete.class)
                        .getEquipmentSetType() == this.theGalley.getCurrentEquipmentType()) {
                    count++;
                }

            }
        }
        return count >= 2;
    }

    /**
     * A change to the alternatives list redoes the split with labels only. A new
     * stowageContainerType child on the box node becomes the type node, and sizes and layout are
     * redone at the grid's sizes.
     */
    public void childAdded(Node<?> source, Node<?> child) {
        if (source == this.alternativesNode) {
            this.ensureAlternatives(this.hasAlternatives(), -1);
        }

        if (this.theNode == source && child.getName().equals("stowageContainerType")) {
            if (this.typeNode != null) {
                this.typeNode.removeNodeListener(this);
            }

            this.typeNode = this.theNode.getChildNamed("stowageContainerType");
            this.loadSizes();
            this.layoutPanel(this.theGalley.getGrid().getGridSizeX(), this.theGalley.getGrid().getGridSizeY(), false);
        }
    }

    /**
     * A removal redoes the split in mode 0, which opens both fields when the split remains.
     */
    public void childRemoved(Node<?> source, Node<?> child) {
        if (source == this.alternativesNode) {
            this.ensureAlternatives(this.hasAlternatives(), 0);
        }
    }

    /**
     * Dispatches node changes by identity or by node name; a killed box detaches from the sender
     * and returns. Name changes only repaint. A useAlternatives flag rebuilds the split, with
     * labels in state 7 and fields otherwise, then picks a half through the point (0, 0). The
     * label flag goes to the editor, a type change revalidates and relayouts, a node named type
     * repeats the loose check, and anything else relayouts the grid.
     */
    public void valueChanged(Node<?> node) {
        if (this.isKilled()) {
            if (node != null) {
                node.removeNodeListener(this);
            }
            return;
        }

        if (node == this.theNameNode) {
            this.repaint(32);
        } else if (node.getName().equals("useAlternatives")) {
            Node<Boolean> alts = (Node<Boolean>) node;

            if (this.theGalley.getModel().getPegasusState() == 7) {
                this.ensureAlternatives(alts.getValue(), -1);
                this.enableNameEdit(false, true);
            } else {
                this.ensureAlternatives(alts.getValue(), 0);
            }
            // The point (0, 0) lies on the upper side of the diagonal, so on a split box the front
            // entry becomes the selected half.
            this.selectAlternative(0, 0);
        } else if (node == this.hasLabel) {
            if (this.theGalley.getSelectedBox() == this && this.hasEditor) {
                this.theGalley.getEditor().setLabelActive(this.hasLabel());
            }
        } else if (node == this.typeNode) {

            this.revalidateTypeState();

            this.loadSizes();
            this.theGalley.getGrid().layoutBoxes(true);

        } else if (node.getName().equals("type")) {
            // Only the loose stowage type is checked here; loadSizes then checks both loose types
            // again.
            StowagePositionTypeComplete looseStowageType = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue().getLooseStowageType();
            if (looseStowageType != null && looseStowageType.equals(node.getValue())) {
                this.isResizable = true;
                if (this.theNode.getChildNamed("dimension").getValue() == null) {
                    Dimension3dComplete d = new Dimension3dComplete();
                    d.setWidth(looseStowageType.getSize().getWidth());
                    d.setHeight(looseStowageType.getSize().getHeight());
                    d.setDepth(looseStowageType.getSize().getDepth());
                    this.theNode.getChildNamed("dimension").setValue(d, System.currentTimeMillis());
                }
            } else {
                this.isResizable = false;
            }
            this.loadSizes();
        } else {
            if (this.theGalley.getGrid() != null) {
                this.theGalley.getGrid().layoutBoxes(true);
            }
        }

    }

    public boolean isBoxValid() {
        return this.isValid;
    }

    public void setBoxValid(boolean valid) {
        this.isValid = valid;
    }

    /**
     * The front entry is the first used entry of the current set type whose z location is exactly
     * 0. getRearBox takes the first such entry with z above 0, so an entry with no z or a negative
     * z is neither.
     */
    @SuppressWarnings("unchecked")
    private Node getFrontBox() {
        Node nodes = this.theNode.getChildNamed("usedGalleyEquipment");
        Iterator<Node> it = nodes.getChilds();
        Node equ;
        while (it.hasNext()) {
            equ = it.next();
            Node<GalleyEquipmentSetTypeE> eqType = equ.getChildNamed("equipmentSetType");
            if (eqType.getValue() == this.theGalley.getCurrentEquipmentType()) {
                Node<Double> zPos = equ.getChildNamed("location-z");
                if (zPos != null && zPos.getValue() != null && zPos.getValue().doubleValue() == 0) {
                    return equ;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Node getRearBox() {
        Node nodes = this.theNode.getChildNamed("usedGalleyEquipment");
        Iterator<Node> it = nodes.getChilds();
        Node equ;
        while (it.hasNext()) {
            equ = it.next();
            Node<GalleyEquipmentSetTypeE> eqType = equ.getChildNamed("equipmentSetType");
            if (eqType.getValue() == this.theGalley.getCurrentEquipmentType()) {
                Node<Double> zPos = equ.getChildNamed("location-z");
                if (zPos != null && zPos.getValue() != null && zPos.getValue().doubleValue() > 0) {
                    return equ;
                }
            }
        }
        return null;
    }

    /**
     * The first used entry of the current set type, whatever its z. Returns null when the box node
     * or its list is missing.
     */
    @SuppressWarnings("unchecked")
    private Node getCabinBox() {
        if (this.theNode == null) {
            return null;
        }
        Node nodes = this.theNode.getChildNamed("usedGalleyEquipment");
        if (nodes == null) {
            return null;
        }
        Iterator<Node> it = nodes.getChilds();
        Node equ;
        while (it.hasNext()) {
            equ = it.next();
            Node<GalleyEquipmentSetTypeE> eqType = equ.getChildNamed("equipmentSetType");
            if (eqType.getValue() == this.theGalley.getCurrentEquipmentType()) {
                return equ;
            }
        }
        return null;
    }

    /**
     * Definition models count every box as in use. Otherwise the current entry's inUse flag
     * decides, and a box without such an entry counts as in use.
     */
    private boolean isInUse() {
        if (this.theGalley.getModel().isDefinition()) {
            return true;
        }

        Node cabinBox = this.getCabinBox();
        if (cabinBox != null) {
            return (Boolean) cabinBox.getChildNamed("inUse").getValue();
        }

        return true;
    }

    /**
     * The entry an edit should change. On a split box it is the front or rear entry of the clicked
     * half; otherwise it is the entry of the current set type.
     */
    public Node getEffectedNode() {
        this.theNode.getChildNamed("usedGalleyEquipment");
        if (this.useAlternatives) {
            if (this.isUpperBoxSelected) {
                Node frontBox = this.getFrontBox();
                return frontBox;
            } else {
                Node rearBox = this.getRearBox();
                return rearBox;
            }
        } else {
            Node cabinBox = this.getCabinBox();
            return cabinBox;
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving any name field closes all of them, so moving focus between the split fields ends the
     * edit.
     */
    @Override
    public void focusLost(FocusEvent e) {
        this.enableNameEdit(false, true);
    }

    /**
     * Rereads type-dependent state after the type node changes, and only sub-grid boxes rebind. A
     * reserved space rebinds to its insert type, coordinates and service fill. Other boxes rebind
     * to their type, coordinates and display colour, and move the listener to the new type node.
     * Sizes, grid layout and the editor then follow for every box.
     */
    public void revalidateTypeState() {
        Node type = null;

        if (this.theGalley.isSubGrid()) {

            if (this.theNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                this.isServiceSpace = true;
                type = this.theNode.getChildNamed("containedInsertType");

                this.theYCoord = this.theNode.getChildNamed("coordinate3d-y");
                this.theZCoord = this.theNode.getChildNamed("coordinate3d-z");

                this.backgroundColor = AttributesConverter
                        .getColor4String(LafLoader.getLafLoader().getAttribute("fill_flight_service_space_background"));

            } else {
                type = this.theNode.getChildNamed("type");

                this.theYCoord = this.theNode.getChildNamed("coordinates-y");
                this.theZCoord = this.theNode.getChildNamed("coordinates-z");
                Node<Color3DComplete> n = type.getChildNamed("displayColor");
                if (n != null && n.getValue() != null) {
                    this.backgroundColor = new Color(n.getValue().getRed().floatValue(),
                            n.getValue().getGreen().floatValue(),
                            n.getValue().getBlue().floatValue());
                } else {
                    this.backgroundColor = Color.orange;
                }
                if (this.typeNode != null) {
                    this.typeNode.removeNodeListener(this);
                }

                this.typeNode = type;

                if (this.typeNode != null) {
                    this.typeNode.addNodeListener(this);
                }
            }
        }
        this.loadSizes();
        this.theGalley.getGrid().layoutBoxes();
        this.theGalley.activateEditor4Box(this);
    }

    /**
     * Batch additions are ignored; only childAdded reacts to new children.
     */
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public boolean stillAlive() {
        return true;
    }

    public boolean isResizable() {
        return this.isResizable;
    }

    public boolean isSwingOnly() {
        return true;
    }
}
