/*
 * Collects an article group and a non-negative day count, checks both, and downloads a
 * safety-stock purchase proposal report from the purchase proposal service. Search is off and
 * getReportConfiguration returns null, so the overridden doProcessData does all the work. It runs
 * on a ThreadSafeLoader, writes the option values, calls the service with the group's reference
 * and the day count, and passes the returned file to processPegasusFile. doProcessData reads both
 * inputs without checking them, so validateBeforePrint is what guards them.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.purchaseproposal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.NumberTextFieldAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProposalReportAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<SearchTextField2<ArticleGroupLight>> articleGroup;
    private TitledItem<NumberTextField> daysAhead;

    public PurchaseProposalReportAnalysisComponent(final AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
        super(subProv, false, false, null, false);
    }

    @Override
    public void addOptionItems() {
        this.articleGroup = new TitledItem<SearchTextField2<ArticleGroupLight>>(
                SearchTextField2Factory.getArticleGroupSearch(false, new DTOProxyNode()), Words.ArticleGroup,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new SearchTextField2AnalysisItem<ArticleGroupLight>(this.articleGroup, "articleGroup"));

        // The day count starts at 1 through a node holding Integer 1.
        Node<Integer> daysAheadNode = INodeCreator.getDefaultImpl().getNode4DTO(Integer.valueOf(1), false, false);
        this.daysAhead = new TitledItem<NumberTextField>(new NumberTextField(daysAheadNode, TextFieldType.INT),
                "Days Ahead", TitledItem.TitledItemOrientation.NORTH);
        // Disabling the minus key stops negatives being typed, but validateBeforePrint still
        // rejects values below zero.
        this.daysAhead.getElement().disableMinus();
        addOptionsItem(new NumberTextFieldAnalysisItem(this.daysAhead, "daysAhead"));
    }

    @Override
    public boolean useSearch() {
        return false;
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        List<ScreenValidationObject> validation = new ArrayList<ScreenValidationObject>();
        ArticleGroupLight selectedArticleGroup = getSelectedArticleGroup();
        // A missing selection and a selection without an id both fail, since doProcessData builds
        // an ArticleGroupReference from the id.
        if (selectedArticleGroup == null || selectedArticleGroup.getId() == null) {
            validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Article Group is required"));
        }

        // getDaysAhead throws NumberFormatException for text such as "1.5", "abc" or a number past
        // the int range. That exception becomes a validation error instead of escaping.
        try {
            Integer reportDaysAhead = getDaysAhead();
            if (reportDaysAhead == null) {
                validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Days Ahead is required"));
            } else if (reportDaysAhead.intValue() < 0) {
                validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Days Ahead must not be negative"));
            }
        } catch (NumberFormatException e) {
            validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Days Ahead must be a whole number"));
        }

        // The base checks are added after this view's own, and a null list from the base is
        // ignored.
        List<ScreenValidationObject> baseValidation = super.validateBeforePrint();
        if (baseValidation != null) {
            validation.addAll(baseValidation);
        }

        return validation;
    }

    @Override
    public void doProcessData() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The option values are written at the start of the background task, before the
                // service call.
                writeConfigurationValues();
                ensureAnimation(Words.CreateReport);

                ArticleGroupLight selectedArticleGroup = getSelectedArticleGroup();
                Integer reportDaysAhead = getDaysAhead();
                // For a group with id 7 and the text " 14 ", the service gets a reference to id 7
                // and the Integer 14.
                PegasusFileComplete file = ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class)
                        .generateSafetyStockPurchaseProposalReport(new ArticleGroupReference(selectedArticleGroup.getId()), reportDaysAhead)
                        .getValue();
                // A null file is signalled through nullReturned, and nothing is downloaded.
                if (file == null) {
                    nullReturned();
                    return null;
                }

                ensureAnimation(Words.Downloading);
                processPegasusFile(file);
                // The loader gets no node back in either case, because the result is delivered as
                // the downloaded file.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseProposalReportAnalysisComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getTitleString() {
        return Words.PurchaseProposal;
    }

    @Override
    public String getTitleValue() {
        return Words.ArticleGroup;
    }

    /**
     * No configuration is produced, because report creation happens entirely in doProcessData.
     */
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        return null;
    }

    private ArticleGroupLight getSelectedArticleGroup() {
        return this.articleGroup.getElement().getNode().getValue();
    }

    /**
     * Reads the raw text rather than the node. Blank or whitespace-only text gives null; otherwise
     * the trimmed text is parsed, so " 3 " gives 3, and "-2" gives -2 for validation to reject.
     */
    private Integer getDaysAhead() {
        String text = this.daysAhead.getElement().getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return Integer.valueOf(text.trim());
    }

}
