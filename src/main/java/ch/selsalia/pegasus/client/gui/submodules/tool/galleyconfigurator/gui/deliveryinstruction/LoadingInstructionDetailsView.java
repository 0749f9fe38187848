/*
 * Edits how the quantity of one deliverable is calculated, in a fading panel with a table and a
 * total line. setNode binds the panel to a deliverable node. Depending on the type of its
 * quantityCalculation child, it either prints a fixed total summed from the distribution rules, or
 * hands the "functions" or "steps" list to a Table2 whose row factory builds FormulaRow or StepRow
 * panels. Each row attaches its own computed view nodes to the shared totalView, whose handler
 * rebuilds the total text when a row value, step limit or the rounding strategy changes.
 * setFormulaState must match the calculation type so the headers and the add button produce the
 * right kind of row.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.StepSorter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.PaxKeyChooserPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditPaxButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.LinearFunctionSign;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepper;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.ViewNodeDataChangeHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.AbsolutQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.QuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.RoundingToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Panel that displays all settings for the distribution of one delivery */
public class LoadingInstructionDetailsView extends FadeInOutPanel implements NodeListener, ButtonListener {

    /** SUID */
    private static final long serialVersionUID = 1L;

    /** Table showing the formulas or steps */
    private Table2 table;

    /** Label showing the sum */
    private TextLabel fixTotal;

    /** Format for fix total */
    private DecimalFormat formatTotal;

    /** Node for this. */
    private Node<DeliverableComplete> node;

    /** List of formulas */
    private Node formulaList;

    /** Current State */
    private int state;

    /** Disabled State */
    public static final int STATE_DISABLED = 3;

    /** ready state */
    public static final int STATE_READY = 5;

    /** current mode */
    private int formulaState;

    /** display paxformula State */
    public static final int STATE_PAX_FORMULA = 3;

    /** display step formula */
    public static final int STATE_STEP_FORMULA = 5;

    /** Panel containing max value thingy */
    private TitledItem<TextField> maxLoad;

    /** If this is checked the maxload input is enabled. */
    private CheckBox box;

    /** container for checkbox and textfield */
    private InnerPanel c;

    /**
     * Owning sub module. Its lock flag gates editing in every setEnabled of this class, and its
     * stowing list supplies the passenger figures for all row previews and pax counts.
     */
    private PegasusSubModule pegasus;

    /**
     * Shared view node behind the total label. Its children are the rounding strategy node, one
     * rowPreview node per formula row and one paxView node per step row. The handler set in the
     * constructor derives the total text from whichever of these fit the current formulaState.
     */
    private ViewNode<String> totalView;

    /**
     * C'Tor of {@link LoadingInstructionDetailsView}.
     *
     * @param stowingList
     *            the stowing list node
     * @param peg
     *            the owning sub module
     */
    public LoadingInstructionDetailsView(final Node stowingList, final PegasusSubModule peg) {
        super(true);
        this.pegasus = peg;

        box = new CheckBox();

        // The panel itself handles the checkbox; buttonPressed writes or clears the maximum value
        // when it is toggled.
        box.addButtonListener(this);
        // Integer-only field for the optional maximum load. It stays disabled until
        // InnerPanel.setNode finds a non-null maximum value.
        maxLoad = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.MaxLoadPerLeg,
                TitledItem.TitledItemOrientation.EAST);
        maxLoad.setEnabled(false);
        formatTotal = FormatterRegistry.getDecimalFormat(Words.LoadinginstructionTotalAmountPattern);

        // InnerPanel groups the checkbox and the maximum field. It is handed to the table as its
        // additional component, and setNode hides it for step calculations.
        c = new InnerPanel();

        c.getFader().setPermanent(true);

        c.add(box);
        c.add(maxLoad);

        setHasBackground(true);
        setTitleString(Words.LoadingInstructions);
        setProgress(1.0f);

