/*
 * Recipe export insert that adds one option, a validity date. addOptionItems builds the date
 * chooser and keeps it in validityDate, and getReportConfiguration reads the chosen date back into
 * a RecipeExportAnalysisReportConfiguration. The report type is GenericAnalysisReportType.Recipe.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.RecipeExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class RecipeExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeComplete> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the date chooser made in addOptionItems. It is null until that method has run, so
     * getReportConfiguration depends on being called after it.
     */
    private TitledItem<DateChooser> validityDate;
    
    public RecipeExportAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> subProv) {
        super(subProv);
    }
    
    @Override
    public void addOptionItems() {
        // The chooser is backed by this node, and the picked date is later read from it, not from
        // the widget.
        Node<java.sql.Date> dn = new Node<java.sql.Date>();
        // Starts at the current time as a java.sql.Date, so an untouched chooser sends the day the
        // options were built.
        dn.setValue(new java.sql.Date(System.currentTimeMillis()), 0L);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dn), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        // The item is registered under the key "dueDate", while the label shown reads Validity.
        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Recipe;
    }
    
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        RecipeExportAnalysisReportConfiguration conf = new RecipeExportAnalysisReportConfiguration();
        // Reads the node's current value, so any date the user picked replaces the default. It
        // throws NullPointerException if validityDate was never built.
        java.sql.Date date = (java.sql.Date) validityDate.getElement().getNode().getValue();
        conf.setValidityDate(date);
        return conf;
    }
    
}
