/*
 * Shows a schedule variant's rotations and substitutions as breadcrumb tables. A fixed parts table
 * on the left lists one part per loading group, and each rotation or substitution gets its own
 * table in a horizontally scrolled viewport to its right. setNode fills the panel: it rebuilds the
 * parts list and registers the panel as node listener on the variant's rotations and substitutions
 * and on the editor node's loading groups. childAdded tops up each new rotation's parts with
 * missing loading groups and opens its table, while any loading-group change re-runs setNode.
 * Selecting a part pushes its loading group to every rotation table.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Shape;
import java.util.Iterator;

public class RotationBreadCrumbPanel extends BreadCrumbPanel implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Backs the left-hand parts table. It holds part nodes taken from rotations numbered 1,
     * deduplicated by loading-group name. It is emptied on every setNode and set to null by kill.
     */
    private ViewNode partNodes = new ViewNode("Parts");

    private final RowEditor editor;

    /**
     * Loading group of the row selected in the parts table, or null when nothing is selected.
     * getCurrentSelector returns it.
     */
    private ALoadingGroupComplete currentLoadingGroup;

    private final Node<MealPlanLight> mealPlanNode;

    private RDProvider provider;

    public RotationBreadCrumbPanel(IDataHandler dataHandler, int maxDepth, RowEditor editor, Node<MealPlanLight> mealPlanNode,
            RDProvider provider) {
        super(dataHandler, maxDepth, null);
        this.mealPlanNode = mealPlanNode;
        this.editor = editor;
        this.provider = provider;

        this.disableNavigator();
        setHasSkin(false);
    }

    @Override
    public Shape getClipingArea() {
        return null;
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice. Once partNodes is null, createPartList does
        // nothing.
        if (isKilled()) {
            return;
        }
        super.kill();
        partNodes.kill();
        partNodes = null;
        currentLoadingGroup = null;
    }

    @Override
    protected BreadCrumbTable addGroupTable(Node node) {
        BreadCrumbTable table = getGroupTable(node);
        // Registering this panel as selection listener is what makes tableRowSelected run for the
        // parts table.
        table.getTable().getModel().addTableSelectionListener(this);
        tableStack.add(table);
        // Every table that brings the stack to an even size is drawn with inverted colours. The
        // first table stays normal, the second is inverted, the third is normal again.
        if (tableStack.size() % 2 == 0) {
            table.getTable().setColorInversion(true);
        }
        // The table is added to the panel itself rather than the viewport, because Layout2 pins
        // tableStack[0] at the left edge outside the scroller.
        add(table);
        table.setAdded(true);
        table.selectFirstEntry();
        validate();
        return table;

    }

    @Override
    public LayoutManager2 getDefaultLayout() {
        return new Layout2();
    }

    @Override
    public LayoutManager2 getViewPortLayout() {
        return new ViewPortLayouter2();
    }

    @Override
    public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
        return null;
    }

    private class Layout2 extends DefaultLayout {

        /**
         * The navigator takes its preferred height at the top. The first table takes
         * firstTableWidth on the left, the scroller fills the rest, and a strip of buttonHeight
         * stays free at the bottom.
         */
        public void layoutContainer(Container parent) {
            int titleHeight = 0;
            if (navigator != null) {
                titleHeight = (int) navigator.getPreferredSize().getHeight();
                navigator.setLocation(0, 0);
                navigator.setSize(parent.getWidth(), titleHeight);
            }

            int currentX = 0;
            if (tableStack.size() > 0) {
                BreadCrumbTable t = tableStack.get(0);
                t.setLocation(0, titleHeight);
                t.setSize(firstTableWidth, parent.getHeight() - (titleHeight + buttonHeight));
                currentX += t.getWidth();
            }

            viewPortScroller.setLocation(currentX, titleHeight);
            viewPortScroller.setSize(parent.getWidth() - currentX, parent.getHeight() - (titleHeight + buttonHeight));

            // Centres totalCost vertically in the bottom strip. With height 500, buttonHeight 40
            // and a preferred height of 20, y = 460 + (40 - 20) / 2 = 470. Its width leaves a 10
            // pixel margin on both sides.
            totalCost.setLocation(10, (int) ((parent.getHeight() - buttonHeight) + (buttonHeight - totalCost.getPreferredSize().getHeight()) / 2));
            totalCost.setSize(parent.getWidth() - (2 * totalCost.getX()), (int) totalCost.getPreferredSize().getHeight());
        }

        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
    }

    private class ViewPortLayouter2 extends DefaultLayout {

        /**
         * Skips the first table, which Layout2 places outside the viewport. Each later table is
         * exactly as wide as the visible area: with a panel width of 1000 and firstTableWidth 200,
         * tables sit at x 0, 800, 1600 and so on, each 800 wide.
         */
        public void layoutContainer(Container parent) {
            boolean isFirst = true;
            int currentX = 0;
            for (BreadCrumbTable t : tableStack) {
                if (!isFirst) {
                    t.setLocation(currentX, 0);
                    t.setSize(getWidth() - firstTableWidth, parent.getHeight());
                    currentX += t.getWidth();
                }
                isFirst = false;
            }
            updateScrollIncrement();
        }

        public Dimension preferredLayoutSize(Container parent) {
            int currentX = 0;
            boolean isFirst = true;
            // The preferred width is (tables - 1) * rowWidth and the height is 0. With three
            // tables and a rowWidth of 800, the result is 1600.
            int rowWidth = getWidth() - firstTableWidth;
            for (BreadCrumbTable t : tableStack) {
                if (!isFirst) {
                    currentX += rowWidth;
                }
                isFirst = false;
            }
            return new Dimension(currentX, 0);
        }

    }

    private void updateScrollIncrement() {
        // Block and unit increments both equal one table width, so each scroll step moves the view
        // by exactly one rotation table.
        viewPortScroller.getHorizontalScrollBar().setBlockIncrement(getWidth() - firstTableWidth);
        viewPortScroller.getHorizontalScrollBar().setUnitIncrement(getWidth() - firstTableWidth);
    }

    /**
     * Gives every rotation and every substitution of the current variant a new part for loading
     * group n. Each part gets a fresh client id from ADTO.getNextId and uses index as its number.
     * All addChild calls share one timestamp as their id.
     */
    public void loadingGroupAdded(ALoadingGroupComplete n, int index) {
        long currentID = System.currentTimeMillis();

        // rotations
        Iterator<Node<CateringServiceRotationComplete>> it = node.getChildNamed("rotations").getChilds();
        while (it.hasNext()) {
            Node<CateringServiceRotationComplete> nn = it.next();
            CateringServicePartComplete part = new CateringServicePartComplete();
            part.setClientOId(ADTO.getNextId());
            part.setLoadingGroup(n);
            part.setNumber(index);
            Node partNode = INodeCreator.getDefaultImpl().getNode4DTO(part, true, false);
            nn.getChildNamed("parts").addChild(partNode, currentID);
        }
        // substitutions
        it = node.getChildNamed("substitutions").getChilds();
        while (it.hasNext()) {
            Node<CateringServiceRotationComplete> nn = it.next();
            CateringServicePartComplete part = new CateringServicePartComplete();
            part.setClientOId(ADTO.getNextId());
            part.setLoadingGroup(n);
            part.setNumber(index);
            Node partNode = INodeCreator.getDefaultImpl().getNode4DTO(part, true, false);
            nn.getChildNamed("parts").addChild(partNode, currentID);

        }
    }

    /**
     * Reads the loading group from the selected part row and hands it to every
     * RotationBreadCrumbRotationTable in the stack. A null panel only clears the current group.
     * The editor's focus cycle is rebuilt in both cases.
     */
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        if (panel != null) {
            ALoadingGroupComplete t = (ALoadingGroupComplete) panel.getModel().getNode().getChildNamed("loadingGroup").getValue(ALoadingGroupComplete.class);
            currentLoadingGroup = t;
            for (BreadCrumbTable table : tableStack) {
                if (table instanceof RotationBreadCrumbRotationTable) {
                    ((RotationBreadCrumbRotationTable) table).setSelectorClass(t);
                }
            }

        } else {
            currentLoadingGroup = null;
        }
        editor.createFocusCycle();
    }

    public ALoadingGroupComplete getCurrentSelector() {
        return currentLoadingGroup;
    }

    public BreadCrumbTable getComponentTable(Node node, int depth) {
        // Builds the table for one rotation or substitution node. It takes its enabled state from
        // the panel at creation time.
        RotationBreadCrumbRotationTable p = new RotationBreadCrumbRotationTable(dataHandler, this, loader, Words.AddChoice, editor, mealPlanNode,
                this.node);
        p.setNode(node);
        p.setEnabled(isEnabled());
        return p;
    }

    public GroupLoader getGroupLoader() {
        // Returns a new MealPlanGroupLoader on every call, attached to this panel.
        return new MealPlanGroupLoader(this);
    }

    public BreadCrumbTable getGroupTable(Node node) {
        // Builds the left-hand parts table. It receives the RDProvider given to the constructor.
        RotationBreadCrumbPartsTable t = new RotationBreadCrumbPartsTable(dataHandler, this, loader, Words.AddComment, editor, mealPlanNode,
                this.node, provider);
        t.setNode(node);
        return t;
    }

    public BreadCrumbNavigator getNavigatorComponent() {
        return new RotationBreadCrumbNavigator(tableStack, this);
    }

    public DtoField<?> getSelectionChildName() {
        return null;
    }

    public Converter getTotalConverter() {
        return null;
    }

    public void processPopUpClose(Object... xargs) {
    }
    /**
     * Detaches listeners and children so that a rebuild starts from an empty parts list. It does
     * nothing after kill.
     */
    private void createPartList() {
        if (partNodes != null) {
            partNodes.removeAllListenersRecursivley();
            partNodes.removeAllChilds();
        }
    }

    public void setNode(Node node) {
        // Stops listening to the previous variant's lists before the node is swapped.
        if (this.node != null) {
            this.node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).removeNodeListener(this);
            this.node.getChildNamed(CateringServiceScheduleVariantComplete_.substitutions).removeNodeListener(this);
        }
        this.node = node;

        createPartList();
        clearTable();

        // The parts table is added while partNodes is still empty. It fills as rotations are
        // reported through childAdded.
        BreadCrumbTable t = addGroupTable(partNodes);

        // Listeners are removed before they are added, so calling setNode again for the same node
        // leaves exactly one registration. childAdded and childRemoved rely on this when they
        // re-run setNode.
        editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups).removeNodeListener(this);
        node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).removeNodeListener(this);
        node.getChildNamed(CateringServiceScheduleVariantComplete_.substitutions).removeNodeListener(this);

        editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups).addNodeListener(this);
        node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).addNodeListener(this);
        // Requested only after the listener is registered on the same list.
        node.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).getAllChildAddEvents(this);
        node.getChildNamed(CateringServiceScheduleVariantComplete_.substitutions).addNodeListener(this);
        node.getChildNamed(CateringServiceScheduleVariantComplete_.substitutions).getAllChildAddEvents(this);

        // Selects the first part again now that the lists have been processed, because the call
        // inside addGroupTable ran while the parts list was empty.
        t.selectFirstEntry();
    }

    public void setTotalCostAlgorithm() {
    }

    public void childAdded(Node<?> source, Node<?> child) {
        if (source.getName().equals("rotations") || source.getName().equals("substitutions")) {
            boolean useThisRotation = false;
            // Only a rotation or substitution numbered 1 later contributes its parts to the
            // left-hand parts list.
            if (child.getChildNamed(CateringServiceRotationComplete_.number).getValue() == 1) {
                useThisRotation = true;
            }
            long currentID = System.currentTimeMillis();

            boolean hasAnyFound = false;
            Iterator<Node<?>> it = editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node n = it.next();
                ALoadingGroupComplete type = (ALoadingGroupComplete) n.getValue(ALoadingGroupComplete.class);
                // The number is recomputed from the current part count on each pass, so parts
                // added in turn get rising numbers. If a rotation has 2 parts and groups B and C
                // are missing, B gets 3 and C gets 4.
                Integer number = child.getChildNamed("parts").getChildCount() + 1;

                Iterator<Node<?>> it2 = child.getChildNamed("parts").getChilds();
                boolean found = false;
                while (it2.hasNext() && !found) {
                    Node op = it2.next();

                    Node<ALoadingGroupComplete> t = op.getChildNamed("loadingGroup");
                    // A loading group counts as present when equals matches the loadingGroup value
                    // of any existing part.
                    if (t.getValue(ALoadingGroupComplete.class).equals(type)) {
                        found = true;
                    }
                }
                if (!found) {
                    CateringServicePartComplete p = new CateringServicePartComplete();
                    p.setClientOId(ADTO.getNextId());
                    p.setLoadingGroup(type);
                    p.setNumber(number);

                    Node nn = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
                    child.getChildNamed("parts").addChild(nn, currentID);
                } else {
                    hasAnyFound = true;
                }
            }

            // Copies each part of a rotation numbered 1 into partNodes unless a part with the same
            // non-null loadingGroup-name is already there. This keeps one row per group name.
            if (useThisRotation) {
                it = child.getChildNamed("parts").getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    boolean found = false;
                    Iterator<Node> it2 = partNodes.getChilds();
                    while (it2.hasNext()) {
                        Node nn = it2.next();

                        if (nn.getChildNamed("loadingGroup-name").getValue() != null
                                && nn.getChildNamed("loadingGroup-name").getValue().equals(n.getChildNamed("loadingGroup-name").getValue())) {
                            found = true;
                        }
                    }
                    if (!found) {
                        partNodes.addChild(n, 0L);
                    }
                }

            }

            boolean alreadyInserted = false;
            // A rotation table is opened only if no table in the stack already holds a node whose
            // value equals the child's value. This avoids a second table when the same rotation is
            // reported again.
            for (BreadCrumbTable tab : tableStack) {
                if (tab.getTableNode() != null) {
                    if (tab.getTableNode().getValue().equals(child.getValue())) {
                        alreadyInserted = true;
                    }
                }
            }
            if (!alreadyInserted) {
                if (child != null) {
                    addComponentTable(child, false, null);
                }
            }

        } else if (source.getName().equals(CateringServiceScheduleComplete_.loadingGroups.getFieldName())) {
            // Any change to the loading groups rebuilds the whole panel for the same variant node.
            setNode(node);
        }
    }

    public void childRemoved(Node<?> source, Node<?> child) {
        if (source.getName().equals("rotations") || source.getName().equals("substitutions")) {
            for (BreadCrumbTable t : tableStack) {
                // Matches by identity, so only the table built for this exact node is removed. It
                // is taken out of both the stack and the viewport, and both are revalidated.
                if (t.getTableNode() == child) {
                    tableStack.remove(t);
                    viewPort.remove(t);
                    validate();
                    viewPort.validate();
                    // Returning here stops the loop right after tableStack was modified.
                    return;
                }
            }
        } else if (source.getName().equals(CateringServiceScheduleComplete_.loadingGroups.getFieldName())) {
            setNode(node);
        }
    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    public void valueChanged(Node<?> node) {
    }

    public boolean isSwingOnly() {
        return true;
    }

    public Node getNode() {
        return node;
    }

}
