/*
 * Supplies the options and report for the recipe charge-transaction analysis. addOptionItems adds
 * a period editor. createReport turns every iterated recipe into an id-only RecipeReference and
 * sends these with the chosen period to the recipe report service. The constructor passes false
 * and true to the base component, while the sibling components use the one-argument form.
 * createReport reads the period field that only addOptionItems sets.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipeTransactionsAnalysisComponent
        extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {

    private static final long serialVersionUID = 1L;
    private TitledPeriodEditor period;

    public RecipeTransactionsAnalysisComponent( AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis ) {
        super( defaultAnalysis, false, true );
    }

    @Override
    public void addOptionItems() {
        // Start and end both default to the current moment, so an unedited period begins and ends
        // on the same day.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate( new Date( System.currentTimeMillis() ) );
        p.setEndDate( new Date( System.currentTimeMillis() ) );
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO( p, false, false );
        // The editor gets the start and end child nodes of a single period node instead of
        // separate standalone values.
        period = new TitledPeriodEditor( periodNode.getChildNamed( PeriodComplete_.startDate ),
                periodNode.getChildNamed( PeriodComplete_.endDate ), true, null );

        addOptionsItem( new PeriodEditorAnalysisItem( period, "period" ) );
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public RecipeReference createReference( RecipeComplete item ) {
        // Only the id is copied, so the server gets id-only references and not full recipe
        // objects.
        return new RecipeReference( item.getId() );
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The period is taken from the editor at the moment the report is requested.
        PeriodComplete selectedPeriod = period.getPeriod();
        List<RecipeReference> references = new ArrayList<RecipeReference>();
        // References are built here from getIterator rather than through loadItemReferences. With
        // no items, an empty list is still sent to the service.
        Iterator<RecipeComplete> s = getIterator();
        while ( s.hasNext() ) {
            references.add( createReference( s.next() ) );
        }
        // Unlike the date-based reports, the period goes to the service as the PeriodComplete
        // itself, with no wrapper.
        return ( PegasusFileComplete ) ( ServiceManagerRegistry
                .getService( RecipeReportServiceManager.class ) ).createTransactionReport(
                new ListWrapper( references ), selectedPeriod ).getValue();
    }

}
