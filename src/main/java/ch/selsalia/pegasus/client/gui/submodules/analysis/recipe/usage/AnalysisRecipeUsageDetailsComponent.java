/*
 * Supplies the options and report for the detailed recipe usage analysis. addOptionItems adds a
 * due-date chooser. createReport sends the references from loadItemReferences, together with that
 * date, to the supply report service, not the recipe one. createReference reduces each recipe to
 * an id-only RecipeReference. validityDate is set only in addOptionItems, so that method must run
 * before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class AnalysisRecipeUsageDetailsComponent
        extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Set in addOptionItems; createReport reads the date from its chooser node.
     */
    private TitledItem<DateChooser> validityDate;

    public AnalysisRecipeUsageDetailsComponent( AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis ) {
        super( defaultAnalysis );
    }

    @Override
    public void addOptionItems() {
        // The node is built directly and given today's date with 0L as the second argument,
        // instead of coming from INodeCreator as in the sub-recipe component.
        Node<Date> dateNode = new Node<Date>();
        dateNode.setValue( new Date( System.currentTimeMillis() ), 0L );
        validityDate = new TitledItem<DateChooser>(
                new DateChooser( dateNode ), Words.DueDate, TitledItem.TitledItemOrientation.NORTH );
        // The option is registered under the same dueDate key as in the sub-recipe analysis.
        addOptionsItem( new DateChooserAnalysisItem( validityDate, "dueDate" ) );

    }

    @Override
    public String getTitleString() {
        return Words.RecipeUsage;
    }

    @Override
    public String getTitleValue() {
        return Words.Recipe;
    }

    @Override
    public RecipeReference createReference( RecipeComplete item ) {
        // Only the id is kept, so the report request carries id-only references.
        return new RecipeReference( item.getId() );
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The cast relies on the node still holding a java.sql.Date. Its milliseconds go straight
        // into TimestampWrapper, so a date at 1000 ms after the epoch is sent as 1000.
        Date date = ( Date ) validityDate.getElement().getNode().getValue();
        PegasusFileComplete file = ( PegasusFileComplete ) ( ServiceManagerRegistry
                .getService( SupplyReportServiceManager.class ) )
                .getRecipeUsageDetailedReport( new ListWrapper( loadItemReferences() ),
                new TimestampWrapper( date.getTime() ) ).getValue();
        // The wrapped service result is unwrapped with getValue and cast to the file DTO returned
        // here.
        return file;
    }

}
