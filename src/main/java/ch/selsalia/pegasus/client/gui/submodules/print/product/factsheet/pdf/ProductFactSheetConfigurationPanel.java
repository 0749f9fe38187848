/*
 * Collects the options for printing a product fact sheet as a PDF and turns them into a
 * ProductFactSheetReportConfiguration. The constructor wraps a new configuration DTO in a node
 * tree. It also hands the print component a task that reads the user's field access rights and
 * reloads the product's variants. createComponents then builds the checkboxes, and the flags set
 * by that task decide which cost and extra options exist and which are enabled. Restaurant users
 * and companies for which CompanyUtil.isNoPro is true get only the due date plus a constant set of
 * sections at print time. createFilterChainConfig and updateConfiguration save and restore the
 * same checkbox states as string properties, keyed by name and by position in optionsList.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.pdf;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel whose children are placed at explicit coordinates by the inner Layout. It listens for
 * presses on the include-costs checkbox and the tender-data checkbox.
 */
public class ProductFactSheetConfigurationPanel extends DefaultPanel implements ButtonListener {

    /**
     * Set once in the constructor from the system settings. Together with restaurantUser it
     * decides whether the full option set is built, enabled, saved and read, or skipped entirely.
     */
    private boolean isNoPro;

    /**
     * Stacks the widgets top to bottom with a running y cursor, placing each one below the
     * previous bottom edge plus a fraction of border. Every field is null-checked because in
     * restricted mode only dueDate exists and optionsList is empty.
     */
    private class Layout extends DefaultLayout {

        /*
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {

            int y = 0;
            if (dueDate != null) {
                // The first row starts half a border below the top. x = border together with a
                // width reduced by 2 * border leaves the same margin on both sides, e.g. 10 to 400
                // in a 410 wide parent with border 10.
                dueDate.setLocation(border, y + (border / 2));
                dueDate.setSize(parent.getWidth() - (2 * border), (int) dueDate.getPreferredSize().getHeight());
                y = dueDate.getY() + dueDate.getHeight();
            }

            if (sep1 != null) {
                // Separators span the full parent width with no side margin, unlike every other
                // row.
                sep1.setLocation(0, y + (border / 2));
                sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
                y = sep1.getY() + sep1.getHeight();
            }

            if (printOptionTitle != null) {
                // Section titles get a full border above them instead of half, which sets them off
                // from the separator just placed.
                printOptionTitle.setLocation(border, y + border);
                printOptionTitle.setSize(parent.getWidth() - (2 * border), (int) printOptionTitle.getPreferredSize()
                        .getHeight());
                y = printOptionTitle.getY() + printOptionTitle.getHeight();
            }
            if (includeCosts != null) {
                includeCosts.setLocation(border, y + (border / 2));
                includeCosts.setSize(parent.getWidth() - (2 * border),
                        (int) includeCosts.getPreferredSize().getHeight());
                y = includeCosts.getY() + includeCosts.getHeight();
            }
            // Cost options are indented by one extra border and narrowed by three borders. With a
            // 410 wide parent and border 10, each starts at x 20 and is 380 wide, so it ends 10
            // before the right edge like the other rows.
            for (CostOption o : optionsList) {
                o.setLocation(border * 2, y + (border / 3));
                o.setSize(parent.getWidth() - (3 * border), (int) o.getPreferredSize().getHeight());
                y = o.getY() + o.getHeight();

            }
            // Placed after the whole cost list here, though preferredLayoutSize counts it before
            // the list; the summed height is the same either way.
            if (includeHandlingCostInProductGrossPrice != null) {
                includeHandlingCostInProductGrossPrice.setLocation(border, y + (border / 2));
                includeHandlingCostInProductGrossPrice.setSize(parent.getWidth() - (2 * border),
                        (int) includeHandlingCostInProductGrossPrice.getPreferredSize().getHeight());
                y = includeHandlingCostInProductGrossPrice.getY() + includeHandlingCostInProductGrossPrice.getHeight();
            }
            if (sep2 != null) {
                sep2.setLocation(0, y + (border / 2));
                sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
                y = sep2.getY() + sep2.getHeight();
            }

            if (extrasTitle != null) {
                extrasTitle.setLocation(border, y + border);
                extrasTitle.setSize(parent.getWidth() - (2 * border), (int) extrasTitle.getPreferredSize().getHeight());
                y = extrasTitle.getY() + extrasTitle.getHeight();
            }

            // From here on the extras come in pairs on one row. The left item sits at x = border
            // with width (W - 3 * border) / 2, the right one at (W - border) / 2 + border. For W =
            // 410 and border 10 that gives a left box from 10 to 200 and a right box from 210 to
            // 400, with a 10 gap between them and 10 margins.
            if (includeAllergens != null) {
                includeAllergens.setLocation(border, y + (border / 2));
                includeAllergens.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeAllergens.getPreferredSize().getHeight());
            }
            if (includeAdditives != null) {
                includeAdditives.setLocation(((parent.getWidth() - border) / 2) + border, y + (border / 2));
                includeAdditives.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeAdditives.getPreferredSize().getHeight());
                // Only the right-hand item of each pair moves y. Both items of a row therefore
                // share the same top, and the next row starts below the right one.
                y = includeAdditives.getY() + includeAdditives.getHeight();
            }
            if (includeTraces != null) {
                includeTraces.setLocation(border, y + (border / 2));
                includeTraces.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeTraces.getPreferredSize().getHeight());
            }
            if (includeOthers != null) {
                includeOthers.setLocation(((parent.getWidth() - border) / 2) + border, y + (border / 2));
                includeOthers.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeOthers.getPreferredSize().getHeight());
                y = includeOthers.getY() + includeOthers.getHeight();
            }
            if (includePurchaseWaste != null) {
                includePurchaseWaste.setLocation(border, y + (border / 2));
                includePurchaseWaste.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includePurchaseWaste.getPreferredSize().getHeight());
            }
            if (includeCookingWaste != null) {
                includeCookingWaste.setLocation(((parent.getWidth() - border) / 2) + border, y + (border / 2));
                includeCookingWaste.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeCookingWaste.getPreferredSize().getHeight());
                y = includeCookingWaste.getY() + includeCookingWaste.getHeight();
            }
            if (includeComponentComments != null) {
                includeComponentComments.setLocation(border, y + (border / 2));
                includeComponentComments.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeComponentComments.getPreferredSize().getHeight());
            }

            if (includeProductComments != null) {
                includeProductComments.setLocation(((parent.getWidth() - border) / 2) + border, y + (border / 2));
                includeProductComments.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeProductComments.getPreferredSize().getHeight());
                y = includeProductComments.getY() + includeProductComments.getHeight();
            }

            // Gross quantity and image share the fifth row of extras, following the same
            // left/right pattern as the rows above.
            if (includeBruttoQuantity != null) {
                includeBruttoQuantity.setLocation(border, y + (border / 2));
                includeBruttoQuantity.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeBruttoQuantity.getPreferredSize().getHeight());
            }

            if (includeImage != null) {
                includeImage.setLocation(((parent.getWidth() - border) / 2) + border, y + (border / 2));
                includeImage.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) includeImage.getPreferredSize().getHeight());
                y = includeImage.getY() + includeImage.getHeight();
            }

            // The tender-data checkbox sits alone in the left column of the last row and does not
            // advance y, since nothing is placed below it.
            if (useExternalCosts != null) {
                useExternalCosts.setLocation(border, y + (border / 2));
                useExternalCosts.setSize((parent.getWidth() - (3 * border)) / 2,
                        (int) useExternalCosts.getPreferredSize().getHeight());
            }
        }

        /*
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums preferred heights top to bottom and returns a constant width of 250. For each
            // two-item row of extras only the left item's height is counted, since both items
            // share the row.
            int h = 0;
            int w = 250;
            // Starts with one border of top padding. With border 10 and a due date 40 high, h is
            // 55 after the first block (10 + 40 + 5).
            h += border;
            if (dueDate != null) {
                // getHeight returns a double; the compound += narrows each sum back to int.
                h += dueDate.getPreferredSize().getHeight();
                h += border / 2;
            }

            if (sep1 != null) {
                h += sep1.getPreferredSize().getHeight();
                h += border;
            }

            if (printOptionTitle != null) {
                h += printOptionTitle.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (includeCosts != null) {
                h += includeCosts.getPreferredSize().getHeight();
                h += border;
            }
            if (includeHandlingCostInProductGrossPrice != null) {
                h += includeHandlingCostInProductGrossPrice.getPreferredSize().getHeight();
                h += border;
            }
            // Each cost option adds its height plus border / 3, which is 3 for border 10 in
            // integer division, the same gap the layout uses between options.
            for (CostOption o : optionsList) {
                h += o.getPreferredSize().getHeight();
                h += border / 3;
            }
            if (sep2 != null) {
                h += sep2.getPreferredSize().getHeight();
                h += border;
            }

            if (extrasTitle != null) {
                h += extrasTitle.getPreferredSize().getHeight();
                h += border / 2;
            }
            // One line per row of extras: allergens, traces, purchase waste, component comments,
            // gross quantity and tender data stand for their rows.
            if (includeAllergens != null) {
                h += includeAllergens.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (includeTraces != null) {
                h += includeTraces.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (includePurchaseWaste != null) {
                h += includePurchaseWaste.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (includeComponentComments != null) {
                h += includeComponentComments.getPreferredSize().getHeight();
                h += border;
            }
            if (includeBruttoQuantity != null) {
                h += includeBruttoQuantity.getPreferredSize().getHeight();
                h += border;
            }
            if (useExternalCosts != null) {
                h += useExternalCosts.getPreferredSize().getHeight();
                h += border;
            }

            return new Dimension(w, h);
        }

    }

    /**
     * One row of the cost section: a main checkbox bound to one configuration node and, when a
     * second title is given, a details checkbox bound to another node, joined by an arrow icon.
     * The details box is enabled only while the main box is checked, and checking the details box
     * also checks the main box.
     */
    private class CostOption extends JPanelFadable implements Focusable, ButtonListener {

