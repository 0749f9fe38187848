/*
 * Supplies the options and report for the sub-recipe analysis. addOptionItems adds one due-date
 * chooser, and createReport combines that date with the loaded item references in a call to the
 * recipe report service. createReference returns each item unchanged, so the list sent to the
 * server holds full RecipeComplete objects. createReport reads the dueDate field that only
 * addOptionItems sets, so addOptionItems must run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.subrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class RecipeSubRecipeAnalysisComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeComplete> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems; createReport reads the java.sql.Date held in its chooser's node.
     */
    private TitledItem<DateChooser> dueDate;

    public RecipeSubRecipeAnalysisComponent( AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis ) {
        super( defaultAnalysis );
    }

    @Override
    public void addOptionItems() {
        // The chooser starts at the current date and time, taken from System.currentTimeMillis.
        Node<Date> node = INodeCreator.getDefaultImpl().getNode4DTO( new Date( System.currentTimeMillis() ), false,
                false );
        dueDate = new TitledItem<DateChooser>( new DateChooser( node ), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH );
        dueDate.setIgnorePrefHeight( true );
        addOptionsItem( new DateChooserAnalysisItem( dueDate, "dueDate" ) );
    }

    @Override
    public String getTitleString() {
        return Words.SubRecipes;
    }

    @Override
    public RecipeComplete createReference( RecipeComplete item ) {
        return item;
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<RecipeComplete> recipes = loadItemReferences();
        // The cast matches the java.sql.Date the node was created with. The milliseconds carry
        // over unchanged, so a date at 1000 ms after the epoch becomes a Timestamp of 1000 ms.
        Date date = ( Date ) dueDate.getElement().getNode().getValue();
        Timestamp validity = new Timestamp( date.getTime() );
        // The service call returns a wrapper; getValue unwraps it, and the result is cast to the
        // file DTO handed back to the caller.
        return ( PegasusFileComplete ) ( ServiceManagerRegistry
                .getService( RecipeReportServiceManager.class ) ).createSubRecipeReport(
                new ListWrapper( recipes ), new TimestampWrapper( validity ) ).getValue();
    }
}
