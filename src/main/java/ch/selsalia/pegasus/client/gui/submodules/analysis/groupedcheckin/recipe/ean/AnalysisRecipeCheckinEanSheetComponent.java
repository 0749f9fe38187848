/*
 * Produces a PDF EAN sheet for the selected recipe check-in groups through the recipe report
 * service. Items are complete recipe check-in groups, and createReference reduces each one to an
 * ID-only reference. addOptionItems creates the due-date chooser, which starts at the current
 * time, and createReport reads it, so the options must exist first. createReport loads the
 * references, puts the chosen due date into a recipe fact-sheet configuration and returns the file
 * the service wraps.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.recipe.ean;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisRecipeCheckinEanSheetComponent
        extends
        DefaultServerSideAnalysisComponent<RecipeStockCheckinGroupComplete, RecipeStockCheckinGroupReference> {

    private static final long serialVersionUID = 1L;

    /*
     * due date
     */
    private TitledItem<DateChooser> dueDate;

    public AnalysisRecipeCheckinEanSheetComponent(AnalysisRecipeCheckinEanSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> n = new Node<Date>();
        n.setValue(new Date(System.currentTimeMillis()), 0L);
        // Defaults the due date to now, so a report made without touching the chooser uses the
        // moment the options were built.
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // Registers the chooser as an option item under the key "dueDate".
        addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    public RecipeStockCheckinGroupReference createReference(RecipeStockCheckinGroupComplete item) {
        // Only the item's ID is carried into the reference.
        return new RecipeStockCheckinGroupReference(item.getId());
    }

    @Override
    public String getFileEnding() {
        // Extension given to the produced report file.
        return ".pdf";
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {

        List<RecipeStockCheckinGroupReference> references = loadItemReferences();

        RecipeFactsheetConfigurationComplete configuration = new RecipeFactsheetConfigurationComplete();

        // Stays null when the chooser holds neither type, and null is then passed on as the due
        // date.
        Timestamp d = null;
        // java.sql.Timestamp is not a java.sql.Date, so at most one branch runs; a Date holding
        // 1000 ms becomes a Timestamp of 1000 ms.
        if (this.dueDate.getElement().getNode().getValue() instanceof Date) {
            d = new Timestamp(((Date) this.dueDate.getElement().getNode().getValue()).getTime());
        } else if (this.dueDate.getElement().getNode().getValue() instanceof Timestamp) {
            d = (Timestamp) this.dueDate.getElement().getNode().getValue();
        }
        configuration.setDueDate(d);

        // Wraps the reference list for the service call and unwraps the reply into the report
        // file; exceptions from the call propagate.
        return ServiceManagerRegistry.getService(RecipeReportServiceManager.class).getRecipeCheckinEANSheet(new ListWrapper<RecipeStockCheckinGroupReference>(references), configuration).getValue();
    }
}