        private static final long serialVersionUID = 1L;
        /**
         * Its CheckBox is built on the node passed as first. createFilterChainConfig and
         * updateConfiguration reach it directly through the row's index in optionsList.
         */
        private TitledItem<CheckBox> firstItem;
        private ArrowConnectorIcon connector;
        /**
         * Null, together with connector, when the row was built with a null second title.
         */
        private TitledItem<CheckBox> secondItem;

        /**
         * name2 decides whether the second checkbox and the connector are built; second is used
         * only in that case. innerGap goes to setInnerGap of both titled items, and fG and cF set
         * the colour and font of both titles.
         */
        public CostOption(String name1, String name2, Node first, Node second, Color fG, Font cF, int innerGap) {
            super();
            // Not opaque, so the parent's background shows behind the row.
            this.setOpaque(false);
            this.firstItem = new TitledItem<CheckBox>(new CheckBox(first), name1, TitledItem.TitledItemOrientation.EAST);
            this.firstItem.setInnerGap(innerGap);
            this.firstItem.getTitle().setFont(cF);
            this.firstItem.getTitle().setForeground(fG);
            // The row listens to its own checkboxes so buttonPressed can keep the main and details
            // boxes consistent.
            this.firstItem.getElement().addButtonListener(this);
            if (name2 != null) {
                connector = new ArrowConnectorIcon();
                this.secondItem = new TitledItem<CheckBox>(new CheckBox(second), name2,
                        TitledItem.TitledItemOrientation.EAST);
                this.secondItem.setInnerGap(innerGap);
                this.secondItem.getTitle().setFont(cF);
                this.secondItem.getTitle().setForeground(fG);
                this.secondItem.getElement().addButtonListener(this);
            }

            this.setLayout(new InnerLayout());
            this.add(firstItem);
            if (name2 != null) {
                this.add(secondItem);
                this.add(connector);
            }
        }

        /**
         * Places the main checkbox at the left, the connector centred horizontally and the details
         * checkbox to its right, each centred vertically in the row.
         */
        private class InnerLayout extends DefaultLayout {

            /*
             * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
             */
            @Override
            public void layoutContainer(Container parent) {
                int gap = AttributesConverter.getInteger4String(
                        AttributeLoader.getAttributeLoader().getAttribute("table_details_inner_horizontal_border"))
                        .intValue();
                // Vertical centring uses (H - h) / 2.0 truncated to int, so a 24 high row and a 20
                // high item give y 2. The item keeps its preferred size.
                firstItem.setLocation(0, (int) ((parent.getHeight() - firstItem.getPreferredSize().getHeight()) / 2.0));
                firstItem.setSize(firstItem.getPreferredSize());
                // The connector's left edge is computed from ArrowConnectorIcon.getPreferredWidth
                // so its middle lands on the row's middle. With a 400 wide row and a preferred
                // width of 20 it starts at 190.
                int cx = (parent.getWidth() - ArrowConnectorIcon.getPreferredWidth()) / 2;
                if (connector != null) {
                    connector.setLocation(cx,
                            (int) ((parent.getHeight() - connector.getPreferredSize().getHeight()) / 2.0));
                    connector.setSize(connector.getPreferredSize());

                    // The details checkbox starts 20 after the connector's right edge. With the
                    // connector at 190 and 20 wide, it starts at 230.
                    secondItem.setLocation(connector.getX() + connector.getWidth() + 20,
                            (int) ((parent.getHeight() - secondItem.getPreferredSize().getHeight()) / 2.0));
                    secondItem.setSize(secondItem.getPreferredSize());

                }

            }

