/*
 * Lists stowing-list template variants, one row each with name, validity period and an Enter
 * button, sorted by validity start date. Pressing Enter looks up the stowing editor submodule from
 * the access definition given at construction, opens its screen in the main frame with that row's
 * variant node, then hides the hosting popup. The main frame, popup and access definition are
 * fixed in the constructor and shared by every row. setNode supplies the variant list; the add
 * handler appends empty proxy nodes and revalidates the parent.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StowingListTemplateVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StowingListVariantTable extends Table2 {

    private static final long serialVersionUID = 1L;
    private final MainFrame mainFrame;
    /**
     * Popup hosting this table; it is hidden after Enter has opened the editor screen.
     */
    private final InnerPopUp2 usedPopup;
    /**
     * Access definition from which the editor submodule is resolved each time Enter is pressed.
     */
    private SubModuleAccessDefinition toolFlightScheduleStowingEditorReal;

    public StowingListVariantTable(MainFrame mainFrame, InnerPopUp2 usedPopup,
            SubModuleAccessDefinition toolFlightScheduleStowingEditorReal) {
        super(false, "", false, false);
        this.mainFrame = mainFrame;
        this.usedPopup = usedPopup;
        this.toolFlightScheduleStowingEditorReal = toolFlightScheduleStowingEditorReal;
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                getParent().revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                ProxyNode node = new DTOProxyNode();
                getModel().getNode().addChild(node, 0L);
                getParent().revalidate();
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The name column starts at 10 px, has no practical upper bound and takes all spare width.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 10, Integer.MAX_VALUE, 10)); // DTO
        columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
        // The edit column is 100 px plus padding on both sides; with padding 5 it is 110 px.
        int tw = 100 + (2 * getCellPadding());
        columns.add(new TableColumnInfo(Words.Edit, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);

        setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
        // Orders rows by validity start date, earliest first. Every variant therefore needs a
        // validity period with a start date, or the comparison throws.
        setComparator((o1, o2) -> {
            TableRowImpl t1 = (TableRowImpl) o1;
            TableRowImpl t2 = (TableRowImpl) o2;
            StowingListTemplateVariantLight v1 = (StowingListTemplateVariantLight) t1
                    .getModel().getNode()
                    .getValue(StowingListTemplateVariantLight.class);
            StowingListTemplateVariantLight v2 = (StowingListTemplateVariantLight) t2
                    .getModel().getNode()
                    .getValue(StowingListTemplateVariantLight.class);
            return v1.getValidityPeriod().getStartDate()
                    .compareTo(v2.getValidityPeriod().getStartDate());
        });
    }

    /**
     * Clears the loader's pending list first, then derives the screen class from the submodule's
     * invoking name and has ScreenViewProvider build it with the main frame, display name, current
     * screen and selected variant. Nothing is shown when the main frame is null or no screen comes
     * back.
     */
    public void loadScreen(SubModuleDefinitionComplete m, int x, int y, Component invoker, BatchList<?, ?> batchList,
            Node selectedVariant) {
        ThreadSafeLoader.clearLoadingList();
        MainFrame mf = mainFrame;
        if (mf != null) {
            String screenName = m.getInvokingName();
            Screen screen = (Screen) ScreenViewProvider.forName(HUDToolkit.getScreenClassForInvoker(screenName), mainFrame,
                    m.getDisplayName(), mainFrame.getCurrenScreen(), selectedVariant);
            if (screen != null && screen instanceof Screen) {
                mainFrame.showScreen(screen, HUDToolkit.getScreenClassForInvoker(screenName));
            }
        }
    }

    /**
     * The raw cast lets a node of any value type become the model's node.
     */
    public void setNode(Node<?> node) {
        getModel().setNode((Node) node);
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel name;

        private TextLabel period;
        private TextButton enterButton;

        private Runnable runnerLambda;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.ONE);
            // The name label renders the whole variant node through the variant converter, while
            // the period label is bound only to the validityPeriod child.
            Converter<?, ?> converter = ConverterRegistry.getConverter(StowingListTemplateVariantConverter.class);
            name = new TextLabel(m.getNode(), converter);
            enterButton = new TextButton(Words.Enter);
            period = new TextLabel(m.getNode()
                    .getChildNamed(StowingListTemplateVariantLight_.validityPeriod),
                    ConverterRegistry.getConverter(PeriodConverter.class));
            // The row's own node is passed as the selected variant. The popup is hidden only after
            // loadScreen returns, so the screen is shown before the popup closes.
            enterButton.addButtonListener((source, x, y) -> {
                loadScreen(FlightScheduleAccess
                        .getSubModuleDefinition(toolFlightScheduleStowingEditorReal),
                        0, 0, this, null, m.getNode());
                usedPopup.hidePopUp();
            });
            setLayout(new Layout());
            add(name);
            add(period);
            add(enterButton);
        }

        @Override
        public void kill() {
            // Makes kill idempotent; a second pass would hit the nulled fields.
            if (isKilled()) {
                return;
            }
            super.kill();
            enterButton.kill();
            name.kill();
            period.kill();
            name = null;
            enterButton = null;
            period = null;
        }

        /**
         * Only the Enter button takes part in focus traversal.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, enterButton);
            return focusList;
        }

        /**
         * Rows expose no column values; ordering comes from the comparator set in the constructor.
         */
        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // There are no null checks here, so this must not be called after kill.
            name.setEnabled(isEnabled);
            enterButton.setEnabled(isEnabled);
            period.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {

                int currentX = 0;

                // Same placement scheme for each column: running x plus padding, centred
                // vertically, width minus both paddings.
                int w = model.getParentModel().getColumnWidth(0);
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                period.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - period.getPreferredSize()
                        .getHeight()) / 2d));
                period.setSize(w - (2 * getCellPadding()), (int) period.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                enterButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - enterButton
                        .getPreferredSize().getHeight()) / 2d));
                // The Enter button fills its column less padding; a 110 px column with padding 5
                // gives a 100 px button.
                enterButton.setSize(w - (2 * getCellPadding()), (int) enterButton.getPreferredSize().getHeight());

                // currentX is not advanced past the Enter column, so the controls area is marked
                // as starting where that column begins.
                setControlsX(currentX);
            }
        }
    }
}
