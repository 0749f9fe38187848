/*
 * Builds the options panel and the report request for the recipe nutrition analysis.
 * addOptionItems adds a due-date chooser that createReport reads back later. createReport
 * therefore depends on addOptionItems having run first, because dateChooser is assigned only
 * there. The report turns each recipe from the inherited iterator into an id-only RecipeReference.
 * It then asks the supply report service for a nutrition report file for those recipes at the
 * chosen date.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.nutrition;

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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipeNutritionAnalysisComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned in addOptionItems; holds the date node that createReport reads when the report is
     * requested.
     */
    private TitledItem<DateChooser> dateChooser;

    public RecipeNutritionAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // The chooser starts on the current moment, so a report run without changing it uses the
        // time at which the options were built.
        Node<Timestamp> n = new Node<>();
        n.setValue(new Timestamp(System.currentTimeMillis()), 0L);

        dateChooser = new TitledItem<>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The chooser is registered as an analysis option item under the key dueDate.
        this.addOptionsItem(new DateChooserAnalysisItem(dateChooser, "dueDate"));

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleString()
     */
    @Override
    public String getTitleString() {
        return Words.Nutrition;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleValue()
     */
    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public RecipeReference createReference(RecipeComplete item) {
        // Only the recipe id is copied into the reference.
        return new RecipeReference(item.getId());
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#createReport()
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<RecipeReference> references = new ArrayList<RecipeReference>();
        // Every item the inherited iterator yields becomes one reference, so an empty iterator
        // sends an empty list.
        Iterator<RecipeComplete> s = getIterator();
        while (s.hasNext()) {
            references.add(createReference(s.next()));
        }
        // The node value may be a java.sql.Date or a Timestamp. A Date of 1000 ms becomes a
        // Timestamp of 1000 ms, and a Timestamp is used as it is. Any other value, null included,
        // leaves dueDate null, which is still wrapped and sent.
        Timestamp dueDate = null;
        if (dateChooser.getElement().getNode().getValue() instanceof Date) {
            dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
        } else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
            dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
        }
        // The service call returns a wrapper whose value is the generated report file; an
        // exception from the call propagates out of createReport.
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                .createRecipeNutritionReport(new ListWrapper<RecipeReference>(references),
                        new TimestampWrapper(dueDate)).getValue();
    }

}