            /*
             * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Height is the main checkbox's preferred height plus 2. Width is 0 because the
                // outer Layout sets each row's width itself.
                int h = (int) (firstItem.getPreferredSize().getHeight() + 2);
                return new Dimension(0, h);
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Sets both boxes to the same state without looking at the main box's check state. The
            // dependency of details on the main box is applied by validateSecond, checkIt and
            // uncheckIt.
            super.setEnabled(isEnabled);
            firstItem.setEnabled(isEnabled);
            if (secondItem != null) {
                secondItem.setEnabled(isEnabled);
            }
        }

        /**
         * Checks the main box and enables the details box without checking it.
         */
        protected void checkIt() {
            firstItem.getElement().setChecked(true);
            if (this.secondItem != null) {
                this.secondItem.setEnabled(true);
            }
        }

        /**
         * Clears both boxes and disables the details box, so no details flag stays set while its
         * main option is off.
         */
        protected void uncheckIt() {
            firstItem.getElement().setChecked(false);
            if (this.secondItem != null) {
                this.secondItem.getElement().setChecked(false);
                this.secondItem.setEnabled(false);
            }
        }

        /**
         * Reads the main box only. The panel uses this on processCostOption to gate the group
         * process and process total options.
         */
        protected boolean isChecked() {
            return firstItem.getElement().isChecked();
        }

        /**
         * Returns false for single-checkbox rows, so callers need not test whether a details box
         * exists.
         */
        protected boolean isDetailsChecked() {
            if (secondItem != null) {
                return secondItem.getElement().isChecked();
            }
            return false;
        }

        /**
         * Idempotent through isKilled. Children are killed and dropped so the row holds no
         * references to them afterwards.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            firstItem.kill();
            firstItem = null;
            if (connector != null) {
                connector.kill();
            }
            connector = null;
            if (secondItem != null) {
                secondItem.kill();
            }
            secondItem = null;

        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            // Main box first, then the details box. For single-checkbox rows secondItem is null
            // and is handed to CheckedListAdder as such.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, firstItem);
            CheckedListAdder.addToList(focusList, secondItem);
            return focusList;
        }

        @Override
        public Selectable getSelectDelegationComponent() {
            return null;
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
        }

        /**
         * Runs on a press of either checkbox of this row.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Re-applies the print component's current enabled state to itself, so that
            // component's setEnabled runs on every press of a cost checkbox.
            ProductFactSheetConfigurationPanel.this.component
            .setEnabled(ProductFactSheetConfigurationPanel.this.component.isEnabled());
            // A press on the main box enables or disables the details box to match the main box's
            // new state. Checking the details box while the main box is off checks the main box
            // too. Unchecking the details box leaves the main box unchanged.
            if (source == firstItem.getElement()) {
                validateSecond();
            } else if ((source == secondItem.getElement()) && secondItem.getElement().isChecked()) {
                firstItem.getElement().setChecked(true);
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
         */
        @Override
        public void requestFocusInWindowNow() {
            // Focus goes to the main checkbox of the row.
            firstItem.requestFocusInWindowNow();
        }

        /**
         * Used by the panel's include-costs handler to tick or clear the main box. The details
         * box's enabled state follows, but its check state is left as it was.
         */
        public void setFirstCheck(boolean b) {
            firstItem.getElement().setChecked(b);
            validateSecond();
        }

        // the details check box is only usable while the main option is checked
        private void validateSecond() {
            if (secondItem != null) {
                secondItem.setEnabled(firstItem.getElement().isChecked());
            }
        }
    }

    /**
     * Set true by the load task when the user's product module right holds a field right named
     * showProductionCosts. It gates the cost widgets' enabled state, their initial check state,
     * and whether cost flags reach the print configuration at all.
     */
    private boolean showProductionCosts = false;
    /**
     * Set by the load task from a field right named printExternalCostFactSheet. Without it the
     * tender-data checkbox is disabled and its value never reaches the configuration or a restored
     * state as true.
     */
    private boolean printExternalCostFactSheet = false;
    /**
     * Set by the load task when the current user is marked as a restaurant user. Such users get
     * only the due date and a constant set of printed sections.
     */
    private boolean restaurantUser = false;
    /**
     * Spacing unit, in pixels, for all margins and gaps of the Layout.
     */
    private int border = 10;

    /**
     * The print component that runs the load task, and whose enabled state each cost option
     * re-applies on every press.
     */
    private PrintProductFactSheetComponent component;
    /**
     * Product whose variants and current variant are reloaded into its node tree by the load task.
     */
    private final Node<ProductComplete> currentProduct;
    /**
     * Node tree built from a new configuration DTO. The due date picker and every cost option's
     * checkboxes are built on its children, and createPrintConfiguration commits it and reads its
     * value.
     */
    private final Node configNode;

    private TitledItem<DateChooser> dueDate;
    private HorizontalSeparator sep1;

    /**
     * Kept apart from optionsList because setEnabled and createPrintConfiguration switch off the
     * group process options and the process total while this option's main box is unchecked.
     */
    private CostOption processCostOption;

    private CostOption processCostTotalOption;
    private CostOption groupProcessCostOption;
    private CostOption groupShowTotalCostOption;
    private TextLabel printOptionTitle;
    private TitledItem<CheckBox> includeCosts;
    /**
     * Insertion order in createComponents matters. createFilterChainConfig and updateConfiguration
     * address the 13 entries by index, 0 being material price and 12 gross sales price. The list
     * stays empty in restricted mode.
     */
    private final List<CostOption> optionsList = new ArrayList<CostOption>();

    /**
     * Not built on configNode; createPrintConfiguration and createFilterChainConfig read its state
     * by hand.
     */
    private TitledItem<CheckBox> includeHandlingCostInProductGrossPrice;

