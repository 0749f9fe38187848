/*
 * Shows the inside of one galley equipment item as a panel: a grid of boxes, optionally drawn over
 * an SVG background canvas, with a box editor overlay and two labelled direction axes. The
 * constructor builds the model, and install creates the grid, canvas and editor. The inner Layout
 * places them according to svgState. loadBackground sets that state, the border insets and the
 * grid width from the equipment type, adds or removes the canvas, and lays out again. Selection
 * and editor activation are passed on to the enclosing super panel, whose selection controller is
 * shared.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GlobalSelectionController;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SubGalley extends GalleyGridPanel {
    
    /**
     * Positions the title, SVG canvas and grid; the grid is hidden entirely while the panel is
     * collapsed.
     */
    private final class Layout extends DefaultLayout {
        

        public Layout() {
            super();
        }

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();

            int titleHeight = 0;

            // The title must be laid out before getTitleHeight is read, because every vertical
            // offset below is measured from it.
            layoutTitle(parent);

            titleHeight = getTitleHeight();

            if (isExpanded()) {

                theGrid.setVisible(true);
                
                // The canvas is sized even in SVG_NONE, when it is not added; with a 400x300
                // parent, title height 30 and eastInset 5 it lands at (15,40) with size 365x239.
                svgContainer.setLocation(15, titleHeight + 10);
                svgContainer.setSize(
                        parent.getWidth() - (2 * svgContainer.getX() + eastInset),
                        parent.getHeight() - (svgContainer.getY() + 21));

                switch (svgState) {
                    case SVG_NONE:
                        // Without an image, the grid uses the full panel less the borders; its
                        // width subtracts twice its own x, so the west border is mirrored on the
                        // right before eastBorder is taken off.
                        theGrid.setLocation(westBorder, titleHeight + northBorder);

                        theGrid.setSize(
                                parent.getWidth() - (2 * theGrid.getX() + eastBorder),
                                parent.getHeight() - (theGrid.getY() + southBorder));

                        break;

                    // The grid sits inside the canvas, offset by the west and north borders. It
                    // shrinks by all four borders so that it fits inside the canvas.
                    case SVG_IMAGE:
                        theGrid.setLocation(svgContainer.getX() + westBorder, svgContainer.getY() + northBorder);
                        theGrid.setSize(svgContainer.getWidth() - (westBorder + eastBorder),
                                svgContainer.getHeight() - (northBorder + southBorder));

                        break;

                }
            } else {

                theGrid.setVisible(false);

            }
            
            // Runs in both the expanded and collapsed case, so the outline shape always follows
            // the full parent size.
            generateShape(w, h);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sizing does not depend on this, since getPreferredSize is overridden to return a
            // fixed 200x200.
            return null;
        }
    }
    
    private static final long serialVersionUID = 1L;
    public static final int SVG_NONE = 2;
    public static final int SVG_IMAGE = 3;
    /**
     * Tracks whether svgContainer is currently a child; loadBackground compares old and new values
     * to add or remove it only on a change.
     */
    private int svgState = SVG_NONE;
    private GalleyBoxEditor galleyBoxEditor;
    private JSVGCanvas svgContainer;
    /**
     * The four borders and eastInset come from readProps and are only meaningful after
     * loadBackground has run; before that they are zero.
     */
    private int northBorder;
    private int eastBorder;
    private int southBorder;
    private int westBorder;
    private int eastInset;
    private double gridXCount;
    private double gridYCount;
    private GalleyGridPanel theSuperPanel;
    
    
    /**
     * Axis labels, drawn by drawAxis at the ends of the horizontal and vertical axes.
     */
    private String directionBehind = "";
    private String directionDown = "";


    public SubGalley(PegasusSubModule peg, GalleyGridPanel superPanel) {
        this(peg, superPanel, false);
    }
    
    public SubGalley(PegasusSubModule peg, GalleyGridPanel superPanel, boolean hasTitle) {
        // theSuperPanel must be assigned before install, which reads the super panel's model to
        // build the editor; setView runs last, once the grid exists.
        super(peg, hasTitle);
        this.theSuperPanel = superPanel;
        theModel = new DefaultSubGalleyModel(peg);
        directionBehind = Words.Rear;
        directionDown = Words.Front;
        
        install();
        theModel.setView(this);
    }
    
    @Override
    public void deactivateEditorIfDeleted(GalleyBox b) {
        // Only an editor showing the deleted box is closed; other deletions leave it open.
        if (theSelectedBox == b) {
            deactivateEditor();
        }
    }
    
    @Override
    public GalleyBox getBox4Node(Node node) {
        return theGrid.getInsertBox4Node(node);
    }
    
    @Override
    protected void deactivateEditor() {
        activateEditor4Box(null);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(200, 200);
    }
    
    private void install() {
        // The grid starts one column by fourteen rows until loadBackground sets the column count
        // from the equipment type.
        theGrid = new GalleyGrid(this);
        theGrid.setSubGrid(true);
        theGrid.setGridXCount(1);
        theGrid.setGridYCount(14);
        this.setHasBackground(true);
        svgContainer = new JSVGCanvas();
        svgContainer.setOpaque(false);
        svgContainer.setBackground(AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
        
        galleyBoxEditor = new GalleyBoxEditor(((PegasusGalleyModel) theSuperPanel.getModel()).getPegasus(), true);
        galleyBoxEditor.setSubGalley(true);
        // A progress of 1 makes paint draw fully opaque, since it is used as the alpha of the
        // composite.
        theProgress = 1;
        setTitleString(Words.NoBoxSelected);

        setLayout(new Layout());

        // Both children go in at index 0, so the editor, added last, sits above the grid in
        // Swing's z-order and paints on top of it.
        add(theGrid, 0);
        
        add(galleyBoxEditor, 0);
    }
    
    @Override
    public void activateEditor4Box(GalleyBox box) {
        // The editor opens only when a box is already selected and a new box is given; any other
        // case falls through to closing it.
        if (theSelectedBox != null && box != null) {
            theSelectedBox.setEditorEnabled(true);
            ((Galley) theSuperPanel).activateEditor4Box(null);

            galleyBoxEditor.setLabelActive(box.hasLabel());
            galleyBoxEditor.setResizerActiv(box.isServiceSpace());
            galleyBoxEditor.setCurrentGalleyBox(box);

            // A progress of 0 means the editor is hidden, so it is moved and faded in; otherwise
            // it is only moved to the new box.
            if (galleyBoxEditor.getProgress() == 0) {
                setComponentZOrder(galleyBoxEditor, 0);
                // Box coordinates are grid-relative, so the grid offset is added and the editor
                // margin taken off, e.g. box x 10, grid x 15, xOffset 5 gives editor x 20.
                galleyBoxEditor.setLocation(
                        box.getX() + theGrid.getX() - galleyBoxEditor.getXOffset(),
                        box.getY() + theGrid.getY() - galleyBoxEditor.getYOffset());
                galleyBoxEditor.setSize(
                        box.getWidth() + galleyBoxEditor.getXOffset() + galleyBoxEditor.getXEndOffset(),
                        box.getHeight() + galleyBoxEditor.getYOffset() + galleyBoxEditor.getYEndOffset());
                
                galleyBoxEditor.fadeIn();
            } else {
                setComponentZOrder(galleyBoxEditor, 0);
                galleyBoxEditor.setLocation(
                        box.getX() + theGrid.getX() - galleyBoxEditor.getXOffset(),
                        box.getY() + theGrid.getY() - galleyBoxEditor.getYOffset());
                galleyBoxEditor.setSize(
                        box.getWidth() + galleyBoxEditor.getXOffset() + galleyBoxEditor.getXEndOffset(),
                        box.getHeight() + galleyBoxEditor.getYOffset() + galleyBoxEditor.getYEndOffset());
            }
        } else {
            if (this.theSelectedBox != null) {
                // The old selection loses its editor and name editing; theSelectedBox itself is
                // not cleared here.
                theSelectedBox.setEditorEnabled(false);
                theSelectedBox.enableNameEdit(false, false);
            }
            
            if (galleyBoxEditor.getProgress() > 0) {
                galleyBoxEditor.fadeOut(false);
            } 
        }
    }
    
    
    /**
     * Expects an equipment node with an "equipmentType" child; a null node clears the background
     * and falls back to default counts and borders.
     */
    protected void loadBackground(Node node) {
        int oldState = svgState;

        String props = null;

        if (node != null) {
            @SuppressWarnings("unchecked")
            Node<GalleyEquipmentComplete> equip = node;
            @SuppressWarnings("unchecked")
            Node<GalleyEquipmentTypeComplete> type = equip.getChildNamed(new String[]{"equipmentType"});
            URL url = null;

            String att = type.getValue().getSvgImageData();
            // Type code "CO" never shows an SVG image, even when the type names one.
            if (type.getValue().getCode().equals("CO")) {
                att = null;
            }
            
            if (att != null) {
                // The type's SVG image data is used as an attribute key, both for the SVG file
                // through LafLoader and for the border string through AttributeLoader.
                url = AttributesConverter.getSVGFile(LafLoader.getLafLoader().getAttribute(att));
                svgState = SVG_IMAGE;
            } else {
                svgState = SVG_NONE;
            }
            
            if (att != null && !att.equals("")) {
                props = AttributeLoader.getAttributeLoader().getAttribute(att);
            }

            if (url != null) {
                try {
                    svgContainer.setURI(url.toString());
                } catch (Exception e) {
                    ErrorSupport.fireException(
                            Thread.currentThread(),
                            e,
                            "Unable to load SVG data: " + e.getMessage(),
                            false,
                            true,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
                }
            }
            gridXCount = type.getValue().getSize().getDepth();
            gridYCount = type.getValue().getSize().getHeight();
            
        } else {
            svgState = SVG_NONE;
            gridXCount = -1;
            gridYCount = -1;
        }
        if (props == null) {
            // Any case without a type-specific border string, including a null node, uses the
            // "gc_subgalley_default_svg" entry.
            props = AttributeLoader.getAttributeLoader().getAttribute("gc_subgalley_default_svg");
        }
        
        
        readProps(props);
        // -1 marks the null-node case; it becomes 1 column and 2 rows.
        if (gridXCount == -1) {
            gridXCount = 1;
        }
        if (gridYCount == -1) {
            gridYCount = 2;
        }
        
        
        if (oldState == SVG_NONE) {
            if (svgState != SVG_NONE) {
                add(svgContainer);
            }
        } else if (svgState == SVG_NONE) {
            remove(svgContainer);
        }
        theGrid.setGridXCount(gridXCount);
        
        // The layout is run directly so the new borders and canvas take effect at once, without
        // waiting for a revalidate.
        getLayout().layoutContainer(this);
    }

    /**
     * Expects at least six comma-separated integers in the order west, north, east, south, an
     * unread fifth value, then eastInset; "10,12,8,6,0,4" gives west 10, north 12, east 8, south
     * 6, eastInset 4. Fewer parts or non-numeric parts throw.
     */
    private void readProps(String properties) {
        String[] parts = properties.split(",");
        northBorder = Integer.parseInt(parts[1]);
        eastBorder = Integer.parseInt(parts[2]);
        southBorder = Integer.parseInt(parts[3]);
        westBorder = Integer.parseInt(parts[0]);
        eastInset = Integer.parseInt(parts[5]);
    }
    
    /**
     * Parses an XML string into a DOM document and throws if the parser cannot be configured or
     * the text is not well-formed.
     */
    public static Document string2Dom(String xml) throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // no external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.parse(new InputSource(new StringReader(xml)));
    }
    
    /**
     * Draws a line from (x1,y1) to (x2,y2) and fills a three-point arrowhead whose points are set
     * by whichever direction tests match; for a diagonal line a later test overwrites the earlier
     * one's points.
     */
    private void drawAxis(Graphics2D g2, int x1, int y1, int x2, int y2) {
        int[] xCoo = new int[3];
        int[] yCoo = new int[3];
        g2.setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")
                ));
        
        if (x1 > x2) { // to left
            xCoo[0] = x1 + 7;
            xCoo[1] = x1;
            xCoo[2] = x1 + 7;

            yCoo[0] = y1 - 3;
            yCoo[1] = y1;
            yCoo[2] = y1 + 3;
            
            g2.drawLine(x1, y1, x2, y2);
        }
        if (x2 > x1) { // to right
            xCoo[0] = x2 - 7;
            xCoo[1] = x2;
            xCoo[2] = x2 - 7;
            
            yCoo[0] = y1 - 3;
            yCoo[1] = y1;
            yCoo[2] = y1 + 4;
            
            // The line stops 3 px short so the arrow tip covers the end point; the Rear label is
            // right-aligned 10 px before the end and placed one font height plus 5 px below the
            // line.
            g2.drawLine(x1, y1, x2 - 3, y2);
            g2.setColor(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute(
                            "default_foreground_color")));
            g2.drawString(directionBehind, x2 - (g2.getFontMetrics().stringWidth(directionBehind) + 10), y1 + g2.getFont().getSize() + 5);
        }

        if (y1 > y2) {
            xCoo[0] = x1 - 3;
            xCoo[1] = x1;
            xCoo[2] = x1 + 4;
            
            yCoo[0] = y2 + 7;
            yCoo[1] = y2;
            yCoo[2] = y2 + 7;
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
            g2.drawLine(x1, y1, x2, y2 + 3);
            g2.setColor(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute(
                            "default_foreground_color")));
            // The Front label sits just right of the axis at its starting, lower end.
            g2.drawString(directionDown, x1 + 3, y1);

        }
        if (y2 > y1) {
            xCoo[0] = x1 - 4;
            xCoo[1] = x1;
            xCoo[2] = x1 + 4;
            
            yCoo[0] = y2 - 7;
            yCoo[1] = y2;
            yCoo[2] = y2 - 7;
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
            g2.drawLine(x1, y1, x2, y2);
        }

        g2.setColor(AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("default_line_color")));
        g2.fillPolygon(xCoo, yCoo, 3);
        
    }
    
    @Override
    public void layoutPanel(int w, int h, boolean resize) {
        
    }
    
    @Override
    public void movePanel(int x, int y, boolean smooth) {
        
        this.setLocation(x, y);
        
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // theProgress fades the whole panel, children included, through the alpha composite.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, theProgress));

        if (this.hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        
        // get area of round rect
        if (this.useCliping) {
            // Clipping is applied after the background and skin but before the children, so only
            // the children are cut to the rounded area.
            Shape r = getClipingArea();
            g2.clip(r);
        }
        
        this.paintChildren(g2);
        
        if (isNullSelection) {
            if (this.notSelectedShape != null) notSelectedShape.paint(g2);
        } else if (isExpanded()) {
            g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color")));
            // The vertical axis runs upward from near the bottom to just under the title; the
            // horizontal one runs rightward 20 px above the bottom edge. Both are drawn after the
            // children, on top of the grid.
            drawAxis(g2, 5, getHeight() -5, 5, 5 + getTitleHeight());
            drawAxis(g2, 2, getHeight() -20, getWidth() -5, getHeight() - 20);
            
        }
        
    }
    
    @Override
    public void kill() {
        // The guard makes repeated calls harmless; after the first call the editor and canvas
        // references are dropped.
        if (isKilled()) return;
        super.kill();
        if (galleyBoxEditor != null) galleyBoxEditor.kill();
        galleyBoxEditor = null;
        svgContainer = null;
    }

    @Override
    public GlobalSelectionController getGlobalSelectionContoller() {
        // Sub galleys use the super panel's controller, so a selection here is seen by the whole
        // configurator.
        return theSuperPanel.getGlobalSelectionContoller();
    }

    @Override
    public void selectBox(GalleyBox box, int x, int y) {
        // Clicking empty space with nothing selected does nothing.
        if (theSelectedBox == null && box == null) return;
        
        int hint = 11;
        Node node = null;
        // With no box, the model's own equipment node is selected with hint 5; box selections keep
        // hint 11.
        if (box == null) {
            node = theModel.getNode();
            hint = 5;
        } else if (box.getBoxNode().getValue() instanceof GalleyEquipmentComplete) {
            node = box.getNode();
        } else {
            // For inserts, the box node is chosen only when the "labelConfiguration-display" child
            // is true; a missing child or false selects box.getNode().
            node = box.getBoxNode();
            if (node.getValue() instanceof GalleyEquipmentInsertComplete) {
                GalleyEquipmentInsertComplete e = (GalleyEquipmentInsertComplete) node.getValue();
                boolean d = false;
                
                if (node.getChildNamed(new String[]{"labelConfiguration-display"}) != null) {
                        d = ((Boolean) node.getChildNamed(new String[]{"labelConfiguration-display"}).getValue())
                                .booleanValue();
                }
                if (d) {
                    node = box.getBoxNode();
                } else {
                    node = box.getNode();
                }
            }
        }
        if (node == null) return;
        
        theSelectedBox = box;
        // When selection is cleared, the box for the node is looked up on the main galley and
        // handed to the controller in place of null.
        if (theSelectedBox == null) box = pegasus.getGalley().getBox4Node(node);
        
        theSuperPanel.getGlobalSelectionContoller().newNodeSelected(node, this, hint, box);
        if (theSelectedBox == null && box == null) return;
    }

    public GalleyGridPanel getSuperPanel() {
        return theSuperPanel;
    }
    
    @Override
    public AbstractGalleyBoxEditor getEditor() {
        return galleyBoxEditor;
    }
}
