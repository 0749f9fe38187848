/*
 * Handles drags from two lists, told apart by the name of the list model's node ("Inventory" or
 * "Boxes"), onto galley grid panels owned by the host submodule. getDragItemImage builds and shows
 * the floating image. moveItem is called over and over to highlight a target cell block or box.
 * dropItem either inserts a galley equipment insert at once or opens a popup and returns. The
 * popup's close callback, popUpClosed (or an anonymous listener in the insert helpers), then
 * creates the stowage position, reserved space or delivery batch. State such as the dropped item,
 * target grid, hit box, drop coordinates and undo id is stored in fields during the drop and read
 * back when the popup closes, so a drop must come before its popup callback.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.DefaultSubGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGridPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GridSpace;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DragController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.DragableItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.EquipmentTypeChooser;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GraphicsUtils;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.TopLevelRepainter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.AircraftToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * One instance serves as drag controller, look-and-feel listener and popup listener. It passes
 * itself as the listener to both the stowage-position popup and the product insert popups, so
 * popUpClosed tells them apart by checking the source against the stored stowage popup.
 */
public class ListItemDragController implements DragController, LafListener, InnerPopUpListener2 {

    /**
     * Host submodule that finds the grid under a point, opens insert popups, supplies the input
     * rule and current state, and holds the floating drag image as a child component.
     */
    private final PegasusSubModule pegasus;

    /**
     * Nine-field shadow skin that paints the box drag image background; the sizes of its edge
     * images set how far the coloured fill and border stay in from the right and bottom.
     */
    private final Skin9Field shadowSkin;

    /**
     * Box last highlighted in moveItem or hit in dropItem; popUpClosed clears its highlight, and
     * uses its node as the target when a product popup returns no grid space.
     */
    private GalleyBox box;

    /**
     * Grid panel of the current drag target, set in moveItem for the sub galley and in dropItem
     * before any popup opens; popup callbacks read it, so it must be set before they run.
     */
    private GalleyGridPanel gridPanel;

    /**
     * List item of the current drop, set only in dropItem; the insert helpers, rejectServiceDrop
     * and every popup callback report the result through it.
     */
    private ListViewItem item;

    /**
     * Width in pixels of the drag image, read in the constructor from the
     * gc_minimal_drag_item_width attribute.
     */
    private int minimalGridWidth = -1;

    /**
     * Height in pixels of the drag image before the shadow skin's image heights are added, read
     * from gc_minimal_drag_item_height.
     */
    private int minimalGridHeight = -1;

    /**
     * Grid-relative y of a Boxes drop, saved before the stowage-position popup opens and turned
     * into a discrete y index when it closes.
     */
    private int aDragItemY;

    /**
     * Grid-relative x of a Boxes drop, saved for the stowage-position popup and turned into an x
     * or z index when it closes.
     */
    private int aDragItemX;

    /**
     * Height node (size-height) of the dragged stowage position type, whose value sizes the y
     * index computed in popUpClosed.
     */
    private Node aSYSize;

    /**
     * Stowage-position popup of the last Boxes drop in state 3; its identity routes popUpClosed to
     * the stowage branch.
     */
    private InnerPopUp2 pop;

    /**
     * Undo id passed to every setValue and addChild on the stowage and insert paths; popUpClosed
     * replaces it with the current time when a product popup returns a result.
     */
    private long unDoId;

    /**
     * Item type of the last confirmed product popup, passed to the delivery batch.
     */
    private DragItemType type;

    /**
     * Node the next delivery batch is attached to: a new reserved space, a new insert, an existing
     * box node or the reserved space of an existing box.
     */
    private Node currentNode;

