/*
 * Builds the halal certification analysis options: a single checkbox labelled Words.All,
 * registered under the key allCertificates. getReportConfiguration copies its ticked state into an
 * ArticleHalalCertificationAnalysisReportConfiguration as includeAll. The checkbox field is
 * assigned only in addOptionItems, so that call has to come before getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.halalcertification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleHalalCertificationAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AnalysisArticleHalalCertificationReportComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> validityDate;

    /**
     * Null until addOptionItems assigns it; getReportConfiguration dereferences it directly.
     */
    private TitledItem<CheckBox> allCertificates;

    public AnalysisArticleHalalCertificationReportComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        new Node();
        
        this.allCertificates = new TitledItem<CheckBox>(new CheckBox(), Words.All, TitledItem.TitledItemOrientation.EAST);
        
        // This checkbox is the only option item this component registers.
        addOptionsItem(new CheckBoxAnalysisItem(this.allCertificates, "allCertificates"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticleHalalCertificationAnalysisReportConfiguration conf = new ArticleHalalCertificationAnalysisReportConfiguration();
        // An unticked box gives includeAll false. The configuration gets no other value from this
        // component.
        conf.setIncludeAll(allCertificates.getElement().isChecked());
        return conf;
    }

}
