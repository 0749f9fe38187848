/*
 * Edits a list of catering point cost entries and shows a computed labour price for each one, with
 * one table row per CateringPointCostComplete node. Each row binds its editors to the child nodes
 * of its DTO node and listens to the points, department, cabin class and load factor children,
 * plus from/to when steps are on, so any change recomputes the row's price. The recomputation is a
 * CalculationRunnable installed on the row's ReloadablePriceView: it turns the points from seconds
 * into hours and multiplies them by a man-hour price and the load factor, preferring the
 * customer's own department rate in tender mode. Rows run that calculation either through a
 * LoadingGroup given to the constructor, registered with the subclass via addProcessCost, or
 * through the inner DefaultLoadingGroup, which runs it with ThreadSafeLoader. setNode attaches the
 * list node and then refreshes the add button, which stays enabled only while getFreeCosts finds a
 * department a new row may use.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.ProductionScalingTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses decide how prices are loaded and how price views are registered and released (load,
 * addProcessCost, removeProcessCost). The boolean flags given at construction fix the column set,
 * and the row layout and getObject4Column must walk those columns in the same order.
 */
public abstract class CateringCostTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Validated after each row add or remove, so the enclosing layout takes account of the changed
     * number of rows.
     */
    private Component toplevelParent;

    /**
     * Rights provider handed to the table itself and to every editor each row creates.
     */
    private RDProvider provider;

    /**
     * When true, each row gets a delete button in its last column; when false that column stays
     * empty.
     */
    private boolean isDeletable;

    /**
     * Never null after construction, because a missing loader is replaced by a
     * DefaultLoadingGroup.
     */
    private LoadingGroup loader;

    /**
     * In tender mode prices use the customer's man-hour rates, and no price is computed while
     * customerNode is null.
     */
    private boolean tender;

    /**
     * Set through setCustomerNode. It may hold only a CustomerLight until a row calculation
     * fetches the CustomerComplete and stores it here.
     */
    private Node<CustomerLight> customerNode;

    /**
     * True when the loader was created here. Rows then hand their price view straight to it
     * instead of registering it through addProcessCost.
     */
    private boolean loaderWasNull;

    /**
     * Filter passed to ComboBoxFactory.filterDepartments, both for the add button's free
     * department and for each row's process choices.
     */
    private ComboBoxFactory.DepartmentType departmentType;

    /**
     * Adds From and To columns and lets getFreeCosts return a department that is already in use,
     * so one department can appear in several rows.
     */
    private boolean allowSteps;

    /**
     * Adds the Linear checkbox column and decides the linear flag that new entries start with.
     */
    private boolean withLinearSelection;

    /**
     * Adds the pre-process checkbox column after the Cost column.
     */
    private boolean withPreProcess;

    /**
     * Adds a scaling type combo box column after the Load column.
     */
    private boolean withScalingType;

    /**
     * Shortest form: delegates with withLinearSelection set to false.
     */
    public CateringCostTable( final Component parent,
            final RDProvider provider,
            final boolean isDeletable,
            final LoadingGroup loader,
            final boolean isTender,
            final ComboBoxFactory.DepartmentType type,
            final boolean allowSteps ) {
        this(parent, provider, isDeletable, loader, isTender, type, allowSteps, false);

    }

    /**
     * Delegates with no background and no pre-process column.
     */
    public CateringCostTable( final Component parent,
            final RDProvider provider,
            final boolean isDeletable,
            final LoadingGroup loader,
            final boolean isTender,
            final ComboBoxFactory.DepartmentType type,
            final boolean allowSteps,
            final boolean withLinearSelection ) {
        this(parent, provider, isDeletable, loader, isTender, type, allowSteps, withLinearSelection, false, false);
    }

    /**
     * Delegates with no scaling type column.
     */
    public CateringCostTable( final Component parent,
            final RDProvider provider,
            final boolean isDeletable,
            final LoadingGroup loader,
            final boolean isTender,
            final ComboBoxFactory.DepartmentType type,
            final boolean allowSteps,
            final boolean withLinearSelection,
            final boolean withBackground,
            final boolean withPreProcess ) {
        this(parent, provider, isDeletable, loader, isTender, type, allowSteps, withLinearSelection, withBackground,
                withPreProcess, false);
    }

    /**
     * Stores every flag before the button handler and columns are built, because both read them.
     * The same fields are later read by each row as it builds and lays out its editors.
     */
    public CateringCostTable( final Component parent,
            final RDProvider provider,
            final boolean isDeletable,
            final LoadingGroup loader,
            final boolean isTender,
            final ComboBoxFactory.DepartmentType type,
            final boolean allowSteps,
            final boolean withLinearSelection,
            final boolean withBackground,
            final boolean withPreProcess,
            final boolean withScalingType ) {
        super(true, Words.Add, withBackground);
        this.toplevelParent = parent;
        this.isDeletable = isDeletable;
        this.provider = provider;
        this.loader = loader;
        this.tender = isTender;
        this.departmentType = type;
        this.allowSteps = allowSteps;
        this.withLinearSelection = withLinearSelection;
        this.withPreProcess = withPreProcess;
        this.withScalingType = withScalingType;
        // A missing loader is replaced here, so rows can call loader methods without a null check.
        if ( this.loader == null ) {
            this.loaderWasNull = true;
            this.loader = new DefaultLoadingGroup();
        }
        this.setProvider(provider);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed( final int x, final int y, final Button source ) {
                InternalCostCenterComplete department = CateringCostTable.this.getFreeCosts();
                if ( department != null && CateringCostTable.this.getAddNode() != null ) {

                    CateringPointCostComplete c = new CateringPointCostComplete();
                    c.setClientOId(ADTO.getNextId());
                    c.setCostCenter(CateringCostTable.this.getFreeCosts());
                    c.setPoints(Double.valueOf(0.0));
                    c.setLoadFactor(Double.valueOf(1));
                    c.setFromAmount(Integer.valueOf(0));
                    c.setToAmount(Integer.valueOf(0));
                    // Without the Linear column the user cannot change this flag, so new entries
                    // are linear. With the column they start unchecked.
                    c.setLinearCosts(!withLinearSelection);
                    Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
                    // The refreshes that follow read the current rows, so they must run after the
                    // child has been added to the list node.
                    CateringCostTable.this.getAddNode().addChild(n, System.currentTimeMillis());
                    CateringCostTable.this.ensureAddButtonState();
                    CateringCostTable.this.ensureSelectableItems();
                    CateringCostTable.this.updateOrder();
                    CateringCostTable.this.toplevelParent.validate();
                }
                else {
                    CateringCostTable.this.ensureAddButtonState();
                }
            }

            @SuppressWarnings ( "synthetic-access" )
            @Override
            public void childRemoved() {
                CateringCostTable.this.ensureAddButtonState();
                CateringCostTable.this.ensureSelectableItems();
                CateringCostTable.this.updateOrder();
                CateringCostTable.this.toplevelParent.validate();
            }

        });
        // Columns are built in the order that TableRowLayout and getObject4Column walk: Process,
        // optional Linear, cabin class, Cp, Load, optional scaling type, optional From and To,
        // Cost, optional pre-process, and then the unlabelled delete column.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        int costColumn;
        // Always 0, since the list is still empty at this point.
        int processColumn = columns.size();
        columns.add(new TableColumnInfo(Words.Process, null, null, null, "", 30, 30, 30));
        if ( withLinearSelection ) {
            columns.add(new TableColumnInfo(Words.Linear, null, null, null, "", 50, 50, 50));
        }
        int cabinClassColumn = columns.size();
        columns.add(new TableColumnInfo(Words.CabinClassShort, null, null, null, "", 30, 30, 30));
        // The Cp column holds the time field with the info button beside it. Its width is the time
        // column width plus three cell paddings, the medium info button width and 5 pixels.
        int tw = TableColumnInfo.timeColumnWidth + 3 * this.getCellPadding()
                + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 5;
        columns.add(new TableColumnInfo(Words.Cp, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Load, null, null, null, "", 90, 90, 90));
        if ( withScalingType ) {
            columns.add(new TableColumnInfo("Scaling Type", null, null, null, "", 120, 180, 120));
        }
        if ( allowSteps ) {
            columns.add(new TableColumnInfo(Words.From, null, null, null, "", 65, 65, 65));
            columns.add(new TableColumnInfo(Words.To, null, null, null, "", 65, 65, 65));
        }
        // Taken after the optional columns, so it points at the Cost column for any mix of flags.
        // With only allowSteps set it is 6: Process 0, cabin class 1, Cp 2, Load 3, From 4, To 5.
        costColumn = columns.size();
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", 30, 30, 30));
        if ( withPreProcess ) {
            columns.add(new TableColumnInfo(Words.PreProcess, null, null, null, "", 50, 50, 50));
        }
        // The last column fits the small delete button plus padding on both sides.
        tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * this.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the process, cabin class and cost columns grow with extra width, in the ratio 0.4 :
        // 0.35 : 0.29. Every other column keeps its fixed width.
        for ( TableColumnInfo column : columns ) {
            column.setxExpand(Double.valueOf(0));
        }
        columns.get(processColumn).setxExpand(Double.valueOf(0.4));
        columns.get(cabinClassColumn).setxExpand(Double.valueOf(.35));
        columns.get(costColumn).setxExpand(Double.valueOf(.29));
        // The model builds every row as a TableRowImpl, which the casts in ensureSelectableItems
        // and isInnerComponent rely on.
        this.setModel(new Table2Model(columns,
                model1 -> new TableRowImpl(model1, Table2RowPanel.TableControlsType.ONE)));
    }

    /**
     * Must be set before prices are computed in tender mode. Until then the row calculations skip.
     */
    public void setCustomerNode( final Node<CustomerLight> customer ) {
        this.customerNode = customer;
    }

    /**
     * List node whose children are the rows' CateringPointCostComplete nodes. addButtonPressed
     * adds new entries here and checks it for null first.
     */
    protected Node getAddNode() {
        return this.getModel().getNode();
    }

    /**
     * Subclass hook for loading the table's data; force is passed through unchanged.
     */
    public abstract void load( boolean force );

    /**
     * Collects the departments from the global InternalCostCenterComplete list that at least one
     * row uses as its costCenter, and passes that list to every row. Each department is compared
     * with every row, so the cost grows with departments times rows.
     */
    private void ensureSelectableItems() {
        Node<List<InternalCostCenterComplete>> cc = NodeToolkit.getAffixList(InternalCostCenterComplete.class);
        ArrayList<Node> aList = new ArrayList<Node>();

        Iterator<Node<?>> it = cc.getChilds();
        while ( it.hasNext() ) {
            Node<CostCenterComplete> c = (Node<CostCenterComplete>) it.next();
            boolean found = false;
            for ( Table2RowPanel p : this.getRows() ) {
                if ( c.getValue().equals(p.getModel().getNode().getChildNamed(CateringPointCostComplete_.costCenter)
                        .getValue()) ) {
                    found = true;
                }
            }
            if ( found ) {
                aList.add(c);
            }
        }
        for ( Table2RowPanel p : this.getRows() ) {
            TableRowImpl pp = (TableRowImpl) p;
            pp.updatePossibles(aList);
        }
    }

    /**
     * The add button is enabled exactly when getFreeCosts finds a department.
     */
    private void ensureAddButtonState() {
        this.enableAddButton(this.getFreeCosts() != null);

    }

    /**
     * Picks the department a newly added row will get, or null when no row may be added.
     */
    public InternalCostCenterComplete getFreeCosts() {
        // With steps, the first department that passes the filter is returned even if rows already
        // use it. The result is null only when the filtered list is empty.
        if ( this.allowSteps ) {

            Node<List<InternalCostCenterComplete>> cc = NodeToolkit.getAffixList(InternalCostCenterComplete.class);
            cc = ComboBoxFactory.filterDepartments(cc, null, this.departmentType);

            Iterator<Node<?>> it = cc.getChilds();
            if ( it.hasNext() ) {
                Node<CostCenterComplete> c = (Node<CostCenterComplete>) it.next();
                return (InternalCostCenterComplete) c.getValue();
            }
            else {
                return null;
            }

        }
        // Without steps, the method returns the first filtered department that is an
        // InternalCostCenterComplete and not yet any row's cost center. Entries of other types
        // count as used, so they are never offered. Example: for filtered A, B, C with rows for A
        // and C it returns B; with rows for all three it returns null.
        Node<List<InternalCostCenterComplete>> cc = NodeToolkit.getAffixList(InternalCostCenterComplete.class);
        cc = ComboBoxFactory.filterDepartments(cc, null, this.departmentType);

        Iterator<Node<?>> it = cc.getChilds();

        while ( it.hasNext() ) {
            Node<CostCenterComplete> c = (Node<CostCenterComplete>) it.next();
            boolean found = false;
            if ( c.getValue() instanceof InternalCostCenterComplete ) {
                for ( Table2RowPanel p : this.getRows() ) {
                    if ( c.getValue().equals(p.getModel().getNode().getChildNamed(CateringPointCostComplete_.costCenter)
                            .getValue()) ) {
                        found = true;
                    }
                }
            }
            else {
                found = true;
            }
            if ( !found ) {
                return (InternalCostCenterComplete) c.getValue();
            }
        }

        return null;
    }

    @SuppressWarnings ( "unchecked" )
    public void setNode( final Node node ) {
        this.getModel().setNode(node);
        this.getModel().allInitiated();
        this.ensureAddButtonState();
        this.ensureSelectableItems();
    }

    @Override
    public int getRowCount() {
        return this.getRows().size();
    }

    /**
     * Called by each new row with its price view, but only when a loader was passed to the
     * constructor.
     */
    public abstract void addProcessCost( ReloadablePriceView priceView );

    /**
     * One editable entry. Its editors are bound to the child nodes of the entry's DTO node, and it
     * listens to some of those children to recompute its price.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener,
            ButtonListener {

        private static final long serialVersionUID = 1L;

        private RDComboBox processName;

        private RDComboBox cabinClass;

        private RDTextField cpAmount;

        private RDTextField loadFactor;

        private InfoButton infoIcon;

        /**
         * Shows the row's computed price. The calculation writes its PriceComplete into this
         * view's node.
         */
        private ReloadablePriceView costs;

        private DeleteButton delete;

        /**
         * Exists only with withLinearSelection. Likewise preProcess, scalingType and
         * fromField/toField exist only when their table flag is set, and are null otherwise.
         */
        private RDCheckBox linearCosts;

        private RDCheckBox preProcess;

        private RDComboBox scalingType;

        private RDTextField fromField;

        private RDTextField toField;

        @SuppressWarnings ( "unchecked" )
        public TableRowImpl( final Table2RowModel m, final TableControlsType controlSkin ) {
            super(m);
            this.setUseControlSkin(controlSkin);
            this.processName = new RDComboBox(CateringCostTable.this.provider,
                    ConverterRegistry.getConverter(CostCenterConverter.class));
            // Offers the departments that pass the table's filter. The row's own costCenter node
            // is passed to the filter as well.
            this.processName.refreshPossibleValues(ComboBoxFactory.filterDepartments(
                    NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                    m.getNode().getChildNamed(CateringPointCostComplete_.costCenter),
                    CateringCostTable.this.departmentType));
            this.processName.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.costCenter));
            if ( CateringCostTable.this.withLinearSelection ) {
                this.linearCosts = new RDCheckBox(CateringCostTable.this.provider);
                this.linearCosts.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.linearCosts));
            }
            if ( CateringCostTable.this.withPreProcess ) {
                this.preProcess = new RDCheckBox(CateringCostTable.this.provider);
                this.preProcess.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.preProcess));
            }
            this.cabinClass = new RDComboBox(CateringCostTable.this.provider,
                    ConverterRegistry.getConverter(CabinClassConverter.class), true);
            this.cabinClass.refreshPossibleValues(NodeToolkit.getAffixList(CabinClassComplete.class));
            this.cabinClass.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.cabinClass));
            this.cpAmount = new RDTextField(CateringCostTable.this.provider, TextFieldType.HOUR_MINUTE_SECOND_TIME);
            this.cpAmount.setMaxKommaStellen(2);
            this.cpAmount.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.points));

            this.loadFactor = new RDTextField(CateringCostTable.this.provider, TextFieldType.DOUBLE);
            this.loadFactor.setMaxKommaStellen(3);
            this.loadFactor.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.loadFactor));

            if ( CateringCostTable.this.withScalingType ) {
                this.scalingType = new RDComboBox(CateringCostTable.this.provider,
                        ConverterRegistry.getConverter(ProductionScalingTypeCompleteConverter.class), true);
                this.scalingType.refreshPossibleValues(NodeToolkit.getAffixList(ProductionScalingTypeComplete.class));
                this.scalingType.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.scalingType));
            }

            if ( CateringCostTable.this.allowSteps ) {
                this.fromField = new RDTextField(CateringCostTable.this.provider, TextFieldType.INT);
                this.toField = new RDTextField(CateringCostTable.this.provider, TextFieldType.INT);
                this.fromField.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.fromAmount));
                this.toField.setNode(m.getNode().getChildNamed(CateringPointCostComplete_.toAmount));
            }
            this.infoIcon = new InfoButton("Department info");
            // The info text is built from the row's DTO and node. valueChanged rebuilds it
            // whenever the department changes.
            String t = ProductToolkit.createProcessCostInfoButton(
                    (CateringPointCostComplete) this.model.getNode().getValue(), this.model.getNode());
            this.infoIcon.installStringViewer(t);
            this.costs = new ReloadablePriceView(CateringCostTable.this.loader, PriceConverter2.class);
            // The runnable must be installed before the first load below, because loading runs the
            // view's current runnable.
            this.setCalcAlgorithm();

            // With the inner loader the price is computed at once. With a supplied loader the view
            // is handed to the subclass, which decides when loading happens.
            if ( CateringCostTable.this.loaderWasNull ) {
                CateringCostTable.this.loader.updateMe(this.costs);
            }
            else {
                CateringCostTable.this.addProcessCost(this.costs);
            }
            this.setLayout(new TableRowLayout());

            if ( CateringCostTable.this.isDeletable ) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                this.add(this.delete);
            }

            this.processName.setProgress(1);
            this.cabinClass.setProgress(1);
            this.cpAmount.setProgress(1);
            this.infoIcon.setProgress(1);
            this.costs.setProgress(1);
            this.loadFactor.setProgress(1);
            if ( scalingType != null ) {
                this.scalingType.setProgress(1);
            }
            // Only these children trigger a recompute; changes to linear, pre-process or scaling
            // type do not.
            m.getNode().getChildNamed(CateringPointCostComplete_.points).addNodeListener(this);
            m.getNode().getChildNamed(CateringPointCostComplete_.costCenter).addNodeListener(this);
            m.getNode().getChildNamed(CateringPointCostComplete_.cabinClass).addNodeListener(this);
            m.getNode().getChildNamed(CateringPointCostComplete_.loadFactor).addNodeListener(this);
            this.add(this.processName);
            this.add(this.cabinClass);
            this.add(this.cpAmount);
            this.add(this.loadFactor);
            if ( this.scalingType != null ) {
                this.add(this.scalingType);
            }
            this.add(this.infoIcon);
            this.add(this.costs);
            if ( this.linearCosts != null ) {
                this.add(this.linearCosts);
            }
            if ( this.preProcess != null ) {
                this.add(this.preProcess);
            }
            if ( CateringCostTable.this.allowSteps ) {
                this.add(this.fromField);
                this.add(this.toField);
                this.fromField.setProgress(1);
                this.toField.setProgress(1);
                m.getNode().getChildNamed(CateringPointCostComplete_.fromAmount).addNodeListener(this);
                m.getNode().getChildNamed(CateringPointCostComplete_.toAmount).addNodeListener(this);
            }
            // Computes the initial price once every editor is bound and listened to.
            this.updateValue();

        }

        protected void updatePossibles( final List<Node> list ) {
        }

        /**
         * Either schedules the calculation on the inner loader, or asks the price view to reload
         * so the supplied loader runs it.
         */
        private void updateValue() {

            if ( CateringCostTable.this.loaderWasNull ) {
                CateringCostTable.this.loader.updateMe(this.costs);
            }
            else {
                this.costs.load(true);
            }
        }

        /**
         * Requires customerNode to be non-null, which the calculation checks before calling this.
         * If the node holds only the light customer, the full customer is fetched by id from the
         * supply service and stored in the node, so later getValue(CustomerComplete.class) calls
         * return it. A failed server call throws.
         */
        private void ensureCustomerComplete() throws ClientServerCallException {
            if ( CateringCostTable.this.customerNode.getValue(CustomerComplete.class) == null ) {
                CustomerLight cl = CateringCostTable.this.customerNode.getValue(CustomerLight.class);
                SupplyServiceManager supplyManager = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class);
                CustomerComplete cc = supplyManager.getCustomer(new CustomerReference(cl.getId()))
                        .getValue();
                CateringCostTable.this.customerNode.setValue(cc, 0);
            }

        }

        @SuppressWarnings ( "unchecked" )
        private void setCalcAlgorithm() {
            CalculationRunnable run = new CalculationRunnable() {

                @Override
                public void run() {
                    // A disabled row, or a tender table without a customer, computes nothing, and
                    // the price node keeps its previous value.
                    if ( TableRowImpl.this.isEnabled()
                    && !(CateringCostTable.this.tender && CateringCostTable.this.customerNode == null) ) {

                        PriceComplete p = new PriceComplete();

                        Double points = (Double) TableRowImpl.this.model.getNode()
                                .getChildNamed(CateringPointCostComplete_.points).getValue();
                        points /= 3600; // get in hours
                        TableRowImpl.this.model.getNode().commitThis();
                        InternalCostCenterComplete usedCostCenter = ((InternalCostCenterComplete) TableRowImpl.this.model
                                .getNode().getChildNamed(CateringPointCostComplete_.costCenter).getValue());
                        // Both the customer rate and the department's own rate are chosen for the
                        // current date.
                        java.sql.Date validityDate = new java.sql.Date(System.currentTimeMillis());
                        PriceComplete pricePerManHour = null;
                        // The loop does not stop at the first match, so the last matching customer
                        // rate wins. If fetching the customer fails, the error is only printed,
                        // the customer stays unresolved and the department rate below is used.
                        if ( CateringCostTable.this.tender ) {
                            try {
                                TableRowImpl.this.ensureCustomerComplete();
                            }
                            catch ( ClientServerCallException e1 ) {
                                e1.printStackTrace();
                            }
                            CustomerComplete customer = CateringCostTable.this.customerNode
                                    .getValue(CustomerComplete.class);
                            if ( customer != null ) {
                                for ( DepartmentManHoursCostComplete dpc : customer.getManHourCosts() ) {
                                    if ( dpc.getDepartment().equals(usedCostCenter)
                                            && dpc.getValidity().within(validityDate) ) {
                                        pricePerManHour = dpc.getManHourCost();
                                    }
                                }
                            }
                        }
                        // Used when not in tender mode, or when the customer has no valid rate for
                        // this department today.
                        if ( pricePerManHour == null ) {
                            pricePerManHour = usedCostCenter.resolveBestPrice(validityDate);
                        }
                        Node<PriceComplete> costPerManHour = INodeCreator.getDefaultImpl().getNode4DTO(pricePerManHour,
                                false, false);
                        // No rate at all gives a price of 0 in the system settings currency.
                        if ( costPerManHour.getValue() == null ) {
                            p.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                                    .getCurrency());
                            p.setPrice(Double.valueOf(0));
                        }
                        else {
                            p.setCurrency(costPerManHour.getValue().getCurrency());
                            // The load factor comes from the field's current text. Any parse
                            // failure, such as empty text, falls back to 1.
                            double lf = 1;
                            try {
                                lf = Double.valueOf(TableRowImpl.this.loadFactor.getText()).doubleValue();
                            }
                            catch ( Exception e ) {
                                lf = 1;
                            }
                            // Price is rate times hours times load factor. Example: 5400 points is
                            // 1.5 hours; at a rate of 40 with load factor 1.2 the price is 40 *
                            // 1.5 * 1.2 = 72 in the rate's currency. A rate without a price gives
                            // 0.
                            if ( costPerManHour.getValue().getPrice() != null ) {
                                p.setPrice(Double.valueOf(costPerManHour.getValue().getPrice().doubleValue()
                                        * points.doubleValue() * lf));
                            }
                            else {
                                p.setPrice(Double.valueOf(0));
                            }
                        }
                        // If the view has no node yet, an embedded node is created and attached so
                        // the result has a place to go.
                        if ( TableRowImpl.this.costs != null ) {
                            Node<PriceComplete> pn = TableRowImpl.this.costs.getNode();
                            if ( pn == null ) {
                                pn = new EmbeddedDTONode<PriceComplete>();
                                TableRowImpl.this.costs.setNode(pn);
                            }
                            // The stored price always passes through
                            // PriceToolkit.ensureDoubleFinite first.
                            p.setPrice(Double.valueOf(PriceToolkit.ensureDoubleFinite(p.getPrice()
                                    .doubleValue())));
                            pn.setValue(p, 0);
                        }
                    }
                }

                @Override
                public boolean isAlive() {
                    return !TableRowImpl.this.costs.isKilled();
                }
            };
            this.costs.setRunnable(run);
        }

        @Override
        public void kill() {
            if ( this.isKilled() ) {
                return;
            }
            super.kill();
            this.model.getNode().getChildNamed(CateringPointCostComplete_.points).removeNodeListener(this);
            if ( CateringCostTable.this.withLinearSelection ) {
                this.model.getNode().getChildNamed(CateringPointCostComplete_.linearCosts).removeNodeListener(this);
            }
            this.model.getNode().getChildNamed(CateringPointCostComplete_.costCenter).removeNodeListener(this);
            this.model.getNode().getChildNamed(CateringPointCostComplete_.cabinClass).removeNodeListener(this);
            this.model.getNode().getChildNamed(CateringPointCostComplete_.loadFactor).removeNodeListener(this);
            if ( CateringCostTable.this.allowSteps ) {
                this.model.getNode().getChildNamed(CateringPointCostComplete_.fromAmount).removeNodeListener(this);
                this.model.getNode().getChildNamed(CateringPointCostComplete_.toAmount).removeNodeListener(this);
                this.fromField.kill();
                this.toField.kill();
            }
            CateringCostTable.this.removeProcessCost(this.costs);
            this.processName.kill();
            this.cabinClass.kill();
            this.cpAmount.kill();
            this.infoIcon.kill();
            this.loadFactor.kill();
            if ( this.scalingType != null ) {
                this.scalingType.kill();
            }
            this.costs.kill();
            if ( this.delete != null ) {
                this.delete.kill();
            }
            if ( this.linearCosts != null ) {
                this.linearCosts.kill();
            }
            if ( this.preProcess != null ) {
                this.preProcess.kill();
            }
            this.linearCosts = null;
            this.preProcess = null;
            this.processName = null;
            this.cabinClass = null;
            this.cpAmount = null;
            this.infoIcon = null;
            this.costs = null;
            this.delete = null;
            this.loadFactor = null;
            this.scalingType = null;
            this.fromField = null;
            this.toField = null;
        }

        @Override
        public void requestFocusInWindowNow() {
            if ( this.processName != null ) {
                this.processName.requestFocusInWindowNow();
            }
        }

        @Override
        public boolean isInnerComponent( final Component c ) {
            if ( this.processName.getEditor().getCurrentPopUp() != null ) {
                Component currentC = c;
                while ( currentC != null ) {
                    if ( currentC.equals(this.processName.getEditor().getCurrentPopUp()) ) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            return false;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.processName);
            CheckedListAdder.addToList(a, this.linearCosts);
            CheckedListAdder.addToList(a, this.cabinClass);
            CheckedListAdder.addToList(a, this.cpAmount);
            CheckedListAdder.addToList(a, this.loadFactor);
            CheckedListAdder.addToList(a, this.scalingType);
            CheckedListAdder.addToList(a, this.fromField);
            CheckedListAdder.addToList(a, this.toField);
            CheckedListAdder.addToList(a, this.preProcess);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @SuppressWarnings ( "synthetic-access" )
        @Override
        public Object getObject4Column( final int column ) {
            List<String> values = new ArrayList<String>();
            values.add(this.processName.getStringValue());
            if ( this.linearCosts != null ) {
                values.add(this.linearCosts.getStringValue());
            }

            values.add(this.cabinClass.getStringValue());
            values.add(this.cpAmount.getStringValue());
            values.add(this.loadFactor.getStringValue());

            if ( this.scalingType != null ) {
                values.add(this.scalingType.getStringValue());
            }

            if ( CateringCostTable.this.allowSteps ) {
                values.add(this.fromField.getStringValue());
                values.add(this.toField.getStringValue());
            }
            values.add(this.costs.getTextLabel().getText());
            if ( this.preProcess != null ) {
                values.add(this.preProcess.getStringValue());
            }

            if ( column >= 0 && column < values.size() ) {
                return values.get(column);
            }
            return null;
        }

        @Override
        public void setEnabled( final boolean isEnabled ) {
            boolean rowEditable = this.isRowEditable();
            this.processName.setEnabled(isEnabled && rowEditable);
            if ( this.linearCosts != null ) {
                this.linearCosts.setEnabled(isEnabled && rowEditable);
            }
            if ( this.preProcess != null ) {
                this.preProcess.setEnabled(isEnabled && rowEditable);
            }
            this.cabinClass.setEnabled(isEnabled && rowEditable);
            this.cpAmount.setEnabled(isEnabled && rowEditable);
            this.loadFactor.setEnabled(isEnabled && rowEditable);
            if ( this.scalingType != null ) {
                this.scalingType.setEnabled(isEnabled && rowEditable);
            }
            if ( CateringCostTable.this.allowSteps ) {
                this.fromField.setEnabled(isEnabled && rowEditable);
                this.toField.setEnabled(isEnabled && rowEditable);
            }
            // The info icon follows the table's enabled state instead of the argument, so it still
            // depends on the row being editable.
            this.infoIcon.setEnabled(this.getModel().getParentModel().getTable().isEnabled() && rowEditable);
            this.costs.setEnabled(isEnabled && rowEditable);
            if ( this.delete != null ) {
                this.delete.setEnabled(isEnabled && rowEditable);
            }
        }

        /**
         * Places each control inside its column, using the widths from the parent model.
         */
        private class TableRowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize( final Container parent ) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer( final Container parent ) {
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.processName.setLocation(currentX + TableRowImpl.this.getInnerCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.processName.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.processName.setSize(w - 2 * TableRowImpl.this.getInnerCellPadding(), (int) TableRowImpl.this.processName
                        .getPreferredSize().getHeight());
                // index is the next column to read. Each optional block reads a width only when
                // its control exists, which mirrors the order the constructor added the columns
                // in.
                int index = 1;
                if ( TableRowImpl.this.linearCosts != null ) {
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                    TableRowImpl.this.linearCosts.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.linearCosts.getPreferredSize()
                                    .getHeight()) / 2));
                    TableRowImpl.this.linearCosts
                            .setSize(TableRowImpl.this.linearCosts.getPreferredSize());
                }

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.cabinClass.setLocation(currentX + TableRowImpl.this.getInnerCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.cpAmount.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.cabinClass.setSize(w - 2 * TableRowImpl.this.getInnerCellPadding(), (int) TableRowImpl.this.cabinClass
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.cpAmount.setLocation(currentX + TableRowImpl.this.getInnerCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.cpAmount.getPreferredSize().getHeight()) / 2));
                // Cp shares its column with the info icon, so its width is the column width minus
                // three inner paddings and the icon's width.
                TableRowImpl.this.cpAmount
                .setSize((int) (w - (2 * TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.infoIcon.getPreferredSize().getWidth() + TableRowImpl.this
                                .getInnerCellPadding())), (int) TableRowImpl.this.cpAmount
                                        .getPreferredSize().getHeight());
                // The icon sits one inner padding to the right of the Cp field.
                TableRowImpl.this.infoIcon.setLocation(TableRowImpl.this.cpAmount.getX() + TableRowImpl.this.cpAmount
                        .getWidth() + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.infoIcon.getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.infoIcon.setSize(TableRowImpl.this.infoIcon.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.loadFactor
                .setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                                .getHeight()
                                - TableRowImpl.this.loadFactor.getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.loadFactor.setSize(w
                        - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.loadFactor
                                .getPreferredSize().getHeight());

                // When there is no scaling type column, the width read here already belongs to the
                // next column, From or Cost.
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                if ( TableRowImpl.this.scalingType != null ) {
                    TableRowImpl.this.scalingType
                            .setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                                    .getHeight()
                                    - TableRowImpl.this.scalingType.getPreferredSize()
                                    .getHeight()) / 2));
                    TableRowImpl.this.scalingType
                            .setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.scalingType
                                    .getPreferredSize().getHeight());

                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }

                if ( CateringCostTable.this.allowSteps ) {
                    TableRowImpl.this.fromField.setLocation(
                            currentX + TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                            (int) ((parent.getHeight()
                                    - TableRowImpl.this.fromField.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.fromField.setSize(
                            w - 2 * TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                            (int) TableRowImpl.this.fromField.getPreferredSize().getHeight());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                    TableRowImpl.this.toField.setLocation(
                            currentX + TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.toField.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.toField.setSize(
                            w - 2 * TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                            (int) TableRowImpl.this.toField.getPreferredSize().getHeight());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }

                TableRowImpl.this.costs.setLocation(
                        currentX + TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.costs.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.costs.setSize(
                        w - 2 * TableRowImpl.this.model.getParentModel().getTable().getCellPadding(),
                        (int) TableRowImpl.this.costs.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

                if ( CateringCostTable.this.withPreProcess ) {
                    TableRowImpl.this.preProcess
                            .setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                                    .getHeight()
                                    - TableRowImpl.this.preProcess.getPreferredSize()
                                    .getHeight()) / 2));
                    TableRowImpl.this.preProcess.setSize(TableRowImpl.this.preProcess
                            .getPreferredSize());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }

                // Marks where the controls column starts, right after the last data column.
                TableRowImpl.this.setControlsX(currentX);
                if ( TableRowImpl.this.delete != null ) {
                    TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                            .getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }
        }

        @Override
        public void childAdded( final Node<?> source, final Node<?> child ) {
        }

        @Override
        public void childRemoved( final Node<?> source, final Node<?> child ) {
        }

        @Override
        public void childrenAdded( final Node<?> source, final Node<?>... nodes ) {
        }

        @SuppressWarnings ( "unchecked" )
        @Override
        public void valueChanged( final Node<?> node ) {
            // A points change only recomputes the price.
            if ( node.getName().equals(CateringPointCostComplete_.points.getName()) ) {
                this.updateValue();
            }
            else
                if ( node.getName().equals(CateringPointCostComplete_.costCenter.getName()) ) {
                    // A department change also rebuilds the info text and refreshes the selectable
                    // departments of every row, since the set of used departments may have
                    // changed.
                    String t = ProductToolkit.createProcessCostInfoButton(
                            (CateringPointCostComplete) this.model.getNode().getValue(), this.model.getNode());
                    this.infoIcon.installStringViewer(t);
                    CateringCostTable.this.ensureSelectableItems();
                    this.updateValue();
                }
                else
                    if ( node.getName().equals(CateringPointCostComplete_.loadFactor) ) {
                        this.updateValue();
                    }
                    else {
                        this.updateValue();
                    }
        }

        /**
         * Delegates to the table, which checks whether the list node holds this row's value.
         */
        private boolean isRowEditable() {
            return CateringCostTable.this.isRowEditable(this);
        }

        @Override
        public void buttonPressed( final Button source, final int x, final int y ) {
            // Deleting removes the entry's node from its parent list.
            if ( this.delete == source ) {
                this.getModel().getNode().getParent().removeChild(this.getModel().getNode(), System.currentTimeMillis());
            }

        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }
    }

    /**
     * True only when the list node holds a child for the row's DTO value. Rows that fail this
     * check have all their editors disabled by setEnabled.
     */
    public boolean isRowEditable( final TableRowImpl row ) {
        return this.getAddNode().hasChild4Value(row.getModel().getNode().getValue());
    }

    /**
     * Called from every row's kill with its price view, whichever loader is in use.
     */
    public abstract void removeProcessCost( ReloadablePriceView priceView );

    /**
     * Used only when no loader was given. It runs each row's calculation through ThreadSafeLoader
     * and reports results and errors nowhere.
     */
    private class DefaultLoadingGroup implements LoadingGroup, RemoteLoader {

        @Override
        public void updateMe( final ReloadablePriceView rpv ) {
            // Wraps the view's current calculation in a ThreadSafeExecutable that has this group
            // as its invoker.
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // A killed view's calculation is skipped. Otherwise the calculation runs and
                    // the view is told that loading has finished.
                    CalculationRunnable runing = rpv.getCurrentRunnable();
                    if ( runing.isAlive() ) {
                        runing.run();
                        rpv.loaded();
                    }
                    // Nothing is returned, because the calculation delivers its result by writing
                    // into the price view's node.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return DefaultLoadingGroup.this;
                }

                @Override
                public long getID() {
                    return 0;
                }

            };
            ThreadSafeLoader.run(run);

        }

        /**
         * No-op: results reach the view through its node, not through this callback.
         */
        @Override
        public void remoteObjectLoaded( final Node<?> node ) {
        }

        @Override
        public void errorOccurred( final ClientException exception ) {
        }

    }

    @Override
    public boolean isInnerComponent( final Component c ) {
        for ( Table2RowPanel p : this.getRows() ) {
            TableRowImpl pp = (TableRowImpl) p;
            if ( pp.isInnerComponent(c) ) {
                return true;
            }
        }
        return false;
    }

}
