/*
 * Configures the recipe module for service items. It keeps RecipeModule's behaviour but reports
 * itself as a service item, supplies its own access definition and search label, narrows deletion
 * and defines its own result table. getTableColumnInfo builds the columns in display order, each
 * pairing a title, a converter class, an optional search-configuration column, a DTO path and
 * three width values.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceitem;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.RecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.RecipeStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantPriceConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.recipe.RecipeModule;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ARecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemModule extends RecipeModule implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    public ServiceItemModule() {
        super();
        // This runs after super(), so it overrides whatever the RecipeModule constructor assigned
        // to the flag.
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        // Returns the service-item module access definition in place of the one RecipeModule would
        // return.
        return ServiceItemAccess.MODULE_SERVICE_ITEM;
    }

    @Override
    public String getSearchName() {
        return Words.ItemNameOrNumber;
    }

    @Override
    public boolean isServiceItem() {
        return true;
    }

    @Override
    public boolean isDeletable(RowModel<RecipeComplete> model) {
        // A row is deletable only if the inherited rule allows it and the current variant's state
        // is DRAFT. Because && short-circuits, the DTO is read only when super returned true, and
        // a variant in any other ModificationStateE blocks deletion.
        return super.isDeletable(model)
                && model.getDTO(RecipeComplete.class).getCurrentVariant().getState() == ModificationStateE.DRAFT;
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // A new list is built on each call, and list order is column order: eleven columns from
        // number to creation date.
        List<TableColumnInfo> tableColumns = new ArrayList<TableColumnInfo>();
        tableColumns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.NUMBER, RecipeComplete_.number,
                TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        // Image indicator column with an empty title and a null search column, reading
        // imageReference from the current variant; all three widths use the same indicator width.
        tableColumns.add(new TableColumnInfo(Words.EmptyString, "", FileReferenceConverter.class,
                null, "#currentVariant-imageReference",
                TableColumnInfo.imageIndicatorWidth,
                TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));

        // The state column uses an empty path and state2 + 10 for all three width arguments.
        tableColumns.add(new TableColumnInfo(Words.EmptyString, "", RecipeStateEWithWarningConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.STATE, "", TableColumnInfo.state2 + 10,
                TableColumnInfo.state2 + 10, TableColumnInfo.state2 + 10));

        tableColumns.add(new TableColumnInfo(Words.Halal, "", BooleanConverter.class, null,
                "#currentVariant-halal", TableColumnInfo.imageIndicatorWidth,
                TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
        // Name and category pass 200 as the first and third width arguments and Integer.MAX_VALUE
        // as the middle one, where other columns repeat one fixed value.
        tableColumns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.NAME,
                "#currentVariant-name", 200, Integer.MAX_VALUE, 200));
        tableColumns.add(new TableColumnInfo(Words.Category, "", RecipeCategoryConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.CATEGORY,
                "#currentVariant-category", 200, Integer.MAX_VALUE, 200));
        tableColumns.add(new TableColumnInfo(Words.Group, "", PreparationGroupConverter.class, null,
                "#currentVariant-preparationGroup", 100, 100, 100));
        // The price path stops at #currentVariant, so the price converter is given the whole
        // variant rather than a single field.
        tableColumns.add(new TableColumnInfo(Words.Price, "", RecipeVariantPriceConverter.class, null,
                "#currentVariant", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        tableColumns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.CUSTOMER, "#currentVariant-customer",
                TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
                TableColumnInfo.customerCodeWidth));
        // The validity column renders the period through PeriodConverter but is tied to the
        // START_DATE search-configuration column.
        tableColumns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.START_DATE, RecipeComplete_.period,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth));
        tableColumns.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
                ARecipeSearchConfiguration.RECIPE_COLUMN.CREATION_DATE, RecipeComplete_.creationDate,
                TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth));
        return tableColumns;
    }

}
