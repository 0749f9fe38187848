/*
 * Builds the option panel of the product-catalog print popup and turns its settings into a PDF
 * report request. The constructor queues a fetch of the full catalog before showing.
 * insertElements then creates the rows, offering prices only to users holding the product-sales
 * field right and meal-plan sorting only when the fetched catalog has a meal plan. The inner
 * Layout stacks the rows in one column. The two filter-chain methods save and restore the rows as
 * name/value strings, and getJob copies the controls into a report configuration, calls the report
 * service and passes the file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.catalog;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductCatalogReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Popup content tied to one catalog. Its option rows are fields created in insertElements, so the
 * methods that read them (updateConfiguration, createFilterChainConfig, getJob) need
 * insertElements to have run first. After that, only showPricing and sortByMealPlan may still be
 * null.
 */
class PrintProductCatalogComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Light catalog passed in by the caller. Its id drives both the full-catalog fetch and the
     * report request, and its title becomes the popup's title value.
     */
    private ProductCatalogLight currentProductCatalog;

    /**
     * Full catalog fetched by the constructor's pre-show task. It stays null if that call fails;
     * then no meal-plan sort row is created and getJob sends no rebuild flag.
     */
    private ProductCatalogComplete currentCatalogComplete;

    /**
     * Checked by default; sent as the show-ingredients flag, or as false when absent.
     */
    private TitledItem<CheckBox> showIngredients;

    /**
     * Created only when the current user's module right lists the product-sales field, otherwise
     * null. Every method that touches it checks for null first.
     */
    private TitledItem<CheckBox> showPricing;

    /**
     * Radio group choosing the printed name: article name, catalog name (the default) or English
     * name. Each of the three is sent to the report as its own flag.
     */
    private RadioButtonBox nameBox;

    private TitledItem<RadioButton> useEnglishNames;

    private TitledItem<RadioButton> useProductCatalogName;

    private TitledItem<RadioButton> useArticleName;

    /**
     * Sent as the product-description flag; unchecked unless a saved configuration sets it.
     */
    private TitledItem<CheckBox> showDescription;

    /**
     * Checked by default; getJob only passes it on when the row exists.
     */
    private TitledItem<CheckBox> showItemNumbers;

    /**
     * Sent as the report's show-recipe-details flag. While it is checked, setEnabled disables
     * sequence sorting.
     */
    private TitledItem<CheckBox> showArticlesFromRecipeInsteadOfRecipe;

    /**
     * Labelled with the recipe-content text and sent as the show-recipe-content flag. Like the
     * field above, a click on it re-runs setEnabled.
     */
    private TitledItem<CheckBox> skipFirstRecipeIfThereIsOnlyOne;

    /**
     * Checked by default; sent as the show-quantity flag.
     */
    private TitledItem<CheckBox> showQuantity;

    /**
     * First of the three declaration rows (traces, additives, others), which are laid out together
     * as one group.
     */
    private TitledItem<CheckBox> showTraces;

    private TitledItem<CheckBox> showAdditives;

    private TitledItem<CheckBox> showOtherDeclarations;

    private TitledItem<CheckBox> showComponentComments;

    /**
     * Due date for the report. It starts at today's midnight as a java.sql.Date; getJob also
     * accepts a Timestamp in the chooser's node and converts it.
     */
    private TitledItem<DateChooser> dueDate;

    /**
     * Only created when the fetched catalog has a meal plan. Otherwise it is null and skipped in
     * layout, visibility and the report request.
     */
    private TitledItem<CheckBox> sortByMealPlan;

    /**
     * Box holding the four ingredient sort-key radios. It is placed as one row, while getJob reads
     * the radios inside it one by one.
     */
    private TitledItem<RadioButtonBox> sortDirection;

    /**
     * Sort radios; getJob sets only the flag of each checked one to true.
     */
    private TitledItem<RadioButton> sortByNumber;

    private TitledItem<RadioButton> sortByName;

    private TitledItem<RadioButton> sortByQuantity;

    /**
     * Sort radio that setEnabled disables while articles are shown instead of recipes.
     */
    private TitledItem<RadioButton> sortBySequence;

    /**
     * Sent as the high-definition image flag when present; its saved key is spelled as written in
     * both filter-chain methods.
     */
    private TitledItem<CheckBox> useHighDefImages;

    PrintProductCatalogComponent(ProductCatalogLight currentDTO) {
        super(false, false, ReportTypeE.PRODUCT_CATALOG);
        this.currentProductCatalog = currentDTO;
        // The fetch is deferred to loadBeforeShowing rather than run here. A
        // ClientServerCallException is shown in an error dialog and caught, so it does not leave
        // the task, and currentCatalogComplete stays null.
        loadBeforeShowing(() -> {
            try {
                // The reference is built from the light DTO's id alone, and getValue unwraps the
                // service result.
                this.currentCatalogComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getProductCatalog(new ProductCatalogReference(this.currentProductCatalog.getId())).getValue();
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        });
    }

    /**
     * Restores saved options from pairs whose index 0 is the name and index 1 the value. Each pair
     * is tested against every key, so unknown names are ignored and a repeated name just applies
     * again, the last one winning. Boolean.valueOf yields true only for "true" in any letter case,
     * so any other text unchecks the box. Every row except the price row is dereferenced without a
     * null check, so this must run after insertElements.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals("dueDate")) {
                // The value must be plain milliseconds, as createFilterChainConfig writes it; for
                // example "1700000000000" becomes a java.sql.Date holding that millisecond value.
                // A non-numeric value throws, the exception is swallowed, and the chooser keeps
                // its current date.
                try {
                    long l = Long.valueOf(v);
                    this.dueDate.getElement().getNode().setValue(new Date(l), 0);
                } catch (Exception e) {
                    // could not set date.
                }
            }
            // A set saved by a user with the price right carries this key. For a user without that
            // right the row is null, so the key is skipped instead of failing.
            if (n.equals("showPrice") && this.showPricing != null) {
                this.showPricing.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showProductDescription")) {
                this.showDescription.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showItemNumber")) {
                this.showItemNumbers.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showQuantity")) {
                this.showQuantity.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showComponentComments")) {
                this.showComponentComments.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showArticlesInsteadOfRecipe")) {
                this.showArticlesFromRecipeInsteadOfRecipe.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("skipFirstRecipeIfThereIsOnlyOne")) {
                this.skipFirstRecipeIfThereIsOnlyOne.getElement().setChecked(Boolean.valueOf(v));
            }
            // All four sort keys are always written by createFilterChainConfig, so a saved set
            // restores each sort radio's state explicitly, false ones included.
            if (n.equals("sortByNumber")) {
                this.sortByNumber.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("sortByName")) {
                this.sortByName.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("sortByQuantity")) {
                this.sortByQuantity.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("sortBySequence")) {
                this.sortBySequence.getElement().setChecked(Boolean.valueOf(v));
            }
            // The three name radios are restored as separate flags, matching how they are saved.
            if (n.equals("useEnglishName")) {
                this.useEnglishNames.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("useCatalogName")) {
                this.useProductCatalogName.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("useArticleName")) {
                this.useArticleName.getElement().setChecked(Boolean.valueOf(v));
            }
            // This key must stay identical to the one written in createFilterChainConfig, or saved
            // high-definition settings stop being restored.
            if (n.equals("useHighDefImagse")) {
                this.useHighDefImages.getElement().setChecked(Boolean.valueOf(v));
            }
            // The short keys traces, additives and others belong to the three declaration rows.
            if (n.equals("traces")) {
                this.showTraces.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("additives")) {
                this.showAdditives.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("others")) {
                this.showOtherDeclarations.getElement().setChecked(Boolean.valueOf(v));
            }
            if (n.equals("showIngredients")) {
                this.showIngredients.getElement().setChecked(Boolean.valueOf(v));
            }
        }
    }

    /**
     * Writes each option row as a name/value string pair that updateConfiguration reads back, with
     * booleans as "true" or "false". The price key is written only when the price row exists, so a
     * user without the price right saves a set without showPrice.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // The chooser's value is stored as its milliseconds. Reading it back expects a
        // plain number of milliseconds, so the stored form has to parse with Long.valueOf.
        conf.addProperty("dueDate",
                "" + ((java.util.Date) this.dueDate.getElement().getNode().getValue()).getTime());
        // Skipping the absent row here keeps the later read-back from touching a null field.
        if (this.showPricing != null) {
            conf.addProperty("showPrice", "" + this.showPricing.getElement().isChecked());
        }
        conf.addProperty("showProductDescription", "" + this.showDescription.getElement().isChecked());
        conf.addProperty("showItemNumber", "" + this.showItemNumbers.getElement().isChecked());
        conf.addProperty("showQuantity", "" + this.showQuantity.getElement().isChecked());
        conf.addProperty("showComponentComments", "" + this.showComponentComments.getElement().isChecked());
        conf.addProperty("showArticlesInsteadOfRecipe",
                "" + this.showArticlesFromRecipeInsteadOfRecipe.getElement().isChecked());
        conf.addProperty("skipFirstRecipeIfThereIsOnlyOne",
                "" + this.skipFirstRecipeIfThereIsOnlyOne.getElement().isChecked());
        conf.addProperty("sortByNumber", "" + this.sortByNumber.getElement().isChecked());
        conf.addProperty("sortByName", "" + this.sortByName.getElement().isChecked());
        conf.addProperty("sortByQuantity", "" + this.sortByQuantity.getElement().isChecked());
        conf.addProperty("sortBySequence", "" + this.sortBySequence.getElement().isChecked());
        // The name radios are stored as three independent booleans rather than as one chosen
        // value.
        conf.addProperty("useEnglishName", "" + this.useEnglishNames.getElement().isChecked());
        conf.addProperty("useArticleName", "" + this.useArticleName.getElement().isChecked());
        conf.addProperty("useCatalogName", "" + this.useProductCatalogName.getElement().isChecked());
        conf.addProperty("useHighDefImagse", "" + this.useHighDefImages.getElement().isChecked());
        conf.addProperty("traces", "" + this.showTraces.getElement().isChecked());
        conf.addProperty("additives", "" + this.showAdditives.getElement().isChecked());
        conf.addProperty("others", "" + this.showOtherDeclarations.getElement().isChecked());
        conf.addProperty("showIngredients", "" + this.showIngredients.getElement().isChecked());
        return conf;
    }

    /**
     * Creates and adds all option rows and installs the custom Layout. It reads
     * currentCatalogComplete, so the meal-plan row appears only if the pre-show fetch has already
     * filled that field when this runs. Defaults set here: catalog name, quantity, item numbers,
     * ingredients and sort by quantity are checked.
     */
    @Override
    public void insertElements() {
        createComponents();
        getViewContainer().setLayout(new Layout());
        // Truncates the current time to midnight, so the default due date carries no time of day:
        // for example 14:37:12.345 becomes 00:00:00.000 on the same day, in whatever zone
        // TimeUtil.createCalendar uses.
        Calendar cal = TimeUtil.createCalendar();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        Date today = new Date(cal.getTimeInMillis());
        // The date node is built from a java.sql.Date, which is why getJob checks for that type
        // before treating the value as a Timestamp.
        this.dueDate = new TitledItem<>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(today, false, false)),
                Words.DueDate, TitledItemOrientation.NORTH);
        // prices are only offered when the user may see product sales
        UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        // Price visibility hangs on the user's right for the product-catalog module.
        ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(ProductCatalogAccess.MODULE_PRODUCT_CATALOG,
                user);
        boolean sp = false;
        // sp becomes true when any field right carries the product-sales field's name. The loop
        // does not stop at the first match, but a later match cannot change the result.
        for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
            if (a.getField().getName().equals(ProductCatalogAccess.SHOW_PRODUCT_SALES.getFieldName())) {
                sp = true;
            }
        }
        // The price row exists only for such users; every later use of showPricing relies on it
        // being null otherwise.
        if (sp) {
            this.showPricing = new TitledItem<>(new CheckBox(), Words.ShowPrice, TitledItemOrientation.EAST);
            getViewContainer().add(this.showPricing);
        }
        // The name box's border is a quarter of the popup border, e.g. 4 pixels for a border of
        // 16. Integer division rounds down, so a border of 10 gives 2.
        this.nameBox = new RadioButtonBox();
        this.nameBox.setBorder(this.border / 4);
        this.useEnglishNames = new TitledItem<>(new RadioButton(), Words.UseEnglishName, TitledItemOrientation.EAST);
        this.useProductCatalogName = new TitledItem<>(new RadioButton(), Words.UseCatalogName,
                TitledItemOrientation.EAST);
        this.useArticleName = new TitledItem<>(new RadioButton(), Words.UseArticleName, TitledItemOrientation.EAST);
        // Catalog name is the default among the three name radios.
        this.useProductCatalogName.getElement().setChecked(true);
        this.nameBox.addBox(this.useArticleName, this.useArticleName.getElement());
        this.nameBox.addBox(this.useProductCatalogName, this.useProductCatalogName.getElement());
        this.nameBox.addBox(this.useEnglishNames, this.useEnglishNames.getElement());
        this.showDescription = new TitledItem<>(new CheckBox(), Words.ShowProductDescription,
                TitledItemOrientation.EAST);
        this.showQuantity = new TitledItem<>(new CheckBox(), Words.ShowQuantity, TitledItemOrientation.EAST);
        // Quantity is shown by default.
        this.showQuantity.getElement().setChecked(true);
        this.showTraces = new TitledItem<>(new CheckBox(), Words.ShowTraces, TitledItemOrientation.EAST);
        this.showAdditives = new TitledItem<>(new CheckBox(), Words.ShowAdditives, TitledItemOrientation.EAST);
        this.showOtherDeclarations = new TitledItem<>(new CheckBox(), Words.ShowOtherDeclaration,
                TitledItemOrientation.EAST);
        getViewContainer().add(this.showAdditives);
        getViewContainer().add(this.showOtherDeclarations);
        // Both checks are needed: a failed fetch leaves the complete catalog null, and a loaded
        // catalog may have no meal plan.
        if ((this.currentCatalogComplete != null) && (this.currentCatalogComplete.getMealPlan() != null)) {
            this.sortByMealPlan = new TitledItem<>(new CheckBox(), Words.SortProductsByMealplan,
                    TitledItemOrientation.EAST);
        }
        this.showComponentComments = new TitledItem<>(new CheckBox(), Words.ShowComponentsComments,
                TitledItemOrientation.EAST);
        this.useHighDefImages = new TitledItem<>(new CheckBox(), Words.UseHighDefImages, TitledItemOrientation.EAST);
        this.showItemNumbers = new TitledItem<>(new CheckBox(), Words.ShowItemNo, TitledItemOrientation.EAST);
        this.showItemNumbers.getElement().setChecked(true);
        this.showArticlesFromRecipeInsteadOfRecipe = new TitledItem<>(new CheckBox(),
                Words.ShowArticlesInstaedOfRecipe, TitledItemOrientation.EAST);
        // Registering this popup as listener routes a click on either recipe box to buttonPressed.
        // That re-applies setEnabled and, with it, the rule that disables sequence sorting.
        this.showArticlesFromRecipeInsteadOfRecipe.getElement().addButtonListener(this);
        // The field's name speaks of skipping a recipe, but its label is the recipe-content text
        // and getJob sends it through setShowRecipeContent.
        this.skipFirstRecipeIfThereIsOnlyOne = new TitledItem<>(new CheckBox(), Words.ShowRecipeContent,
                TitledItemOrientation.EAST);
        this.skipFirstRecipeIfThereIsOnlyOne.getElement().addButtonListener(this);
        // Although titled as the ingredient sort direction, this box holds the four sort-key
        // choices.
        this.sortDirection = new TitledItem<>(new RadioButtonBox(), Words.IngredientSortDirection,
                TitledItemOrientation.NORTH);
        this.sortDirection.getElement().setBorder(this.border / 4);
        this.sortByNumber = new TitledItem<>(new RadioButton(), Words.SortByNumber, TitledItemOrientation.EAST);
        this.sortByName = new TitledItem<>(new RadioButton(), Words.SortByName, TitledItemOrientation.EAST);
        this.sortByQuantity = new TitledItem<>(new RadioButton(), Words.SortByQuantity, TitledItemOrientation.EAST);
        this.sortBySequence = new TitledItem<>(new RadioButton(), Words.SortBySequence, TitledItemOrientation.EAST);
        // Sort by quantity is the default choice.
        this.sortByQuantity.getElement().setChecked(true);
        this.sortDirection.getElement().addBox(this.sortByNumber, this.sortByNumber.getElement());
        this.sortDirection.getElement().addBox(this.sortByName, this.sortByName.getElement());
        this.sortDirection.getElement().addBox(this.sortByQuantity, this.sortByQuantity.getElement());
        this.sortDirection.getElement().addBox(this.sortBySequence, this.sortBySequence.getElement());
        this.showIngredients = new TitledItem<>(new CheckBox(), Words.ShowIngredients, TitledItemOrientation.EAST);
        this.showIngredients.getElement().setChecked(true);
        // Add order here differs from screen order. Layout places every row explicitly, so
        // reordering these calls moves nothing on screen.
        getViewContainer().add(this.showTraces);
        getViewContainer().add(this.showQuantity);
        getViewContainer().add(this.nameBox);
        getViewContainer().add(this.showDescription);
        getViewContainer().add(this.showComponentComments);
        getViewContainer().add(this.useHighDefImages);
        getViewContainer().add(this.showItemNumbers);
        getViewContainer().add(this.showArticlesFromRecipeInsteadOfRecipe);
        getViewContainer().add(this.skipFirstRecipeIfThereIsOnlyOne);
        getViewContainer().add(this.sortDirection);
        getViewContainer().add(this.dueDate);
        // Only present when the catalog has a meal plan, see above.
        if (this.sortByMealPlan != null) {
            getViewContainer().add(this.sortByMealPlan);
        }
        getViewContainer().add(this.showIngredients);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // After the base handling, this re-applies the current enabled state so setEnabled can
        // update the sequence radio. For example, checking the articles box disables sequence
        // sorting and, if it was selected, moves the choice to sort by number.
        super.buttonPressed(source, x, y);
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalog;
    }

    @Override
    public String getTitleValue() {
        // Shown with the title string; taken from the light catalog given to the constructor.
        return this.currentProductCatalog.getTitle();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Besides the base setup, this turns on the popup's preview button for this report.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns no values; the options are read straight from the controls in getJob instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Returns false, so pressing Enter is not taken as closing this popup.
        return false;
    }

    /**
     * Places the option rows in one column at the left border, below the inherited components,
     * each at its preferred size. The gap after a row is a quarter border inside a group and a
     * full border after a group's last row. preferredLayoutSize repeats the same order and gaps,
     * so a change to one method must be mirrored in the other, or the reported height no longer
     * matches where the last row ends.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Starts one border below the inherited components, and the due date adds a second
            // border. With layoutInheritedComponents returning 100, a border of 16 and a 40-pixel
            // date row, the date sits at y 132 and the next row starts at 188.
            int y = layoutInheritedComponents(parent) + PrintProductCatalogComponent.this.border;
            PrintProductCatalogComponent.this.dueDate.setLocation(PrintProductCatalogComponent.this.border,
                    y + PrintProductCatalogComponent.this.border);
            PrintProductCatalogComponent.this.dueDate
                    .setSize(PrintProductCatalogComponent.this.dueDate.getPreferredSize());
            y = PrintProductCatalogComponent.this.dueDate.getY() + PrintProductCatalogComponent.this.dueDate.getHeight()
                    + PrintProductCatalogComponent.this.border;
            // Ingredients and pricing each get an extra full border above them. Continuing the
            // example, a 20-pixel ingredients row sits at 204 and the next row starts at 228.
            if (PrintProductCatalogComponent.this.showIngredients != null) {
                PrintProductCatalogComponent.this.showIngredients.setLocation(
                        PrintProductCatalogComponent.this.border, y + PrintProductCatalogComponent.this.border);
                PrintProductCatalogComponent.this.showIngredients
                        .setSize(PrintProductCatalogComponent.this.showIngredients.getPreferredSize());
                y = PrintProductCatalogComponent.this.showIngredients.getY()
                        + PrintProductCatalogComponent.this.showIngredients.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            // An absent price row takes no space, so the description row moves up to where pricing
            // would have started.
            if (PrintProductCatalogComponent.this.showPricing != null) {
                PrintProductCatalogComponent.this.showPricing.setLocation(PrintProductCatalogComponent.this.border,
                        y + PrintProductCatalogComponent.this.border);
                PrintProductCatalogComponent.this.showPricing
                        .setSize(PrintProductCatalogComponent.this.showPricing.getPreferredSize());
                y = PrintProductCatalogComponent.this.showPricing.getY()
                        + PrintProductCatalogComponent.this.showPricing.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            // From here on, rows start right at y; the gap left after the previous row is the only
            // spacing.
            if (PrintProductCatalogComponent.this.showDescription != null) {
                PrintProductCatalogComponent.this.showDescription.setLocation(PrintProductCatalogComponent.this.border,
                        y);
                PrintProductCatalogComponent.this.showDescription
                        .setSize(PrintProductCatalogComponent.this.showDescription.getPreferredSize());
                y = PrintProductCatalogComponent.this.showDescription.getY()
                        + PrintProductCatalogComponent.this.showDescription.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            if (PrintProductCatalogComponent.this.showItemNumbers != null) {
                PrintProductCatalogComponent.this.showItemNumbers.setLocation(PrintProductCatalogComponent.this.border,
                        y);
                PrintProductCatalogComponent.this.showItemNumbers
                        .setSize(PrintProductCatalogComponent.this.showItemNumbers.getPreferredSize());
                y = PrintProductCatalogComponent.this.showItemNumbers.getY()
                        + PrintProductCatalogComponent.this.showItemNumbers.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            if (PrintProductCatalogComponent.this.showQuantity != null) {
                PrintProductCatalogComponent.this.showQuantity.setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showQuantity
                        .setSize(PrintProductCatalogComponent.this.showQuantity.getPreferredSize());
                y = PrintProductCatalogComponent.this.showQuantity.getY()
                        + PrintProductCatalogComponent.this.showQuantity.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            // A full border after the comments row closes the first group of display options,
            // before the recipe rows.
            if (PrintProductCatalogComponent.this.showComponentComments != null) {
                PrintProductCatalogComponent.this.showComponentComments
                        .setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showComponentComments
                        .setSize(PrintProductCatalogComponent.this.showComponentComments.getPreferredSize());
                y = PrintProductCatalogComponent.this.showComponentComments.getY()
                        + PrintProductCatalogComponent.this.showComponentComments.getHeight()
                        + PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe != null) {
                PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe
                        .setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe
                        .setSize(PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe
                                .getPreferredSize());
                y = PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe.getY()
                        + PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            if (PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne != null) {
                PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne
                        .setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne
                        .setSize(PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne.getPreferredSize());
                y = PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne.getY()
                        + PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            // The sort box and the name box are placed as whole blocks at their own preferred
            // heights.
            if (PrintProductCatalogComponent.this.sortDirection != null) {
                PrintProductCatalogComponent.this.sortDirection.setLocation(PrintProductCatalogComponent.this.border,
                        y);
                PrintProductCatalogComponent.this.sortDirection
                        .setSize(PrintProductCatalogComponent.this.sortDirection.getPreferredSize());
                y = PrintProductCatalogComponent.this.sortDirection.getY()
                        + PrintProductCatalogComponent.this.sortDirection.getHeight()
                        + PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.nameBox != null) {
                PrintProductCatalogComponent.this.nameBox.setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.nameBox
                        .setSize(PrintProductCatalogComponent.this.nameBox.getPreferredSize());
                y = PrintProductCatalogComponent.this.nameBox.getY()
                        + PrintProductCatalogComponent.this.nameBox.getHeight() + PrintProductCatalogComponent.this.border;
            }
            // A full border after the image row separates it from the declaration group.
            if (PrintProductCatalogComponent.this.useHighDefImages != null) {
                PrintProductCatalogComponent.this.useHighDefImages.setLocation(PrintProductCatalogComponent.this.border,
                        y);
                PrintProductCatalogComponent.this.useHighDefImages
                        .setSize(PrintProductCatalogComponent.this.useHighDefImages.getPreferredSize());
                y = PrintProductCatalogComponent.this.useHighDefImages.getY()
                        + PrintProductCatalogComponent.this.useHighDefImages.getHeight()
                        + PrintProductCatalogComponent.this.border;
            }
            // Traces, additives and other declarations form one group with quarter gaps, closed by
            // a full border after the last row.
            if (PrintProductCatalogComponent.this.showTraces != null) {
                PrintProductCatalogComponent.this.showTraces.setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showTraces
                        .setSize(PrintProductCatalogComponent.this.showTraces.getPreferredSize());
                y = PrintProductCatalogComponent.this.showTraces.getY()
                        + PrintProductCatalogComponent.this.showTraces.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            if (PrintProductCatalogComponent.this.showAdditives != null) {
                PrintProductCatalogComponent.this.showAdditives.setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showAdditives
                        .setSize(PrintProductCatalogComponent.this.showAdditives.getPreferredSize());
                y = PrintProductCatalogComponent.this.showAdditives.getY()
                        + PrintProductCatalogComponent.this.showAdditives.getHeight()
                        + (PrintProductCatalogComponent.this.border / 4);
            }
            if (PrintProductCatalogComponent.this.showOtherDeclarations != null) {
                PrintProductCatalogComponent.this.showOtherDeclarations
                        .setLocation(PrintProductCatalogComponent.this.border, y);
                PrintProductCatalogComponent.this.showOtherDeclarations
                        .setSize(PrintProductCatalogComponent.this.showOtherDeclarations.getPreferredSize());
                y = PrintProductCatalogComponent.this.showOtherDeclarations.getY()
                        + PrintProductCatalogComponent.this.showOtherDeclarations.getHeight()
                        + PrintProductCatalogComponent.this.border;
            }
            // Last row, laid out only when the catalog has a meal plan.
            if (PrintProductCatalogComponent.this.sortByMealPlan != null) {
                PrintProductCatalogComponent.this.sortByMealPlan.setLocation(PrintProductCatalogComponent.this.border,
                        y);
                PrintProductCatalogComponent.this.sortByMealPlan
                        .setSize(PrintProductCatalogComponent.this.sortByMealPlan.getPreferredSize());
                y = PrintProductCatalogComponent.this.sortByMealPlan.getY()
                        + PrintProductCatalogComponent.this.sortByMealPlan.getHeight()
                        + PrintProductCatalogComponent.this.border;
            }
        }

        /**
         * Sums the same heights and gaps as layoutContainer, starting from
         * getInheritedComponentsHeight. The example above gives 188 after the date row and 228
         * after ingredients.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight() + PrintProductCatalogComponent.this.border;
            h += PrintProductCatalogComponent.this.border;
            // getHeight returns a double, so the compound += narrows the sum back to int;
            // whole-pixel heights add exactly.
            h += PrintProductCatalogComponent.this.dueDate.getPreferredSize().getHeight();
            h += PrintProductCatalogComponent.this.border;
            if (PrintProductCatalogComponent.this.showIngredients != null) {
                h += PrintProductCatalogComponent.this.border;
                h += PrintProductCatalogComponent.this.showIngredients.getPreferredSize().getHeight();
                // Like layoutContainer, one border before ingredients and a quarter border after
                // it.
                h += PrintProductCatalogComponent.this.border / 4;
            }
            // Mirrors the layout: one border above the price row and a quarter border after it,
            // and nothing when the row is absent.
            if (PrintProductCatalogComponent.this.showPricing != null) {
                h += PrintProductCatalogComponent.this.border;
                h += PrintProductCatalogComponent.this.showPricing.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            // No leading border from here on, matching rows placed right at y in layoutContainer.
            if (PrintProductCatalogComponent.this.showDescription != null) {
                h += PrintProductCatalogComponent.this.showDescription.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.showItemNumbers != null) {
                h += PrintProductCatalogComponent.this.showItemNumbers.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.showQuantity != null) {
                h += PrintProductCatalogComponent.this.showQuantity.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            // A full border here matches the group break after the comments row in the layout.
            if (PrintProductCatalogComponent.this.showComponentComments != null) {
                h += PrintProductCatalogComponent.this.showComponentComments.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe != null) {
                h += PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe.getPreferredSize()
                        .getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne != null) {
                h += PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.sortDirection != null) {
                h += PrintProductCatalogComponent.this.sortDirection.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.nameBox != null) {
                h += PrintProductCatalogComponent.this.nameBox.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.useHighDefImages != null) {
                h += PrintProductCatalogComponent.this.useHighDefImages.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            if (PrintProductCatalogComponent.this.showTraces != null) {
                h += PrintProductCatalogComponent.this.showTraces.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.showAdditives != null) {
                h += PrintProductCatalogComponent.this.showAdditives.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border / 4;
            }
            if (PrintProductCatalogComponent.this.showOtherDeclarations != null) {
                h += PrintProductCatalogComponent.this.showOtherDeclarations.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            // A meal-plan row counts only when it was created, keeping the height equal to the
            // laid-out column.
            if (PrintProductCatalogComponent.this.sortByMealPlan != null) {
                h += PrintProductCatalogComponent.this.sortByMealPlan.getPreferredSize().getHeight();
                h += PrintProductCatalogComponent.this.border;
            }
            // The returned width is always 0; this layout contributes only a height.
            return new Dimension(0, h);
        }

    }

    /**
     * After the base class shows its own components, this makes each existing option row visible
     * again. The name radios are toggled one by one, while the nameBox holding them is not. The
     * price and meal-plan rows are skipped when null.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(true);
        }
        if (this.showIngredients != null) {
            this.showIngredients.setVisible(true);
        }
        if (this.showPricing != null) {
            this.showPricing.setVisible(true);
        }
        if (this.useEnglishNames != null) {
            this.useEnglishNames.setVisible(true);
        }
        if (this.useProductCatalogName != null) {
            this.useProductCatalogName.setVisible(true);
        }
        if (this.useArticleName != null) {
            this.useArticleName.setVisible(true);
        }
        if (this.showDescription != null) {
            this.showDescription.setVisible(true);
        }
        if (this.showItemNumbers != null) {
            this.showItemNumbers.setVisible(true);
        }
        if (this.showQuantity != null) {
            this.showQuantity.setVisible(true);
        }
        if (this.showTraces != null) {
            this.showTraces.setVisible(true);
        }
        if (this.showAdditives != null) {
            this.showAdditives.setVisible(true);
        }
        if (this.showOtherDeclarations != null) {
            this.showOtherDeclarations.setVisible(true);
        }
        if (this.sortByMealPlan != null) {
            this.sortByMealPlan.setVisible(true);
        }
        if (this.showComponentComments != null) {
            this.showComponentComments.setVisible(true);
        }
        if (this.useHighDefImages != null) {
            this.useHighDefImages.setVisible(true);
        }
        if (this.showArticlesFromRecipeInsteadOfRecipe != null) {
            this.showArticlesFromRecipeInsteadOfRecipe.setVisible(true);
        }
        if (this.skipFirstRecipeIfThereIsOnlyOne != null) {
            this.skipFirstRecipeIfThereIsOnlyOne.setVisible(true);
        }
        if (this.sortDirection != null) {
            this.sortDirection.setVisible(true);
        }
    }

    /**
     * Counterpart of addInheritedComponents: it hides the same rows after the base class hides its
     * own, with the same null checks, so the two methods must list the same fields.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(false);
        }
        if (this.showIngredients != null) {
            this.showIngredients.setVisible(false);
        }
        if (this.showPricing != null) {
            this.showPricing.setVisible(false);
        }
        if (this.useEnglishNames != null) {
            this.useEnglishNames.setVisible(false);
        }
        if (this.useProductCatalogName != null) {
            this.useProductCatalogName.setVisible(false);
        }
        if (this.useArticleName != null) {
            this.useArticleName.setVisible(false);
        }
        if (this.showItemNumbers != null) {
            this.showItemNumbers.setVisible(false);
        }
        if (this.showQuantity != null) {
            this.showQuantity.setVisible(false);
        }
        if (this.showDescription != null) {
            this.showDescription.setVisible(false);
        }
        if (this.showTraces != null) {
            this.showTraces.setVisible(false);
        }
        if (this.showAdditives != null) {
            this.showAdditives.setVisible(false);
        }
        if (this.showOtherDeclarations != null) {
            this.showOtherDeclarations.setVisible(false);
        }
        if (this.sortByMealPlan != null) {
            this.sortByMealPlan.setVisible(false);
        }
        if (this.showComponentComments != null) {
            this.showComponentComments.setVisible(false);
        }
        if (this.useHighDefImages != null) {
            this.useHighDefImages.setVisible(false);
        }
        if (this.showArticlesFromRecipeInsteadOfRecipe != null) {
            this.showArticlesFromRecipeInsteadOfRecipe.setVisible(false);
        }
        if (this.skipFirstRecipeIfThereIsOnlyOne != null) {
            this.skipFirstRecipeIfThereIsOnlyOne.setVisible(false);
        }
        if (this.sortDirection != null) {
            this.sortDirection.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // Builds the background task that produces the report. The Node holding true that loadData
        // returns only signals completion; the produced file goes to processFile.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // PDF output is fixed here; getSelectedReport is supplied by the base popup.
                ProductCatalogReportConfiguration<ProductCatalogReference> pcc = new ProductCatalogReportConfiguration<>(
                        ReportTypeE.PRODUCT_CATALOG, ReportingOutputFormatE.PDF, getSelectedReport());
                // The report is requested by catalog id alone, not with the fetched complete
                // catalog.
                pcc.setDto(new ProductCatalogReference(PrintProductCatalogComponent.this.currentProductCatalog.getId()));
                // The chooser starts with a java.sql.Date. A Timestamp is converted through its
                // milliseconds, keeping the same millisecond value. Any other type fails the cast
                // with ClassCastException, which loadData passes on.
                if (PrintProductCatalogComponent.this.dueDate.getElement().getNode().getValue() instanceof Date) {
                    pcc.setDueDate((Date) PrintProductCatalogComponent.this.dueDate.getElement().getNode().getValue());
                } else {
                    Timestamp timestamp = (Timestamp) PrintProductCatalogComponent.this.dueDate.getElement().getNode()
                            .getValue();
                    pcc.setDueDate(new Date(timestamp.getTime()));
                }
                // First group of flags: a missing row sends an explicit false.
                if (PrintProductCatalogComponent.this.showIngredients != null) {
                    pcc.setShowIngredients(PrintProductCatalogComponent.this.showIngredients.getElement().isChecked());
                } else {
                    pcc.setShowIngredients(false);
                }
                if (PrintProductCatalogComponent.this.showPricing != null) {
                    pcc.setIncludePrices(PrintProductCatalogComponent.this.showPricing.getElement().isChecked());
                } else {
                    pcc.setIncludePrices(false);
                }
                // The three name flags are sent separately; each one is true only if its radio is
                // checked.
                if (PrintProductCatalogComponent.this.useEnglishNames != null) {
                    pcc.setUseEnglishName(PrintProductCatalogComponent.this.useEnglishNames.getElement().isChecked());
                } else {
                    pcc.setUseEnglishName(false);
                }
                if (PrintProductCatalogComponent.this.useArticleName != null) {
                    pcc.useArticleName(PrintProductCatalogComponent.this.useArticleName.getElement().isChecked());
                } else {
                    pcc.useArticleName(false);
                }
                if (PrintProductCatalogComponent.this.useProductCatalogName != null) {
                    pcc.useProductCatalogName(
                            PrintProductCatalogComponent.this.useProductCatalogName.getElement().isChecked());
                } else {
                    pcc.useProductCatalogName(false);
                }
                if (PrintProductCatalogComponent.this.showDescription != null) {
                    pcc.setShowProductDescrption(
                            PrintProductCatalogComponent.this.showDescription.getElement().isChecked());
                } else {
                    pcc.setShowProductDescrption(false);
                }
                if (PrintProductCatalogComponent.this.showTraces != null) {
                    pcc.setShowTraces(PrintProductCatalogComponent.this.showTraces.getElement().isChecked());
                } else {
                    pcc.setShowTraces(false);
                }
                if (PrintProductCatalogComponent.this.showAdditives != null) {
                    pcc.setShowAdditive(PrintProductCatalogComponent.this.showAdditives.getElement().isChecked());
                } else {
                    pcc.setShowAdditive(false);
                }
                if (PrintProductCatalogComponent.this.showOtherDeclarations != null) {
                    pcc.setShowOthers(PrintProductCatalogComponent.this.showOtherDeclarations.getElement().isChecked());
                } else {
                    pcc.setShowOthers(false);
                }
                if (PrintProductCatalogComponent.this.sortByMealPlan != null) {
                    pcc.setSortByMealPlan(PrintProductCatalogComponent.this.sortByMealPlan.getElement().isChecked());
                } else {
                    pcc.setSortByMealPlan(false);
                }
                // Second group: a missing row leaves the setter uncalled, so the configuration
                // keeps its own default.
                if (PrintProductCatalogComponent.this.showComponentComments != null) {
                    pcc.setShowComponentComments(
                            PrintProductCatalogComponent.this.showComponentComments.getElement().isChecked());
                }
                if (PrintProductCatalogComponent.this.useHighDefImages != null) {
                    pcc.setUseHighDefImage(PrintProductCatalogComponent.this.useHighDefImages.getElement().isChecked());
                }
                if (PrintProductCatalogComponent.this.showItemNumbers != null) {
                    pcc.setShowItemNumbers(PrintProductCatalogComponent.this.showItemNumbers.getElement().isChecked());
                }
                if (PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe != null) {
                    // The articles-instead-of-recipe box is sent as recipe details, and the
                    // skip-first-recipe box as recipe content.
                    pcc.setShowRecipeDetails(PrintProductCatalogComponent.this.showArticlesFromRecipeInsteadOfRecipe
                            .getElement().isChecked());
                }
                if (PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne != null) {
                    pcc.setShowRecipeContent(
                            PrintProductCatalogComponent.this.skipFirstRecipeIfThereIsOnlyOne.getElement().isChecked());
                }
                if (PrintProductCatalogComponent.this.showQuantity != null) {
                    pcc.setShowQuantity(PrintProductCatalogComponent.this.showQuantity.getElement().isChecked());
                }
                // Each checked sort radio sets its flag to true. None is ever set false here, so
                // unchecked keys keep the configuration's defaults.
                if (PrintProductCatalogComponent.this.sortByQuantity.getElement().isChecked()) {
                    pcc.setSortIngredientByQuantity(true);
                }
                if (PrintProductCatalogComponent.this.sortByName.getElement().isChecked()) {
                    pcc.setSortIngredientByName(true);
                }
                if (PrintProductCatalogComponent.this.sortByNumber.getElement().isChecked()) {
                    pcc.setSortIngredientByNumber(true);
                }
                if (PrintProductCatalogComponent.this.sortBySequence.getElement().isChecked()) {
                    pcc.setSortIngredientBySequence(true);
                }
                if (PrintProductCatalogComponent.this.currentCatalogComplete != null) {
                    pcc.setRebuildCatalog(PrintProductCatalogComponent.this.currentCatalogComplete.getAutoGenerated());
                }
                // getValue unwraps the service result. processFile from the base popup then
                // handles the returned file on this task.
                PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                        .createProductCatalogReport(pcc).getValue();
                PrintProductCatalogComponent.this.processFile(t);
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    /**
     * Applies the enabled state, then the rule for sequence sorting. While articles are shown
     * instead of recipes, sort by sequence is disabled whatever isEnabled says, and a selected
     * sequence sort is replaced by sort by number. Otherwise the sequence radio follows isEnabled.
     * For example, disabling the popup with the box unchecked disables it too, while re-enabling
     * with the box checked keeps it disabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The null check covers calls made before insertElements has created the rows.
        // sortBySequence is created in the same method, so it exists whenever this row does.
        if (this.showArticlesFromRecipeInsteadOfRecipe != null) {
            if (this.showArticlesFromRecipeInsteadOfRecipe.getElement().isChecked()) {
                this.sortBySequence.setEnabled(false);
                // Moving the choice keeps a disabled radio from staying selected, since getJob
                // would otherwise still send sort by sequence.
                if (this.sortBySequence.getElement().isChecked()) {
                    this.sortByNumber.getElement().setChecked(true);
                }
            } else {
                this.sortBySequence.setEnabled(isEnabled);
            }
        }
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return INodeCreator.getDefaultImpl().getNode4DTO(this.currentProductCatalog, false, false);
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
