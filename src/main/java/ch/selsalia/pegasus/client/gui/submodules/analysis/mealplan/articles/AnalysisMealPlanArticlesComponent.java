/*
 * Builds the meal plan articles analysis. addOptionItems creates three option controls: a due date
 * that starts at today, a costs checkbox that appears only when product costs may be exported, and
 * an include-all checkbox. createReport reads those controls, turns the selected meal plans into
 * references by id and asks the meal plan service for the report file. The fields keep the
 * controls between the two calls, so addOptionItems must run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.articles;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class AnalysisMealPlanArticlesComponent extends DefaultServerSideAnalysisComponent<MealPlanLight, MealPlanReference> {

    private static final long serialVersionUID = 1L;
    private TitledItem<DateChooser> validityDate;
    /**
     * Stays null when the user may not export meal plan product costs; createReport then sends
     * false.
     */
    private TitledItem<CheckBox> showCosts;
    private TitledItem<CheckBox> includeAll;

    public AnalysisMealPlanArticlesComponent(AnalysisSmartExternalOpenTool<MealPlanLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> dateNode = new Node<Date>();
        // The due date starts at the current time.
        dateNode.setValue(new Date(System.currentTimeMillis()), 0);
        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // Each control is wrapped in an analysis item that carries its own key string.
        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
        // The cost permission is checked once, when the options are built, and not again at report
        // time.
        boolean canExportCosts = ProductToolkit.canExportMealPlanProductCosts();
        if (canExportCosts) {
            showCosts = new TitledItem<>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(showCosts, "costs"));
        }
        includeAll = new TitledItem<>(new CheckBox(), Words.IncludeAll2, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeAll, "includeAll"));
    }

    @Override
    public String getTitleString() {
        return Words.ProductUsage;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public MealPlanReference createReference(MealPlanLight item) {
        return new MealPlanReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        Date date = null;
        // The value read from the date chooser's node is cast to java.sql.Date.
        date = (Date) validityDate.getElement().getNode().getValue();
        List<MealPlanReference> references = loadItemReferences();
        // The due date is sent as epoch milliseconds. If the costs checkbox is checked but
        // missing, costs are sent as false; for example, a user without cost permission who ticks
        // include-all sends costs false and includeAll true.
        OptionalWrapper<PegasusFileComplete> file = ServiceManagerRegistry.getService(MealPlanServiceManager.class).getMealPlanArticlesReport(new ListWrapper<MealPlanReference>(references), new TimestampWrapper(date.getTime()), showCosts != null ? showCosts.getElement().isChecked() : false, includeAll.getElement().isChecked());
        return file.getValue();
    }

}