    /**
     * The id given here is the undo id used until the first product popup result replaces it.
     */
    public ListItemDragController(final PegasusSubModule peg, final long id) {
        this.pegasus = peg;
        // Both sizes start at -1, so this first construction always loads them from the attribute
        // loader.
        if (this.minimalGridHeight == -1) {
            this.minimalGridHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                                                                                          .getAttribute("gc_minimal_drag_item_height"));
        }
        if (this.minimalGridWidth == -1) {
            this.minimalGridWidth = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                                                                                         .getAttribute("gc_minimal_drag_item_width"));
        }
        this.unDoId = id;
        // Each controller builds its own shadow skin instance for painting drag images.
        this.shadowSkin = (Skin9Field) DefaultSkins.ShadowBackground.createDynamicSkin();
        // Runs the look-and-feel hook once so its setup happens as it would on a later attribute
        // change.
        lafAttributeChanged("All attribues changed");
    }

    /**
     * Starts box dragging on the host for the item's node, then reuses the item's drag component
     * (stopping its animations) or creates one. The image depends on the source list: Inventory
     * items get a clone image framed by the shadow skin, Boxes items get a painted box; other list
     * names leave the image unset. Adding at index 0 puts the image on top of the host's other
     * children, since AWT paints index 0 last.
     */
    @Override
    public DragableItem getDragItemImage(final ListViewItem item) {

        // The component returned by the host is cast to a grid panel because getBoxDragImage reads
        // its grid size and sub-grid flag.
        GalleyGridPanel gridPanel = (GalleyGridPanel) startDragging((Node) item.getUserObject(0));

        // An existing drag component is reused, so its animations are stopped before a new image
        // is set.
        DragableItem aDragItem = item.getDragItem();
        if (aDragItem == null) {
            aDragItem = new DragableItem(item);
        } else {
            aDragItem.stopAllAnimations(item);
        }
        if (item.getParentList().getModel().getNode().getName().equals("Inventory")) {
            aDragItem.createImage(item.getCloneImage(this.shadowSkin, this.minimalGridHeight, this.minimalGridWidth));
        } else if (item.getParentList().getModel().getNode().getName().equals("Boxes")) {
            aDragItem.createImage(getBoxDragImage((Node) item.getUserObject(0), gridPanel));
        }
        this.pegasus.add(aDragItem, 0);
        aDragItem.setVisible(true);
        return aDragItem;
    }

    /**
     * Moves the drag image by the given delta and updates the target highlight for the hot spot,
     * then repaints only the union of the old and new image bounds. A null drag item is ignored.
     */
    @Override
    public void moveItem(final double dx, final double dy, final DragableItem dragItem, final ListViewItem item) {
        if (dragItem == null) {
            return;
        }
        // The old bounds are captured before the move so that the repaint also clears the area the
        // image left.
        int oldx = dragItem.getX();
        int oldy = dragItem.getY();
        Rectangle or = new Rectangle();
        or.setBounds(oldx, oldy, dragItem.getWidth(), dragItem.getHeight());
        dragItem.moveItem(dx, dy);
        Rectangle nr = new Rectangle();
        nr.setBounds(dragItem.getX(), dragItem.getY(), dragItem.getWidth(), dragItem.getHeight());
        if (item.getParentList().getModel().getNode().getName().equals("Inventory")) {
            // The hot spot sits 5 px inside the left edge at half height; dropItem uses the same
            // point, so the highlight shown here matches where a drop lands. Example: image at
            // (100, 40) with height 30 gives (105, 55).
            int dragItemX = dragItem.getX() + 5;
            int dragItemY = dragItem.getY() + dragItem.getHeight() / 2;
            // check if intersect the subgalley
            GalleyGridPanel aGridPanel = this.pegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);
            // Inventory items may only target the sub galley panel; any other grid is handled as
            // no target.
            if (aGridPanel != null && aGridPanel == this.pegasus.getGalleySubGalley()) {
                this.gridPanel = aGridPanel;
                Rectangle gridRect = aGridPanel.getGridRectangle();
                // Converts to grid-relative coordinates; a grid rectangle at x 200 turns a hot
                // spot x of 260 into 60.
                dragItemX = (int) (dragItemX - gridRect.getX());
                dragItemY = (int) (dragItemY - gridRect.getY());
                // check if intersection does
                // not hold for an available space
                Node n = (Node) item.getUserObject(0);
                Node galleyNode = aGridPanel.getModel().getNode();
                boolean highlighed = false;
                // Loading groups, and String nodes whose second user object is a Triple
                // (replacement services), first try to highlight a free maximal space, but only if
                // the input rule allows the item on this galley.
                if (n.getValue() instanceof ALoadingGroupComplete) {
                    Node dragNode = (Node) item.getUserObject(0);
                    if (this.pegasus.getItemInputRule().isInputAllowed(galleyNode, dragNode)) {
                        highlighed = aGridPanel.highlightMaxSpace(dragItemX, dragItemY);
                    }
                } else if (n.getValue() instanceof String && item.getUserObject(1) instanceof Triple) {
                    Node dragNode = (Node) item.getUserObject(0);
                    if (this.pegasus.getItemInputRule().isInputAllowed(galleyNode, dragNode)) {
                        highlighed = aGridPanel.highlightMaxSpace(dragItemX, dragItemY);
                    }
                }
                // With no space highlighted, a box under the point takes priority over a free grid
                // field.
                if (!highlighed) {
                    // check if box is hit
                    GalleyBox box = aGridPanel.getBox4ConcretCoordinates(dragItemX, dragItemY);
                    if (box != null) {
                        // A different box was hit, so the one highlighted before is switched off
                        // first.
                        if (this.box != null && this.box != box) {
                            this.box.setHighLight(false);
                        }
                        // Clears the grid cell highlight so that only the hit box shows as the
                        // target.
                        aGridPanel.highlightGrid(-1, -1);
                        this.box = box;
                        // Reserved-space boxes light up only for loading groups, which dropItem
                        // can add to them; any other box lights up for every item.
                        if (this.box.getBoxNode().getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                            if (n.getValue() instanceof ALoadingGroupComplete) {
                                this.box.setHighLight(true);
                            }
                        } else {
                            this.box.setHighLight(true);
                        }

                    } else {
                        // No box under the point: the last box loses its highlight, and a free
                        // field for a new insert is highlighted if the rule allows.
                        if (this.box != null) {
                            this.box.setHighLight(false);
                        }
                        if (this.pegasus.getItemInputRule().isInputAllowed(galleyNode, n)) {
                            Node articleNode = (Node) item.getUserObject(0);
                            Node<GalleyEquipmentInsertTypeComplete> defaultInsert = articleNode.getChildNamed("currentVariant-defaultInsertType");
                            // Fallback footprint of 0.5 × 1 × 0.5 when no insert type is known.
                            double aLx = 0.5;
                            double aLy = 1;
                            double aLz = 0.5;
                            Node eqType = aGridPanel.getModel().getNode().getChildNamed("equipmentType");
                            SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                            GalleyEquipmentInsertTypeComplete insertType = null;
                            // The system-wide loose equipment insert type wins when the galley's
                            // equipment type is the loose type; otherwise the article's default
                            // insert type is used if it has a value.
                            if (s.getLooseEquipmentType().equals(eqType.getValue())) {
                                insertType = s.getLooseEquipmentInsertType();
                            } else if (defaultInsert != null && defaultInsert.getValue() != null) {
                                insertType = defaultInsert.getValue();
                            }
                            if (insertType != null) {
                                aLx = insertType.getDimension().getDepth();
                                aLy = insertType.getDimension().getHeight();
                                aLz = insertType.getDimension().getDepth();
                            }
                            // The multiplier must be set before highlightGrid so the highlighted
                            // block matches the insert footprint.
                            aGridPanel.setMultiplier(aLx, aLy, aLz);
                            aGridPanel.highlightGrid(dragItemX, dragItemY);
                        }
                    }
                }
            } else {
                // remove highlight from gridPanel
                if (this.gridPanel != null) {
                    // Leaving the sub galley clears its cell highlight and forgets the panel; the
                    // box loses its highlight but stays stored.
                    this.gridPanel.highlightGrid(-1, -1);
                    this.gridPanel = null;
                }
                if (this.box != null) {
                    this.box.setHighLight(false);
                }
            }
        } else if (item.getParentList().getModel().getNode().getName().equals("Boxes")) {
            // Boxes items may target any intersecting grid, not only the sub galley.
            int dragItemX = dragItem.getX() + 5;
            int dragItemY = dragItem.getY() + dragItem.getHeight() / 2;
            GalleyGridPanel aGridPanel = null;
            aGridPanel = this.pegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);
            if (aGridPanel != null) {
                Node<String> dragNode = (Node) item.getUserObject(0);
                Node<String> galleyNode = aGridPanel.getModel().getNode();
                if (this.pegasus.getItemInputRule().isInputAllowed(galleyNode, dragNode)) {
                    Rectangle gridRect = aGridPanel.getGridRectangle();
                    dragItemX = (int) (dragItemX - gridRect.getX());
                    dragItemY = (int) (dragItemY - gridRect.getY());
                    Node<Double> aYSize = null;
                    Node<Double> aZSize = null;
                    // In state 3 the size-* children give the dimensions; in every other state the
                    // dimension-* children do.
                    if (this.pegasus.getCurrentState() == 3) {
                        aYSize = ((Node) item.getUserObject(0)).getChildNamed("size-height");
                        aZSize = ((Node) item.getUserObject(0)).getChildNamed("size-depth");
                    } else {
                        aYSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-height");
                        aZSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-depth");
                    }
                    // On a sub grid the depth is used as the horizontal extent with no third
                    // extent; on a main grid the multiplier is set only in state 3, from width,
                    // height and depth.
                    if (aGridPanel.isSubGrid()) {
                        aGridPanel.setMultiplier(aZSize.getValue(), aYSize.getValue(), 0);
                    } else if (this.pegasus.getCurrentState() == 3) {
                        Node<Double> aXSize = ((Node) item.getUserObject(0)).getChildNamed("size-width");
                        aGridPanel.setMultiplier(aXSize.getValue(), aYSize.getValue(), aZSize.getValue());
                    }
                    // In state 7 a main grid shows no highlight; highlightGridPanel(null, 0, 0) is
                    // also how the highlight is cleared when no grid or rule matches.
                    if (this.pegasus.getCurrentState() == 7 && !aGridPanel.isSubGrid()) {
                        this.pegasus.highlightGridPanel(null, 0, 0);
                    } else {
                        this.pegasus.highlightGridPanel(aGridPanel, dragItemX, dragItemY);
                    }
                } else {
                    this.pegasus.highlightGridPanel(null, 0, 0);
                }
            } else {
                this.pegasus.highlightGridPanel(null, 0, 0);
            }
        }
        Rectangle nnr = or.union(nr);
        // Repaints only the area covered by both the old and new image bounds.
        TopLevelRepainter.simpleRepaint(this.pegasus, 32L, nnr);
    }

    /**
     * Delegates to the host with no box and no grid; getDragItemImage casts the returned component
     * to a grid panel.
     */
    @Override
    public Component startDragging(final Node<String> node) {
        return this.pegasus.startGalleyBoxDragging(null, null, node);
    }

    @Override
    public void stopDragging() {
        this.pegasus.stopGalleyBoxDragging();
    }

    /**
     * Paints an image of fixed size for a Boxes item. It returns null when the needed width or
     * height child is missing, and on a sub grid the depth child replaces the width in that check.
     * Width is minimalGridWidth; height is minimalGridHeight plus the heights of the skin's
     * getImage11 and getImage13 images. For example, 120 × 40 with two 6 px images gives 120 × 52.
     */
    private BufferedImage getBoxDragImage(final Node node, final GalleyGridPanel gridPanel) {
        // peek sieze
        Dimension gridSize = gridPanel.getGridSize();
        gridSize.setSize(gridSize.getWidth() * 2.0 / 3.0, gridSize.getHeight() * 2.0 / 3.0);
        Node<Double> aXSize = null;
        Node<Double> aYSize = null;
        // The same state 3 split as in moveItem: size-* children in state 3, dimension-* children
        // otherwise.
        if (this.pegasus.getCurrentState() == 3) {
            aXSize = node.getChildNamed("size-width");
            aYSize = node.getChildNamed("size-height");
        } else {
            aXSize = node.getChildNamed("dimension-width");
            aYSize = node.getChildNamed("dimension-height");
        }
        if (gridPanel.isSubGrid()) {
            aXSize = node.getChildNamed("dimension-depth");
        }
        if (aXSize == null || aYSize == null) {
            return null;
        }
        int bWidth = this.minimalGridWidth;
        int bHeight = this.minimalGridHeight;
        bHeight += this.shadowSkin.getImage11(Button.ButtonState.UP).getHeight() + this.shadowSkin.getImage13(Button.ButtonState.UP).getHeight();
        BufferedImage bi = new BufferedImage(bWidth, bHeight, BufferedImage.TYPE_INT_ARGB);
        paintBufferedImage(bi.getGraphics(), bi.getWidth(), bi.getHeight(), node);
        return bi;
    }

    /**
     * Paints the shadow skin, then a colour fill, the item name and a one-pixel border, all kept
     * inside the skin's right and bottom shadow images.
     */
    private void paintBufferedImage(final Graphics g, final int w, final int h, final Node node) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.shadowSkin.paint(g2, 0, 0, w, h, Button.ButtonState.UP);
        Node<Color3DComplete> n = node.getChildNamed("displayColor");
        // The displayColor channels are passed as floats to the Color(float, float, float)
        // constructor, which accepts only values from 0 to 1. Without a colour the look-and-feel
        // attribute defaultitem_drag_color is used.
        if (n != null && n.getValue() != null) {
            g2.setColor(new Color(n.getValue().getRed().floatValue(), n.getValue().getGreen().floatValue(),
                            n.getValue().getBlue().floatValue()));
        } else {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("defaultitem_drag_color")));
        }
        // The fill leaves out the width of the skin's getImage32 and the height of its getImage23
        // so the shadow stays visible.
        g2.fillRect(0, 0, w - this.shadowSkin.getImage32(Button.ButtonState.UP).getWidth(),
                        h - this.shadowSkin.getImage23(Button.ButtonState.UP).getHeight());
        g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_foreground")));
        g2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                                                                                                                      .getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("gc_galley_box_font_type")));
        // An empty string is painted when the node has no name child.
        String paintString = "";
        if (node.getChildNamed("name") != null) {
            paintString = (String) node.getChildNamed("name").getValue();
        }
        // The name starts at (10, 17) and is cut to fit the fill width minus the 10 px left inset
        // and two skin image widths.
        GraphicsUtils.printMaxofString(g2, 10, 17, g2.getFontMetrics(), paintString,
                        w - (10 + this.shadowSkin.getImage32(Button.ButtonState.UP).getWidth() + this.shadowSkin.getImage12(Button.ButtonState.UP).getWidth()));
        g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("gc_galley_box_line_color")));
        // The 1 is subtracted because Graphics.drawRect covers width + 1 by height + 1 pixels,
        // which keeps the border inside the fill.
        g2.drawRect(0, 0, w - this.shadowSkin.getImage32(Button.ButtonState.UP).getWidth() - 1,
                        h - this.shadowSkin.getImage23(Button.ButtonState.UP).getHeight() - 1);
    }

    public ListViewItem getItem() {
        return this.item;
    }

    /**
     * Handles the drop at the same hot spot as moveItem and returns true when the drop was done at
     * once or a popup now owns it. Rejections call processDraggReturn(false) and clear the
     * highlight. The empty-field insert popup for Inventory items also ends in the final false
     * return; for that path, like the other popup paths, the real outcome reaches the item later
     * through popUpClosed.
     */
    @Override
    public boolean dropItem(final ListViewItem item, final DragableItem dragItem) {
        if (dragItem == null) {
            return false;
        }
        if (item.getParentList().getModel().getNode().getName().equals("Inventory")) {
            // Stored first because the insert helpers and popup callbacks report back through
            // this.item.
            this.item = item;
            int dragItemX = dragItem.getX() + 5;
            int dragItemY = dragItem.getY() + dragItem.getHeight() / 2;
            GalleyGridPanel aGridPanel = this.pegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);
            if (aGridPanel != null && aGridPanel == this.pegasus.getGalleySubGalley()) {
                Rectangle gridRect = aGridPanel.getGridRectangle();
                dragItemX = (int) (dragItemX - gridRect.getX());
                dragItemY = (int) (dragItemY - gridRect.getY());
                boolean highed = false;
                // Loading groups need a free maximal space under the point. When one exists, the
                // cabin class is found and insertService takes over; with no space the code goes
                // on to the box check.
                if (((Node) item.getUserObject(0)).getValue() instanceof ALoadingGroupComplete) {
                    GridSpace space = aGridPanel.getMaxSpace(dragItemX, dragItemY);
                    this.gridPanel = aGridPanel;
                    if (space != null) {
                        highed = true;
                        CabinClassComplete cc = null;
                        Node itemNode = (Node) item.getUserObject(0);

                        // decide on service or
                        // alacarte and if so
                        // from a preset or
                        // from a loaded
                        // category
                        if (itemNode.getParent().getParent().getParent().getValue() instanceof CateringServiceComplete) {
                            // Three levels above a service-based loading group sits its catering
                            // service, which gives the cabin class and becomes the node handed on.
                            itemNode = itemNode.getParent().getParent().getParent();
                            cc = ((CateringServiceComplete) itemNode.getValue()).getCabinClass();
                        } else {
                            // Otherwise the node five levels up is used; if it has a value, that
                            // value is cast to a schedule variant whose base gives the cabin
                            // class.
                            itemNode = itemNode.getParent().getParent().getParent().getParent().getParent();
                            if (itemNode != null) {
                                if (itemNode.getValue() != null) {
                                    cc = ((CateringServiceScheduleVariantComplete) itemNode.getValue()).getBase().getCabinClass();
                                } else {
                                    // A node without a value falls back to the parent's
                                    // containingService child, then to
                                    // loadingGroup-containingService; the owner is refreshed with
                                    // updateNode after the class is read.
                                    Node ab = itemNode.getParent().getChildNamed("containingService");
                                    if (ab != null && ab.getValue() != null) {
                                        cc = ((CateringServiceScheduleComplete) ab.getValue()).getCabinClass();
                                        ab.getParent().updateNode();
                                    } else {
                                        ab = itemNode.getParent().getChildNamed("loadingGroup-containingService");
                                        if (ab != null && ab.getValue() != null) {
                                            cc = ((CateringServiceScheduleComplete) ab.getValue()).getCabinClass();
                                            ab.getParent().updateNode();
                                        }
                                    }
                                }
                            }
                        }

                        // The resolved service node is handed on so that the warning callback in
                        // insertService can read its cabin class and add it as planned.
                        final Node aNode = itemNode;
                        // insertService reports a rejected drag back to the list itself when cc is
                        // null.
                        insertService(cc, dragItemX, dragItemY, aNode, aGridPanel, space, dragItem, DragItemType.SERVICE);
                        return true;
                    }
                    highed = false;
                } else if (item.getUserObject(1) instanceof Triple) {
                    // A replacement service also needs a free maximal space. The Triple's T
                    // element is a catering service or, in any other case, cast to a service
                    // schedule, and either gives the cabin class.
                    GridSpace space = aGridPanel.getMaxSpace(dragItemX, dragItemY);
                    this.gridPanel = aGridPanel;
                    if (space != null) {
                        highed = true;
                        CabinClassComplete cc = null;
                        Triple<MealTypeComplete, Object, String> data = (Triple) item.getUserObject(1);
                        if (data.getT() instanceof CateringServiceComplete) {
                            cc = ((CateringServiceComplete) data.getT()).getCabinClass();
                        } else {
                            cc = ((CateringServiceScheduleComplete) data.getT()).getCabinClass();
                        }
                        String t = (String) ((Node) item.getUserObject(0)).getValue();
                        // The dragged String decides the kind of space: a value containing "SPML",
                        // such as "SPML vegan", gives SPML_SPACE, and anything else gives
                        // ALACARTE_SPACE.
                        DragItemType dragType = t.contains("SPML") ? DragItemType.SPML_SPACE : DragItemType.ALACARTE_SPACE;

                        insertReplacementService(cc, dragItemX, dragItemY, data, aGridPanel, space, dragItem, dragType);

                        return true;
                    }
                    highed = false;
                }

                if (!highed) {
                    // check if box is hit
                    GalleyBox box = aGridPanel.getBox4ConcretCoordinates(dragItemX, dragItemY);
                    if (box != null) {
                        // Only loading groups may be dropped on a reserved-space box; they are
                        // added to it as ADD_SERVICE_TO_SERVICE with the box node as the target.
                        // Any other item is rejected here.
                        if (box.getBoxNode().getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
                            if (((Node) item.getUserObject(0)).getValue() instanceof ALoadingGroupComplete) {
                                CabinClassComplete cc = null;
                                Node itemNode = (Node) item.getUserObject(0);
                                // The same ancestor walk as for a free space, except that a
                                // variant's own cabin class is read and there is no
                                // loadingGroup-containingService fallback.
                                if (itemNode.getParent().getParent().getParent().getValue() instanceof CateringServiceComplete) {
                                    itemNode = itemNode.getParent().getParent().getParent();
                                    cc = ((CateringServiceComplete) itemNode.getValue()).getCabinClass();
                                } else {
                                    itemNode = itemNode.getParent().getParent().getParent().getParent().getParent();
                                    if (itemNode != null) {
                                        if (itemNode.getValue() != null) {
                                            cc = ((CateringServiceScheduleVariantComplete) itemNode.getValue()).getCabinClass();
                                        } else {
                                            itemNode = itemNode.getParent().getChildNamed("containingService");
                                            if (itemNode != null && itemNode.getValue() != null) {
                                                cc = ((CateringServiceScheduleComplete) itemNode.getValue()).getCabinClass();
                                                itemNode.getParent().updateNode();
                                            }
                                        }
                                    }

                                }
                                final Node aNode = itemNode;
                                insertService(cc, dragItemX, dragItemY, aNode, aGridPanel, box.getBoxNode(), dragItem,
                                                DragItemType.ADD_SERVICE_TO_SERVICE);
                                // show up meal plan
                                // reserved space popup
                                this.box = box;
                                return true;
                            }
                            if (aGridPanel != null) {
                                aGridPanel.highlightGrid(-1, -1);
                            }
                            item.processDraggReturn(false);
                            return false;
                        }
                        // Any other box opens the insert popup with the type taken from the value
                        // class; a value that is none of the three known classes is treated as
                        // ADD_SERVICE_TO_SERVICE.
                        this.box = box;
                        // show up buy or use
                        // inhouse box
                        DragItemType itemType = null;
                        Node<?> n = (Node) item.getUserObject(0);
                        if (n.getValue() instanceof BasicArticleLight) {
                            itemType = DragItemType.ARTICLE;
                        } else if (n.getValue() instanceof ProductComplete) {
                            itemType = DragItemType.PRODUCT;
                        } else if(n.getValue() instanceof EquipmentTemplateComplete) {
                        	itemType = DragItemType.EQUIPMENT;
                        } else {
                            itemType = DragItemType.ADD_SERVICE_TO_SERVICE;
                        }
                        this.pegasus.showProductInsertPopUp(10, dragItem.getHeight() / 2, this, dragItem, itemType, true, box.getBoxNode(),
                                        null, item, aGridPanel);
                        return true;
                    }
                    // No box was hit, so the code checks whether a new insert of the chosen insert
                    // type fits in the free field under the point.
                    Node articleNode = (Node) item.getUserObject(0);
                    Node<GalleyEquipmentInsertTypeComplete> defaultInsert = articleNode.getChildNamed("currentVariant-defaultInsertType");
                    // check also if new galley equipment
                    // insert fits
                    // find insert size
                    Node eqType = aGridPanel.getModel().getNode().getChildNamed("equipmentType");
                    SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                    GalleyEquipmentInsertTypeComplete iT = null;
                    // The same footprint choice as in moveItem: the loose equipment insert type
                    // first, then the article's default insert type, then 0.5 × 1 × 0.5.
                    if (s.getLooseEquipmentType().equals(eqType.getValue())) {
                        iT = s.getLooseEquipmentInsertType();
                    } else if (defaultInsert != null && defaultInsert.getValue() != null) {
                        iT = defaultInsert.getValue();
                    }

                    double aLx = 0.5;
                    double aLy = 1;
                    double aLz = 0.5;
                    if (iT != null) {
                        aLx = iT.getDimension().getDepth();
                        aLy = iT.getDimension().getHeight();
                        aLz = iT.getDimension().getDepth();
                    }
                    // Only a result of exactly 1 counts as fitting here, while the Boxes branch
                    // accepts any positive result.
                    if (aGridPanel.isEmptyField(dragItemX, dragItemY, aLx, aLy, aLz) == 1) {
                        this.gridPanel = aGridPanel;
                        DragItemType insertType = null;
                        Node n = (Node) item.getUserObject(0);
                        if (n.getValue() instanceof BasicArticleLight) {
                            insertType = DragItemType.ARTICLE;
                        } else if (n.getValue() instanceof ProductComplete) {
                            insertType = DragItemType.PRODUCT;
                        } else if (n.getValue() instanceof EquipmentTemplateComplete) {
                            insertType = DragItemType.EQUIPMENT;
                        }
                        // The popup gets a grid space built from the discrete x index (sized by
                        // depth) and y index (sized by height); the insert type stays null for a
                        // value that is not an article, product or equipment template.
                        GridSpace space = new GridSpace(aGridPanel.getGrid().getDiscretIndexX(dragItemX, aLz),
                                        aGridPanel.getGrid().getDiscretIndexY(dragItemY, aLy), aLz, aLy);
                        this.pegasus.showProductInsertPopUp(10, dragItem.getHeight() / 2, this, dragItem, insertType, false, space,
                                        defaultInsert, item, aGridPanel);
                    } else {
                        if (aGridPanel != null) {
                            aGridPanel.highlightGrid(-1, -1);
                        }
                        item.processDraggReturn(false);
                    }
                }

            } else {
                // The hot spot is outside the sub galley, so the drag returns to the list.
                if (aGridPanel != null) {
                    aGridPanel.highlightGrid(-1, -1);
                }
                item.processDraggReturn(false);
            }

        } else if (item.getParentList().getModel().getNode().getName().equals("Boxes")) {
            // add new
            int dragItemX = dragItem.getX() + 5;
            int dragItemY = dragItem.getY() + dragItem.getHeight() / 2;
            this.item = item;
            GalleyGridPanel aGridPanel = this.pegasus.getIntersectingGalleyGrid(dragItemX, dragItemY);
            // Boxes drops need an intersecting grid that reports itself as active.
            if (aGridPanel != null && aGridPanel.isGridActiv()) {

                Rectangle gridRect = aGridPanel.getGridRectangle();
                dragItemX = (int) (dragItemX - gridRect.getX());
                dragItemY = (int) (dragItemY - gridRect.getY());
                Node<Double> aNYSize = null;
                // The height child must exist; its value is unboxed below to give the footprint
                // height.
                if (this.pegasus.getCurrentState() == 3) {
                    aNYSize = ((Node) item.getUserObject(0)).getChildNamed("size-height");
                } else {
                    aNYSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-height");
                }
                double aXSize = 0;
                double aYSize = aNYSize.getValue();
                double aZSize = 0;
                // On a main grid the footprint is size-width × height × size-depth. On a sub grid
                // the depth fills the horizontal extent and the third extent stays 0, as in
                // moveItem.
                if (!aGridPanel.isSubGrid()) {
                    Node<Double> aNXSize = ((Node) item.getUserObject(0)).getChildNamed("size-width");
                    aXSize = aNXSize.getValue();
                    Node<Double> aNZSize = ((Node) item.getUserObject(0)).getChildNamed("size-depth");
                    aZSize = aNZSize.getValue();
                } else {
                    Node<Double> aNZSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-depth");
                    aXSize = aNZSize.getValue();
                }

                Node clone = null;
                int res = aGridPanel.isEmptyField(dragItemX, dragItemY, aXSize, aYSize, aZSize);
                // Any positive field result lets the drop go on; zero or less rejects it below.
                if (res > 0) {
                    // for wires popup first
                    if (this.pegasus.getCurrentState() == 3) {
                        aNYSize = ((Node) item.getUserObject(0)).getChildNamed("size-height");
                        this.gridPanel = aGridPanel;
                        this.aDragItemY = dragItemY;
                        this.aDragItemX = dragItemX;
                        this.aSYSize = aNYSize;
                        this.pop = InnerPopUp2.getInnerPopUp();
                        this.pop.setAttributes(null, true, true, Words.CreateNewPosition);
                        this.pop.setView(new EquipmentTypeChooser((StowagePositionTypeComplete) ((Node) item.getUserObject(0)).getValue()));
                        this.pop.showPopUp(5, dragItem.getHeight() / 2, 200, -1, this, dragItem, PopupType.NORMAL);

                        return true;
                    } else {
                        // In every other state an insert is created at once, provided the input
                        // rule allows the item on this galley.
                        Node dragNode = (Node) item.getUserObject(0);
                        Node galleyNode = aGridPanel.getModel().getNode();
                        if (!this.pegasus.getItemInputRule().isInputAllowed(galleyNode, dragNode)) {
                            if (aGridPanel != null) {
                                aGridPanel.highlightGrid(-1, -1);
                            }
                            item.processDraggReturn(false);
                            return false;
                        }
                        // A box under the point decides below whether the new insert gets an x
                        // coordinate on a main grid.
                        GalleyBox aBox = aGridPanel.getBox4ConcretCoordinates(dragItemX, dragItemY);
                        aNYSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-height");
                        // On a main grid the new insert is created under the parent of the model's
                        // inserts node; on a sub grid it is created under the grid's model node.
                        // Both use the current undo id.
                        if (!aGridPanel.isSubGrid()) {
                            clone = LogicToolkit.getNewGalleyEquipmentInsert((Node) item.getUserObject(0), ((DefaultSubGalleyModel) aGridPanel
                                            .getModel()).getInsertsNode().getParent(), this.unDoId);
                        } else {
                            clone = LogicToolkit.getNewGalleyEquipmentInsert((Node) item.getUserObject(0), aGridPanel.getModel().getNode(),
                                            this.unDoId);
                        }
                        // The y index is always sized by dimension-height, even in states where
                        // the fit check used size-height.
                        double ypos = aGridPanel.getGrid().getDiscretIndexY(dragItemY, aNYSize.getValue());
                        Node<Double> aXPos = clone.getChildNamed("coordinates-x");
                        Node<Double> aZPos = clone.getChildNamed("coordinates-z");
                        // On a sub grid the z coordinate comes from the x position sized by depth;
                        // on a main grid x is set only when no box lies under the point.
                        if (aGridPanel.isSubGrid()) {
                            Node<Double> anZSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-depth");
                            double zpos = aGridPanel.getGrid().getDiscretIndexX(dragItemX, anZSize.getValue());
                            if (aZPos instanceof Node) {
                                aZPos.setValue(zpos, this.unDoId);
                            }
                        } else if (aBox == null) {
                            Node<Double> aNXSize = ((Node) item.getUserObject(0)).getChildNamed("dimension-width");
                            double xpos = aGridPanel.getGrid().getDiscretIndexX(dragItemX, aNXSize.getValue());
                            if (aXPos instanceof Node) {
                                aXPos.setValue(xpos, this.unDoId);
                            }
                        }
                        Node<Double> aYPos = clone.getChildNamed("coordinates-y");
                        if (aYPos instanceof Node) {
                            aYPos.setValue(ypos, this.unDoId);
                        }
                        // Only on a sub grid is the clone added to the inserts node here.
                        if (aGridPanel.isSubGrid()) {
                            ((DefaultSubGalleyModel) aGridPanel.getModel()).getInsertsNode().addChild(clone, this.unDoId);
                        }
                        if (aGridPanel != null) {
                            aGridPanel.highlightGrid(-1, -1);
                        }
                        item.processDraggReturn(true);
                        return true;
                    }
                }
                // The field was not free (result 0 or less), so the highlight is cleared and the
                // drag is returned.
                if (aGridPanel != null) {
                    aGridPanel.highlightGrid(-1, -1);
                }
                this.item.processDraggReturn(false);
            } else {
                if (aGridPanel != null) {
                    aGridPanel.highlightGrid(-1, -1);
                }
                this.item.processDraggReturn(false);
            }
        }
        return false;
    }

    /**
     * Opens the product insert popup for an SPML or à la carte space. A null cabin class rejects
     * the drop. A class not in any seat configuration first shows a warning; confirming it opens
     * the popup anchored on the grid at the drop coordinates, while cancelling clears the
     * selection and highlight. Unlike insertService, confirming here does not add the cabin class.
     */
    private void insertReplacementService(final CabinClassComplete cc, final int dragItemX, final int dragItemY,
                    Triple<MealTypeComplete, Object, String> data, final GalleyGridPanel aGridPanel, final GridSpace space,
                    final DragableItem dragItem, final DragItemType dragType) {
        if (cc == null) {
            rejectServiceDrop(aGridPanel);
            return;
        }
        // A planned class skips the warning, and the popup opens beside the drag image with no
        // preset insert type.
        if (!hasClassPlanned(cc)) {
            final int ax = dragItemX;
            final int ay = dragItemY;
            InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
            aPopUp.setAttributes(null, true, true, "");
            final InnerPopUpListener2 l = new InnerPopUpListener2() {

                @Override
                public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                    // The popup reports cancel with null arguments; any non-null argument array
                    // counts as confirmation.
                    if (xargs == null) {
                        ListItemDragController.this.gridPanel.selectBox(null, -1, -1);
                        ListItemDragController.this.gridPanel.highlightGrid(-1, -1);
                        ListItemDragController.this.item.processDraggReturn(false);
                    } else {
                        ListItemDragController.this.pegasus.showProductInsertPopUp(ax, ay, ListItemDragController.this, aGridPanel.getGrid(),
                                        dragType, false, space, null, ListItemDragController.this.item, aGridPanel);
                    }
                }
            };
            InnerPopupFactory.showWarningDialog(Words.AttStwInsertWithoutclassPopupWaring, l, dragItem);
        } else {
            Node<GalleyEquipmentInsertTypeComplete> insertType = null;

            this.pegasus.showProductInsertPopUp(10, dragItem.getHeight() / 2, this, dragItem, dragType, false, space, insertType, this.item,
                            aGridPanel);
        }

    }

    /**
     * Rejects a service drop that has no cabin class: clears the box and grid highlights and
     * reports the failed drop back to the list.
     */
    private void rejectServiceDrop(final GalleyGridPanel aGridPanel) {
        if (this.box != null) {
            this.box.setHighLight(false);
        }
        aGridPanel.highlightGrid(-1, -1);
        // this.item must already hold the dropped item; dropItem sets it before calling either
        // insert helper.
        this.item.processDraggReturn(false);
    }

    /**
     * Chooses how popUpClosed builds the target. SERVICE and ADD_SERVICE_TO_SERVICE take the
     * service branch. SPML_SPACE and ALACARTE_SPACE create a reserved space named after the
     * dragged string. PRODUCT, ARTICLE and EQUIPMENT create an insert, a reserved space or use the
     * hit box.
     */
    public enum DragItemType {
        ARTICLE, PRODUCT, SERVICE, ADD_SERVICE_TO_SERVICE, EQUIPMENT, SPML_SPACE, ALACARTE_SPACE;
    }

    /**
     * Opens the product insert popup for a loading group. The space is either a grid space or, for
     * ADD_SERVICE_TO_SERVICE, the hit box's node. A null cabin class rejects the drop, and a class
     * not yet planned shows a warning first.
     */
    private void insertService(final CabinClassComplete cc, final int dragItemX, final int dragItemY, final Node aNode,
                    final GalleyGridPanel aGridPanel, final Object space, final Component dragItem, final DragItemType itemType) {
        if (cc == null) {
            rejectServiceDrop(aGridPanel);
            return;
        }
        if (!hasClassPlanned(cc)) {
            final int ax = dragItemX;
            final int ay = dragItemY;
            InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
            aPopUp.setAttributes(null, true, true, "");
            final InnerPopUpListener2 l = new InnerPopUpListener2() {

                @Override
                public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                    if (xargs == null) {
                        ListItemDragController.this.gridPanel.selectBox(null, -1, -1);
                        ListItemDragController.this.gridPanel.highlightGrid(-1, -1);
                        ListItemDragController.this.item.processDraggReturn(false);
                    } else {
                        // On confirmation the cabin class is read again from the service node's
                        // value, depending on its type, and added to the host so that later drops
                        // of that class skip the warning.
                        CabinClassComplete cc = null;
                        Node aaNode = aNode;
                        if (aNode.getValue() instanceof CateringServiceScheduleComplete) {
                            cc = ((CateringServiceScheduleComplete) aNode.getValue()).getCabinClass();
                        } else if (aNode.getValue() instanceof CateringServiceComplete) {
                            cc = ((CateringServiceComplete) aNode.getValue()).getCabinClass();
                        } else if (aNode.getValue() instanceof CateringServiceScheduleVariantComplete) {
                            cc = ((CateringServiceScheduleVariantComplete) aNode.getValue()).getCabinClass();
                        }
                        if (cc != null) {
                            ListItemDragController.this.pegasus.addCabinClass(cc);
                        }
                        ListItemDragController.this.pegasus.showProductInsertPopUp(ax, ay, ListItemDragController.this, aGridPanel.getGrid(),
                                        itemType, false, space, null, ListItemDragController.this.item, aGridPanel);
                    }

                }

            };
            InnerPopupFactory.showWarningDialog(Words.AttStwInsertWithoutclassPopupWaring, l, dragItem);
        } else {
            // For a planned class, a loading group's insertType child is passed to the popup as
            // the preset insert type.
            Node<GalleyEquipmentInsertTypeComplete> insertType = null;
            if (this.item.getUserObject(0) instanceof Node && ((Node) this.item.getUserObject(0)).getValue() instanceof ALoadingGroupComplete) {
                insertType = ((Node) this.item.getUserObject(0)).getChildNamed("insertType");
            }
            this.pegasus.showProductInsertPopUp(10, dragItem.getHeight() / 2, this, dragItem, itemType, false, space, insertType, this.item,
                            aGridPanel);
        }

    }

    @Override
    public void lafAttributeChanged(final String att) {
    }

    /**
     * Finishes a drop after its popup closes. Stowage popup results create a new stowage position
     * and box; product popup results create or choose a target node and add a delivery batch to
     * it. Null or empty arguments mean cancel, and the drag returns to the list.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        if (source == this.pop) {
            if (xargs == null) {
                if (this.gridPanel != null) {
                    this.gridPanel.highlightGrid(-1, -1);
                }
                this.item.processDraggReturn(false);
                return;
            }

            // ok was hit create the thing
            Node<GalleyEquipmentTypeComplete> t = (Node<GalleyEquipmentTypeComplete>) xargs[0];
            String name = (String) xargs[1];
            Boolean useAlternative = (Boolean) xargs[2];
            String frontName = (String) xargs[3];
            Node<GalleyEquipmentTypeComplete> frontType = (Node<GalleyEquipmentTypeComplete>) xargs[4];
            String rearName = (String) xargs[5];
            Node<GalleyEquipmentTypeComplete> rearType = (Node<GalleyEquipmentTypeComplete>) xargs[6];

            // create position
            GalleyEquipmentSystemComplete system = (GalleyEquipmentSystemComplete) this.pegasus.getAircraftNode()
                                                                                               .getChildNamed("equipmentSystem").getValue();
            Node<StowagePositionSpecificationComplete> cc = AircraftToolkit.getNewStowagePosition(system,
                            (Node<StowagePositionTypeComplete>) this.item.getUserObject(0), t.getValue());

            Node<StowagePositionComplete> clone = cc.getChildNamed("defaultPositions").getChildAt(0);
            Node n = clone.getChildNamed("code");
            if (n instanceof Node) {
                n.setValue(name, this.unDoId);
            }
            // The y index uses the stored drop y and the height saved before the popup opened.
            double ypos = this.gridPanel.getGrid().getDiscretIndexY(this.aDragItemY, (Double) this.aSYSize.getValue());

            Node<Double> aXPos = clone.getChildNamed("location-x");
            Node<Double> aZPos = clone.getChildNamed("location-z");
            // A sub grid places the position on z, sized by dimension-depth; a main grid places it
            // on x, sized by size-width.
            if (this.gridPanel.isSubGrid()) {
                Node<Double> anZSize = ((Node<StowagePositionTypeComplete>) this.item.getUserObject(0)).getChildNamed("dimension-depth");
                double zpos = this.gridPanel.getGrid().getDiscretIndexX(this.aDragItemX, anZSize.getValue());
                if (aZPos instanceof Node) {
                    aZPos.setValue(zpos, this.unDoId);
                }
            } else {
                Node<Double> aNXSize = ((Node<StowagePositionTypeComplete>) this.item.getUserObject(0)).getChildNamed("size-width");
                double xpos = this.gridPanel.getGrid().getDiscretIndexX(this.aDragItemX, aNXSize.getValue());
                if (aXPos instanceof Node) {
                    aXPos.setValue(xpos, this.unDoId);
                }
            }

            Node<Double> aYPos = clone.getChildNamed("location-y");
            if (aYPos instanceof Node) {
                aYPos.setValue(ypos, this.unDoId);
            }
            // When the split option was chosen, the specification is split into front and rear
            // parts with their own names and types.
            if (useAlternative) {
                AircraftToolkit.splitStowagePosition(cc, frontName, frontType.getValue(), rearName, rearType.getValue());
            }

            Node stowageList = this.gridPanel.getModel().getNode().getChildNamed("stowagePositionSpecifications");
            // The specification is added silently with the grid model passed along. The box is
            // then created at the stored drop point and selected.
            stowageList.addChildSilent(cc, this.gridPanel.getModel(), false, this.unDoId);

            GalleyBox box = this.gridPanel.addBox(this.aDragItemX, this.aDragItemY, cc);
            this.gridPanel.selectBox(box, -1, -1);
            this.gridPanel.highlightGrid(-1, -1);
            this.item.processDraggReturn(true);
        } else {
            if (xargs == null || xargs.length == 0) {
                if (this.box != null) {
                    this.box.setHighLight(false);
                }
                this.item.processDraggReturn(false);
                if (this.gridPanel != null) {
                    this.gridPanel.highlightGrid(-1, -1);
                }
                return;
            }
            if (this.box != null) {
                this.box.setHighLight(false);
            }

            // xargs[0] is the chosen type. An article's amount is passed through as it came, while
            // any other amount is a string parsed as an integer, so "12" gives 12 and "abc"
            // rejects the drop.
            DragItemType returnType = (DragItemType) xargs[0];
            Object aAmount = null;
            if (returnType == DragItemType.ARTICLE) {
                aAmount = xargs[1];
            } else {

                String menge = (String) xargs[1];
                aAmount = 0;
                try {
                    aAmount = Integer.valueOf(menge);
                } catch (NumberFormatException e) {
                    this.item.processDraggReturn(false);
                    return;
                }
            }

            boolean invokeIt = true;
            // A fresh undo id for each confirmed insertion groups all its changes, including the
            // delivery batch.
            this.unDoId = System.currentTimeMillis();
            this.currentNode = null;
            this.type = returnType;
            boolean doInsert = false;
            Node itemNode = (Node) this.item.getUserObject(0);
            if (returnType != DragItemType.SERVICE && returnType != DragItemType.ADD_SERVICE_TO_SERVICE) {
                if (returnType == DragItemType.ALACARTE_SPACE || returnType == DragItemType.SPML_SPACE) {
                    // xargs[5] holds the items per tray and stays 0 if it does not parse. xargs[2]
                    // is the tray node and xargs[3] the grid space.
                    String t = (String) xargs[5];
                    int itemsPerTray = 0;
                    try {
                        itemsPerTray = Integer.valueOf(t);
                    } catch (NumberFormatException e) {
                        // ignore
                    }
                    if (this.gridPanel != null) {
                        Node tray = (Node) xargs[2];
                        // serviceName
                        String serviceName = null;
                        // if spacify service
                        serviceName = (String) itemNode.getValue();
                        GridSpace gridSpace = (GridSpace) xargs[3];
                        Node dsNode = null;
                        dsNode = LogicToolkit.getNewReservedSpace(gridSpace, tray, this.gridPanel.getModel().getNode(), itemsPerTray, serviceName);
                        this.gridPanel.getModel().getNode().getChildNamed("deliverySpaces").addChild(dsNode, System.currentTimeMillis());
                        this.currentNode = dsNode;
                    }

                    // The batch is given a new node wrapping the Triple from the list item instead
                    // of the dragged String node.
                    Object data = this.item.getUserObject(1);
                    itemNode = new Node();
                    itemNode.setValue(data, 0);
                } else if (returnType == DragItemType.PRODUCT || returnType == DragItemType.ARTICLE
                                || returnType == DragItemType.EQUIPMENT) {
                    GridSpace gridSpace = null;
                    // Each optional argument is read only when the array is long enough; a true
                    // xargs[4] asks for a reserved space whose per-tray count in xargs[5] falls
                    // back to 1, so "x" gives 1.
                    if (xargs.length >= 4) {
                        gridSpace = (GridSpace) xargs[3];
                    }
                    Node tray = null;
                    if (xargs.length >= 3) {
                        tray = (Node) xargs[2];
                    }
                    Node iNode = null;
                    if (xargs.length >= 5 && (Boolean) xargs[4]) {

                        String t = (String) xargs[5];
                        int itemsPerTray = 1;
                        try {
                            itemsPerTray = Integer.valueOf(t);
                        } catch (NumberFormatException e) {
                            itemsPerTray = 1;
                        }
                        String spaceName = "";
                        iNode = LogicToolkit.getNewReservedSpace(gridSpace, tray, this.gridPanel.getModel().getNode(), itemsPerTray, spaceName);

                    } else if (gridSpace == null) {
                        iNode = this.box.getBoxNode();
                    } else {
                        String spaceName = "";
                        // For equipment, the template's current variant is fetched from the supply
                        // service; a single drawer names the insert. On a call failure the stack
                        // trace is printed and the name stays empty.
                        if (returnType == DragItemType.EQUIPMENT) {
                        	EquipmentTemplateComplete eq = (EquipmentTemplateComplete)itemNode.getValue();
                        	SupplyServiceManager ssr = ServiceManagerRegistry.getService(SupplyServiceManager.class);
       						OptionalWrapper<EquipmentTemplateVariantComplete> eqV;
							try {
								eqV = ssr.getEquipmentTemplateVariant(eq.getCurrentVariant());
								if(eqV.getValue().getDrawers().size() == 1) {
									spaceName = eqV.getValue().getDrawers().get(0).getDrawerName();
								}

							} catch (ClientServerCallException e) {
								e.printStackTrace();
							}
                        }
                        iNode = LogicToolkit.getNewGalleyEquipmentInsert(gridSpace, tray, spaceName, this.gridPanel.getModel().getNode());
                    }
                    // A new node is added under deliverySpaces only when it was built from a grid
                    // space; a box node is used as it is.
                    if (this.gridPanel != null && iNode != null && gridSpace != null) {
                        doInsert = true;
                        this.gridPanel.getModel().getNode().getChildNamed("deliverySpaces").addChild(iNode, System.currentTimeMillis());
                    }
                    this.currentNode = iNode;
                } else {
                    // Any other non-service type targets the hit box node.
                    this.currentNode = this.box.getBoxNode();
                }

            } else {
                // The service path reads the per-tray count from xargs[5] (0 if it does not parse)
                // and names the space with the service part string of the dragged node.
                String t = (String) xargs[5];
                int itemsPerTray = 0;
                try {
                    itemsPerTray = Integer.valueOf(t);
                } catch (NumberFormatException e) {
                    // ignore
                }
                if (this.gridPanel != null) {
                    Node tray = (Node) xargs[2];
                    // serviceName
                    String serviceName = null;
                    // if spacify service
                    serviceName = MealPlanToolkit.createServicePartString(itemNode, false);

                    Node dsNode = null;
                    // SERVICE creates a new reserved space in the grid space from xargs[3];
                    // ADD_SERVICE_TO_SERVICE uses the existing box node passed as xargs[3].
                    if (returnType == DragItemType.SERVICE) {
                        GridSpace gridSpace = (GridSpace) xargs[3];
                        dsNode = LogicToolkit.getNewReservedSpace(gridSpace, tray, this.gridPanel.getModel().getNode(), itemsPerTray, serviceName);
                        this.gridPanel.getModel().getNode().getChildNamed("deliverySpaces").addChild(dsNode, System.currentTimeMillis());
                    } else {
                        Node space = (Node) xargs[3];
                        dsNode = space;
                    }

                    this.currentNode = dsNode;
                }
            }

            // The batch gets the next sequence number after the label's highest: a maximum of 7
            // gives 8.
            int maxSeqNr = this.pegasus.getLabel().getMaxSequenceNumber() + 1;

            try {
                // Any exception while adding the batch shows an error dialog and reports the drag
                // as failed; on success the grid highlight is cleared and success is reported.
                LogicToolkit.addNewDeliveryBatch(this.currentNode, itemNode, aAmount, this.unDoId, this.type, source.getCaller(), this.pegasus,
                                true, null, maxSeqNr);
            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, "Unable to add", this.pegasus);
                invokeIt = false;
            }

            if (invokeIt) {
                if (this.gridPanel != null) {
                    this.gridPanel.highlightGrid(-1, -1);
                }
                this.item.processDraggReturn(true);
            } else {
                this.item.processDraggReturn(false);
            }
        }
    }

    /**
     * Returns true on the first seat configuration in the stowing list whose cabin class equals
     * the tested one, by equals; with no configurations the result is false.
     */
    private boolean hasClassPlanned(final CabinClassComplete testedClass) {
        Node confs = this.pegasus.getStowingList().getChildNamed("seatConfigurations");
        Iterator<Node> it = confs.getChilds();
        while (it.hasNext()) {
            Node<SeatConfigurationComplete> scc = it.next();
            if (scc.getValue().getCabinClass().equals(testedClass)) {
                return true;
            }
        }
        return false;
    }

}