    /**
     * The extras checkboxes are not built on configNode either. createPrintConfiguration copies
     * their states into the DTO, and createFilterChainConfig copies them into saved properties.
     */
    private TitledItem<CheckBox> includeAllergens;
    private TitledItem<CheckBox> includeAdditives;
    private TitledItem<CheckBox> includeTraces;
    private TitledItem<CheckBox> includeOthers;
    private HorizontalSeparator sep2;
    private TextLabel extrasTitle;
    private TitledItem<CheckBox> includeImage;
    private TitledItem<CheckBox> includePurchaseWaste;
    private TitledItem<CheckBox> includeCookingWaste;
    private TitledItem<CheckBox> includeComponentComments;
    private TitledItem<CheckBox> includeProductComments;
    private TitledItem<CheckBox> includeBruttoQuantity;
    /**
     * Created only when the system settings enable the product tender scenario, so it can be null
     * even in full mode.
     */
    private TitledItem<CheckBox> useExternalCosts;

    /**
     * Builds no widget; createComponents is called separately and reads the flags that the load
     * task sets.
     */
    public ProductFactSheetConfigurationPanel(PrintProductFactSheetComponent component,
            Node<ProductComplete> currentProduct) {
        super();
        this.component = component;
        this.currentProduct = currentProduct;
        // The settings come from the node affix for SystemSettingsComplete. isNoPro is taken from
        // them once and holds for the panel's lifetime.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.isNoPro = CompanyUtil.isNoPro(settings);

        // resolves the user's rights and loads the product variants before the panel is shown
        Runnable loadTask = () -> {
            // The user, its rights and the variant list are fetched only when the print component
            // executes this task, not when the panel is constructed.
            UserComplete user = ServiceManagerRegistry
                    .getService(UserServiceManager.class)
                    .getCurrentUser();
            ModuleAccessRightComplete moduleRight = HUDToolkit.getCurrentAccessRight(ProductAccess.MODULE_PRODUCT, user);
            // Only the presence of a field right with the matching name counts. The flags start
            // false and are never reset, so a user without such an entry keeps the option off.
            for (DataFieldAccessRightComplete fieldRight : moduleRight.getFieldAccessRights()) {
                if (fieldRight.getField().getName().equals("showProductionCosts")) {
                    showProductionCosts = true;
                } else if (fieldRight.getField().getName().equals("printExternalCostFactSheet")) {
                    printExternalCostFactSheet = true;
                }
            }

            // Boolean.TRUE.equals treats a null restaurant-user value as false.
            if (Boolean.TRUE.equals(user.getRestaurantUser())) {
                restaurantUser = true;
            }

            ProductComplete product = currentProduct.getValue();

            try {
                // Resolves the product's variant references into ProductVariantLight objects
                // through the supply service. They are then copied into a list typed as references
                // so they can be stored in the variants node.
                List<ProductVariantLight> ret = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getProductVariantsByReferences(
                                new ListWrapper(product.getVariants())).getList();
                List<ProductVariantReference> refs = new ArrayList<ProductVariantReference>();
                refs.addAll(ret);
                // The node's old values are removed before the new list is set and the node
                // updated. The same three steps then refresh the current variant from the product
                // DTO.
                currentProduct.getChildNamed(ProductComplete_.variants).removeExistingValues();
                currentProduct.getChildNamed(ProductComplete_.variants).setValue(refs, 0L);
                currentProduct.getChildNamed(ProductComplete_.variants).updateNode();
                currentProduct.getChildNamed(ProductComplete_.currentVariant).removeExistingValues();
                currentProduct.getChildNamed(ProductComplete_.currentVariant).setValue(
                        product.getCurrentVariant(), 0L);
                currentProduct.getChildNamed(ProductComplete_.currentVariant).updateNode();
            } catch (ClientServerCallException e) {
                // Here this is the panel, since a lambda keeps the enclosing instance. If the
                // server call fails, an error dialog is shown and the variant nodes are left as
                // they were.
                InnerPopupFactory.showErrorDialog(e, this);
            }

        };

        // When the task runs is decided by loadBeforeShowing in the print component.
        component.loadBeforeShowing(loadTask);

        // A new configuration with only the due date set, to the current time. Every other flag
        // keeps the DTO's default until the user or createPrintConfiguration changes it.
        ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<ProductVariantReference>(
                null);
        config.setDueDate(new Timestamp(System.currentTimeMillis()));
        // Wrapping the DTO in a node tree lets the widgets created in createComponents be built
        // directly on its fields.
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    /**
     * Builds and adds the widgets. The branch on restaurantUser and isNoPro, and the initial check
     * states, read the flags the load task sets. Before that task has run, restaurantUser,
     * showProductionCosts and printExternalCostFactSheet are all still false.
     */
    public void createComponents() {

        this.setLayout(new Layout());
        // Font and colour come from the look-and-feel attributes and are shared by every checkbox
        // title below.
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));

        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        // The only widget in every mode. Its picker is built on the dueDate child of configNode,
        // which starts at the time the constructor ran.
        dueDate = new TitledItem<DateChooser>(new DateChooser(configNode
                .getChildNamed(ProductFactSheetReportConfiguration_.dueDate)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The configuration holds the due date as a Timestamp (see the constructor), and the
        // picker is told to treat its value as one.
        dueDate.getElement().setIsTimestamp(true);
        // Everything in this block exists only in full mode. In restricted mode these fields stay
        // null and optionsList stays empty, which is why the layout, kill and visibility methods
        // null-check them.
        if (!restaurantUser && !isNoPro) {
            sep1 = new HorizontalSeparator();
            printOptionTitle = new TextLabel(WordsToolkit.toUpperCase(Words.Options));
            printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                    "default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
                    .getLafLoader().getAttribute("default_titled_item_font_type")));
            printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                    .getAttribute("default_titled_item_foreground")));

            includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsSalesPrice,
                    TitledItem.TitledItemOrientation.EAST);
            includeCosts.setTitleFont(f);
            includeCosts.setTitleForeground(fb);
            // Starts checked only for users allowed to see production costs. Presses go to the
            // panel's buttonPressed, which switches all cost options at once.
            includeCosts.getElement().setChecked(this.showProductionCosts);
            includeCosts.getElement().addButtonListener(this);

