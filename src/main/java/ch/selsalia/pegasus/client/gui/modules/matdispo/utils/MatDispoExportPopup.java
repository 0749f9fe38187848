/*
 * Adds export options (source, bonded filter, material-cost and current-stock checkboxes) to the
 * inherited spreadsheet export popup and lays them out below the inherited components. The
 * constructor stores the module and the article, product and flight detail panels, then builds the
 * controls. ExportExecutable later reads those panels, controls and showMaterialCost directly
 * through package-visible fields. When printing starts, the popup launches an ExportExecutable
 * through ThreadSafeLoader and is itself returned as that task's callback. getSummaryRows supplies
 * the creation-data sheet, and the inherited isError and errorMSG choose between the error and
 * success finishing text.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.utils;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.matdispo.MatDispoOldModule;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.FlightDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ProductDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.ExcelExportPopupInsert;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class MatDispoExportPopup extends ExcelExportPopupInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The three detail panels are package-visible so ExportExecutable can pull sheet rows and
     * warnings from them: adp for articles, pdp for products and recipes, and fdp for flights and
     * as an argument to the row builders.
     */
    ArticleDetailsPanel adp;

    ProductDetailsPanel pdp;

    FlightDetailsPanel fdp;

    /**
     * Supplies the article-by-product sheet for every export.
     */
    MatDispoOldModule module;

    TitledItem<ComboBox> filterBonded;

    TitledItem<ComboBox> source;

    TitledItem<CheckBox> includeMatCost;

    TitledItem<CheckBox> includeCurrentStock;

    /**
     * This is fixed at construction. When it is false, includeMatCost stays disabled and the
     * product export never includes material cost, whatever the checkbox shows.
     */
    boolean showMaterialCost;

    public MatDispoExportPopup(final MatDispoOldModule module, final ArticleDetailsPanel adp,
            final ProductDetailsPanel pdp, final FlightDetailsPanel fdp,
            final boolean showMaterialCosts) {
        super(true);
        this.adp = adp;
        this.pdp = pdp;
        this.fdp = fdp;
        this.module = module;
        this.showMaterialCost = showMaterialCosts;
        createComponents();
    }

    /**
     * Each constant's toString returns its Words label. ExportExecutable switches on the constant
     * itself and writes its own fixed remark, so changing these labels does not change which rows
     * are exported.
     */
    enum SourceType {
        ARTICLES {
            @Override
            public String toString() {
                return Words.Articles;
            }
        },
        PRODUCTS {
            @Override
            public String toString() {
                return Words.Products;
            }
        },
        RECIPES {
            @Override
            public String toString() {
                return Words.Recipes;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void createComponents() {
        // The source combo starts with no items and is filled with the three SourceType constants
        // below, in that order.
        this.source = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.Source,
                TitledItem.TitledItemOrientation.NORTH);
        this.source.getElement().addItem(SourceType.ARTICLES);
        this.source.getElement().addItem(SourceType.PRODUCTS);
        this.source.getElement().addItem(SourceType.RECIPES);
        // The bonded combo is filled from NodeToolkit.getAffixList(BondedStateE.class).
        // ExportExecutable casts its selected item to Node<BondedStateE> and passes the wrapped
        // value to every row builder.
        this.filterBonded = new TitledItem<ComboBox>(
                new ComboBox(null, NodeToolkit.getAffixList(BondedStateE.class),
                        ConverterRegistry.getConverter(BondedStateEConverter.class)),
                Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
        this.includeMatCost = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMatCosts,
                TitledItem.TitledItemOrientation.EAST);
        this.includeCurrentStock = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStock,
                TitledItem.TitledItemOrientation.EAST);
        this.add(this.source);
        this.add(this.filterBonded);
        this.add(this.includeMatCost);
        this.add(this.includeCurrentStock);
        // The private Layout places both the inherited components and the four option items added
        // above.
        this.setLayout(new Layout());
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    /**
     * The focus list is built with CheckedListAdder for each of the four option items, in the
     * order listed here.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<>();
        CheckedListAdder.addToList(a, this.filterBonded);
        CheckedListAdder.addToList(a, this.source);
        CheckedListAdder.addToList(a, this.includeMatCost);
        CheckedListAdder.addToList(a, this.includeCurrentStock);
        return a;
    }

    @Override
    public void removeInheritedComponents() {
        // After super runs, the four option items are hidden with setVisible(false) rather than
        // removed, so they stay in the container with their current state.
        super.removeInheritedComponents();
        this.filterBonded.setVisible(false);
        this.source.setVisible(false);
        this.includeMatCost.setVisible(false);
        this.includeCurrentStock.setVisible(false);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.filterBonded.setEnabled(isEnabled);
        this.source.setEnabled(isEnabled);
        // The material-cost box is enabled only when both conditions hold. For example,
        // setEnabled(true) with showMaterialCost false leaves it disabled while the other items
        // are enabled.
        this.includeMatCost.setEnabled(isEnabled && this.showMaterialCost);
        this.includeCurrentStock.setEnabled(isEnabled);
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        // The popup is passed as both the data source and the caller. Because
        // ExportExecutable.getInvoker returns this popup, the popup also receives the outcome of
        // the run.
        ThreadSafeExecutable run = new ExportExecutable(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds the two label and value rows of the creation data sheet: the current time, and the
     * current user as rendered by UserConverter. Each call queries UserServiceManager, and
     * ExportExecutable calls this method inside the try block of loadData.
     */
    protected List<ExcelRow> getSummaryRows() {
        List<ExcelRow> rows = new ArrayList<>();
        rows.add(getRowWithField("Created at", new Timestamp(System.currentTimeMillis())));
        UserServiceManager s = ServiceManagerRegistry.getService(UserServiceManager.class);
        UserComplete user = s.getCurrentUser();
        rows.add(getRowWithField("Create by", ConverterRegistry.getConverter(UserConverter.class).convert(user, null)));
        return rows;
    }

    @SuppressWarnings("unchecked")
    private ExcelRow getRowWithField(final Object... fields) {
        ExcelRow r = new ExcelRow();
        for (Object f : fields) {
            r.addCell(f);
        }
        return r;
    }

    @Override
    protected String getFinishedText() {
        // Wrapping the message in html tags makes a Swing label render it as HTML, which lets long
        // messages wrap.
        if (this.isError) {
            return "<html>" + this.errorMSG + "</html>";
        }
        return "Material Diposition successfully exported";
    }

    @Override
    protected String getProgressText() {
        return "Exporting Material Diposition";
    }

    private class Layout extends DefaultLayout {

        /**
         * The height is the inherited components' height, plus a full border above and below the
         * four items and half a border between them; the width is fixed at 280. For example,
         * inherited 100, border 10 and items 30 high give 100+10+30+5+30+5+30+5+30+10 = 255.
         * border/2 is integer division, so a border of 9 gives gaps of 4.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int y = MatDispoExportPopup.this
                    .getInheritedComponentsHeight();
            y += MatDispoExportPopup.this.border;
            y = (int) (y + MatDispoExportPopup.this.filterBonded
                    .getPreferredSize().getHeight());
            y += MatDispoExportPopup.this.border / 2;
            y = (int) (y + MatDispoExportPopup.this.source
                    .getPreferredSize().getHeight());
            y += MatDispoExportPopup.this.border / 2;
            y = (int) (y + MatDispoExportPopup.this.includeMatCost
                    .getPreferredSize().getHeight());
            y += MatDispoExportPopup.this.border / 2;
            y = (int) (y + MatDispoExportPopup.this.includeCurrentStock
                    .getPreferredSize().getHeight());
            y += MatDispoExportPopup.this.border;
            return new Dimension(280, y);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents places the inherited components and returns the y where
            // they end. The option items follow from top to bottom as source, filterBonded,
            // includeMatCost, includeCurrentStock.
            int y = MatDispoExportPopup.this.layoutInheritedComponents(parent);
            y += MatDispoExportPopup.this.border;
            MatDispoExportPopup.this.source.setLocation(MatDispoExportPopup.this.border, y);
            // Each item spans the parent width minus a border on each side at its preferred
            // height. For example, a parent 300 wide with border 10 gives items 280 wide starting
            // at x 10.
            MatDispoExportPopup.this.source.setSize(parent.getWidth() - 2
                    * MatDispoExportPopup.this.border, (int) MatDispoExportPopup.this.source
                            .getPreferredSize().getHeight());
            // Each later item starts half a border below the bottom of the item above, read back
            // from the location and size just set. The calls must therefore run in this top-down
            // order.
            MatDispoExportPopup.this.filterBonded.setLocation(MatDispoExportPopup.this.border,
                    MatDispoExportPopup.this.source.getLocation().y + MatDispoExportPopup.this.source
                            .getHeight()
                    + MatDispoExportPopup.this.border / 2);
            MatDispoExportPopup.this.filterBonded.setSize(parent.getWidth() - 2
                    * MatDispoExportPopup.this.border, (int) MatDispoExportPopup.this.filterBonded
                            .getPreferredSize().getHeight());
            MatDispoExportPopup.this.includeMatCost.setLocation(MatDispoExportPopup.this.border,
                    MatDispoExportPopup.this.filterBonded.getLocation().y
                            + MatDispoExportPopup.this.filterBonded.getHeight()
                            + MatDispoExportPopup.this.border / 2);
            MatDispoExportPopup.this.includeMatCost.setSize(parent.getWidth() - 2
                    * MatDispoExportPopup.this.border, (int) MatDispoExportPopup.this.includeMatCost
                            .getPreferredSize().getHeight());
            MatDispoExportPopup.this.includeCurrentStock.setLocation(
                    MatDispoExportPopup.this.border,
                    MatDispoExportPopup.this.includeMatCost.getLocation().y
                            + MatDispoExportPopup.this.includeMatCost.getHeight()
                            + MatDispoExportPopup.this.border / 2);
            MatDispoExportPopup.this.includeCurrentStock.setSize(parent.getWidth() - 2
                    * MatDispoExportPopup.this.border,
                    (int) MatDispoExportPopup.this.includeCurrentStock.getPreferredSize()
                            .getHeight());
        }
    }

    /**
     * No button presses are handled by this popup.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
    }

}
