/*
 * Sets up a stowing editor sub-module each time a table row is handed to it. setRowAttributes
 * resets the download stack, lets doInitFill build every view, then binds the row and refreshes
 * the title. doInitFill builds the product and equipment lists, the cabin galley and equipment
 * galley, four tabs and the equipment table. It then pushes four DataInterface requests onto the
 * stack and, if the fade-in animation has already finished, starts the download later on the Swing
 * event thread. Subclasses decide how the customer and the stowing list are taken from the row and
 * its DTO.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.AlphabeticSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.FillOptionDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.LoadingInstructionDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.ProductDetailsView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.ProductDistributionView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.GalleyEquipmentGalley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf.GalleyEquipmentModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels.DefaultStringTableRowComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels.FILLFIGHTTableRowPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.Label;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.TabbedListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.ArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.EquipmentTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.ProductSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab.CombinedTabInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab.TabView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.DataInterface;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.SwingUtilities;

/**
 * Abstract base that does all the view construction, leaving only the two lookups getCustomer and
 * getStowing to subclasses.
 */
public abstract class StowingEditor<T extends IDTO> extends PegasusSubModule<T> {

    private static final long serialVersionUID = 1L;

    @Override
    public void setRowAttributes(
        final RowTransferObject<T> transfer) {
        // The stack must exist before doInitFill runs, because doInitFill pushes its four download
        // requests onto it; a fresh stack also means no requests from an earlier row carry over.
        this.q = new Stack<>();
        // The customer and stowing list are resolved once here and then passed down, so each
        // abstract lookup is called only once per row.
        doInitFill(transfer.getFakeRow(), transfer.getDto(), getCustomer(transfer), getStowing(transfer.getDto()));
        // The row is bound only after all views exist, and the title refresh comes last.
        this.setRow(transfer.getFakeRow());
        updateTitle();
    }

    /**
     * The returned customer is set on the product and equipment-template search algorithms,
     * limiting what those searches see.
     */
    protected abstract CustomerLight getCustomer(
        final RowTransferObject<T> transfer);

    /**
     * The returned list decides the table title format and is passed to the stowing-list and
     * inventory downloads.
     */
    protected abstract IStowingListLight getStowing(
        final T dto);