            // Entry 0, material price with details. Each option builds its main and details boxes
            // on a pair of configuration fields.
            optionsList.add(new CostOption(Words.MaterialPrice, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.materialCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.materialCostDetails), fb,
                    f, 5));
            // Entry 1, product process costs, also kept in processCostOption because other options
            // depend on it.
            processCostOption = new CostOption(Words.ProductProcessCosts, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.productProcessCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.productProcessCostDetails),
                    fb, f, 5);
            optionsList
            .add(processCostOption);
            // Entry 2, process total time, a single-checkbox row enabled only while entry 1 is
            // checked.
            processCostTotalOption = new CostOption(Words.ProductProcessCostsTotal, null, configNode
                    .getChildNamed(ProductFactSheetReportConfiguration_.includeProcessTotalTime), null, fb,
                    f, 5);
            optionsList.add(processCostTotalOption);

            // Entry 3, group process costs with details, also gated by entry 1.
            groupProcessCostOption = new CostOption(Words.GroupProcessCosts, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCostDetails),
                    fb, f, 5);
            optionsList.add(groupProcessCostOption);
            // Entry 4, group process cost total, a single-checkbox row.
            groupShowTotalCostOption = new CostOption(Words.GroupProcessCostsTotal, null, configNode
                    .getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCostTotal), configNode
                    .getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCostDetails), fb, f, 5);
            optionsList.add(groupShowTotalCostOption);

            // Entries 5 to 8: additional, handling, discount and tax costs, each with a details
            // box.
            optionsList.add(new CostOption(Words.AdditionalCosts, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.additionalCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.additionalCostDetails), fb,
                    f, 5));
            optionsList.add(new CostOption(Words.HandlingCosts, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.handlingCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.handlingCostDetails), fb,
                    f, 5));
            optionsList.add(new CostOption(Words.Discount, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.discountCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.discountDetails), fb, f, 5));
            optionsList.add(new CostOption(Words.Taxes, Words.DetailedView,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.taxCost),
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.taxCostDetails), fb, f, 5));

            // Entries 9 to 12 are single-checkbox rows for net, calculated, fixed and gross sales
            // price.
            optionsList.add(new CostOption(Words.NetSalesPrice, null,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.nettoCost), null, fb, f, 5));

            optionsList.add(new CostOption(Words.CalculatedSalesPrice, null,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.calculatedSalesPrice), null,
                    fb, f, 5));
            optionsList.add(new CostOption(Words.FixSalesPrice, null,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.fixedSalesPrice), null, fb,
                    f, 5));

            optionsList.add(new CostOption(Words.GrossSalesPrice, null,
                    configNode.getChildNamed(ProductFactSheetReportConfiguration_.bruttoPrice), null, fb, f,
                    5));

            // Not built on configNode and has no listener. Like includeCosts, it starts checked
            // exactly when showProductionCosts is true.
            includeHandlingCostInProductGrossPrice = new TitledItem<CheckBox>(new CheckBox(),
                    Words.IncludeHandlingInProductPrice, TitledItem.TitledItemOrientation.EAST);
            includeHandlingCostInProductGrossPrice.setTitleFont(f);
            includeHandlingCostInProductGrossPrice.setTitleForeground(fb);
            includeHandlingCostInProductGrossPrice.getElement().setChecked(this.showProductionCosts);

            sep2 = new HorizontalSeparator();

            // The extras below are plain checkboxes that start unchecked. Their states are read
            // only when the configuration is built or saved.
            includeAllergens = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergens,
                    TitledItem.TitledItemOrientation.EAST);
            includeAllergens.setTitleFont(f);
            includeAllergens.setTitleForeground(fb);

            includeAdditives = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditive,
                    TitledItem.TitledItemOrientation.EAST);
            includeAdditives.setTitleFont(f);
            includeAdditives.setTitleForeground(fb);

            includeTraces = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTraces,
                    TitledItem.TitledItemOrientation.EAST);
            includeTraces.setTitleFont(f);
            includeTraces.setTitleForeground(fb);

            includeOthers = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeOthers,
                    TitledItem.TitledItemOrientation.EAST);
            includeOthers.setTitleFont(f);
            includeOthers.setTitleForeground(fb);

            includePurchaseWaste = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePurchaseWaste,
                    TitledItem.TitledItemOrientation.EAST);
            includePurchaseWaste.setTitleFont(f);
            includePurchaseWaste.setTitleForeground(fb);

            includeCookingWaste = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCookingWaste,
                    TitledItem.TitledItemOrientation.EAST);
            includeCookingWaste.setTitleFont(f);
            includeCookingWaste.setTitleForeground(fb);

            includeImage = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeImage,
                    TitledItem.TitledItemOrientation.EAST);
            includeImage.setTitleFont(f);
            includeImage.setTitleForeground(fb);

            includeComponentComments = new TitledItem<CheckBox>(new CheckBox(),
                    Words.IncludeComponentComment, TitledItem.TitledItemOrientation.EAST);
            includeComponentComments.setTitleFont(f);
            includeComponentComments.setTitleForeground(fb);

            includeProductComments = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComment,
                    TitledItem.TitledItemOrientation.EAST);
            includeProductComments.setTitleFont(f);
            includeProductComments.setTitleForeground(fb);

            includeBruttoQuantity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGrossQuantity,
                    TitledItem.TitledItemOrientation.EAST);
            includeBruttoQuantity.setTitleFont(f);
            includeBruttoQuantity.setTitleForeground(fb);

            // Read again here, so the tender checkbox follows the settings as they are when
            // createComponents runs.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

            if (settings.getUseProductTenderScenario()) {
                useExternalCosts = new TitledItem<CheckBox>(new CheckBox(), Words.UseTenderData,
                        TitledItem.TitledItemOrientation.EAST);
                useExternalCosts.setTitleFont(f);
                useExternalCosts.setTitleForeground(fb);
                useExternalCosts.getElement().addButtonListener(this);
                // A user without the external-cost right gets the box explicitly cleared, and
                // setEnabled also keeps it disabled for that user.
                if (!printExternalCostFactSheet) {
                    useExternalCosts.getElement().setChecked(false);
                }
            }
        }

        // Components are added in display order, but their positions come from Layout, which reads
        // the fields directly.
        this.add(dueDate);
        if (!restaurantUser && !isNoPro) {
            this.add(sep1);
            this.add(printOptionTitle);
            this.add(includeCosts);
            for (CostOption o : optionsList) {
                this.add(o);
            }
            this.add(includeHandlingCostInProductGrossPrice);
            this.add(sep2);
            this.add(includeAllergens);
            this.add(includeAdditives);
            this.add(includeTraces);
            this.add(includeOthers);
            this.add(includePurchaseWaste);
            this.add(includeCookingWaste);
            this.add(includeImage);
            this.add(includeComponentComments);
            this.add(includeProductComments);
            this.add(includeBruttoQuantity);
            if (useExternalCosts != null) {
                this.add(useExternalCosts);
            }
        }

    }

    /**
     * Applies the panel's enabled state to every widget, with extra conditions per option. Cost
     * widgets also need showProductionCosts. The tender box also needs printExternalCostFactSheet.
     * The group process and process total options also need the product process option to be
     * checked.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        dueDate.setEnabled(isEnabled);
        if (!restaurantUser && !isNoPro) {
            sep1.setEnabled(isEnabled);
            printOptionTitle.setEnabled(isEnabled);
            // Without the cost right these widgets are still shown but cannot be changed.
            includeCosts.setEnabled(isEnabled && this.showProductionCosts);
            includeHandlingCostInProductGrossPrice.setEnabled(isEnabled && this.showProductionCosts);
            for (CostOption o : optionsList) {
                o.setEnabled(isEnabled && this.showProductionCosts);
            }
            // These lines come after the loop so they override it. For example, with the panel
            // enabled, the cost right present and product process unchecked, the loop enables both
            // options and then they end up disabled.
            boolean productProcess = processCostOption.isChecked();

            groupProcessCostOption.setEnabled(isEnabled && productProcess);
            processCostTotalOption.setEnabled(isEnabled && productProcess);

            sep2.setEnabled(isEnabled);
            if (extrasTitle != null) {
                extrasTitle.setEnabled(isEnabled);
            }
            // The extras follow only the panel's own state, whatever the cost right.
            includeImage.setEnabled(isEnabled);

            includeAllergens.setEnabled(isEnabled);
            includeAdditives.setEnabled(isEnabled);
            includeTraces.setEnabled(isEnabled);
            includeOthers.setEnabled(isEnabled);
            includePurchaseWaste.setEnabled(isEnabled);
            includeCookingWaste.setEnabled(isEnabled);
            includeComponentComments.setEnabled(isEnabled);
            includeProductComments.setEnabled(isEnabled);
            includeBruttoQuantity.setEnabled(isEnabled);
            if (useExternalCosts != null) {
                useExternalCosts.setEnabled(isEnabled && printExternalCostFactSheet);
            }
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Produces the configuration handed to the report. The bound fields come from configNode; the
     * rest are copied from the checkboxes or set to constant values, depending on the mode.
     */
    public ProductFactSheetReportConfiguration<ProductVariantReference> createPrintConfiguration(
            ReportFileComplete file) {

        //create config dto + reset properties
        configNode.commit();
        // The value is the DTO built in the constructor, typed by an unchecked cast. It is read
        // after the commit above so it reflects the committed node tree.
        ProductFactSheetReportConfiguration<ProductVariantReference> config = (ProductFactSheetReportConfiguration<ProductVariantReference>) configNode.getValue();
        // The chosen report file becomes the stylesheet in every mode.
        config.setStylesheet(file);
        if (!restaurantUser && !isNoPro) {
            // Without the production-cost right, every cost flag set in the else branch is forced
            // false whatever the bound checkboxes hold.
            if (this.showProductionCosts) {
                config.setIncludeCosts(includeCosts.getElement().isChecked());
                config.setIncludeHandlingCostToProductPrice(includeHandlingCostInProductGrossPrice.getElement()
                        .isChecked());
                if (this.useExternalCosts != null) {
                    // Tender data is used only if its box is checked and the user also holds the
                    // external-cost right. Linked tender is switched off in both branches.
                    config.setUseExternalCosts(useExternalCosts.getElement().isChecked()
                            && this.printExternalCostFactSheet);
                    config.setUseLinkedTender(false);
                } else {
                    config.setUseExternalCosts(false);
                    config.setUseLinkedTender(false);
                }
            } else {
                config.setIncludeCosts(false);
                config.setBruttoPrice(false);
                config.setCalculatedSalesPrice(false);
                config.setFixedSalesPrice(false);
                config.setMaterialCost(false);
                config.setHandlingCost(false);
                config.setHandlingCostDetails(false);
                config.setMaterialCostDetails(false);
                config.setNettoCost(false);
                config.setProductProcessCost(false);
                config.setProductProcessCostDetails(false);
                config.setGroupProcessCost(false);
                config.setGroupProcessCostDetails(false);
                config.setTaxCost(false);
                config.setTaxCostDetails(false);
            }
            // In full mode the extras are copied from the unbound checkboxes, whatever the cost
            // right.
            config.setIncludeImage(includeImage.getElement().isChecked());
            config.setAllergens(includeAllergens.getElement().isChecked());
            config.setTraces(includeTraces.getElement().isChecked());
            config.setAdditives(includeAdditives.getElement().isChecked());
            config.setOthers(includeOthers.getElement().isChecked());
            config.setIncludePurchaseWaste(includePurchaseWaste.getElement().isChecked());
            config.setIncludeCookingWaste(includeCookingWaste.getElement().isChecked());
            config.setIncludeComponentComments(includeComponentComments.getElement().isChecked());
            config.setIncludeBruttoQuantity(includeBruttoQuantity.getElement().isChecked());
            config.setIncludeProductComments(includeProductComments.getElement().isChecked());
            // A cleared product process option also clears group process cost, its details and the
            // process total time, even if their bound boxes are still checked.
            if (!this.processCostOption.isChecked()) {
                config.setGroupProcessCost(false);
                config.setGroupProcessCostDetails(false);
                config.setIncludeProcessTotalTime(false);
            }

        } else if (restaurantUser) {
            config.setFixedSalesPrice(true);
            config.setIncludeImage(true);
            config.setOthers(true);
            config.setAllergens(true);
            config.setAdditives(true);
            config.setTraces(true);
            config.setTaxCost(true);
            config.setTaxCostDetails(true);
            config.setBruttoPrice(true);
        } else if (isNoPro) {
            config.setFixedSalesPrice(false);
            config.setIncludeImage(true);
            config.setOthers(false);
            config.setAllergens(false);
            config.setAdditives(false);
            config.setTraces(false);
            config.setTaxCost(false);
            config.setTaxCostDetails(false);
            config.setBruttoPrice(false);
        }

        return config;
    }

    /**
     * Handles the include-costs checkbox and the tender checkbox, the two checkboxes the panel
     * itself listens to.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {

        // Toggling include costs sets the main box of every cost option to match and enables or
        // disables the whole row. For example, clearing it unchecks all 13 main boxes and disables
        // their rows.
        if (source == includeCosts.getElement()) {
            for (CostOption o : optionsList) {
                o.setFirstCheck(includeCosts.getElement().isChecked());
                o.setEnabled(includeCosts.getElement().isChecked());
            }
        } else {
            // Any other press re-runs setEnabled with the current state, so the enablement rules
            // are applied again after the tender box changes.
            setEnabled(isEnabled());
        }

    }

    /**
     * Idempotent through isKilled. Each child is null-checked because restricted mode leaves most
     * of them unset, and all references are dropped afterwards.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (printOptionTitle != null) {
            printOptionTitle.kill();
        }
        if (dueDate != null) {
            dueDate.kill();
        }
        if (sep1 != null) {
            sep1.kill();
        }
        if (includeCosts != null) {
            includeCosts.kill();
        }
        if (includeHandlingCostInProductGrossPrice != null) {
            includeHandlingCostInProductGrossPrice.kill();
        }
        for (CostOption o : optionsList) {
            o.kill();
        }
        if (sep2 != null) {
            sep2.kill();
        }

        if (includeAllergens != null) {
            includeAllergens.kill();
        }
        if (includeAdditives != null) {
            includeAdditives.kill();
        }
        if (includeOthers != null) {
            includeOthers.kill();
        }
        if (includeTraces != null) {
            includeTraces.kill();
        }
        if (includePurchaseWaste != null) {
            includePurchaseWaste.kill();
        }
        if (includeCookingWaste != null) {
            includeCookingWaste.kill();
        }
        if (includeImage != null) {
            includeImage.kill();
        }
        if (includeComponentComments != null) {
            includeComponentComments.kill();
        }
        if (includeProductComments != null) {
            includeProductComments.kill();
        }
        if (includeBruttoQuantity != null) {
            includeBruttoQuantity.kill();
        }
        if (useExternalCosts != null) {
            useExternalCosts.kill();
        }
        includeBruttoQuantity = null;
        includeComponentComments = null;
        includeProductComments = null;

        printOptionTitle = null;
        dueDate = null;
        sep1 = null;
        includeCosts = null;
        includeHandlingCostInProductGrossPrice = null;
        // Clearing the list drops the cost options, which were killed just above.
        optionsList.clear();
        sep2 = null;

        includeAllergens = null;
        includeAdditives = null;
        includeOthers = null;
        includeTraces = null;
        includeImage = null;
        includePurchaseWaste = null;
        includeCookingWaste = null;
        useExternalCosts = null;

        processCostOption = null;
        processCostTotalOption = null;
        groupProcessCostOption = null;

    }

    /**
     * Saves the checkbox states as string properties. In restricted mode the returned
     * configuration has no properties. Keys with the suffix _1 hold a details box.
     */
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        if (!restaurantUser && !isNoPro) {
            // Concatenating with an empty string turns each boolean into "true" or "false", the
            // form updateConfiguration parses back.
            conf.addProperty("costs", "" + this.includeCosts.getElement().isChecked());
            conf.addProperty("includeHandling", "" + this.includeHandlingCostInProductGrossPrice.getElement().isChecked());
            conf.addProperty("purchase", "" + this.includePurchaseWaste.getElement().isChecked());
            conf.addProperty("allergens", "" + this.includeAllergens.getElement().isChecked());
            conf.addProperty("additives", "" + this.includeAdditives.getElement().isChecked());
            conf.addProperty("others", "" + this.includeOthers.getElement().isChecked());
            conf.addProperty("traces", "" + this.includeTraces.getElement().isChecked());
            conf.addProperty("cooking", "" + this.includeCookingWaste.getElement().isChecked());
            conf.addProperty("image", "" + this.includeImage.getElement().isChecked());
            // The indices follow the insertion order in createComponents. Only entries 0, 1, 3, 5,
            // 6, 7 and 8 have a details box, so only those are read through secondItem.
            conf.addProperty("matprice", "" + this.optionsList.get(0).firstItem.getElement().isChecked());
            conf.addProperty("matprice_1", "" + this.optionsList.get(0).secondItem.getElement().isChecked());
            conf.addProperty("proprice", "" + this.optionsList.get(1).firstItem.getElement().isChecked());
            conf.addProperty("proprice_1", "" + this.optionsList.get(1).secondItem.getElement().isChecked());
            conf.addProperty("proc_total", "" + this.optionsList.get(2).firstItem.getElement().isChecked());
            conf.addProperty("group_proprice", "" + this.optionsList.get(3).firstItem.getElement().isChecked());
            conf.addProperty("group_proprice_1", "" + this.optionsList.get(3).secondItem.getElement().isChecked());
            conf.addProperty("group_total", "" + this.optionsList.get(4).firstItem.getElement().isChecked());
            conf.addProperty("addprice", "" + this.optionsList.get(5).firstItem.getElement().isChecked());
            conf.addProperty("addprice_1", "" + this.optionsList.get(5).secondItem.getElement().isChecked());
            conf.addProperty("handprice", "" + this.optionsList.get(6).firstItem.getElement().isChecked());
            conf.addProperty("handprice_1", "" + this.optionsList.get(6).secondItem.getElement().isChecked());
            conf.addProperty("discount", "" + this.optionsList.get(7).firstItem.getElement().isChecked());
            conf.addProperty("discount_1", "" + this.optionsList.get(7).secondItem.getElement().isChecked());
            conf.addProperty("taxprice", "" + this.optionsList.get(8).firstItem.getElement().isChecked());
            conf.addProperty("taxprice_1", "" + this.optionsList.get(8).secondItem.getElement().isChecked());
            conf.addProperty("netto", "" + this.optionsList.get(9).firstItem.getElement().isChecked());
            conf.addProperty("calc", "" + this.optionsList.get(10).firstItem.getElement().isChecked());
            conf.addProperty("fix", "" + this.optionsList.get(11).firstItem.getElement().isChecked());
            conf.addProperty("brutto", "" + this.optionsList.get(12).firstItem.getElement().isChecked());
            conf.addProperty("comment", "" + this.includeComponentComments.getElement().isChecked());
            conf.addProperty("brutto_qty", "" + this.includeBruttoQuantity.getElement().isChecked());
            conf.addProperty("product_comments", "" + this.includeProductComments.getElement().isChecked());
            // The tender key is written only when that checkbox exists.
            if (useExternalCosts != null) {
                conf.addProperty("use_external_costs", "" + this.useExternalCosts.getElement().isChecked());
            }

        }
        return conf;
    }

    /**
     * Restores states saved by createFilterChainConfig. It does nothing in restricted mode, and
     * unknown keys fall through to the default case.
     */
    public void updateConfiguration(FilterChainConfiguration conf) {
        if (!restaurantUser && !isNoPro) {
            // Each property is a name and value pair, read as s[0] and s[1].
            for (String[] s : conf.getProperties()) {
                String n = s[0];
                String v = s[1];
                // Boolean.valueOf yields true only for "true" in any letter case, so a missing or
                // malformed value clears the box.
                boolean b = Boolean.valueOf(v);
                switch (n) {
                    case "costs":
                        this.includeCosts.getElement().setChecked(b);
                        break;
                    case "includeHandling":
                        this.includeHandlingCostInProductGrossPrice.getElement().setChecked(b);
                        break;
                    case "allergens":
                        this.includeAllergens.getElement().setChecked(b);
                        break;
                    case "additives":
                        this.includeAdditives.getElement().setChecked(b);
                        break;
                    case "others":
                        this.includeOthers.getElement().setChecked(b);
                        break;
                    case "traces":
                        this.includeTraces.getElement().setChecked(b);
                        break;
                    case "purchase":
                        this.includePurchaseWaste.getElement().setChecked(b);
                        break;
                    case "cooking":
                        this.includeCookingWaste.getElement().setChecked(b);
                        break;
                    case "image":
                        this.includeImage.getElement().setChecked(b);
                        break;
                    case "matprice":
                        // Cost boxes are restored only for users with the production-cost right.
                        // For anyone else b && showProductionCosts is false, so a saved true is
                        // cleared.
                        this.optionsList.get(0).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "matprice_1":
                        this.optionsList.get(0).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "proprice":
                        this.optionsList.get(1).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "proprice_1":
                        this.optionsList.get(1).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "proc_total":
                        this.optionsList.get(2).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "group_proprice":
                        this.optionsList.get(3).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "group_proprice_1":
                        this.optionsList.get(3).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "group_total":
                        this.optionsList.get(4).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "addprice":
                        this.optionsList.get(5).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "addprice_1":
                        this.optionsList.get(5).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "handprice":
                        this.optionsList.get(6).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "handprice_1":
                        this.optionsList.get(6).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "discount":
                        this.optionsList.get(7).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "discount_1":
                        this.optionsList.get(7).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "taxprice":
                        this.optionsList.get(8).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "taxprice_1":
                        this.optionsList.get(8).secondItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "netto":
                        this.optionsList.get(9).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "calc":
                        this.optionsList.get(10).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "fix":
                        this.optionsList.get(11).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "brutto":
                        this.optionsList.get(12).firstItem.getElement().setChecked(b && this.showProductionCosts);
                        break;
                    case "comment":
                        this.includeComponentComments.getElement().setChecked(b);
                        break;
                    case "brutto_qty":
                        this.includeBruttoQuantity.getElement().setChecked(b);
                        break;
                    case "product_comments":
                        this.includeProductComments.getElement().setChecked(b);
                        break;
                    case "use_external_costs":
                        if (useExternalCosts != null) {
                            // Likewise, a saved true for tender data is dropped for users without
                            // the external-cost right, and the key is ignored when the box does
                            // not exist.
                            this.useExternalCosts.getElement().setChecked(b && this.printExternalCostFactSheet);
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Hides every widget that exists. The null checks cover restricted mode, where only dueDate is
     * set.
     */
    public void hideComponents() {
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
        if (sep1 != null) {
            sep1.setVisible(false);
        }
        if (printOptionTitle != null) {
            printOptionTitle.setVisible(false);
        }
        if (includeCosts != null) {
            includeCosts.setVisible(false);
        }
        if (includeHandlingCostInProductGrossPrice != null) {
            includeHandlingCostInProductGrossPrice.setVisible(false);
        }
        for (CostOption o : optionsList) {
            o.setVisible(false);
        }
        if (sep2 != null) {
            sep2.setVisible(false);
        }
        if (extrasTitle != null) {
            extrasTitle.setVisible(false);
        }
        if (includeAllergens != null) {
            includeAllergens.setVisible(false);
        }
        if (includeAdditives != null) {
            includeAdditives.setVisible(false);
        }
        if (includeTraces != null) {
            includeTraces.setVisible(false);
        }
        if (includeOthers != null) {
            includeOthers.setVisible(false);
        }
        if (includeImage != null) {
            includeImage.setVisible(false);
        }
        if (includePurchaseWaste != null) {
            includePurchaseWaste.setVisible(false);
        }
        if (includeCookingWaste != null) {
            includeCookingWaste.setVisible(false);
        }
        if (includeComponentComments != null) {
            includeComponentComments.setVisible(false);
        }
        if (includeBruttoQuantity != null) {
            includeBruttoQuantity.setVisible(false);
        }
        if (includeProductComments != null) {
            includeProductComments.setVisible(false);
        }
        if (useExternalCosts != null) {
            useExternalCosts.setVisible(false);
        }
    }

    /**
     * Counterpart of hideComponents, making the same widgets visible again under the same null
     * checks.
     */
    public void showComponents() {
        if (dueDate != null) {
            dueDate.setVisible(true);
        }
        if (sep1 != null) {
            sep1.setVisible(true);
        }
        if (printOptionTitle != null) {
            printOptionTitle.setVisible(true);
        }
        if (includeCosts != null) {
            includeCosts.setVisible(true);
        }
        if (includeHandlingCostInProductGrossPrice != null) {
            includeHandlingCostInProductGrossPrice.setVisible(true);
        }
        for (CostOption o : optionsList) {
            o.setVisible(true);
        }
        if (sep2 != null) {
            sep2.setVisible(true);
        }
        if (extrasTitle != null) {
            extrasTitle.setVisible(true);
        }
        if (includeAllergens != null) {
            includeAllergens.setVisible(true);
        }
        if (includeAdditives != null) {
            includeAdditives.setVisible(true);
        }
        if (includeTraces != null) {
            includeTraces.setVisible(true);
        }
        if (includeOthers != null) {
            includeOthers.setVisible(true);
        }
        if (includeImage != null) {
            includeImage.setVisible(true);
        }
        if (includePurchaseWaste != null) {
            includePurchaseWaste.setVisible(true);
        }
        if (includeCookingWaste != null) {
            includeCookingWaste.setVisible(true);
        }
        if (includeComponentComments != null) {
            includeComponentComments.setVisible(true);
        }
        if (includeProductComments != null) {
            includeProductComments.setVisible(true);
        }
        if (includeBruttoQuantity != null) {
            includeBruttoQuantity.setVisible(true);
        }
        if (useExternalCosts != null) {
            useExternalCosts.setVisible(true);
        }
    }

}
