/*
 * Shows a print popup where the user picks a preparation date and an expiry date for a recipe's
 * EAN details report, then requests that report for the given recipe. The constructor builds a
 * factsheet configuration DTO with default dates and wraps it in a node. insertElements binds two
 * date choosers to that node's children, and the inner Layout stacks them under the inherited
 * print components. The job returned by getJob commits the node and attaches the selected report
 * as stylesheet. It then sends the recipe id and configuration to the recipe report service and
 * passes the returned file to processFile. kill releases the choosers and nulls them, which is why
 * layout and visibility code checks for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.eandetails;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.Collections;

import org.joda.time.DateTime;

public class PrintRecipeEanDetailsSheetComponent extends DefaultScrollablePrintPopup2<RecipeComplete> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Recipe whose id is sent to the report service and whose current variant name is used as the
     * title value.
     */
    private final Node<RecipeComplete> currentRecipe;

    /**
     * Node wrapping the configuration DTO. Both date choosers edit its children, and the job
     * commits it before reading the DTO back, so one node carries the user's edits across preview
     * and print runs.
     */
    private final Node configNode;

    /**
     * Null until insertElements runs and again after kill; Layout and the visibility methods check
     * for that.
     */
    private TitledItem<DateChooser> preparationDate;

    private TitledItem<DateChooser> expiryDate;

    public PrintRecipeEanDetailsSheetComponent(Node<RecipeComplete> node) {
        super(false, false, ReportTypeE.RECIPE_EAN_DETAILS);
        this.currentRecipe = node;
        RecipeFactsheetConfigurationComplete config = new RecipeFactsheetConfigurationComplete();
        // The default preparation date is the current time as a java.sql.Date.
        config.setPreparationDate(new Date(System.currentTimeMillis()));
        // The default expiry is three months after the current time, computed with
        // DateUtil.addPeriod on a Joda DateTime and converted back through its millis.
        config.setExpiryDate(new Date(DateUtil.addPeriod(new DateTime(System.currentTimeMillis()), new DateDurationComplete(DateUnitE.MONTH, 3d))
                .getMillis()));
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
        // The custom layout is installed before any components are added, so it places both the
        // inherited components and the choosers.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));

        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        // The chooser is bound to the preparationDate child of configNode, so its value ends up in
        // the DTO that the job sends.
        this.preparationDate = new TitledItem<DateChooser>(new DateChooser(configNode
                .getChildNamed(RecipeFactsheetConfigurationComplete_.preparationDate)),
                Words.PreparationDate, TitledItem.TitledItemOrientation.NORTH);
        // The preparation date is edited as a plain date, like the expiry date below. The two
        // choosers therefore treat time of day the same way.
        this.preparationDate.getElement().setIsTimestamp(false);

        this.expiryDate = new TitledItem<DateChooser>(new DateChooser(configNode.getChildNamed(RecipeFactsheetConfigurationComplete_.expiryDate)),
                Words.ExpiryDate, TitledItem.TitledItemOrientation.NORTH);
        // The expiry date is also edited as a plain date.
        this.expiryDate.getElement().setIsTimestamp(false);

        this.getViewContainer().add(preparationDate);
        this.getViewContainer().add(expiryDate);

        // This must come after both choosers are assigned, because the overridden setEnabled uses
        // them without null checks.
        this.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Enabling or disabling the popup also toggles both date choosers.
        super.setEnabled(isEnabled);
        preparationDate.setEnabled(isEnabled);
        expiryDate.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {

            String n = s[0];
            String v = s[1];
            Boolean.valueOf(v);
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return "Recipe EAN Details Sheet";
    }

    @Override
    public String getTitleValue() {
        // The title comes from the path currentVariant then name on the recipe node and is cast to
        // String.
        return (String) currentRecipe.getChildNamed(new DtoField[]{RecipeComplete_.currentVariant, RecipeVariantLight_.name}).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Each inner popup that hosts this component gets its preview button enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back on close; the report is produced by the job instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // A second call returns here, so the choosers are released only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (preparationDate != null) {
            preparationDate.kill();
        }

        if (expiryDate != null) {
            expiryDate.kill();
        }
        // Nulling the fields makes later layout and visibility calls skip the released choosers.
        expiryDate = null;
        preparationDate = null;

    }

    /**
     * Lays out the inherited components first, then each chooser at full width minus a border on
     * each side, with half a border above it. For example, with width 400 and border 10, a chooser
     * sits at x 10 with width 380, 5 pixels below the previous bottom.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            if (preparationDate != null) {
                preparationDate.setLocation(border, y + border / 2);
                preparationDate.setSize(parent.getWidth() - (2 * border), (int) preparationDate.getPreferredSize().getHeight());
                y = preparationDate.getY() + preparationDate.getHeight();
            }
            if (expiryDate != null) {
                expiryDate.setLocation(border, y + border / 2);
                expiryDate.setSize(parent.getWidth() - (2 * border), (int) expiryDate.getPreferredSize().getHeight());
                y = expiryDate.getY() + expiryDate.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the inherited height plus one border, plus each chooser's
            // preferred height and half a border. The width is fixed at 250. For example,
            // inherited 100, border 10 and choosers of 40 each give 100 + 10 + 45 + 45 = 200.
            // border / 2 is integer division, so a border of 9 adds 4.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (preparationDate != null) {
                h += preparationDate.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (expiryDate != null) {
                h += expiryDate.getPreferredSize().getHeight();
                h += border / 2;
            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (preparationDate != null) {
            // The choosers are shown and hidden together with the inherited components.
            preparationDate.setVisible(true);
        }
        if (expiryDate != null) {
            expiryDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (preparationDate != null) {
            preparationDate.setVisible(false);
        }
        if (expiryDate != null) {
            expiryDate.setVisible(false);
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The report selected in the popup is read first and becomes the configuration's
                // stylesheet.
                ReportFileComplete file = getSelectedReport();
                // The node is committed before getValue, so the configuration read next reflects
                // the edits made in the choosers.
                configNode.commit();
                RecipeFactsheetConfigurationComplete config = (RecipeFactsheetConfigurationComplete) configNode.getValue();
                config.setStylesheet(file);
                // Only the recipe id is sent, wrapped in a one-element list for the service call.
                RecipeReference recipeReference = new RecipeReference(currentRecipe.getValue().getId());
                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
                        .getRecipeEANDetailsSheet(new ListWrapper(Collections.singletonList(recipeReference)), config).getValue();
                // The file returned by the service is handed to the inherited processFile.
                processFile(t);
                // The result is a Boolean node set to true; the caller receives no report data
                // through it.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRecipeEanDetailsSheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job built here reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        return currentRecipe;
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        return null;
    }
}