        // ////////Create table with steps or formulas
        table = new Table2(true, Words.AddFormula, false, false);
        table.setHasLastLine(true);
        table.enableAdditionalComponent(c);
        table.setRequestFocusOnAdd(true);
        table.setProgress(1.0f);
        totalView = new ViewNode<String>("TotalView");
        // In formula mode, every rowPreview child is rounded with the delivery instruction's
        // strategy and summed; STANDARD is used when that node or its value is missing. In step
        // mode, the step whose passenger range contains the count supplies the quantity. With any
        // other formulaState the total stays 0.
        totalView.setChangeHandler(new ViewNodeDataChangeHandler<String>() {

            @Override
            public String calculateNewValue(final ViewNode node) {
                int nV = 0;

                if (formulaState == STATE_PAX_FORMULA) {
                    Node nn = node.getChildNamed("roundingStrategy");
                    RoundingStrategyE rStrat = RoundingStrategyE.STANDARD;
                    if (nn != null && nn.getValue() != null) {
                        rStrat = (RoundingStrategyE) nn.getValue();
                    }
                    @SuppressWarnings("unchecked")
                    Iterator<Node<Double>> it = node.getAllChildsNamed("rowPreview");
                    int totalAmount = 0;
                    while (it.hasNext()) {
                        Node<Double> n = it.next();
                        double d = n.getValue();
                        d = RoundingToolkit.round(d, rStrat);
                        // The compound assignment casts the sum back to int, so any fraction a
                        // rounding strategy leaves is cut off. Rounded previews of 12.0 and 8.0
                        // give a total of 20.
                        totalAmount += d;
                    }
                    nV = totalAmount;
                } else if (formulaState == STATE_STEP_FORMULA) {
                    // The value -1 marks the count as not yet read. It is taken from the first
                    // paxView child only, which suffices because every step row counts the same
                    // paxKeySets node, two levels above each step.
                    int paxCount = -1;
                    int lastValue = 0;
                    boolean found = false;
                    @SuppressWarnings("unchecked")
                    Iterator<Node<Integer>> it = node.getAllChildsNamed("paxView");
                    Node<StepComplete> step = null;
                    // The loop stops at the first match. lastValue carries the previous upper
                    // limit so each range starts where the one before ended, so the result depends
                    // on the order in which the paxView children are returned.
                    while (it.hasNext() && !found) {
                        Node<Integer> steV = it.next();
                        if (paxCount == -1) {
                            paxCount = steV.getValue();
                        }
                        // Each paxView carries its step node under the name "pax" (see StepRow). A
                        // paxView without it is skipped and does not advance lastValue.
                        step = steV.getChildNamed("pax");
                        if (step == null) {
                            continue;
                        }
                        Node<Integer> upp = step.getChildNamed("upperLimit");
                        // Steps form ranges (previous upper, upper], with the upper limit included.
                        // With upper limits 10 and 20 and 15 pax, the second step is chosen. If no
                        // range matches, the total stays 0.
                        if (paxCount >= lastValue && paxCount <= upp.getValue()) {
                            found = true;
                            nV = (Integer) step.getChildNamed("quantity").getValue();
                        }
                        lastValue = upp.getValue();
                    }

                }
                // The label text is Words.Total, the number formatted with the total pattern, and
                // a fixed note about service amounts in the meal plan.
                String r = null;
                String t = formatTotal.format(nV);
                r = Words.Total + " " + t + "    *Service amount can differ if uses Fix/Steps in MealPlan.";

                return r;
            }
        });

        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Relayout after a row removal so the remaining rows and the total line move up.
                revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // Nothing is added while formulaState is neither mode. This is the case before
                // setFormulaState is first called, because the field starts at 0.
                switch (formulaState) {
                    case STATE_PAX_FORMULA:

                        // A new formula gets a fresh client id, the default passenger set from
                        // createPaxSet, an add sign, factor 1 and constant 0. Its preview
                        // therefore starts as the selected passengers times the service ratio.
                        LinearFunctionComplete f = new LinearFunctionComplete();
                        f.setClientOId(ADTO.getNextId());
                        f.setPaxKeySets(createPaxSet());
                        f.setIsAdd(true);
                        f.setConstant(0);
                        f.setFactor(1d);
                        Node fn = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
                        // The node is added to the list the table model is bound to. As with every
                        // add and remove in this class, the second argument is the current time in
                        // milliseconds.
                        formulaList.addChild(fn, System.currentTimeMillis());

                        break;
                    case STATE_STEP_FORMULA:

                        StepComplete s = new StepComplete();
                        s.setClientOId(ADTO.getNextId());
                        // A new step continues after the last row: its upper limit is one above
                        // that row's limit and its quantity is copied. A last row with limit 20
                        // and quantity 4 yields 21 and 4. When getRowAt returns null, both start
                        // from 0, giving limit 1 and quantity 0.
                        Table2RowPanel lastRow = table.getRowAt(table.getRowCount() - 1);
                        Integer uL = lastRow != null
                                ? ((Integer) lastRow.getModel().getNode().getChildNamed("upperLimit").getValue())
                                        .intValue()
                                : 0;
                        uL++;
                        Integer qL = lastRow != null
                                ? ((Integer) lastRow.getModel().getNode().getChildNamed("quantity").getValue())
                                        .intValue()
                                : 0;
                        s.setUpperLimit(uL);
                        s.setQuantity(qL);
                        Node sn = INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
                        formulaList.addChild(sn, System.currentTimeMillis());
                        break;
                }
                revalidate();
            }

        });
        // Seven columns, named and sized for the formula layout: passengers, operator, factor,
        // operator, reserve, operator, preview. setFormulaState rewrites the names, weights and
        // widths of the same seven columns, and both row layouts place their parts by these column
        // widths.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(0.4d, 0d, Words.Passengers, null, null, null, "", 50, 50, 50));
        columns.add(new TableColumnInfo(0d, 0d, Words.EmptyString, null, null, null, "", 20, 20, 20));
        columns.add(new TableColumnInfo(0.2d, 0d, Words.Factor, null, null, null, "", 50, 50, 50));
        columns.add(new TableColumnInfo(0d, 0d, Words.EmptyString, null, null, null, "", 20, 20, 20));
        columns.add(new TableColumnInfo(0.2d, 0d, Words.Reserve, null, null, null, "", 50, 50, 50));
        columns.add(new TableColumnInfo(0d, 0d, Words.EmptyString, null, null, null, "", 20, 20, 20));
        columns.add(new TableColumnInfo(0.2d, 0d, Words.Preview, null, null, null, "", 50, 50, 50));
        // Row factory: LinearFunctionComplete nodes become FormulaRows and StepComplete nodes
        // become StepRows. A node with any other value gets no row panel (null).
        table.setModel(new Table2Model(columns, model -> {
            if (model.getNode().getValue() instanceof LinearFunctionComplete) {
                return new FormulaRow(model);
            } else if (model.getNode().getValue() instanceof StepComplete) {
                return new StepRow(model);
            }
            return null;
        }));

        table.getFader().setPermanent(true);
        table.getModel().allInitiated();
        // Sorting stays off; the step order comes from the comparator that setNode installs, and
        // setFormulaState switches sorting off again on every call.
        table.setSortable(false);
        fixTotal = new TextLabel();
        fixTotal.setShouldValidate(false);
        fixTotal.getFader().setPermanent(true);
        setProgress(1.0f);
        // The layout puts the table under the title and pins the total label to the bottom edge.
        setLayout(new Layout());
        add(table);
        add(fixTotal);

        // ///////////////////
        // ///////Init to disabled state
        setState(STATE_DISABLED);
        // ////////////////
    }



    /**
     * Creates the default passenger set for a service deliverable.
     *
     * @return a list with one passenger set of the service's cabin class, or an empty list
     */
    protected List<APassengerSetComplete> createPaxSet() {
        // Needs a bound node with a deliveryInstruction child, so it may only run after setNode
        // has been given a deliverable.
        ADTO aDTO = (ADTO) node.getChildNamed("deliveryInstruction").getValue();
        if (aDTO instanceof DeliveryInstructionComplete) {
            DeliverableComplete delivery = node.getValue();

            if (delivery instanceof ServiceDeliverableComplete) {
                ServiceDeliverableComplete d = (ServiceDeliverableComplete) delivery;
                CabinClassComplete cc = d.getLoadingGroup().getContainingService().getCabinClass();
                APassengerSetComplete pax = null;
                // Services of a schedule variant get a template passenger set, other services a
                // plain one. Both take the service's cabin class, so a new formula counts that
                // class by default.
                if (d.getLoadingGroup().getContainingService() instanceof CateringServiceScheduleVariantComplete) {
                    pax = new PassengerSetTemplateComplete();
                } else {
                    pax = new PassengerSetComplete();
                }
                pax.setPaxClass(cc);
                List<APassengerSetComplete> paxs = new ArrayList<APassengerSetComplete>();
                paxs.add(pax);
                return paxs;
            }
        }
        // Non-service deliverables, or an instruction of another type, get no default set. The new
        // formula then counts 0 passengers until sets are chosen.
        return new ArrayList<APassengerSetComplete>();
    }

    /**
     * Used by the row classes. FormulaRow.kill checks the result for null because the outer kill
     * clears the field.
     */
    private ViewNode<String> getTotalView() {
        return totalView;
    }

    /** {@inheritDoc} */
    @Override
    public void kill() {
        // Repeated calls return here, so each child component is killed once.
        if (isKilled()) {
            return;
        }
        super.kill();

        table.kill();
        table = null;

        formatTotal = null;

        fixTotal.kill();
        fixTotal = null;
        if (box != null) {
            box.kill();
        }

        if (maxLoad != null) {

            maxLoad.kill();
        }

        // Listeners are removed from the calculation child and from the deliverable before the
        // reference is dropped; the child can only be found through node.
        if (node != null) {
            node.getChildNamed("quantityCalculation").removeNodeListener(this);
            node.removeNodeListener(this);
        }
        node = null;
        if (formulaList != null) {
            formulaList.removeNodeListener(this);
        }
        formulaList = null;

        pegasus = null;
        totalView.kill();
        totalView = null;
        maxLoad = null;
        box = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(final Graphics g) {
        // Everything, children included, is drawn with an alpha of theProgress, which is how the
        // fade shows. The background is a rounded rectangle with arcW and arcH corners, and the
        // skin is drawn over it in its UP state.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, theProgress));
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        paintChildren(g2);
    }


    /**
     * Change between the different possible formula types:
     *
     * <pre>
     * if
     * formulaState == STATE_PAX_FORMULA
     * show FormulaRows
     *
     * if
     * formulaState == STATE_STEP_FORMULA
     * show StepRows
     * </pre>
     *
     * @param state
     */
    public void setFormulaState(final int state) {
        // Nothing is rebuilt when the mode is unchanged. In formula mode the weights 0.4, 0.2, 0.2
        // and 0.2 go to columns 0, 2, 4 and 6; in step mode they go to columns 0, 1, 3 and 5. Both
        // sets add up to 1.0.
        if (state != formulaState) {
            formulaState = state;
            switch (formulaState) {
                case STATE_PAX_FORMULA:
                    table.setButtonText(Words.AddFormula);
                    table.getModel().getColumn(0).setColumnName(Words.Passengers);
                    table.getModel().getColumn(1).setColumnName("");
                    table.getModel().getColumn(2).setColumnName(Words.Factor);
                    table.getModel().getColumn(3).setColumnName("");
                    table.getModel().getColumn(4).setColumnName(Words.Reserve);
                    table.getModel().getColumn(5).setColumnName("");
                    table.getModel().getColumn(6).setColumnName(Words.Preview);
                    table.getModel().getColumn(0).setxExpand(0.4d);
                    table.getModel().getColumn(1).setxExpand(0d);
                    table.getModel().getColumn(2).setxExpand(0.2d);
                    table.getModel().getColumn(3).setxExpand(0d);
                    table.getModel().getColumn(4).setxExpand(0.2d);
                    table.getModel().getColumn(5).setxExpand(0d);
                    table.getModel().getColumn(6).setxExpand(0.2d);
                    // Max, min and preferred width are set to the same value, so each column is
                    // fixed: 50 for passengers and preview, 45 for factor and reserve, and 20 for
                    // each operator column.
                    table.getModel().getColumn(0).setMaxWidth(50);
                    table.getModel().getColumn(0).setMinWidth(50);
                    table.getModel().getColumn(0).setPreferredWidth(50);
                    table.getModel().getColumn(1).setMaxWidth(20);
                    table.getModel().getColumn(1).setMinWidth(20);
                    table.getModel().getColumn(1).setPreferredWidth(20);
                    table.getModel().getColumn(2).setMaxWidth(45);
                    table.getModel().getColumn(2).setMinWidth(45);
                    table.getModel().getColumn(2).setPreferredWidth(45);
                    table.getModel().getColumn(3).setMaxWidth(20);
                    table.getModel().getColumn(3).setMinWidth(20);
                    table.getModel().getColumn(3).setPreferredWidth(20);
                    table.getModel().getColumn(4).setMaxWidth(45);
                    table.getModel().getColumn(4).setMinWidth(45);
                    table.getModel().getColumn(4).setPreferredWidth(45);
                    table.getModel().getColumn(5).setMaxWidth(20);
                    table.getModel().getColumn(5).setMinWidth(20);
                    table.getModel().getColumn(5).setPreferredWidth(20);
                    table.getModel().getColumn(6).setMaxWidth(50);
                    table.getModel().getColumn(6).setMinWidth(50);
                    table.getModel().getColumn(6).setPreferredWidth(50);
                    // After the column info changes, the model recomputes the widths, rebuilds the
                    // header text and enforces the widths, in that order.
                    table.getModel().updateColumnWiths();
                    table.getModel().generateNewHeader();
                    table.getModel().ensureColumnWidths(-1, 0, false, true);
                    break;
                case STATE_STEP_FORMULA:
                    // Step mode relabels the columns as step, from pax, arrow, to pax, operator
                    // and amount. The last column has no name and holds only the delete button.
                    table.setButtonText(Words.AddStep);
                    table.getModel().getColumn(0).setColumnName(Words.Step);
                    table.getModel().getColumn(1).setColumnName(Words.FromPax);
                    table.getModel().getColumn(2).setColumnName("");
                    table.getModel().getColumn(3).setColumnName(Words.ToPax);
                    table.getModel().getColumn(4).setColumnName("");
                    table.getModel().getColumn(5).setColumnName(Words.Amount);
                    table.getModel().getColumn(6).setColumnName("");
                    table.getModel().getColumn(0).setxExpand(0.4d);
                    table.getModel().getColumn(1).setxExpand(0.2d);
                    table.getModel().getColumn(2).setxExpand(0d);
                    table.getModel().getColumn(3).setxExpand(0.2d);
                    table.getModel().getColumn(4).setxExpand(0d);
                    table.getModel().getColumn(5).setxExpand(0.2d);
                    table.getModel().getColumn(6).setxExpand(0d);
                    table.getModel().getColumn(0).setMaxWidth(50);
                    table.getModel().getColumn(0).setMinWidth(50);
                    table.getModel().getColumn(0).setPreferredWidth(50);
                    table.getModel().getColumn(1).setMaxWidth(50);
                    table.getModel().getColumn(1).setMinWidth(50);
                    table.getModel().getColumn(1).setPreferredWidth(50);
                    table.getModel().getColumn(2).setMaxWidth(20);
                    table.getModel().getColumn(2).setMinWidth(20);
                    table.getModel().getColumn(2).setPreferredWidth(20);
                    table.getModel().getColumn(3).setMaxWidth(50);
                    table.getModel().getColumn(3).setMinWidth(50);
                    table.getModel().getColumn(3).setPreferredWidth(50);
                    table.getModel().getColumn(4).setMaxWidth(20);
                    table.getModel().getColumn(4).setMinWidth(20);
                    table.getModel().getColumn(4).setPreferredWidth(20);
                    table.getModel().getColumn(5).setMaxWidth(50);
                    table.getModel().getColumn(5).setMinWidth(50);
                    table.getModel().getColumn(5).setPreferredWidth(50);
                    // The last column is exactly as wide as a small delete button plus the cell
                    // padding on both sides. A 16 pixel button with padding 3 gives 22.
                    int aw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
                    aw += table.getCellPadding() * 2;
                    table.getModel().getColumn(6).setMaxWidth(aw);
                    table.getModel().getColumn(6).setMinWidth(aw);
                    table.getModel().getColumn(6).setPreferredWidth(aw);

                    table.getModel().updateColumnWiths();
                    table.getModel().generateNewHeader();
                    table.getModel().ensureColumnWidths(-1, 0, false, true);

                    break;
            }
        }
        // Sorting is switched off on every call, even when the mode did not change.
        table.setSortable(false);
    }



    /**
     * Set the {@link DeliverableComplete} which rounding strategy should be displayed in this view.
     *
     * @param n
     *            {@link Node} with Data of this view.
     */
    @SuppressWarnings("unchecked")
    public void setNode(final Node<DeliverableComplete> n) {
        // The old totalView children are dropped first, so the previews and step views of the
        // previous deliverable stop counting. Listeners on the previous deliverable and its
        // calculation are removed before rebinding. setNode(null) only unbinds and disables.
        totalView.removeAllChilds();
        if (node != null) {
            node.removeNodeListener(this);
            node.getChildNamed("quantityCalculation").removeNodeListener(this);
        }
        node = n;
        if (node != null) {
            node.addNodeListener(this);
            node.getAllChildAddEventsFor(this);
            Node<QuantityCalculationComplete> child = node.getChildNamed("quantityCalculation");
            // For a fixed quantity no table list is bound. The total label is detached from
            // totalView and shows the static text from createQuantityString.
            if (child.getValue() instanceof AbsolutQuantityCalculationComplete) {
                fixTotal.setNode(null);
                fixTotal.setViewConverter(null);
                fixTotal.setText(createQuantityString());
            } else if (child.getValue() instanceof LinearFunctionSetQuantityCalculationComplete) {
                if (formulaList != null) {
                    formulaList.removeNodeListener(this);
                }
                formulaList = child.getChildNamed("functions");
                table.setComparator(null);
                table.getModel().setNode(formulaList);

                fixTotal.setViewConverter(ConverterRegistry.getConverter(StringConverter.class));
                fixTotal.setNode(totalView);
                if (node.getValue() instanceof ServiceDeliverableComplete) {
                    maxLoad.setTitleText(Words.MaxLoadPerLeg);
                } else {
                    maxLoad.setTitleText(Words.MaxLoadPerFlight);
                }
                // InnerPanel reads the calculation's maxValue node to set the checkbox and the
                // field; the panel is shown only for this calculation type.
                c.setNode(child.getChildNamed(LinearFunctionSetQuantityCalculationComplete_.maxValue));
                c.setVisible(true);

            } else if (child.getValue() instanceof StepFunctionQuantityCalculationComplete) {
                if (formulaList != null) {
                    formulaList.removeNodeListener(this);
                }
                formulaList = child.getChildNamed("steps");
                table.setComparator(ComparatorRegistry.getComparator(StepSorter.class));
                table.getModel().setNode(formulaList);
                table.updateOrder();

                fixTotal.setViewConverter(ConverterRegistry.getConverter(StringConverter.class));
                fixTotal.setNode(totalView);
                c.setVisible(false);
            }
            // The calculation child is observed so that replacing its value reaches valueChanged.
            child.addNodeListener(this);
            // The rounding strategy becomes a totalView child that totalView also listens to. The
            // total handler can then read it by name and recompute when it changes.
            totalView.addChild(
                    node.getChildNamed("deliveryInstruction").getChildNamed("roundingStrategy"), 0);

            node.getChildNamed("deliveryInstruction").getChildNamed("roundingStrategy")
                    .addNodeListener(totalView);
            // Enabling goes through the override, so editing still depends on the sub module's
            // lock.
            setEnabled(true);


        } else {
            setEnabled(false);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // Editable parts need isEnabled and an unlocked sub module. The table body and total label
        // follow isEnabled alone, so a locked view stays readable while its inputs are off.
        // maxLoad and box are null-checked because kill clears them.
        boolean enable = isEnabled && !pegasus.isLocked();
        super.setEnabled(enable);
        table.enableAddButton(enable);
        table.setEditable(enable);
        table.setEnabled(isEnabled);
        fixTotal.setEnabled(isEnabled);
        if (maxLoad != null) {
            maxLoad.setEnabled(enable);
        }
        if (box != null) {
            this.box.setEnabled(enable);
        }
    }


    /** {@inheritDoc} */
    public void childAdded(final Node<?> source, final Node<?> child) {
        // A child added to the deliverable rebuilds all bindings through setNode with the same
        // node. Additions to the formula list need no action here.
        if (source == this.node) {
            setNode(node);
        } else if (source == this.formulaList) {}
    }


    /** {@inheritDoc} */
    public void childRemoved(final Node<?> source, final Node<?> child) {}

    /** {@inheritDoc} */
    public void valueChanged(final Node<?> node) {
        // Events are ignored while no deliverable is bound. A new quantityCalculation value resets
        // the table and rebinds it as setNode does. An event from a node named upperLimit comes
        // from a step limit and refreshes the rows' lower bounds.
        if (this.node != null) {
            if (node.getName().equals("quantityCalculation")) {
                table.resetTable();
                if (node.getValue() instanceof AbsolutQuantityCalculationComplete) {
                    // nothing to do for fixed quantities
                } else if (node
                        .getValue() instanceof LinearFunctionSetQuantityCalculationComplete) {
                    if (formulaList != null) {
                        formulaList.removeNodeListener(this);
                    }
                    formulaList = node.getChildNamed("functions");
                    table.setComparator(null);
                    table.getModel().setNode(formulaList);

                    // An empty new formula set gets one default row through the add handler, which
                    // ignores x, y and the source. The kind of row it adds follows the current
                    // formulaState.
                    if (formulaList.getChildCount() == 0) {
                        table.getButtonHandler().addButtonPressed(0, 0, null);
                    }

                } else if (node.getValue() instanceof StepFunctionQuantityCalculationComplete) {
                    if (formulaList != null) {
                        formulaList.removeNodeListener(this);
                    }

                    formulaList = node.getChildNamed("steps");
                    table.setComparator(ComparatorRegistry.getComparator(StepSorter.class));
                    table.getModel().setNode(formulaList);

                    table.updateOrder();
                }
            } else if (node.getName().equals("upperLimit")) {
                // Each step's lower bound shows the previous row's upper limit, so every StepRow
                // recomputes its from label whenever any limit changes.
                for (Table2RowPanel p : table.getRows()) {
                    if (p instanceof StepRow) {
                        StepRow r = (StepRow) p;
                        r.updateFrom();
                    }
                }
            }
        }

    }

    /**
     * Opens a frameless popup, 300 wide, in which passenger sets are picked for a row. Seat
     * configurations and legs come from the node four levels above the row list. The list being
     * edited is the row's own paxKeySets for formulas, or the calculation's shared one for steps.
     */
    private void openPassagenerKeySetChooser(final Table2RowModel model, final Component icon, final int x,
            final int y) {
        InnerPopUp2 aPopUp = InnerPopUp2.getInnerPopUp();
        aPopUp.setAttributes(null, false, false, Words.DeliveredForPassengers);

        // On close, the changed passenger sets are pushed into the views. A formula row recomputes
        // its preview. Step rows all share one passenger set list, so every row's pax view is
        // updated, and the loop treats each row as a StepRow while a step list is shown.
        InnerPopUpListener2 l = new InnerPopUpListener2() {

            @Override
            public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                if (model.getView() instanceof FormulaRow) {
                    ((ViewNode<?>) ((FormulaRow) model.getView()).result.getNode()).updateValue();
                } else if (model.getView() instanceof StepRow) {
                    for (Table2RowPanel p : table.getRows()) {
                        StepRow pp = (StepRow) p;
                        pp.totalPaxView.updateValue();
                    }
                }
            }
        };

        Node<List<SeatConfigurationComplete>> n = model.getParentModel().getNode().getParent().getParent().getParent()
                .getParent().getChildNamed("seatConfigurations");

        // Row node, list, calculation, deliverable: three parents above the row is the deliverable
        // whose type decides whether legs are offered.
        DeliverableComplete deliverable = (DeliverableComplete) model.getNode().getParent().getParent().getParent()
                .getValue();
        // Legs are offered for article (light or complete), product and equipment template
        // deliverables; services leave isWithLegs false.
        boolean isWithLegs = false;
        if (deliverable instanceof ArticleDeliverableLight || deliverable instanceof ArticleDeliverableComplete) {
            isWithLegs = true;
        }
        if (deliverable instanceof ProductDeliverableComplete) {
            isWithLegs = true;
        }
        if (deliverable instanceof EquipmentTemplateDeliverableComplete) {
            isWithLegs = true;
        }

        Node<List<ALegComplete>> legs = model.getParentModel().getNode().getParent().getParent().getParent().getParent()
                .getChildNamed("legs");
        // If the node four levels up has a "legs" child, it is used directly. Otherwise its
        // "flight-legs" values are copied into a list of the base leg type and wrapped in new
        // nodes for the chooser.
        Node<?> pn = model.getParentModel().getNode().getParent().getParent().getParent().getParent();
        if (pn.getChildNamed("legs") != null) {
            legs = pn.getChildNamed("legs");
        } else {
            Node<List<FlightLegComplete>> legs2 = model.getParentModel().getNode().getParent().getParent().getParent()
                    .getParent().getChildNamed("flight-legs");

            List<ALegComplete> legss = new ArrayList<ALegComplete>();
            legss.addAll(legs2.getValue());
            legs = INodeCreator.getDefaultImpl().createNodes(legss, false);
        }
        // A step's passenger sets sit on the calculation, two levels above the step node, while a
        // formula keeps its own.
        if (model.getNode().getValue() instanceof StepComplete) {
            aPopUp.setView(new PaxKeyChooserPanel(n, legs, model.getNode().getParent().getParent()
                    .getChildNamed("paxKeySets"), isWithLegs));
        } else {
            aPopUp.setView(
                    new PaxKeyChooserPanel(n, legs, model.getNode().getChildNamed("paxKeySets"), isWithLegs));
        }

        aPopUp.showPopUp(x, y, 300, -1, l, icon, PopupType.FRAMELESS);
    }

    /**
     * Sums the quantity of every insert distribution rule under every equipment rule of every
     * galley rule, skipping null quantities, then appends the unit. Quantities 4, null and 6 give
     * "Total: 10" followed by a space and the unit's short name. With no deliverable bound the
     * text is empty.
     */
    @SuppressWarnings("unchecked")
    private String createQuantityString() {
        int amount = 0;
        if (node == null) {
            return "";
        }
        Iterator<Node<?>> it = node.getChildNamed("deliveryInstruction").getChildNamed("galleyDistributionRules")
                .getChilds();

        while (it.hasNext()) {
            Node n = it.next();
            Iterator<Node> it2 = n.getChildNamed("equipmentDistributionRules").getChilds();
            while (it2.hasNext()) {
                Node nn = it2.next();
                Iterator<Node> it3 = nn.getChildNamed("insertDistributionRule").getChilds();
                while (it3.hasNext()) {
                    Node<DeliverySpaceDistributionRuleComplete> nnn = it3.next();
                    if (nnn.getChildNamed("quantity").getValue() != null) {
                        amount += (Integer) nnn.getChildNamed("quantity").getValue();
                    }
                }
            }

        }
        String us = "";
        // The deliverable's own unit is used when present; otherwise the piece unit from the
        // system settings.
        if (node.getChildNamed("unit") != null && node.getChildNamed("unit").getValue() != null) {
            UnitComplete u = (UnitComplete) node.getChildNamed("unit").getValue();
            us = " " + u.getShortName();
        } else {
            SystemSettingsComplete settings = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            us = " " + settings.getPieceUnit().getShortName();
        }
        return "Total: " + amount + us;
    }


    /**
     * Change State of this panel.
     *
     * @param newState
     *            state to enter.
     */
    protected void setState(final int newState) {
        // Only a real change triggers a fade: STATE_READY fades the table in, STATE_DISABLED fades
        // it out, and any other value is stored without a fade. The panel-state constants reuse
        // the values 3 and 5 of the formula-mode constants but are kept in the separate field
        // state.
        if (newState != state) {
            switch (newState) {
                case STATE_READY:
                    table.fadeIn();
                    break;
                case STATE_DISABLED:
                    table.fadeOut(false);
                    break;
            }
            state = newState;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void layoutPanel(final int w, final int h, final boolean resize) {}

    /** {@inheritDoc} */
    @Override
    public void movePanel(final int x, final int y, final boolean smooth) {}

    /**
     * Layout Manager for {@link LoadingInstructionDetailsView}.
     */
    private class Layout extends DefaultLayout {

        /** {@inheritDoc} */
        @Override
        public void layoutContainer(final Container parent) {
            parent.getWidth();

            // The title is laid out first because the table's top edge is taken from
            // getTitleHeight.
            layoutTitle(parent);

            // ////////////// Table bottom aligned
            fixTotal.setLocation(10, (int) (parent.getHeight() - fixTotal.getPreferredSize().getHeight()));
            // The total label is placed at x 10, flush with the bottom edge, at its preferred
            // size.
            fixTotal.setSize(fixTotal.getPreferredSize());


            // The table starts under the title with a 1 pixel margin on each side and ends 3
            // pixels above the total label. A height of 300, a title of 30 and a label of 20 give
            // 300 - (30 + 3 + 20) = 247.
            table.setLocation(1, getTitleHeight());
            table.setSize(parent.getWidth() - 2, parent.getHeight()
                    - (table.getY() + 3 + fixTotal.getHeight()));

        }

        /** {@inheritDoc} */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred size covers only the title; the table's height is left to the parent.
            return new Dimension(0, getTitleHeight());

        }
    }


    /**
     * {@link Table2RowPanel} for a {@link LinearFunctionComplete} which is part of
     * {@link LinearFunctionSetQuantityCalculationComplete}.
     */
    private class FormulaRow extends Table2RowPanel implements ButtonListener {

        /** UID */
        private static final long serialVersionUID = 1L;

        /** Node containing this row's data. */
        private Node node;

        /** The add / subbstract sign */
        private LinearFunctionSign sign;

        /**
         * Button that opens the passenger set chooser for this formula.
         */
        private EditPaxButton icon;

        /** multiplication sign */
        private TextLabel x;

        /** the factor */
        private TextField factor;

        /** Additional sign */
        private TextLabel plus;

        /** The constant */
        private TextField constant;

        /** '=' Sign */
        private TextLabel equals;

        /** The Result. */
        private TextLabel result;

        /**
         * Removes this row's node from the formula list.
         */
        private DeleteButton delete;

        /**
         * Shows, as "(n)", the passenger count the preview was computed from; it starts at "(0)".
         */
        private TextLabel selectedPaxes;

        /**
         * C'Tor.
         *
         * @param m
         *            model
         */
        public FormulaRow(final Table2RowModel m) {
            super(m);
            setLayout(new FormulaRowLayout());
            node = m.getNode();

            // The sign toggles the row's isAdd node directly, which the preview observes.
            sign = new LinearFunctionSign(node.getChildNamed("isAdd"));

            sign.setProgress(1f);


            sign.addButtonListener(this);

            icon = new EditPaxButton();
            icon.setProgress(1f);
            icon.addButtonListener(this);

            // Must exist before createFormula runs, because the preview handler writes the count
            // into it during the first updateValue.
            selectedPaxes = new TextLabel("(0)");
            selectedPaxes.setProgress(1f);

            delete = new DeleteButton(SizedSkin1Field.SkinSize.MEDIUM);
            delete.setProgress(1f);
            delete.addButtonListener(this);
            // The factor is edited as a double and the constant as an integer, each bound straight
            // to its node.
            factor = new NumberTextField(node.getChildNamed("factor"), TextFieldType.DOUBLE);
            factor.setProgress(1f);
            constant = new NumberTextField(node.getChildNamed("constant"), TextFieldType.INT);
            constant.setProgress(1f);
            x = new TextLabel(Words.X);
            x.setProgress(1f);
            plus = new TextLabel(Words.PlusSign);
            plus.setProgress(1f);
            equals = new TextLabel(Words.EqualsSign);
            equals.setProgress(1f);

            // The preview label shows a computed view node with one decimal place.
            result = new TextLabel(createFormula(m.getNode()), ConverterRegistry
                    .getConverter(FormattedDoubleConverter1Decimals.class));
            result.setProgress(1f);
            // The preview node, named rowPreview, becomes a totalView child that notifies
            // totalView, so the total sums this row and follows each change. The total is
            // recomputed right away to include the new row.
            getTotalView().addChild(result.getNode(), 0);
            result.getNode().addNodeListener(getTotalView());
            getTotalView().updateValue();
            fadeIn();
            fadeInAll();

            add(delete);
            add(icon);
            add(sign);
            add(selectedPaxes);
            add(constant);
            add(factor);
            add(x);
            add(plus);
            add(equals);
            add(result);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getObject4Column(final int column) {
            // Formula rows expose no per-column value.
            return null;
        }

        /**
         * Returns the rowPreview node whose value is this row's signed and rounded result.
         */
        public Node<Double> getRowTotalNode() {
            return result.getNode();
        }

        /**
         * The preview is (passengers × factor + constant) × ratio, negated for a minus sign and
         * rounded with the instruction's strategy; any exception yields 0. For example, 50
         * passengers, factor 1, constant 2 and ratios 60 and 40 give (50 + 2) × 1.0 = 52, and a
         * single ratio of 50 gives 26.
         */
        private ViewNode<Double> createFormula(final Node node) {
            ViewNode<Double> view = new ViewNode<Double>("rowPreview");
            // The inputs are read by name from the view node, not from the row, so they must be
            // attached (below) before the first updateValue.
            view.setChangeHandler(node1 -> {
                try {
                    Node paxFigures = node1.getChildNamed("paxKeySets");
                    Node<Integer> constant1 = node1.getChildNamed("constant");
                    Node<Double> factor1 = node1.getChildNamed("factor");
                    Node<Boolean> isAdd1 = node1.getChildNamed("isAdd");
                    @SuppressWarnings("unchecked")
                    Node<RoundingStrategyE> rounding1 = node1.getChildNamed("roundingStrategy");
                    int totalPassengers = 0;


                    int legMultiplier = 1;
                    double v = 0;

                    // The deliverable lies three parents above the row node. If that walk fails it
                    // stays null, and v stays 0, so the preview is 0.
                    Node<DeliverableComplete> delivery = null;
                    try {
                        delivery = model.getNode().getParent().getParent().getParent();
                    } catch (Exception e) {}
                    if (delivery != null && delivery.getValue() != null) {
                        // Articles and products count each passenger once per leg of the first
                        // passenger set. With no sets the multiplier is 0.
                        if (delivery.getValue() instanceof ProductDeliverableComplete
                                || delivery
                                        .getValue() instanceof ArticleDeliverableLight
                                || delivery
                                        .getValue() instanceof ArticleDeliverableComplete) {
                            v = 1;
                            if (paxFigures.getChildCount() > 0) {
                                legMultiplier = paxFigures.getChildAt(0).getChildNamed("legs")
                                        .getChildCount();
                            } else {
                                legMultiplier = 0;
                            }

                        } else if (delivery
                                .getValue() instanceof ServiceDeliverableComplete) {
                            ServiceDeliverableComplete d = (ServiceDeliverableComplete) delivery
                                    .getValue();
                            // Schedule variant services multiply by the variant's number of legs.
                            // They take ratios from the first rotation's parts that belong to this
                            // loading group; a variant without rotations keeps v at 0.
                            if (d.getLoadingGroup().getContainingService() instanceof CateringServiceScheduleVariantComplete) {

                                CateringServiceScheduleVariantComplete ser = (CateringServiceScheduleVariantComplete) d
                                        .getLoadingGroup().getContainingService();
                                legMultiplier = ser.getLegs().size();
                                ALoadingGroupComplete g = d.getLoadingGroup();
                                List<CateringServiceRotationComplete> rot = ((CateringServiceScheduleVariantComplete) d
                                        .getLoadingGroup().getContainingService()).getRotations();
                                if (!rot.isEmpty()) {
                                    CateringServiceRotationComplete r = rot.get(0);
                                    for (CateringServicePartComplete p : r.getParts()) {
                                        if (p.getLoadingGroup().equals(g)) {
                                            for (CateringServicePartChoiceComplete c : p
                                                    .getChoices()) {
                                                // Only RATIO choices add. Their ratios are
                                                // percentages, summed and then divided by 100, so 60
                                                // and 40 give 1.0.
                                                if (c.getCalculationType()
                                                        .equals(CateringServicePartChoiceCalculationTypeE.RATIO)) {
                                                    v += c.getRatio();
                                                }
                                            }
                                        }
                                    }
                                }
                                if (v != 0) {
                                    v /= 100d;
                                }

                            } else {
                                // Other services use the parts of the catering service itself, and
                                // the leg multiplier stays 1.
                                ALoadingGroupComplete g = d.getLoadingGroup();
                                for (CateringServicePartComplete p : ((CateringServiceComplete) d
                                        .getLoadingGroup().getContainingService()).getParts()) {

                                    if (p.getLoadingGroup().equals(g)) {
                                        for (CateringServicePartChoiceComplete c : p.getChoices()) {
                                            if (c.getCalculationType()
                                                    .equals(CateringServicePartChoiceCalculationTypeE.RATIO)) {
                                                v += c.getRatio();
                                            }
                                        }
                                    }
                                }
                                if (v != 0) {
                                    v /= 100d;
                                }
                            }
                        }
                    }
                    // Deliverables of any other type leave v at 0, so their preview is 0 whatever
                    // the factor. Each set adds its class's passenger figure times the leg
                    // multiplier: sets of 30 and 20 on 2 legs give 100.
                    Iterator<Node> it = paxFigures.getChilds();
                    while (it.hasNext()) {
                        @SuppressWarnings("unchecked")
                        Node<APassengerSetComplete> n = it.next();
                        @SuppressWarnings("unchecked")
                        Node<CabinClassComplete> paxClass = n.getChildNamed("paxClass");
                        int tp = LogicToolkit.getPaxFigure4Class(paxClass.getValue(), pegasus
                                .getStowingList());
                        tp *= legMultiplier;
                        totalPassengers += tp;
                    }
                    // Null-checked because kill clears the count label.
                    if (selectedPaxes != null) {
                        selectedPaxes.setText("(" + totalPassengers + ")");
                    }
                    // The factor is applied first, then the constant, the ratio, the sign and the
                    // rounding. With 100 passengers, factor 0.5, constant 3 and v 0.5 the value is
                    // (50 + 3) × 0.5 = 26.5 before rounding.
                    double retValue = totalPassengers * factor1.getValue();
                    retValue += constant1.getValue();
                    retValue *= v;
                    if (!isAdd1.getValue()) {
                        retValue *= -1;
                    }
                    retValue = RoundingToolkit.round(retValue, rounding1.getValue());
                    return retValue;
                } catch (Exception e) {
                    return 0d;
                }
            });
            @SuppressWarnings("unchecked")
            Node<List<APassengerSetComplete>> paxFigures = node.getChildNamed("paxKeySets");
            Node<Double> constant = node.getChildNamed("constant");
            Node<Double> factor = node.getChildNamed("factor");
            Node<Boolean> isAdd = node.getChildNamed("isAdd");
            // The rounding strategy is the delivery instruction's, found through the deliverable
            // three parents above the row node.
            @SuppressWarnings("unchecked")
            Node<RoundingStrategyE> rounding = node.getParent().getParent().getParent()
                    .getChildNamed("deliveryInstruction").getChildNamed("roundingStrategy");

            // The five inputs become children of the view, which listens to them, so the preview
            // recomputes when any of them changes. The first updateValue runs only after all are
            // attached.
            view.addChild(paxFigures, 0);
            view.addChild(constant, 0);
            view.addChild(factor, 0);
            view.addChild(isAdd, 0);
            view.addChild(rounding, 0);


            paxFigures.addNodeListener(view);
            constant.addNodeListener(view);
            factor.addNodeListener(view);
            isAdd.addNodeListener(view);
            rounding.addNodeListener(view);
            view.updateValue();
            return view;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void requestFocusInWindowNow() {
            // The first row starts focus at the passenger button, later rows at the factor.
            if (model.getParentModel().getTable().getRowIndex(this) == 0) {
                if (icon != null) {
                    icon.requestFocusInWindowNow();
                }
            } else {
                if (factor != null) {
                    factor.requestFocusInWindowNow();
                }
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            // Focus moves through sign, passenger button, factor, constant and delete; the labels
            // are left out.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, sign);
            CheckedListAdder.addToList(focusList, icon);
            CheckedListAdder.addToList(focusList, factor);
            CheckedListAdder.addToList(focusList, constant);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            // Inputs and buttons need isEnabled and an unlocked sub module. The operator labels
            // and the preview follow isEnabled alone.
            boolean enable = isEnabled && !pegasus.isLocked();
            super.setEnabled(enable);
            sign.setEnabled(enable);
            icon.setEnabled(enable);
            x.setEnabled(isEnabled);
            factor.setEnabled(enable);
            plus.setEnabled(isEnabled);
            constant.setEnabled(enable);
            equals.setEnabled(isEnabled);
            result.setEnabled(isEnabled);
            delete.setEnabled(enable);
        }

        /**
         * Layout Manager to Layout this Row.
         */
        private class FormulaRowLayout extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(final Container parent) {
                // this pay attention to the column width of the model it is built in!!!
                int w = model.getParentModel().getColumnWidth(0);
                // Positions follow the table's column widths. Column 0 holds the sign, passenger
                // button and count; 1 the multiplication sign; 2 the factor; 3 the plus sign; 4
                // the constant; 5 the equals sign; 6 the preview and delete button.
                int inset = model.getParentModel().getTable().getCellPadding();
                int currentX = inset;
                int cx = 0;
                // kill clears the components, so a layout pass after kill stops here.
                if (sign == null) {
                    return;
                }
                sign.setLocation(currentX, (int) (parent.getHeight() - sign.getPreferredSize().getHeight()) / 2);
                sign.setSize(sign.getPreferredSize());
                currentX += sign.getWidth() + inset;
                icon.setLocation(currentX, (int) (parent.getHeight() - icon.getPreferredSize().getHeight()) / 2);
                icon.setSize(icon.getPreferredSize());
                cx = icon.getX() + icon.getWidth();

                selectedPaxes.setLocation(cx + table.getCellPadding(),
                        (int) ((parent.getHeight() - selectedPaxes.getPreferredSize().getHeight()) / 2));

                // The count fills column 0 after the passenger button, less one padding. With
                // padding 3, sign and button 20 wide and a column of 50, it starts at 49 and is
                // (26 + 50) - (49 + 3) = 24 wide.
                selectedPaxes.setSize(
                        (currentX + w) - (selectedPaxes.getX() + table.getCellPadding()),
                        (int) selectedPaxes.getPreferredSize().getHeight());

                // From here currentX is the absolute start of each column, taking column 0 to
                // begin at 0.
                currentX = w;

                w = model.getParentModel().getColumnWidth(1);


                // Operator labels are centred in their column: in a column 20 wide, a label 8 wide
                // sits 6 pixels in.
                x.setLocation(
                        (int) (currentX + (w - x.getPreferredSize().getWidth()) / 2),
                        (int) (parent.getHeight() - x
                                .getPreferredSize().getHeight())
                                / 2);
                x.setSize(x.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);


                // Input fields fill their column, less the inset on each side.
                factor.setLocation(currentX + inset,
                        (int) (parent.getHeight() - factor
                                .getPreferredSize().getHeight())
                                / 2);
                factor.setSize(w - (2 * inset), (int) factor.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);

                plus.setLocation(
                        (int) (currentX + (w - plus.getPreferredSize().getWidth()) / 2),
                        (int) (parent.getHeight() - plus
                                .getPreferredSize().getHeight())
                                / 2);
                plus.setSize(plus.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);


                constant.setLocation(currentX + inset,
                        (int) (parent.getHeight() - constant
                                .getPreferredSize().getHeight())
                                / 2);

                constant.setSize(w - (2 * inset), (int) constant.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(5);
                equals.setLocation(
                        (int) (currentX + (w - equals.getPreferredSize().getWidth()) / 2),
                        (int) (parent.getHeight() - equals
                                .getPreferredSize().getHeight())
                                / 2);

                equals.setSize(equals.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(6);
                result.setLocation(currentX + inset,
                        (int) (parent.getHeight() - result
                                .getPreferredSize().getHeight())
                                / 2);
                // The preview leaves room for the delete button and three paddings. In a column 50
                // wide with padding 3 and a button 16 wide, it is 25 wide and the button starts 3
                // pixels after it.
                result.setSize(
                        (w - ((int) (3 * table.getCellPadding() + delete.getPreferredSize().getWidth()))),
                        (int) result.getPreferredSize().getHeight());
                delete.setLocation(result.getX() + result.getWidth() + table.getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                delete.setSize(delete.getPreferredSize());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Rows ask for the table's default row height; the width is set by the table.
                return new Dimension(20, getDefaultRowHeight());
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // The passenger button opens the chooser. Delete removes this row's node from the
            // formula list, stamped with the current time.
            if (icon == source) {
                openPassagenerKeySetChooser(model, source, x, y);
            } else if (delete == source) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // The preview is detached from totalView and the total recomputed before the
            // components go, so a removed row stops counting at once. getTotalView is null if the
            // outer panel was killed first.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (getTotalView() != null && result != null) {

                getTotalView().removeChild(result.getNode(), 0);
                result.getNode().removeNodeListener(getTotalView());
                getTotalView().updateValue();
            }
            node = null;
            if (sign != null) {
                sign.kill();
            }
            sign = null;
            if (icon != null) {
                icon.kill();
            }
            icon = null;

            if (x != null) {
                x.kill();
            }
            x = null;
            if (factor != null) {
                factor.kill();
            }
            factor = null;
            if (plus != null) {
                plus.kill();
            }
            plus = null;
            if (constant != null) {
                constant.kill();
            }
            constant = null;

            if (equals != null) {
                equals.kill();
            }
            equals = null;
            if (result != null) {
                result.kill();
            }
            result = null;

            if (delete != null) {
                delete.kill();
            }
            delete = null;
            if (selectedPaxes != null) {
                selectedPaxes.kill();
            }
            selectedPaxes = null;
        }



    }



    /**
     * Table row which is dedicated to show a {@link StepComplete}.
     */
    private class StepRow extends Table2RowPanel implements ButtonListener {

        /** SUID */
        private static final long serialVersionUID = 1L;

        /** Node containing this row's data */
        private Node node;

        /** Maximum number of pax to this step refers */
        private TextLabel step;

        /**
         * Shows the lower passenger bound, taken from the previous row's upper limit.
         */
        private TextLabel fromPax;

        /**
         * Arrow drawn between the lower and the upper passenger bound.
         */
        private ArrowConnectorIcon connectIcon;

        /** Minimum number of pax tot this step refers */
        private TextField toPax;

        /** Equals sign which separates the input from the result */
        private TextLabel equals;

        /** Result of the step calculation (how many items) */
        private NumericStepper amount;

        /** Deletion button */
        private DeleteButton delete;

        /**
         * Button that opens the passenger set chooser for the shared step passenger sets.
         */
        private EditPaxButton icon;

        /**
         * Passenger count shown as "(n)"; it reads "(x)" until the pax view first computes.
         */
        private TextLabel passangerNr;

        /**
         * Passenger count of the calculation's shared passenger sets. It is named paxView so the
         * total handler finds it, and it carries this step's node as the child "pax".
         */
        private ViewNode<Integer> totalPaxView;

        /**
         * C'Tor for step row.
         *
         * @param m
         *            Model for the row
         */
        public StepRow(final Table2RowModel m) {
            super(m);
            setLayout(new StepRowLayout());
            this.node = m.getNode();

            // Initially shows "> " and the current row count; updateRowOrder replaces this with
            // the 1-based index.
            step = new TextLabel("> " + model.getParentModel().getTable().getRowCount());
            step.setProgress(1f);

            icon = new EditPaxButton();
            icon.addButtonListener(this);
            icon.setProgress(1f);

            // Must exist before totalPaxView's first update, which writes the count into it.
            passangerNr = new TextLabel("(x)");
            passangerNr.setProgress(1f);

            totalPaxView = new ViewNode<Integer>("paxView");
            // Sums each set's class passenger figure, skipping sets marked onlySPMLPassengers;
            // missing paxKeySets gives 0. Sets of 30 and 20, where the second is SPML-only, give
            // 30.
            totalPaxView.setChangeHandler(new ViewNodeDataChangeHandler<Integer>() {

                @SuppressWarnings("unchecked")
                @Override
                public Integer calculateNewValue(final ViewNode node) {
                    Node paxFigures = node.getChildNamed("paxKeySets");
                    int totalPassangers = 0;

                    if (paxFigures != null) {
                        Iterator<Node> it = paxFigures.getFailSafeChildIterator();

                        while (it.hasNext()) {

                            Node<APassengerSetComplete> n = it.next();
                            Node<CabinClassComplete> paxClass = n.getChildNamed("paxClass");
                            Node<Boolean> isSPML = n.getChildNamed("onlySPMLPassengers");
                            if (isSPML != null && isSPML.getValue() != null && isSPML.getValue()) {
                                continue;
                            }
                            totalPassangers += LogicToolkit.getPaxFigure4Class(paxClass.getValue(),
                                    pegasus.getStowingList());
                        }
                    }
                    passangerNr.setText("(" + totalPassangers + ")");

                    return totalPassangers;
                }

            });
            // Passenger sets belong to the calculation two levels above the step, so all step rows
            // read and observe the same node.
            totalPaxView
                    .addChild(m.getNode().getParent().getParent().getChildNamed("paxKeySets"), 0);

            m.getNode().getParent().getParent().getChildNamed("paxKeySets")
                    .addNodeListener(totalPaxView);

            totalPaxView.updateValue();
            // The pax view joins totalView, and totalView listens to this step's limit, quantity
            // and count, so the total's choice of step follows edits to any of them.
            totalView.addChild(totalPaxView, 0);
            m.getNode().getChildNamed("upperLimit").addNodeListener(totalView);

            m.getNode().getChildNamed("quantity").addNodeListener(totalView);
            totalPaxView.addNodeListener(totalView);

            // The total handler finds the step as the paxView child named "pax", so the row node
            // is renamed before it is attached.
            m.getNode().setName("pax");
            totalPaxView.addChild(m.getNode(), 0);
            totalView.updateValue();


            connectIcon = new ArrowConnectorIcon();

            connectIcon.setProgress(1f);
            ViewNode nn = new ViewNode("");
            // The from value is the previous row's upper limit, or "0" for the first row; limits
            // 10 and 20 make the second row show 10. It is recomputed only through updateFrom.
            nn.setChangeHandler(new ViewNodeDataChangeHandler<String>() {

                @Override
                public String calculateNewValue(final ViewNode node) {
                    int i = table.getRowIndex(StepRow.this);
                    if (i > 0) {
                        Node n = table.getRowAt(--i).getModel().getNode();
                        Node<Integer> uL = n.getChildNamed("upperLimit");
                        return "" + uL.getValue();
                    }

                    return "0";
                }
            });
            // The outer panel listens to this limit so that its valueChanged refreshes every row's
            // lower bound.
            node.getChildNamed("upperLimit").addNodeListener(LoadingInstructionDetailsView.this);

            fromPax = new TextLabel();
            fromPax.setNode(nn);
            fromPax.setProgress(1f);

            // The upper limit is edited as an integer bound straight to the step's node.
            toPax = new NumberTextField(node.getChildNamed("upperLimit"), TextFieldType.INT);
            toPax.setProgress(1f);
            equals = new TextLabel(Words.EqualsSign);
            equals.setProgress(1f);
            amount = new NumericStepper(null, 3);
            amount.setProgress(1f);
            // Quantities cannot be stepped below 0; the stepper writes straight into the step's
            // quantity node.
            amount.setMinValue(0d);
            amount.setNode(m.getNode().getChildNamed("quantity"));

            delete = new DeleteButton(SizedSkin1Field.SkinSize.MEDIUM);
            delete.addButtonListener(this);

            add(step);
            add(icon);
            add(passangerNr);
            add(fromPax);
            add(connectIcon);
            add(toPax);
            add(equals);
            add(amount);
            add(delete);
        }

        /**
         * Recomputes the from label's view node from the previous row's limit.
         */
        public void updateFrom() {
            ((ViewNode) fromPax.getNode()).updateValue();
        }


        /**
         * After reordering, the step number becomes the 1-based index and the lower bound is
         * written as text. The bound is the largest other upper limit below this row's limit, or
         * "0" if there is none. With limits 10, 20 and 30, the row at 20 shows "> 10".
         */
        @Override
        public void updateRowOrder() {
            super.updateRowOrder();
            int i = table.getRowIndex(this);
            step.setText("" + (i + 1));
            int lowerLimit = getLowerUpperLimit((Integer) model.getNode().getChildNamed("upperLimit").getValue());
            if (lowerLimit == 0) {
                fromPax.setText("0");
            } else {

                int to = lowerLimit;
                fromPax.setText("> " + to);
            }
        }

        /**
         * Scans all steps in the list, this one included. A limit equal to i, such as this row's
         * own or a duplicate, is not below it and is ignored.
         */
        private int getLowerUpperLimit(final int i) {
            @SuppressWarnings("unchecked")
            Iterator<Node> it = model.getNode().getParent().getFailSafeChildIterator();
            int min = 0;
            while (it.hasNext()) {
                Node n = it.next();

                int upper = ((Integer) n.getChildNamed("upperLimit").getValue()).intValue();
                if (upper > min && upper < i) {
                    min = upper;
                }
            }
            return min;
        }


        @Override
        public Object getObject4Column(final int column) {
            // Returns the upper limit whatever the column.
            return model.getNode().getChildNamed("upperLimit").getValue();
        }

        @Override
        public void requestFocusInWindowNow() {
            // The first row starts focus at the passenger button, later rows at the upper limit.
            if (model.getParentModel().getTable().getRowIndex(this) == 0) {
                if (icon != null) {
                    icon.requestFocusInWindowNow();
                }
            } else {
                if (toPax != null) {
                    toPax.requestFocusInWindowNow();
                }
            }

        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == icon) {
                openPassagenerKeySetChooser(model, source, x, y);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Step rows supply no focus list.
            return null;
        }

        @Override
        public void kill() {
            // For a StepComplete row the passenger sets live on the calculation; otherwise they
            // sit on the row node itself. Detaching from them only prints a trace if the parent
            // chain cannot be walked.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (model.getNode().getValue() instanceof StepComplete) {
                try {
                    model.getNode().getParent().getParent().getChildNamed("paxKeySets")
                            .removeNodeListener(totalPaxView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (totalPaxView != null) {
                    try {
                        totalPaxView
                                .removeChild(model.getNode().getParent().getParent()
                                        .getChildNamed("paxKeySets"), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                model.getNode().getChildNamed("paxKeySets").removeNodeListener(totalPaxView);
                if (totalPaxView != null) {
                    totalPaxView.removeChild(model.getNode().getChildNamed("paxKeySets"), 0);
                }
            }
            // The outer listener, the totalView links and the step node under the pax view are
            // removed before the total is recomputed, so a deleted step is no longer matched.
            node.getChildNamed("upperLimit").removeNodeListener(LoadingInstructionDetailsView.this);
            totalView.removeChild(totalPaxView, 0);
            model.getNode().getChildNamed("upperLimit").removeNodeListener(totalView);
            model.getNode().getChildNamed("quantity").removeNodeListener(totalView);
            if (totalPaxView != null) {
                totalPaxView.removeNodeListener(totalView);
                totalPaxView.removeChild(model.getNode(), 0);
            }
            totalView.updateValue();
            node = null;
            step.kill();
            step = null;
            fromPax.kill();
            fromPax = null;
            connectIcon.kill();
            connectIcon = null;
            toPax.kill();
            toPax = null;
            equals.kill();
            equals = null;
            amount.kill();
            amount = null;
            delete.kill();
            delete = null;
            icon.kill();
            icon = null;
            passangerNr.kill();
            passangerNr = null;
            if (totalPaxView != null) {
                totalPaxView.kill();
            }
            totalPaxView = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // Inputs and buttons need isEnabled and an unlocked sub module; labels and the arrow
            // follow isEnabled alone.
            boolean enable = isEnabled && !pegasus.isLocked();
            super.setEnabled(enable);
            icon.setEnabled(enable);
            step.setEnabled(isEnabled);
            fromPax.setEnabled(isEnabled);
            connectIcon.setEnabled(isEnabled);
            toPax.setEnabled(enable);
            equals.setEnabled(isEnabled);
            amount.setEnabled(enable);
            delete.setEnabled(enable);
        }

        /**
         * Layout manager for step row
         */
        private class StepRowLayout extends DefaultLayout {

            /** {@inheritDoc} */
            @Override
            public void layoutContainer(final Container parent) {
                // Parts follow the header's column widths. Column 0 holds the step number, the
                // passenger button at a fixed x of 30 and the count; 1 the from bound; 2 the
                // arrow; 3 the to bound; 4 equals; 5 the amount; 6 delete.
                int inset = model.getParentModel().getTable().getCellPadding();
                int currentX = 0;

                // for each component
                // 1. get column width
                // 2. calc x
                // 3. calc size based upon width
                // 4. set location

                int w = model.getParentModel().getColumnWidth(0);

                step.setLocation(currentX + inset, (int) ((parent.getHeight() - step.getPreferredSize().getHeight()) / 2d));
                step.setSize(step.getPreferredSize());

                icon.setLocation(30, (int) ((parent.getHeight() - icon.getPreferredSize().getHeight()) / 2d));
                icon.setSize(icon.getPreferredSize());

                passangerNr.setLocation(icon.getX() + icon.getWidth() + table.getCellPadding(),
                        (int) ((parent.getHeight() - passangerNr.getPreferredSize().getHeight()) / 2d));

                // The count fills column 0 after the passenger button, less one padding.
                passangerNr.setSize(w - (passangerNr.getX() + table.getCellPadding()),
                        (int) passangerNr.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                fromPax.setLocation(currentX + inset,
                        (int) ((parent.getHeight() - fromPax.getPreferredSize().getHeight()) / 2d));
                fromPax.setSize(w - (2 * inset), (int) fromPax.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                connectIcon.setLocation(currentX + inset,
                        (int) ((parent.getHeight() - connectIcon.getPreferredSize().getHeight()) / 2d));
                connectIcon.setSize(connectIcon.getPreferredSize());

                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                toPax.setLocation(currentX + inset,
                        (int) ((parent.getHeight() - toPax.getPreferredSize().getHeight()) / 2d));
                toPax.setSize(w - (2 * inset), (int) toPax.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                equals.setLocation(currentX + inset,
                        (int) ((parent.getHeight() - equals.getPreferredSize().getHeight()) / 2d));
                equals.setSize(equals.getPreferredSize());

                currentX += w;
                w = model.getParentModel().getColumnWidth(5);
                amount.setLocation(currentX + inset,
                        (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2d));
                amount.setSize(w - (2 * inset), (int) amount.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(6);
                // Delete is right-aligned in column 6: currentX is now the column's right edge,
                // and the button ends one inset before it. With a right edge of 260, inset 3 and
                // width 16, it starts at 241.
                currentX += w;
                delete.setLocation(
                        (int) (currentX - (inset + delete.getPreferredSize().getWidth())),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());
            }

            /** {@inheritDoc} */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(20, getDefaultRowHeight());
            }
        }
    }

    /**
     * Batch additions are ignored; only single additions through childAdded rebind the view.
     */
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        // NO_OP

    }

    public boolean isSwingOnly() {
        return true;
    }


    /**
     * Clears the rows, then unbinds through setNode(null), which also disables the panel.
     */
    public void resetTable() {
        table.resetTable();
        setNode(null);

    }

    /**
     * Holds the checkbox and the maximum field side by side; its focus and visibility hooks do
     * nothing.
     */
    private class InnerPanel extends DefaultPanel {

        /** SUID */
        private static final long serialVersionUID = 1L;

        /** C'Tor */
        public InnerPanel() {
            setLayout(new Layout());
        }

        /** {@inheritDoc} */
        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /** {@inheritDoc} */
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            // NO-OP
        }

        /** {@inheritDoc} */
        @Override
        public void requestFocusInWindowNow() {
            // NO-OP
        }

        /** {@inheritDoc} */
        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
        }

        /** {@inheritDoc} */
        @Override
        public void kill() {
            super.kill();
        }



        @SuppressWarnings({
            "rawtypes",
            "unchecked"
        })
        public void setNode(final Node node) {
            // A null maximum unchecks the box and disables the field without rebinding it. A value
            // checks the box, binds the field to the node and enables it. The node itself must not
            // be null.
            Node current = node;
            if (current.getValue() == null) {
                box.setChecked(false);

                maxLoad.setEnabled(false);

            } else {

                box.setChecked(true);
                maxLoad.getElement().setNode(current);
                maxLoad.setEnabled(true);
            }

        }

        /**
         * Layout Manager for the {@link DefaultPanel}
         *
         */
        private class Layout extends DefaultLayout {

            /** {@inheritDoc} */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Preferred width is the checkbox width, a 5 pixel gap and the field width; the
                // height is the field's.
                int h = (int) maxLoad.getPreferredSize().getHeight();
                int w = (int) (box.getPreferredSize().getWidth() + 5d
                        + maxLoad.getPreferredSize().getWidth());
                return new Dimension(w, h);
            }

            /** {@inheritDoc} */
            @Override
            public void layoutContainer(final Container parent) {
                // The checkbox sits vertically centred at the left; the field starts 5 pixels to
                // its right and stretches to the panel's right edge.
                box.setLocation(0,
                        (int) ((parent.getHeight() - box.getPreferredSize().getHeight()) / 2d));
                box.setSize(box.getPreferredSize());

                maxLoad.setLocation(box.getX() + box.getWidth() + 5,
                        (int) ((parent.getHeight() - maxLoad.getPreferredSize().getHeight()) / 2d));
                maxLoad.setSize(
                        parent.getWidth() - maxLoad.getX(),
                        (int) maxLoad.getPreferredSize().getHeight());
            }

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Checking the box writes a starting maximum of 10 into the deliverable's
        // "quantityCalculation-maxValue" node, and unchecking writes null. Rebinding InnerPanel
        // then binds and enables the field, or disables it, to match.
        if (source == box) {
            if (box.isChecked()) {
                node.getChildNamed("quantityCalculation-maxValue").setValue(10, 0);
            } else {
                node.getChildNamed("quantityCalculation-maxValue").setValue(null, 0);
            }
            c.setNode(node.getChildNamed("quantityCalculation-maxValue"));
        }
    }
}
