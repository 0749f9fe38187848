/*
 * Popup panel where the user picks a date period and generates a stock-transaction report for one
 * recipe. insertElements builds a period editor over a new PeriodComplete node whose start and end
 * both default to the current time, and the nested Layout places it below the inherited print
 * controls. The chosen period can be saved to and restored from a FilterChainConfiguration as
 * millisecond strings. getJob returns an asynchronous job that sends the recipe and the selected
 * period to the recipe report service and passes the returned file to processFile. The period
 * field is null until insertElements runs and again after kill.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.transaction;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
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
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

public class PrintRecipeTransactionsComponent extends DefaultScrollablePrintPopup2<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    private TitledPeriodEditor period;

    private Node<RecipeComplete> recipeNode;

    public PrintRecipeTransactionsComponent(Node<RecipeComplete> node) {
        // The report type is fixed to STOCK_TRANSACTION. The recipe node is kept for the title
        // value and for the report job.
        super(false, false, false, true, false, ReportTypeE.STOCK_TRANSACTION);
        this.recipeNode = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property is a name/value pair with the name in s[0] and the value in s[1]; names
        // other than the two dates are ignored. period is dereferenced without a null check, so
        // this must only run after insertElements.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals("startDate")) {
                try {
                    // The value is the millisecond string written by createFilterChainConfig. A
                    // non-numeric value throws NumberFormatException, which is swallowed, so that
                    // chooser keeps its current date.
                    long l = Long.valueOf(v);
                    this.period.getStartDateChooser().getNode().setValue(new Timestamp(l), 0L);
                } catch (Exception e) {
                    // ignore if not valid
                }
            }
            else if (n.equals("endDate")) {
                try {
                    long l = Long.valueOf(v);
                    this.period.getEndDateChooser().getNode().setValue(new Timestamp(l), 0L);
                } catch (Exception e) {
                    // ignore if not valid
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Start and end are stored as decimal strings of getTime() milliseconds, which is exactly
        // the format updateConfiguration parses back.
        conf.addProperty("startDate", "" + this.period.getPeriod().getStartDate().getTime());
        conf.addProperty("endDate", "" + this.period.getPeriod().getEndDate().getTime());
        return conf;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The period editor is appended after the inherited focus components, so it comes last in
        // focus order.
        CheckedListAdder.addToList(focusList, this.period);
        return focusList;
    }

    @Override
    public void insertElements() {
        // The custom Layout tolerates a null period, so it can be installed before the editor
        // exists.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        // The default period runs from now to now; both dates are built from the current
        // millisecond clock.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);

        // The editor is bound to the startDate and endDate child nodes of the period node. Passing
        // true and null are editor options whose meaning is not visible here.
        this.period = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate),
                periodNode.getChildNamed(PeriodComplete_.endDate), true, null);
        this.getViewContainer().add(this.period);
        // This call must come after period is assigned, because setEnabled dereferences it.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // period is used without a null check, so this override is only valid between
        // insertElements and kill.
        super.setEnabled(isEnabled);
        this.period.setEnabled(isEnabled);
        boolean b = isEnabled;
        if (this.asXLS != null) {
            b = b && this.asXLS.getElement().isChecked();
        }
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleValue() {
        // This yields, for example, "R100 - Standard". It requires the recipe to have a current
        // variant.
        return this.recipeNode.getValue().getNumber() + " - " + this.recipeNode.getValue().getCurrentVariant().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // On top of the base popup setup, the preview button is turned on for this report.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back on close; the report is produced by the job from getJob.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls harmless. After the first kill, period is null, so
        // the layout and visibility methods skip it.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.period != null) {
            this.period.kill();
        }
        this.period = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // y starts one border below the inherited components, and the editor sits half a
            // border lower. Example: with border 10, inherited components ending at 100 and a
            // parent 500 wide, the editor goes to (10,115) with width 480 and its preferred
            // height.
            int y = PrintRecipeTransactionsComponent.this.layoutInheritedComponents(parent) + PrintRecipeTransactionsComponent.this.border;
            if (PrintRecipeTransactionsComponent.this.period != null) {
                PrintRecipeTransactionsComponent.this.period.setLocation(PrintRecipeTransactionsComponent.this.border, y + PrintRecipeTransactionsComponent.this.border / 2);
                PrintRecipeTransactionsComponent.this.period.setSize(parent.getWidth() - 2 * PrintRecipeTransactionsComponent.this.border,
                        (int) PrintRecipeTransactionsComponent.this.period.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width is fixed at 250. The compound += truncates the double height: inherited
            // 120, editor 40.5 and border 10 give 160, then 170.
            int h = getInheritedComponentsHeight();
            int w = 250;
            if (PrintRecipeTransactionsComponent.this.period != null) {
                h += (PrintRecipeTransactionsComponent.this.period.getPreferredSize().getHeight());
                h += PrintRecipeTransactionsComponent.this.border;
            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.period != null) {
            // The period editor's visibility follows the inherited components when they are added
            // or removed.
            this.period.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.period != null) {
            this.period.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The period is read when the job runs, not when the job is created, so the latest
                // user choice is used.
                PeriodComplete selectedPeriod = PrintRecipeTransactionsComponent.this.period
                        .getPeriod();
                RecipeComplete recipe = PrintRecipeTransactionsComponent.this.recipeNode.getValue();
                // The single recipe is wrapped in a one-element list. The service result's
                // getValue gives the generated file, which the inherited processFile then handles.
                @SuppressWarnings("unchecked")
                PegasusFileComplete t = ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
                        .createTransactionReport(new ListWrapper<>(Collections.singletonList(recipe)), selectedPeriod).getValue();
                processFile(t);
                // The returned Boolean node holding true only marks successful completion; the
                // file itself is already handled by processFile.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The job reports back to this component as its loader.
                return PrintRecipeTransactionsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        return this.recipeNode;
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        return null;
    }

}
