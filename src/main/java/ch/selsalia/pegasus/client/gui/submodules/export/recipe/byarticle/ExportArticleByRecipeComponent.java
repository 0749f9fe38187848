/*
 * Builds the popup that exports an article-by-recipe report for one recipe, together with a chosen
 * due date. The constructor keeps the recipe node and adds a titled date chooser, seeded with the
 * current time, to the view container. The inner Layout then places that chooser one border below
 * the inherited components. The job from getJob reads the chooser's date when it runs and sends
 * the single recipe and that date to the recipe report service. It passes the returned file to
 * processFile and returns a node holding true. Unlike the measurement export, this component
 * returns the node it was given as its current node.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.byarticle;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleByRecipeComponent extends DefaultScrollablePrintPopup2<RecipeComplete> {

    private static final long serialVersionUID = 1L;
    /**
     * Recipe node from the report tool; the title reads its current variant's name, and the export
     * job reads its RecipeComplete value.
     */
    private Node<RecipeComplete> recipe;
    /**
     * Due-date input created once in the constructor; its selected date is read only when the
     * export job runs.
     */
    private TitledItem<DateChooser> dd;

    public ExportArticleByRecipeComponent(Node<RecipeComplete> recipe) {
        super(false, false, false, false, null);
        this.recipe = recipe;
        // Seeds the chooser's node with the current time as a java.sql.Date, with both node flags
        // false.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                        false);
        // Wraps the chooser with the due-date label placed to its north.
        dd = new TitledItem(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The chooser joins the view container here in the constructor, not in insertElements, so
        // the Layout finds it among the container's children.
        getViewContainer().add(dd);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        this.createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Recipe;
    }

    @Override
    public String getTitleValue() {
        // Reads through the node's value to its current variant, so both have to be non-null
        // whenever the title is built.
        return this.recipe.getValue().getCurrentVariant().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass stores the popup first; the preview button is enabled on it afterwards.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // A second call returns here, so the superclass teardown runs at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                List<RecipeComplete> recipes = new ArrayList<RecipeComplete>();
                // The list holds just this one recipe, read from the node as a RecipeComplete.
                recipes.add(ExportArticleByRecipeComponent.this.recipe.getValue(RecipeComplete.class));
                // The chooser's selection is copied by its millisecond time into a new
                // java.sql.Date, so the date that is sent is the one selected when the job runs,
                // not the one shown when the popup opened.
                Date dueDate = new Date(dd.getElement().getSelectedDate().getTime());

                // Both the recipe list and the due date are wrapped for the service call; the
                // reply is unwrapped and cast to the report file, and a reply of another type
                // throws ClassCastException.
                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
                                .createArticleByRecipeReport(new ListWrapper(recipes), new DateWrapper(dueDate))
                                .getValue();

                // The report file goes to processFile, and the node holding true becomes the job's
                // result.
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);

                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleByRecipeComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        // Returns the stored node itself instead of building a new one from the DTO.
        return this.recipe;
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // y is the first free row: the bottom returned for the inherited components plus one
            // border.
            int y = layoutInheritedComponents(parent) + border;

            // The chooser sits one border in from the left at that row. For example, with a bottom
            // of 100 and a border of 5 it lands at (5, 105), at its preferred size.
            dd.setLocation(ExportArticleByRecipeComponent.this.border, y);
            dd.setSize(dd.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height counts the inherited components and the date chooser placed
            // one border below them.
            int h = getInheritedComponentsHeight() + border + dd.getPreferredSize().height;
            // The width stays at 250 whatever the chooser's preferred width.
            int w = 250;
            return new Dimension(w, h);
        }
    }

}
