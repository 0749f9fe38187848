/*
 * Gathers the options for an article price list and asks the supply service to build it on the
 * server for the selected articles. addOptionItems creates three controls: a validity date, a
 * tender type choice and a variants check box, and it registers each with the base class.
 * createReport later reads those same fields, so it relies on addOptionItems having run first. The
 * combo box text is mapped to a TenderTypeE before the call, and the resulting file is returned to
 * the caller.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.prices;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TenderTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticlePriceAnalysisComponent extends
        DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * The date sent to the price report, starting on the current day.
     */
    private TitledItem<DateChooser> validityDate;

    /**
     * Holds localized words, not enum values; createReport maps them to TenderTypeE.
     */
    private TitledItem<ComboBox> includedTypes;

    /**
     * Its checked state is passed to the report as the last argument.
     */
    private TitledItem<CheckBox> includeAllVariants;

    public ArticlePriceAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);

    }

    @Override
    public void addOptionItems() {
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        this.includedTypes = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItem.TitledItemOrientation.NORTH);
        // The three entries are added in this order: All, Tender, Productive. createReport
        // recognises Tender and Productive by their text and treats everything else, including
        // All, as Both.
        this.includedTypes.getElement().addItem(Words.All);
        this.includedTypes.getElement().addItem(Words.Tender);
        this.includedTypes.getElement().addItem(Words.Productive);
        this.includeAllVariants = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllVariants2,
                TitledItem.TitledItemOrientation.EAST);
        // The validity date is registered under the key dueDate, the same key the nutrition
        // update-state date uses.
        addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
        addOptionsItem(new ComboBoxAnalysisItem(this.includedTypes, "types"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeAllVariants, "variants"));
    }

    @Override
    public String getTitleString() {
        return Words.PriceList;
    }

    @Override
    public String getTitleValue() {
        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {
        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<BasicArticleReference> references = new ArrayList<>();
        // Read before the service call; the node value must be a java.sql.Date or the cast throws.
        Date date = (Date) this.validityDate.getElement().getNode().getValue();
        TenderTypeE tender = null;
        // The comparison is by the displayed word. For example, the Productive entry gives
        // TenderTypeE.Productive and Tender gives TenderTypeE.Tender, while All falls through to
        // the last branch and gives Both.
        if (this.includedTypes.getElement().getSelectedItem().equals(Words.Productive)) {
            tender = TenderTypeE.Productive;
        } else if (this.includedTypes.getElement().getSelectedItem().equals(Words.Tender)) {
            tender = TenderTypeE.Tender;
        } else {
            tender = TenderTypeE.Both;
        }
        Iterator<BasicArticleLight> s = getIterator();
        // Every selected article goes in as its own reference, since BasicArticleLight is a
        // BasicArticleReference. An empty selection yields an empty list.
        while (s.hasNext()) {
            references.add(s.next());
        }
        // Articles, date, tender type and the variant flag go to the server in one call, and
        // getValue unwraps the returned file.
        return ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .createArticlePriceReport(new ListWrapper<>(references), new DateWrapper(date), tender, this.includeAllVariants.getElement().isChecked()).getValue();
    }
}
