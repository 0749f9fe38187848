/*
 * Builds the popup body that exports a report of one recipe's sub-recipes for a chosen due date.
 * insertElements sets a custom layout that places a date chooser below the inherited print
 * controls. getJob returns an asynchronous job that reads the chosen date and calls the recipe
 * report service with a one-element recipe list. The job then hands the returned file to
 * processFile. The date chooser field is shared by the layout, the enable and visibility methods,
 * the job and kill; the layout, the visibility methods and kill check it for null because kill
 * clears it.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.subrecipe;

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
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ExportRecipeSubRecipeComponent extends DefaultScrollablePrintPopup2<RecipeComplete> {

    /**
     * The recipe whose current variant name titles the popup and which is the only entry in the
     * exported list.
     */
    private final RecipeComplete recipe;

    /**
     * Created in insertElements; setEnabled and the job use it without a null check, so they rely
     * on insertElements having run and kill not yet having run.
     */
    private TitledItem<DateChooser> dateChooser;

    private static final long serialVersionUID = 1L;

    public ExportRecipeSubRecipeComponent(RecipeComplete dto) {
        // All four flags are false and no extra argument is passed to the base print popup;
        // createFilterChainConfig returns an empty configuration and updateConfiguration ignores
        // its input.
        super(false, false, false, false, null);
        this.recipe = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        super.getViewContainer().setLayout(new Layout());

        // The chooser starts on the current date, taken from the system clock when the elements
        // are built.
        Node<Date> node = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                false);
        dateChooser = new TitledItem<DateChooser>(new DateChooser(node), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // The job reads the node value as either a java.sql.Date or a Timestamp and turns both
        // into a Timestamp due date.
        dateChooser.getElement().setIsTimestamp(true);
        // The chooser is added after createComponents, and Layout positions it below the inherited
        // components.
        createComponents();
        super.getViewContainer().add(dateChooser);
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.dateChooser.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.SubRecipes;
    }

    @Override
    public String getTitleValue() {
        // Throws a NullPointerException if the recipe has no current variant, because the variant
        // name is read directly.
        return this.recipe.getCurrentVariant().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned to the popup; the export result goes through processFile in the
        // job instead.
        Object o[] = new Object[0];
        return o;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // The early return makes a second kill a no-op, so the chooser is not killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.dateChooser != null) {
            this.dateChooser.kill();
        }
        // Clearing the field lets the layout and visibility methods, which test for null, skip the
        // chooser after disposal.
        this.dateChooser = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The chooser sits one border below the inherited components plus half a border more,
            // spanning the width minus a border on each side; with inherited height 100 and border
            // 10 it is placed at (10, 115).
            int y = layoutInheritedComponents(parent) + border;
            if (dateChooser != null) {
                dateChooser.setLocation(border, y + (border / 2));
                dateChooser.setSize(parent.getWidth() - 2 * border,
                        (int) dateChooser.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // This mirrors layoutContainer: inherited height, one border, the chooser's preferred
            // height and half a border (integer division), at a fixed width of 250. With 100,
            // border 10 and chooser 40 that gives 250 x 155, matching the chooser's bottom edge.
            int h = getInheritedComponentsHeight() + border;
            int w = 250;
            if (dateChooser != null) {
                h += dateChooser.getPreferredSize().getHeight();
                h += border / 2;
            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.dateChooser != null) {
            // The chooser is shown or hidden together with the inherited print controls.
            this.dateChooser.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData()
                    throws Exception {
                // The service takes a list, so the single recipe is wrapped in a one-element list.
                List<RecipeComplete> recipes = new ArrayList<RecipeComplete>();
                recipes.add(recipe);
                // If the node holds neither type, for instance null, dueDate stays null and is
                // still passed wrapped to the service.
                Timestamp dueDate = null;
                if (dateChooser.getElement().getNode().getValue() instanceof Date) {
                    dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
                } else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
                    dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
                }

                // The recipe report service creates the report; its file goes to processFile, and
                // a node holding true is returned as the job's result.
                PegasusFileComplete file = (PegasusFileComplete) ServiceManagerRegistry
                        .getService(RecipeReportServiceManager.class)
                        .createSubRecipeReport(new ListWrapper(recipes), new TimestampWrapper(dueDate)).getValue();
                processFile(file);
                Node<Boolean> node = new Node<Boolean>();
                node.setValue(true, 0l);
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportRecipeSubRecipeComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        // Wraps the recipe in a new node on each call through the default node creator.
        return INodeCreator.getDefaultImpl().getNode4DTO(recipe, false, true);
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        // Returns null, so no batch job is built for this export.
        return null;
    }

}
