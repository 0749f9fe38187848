/*
 * Builds a print popup that collects options for an article loading sheet of one flight and asks
 * the flight report service to generate it. The constructor keeps the flight node and passes a
 * cost center preload to loadBeforeShowing; insertElements then creates a department combo box and
 * six category checkboxes, all ticked. The inner Layout stacks these widgets below the inherited
 * ones, and getJob returns an executable whose loadData reads the widgets when it runs, calls
 * generateArticleLoadingSheet and hands the returned file to processFile. kill releases the
 * widgets and nulls the fields, so the layout, visibility and lookup methods all check each field
 * for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.articlepacklist;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Popup typed on FlightLight; it also registers as a ButtonListener, though no listener method of
 * its own is declared here.
 */
public class PrintArticleLoadingSheetComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Header label drawn above the option widgets; it uses the titled-item font and colour
     * attributes rather than the default ones.
     */
    protected TextLabel printOptionTitle;

    /**
     * Cost center choice. Its selection is optional: when it is not a Node, the report is
     * requested with a null department.
     */
    private TitledItem<ComboBox> department;

    /**
     * The six checkboxes below map one to one onto the six boolean flags passed to
     * generateArticleLoadingSheet, in the same order.
     */
    private TitledItem<CheckBox> includeMeals;

    private TitledItem<CheckBox> includeSPML;

    private TitledItem<CheckBox> includeAlaCarte;

    private TitledItem<CheckBox> includeAdditional;

    private TitledItem<CheckBox> includeStandards;

    private TitledItem<CheckBox> includeArticles;

    /**
     * The flight this popup prints for; its id is sent to the report service and its outbound code
     * becomes the title value.
     */
    private Node<FlightLight> node;

    public PrintArticleLoadingSheetComponent(final TransferObject<FlightLight> transferObject) {
        // The four boolean arguments are passed through to the base popup unchanged, together with
        // the report type that identifies this sheet.
        super(true, false, false, true, ReportTypeE.ARTICLE_LOADING_SHEET);
        this.node = transferObject.getNode();
        // The returned collection is not used here; the call is made only for its effect on the
        // master data service before the popup is shown.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                } catch (ClientServerCallException e) {
                    // The failure is shown to the user against this popup and is not rethrown, so
                    // run returns normally either way.
                    InnerPopupFactory.showErrorDialog(e, PrintArticleLoadingSheetComponent.this);
                }
            }
        };
        loadBeforeShowing(r);
    }

    @Override
    public void insertElements() {
        // The custom layout is installed before any widget is added, so every add below is placed
        // by Layout rather than by a default manager.
        getViewContainer().setLayout(new Layout());
        createComponents();

        // This font and colour are applied only to the department title; the checkbox titles keep
        // whatever TitledItem gives them.
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        this.printOptionTitle = new TextLabel(Words.Options);
        this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));

        // Widgets are added in a different order from the one shown on screen; Layout sets every
        // position explicitly, so the add order does not affect placement.
        getViewContainer().add(this.printOptionTitle);

        // @formatter:off
        this.department = new TitledItem<>(new ComboBox(new DTOProxyNode(),
                                                        NodeToolkit.getAffixList(CostCenterComplete.class),
                                                        ConverterRegistry.getConverter(CostCenterConverter.class),
                                                        true, true), WordsToolkit.toCapitalLetter(Words.Department), TitledItemOrientation.NORTH);
        // @formatter:on
        this.department.getTitle().setForeground(fb);
        this.department.getTitle().setFont(f);
        this.includeMeals = new TitledItem<>(new CheckBox(), Words.IncludeMeals, TitledItemOrientation.EAST);
        this.includeSPML = new TitledItem<>(new CheckBox(), Words.IncludeSpml, TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<>(new CheckBox(), Words.IncludeAlacarte, TitledItemOrientation.EAST);
        this.includeAdditional = new TitledItem<>(new CheckBox(), Words.IncludeAdditionals, TitledItemOrientation.EAST);
        this.includeStandards = new TitledItem<>(new CheckBox(), Words.IncludeStandard, TitledItemOrientation.EAST);
        this.includeArticles = new TitledItem<>(new CheckBox(), Words.IncludeArticle, TitledItemOrientation.EAST);

        // All categories start ticked, so an untouched popup requests the full sheet with every
        // flag true.
        this.includeMeals.getElement().setChecked(true);
        this.includeSPML.getElement().setChecked(true);
        this.includeAlaCarte.getElement().setChecked(true);
        this.includeAdditional.getElement().setChecked(true);
        this.includeStandards.getElement().setChecked(true);
        this.includeArticles.getElement().setChecked(true);

        getViewContainer().add(this.includeMeals);
        getViewContainer().add(this.includeSPML);
        getViewContainer().add(this.includeAlaCarte);
        getViewContainer().add(this.includeAdditional);
        getViewContainer().add(this.includeStandards);
        getViewContainer().add(this.includeArticles);
        getViewContainer().add(this.department);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The base widgets are switched first, then each option widget; a call after kill would
        // hit the nulled fields.
        super.setEnabled(isEnabled);
        this.printOptionTitle.setEnabled(isEnabled);
        this.department.setEnabled(isEnabled);
        this.includeMeals.setEnabled(isEnabled);
        this.includeSPML.setEnabled(isEnabled);
        this.includeAlaCarte.setEnabled(isEnabled);
        this.includeAdditional.setEnabled(isEnabled);
        this.includeStandards.setEnabled(isEnabled);
        this.includeArticles.setEnabled(isEnabled);
    }

    /**
     * The options live in this popup's own widgets, so an incoming filter configuration is
     * ignored.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // A fresh, empty configuration is returned on each call.
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.LoadingSheet;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only once the inner popup has been attached through this
        // method.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Whatever the action, the result is a two-element array whose slots are both null.
        return new Object[2];
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // Only the department combo is added to the inherited focus list; the checkboxes are not
        // part of it.
        CheckedListAdder.addToList(focusList, this.department);
        return focusList;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        // The base popup is asked first; the department is consulted only when the base does not
        // claim the component, and the null check covers calls after kill.
        boolean b = super.isInnerComponent(c);
        if (b) {
            return b;
        }
        if (this.department != null && this.department.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    @Override
    public void kill() {
        // Calling kill twice is harmless: a second call returns at once.
        if (isKilled()) {
            return;
        }
        // The base is killed first, then each option widget, and every field is set to null so
        // later layout or visibility calls skip it.
        super.kill();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.kill();
        }
        if (this.department != null) {
            this.department.kill();
        }
        if (this.includeMeals != null) {
            this.includeMeals.kill();
        }
        this.includeMeals = null;
        if (this.includeSPML != null) {
            this.includeSPML.kill();
        }
        this.includeSPML = null;
        if (this.includeAlaCarte != null) {
            this.includeAlaCarte.kill();
        }
        this.includeAlaCarte = null;
        if (this.includeAdditional != null) {
            this.includeAdditional.kill();
        }
        this.includeAdditional = null;
        if (this.includeStandards != null) {
            this.includeStandards.kill();
        }
        this.includeStandards = null;
        if (this.includeArticles != null) {
            this.includeArticles.kill();
        }
        this.includeArticles = null;
        this.department = null;
        this.printOptionTitle = null;
    }

    /**
     * Places widgets top to bottom at the left border and stretches each one to the parent width
     * minus a border on both sides.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {

            // Layout starts below whatever the base popup has placed; y is the next free vertical
            // position.
            int y = layoutInheritedComponents(parent);

            if (PrintArticleLoadingSheetComponent.this.printOptionTitle != null) {
                // With border 10 and y 100, the title goes at 110; a height of 20 then moves y to
                // 110 + 20 + 5 = 135.
                PrintArticleLoadingSheetComponent.this.printOptionTitle.setLocation(PrintArticleLoadingSheetComponent.this.border, y + PrintArticleLoadingSheetComponent.this.border);
                PrintArticleLoadingSheetComponent.this.printOptionTitle.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.printOptionTitle.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.printOptionTitle.getY() +
                        PrintArticleLoadingSheetComponent.this.printOptionTitle.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.department != null) {
                // The department gets a full border above it and a full border below it, wider
                // gaps than the half-border steps used between the checkboxes.
                PrintArticleLoadingSheetComponent.this.department.setLocation(PrintArticleLoadingSheetComponent.this.border, y + PrintArticleLoadingSheetComponent.this.border);
                PrintArticleLoadingSheetComponent.this.department.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.department.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.department.getY() +
                        PrintArticleLoadingSheetComponent.this.department.getHeight() + PrintArticleLoadingSheetComponent.this.border;
            }

            if (PrintArticleLoadingSheetComponent.this.includeMeals != null) {
                // The checkboxes start directly at y with no extra top offset, because the gap was
                // already added after the widget above. With y 195 and height 20, the next one
                // starts at 195 + 20 + 5 = 220.
                PrintArticleLoadingSheetComponent.this.includeMeals.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeMeals.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeMeals.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeMeals.getY() +
                        PrintArticleLoadingSheetComponent.this.includeMeals.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeSPML != null) {
                PrintArticleLoadingSheetComponent.this.includeSPML.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeSPML.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeSPML.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeSPML.getY() +
                        PrintArticleLoadingSheetComponent.this.includeSPML.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeAlaCarte != null) {
                PrintArticleLoadingSheetComponent.this.includeAlaCarte.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeAlaCarte.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeAlaCarte.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeAlaCarte.getY() +
                        PrintArticleLoadingSheetComponent.this.includeAlaCarte.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeAdditional != null) {
                PrintArticleLoadingSheetComponent.this.includeAdditional.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeAdditional.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeAdditional.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeAdditional.getY() +
                        PrintArticleLoadingSheetComponent.this.includeAdditional.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeStandards != null) {
                PrintArticleLoadingSheetComponent.this.includeStandards.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeStandards.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeStandards.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeStandards.getY() +
                        PrintArticleLoadingSheetComponent.this.includeStandards.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeArticles != null) {
                PrintArticleLoadingSheetComponent.this.includeArticles.setLocation(PrintArticleLoadingSheetComponent.this.border, y);
                PrintArticleLoadingSheetComponent.this.includeArticles.setSize(parent.getWidth() - 2 * PrintArticleLoadingSheetComponent.this.border,
                        (int) PrintArticleLoadingSheetComponent.this.includeArticles.getPreferredSize().getHeight());
                y = PrintArticleLoadingSheetComponent.this.includeArticles.getY() +
                        PrintArticleLoadingSheetComponent.this.includeArticles.getHeight() + PrintArticleLoadingSheetComponent.this.border / 2;
            }

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums preferred heights in the same top-to-bottom order as layoutContainer, with the
            // same half-border gaps after the title and each checkbox.
            int h = getInheritedComponentsHeight();
            h += PrintArticleLoadingSheetComponent.this.border;

            if (PrintArticleLoadingSheetComponent.this.printOptionTitle != null) {
                // h is an int, so each compound addition of a double height is narrowed, dropping
                // any fraction at every step.
                h += PrintArticleLoadingSheetComponent.this.printOptionTitle.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }
            if (PrintArticleLoadingSheetComponent.this.department != null) {
                h += PrintArticleLoadingSheetComponent.this.department.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border;
            }
            if (PrintArticleLoadingSheetComponent.this.includeMeals != null) {
                h += PrintArticleLoadingSheetComponent.this.includeMeals.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }
            if (PrintArticleLoadingSheetComponent.this.includeSPML != null) {
                h += PrintArticleLoadingSheetComponent.this.includeSPML.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }
            if (PrintArticleLoadingSheetComponent.this.includeAlaCarte != null) {
                h += PrintArticleLoadingSheetComponent.this.includeAlaCarte.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }
            if (PrintArticleLoadingSheetComponent.this.includeAdditional != null) {
                h += PrintArticleLoadingSheetComponent.this.includeAdditional.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }
            if (PrintArticleLoadingSheetComponent.this.includeStandards != null) {
                h += PrintArticleLoadingSheetComponent.this.includeStandards.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }

            if (PrintArticleLoadingSheetComponent.this.includeArticles != null) {
                h += PrintArticleLoadingSheetComponent.this.includeArticles.getPreferredSize().getHeight();
                h += PrintArticleLoadingSheetComponent.this.border / 2;
            }

            // A final border is added as bottom padding after the last widget.
            h += PrintArticleLoadingSheetComponent.this.border;

            // The reported width is only the two side borders; the widgets add nothing to it.
            int w = 2 * PrintArticleLoadingSheetComponent.this.border;
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        // Shows the option widgets again after the base restores its own; fields nulled by kill
        // are skipped.
        super.addInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(true);
        }
        if (this.department != null) {
            this.department.setVisible(true);
        }
        if (this.includeMeals != null) {
            this.includeMeals.setVisible(true);
        }
        if (this.includeSPML != null) {
            this.includeSPML.setVisible(true);
        }
        if (this.includeAlaCarte != null) {
            this.includeAlaCarte.setVisible(true);
        }
        if (this.includeAdditional != null) {
            this.includeAdditional.setVisible(true);
        }
        if (this.includeStandards != null) {
            this.includeStandards.setVisible(true);
        }
        if (this.includeArticles != null) {
            this.includeArticles.setVisible(true);
        }
        if (this.popup != null) {
            // The focus cycle is rebuilt last, after every widget is visible; this is skipped when
            // no popup is attached.
            this.popup.createFocusCycle();
        }
    }

    @Override
    public void removeInheritedComponents() {
        // Hides the option widgets after the base hides its own; unlike addInheritedComponents,
        // the focus cycle is not rebuilt here.
        super.removeInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(false);
        }
        if (this.department != null) {
            this.department.setVisible(false);
        }
        if (this.includeMeals != null) {
            this.includeMeals.setVisible(false);
        }
        if (this.includeSPML != null) {
            this.includeSPML.setVisible(false);
        }
        if (this.includeAlaCarte != null) {
            this.includeAlaCarte.setVisible(false);
        }
        if (this.includeAdditional != null) {
            this.includeAdditional.setVisible(false);
        }
        if (this.includeStandards != null) {
            this.includeStandards.setVisible(false);
        }
        if (this.includeArticles != null) {
            this.includeArticles.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Adds no checks of its own: the base results are copied into a new list, and a null from
        // the base becomes an empty list.
        List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
        List<ScreenValidationObject> a = super.validateBeforePrint();
        if (a != null) {
            l.addAll(a);
        }
        return l;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, ThreadSafeExecutable job) {
        // This popup produces no batch job, so callers receive null for any node.
        return null;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // Each call returns a new executable; the widget values are read when loadData runs, not
        // when the job is created.
        return new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {

                CostCenterComplete costCenter = null;
                // instanceof is false for a null selection, so selecting nothing leaves costCenter
                // null and the config carries no department.
                if (PrintArticleLoadingSheetComponent.this.department.getElement().getSelectedItem() instanceof Node<?>) {
                    @SuppressWarnings("unchecked")
                    Node<CostCenterComplete> d = (Node<CostCenterComplete>) PrintArticleLoadingSheetComponent.this.department.getElement().getSelectedItem();
                    costCenter = d.getValue();
                }

                // The PDF toggle is inherited and may be absent; when it is, the sheet is
                // requested as non-PDF.
                boolean isPdf = PrintArticleLoadingSheetComponent.this.asPDF != null ? PrintArticleLoadingSheetComponent.this.asPDF.getElement().isChecked() : false;

                boolean showMeals = PrintArticleLoadingSheetComponent.this.includeMeals.getElement().isChecked();
                boolean showSPML = PrintArticleLoadingSheetComponent.this.includeSPML.getElement().isChecked();
                boolean showAlaCarte = PrintArticleLoadingSheetComponent.this.includeAlaCarte.getElement().isChecked();
                boolean showAdditional = PrintArticleLoadingSheetComponent.this.includeAdditional.getElement().isChecked();
                boolean showStandards = PrintArticleLoadingSheetComponent.this.includeStandards.getElement().isChecked();
                boolean showArticles = PrintArticleLoadingSheetComponent.this.includeArticles.getElement().isChecked();

                // The config carries only the department; the six category flags travel as
                // separate arguments to the service call.
                FlightDataReportConfig config = new FlightDataReportConfig();
                config.setDepartment(costCenter);

                // The flight id comes from the node captured in the constructor, and the report
                // choice comes from the base popup's getSelectedReport; the result node is
                // unwrapped to the generated file.
                PegasusFileComplete t =
                        ServiceManagerRegistry.getService(FlightReportServiceManager.class).generateArticleLoadingSheet(
                                new FlightReference(PrintArticleLoadingSheetComponent.this.node.getValue().getId()), config, getSelectedReport(), isPdf, showMeals, showSPML,
                                showAlaCarte, showAdditional, showStandards, showArticles).getValue();
                // The generated file is handed to the base popup's file handling before the job
                // reports success.
                processFile(t);

                // Success is reported as a Node holding true; if the service call throws, the
                // exception leaves loadData before this point.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);

                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself acts as the job's invoker.
                return PrintArticleLoadingSheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same id, 0.
                return 0L;
            }
        };
    }

    @Override
    public String getTitleValue() {
        // Read from the node on each call, so the title follows the flight's current outbound
        // code.
        return this.node.getValue().getOutboundCode();
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Returns the same node captured in the constructor; it is never replaced.
        return this.node;
    }

}
