/*
 * Shows a print popup for a recipe's EAN sheet. Below the inherited report controls it adds a
 * due-date chooser bound to a configuration node, which the constructor creates with the current
 * time as the due date. The job commits that node and sets the selected report as the stylesheet.
 * It then sends the recipe's reference, in a one-element list, together with the configuration to
 * the recipe report service, and passes the returned file to processFile. The date field is
 * created in insertElements and cleared in kill, so most methods check it for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.ean;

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
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.Collections;

public class PrintRecipeEanSheetComponent extends DefaultScrollablePrintPopup2<RecipeComplete> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the recipe: its id goes to the report service, and the name of its current variant is
     * the title value.
     */
    private final Node<RecipeComplete> currentRecipe;
    /**
     * Wraps the RecipeFactsheetConfigurationComplete; the date chooser edits its dueDate child,
     * and the job commits the node and sends its value.
     */
    private final Node configNode;

    /**
     * Null before insertElements and after kill.
     */
    private TitledItem<DateChooser> dueDate;

    public PrintRecipeEanSheetComponent(Node<RecipeComplete> node) {
        super(false, false, ReportTypeE.RECIPE_EAN);
        this.currentRecipe = node;
        RecipeFactsheetConfigurationComplete config = new RecipeFactsheetConfigurationComplete();
        // The due date shown first is the moment the component was built.
        config.setDueDate(new Timestamp(System.currentTimeMillis()));
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();

        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));

        // The chooser is bound to the dueDate child of the configuration node, so a chosen date
        // changes that child.
        dueDate = new TitledItem<DateChooser>(new DateChooser(this.configNode
                .getChildNamed(ProductFactSheetReportConfiguration_.dueDate)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The value is handled as a timestamp, matching the Timestamp the constructor stores.
        dueDate.getElement().setIsTimestamp(true);

        this.getViewContainer().add(dueDate);

        // This runs after dueDate exists, because setEnabled dereferences it.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // No null check here, so this expects insertElements to have run and kill not yet to have
        // run.
        dueDate.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            boolean value = Boolean.valueOf(v);
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // An empty configuration with no properties.
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return "Recipe EAN Sheet";
    }

    @Override
    public String getTitleValue() {
        // Follows currentVariant and then name from the recipe node, and casts the result to
        // String.
        return (String) currentRecipe
        .getChildNamed(new DtoField[] { RecipeComplete_.currentVariant, RecipeVariantLight_.name }).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // An empty array, not null.
        Object[] o = new Object[0];
        return o;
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
        // Returns early on repeat calls, so dueDate is killed at most once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (dueDate != null) {
            dueDate.kill();
        }
        // Clearing the field makes the layout and visibility methods skip the date field after
        // kill.
        this.dueDate = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);

            if (dueDate != null) {
                // The field sits half a border below the inherited controls, with one border
                // margin on each side: with a parent width of 400 and a border of 10, it goes at x
                // 10 with width 380.
                dueDate.setLocation(border, y + border / 2);
                dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
                y = dueDate.getY() + dueDate.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The preferred width is fixed at 250, whatever the content.
            int w = 250;

            h += border;
            if (dueDate != null) {
                // getHeight returns a double, which the compound add truncates to int: inherited
                // 100, border 10 and a date height of 40.0 give 100 + 10 + 40 + 5 = 155.
                h += dueDate.getPreferredSize().getHeight();
                h += border / 2;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (dueDate != null) {
            // The date field is shown and hidden together with the inherited controls; the null
            // check covers calls before insertElements or after kill.
            dueDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // There are no buttons of its own, so each press goes to the base class.
        super.buttonPressed(source, x, y);
    }

    @Override
    public ThreadSafeExecutable getJob() {

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The report chosen in the popup becomes the stylesheet of the configuration.
                ReportFileComplete file = PrintRecipeEanSheetComponent.this.getSelectedReport();

                // Committing first means the value read next holds the due date picked in the
                // chooser.
                configNode.commit();
                RecipeFactsheetConfigurationComplete config = (RecipeFactsheetConfigurationComplete) configNode
                .getValue();
                config.setStylesheet(file);

                // Only the recipe's id is sent, wrapped in a reference.
                RecipeReference recipe = new RecipeReference(currentRecipe.getValue().getId());

                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
                        .getRecipeEANSheet(
                                new ListWrapper(Collections.singletonList(recipe)),
                                config).getValue();

                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                // The true Boolean node is the result handed to the invoker.
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintRecipeEanSheetComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        return run;
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        return currentRecipe;
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        // No batch job is made, so the sheet is printed for this one recipe only.
        return null;
    }

}
