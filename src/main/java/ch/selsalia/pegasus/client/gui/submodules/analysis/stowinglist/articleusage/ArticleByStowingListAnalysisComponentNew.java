/*
 * Builds an analysis panel that lets the user pick filters for a stowing-list article report and
 * then requests that report from the flight report service. addOptionItems creates ten titled
 * widgets and registers each under a string key. It also makes this object the item listener of
 * the category and group boxes. itemStateChanged uses that link to cascade choices: picking a
 * category reloads the group box with its subcategories, and picking a group reloads the sub-group
 * box. createReport reads the current widget states into a StowingListTemplateSearchConfiguration
 * and returns the exported file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglist.articleusage;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.List;

/**
 * Generic over the light item type shown in the list and the reference type built from it by
 * createReference. Implements ItemListener only to drive the category, group and sub-group
 * cascade.
 */
public class ArticleByStowingListAnalysisComponentNew
        extends DefaultServerSideAnalysisComponent<StowingListTemplateLight, StowingListTemplateReference>
        implements ItemListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Widget fields are null until addOptionItems runs, and createReport and itemStateChanged
     * dereference them. So addOptionItems must be called before either.
     */
    private TitledItem<ComboBox> bonded;
    private TitledItem<ComboBox> includeUnused;
    private TitledItem<ComboBox> includeDeleted;
    private TitledItem<ComboBox> includeNominated;
    private TitledItem<ComboBox> includeCustomerOwned;
    private TitledItem<ComboBox> category;
    private TitledItem<ComboBox> group;
    private TitledItem<ComboBox> subGroup;
    private TitledItem<ComboBox> haulType;
    private TitledItem<DateChooser> validityDateChooser;
    
    public ArticleByStowingListAnalysisComponentNew(AnalysisSmartExternalOpenTool<StowingListTemplateLight> defaultAnalysis) {
        super(defaultAnalysis);
    }
    
    @Override
    public void addOptionItems() {
        // The validity date is preset to the current time by wrapping a fresh Timestamp in a node.
        // createReport later reads it back through getSelectedDate.
        validityDateChooser = new TitledItem<DateChooser>(new DateChooser(), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        validityDateChooser.getElement()
                .setNode(INodeCreator.getDefaultImpl()
                .getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false));
        // The bonded box is node-backed, and its choices come from NodeToolkit's affix list for
        // BondedStateE. createReport reads its value from the node rather than from the selected
        // item.
        this.bonded = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry
                .getConverter(BondedStateEConverter.class)),
                Words.IncludeBonded, TitledItem.TitledItemOrientation.NORTH);
        // The next four boxes hold plain Words labels. createReport compares their selected item
        // to these same constants with equals, so the labels added here and the labels tested
        // there must stay identical.
        this.includeUnused = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeInuse,
                TitledItem.TitledItemOrientation.NORTH);
        
        this.includeUnused.getElement().addItem(Words.All);
        this.includeUnused.getElement().addItem(Words.InUse);
        this.includeUnused.getElement().addItem(Words.NotUseOnly);
        this.includeUnused.getElement().setSelectedItem(Words.All);
        this.includeDeleted = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeDeleted,
                TitledItem.TitledItemOrientation.NORTH);
        this.includeDeleted.getElement().addItem(Words.All);
        this.includeDeleted.getElement().addItem(Words.DeletedOnly);
        this.includeDeleted.getElement().addItem(Words.NotDeletedOnly);
        // Unlike the other three-way boxes, the deleted filter starts on NotDeletedOnly. An
        // untouched panel therefore sends includeDeleted=false, while the other three send null.
        this.includeDeleted.getElement().setSelectedItem(Words.NotDeletedOnly);
        this.includeNominated = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeNominated,
                TitledItem.TitledItemOrientation.NORTH);
        this.includeNominated.getElement().addItem(Words.All);
        this.includeNominated.getElement().addItem(Words.NominatedOnly);
        this.includeNominated.getElement().addItem(Words.NotNominated);
        this.includeNominated.getElement().setSelectedItem(Words.All);
        this.includeCustomerOwned = new TitledItem<ComboBox>(new ComboBox(), Words.IncludeCustomerOwned,
                TitledItem.TitledItemOrientation.NORTH);
        this.includeCustomerOwned.getElement().addItem(Words.All);
        this.includeCustomerOwned.getElement().addItem(Words.CustomerOwnedOnly);
        this.includeCustomerOwned.getElement().addItem(Words.NotCustomerOwned);
        this.includeCustomerOwned.getElement().setSelectedItem(Words.All);
        
        // Only category receives an initial list of values, from the ArticleCategoryComplete affix
        // list. Group and sub-group start with a null list and are filled only by
        // itemStateChanged.
        this.category = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixList(ArticleCategoryComplete.class),
                ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true),
                Words.Category, TitledItem.TitledItemOrientation.NORTH);
        this.group = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), null,
                ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true),
                Words.Group, TitledItem.TitledItemOrientation.NORTH);
        this.subGroup = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), null,
                ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true),
                Words.SubGroup, TitledItem.TitledItemOrientation.NORTH);
        // Only category and group are observed; sub-group is the last level and triggers nothing.
        this.category.getElement().addItemListener(this);
        this.group.getElement().addItemListener(this);
        
        // Besides the affix list of haul types, the plain label All is added and selected. A
        // non-Node selection is how createReport recognises "no haul type filter".
        this.haulType = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(HaulTypeComplete.class),
                ConverterRegistry.getConverter(HaulTypeConverter.class)), Words.HaulType, TitledItem.TitledItemOrientation.NORTH);
        this.haulType.getElement().addItem(Words.All);
        this.haulType.getElement().setSelectedItem(Words.All);
        
        // Each widget is paired with a string key when it is registered as an option item.
        addOptionsItem(new DateChooserAnalysisItem(validityDateChooser, "validityDate"));
        addOptionsItem(new ComboBoxAnalysisItem(haulType, "haulType"));
        addOptionsItem(new ComboBoxAnalysisItem(bonded, "bonded"));
        addOptionsItem(new ComboBoxAnalysisItem(includeUnused, "used"));
        addOptionsItem(new ComboBoxAnalysisItem(includeDeleted, "deleted"));
        addOptionsItem(new ComboBoxAnalysisItem(includeNominated, "nominated"));
        addOptionsItem(new ComboBoxAnalysisItem(includeCustomerOwned, "owned"));
        addOptionsItem(new ComboBoxAnalysisItem(category, "category"));
        addOptionsItem(new ComboBoxAnalysisItem(group, "group"));
        addOptionsItem(new ComboBoxAnalysisItem(subGroup, "subGroup"));
        
        setEnabled(true);
    }
    
    @Override
    public String getTitleString() {
        return Words.ArticleByStowing;
    }
    
    @Override
    public String getTitleValue() {
        return Words.StowingLists;
    }
    
    @Override
    public StowingListTemplateReference createReference(StowingListTemplateLight item) {
        // The reference carries only the item's id.
        return new StowingListTemplateReference(item.getId());
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // An existing configuration is reused and changed in place. Only when none exists is a
        // fresh one created as a full search, starting at page 0 and with Integer.MAX_VALUE
        // results, so everything comes back in one page.
        StowingListTemplateSearchConfiguration searchConfiguration = (StowingListTemplateSearchConfiguration) getSearchConfiguration();
        if (searchConfiguration == null) {
            searchConfiguration = (StowingListTemplateSearchConfiguration) externalOpenTool.getEmptyConfig();
            searchConfiguration.setSearchtype(ASearchConfiguration.SearchType.Full);
            searchConfiguration.setPageNumber(0);
            searchConfiguration.setNumResults(Integer.MAX_VALUE);
        }
        
        // The cast requires the bonded node's value to be a BondedStateE; whatever the node holds
        // is passed straight through.
        searchConfiguration.setIncludeBonded((BondedStateE) this.bonded.getElement().getNode().getValue());
        // Each of the four three-way boxes maps to a nullable Boolean. The first specific label
        // gives true, the second gives false, and All (or any other item) gives null. For example,
        // choosing InUse here gives setIncludeUnused(true), and leaving All gives null.
        if (this.includeUnused.getElement().getSelectedItem().equals(Words.InUse)) {
            searchConfiguration.setIncludeUnused(true);
        } else if (this.includeUnused.getElement().getSelectedItem().equals(Words.NotUseOnly)) {
            searchConfiguration.setIncludeUnused(false);
        } else {
            searchConfiguration.setIncludeUnused(null);
        }
        
        if (this.includeDeleted.getElement().getSelectedItem().equals(Words.DeletedOnly)) {
            searchConfiguration.setIncludeDeleted(true);
        } else if (this.includeDeleted.getElement().getSelectedItem().equals(Words.NotDeletedOnly)) {
            searchConfiguration.setIncludeDeleted(false);
        } else {
            searchConfiguration.setIncludeDeleted(null);
        }
        
        if (this.includeNominated.getElement().getSelectedItem().equals(Words.NominatedOnly)) {
            searchConfiguration.setIncludeNominated(true);
        } else if (this.includeNominated.getElement().getSelectedItem().equals(Words.NotNominated)) {
            searchConfiguration.setIncludeNominated(false);
        } else {
            searchConfiguration.setIncludeNominated(null);
        }
        
        if (this.includeCustomerOwned.getElement().getSelectedItem().equals(Words.CustomerOwnedOnly)) {
            searchConfiguration.setIncludeCustomerOwned(true);
        } else if (this.includeCustomerOwned.getElement().getSelectedItem().equals(Words.NotCustomerOwned)) {
            searchConfiguration.setIncludeCustomerOwned(false);
        } else {
            searchConfiguration.setIncludeCustomerOwned(null);
        }
        // Category, group and sub-group are written only when the selection is a Node, and the
        // node's value is cast to ArticleCategoryReference. For any other selection, the
        // configuration's existing category, group or sub-group is left untouched.
        if (this.category.getElement().getSelectedItem() instanceof Node) {
            searchConfiguration.setCategory((ArticleCategoryReference) ((Node) this.category.getElement().getSelectedItem())
                    .getValue());
        }
        if (this.group.getElement().getSelectedItem() instanceof Node) {
            searchConfiguration.setGroup((ArticleCategoryReference) ((Node) this.group.getElement().getSelectedItem())
                    .getValue());
        }
        if (this.subGroup.getElement().getSelectedItem() instanceof Node) {
            searchConfiguration.setSubGroup((ArticleCategoryReference) ((Node) this.subGroup.getElement().getSelectedItem())
                    .getValue());
        }
        // Haul type, in contrast, is explicitly cleared to null when the selection is not a Node,
        // for instance when the All label is selected.
        if (this.haulType.getElement().getSelectedItem() instanceof Node) {
            searchConfiguration.setHaulType((HaulTypeComplete) ((Node) this.haulType.getElement().getSelectedItem())
                    .getValue());
        } else {
            searchConfiguration.setHaulType(null);
        }
        
        // The selected date is copied into a new Timestamp through its millisecond value. It is
        // wrapped in a TimestampWrapper for the service call along with the configuration.
        Timestamp validityDate = new Timestamp(this.validityDateChooser.getElement().getSelectedDate().getTime());
        // The service manager is looked up by class from ServiceManagerRegistry. The wrapped
        // result is unwrapped with getValue, and any ServiceException propagates to the caller.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class)
                .createArticleByStowingListExport(searchConfiguration, new TimestampWrapper(validityDate)).getValue();
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Each selection change produces both a DESELECTED and a SELECTED event. Filtering on
        // SELECTED makes the child list reload once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Events are told apart by comparing the source with the widget instances themselves,
            // so this only works for the boxes created in addOptionItems.
            if (e.getSource() == this.category.getElement()) {
                // A null selection leaves the group box's possible values as they were.
                if (this.category.getElement().getSelectedItem() != null) {
                    // If the selected item is a reference, it is cast to ArticleCategoryComplete.
                    // Its getSubCategories list is then turned into nodes with createNodes, using
                    // false as the second argument.
                    if (this.category.getElement().getSelectedItem() instanceof ArticleCategoryReference) {
                        ArticleCategoryComplete cat = (ArticleCategoryComplete) this.category.getElement()
                                .getSelectedItem();
                        Node<List<ArticleCategoryComplete>> nodes = INodeCreator.getDefaultImpl()
                                .createNodes(cat.getSubCategories(), false);
                        this.group.getElement().refreshPossibleValues(nodes);
                    } else if (this.category.getElement().getSelectedItem() instanceof Node) {
                        Node<ArticleCategoryComplete> node = (Node<ArticleCategoryComplete>) this.category.getElement()
                                .getSelectedItem();
                        Node<List<ArticleCategoryComplete>> nodes = node
                                .getChildNamed(ArticleCategoryComplete_.subCategories);
                        this.group.getElement().refreshPossibleValues(nodes);
                    } else {
                        // Any other selection type, such as a plain label, empties the group's
                        // possible values by passing null.
                        this.group.getElement().refreshPossibleValues(null);
                    }
                }
            } else if (e.getSource() == this.group.getElement()) {
                // The same three-way rule applies one level down. The selected group's
                // subcategories become the sub-group's possible values, and a null selection
                // leaves them unchanged.
                if (this.group.getElement().getSelectedItem() != null) {
                    if (this.group.getElement().getSelectedItem() instanceof ArticleCategoryReference) {
                        ArticleCategoryComplete cat = (ArticleCategoryComplete) this.group.getElement()
                                .getSelectedItem();
                        Node<List<ArticleCategoryComplete>> nodes = INodeCreator.getDefaultImpl()
                                .createNodes(cat.getSubCategories(), false);
                        this.subGroup.getElement().refreshPossibleValues(nodes);
                    } else if (this.group.getElement().getSelectedItem() instanceof Node) {
                        Node<ArticleCategoryComplete> node = (Node<ArticleCategoryComplete>) this.group.getElement()
                                .getSelectedItem();
                        Node<List<ArticleCategoryComplete>> nodes = node
                                .getChildNamed(ArticleCategoryComplete_.subCategories);
                        this.subGroup.getElement().refreshPossibleValues(nodes);
                    } else {
                        // A selection that is neither a reference nor a node clears the
                        // sub-group's possible values.
                        this.subGroup.getElement().refreshPossibleValues(null);
                    }
                }
            }
        }
    }
    
}