    /**
     * Builds the editor's views, attaches the necessary listeners and queues the data downloads.
     *
     * @param model
     * @param dto
     * @param customer
     * @param stowing
     */
    private void doInitFill(
        final FakeSmartScreenTableRow<T> model,
        final T dto,
        final CustomerLight customer,
        final IStowingListLight stowing) {

        this.loadingState = 3;
        // The value 7 matches the state later set on the galley and equipment galley models.
        this.currentState = 7;

        // The same timestamp is passed to all four DataInterface requests at the end, so they
        // share one id per initialization.
        this.dataLoadingId = System.currentTimeMillis();
        this.inventoryNode = new ListNode();
        inventoryNode.setName("Inventory");
        // Both list nodes are registered through addItemList before the tabbed list view that
        // shows them is created.
        addItemList(inventoryNode, false);
        this.boxesNode = new ListNode();
        boxesNode.setName("Boxes");
        addItemList(boxesNode, false);
        this.tabbedListView = new TabbedListView(this);
        tabbedListView.setPreferredSize(250, 0);
        tabbedListView.setTitleString(Words.ProductsEquipment);

        final TabButton inv = new TabButton(Words.Products, true);
        final TabButton boxes = new TabButton(Words.Equipment);
        // The inventory list is paired with the Products tab and aboxes with the Equipment tab.
        tabbedListView.addListView(inventory, inv);
        tabbedListView.addListView(aboxes, boxes);

        this.tableTitle = new TextLabel("");
        tableTitle.setFont(AttributesConverter.getFont4String(
            LafLoader.getLafLoader().getAttribute("default_font"),
            LafLoader.getLafLoader().getAttribute("default_font_size"),
            LafLoader.getLafLoader().getAttribute("gc_stowing_title_font_type")));

        // A template variant gets the title "base number - name (period)", with the validity
        // period formatted by the registered PeriodConverter; a StowingListLight gets "name
        // (Flight)". Any other type leaves the title as the empty string it was created with.
        if (stowing instanceof StowingListTemplateVariantLight s) {
            final String convertedPeriod = ConverterRegistry.getConverter(PeriodConverter.class)
                .convert(s.getValidityPeriod(), null);
            tableTitle.setText(s.getBase().getNumber() + " - " + s.getName() + " (" + convertedPeriod + ")");
        } else
            if (stowing instanceof StowingListLight) {
                tableTitle.setText(stowing.getName() + " (" + "Flight" + ")");
            }

        // init galleies
        this.galleyModel = new PegasusGalleyModel(this);
        // Only the cabin galley asks for a subgalley; getSubGalley is used later for its node,
        // progress and placement, while the equipment galley does without one.
        galleyModel.setNeedsSubgalley(true);
        this.galley = new Galley(this, galleyModel);
        galley.setLayoutManager(this);
        // Both galleys share one drag controller and one selection controller, so drags and
        // selections are handled by the same objects in both views.
        galley.setDragController(galleyDragController);
        galley.setGlobalSelectionController(selectionController);

        this.equipmentGalleyModel = new GalleyEquipmentModel(this);
        equipmentGalleyModel.setNeedsSubgalley(false);
        this.equipmentGalley = new GalleyEquipmentGalley(this, equipmentGalleyModel);
        equipmentGalley.setLayoutManager(this);
        equipmentGalley.setDragController(galleyDragController);
        equipmentGalley.setGlobalSelectionController(selectionController);

        this.setTheBoxLabel(new Label(true, this));
        getTheBoxLabel().setLayoutManager(this);

        // draghandler
        final ListDragRule aRule = new ListDragRule(this);
        this.inventory.setDragRule(aRule);
        inventory.setDefault(false);
        this.aboxes.setDragRule(aRule);
        aboxes.setDefault(false);

        // searchhandler
        inventory.addSearchAlgorithm(new ArticleSearchAlgorithm(null, this));
        final ProductSearchAlgorithm pc = new ProductSearchAlgorithm(null, this);
        pc.setCurrentCustomer(customer);
        inventory.addSearchAlgorithm(pc);
        final EquipmentTemplateSearchAlgorithm ec = new EquipmentTemplateSearchAlgorithm(null, this);
        ec.setCurrentCustomer(customer);
        inventory.addSearchAlgorithm(ec);
        final ListSelectionRule aSelectionRule = new ListSelectionRule(this);
        this.inventory.setSelectionRule(aSelectionRule);
        this.aboxes.setSelectionRule(aSelectionRule);
        aboxes.addSearchAlgorithm(new AlphabeticSearchAlgorithm());

        inventory.setGlobalSelectionController(selectionController);
        aboxes.setGlobalSelectionController(selectionController);

        // Both galley models, the subgalley model and the box label start with a null node, so no
        // content is shown yet.
        this.galley.getModel().setState(7);

        this.galley.getModel().setNode(null);
        this.galley.getSubGalley().getModel().setNode(null);

        this.equipmentGalley.getModel().setState(7);
        this.equipmentGalley.getModel().setNode(null);

        this.getTheBoxLabel().setNode(null);

        // TABS
        this.stowingEditor_cabin = new TabView(Words.GalleyStowingInstructions, this);
        this.stowingEditor_holdhold = new TabView(Words.AdditionalTransportation, this);
        stowingEditor_holdhold.setEnabled(false);
        this.deliveryEditor = new TabView(Words.LoadingInstructions, this);
        this.equipmentConfigurator = new TabView(Words.StowingListConfiguration, this);

        // The cabin tab is the one opened at start.
        stowingEditor_cabin.setExpanded(true, false);

        // The same LoadingInstructionDetailsView instance is handed to the fill-option view and
        // stored as dLoadingInstructionView, so both refer to one view.
        final LoadingInstructionDetailsView lIDV = new LoadingInstructionDetailsView(null, this);
        this.dInstructionProductList = new ProductDetailsView(null, this);
        this.dFillOptions = new FillOptionDetailsView(this, null, lIDV);
        this.dDistributionView = new ProductDistributionView(null);
        this.dLoadingInstructionView = lIDV;
        final CombinedDetailsParagraph dx1 = new CombinedDetailsParagraph();
        // The product list and fill options sit side by side with half the width each; the second
        // paragraph stacks the distribution view above the loading instruction view with half the
        // height each.
        dx1.add(dInstructionProductList, new TableLayoutConstraint(0, 0, 0.5, 1));
        dx1.add(dFillOptions, new TableLayoutConstraint(1, 0, 0.5, 1));

        final CombinedDetailsParagraph dx2 = new CombinedDetailsParagraph();
        dx2.add(dDistributionView, new TableLayoutConstraint(0, 0, 1, 0.5));
        dx2.add(dLoadingInstructionView, new TableLayoutConstraint(0, 1, 1, 0.5));

        deliveryEditor.addToView(dx1, new TableLayoutConstraint(0, 0, 0.5, 1));
        deliveryEditor.addToView(dx2, new TableLayoutConstraint(1, 0, 0.5, 1));

        // Galleys and subgalley get progress 1 while the box label gets 0.
        galley.setProgress(1);
        galley.getSubGalley().setProgress(1);
        equipmentGalley.setProgress(1);
        equipmentConfigurator.addToView(equipmentGalley, new TableLayoutConstraint(0, 0, 0.5, 1));
        stowingEditor_cabin.activateDataLoadingAnimation(Words.LoadModules, 11, 11);
        final CombinedTabInsert cabin_insert = new CombinedTabInsert();
        getTheBoxLabel().setProgress(0);
        getTheBoxLabel().setPermanent(true);
        galley.setPermanent(true);
        equipmentGalley.setPermanent(true);
        cabin_insert.add(galley, new TableLayoutConstraint(0, 0, 1, 1));
        cabin_insert.add(galley.getSubGalley(), new TableLayoutConstraint(1, 0, 0, 1));
        // The box label is registered as an alternative component in the same cell as the galley.
        cabin_insert.addAlternativeComponent(getTheBoxLabel(), new TableLayoutConstraint(0, 0, 1, 1));

        // table
        setTable2(new Table2(false, Words.EquipmentList, true, true));
        getTable2().setComparator(ComparatorRegistry.getComparator(DefaultStringTableRowComparator.class));
        getTable2().setParentRowFinder(new EquipmentParentRowFinder(getTable2(), this));
        getTable2().setHasBackground(true);
        getTable2().setFocusCycleRoot(true);
        getTable2().setPreferredSize(30, 180);
        getTable2().setButtonHandler(new Table2ButtonHandler() {

            // Pressing the add button has no effect in this editor.
            @Override
            public void addButtonPressed(
                final int x,
                final int y,
                final Button source) {

            }

            // When a child row is removed, the editor is revalidated and the table is asked to lay
            // out again; the null check keeps this from failing when no table is set.
            @Override
            public void childRemoved() {
                StowingEditor.this.revalidate();
                if (getTable2() != null) {
                    getTable2().relayoutRequested();
                }
            }
        });

        // These header-font metrics are used to size the PrintLabel, OnLabel and Wash columns to
        // their header text.
        final Font titleFont = ch.selsalia.pegasus.client.gui.utils.AttributesConverter.getFont4String(LafLoader
                .getLafLoader().getAttribute("default_table_header_font"), LafLoader.getLafLoader().getAttribute(
                        "table_header_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
        final FontMetrics fm = this.getFontMetrics(titleFont);

        // columns
        final List<TableColumnInfo> columns = new ArrayList<>();
        // Position uses 70 for all three width values, while Type starts at 120 with
        // Integer.MAX_VALUE in the middle slot, so that bound is open.
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Position, "", null, null, "", 70,
                70, 70));
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Type, "", null, null, "", 120,
                Integer.MAX_VALUE, 120));

        // Each of these three columns gets header width plus padding on both sides in all three
        // slots; for example a 50 px header with 4 px padding gives a fixed 58 px column.
        int aWidth = fm.stringWidth(Words.PrintLabel);
        aWidth += getTable2().getCellPadding() * 2;
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.PrintLabel, "", null, null, "", aWidth,
                aWidth, aWidth));
        aWidth = fm.stringWidth(Words.OnLabel);
        aWidth += getTable2().getCellPadding() * 2;
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.OnLabel, "", null, null, "", aWidth,
                aWidth, aWidth));
        aWidth = fm.stringWidth(Words.Wash);
        aWidth += getTable2().getCellPadding() * 2;
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Wash, "", null, null, "", aWidth,
                aWidth, aWidth));

        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Amount, "", null, null, "", 70,
                Integer.MAX_VALUE, 70));
        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.LabelText, "", null, null, "", 40,
                Integer.MAX_VALUE, 40));

        // The last column holds the delete and edit buttons: both small button widths plus three
        // paddings, e.g. 20 + 20 + 3 × 4 = 52 px.
        final int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
                + 3 * getTable2().getCellPadding()
                + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

        columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.EmptyString, "", null, null, "",
                delWidth, delWidth, delWidth));

        // Only column 6 (LabelText) has an expand value of 1; the other seven are set to 0. The
        // indices follow the order the columns were added above.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        columns.get(5).setxExpand(0);
        columns.get(6).setxExpand(1);
        columns.get(7).setxExpand(0);
        this.setOpaque(false);

        // Decides which nodes become table rows: equipment entries only when they match the
        // galley's current equipment set type, specifications always, and anything else only if
        // its value is not already shown.
        this.tableModel2 = new Table2Model(columns, true) {

            @Override
            public boolean shouldAddRow(
                final Node node) {

                if (node.getValue() instanceof GalleyEquipmentComplete) {
                    final GalleyEquipmentComplete d = (GalleyEquipmentComplete) node.getValue();
                    // Equipment of a different set type is rejected, so switching the current type
                    // changes which equipment entries are accepted.
                    if (d.getEquipmentSetType() == getGalley().getCurrentEquipmentType()) {
                        return true;
                    }
                    return false;
                }

                if (node.getValue() instanceof GalleyEquipmentSpecificationComplete) {
                    return true;
                }

                // Duplicate check over the existing rows, their children and grandchildren, three
                // levels deep; entries with a null node or null value are skipped, and a match by
                // equals rejects the node.
                for (final Table2RowPanel m : tableModel2.getTable().getRows()) {
                    if (m.getModel().getNode() != null && m.getModel().getNode().getValue() != null
                            && m.getModel().getNode().getValue().equals(node.getValue())) {
                        return false;
                    }
                    for (final Table2RowPanel mm : m.getChildren()) {
                        if (mm.getModel().getNode() != null && mm.getModel().getNode().getValue() != null
                                && mm.getModel().getNode().getValue().equals(node.getValue())) {
                            return false;
                        }
                        for (final Table2RowPanel mmm : mm.getChildren()) {
                            if (mmm.getModel().getNode() != null && mmm.getModel().getNode().getValue() != null
                                    && mmm.getModel().getNode().getValue().equals(node.getValue())) {
                                return false;
                            }
                        }
                    }
                }
                // Reached only when no row at any of the three levels holds an equal value.
                return true;
            }
        };
        this.tableModel2.setHasDefaultHorizontalLine(false);
        getTable2().setModel(tableModel2);

        // Each row model is drawn by a FILLFIGHTTableRowPanel that shares the editor's box label
        // and this editor.
        this.tableModel2.setViewFactory(rowModel -> new FILLFIGHTTableRowPanel(rowModel, getTheBoxLabel(),
                this));

        getTable2().setProgress(1);
        // The equipment table goes into the cabin insert beneath the galley and subgalley.
        cabin_insert.add(getTable2(), new TableLayoutConstraint(0, 1, 1, 0, 2, 1));

        this.paxTable = new PaxTable5(null, true, true,
                Words.SeatConfiguration, 5);
        paxTable.setScreen(this);
        paxTable.setPreferredSize(new Dimension(30, 180));

        // The cabin tab gives three quarters of the width to the galley/table insert and one
        // quarter to the product/equipment list view.
        stowingEditor_cabin.addToView(cabin_insert, new TableLayoutConstraint(0, 0, 0.75, 1));
        stowingEditor_cabin.addToView(tabbedListView, new TableLayoutConstraint(1, 0, 0.25, 1));

        final CombinedDetailsParagraph p = new CombinedDetailsParagraph();
        p.add(paxTable, new TableLayoutConstraint(0, 0, 1, 1));
        // The seat configuration table takes the half of the configuration tab not used by the
        // equipment galley.
        equipmentConfigurator.addToView(p, new TableLayoutConstraint(1, 0, 0.5, 1));

        add(tableTitle);
        add(stowingEditor_cabin);
        add(deliveryEditor);
        add(equipmentConfigurator);

        // Look-and-feel attributes are applied to the freshly built components before the first
        // layout pass.
        this.lafAttributeChanged("All attribues changed");
        this.layoutWindow();

        // All five tab components, including the disabled one, go into the invoke queue.
        this.invokeQueue.add(tableTitle);
        this.invokeQueue.add(stowingEditor_cabin);
        this.invokeQueue.add(stowingEditor_holdhold);
        this.invokeQueue.add(deliveryEditor);
        this.invokeQueue.add(equipmentConfigurator);

        this.showLabel(false, null);
        this.invokeFadeIn();
        // The editor is left disabled at the end of setup.
        this.setEnabled(false);

        this.inventoryNode = null;
        this.aircraftNode = null;
        this.boxesNode = null;

        // queue the data downloads
        q.push(DataInterface.getInterface().getStowingList(stowing, dataLoadingId, this,
                stowingEditor_cabin.getAnimation(), this));
        q.push(DataInterface.getInterface().getInventory(dataLoadingId, this, stowing,
                stowingEditor_cabin.getAnimation()));
        q.push(DataInterface.getInterface().getMasterData(dataLoadingId, this, stowingEditor_cabin.getAnimation()));
        q.push(DataInterface.getInterface().getInserts(dataLoadingId, this, stowingEditor_cabin.getAnimation()));

        // The download starts here only if the animation has already finished; otherwise this
        // method does not start it. invokeLater runs it on the Swing event thread after the
        // current event completes.
        if (animationFinished) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    startDataDownload();
                }
            });
        }

    }

}
