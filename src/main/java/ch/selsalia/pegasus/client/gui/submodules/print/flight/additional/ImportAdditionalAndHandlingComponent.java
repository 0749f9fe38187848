/*
 * Lets the user pick a spreadsheet, turns its tagged rows into checkable equipment, handling and
 * special meal entries for one flight, and saves the checked entries onto that flight.
 * loadReportTypes reads the file into rows and calls showPossibleEquipments. That method reads the
 * first cell of each row as a tag, hangs each product row under the latest equipment row, matches
 * codes against cached master data and adds the entries to the view. The job from getJob walks the
 * same three lists, so it only has work once that parse has filled them. It builds orders through
 * the create methods and sends one flight update. The inner Layout stacks the parsed entries below
 * the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.additional;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Popup for one flight node. Its inherited hooks drive the steps: file selection and parsing on
 * loadReportTypes, display through the inner Layout, and saving through the executable from
 * getJob.
 */
public class ImportAdditionalAndHandlingComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight the import targets. Its id is used to fetch delivery spaces while parsing and the
     * full flight when the job runs, and its outbound code is shown as the title value.
     */
    private Node<FlightLight> node;

    /**
     * Raw spreadsheet rows from the last read. Cell 0 of each row is the tag that decides how the
     * rest of the row is read.
     */
    private List<ExcelRow> rows;

    /**
     * Equipment entries in file order. Each one is both a checkbox on screen and the owner of the
     * product rows that followed it in the file.
     */
    private List<ImportEquipment> equipments = new ArrayList<ImportEquipment>();

    /**
     * Handling entries in file order. Each checked entry becomes one handling cost configuration
     * when the job runs.
     */
    private List<ImportHandling> handling = new ArrayList<ImportHandling>();

    /**
     * Special meal entries in file order. Each checked entry becomes one special meal order when
     * the job runs.
     */
    private List<ImportSPML> specialMeals = new ArrayList<ImportSPML>();

    /**
     * Heading label. It is created in the same parse pass as allSPML, so a non-null message also
     * means the parsed entries and the master checkbox exist.
     */
    private JLabel message;

    /**
     * Section headings for equipments, handlings and special meals. Each is created only when its
     * list is non-empty, and both layout methods skip the ones still null.
     */
    private JLabel title1;

    private JLabel title2;

    private JLabel title3;

    /**
     * Master checkbox. Clicking it copies its checked state to every special meal entry. Ticking
     * single entries does not change it.
     */
    private TitledItem<CheckBox> allSPML;

    public ImportAdditionalAndHandlingComponent(final Node<FlightLight> node) {
        super(true, false, false, false, null);
        this.node = node;
        // The view container gets the custom Layout here, before any parsed entries are added.
        // insertElements installs it again later.
        getViewContainer().setLayout(new Layout());
        ensureAnimation(Words.SelectData);
    }

    @Override
    public void removeInheritedComponents() {
        // After the inherited hide, this also hides everything the parse added. It hides the
        // components without removing them from the container.
        super.removeInheritedComponents();
        if (message != null) {
            message.setVisible(false);
            if (title1 != null) {
                title1.setVisible(false);
            }
            if (title2 != null) {
                title2.setVisible(false);
            }
            if (title3 != null) {
                title3.setVisible(false);
            }
            for (ImportEquipment eq : equipments) {
                eq.setVisible(false);
            }
            for (ImportHandling hq : handling) {
                hq.setVisible(false);
            }
            for (ImportSPML specialMeal : specialMeals) {
                specialMeal.setVisible(false);
            }
            // allSPML needs no null check here, because it is created in the same call that
            // creates message.
            allSPML.setVisible(false);
        }
    }

    @Override
    public void loadReportTypes() {
        // Preview stays disabled while the file is chosen and read. setInnerPopUp is the shown
        // place that enables it.
        popup.disablePreviewButton();
        reportTypesLoaded = true;
        // MainFrame.isTempRelease is true only while this method runs. Both try blocks catch their
        // exceptions, so the reset at the end is reached on every path except an error thrown
        // outside them.
        MainFrame.isTempRelease = true;
        File f = null;
        File fileName = FileChooserUtil.loadFile();
        // A null result from the file chooser takes the cancel branch below. That branch turns the
        // popup into a close-only dialog.
        if (fileName != null) {
            f = fileName;
            ensureAnimation(Words.ProcessFile);
            try {
                // If the read fails, only an error dialog is shown, and rows keep their earlier
                // value (null before any read). The parse below then throws inside the next try
                // and ends in the "unable to import" state.
                rows = ExcelToolkit.readRows(f);
            } catch (ExcelToolkitException e2) {
                InnerPopupFactory.showErrorDialog(e2, this);
            }
            // Any exception from parsing lands here: a short tagged row, a non-numeric text number
            // or a failed lookup. The popup then shows a message with only a Close button, and no
            // entries are shown.
            try {
                showPossibleEquipments();
                removeAnimation(false, true);
            } catch (Exception e) {
                e.printStackTrace();
                removeAnimation(false, true);
                showMessage(Words.UnableToImportData);
                if (popup != null) {
                    popup.hideCancelButton();
                    popup.disablePreviewButton();
                    popup.setOkButtonText(Words.Close);
                    // Sets the inherited printed flag, the same flag loadData sets after a
                    // finished run.
                    printed = true;
                }
            }
        } else {
            removeAnimation(false, true);
            showMessage(Words.DataImportCancelled);
            if (popup != null) {
                popup.hideCancelButton();
                popup.disablePreviewButton();
                popup.setOkButtonText(Words.Close);
                printed = true;
            }
        }
        MainFrame.isTempRelease = false;
    }

    private void showPossibleEquipments() {
        // Most recent equipment row. A product row found before any equipment row is skipped
        // without a message.
        ImportEquipment latestEq = null;
        for (ExcelRow r : rows) {
            // Rows with no cells are skipped. A tagged row is read at cells 1 to 3 without a
            // length check, so it needs at least four cells, or get throws and loadReportTypes
            // reports the import as failed.
            if (r.getCellCount() > 0) {
                Object id = r.getCells().get(0);
                // equals on the cell object means only a text cell "e" matches. A cell holding,
                // for example, a Character would not.
                if (id != null && id.equals("e")) {
                    Object number = r.getCells().get(1);
                    Object name = r.getCells().get(2);
                    Object qty = r.getCells().get(3);
                    // An empty or missing quantity counts as 0. createNewAdditionalOrder later
                    // treats an equipment quantity of 0 as a factor of 1.
                    if (qty == null || qty.equals("")) {
                        qty = "0";
                    }
                    ImportEquipment iq = null;
                    if (name instanceof String) {
                        iq = new ImportEquipment((String) name);
                    } else {
                        iq = new ImportEquipment("");
                    }
                    latestEq = iq;
                    // Numeric cells come in as Integer or Double and are stored as text. A Double
                    // 1234.0 becomes "1234", and 12.7 is cut to "12". Any other cell type leaves
                    // number null.
                    if (number instanceof String) {
                        iq.setNumber((String) number);
                    } else if (number instanceof Integer) {
                        iq.setNumber("" + number);
                    } else if (number instanceof Double) {
                        iq.setNumber("" + ((Double) number).intValue());
                    }
                    // Text quantities go through Integer.valueOf, so "3" gives 3, while "3.5" or
                    // "three" throws and aborts the whole parse.
                    if (qty instanceof String) {
                        iq.setQty(Integer.valueOf((String) qty));
                    } else if (qty instanceof Integer) {
                        iq.setQty((Integer) qty);
                    } else if (qty instanceof Double) {
                        iq.setQty(((Double) qty).intValue());
                    }
                    equipments.add(iq);
                } else if (id != null && id.equals("p")) {
                    // Product row layout: 1 number, 2 name, 3 qty, 4 leg, 5 cabin class, then
                    // optional 6 galley, 7 equipment, 8 pax name, 9 seat, 10 label color, 11 label
                    // text.
                    if (latestEq != null) {
                        Object number = r.getCells().get(1);
                        Object name = r.getCells().get(2);
                        Object qty = r.getCells().get(3);
                        if (qty == null || qty.equals("")) {
                            qty = "0";
                        }
                        Object leg = null;
                        Object clazz = null;
                        Object galley = null;
                        Object equipment = null;
                        Object paxName = null;
                        Object seatNumber = null;
                        Object labelColor = null;
                        Object labelText = null;
                        if (r.getCells().size() >= 5) {
                            leg = r.getCells().get(4);
                        }
                        // A missing leg only opens an error dialog. The product is still imported
                        // with leg number 0, which createNewAdditionalOrder maps to the first leg.
                        if (leg == null || leg.equals("")) {
                            InnerPopupFactory.showErrorDialog("Found Product without leg", this);
                        }
                        if (r.getCells().size() >= 6) {
                            clazz = r.getCells().get(5);
                        }
                        // A missing cabin class also only warns. The product then has no cabin
                        // class, and the additional order is left without one.
                        if (clazz == null || clazz.equals("")) {
                            InnerPopupFactory.showErrorDialog("Found Product without cabin class", this);
                        }
                        // Columns from index 6 on are optional. Each is read only when the row is
                        // long enough and stays null otherwise.
                        if (r.getCells().size() > 6) {
                            galley = r.getCells().get(6);
                        }
                        if (r.getCells().size() > 7) {
                            equipment = r.getCells().get(7);
                        }
                        if (r.getCells().size() > 8) {
                            paxName = r.getCells().get(8);
                        }
                        if (r.getCells().size() > 9) {
                            seatNumber = r.getCells().get(9);
                        }
                        if (r.getCells().size() > 10) {
                            labelColor = r.getCells().get(10);
                        }
                        if (r.getCells().size() > 11) {
                            labelText = r.getCells().get(11);
                        }
                        ImportProduct iq = new ImportProduct();
                        // The product number has to be numeric, because the search in
                        // createNewAdditionalOrder filters by an int. Text like "A12" throws here
                        // and fails the whole parse.
                        if (number instanceof String) {
                            iq.setNumber(Integer.valueOf((String) number));
                        } else if (number instanceof Integer) {
                            iq.setNumber((Integer) number);
                        } else if (number instanceof Double) {
                            iq.setNumber(((Double) number).intValue());
                        }
                        if (name instanceof String) {
                            iq.setName((String) name);
                        }
                        if (qty instanceof String) {
                            iq.setQty(Integer.valueOf((String) qty));
                        } else if (qty instanceof Integer) {
                            iq.setQty((Integer) qty);
                        } else if (qty instanceof Double) {
                            iq.setQty(((Double) qty).intValue());
                        }
                        // Leg numbers are 1-based. Leg 2 later selects list index 1 of the
                        // flight's legs.
                        if (leg != null) {
                            if (leg instanceof String) {
                                iq.setLegNumber(Integer.valueOf((String) leg));
                            } else if (leg instanceof Integer) {
                                iq.setLegNumber((Integer) leg);
                            } else if (leg instanceof Double) {
                                iq.setLegNumber(((Double) leg).intValue());
                            }
                        }
                        if (clazz != null) {
                            String ccName = null;
                            if (clazz instanceof String) {
                                ccName = (String) clazz;
                            }
                            if (ccName != null) {
                                // Cabin class codes are compared exactly, case included, against
                                // the cached master list. If several codes match, the last one
                                // wins. No match leaves the cabin class null.
                                for (CabinClassComplete cc : (List<CabinClassComplete>) (List) NodeToolkit
                                        .getAffixList(CabinClassComplete.class).getValue()) {
                                    if (cc.getCode().equals(ccName)) {
                                        iq.setCabinClass(cc);
                                    }
                                }
                            }
                        }
                        // The delivery space is looked up only when a galley text is given.
                        // Without one, or when nothing matches, the product keeps a null space,
                        // which becomes the order's stowing position.
                        if (galley instanceof String) {
                            if (galley.toString().length() > 0) {
                                FlightReference flightReference = new FlightReference(node.getValue().getId());
                                List<DeliverySpaceComplete> spacesInGalley = new ArrayList<DeliverySpaceComplete>();
                                try {
                                    // The additional order spaces are fetched from the server once
                                    // for every product row that names a galley. They are not
                                    // cached between rows.
                                    List<DeliverySpaceComplete> orderSpaces = ServiceManagerRegistry
                                            .getService(FlightServiceManager.class)
                                            .getAdditionalOrderSpaces(flightReference).getList();
                                    for (DeliverySpaceComplete space : orderSpaces) {
                                        // The client text is lower-cased and trimmed. The server
                                        // galley code comes from the space's equipment when it has
                                        // a galley, and otherwise from the space's own galley
                                        // code.
                                        String fromClient = galley.toString().toLowerCase().trim();
                                        String fromServer;
                                        if (space.getContainingEquipment() != null
                                                && space.getContainingEquipment().getContainingGalley() != null) {
                                            fromServer = space.getContainingEquipment().getContainingGalley()
                                                    .getGalleyCode().toLowerCase();
                                        } else {
                                            fromServer = space.getContainingGalleyCode().toLowerCase();
                                        }
                                        // Drops a leading "galley " prefix from the server code
                                        // only when the cell lacks it. Example: server "galley g1"
                                        // and cell "G1" both end up as "g1" and match, while cell
                                        // "galley g1" is compared with the prefix kept.
                                        if (fromServer.startsWith("galley ") && !fromClient.startsWith("galley ")) {
                                            fromServer = fromServer.split("galley ")[1];
                                        }
                                        if (fromClient.equals(fromServer)) {
                                            spacesInGalley.add(space);
                                        }
                                    }
                                } catch (ClientServerCallException e) {
                                    e.printStackTrace();
                                }
                                // The equipment text is searched only among spaces from the
                                // matched galley. Without an equipment text, the product gets no
                                // space even when the galley matched.
                                if (equipment instanceof String) {
                                    if (equipment.toString().length() > 0) {
                                        String fromClient = equipment.toString().toLowerCase().trim();
                                        for (DeliverySpaceComplete space : spacesInGalley) {
                                            String fromServer;
                                            // Inside the matched galley, a space whose position or
                                            // equipment code equals the cell text is taken at once.
                                            // Otherwise the code only has to contain the cell text,
                                            // and the last such space is the one kept.
                                            if (space.getContainingEquipment() != null
                                                    && space.getContainingEquipment().getContainingGalley() != null) {
                                                fromServer = space.getContainingEquipment().getPositionCode()
                                                        .toLowerCase().trim();
                                            } else {
                                                fromServer = space.getContainingEquipmentCode().toLowerCase();
                                            }
                                            if (fromServer.equals(fromClient)) {
                                                iq.setSpace(space);
                                                break;
                                            }
                                            if (fromServer.contains(fromClient)) {
                                                iq.setSpace(space);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Pax name, seat number and label text are kept only when the cell is
                        // text. A numeric seat cell such as 12 is dropped.
                        if (paxName instanceof String) {
                            iq.setPaxName((String) paxName);
                        }
                        if (seatNumber instanceof String) {
                            iq.setSeatNumber((String) seatNumber);
                        }
                        if (labelColor instanceof String) {
                            if (labelColor.toString().length() > 0) {
                                String fromClient = labelColor.toString().toLowerCase().trim();
                                // Label colors match by name, ignoring case on both sides, with
                                // the cell trimmed. The last matching color wins, and no match
                                // leaves it null.
                                for (ColorComplete colorComplete : (List<ColorComplete>) (List) NodeToolkit
                                        .getAffixList(ColorComplete.class).getValue()) {
                                    String fromServer = colorComplete.getName().toLowerCase();
                                    if (fromServer.equals(fromClient)) {
                                        iq.setLabelColor(colorComplete);
                                    }
                                }
                            }
                        }
                        if (labelText instanceof String) {
                            iq.setLabelText((String) labelText);
                        }
                        // The product belongs to the latest equipment and is imported only when
                        // that equipment's checkbox is ticked.
                        latestEq.getProducts().add(iq);
                    }
                } else if (id != null && id.equals("h")) {
                    // Handling rows use the same columns and conversions as equipment rows: 1
                    // number, 2 name, 3 qty. The number is stored as text and parsed again in
                    // createNewHandlingCost.
                    Object number = r.getCells().get(1);
                    Object name = r.getCells().get(2);
                    Object qty = r.getCells().get(3);
                    if (qty == null || qty.equals("")) {
                        qty = "0";
                    }
                    ImportHandling iq = null;
                    if (name instanceof String) {
                        iq = new ImportHandling((String) name);
                    } else {
                        iq = new ImportHandling("");
                    }
                    if (number instanceof String) {
                        iq.setNumber((String) number);
                    } else if (number instanceof Integer) {
                        iq.setNumber("" + number);
                    } else if (number instanceof Double) {
                        iq.setNumber("" + ((Double) number).intValue());
                    }
                    if (qty instanceof String) {
                        iq.setQty(Integer.valueOf((String) qty));
                    } else if (qty instanceof Integer) {
                        iq.setQty((Integer) qty);
                    } else if (qty instanceof Double) {
                        iq.setQty(((Double) qty).intValue());
                    }
                    handling.add(iq);
                } else if (id != null && id.equals("s")) {
                    // Special meal rows read columns 2 to 5 without checking the row length, so
                    // such a row needs at least 6 cells. Otherwise get() throws and the whole
                    // parse fails. Pax name, seat and remark may be missing.
                    Object spmlCode = r.getCells().get(2);
                    Object qty = r.getCells().get(3);
                    if (qty == null || qty.equals("")) {
                        qty = "0";
                    }
                    Object legNo = r.getCells().get(4);
                    if (legNo == null || legNo.equals("")) {
                        InnerPopupFactory.showErrorDialog("Found SPML without leg", this);
                    }
                    Object cabinClassCode = r.getCells().get(5);
                    if (cabinClassCode == null || cabinClassCode.equals("")) {
                        InnerPopupFactory.showErrorDialog("Found SPML without cabin class", this);
                    }
                    Object paxName = r.getCells().size() > 8 ? r.getCells().get(8) : null;
                    Object seatNo = r.getCells().size() > 9 ? r.getCells().get(9) : null;
                    Object remark = r.getCells().size() > 12 ? r.getCells().get(12) : null;
                    // The checkbox label joins the raw cell values. A numeric leg cell such as
                    // Double 2.0 shows as "Leg 2.0".
                    ImportSPML importSPML = new ImportSPML(spmlCode + " - Leg " + legNo + " - " + cabinClassCode);
                    if (paxName instanceof String) {
                        importSPML.setPaxName((String) paxName);
                    }
                    if (seatNo instanceof String) {
                        importSPML.setSeatNo((String) seatNo);
                    }
                    if (remark instanceof String) {
                        importSPML.setRemark((String) remark);
                    }
                    if (spmlCode instanceof String) {
                        if (spmlCode.toString().length() > 0) {
                            String fromClient = spmlCode.toString().toLowerCase().trim();
                            // Special menu type codes match ignoring case, with the cell trimmed.
                            // No match leaves spmlType null on the order.
                            for (SpecialMenuTypeComplete colorComplete : (List<SpecialMenuTypeComplete>) (List) NodeToolkit
                                    .getAffixList(SpecialMenuTypeComplete.class).getValue()) {
                                String fromServer = colorComplete.getCode().toLowerCase();
                                if (fromServer.equals(fromClient)) {
                                    importSPML.setSpmlType(colorComplete);
                                }
                            }
                        }
                    }
                    if (cabinClassCode instanceof String) {
                        if (cabinClassCode.toString().length() > 0) {
                            String fromClient = cabinClassCode.toString().toLowerCase().trim();
                            // Cabin class codes are matched ignoring case here, while product rows
                            // compare them exactly.
                            for (CabinClassComplete colorComplete : (List<CabinClassComplete>) (List) NodeToolkit
                                    .getAffixList(CabinClassComplete.class).getValue()) {
                                String fromServer = colorComplete.getCode().toLowerCase();
                                if (fromServer.equals(fromClient)) {
                                    importSPML.setCabinClass(colorComplete);
                                }
                            }
                        }
                    }
                    // The special meal count takes the quantity as is. Unlike additional orders
                    // and handlings, 0 is not raised to 1.
                    if (qty instanceof String) {
                        importSPML.setCount(Integer.valueOf((String) qty));
                    } else if (qty instanceof Integer) {
                        importSPML.setCount((Integer) qty);
                    } else if (qty instanceof Double) {
                        importSPML.setCount(((Double) qty).intValue());
                    }
                    // The leg number follows the same 1-based rule as product rows. 0 or a missing
                    // leg later maps to the first leg.
                    if (legNo instanceof String) {
                        importSPML.setLegNo(Integer.valueOf((String) legNo));
                    } else if (legNo instanceof Integer) {
                        importSPML.setLegNo((Integer) legNo);
                    } else if (legNo instanceof Double) {
                        importSPML.setLegNo(((Double) legNo).intValue());
                    }
                    specialMeals.add(importSPML);
                }
            }
        }
        // Both checks below only open error dialogs after every row is read. The entries that were
        // parsed are still shown and can be imported.
        if (equipments.isEmpty()) {
            InnerPopupFactory
                    .showErrorDialog(
                            "No equipments found, ensure the equipment lines uses a 'e' in the first column",
                            this);
        }
        for (ImportEquipment equipment : equipments) {
            if (equipment.getProducts().isEmpty()) {
                InnerPopupFactory
                        .showErrorDialog(
                                "No products in equipment found, ensure the product lines uses a 'p' in the first column",
                                this);
            }
        }
        // The heading label is created only once and kept in the view container. Later parses just
        // update its text.
        if (message == null) {
            message = new JLabel();
            message.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
            message.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                            "default_font_type")));
            getViewContainer().add(message);
        }
        message.setText("<html><b>Import Additionals & Handlings</b><br/>"
                + "Check all Equipments & Handlings you want to load additionally</html>");
        // Each section heading is added only when its list has entries. The null heading fields
        // then tell the layout to skip those sections.
        if (!equipments.isEmpty()) {
            title1 = new JLabel("<html><b>Equipments</b></html>");
            title1.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
            title1.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                            "default_font_type")));
            getViewContainer().add(title1);
        }
        // Entries are added in file order. The layout places them in that order under their
        // section heading.
        for (ImportEquipment eq : equipments) {
            getViewContainer().add(eq);
        }
        if (!handling.isEmpty()) {
            title2 = new JLabel("<html><b>Handlings</b></html>");
            title2.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
            title2.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                            "default_font_type")));
            getViewContainer().add(title2);
        }
        for (ImportHandling hq : handling) {
            getViewContainer().add(hq);
        }
        if (!specialMeals.isEmpty()) {
            title3 = new JLabel("<html><b>Special Meals</b></html>");
            title3.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
            title3.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                            "default_font_type")));
            getViewContainer().add(title3);
        }
        // The master checkbox is created on every parse, even when there are no special meals. In
        // that case its listener has nothing to change.
        allSPML = new TitledItem<CheckBox>(new CheckBox(), Words.AllSpml, TitledItem.TitledItemOrientation.EAST);
        // On each click, every special meal is set to the master's new state. There is no partial
        // state, so one click selects or clears all of them.
        allSPML.getElement().addButtonListener((b, x, y) -> {
            for (ImportSPML meal : specialMeals) {
                meal.getElement().setChecked(allSPML.getElement().isChecked());
            }
        });
        getViewContainer().add(allSPML);
        for (ImportSPML specialMeal : specialMeals) {
            getViewContainer().add(specialMeal);
        }
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    /**
     * Progress text shown while the job from getJob runs.
     */
    @Override
    protected String getProgressText() {
        return "Create Additional Orders,  Handling Costs & Special Meals";
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // Title value is the flight's outbound code, read from the node's current value.
        return node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after the superclass attaches the popup, and turns preview back on. loadReportTypes
        // disables it again when it starts.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // false means the Enter key does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Early return makes a second kill a no-op, so super.kill runs at most once for each
        // killed state.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Vertical stack under the inherited components. Every item spans the width minus one border
     * on each side, and its height is its preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The y position starts below the inherited components and grows downward. Entries get
            // border/2 between them, and each section end adds another 1.5 border. Example with
            // border 10: a 30 px message takes y from 10 to 60 (30 plus 2×10), and each 20 px
            // equipment row adds 25.
            int y = layoutInheritedComponents(parent);
            y += border;
            if (message != null) {
                message.setLocation(border, y);
                message.setSize(parent.getWidth() - 2 * border, (int) message.getPreferredSize().getHeight());
                y += message.getHeight();
                y += border * 2;
            }
            if (title1 != null) {
                title1.setLocation(border, y);
                title1.setSize(parent.getWidth() - 2 * border, (int) title1.getPreferredSize().getHeight());
                y += title1.getHeight() + border / 2;
            }
            for (ImportEquipment i : equipments) {
                i.setLocation(border, y);
                i.setSize(parent.getWidth() - 2 * border, (int) i.getPreferredSize().getHeight());
                y += i.getHeight() + border / 2;
            }
            // This section gap is added even when the section is empty. Two empty sections still
            // leave 3 borders of space.
            y += border / 2;
            y += border;
            if (title2 != null) {
                title2.setLocation(border, y);
                title2.setSize(parent.getWidth() - 2 * border, (int) title2.getPreferredSize().getHeight());
                y += title2.getHeight() + border / 2;
            }
            for (ImportHandling i : handling) {
                i.setLocation(border, y);
                i.setSize(parent.getWidth() - 2 * border, (int) i.getPreferredSize().getHeight());
                y += i.getHeight() + border / 2;
            }
            y += border / 2;
            y += border;
            if (title3 != null) {
                title3.setLocation(border, y);
                title3.setSize(parent.getWidth() - 2 * border, (int) title3.getPreferredSize().getHeight());
                y += title3.getHeight() + border / 2;
            }
            // The master checkbox is followed by a full border instead of half, which separates it
            // from the meal entries below.
            if (allSPML != null) {
                allSPML.setLocation(border, y);
                allSPML.setSize(parent.getWidth() - 2 * border, (int) allSPML.getPreferredSize().getHeight());
                y += allSPML.getHeight() + border;
            }
            for (ImportSPML i : specialMeals) {
                i.setLocation(border, y);
                i.setSize(parent.getWidth() - 2 * border, (int) i.getPreferredSize().getHeight());
                y += i.getHeight() + border / 2;
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Adds up the same heights and gaps as layoutContainer, plus one closing border. Both
            // methods have to change together, or the scrollable view cuts off or over-sizes its
            // content.
            int h = getInheritedComponentsHeight();
            h += border;
            if (message != null) {
                // Preferred heights are doubles here and are summed into the int h. The compound
                // += truncates the total, while layoutContainer uses the int component heights.
                h += message.getPreferredSize().getHeight();
                h += border * 2;
            }
            if (title1 != null) {
                h += title1.getPreferredSize().getHeight() + border / 2;
            }
            for (ImportEquipment i : equipments) {
                h += i.getPreferredSize().getHeight() + border / 2;
            }
            h += border / 2;
            h += border;
            if (title2 != null) {
                h += title2.getPreferredSize().getHeight() + border / 2;
            }
            for (ImportHandling i : handling) {
                h += i.getPreferredSize().getHeight() + border / 2;
            }
            h += border / 2;
            h += border;
            if (title3 != null) {
                h += title3.getPreferredSize().getHeight() + border / 2;
            }
            if (allSPML != null) {
                h += allSPML.getPreferredSize().getHeight() + border;
            }
            for (ImportSPML i : specialMeals) {
                h += i.getPreferredSize().getHeight() + border / 2;
            }
            h += border;
            // Width 0 leaves the width to the parent. Only the height is used to size the scroll
            // area.
            return new Dimension(0, h);
        }
    }

    /**
     * Builds one additional order from a parsed product and its equipment. Each exception it
     * throws is caught per product in loadData and reported as a FATAL entry.
     */
    private AdditionalOrderComplete createNewAdditionalOrder(final FlightComplete flight, final ImportProduct p,
            ImportEquipment i) throws ServiceException {
        AdditionalOrderComplete a = new AdditionalOrderComplete();
        ProductVariantSearchConfiguration c = new ProductVariantSearchConfiguration();
        c.setNumber(p.getNumber());
        // Searches product variants by the product number and takes the first result. Any further
        // matches are ignored.
        SearchResultIterator<ProductVariantLight> si = new SearchResultIterator<>((ASearchConfiguration) c);
        ProductVariantLight np = si.next();
        // A light result may carry only the product id. The full product is then fetched by
        // reference so the order and the expiry date use a complete product.
        if (np.getProduct() == null && np.getProductId() != null) {
            ProductComplete productByReference = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                    .getProductByReference(new ProductReference(np.getProductId())).getValue();
            a.setProduct(productByReference);
        } else {
            a.setProduct(np.getProduct());
        }
        // 1-based leg numbers become list indexes: leg 3 picks index 2. Leg 0 or any negative
        // value falls back to the first leg.
        if (p.getLegNumber() > 0) {
            a.setLeg((ILegComplete) flight.getLegs().get(p.getLegNumber() - 1));
        } else {
            a.setLeg((ILegComplete) flight.getLegs().get(0));
        }
        if (p.getCabinClass() != null) {
            a.setCabinClass(p.getCabinClass());
        }
        // The equipment quantity multiplies the product quantity, and 0 counts as 1. Example:
        // product 3 with equipment 4 gives 12, and with equipment 0 it gives 3.
        int f = i.getQty();
        if (f == 0) {
            f = 1;
        }
        a.setQuantity(p.getQty() * f);
        a.setStowingPosition(p.getSpace());
        a.setPassengerName(p.getPaxName());
        a.setSeatNumber(p.getSeatNumber());
        a.setLabelColor(p.getLabelColor());
        a.setLabelText(p.getLabelText());
        // Runs last because the expiry date is computed from the product set above, the flight and
        // the cached system settings.
        a.setExpiryDate(FlightToolkit.createAdditionalExpiryDate(
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue(), flight,
                a.getProduct()));
        return a;
    }

    /**
     * Builds one special meal order for the flight. Count, cabin class, menu type and passenger
     * data come straight from the parsed entry.
     */
    private SpecialMealOrderComplete createNewSPMLOrder(FlightComplete flight, ImportSPML p) throws ServiceException {
        SpecialMealOrderComplete a = new SpecialMealOrderComplete();
        a.setCount(p.getCount());
        a.setFlight(flight);
        a.setCabinClass(p.getCabinClass());
        a.setMenuType(p.getSpmlType());
        a.setPaxName(p.getPaxName());
        // The order is marked not predefined.
        a.setPredefined(false);
        a.setSeatNumber(p.getSeatNo());
        a.setPaxRemark(p.getRemark());
        // The special meal gets exactly one leg, with the same 1-based rule as additional orders:
        // 0 maps to the first leg.
        if (p.getLegNo() > 0) {
            a.getLegs().add(flight.getLegs().get(p.getLegNo() - 1));
        } else {
            a.getLegs().add(flight.getLegs().get(0));
        }
        return a;
    }

    /**
     * Builds one handling cost configuration from a parsed handling entry. Each exception it
     * throws is caught in loadData and listed as a FATAL entry.
     */
    private FlightHandlingCostConfigurationComplete createNewHandlingCost(final FlightComplete flight,
            final ImportHandling p) throws ServiceException {
        FlightHandlingCostConfigurationComplete a = new FlightHandlingCostConfigurationComplete();
        a.setFlight(flight);
        // find handling cost
        HandlingCostSearchConfiguration c = new HandlingCostSearchConfiguration();
        // The number is used as both number and name filter only if it parses as an integer. If it
        // does not, no search is run and the entry is reported as failed.
        try {
            int i = Integer.valueOf(p.getNumber());
            c.setNumber(i);
            c.setName(p.getNumber());
        } catch (Exception e) {
            throw new IllegalArgumentException("Handling number is not a plain integer: " + p.getNumber(), e);
        }
        SearchResultIterator<HandlingCostComplete> si = new SearchResultIterator<>((ASearchConfiguration) c);
        // The first handling cost matching the filters is used.
        HandlingCostComplete np = si.next();
        a.setHandlingCost(np);
        // The amount is the handling quantity with 0 raised to 1. It is not multiplied by any
        // other quantity.
        int f = p.getQty();
        if (f == 0) {
            f = 1;
        }
        a.setAmount(f);
        return a;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Loads the full flight so the new orders are appended to its current lists. The
                // whole flight is sent back in one update.
                FlightComplete fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getFlight(new FlightReference(node.getValue().getId())).getValue();
                List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
                // Products have no checkbox of their own. Checking an equipment imports all its
                // products, and an unchecked equipment imports none.
                for (ImportEquipment i : equipments) {
                    if (i.getElement().isChecked()) {
                        for (ImportProduct p : i.getProducts()) {
                            try {
                                AdditionalOrderComplete additional = createNewAdditionalOrder(fc, p, i);
                                fc.getAdditionalOrders().add(additional);
                            } catch (Exception e) {
                                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                        "Unable to create Additional Order for Produt No: " + p.getNumber() + " - "
                                                + p.getName()));
                            }
                        }
                    }
                }
                for (ImportHandling h : handling) {
                    if (h.getElement().isChecked()) {
                        try {
                            FlightHandlingCostConfigurationComplete hc = createNewHandlingCost(fc, h);
                            fc.getFlightHandlingCostConfiguration().add(hc);
                        } catch (Exception e) {
                            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    "Unable to create Handling Cost for Handling No: " + h.getNumber() + " - "
                                            + h.getName()));
                        }
                    }
                }
                for (ImportSPML h : specialMeals) {
                    if (h.getElement().isChecked()) {
                        try {
                            SpecialMealOrderComplete hc = createNewSPMLOrder(fc, h);
                            fc.getSpmlOrders().add(hc);
                        } catch (Exception e) {
                            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    "Unable to create Special Meal: " + h.getName()));
                        }
                    }
                }
                // One update call saves all new additional orders, handlings and special meals
                // together. It runs even if some items failed. An exception here leaves loadData
                // before the error dialog and the printed flag are set.
                ServiceManagerRegistry.getService(FlightServiceManager.class).update(fc, new ListWrapper(), false,
                        false, false, false);
                // Collected failures are shown together in one dialog after the update.
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, "Unable to import all Additional Products, Handlings & SPML Orders", ImportAdditionalAndHandlingComponent.this);
                }
                printed = true;
                // The returned node only carries true.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ImportAdditionalAndHandlingComponent.this;
            }

            @Override
            public long getID() {
                // Returns a fixed id of 0 for every job from this popup.
                return 0L;
            }
        };
        return run;
    }

    @Override
    public boolean validateContent() {
        // Content is always accepted. Every check in this class happens while parsing or while
        // building the orders.
        return true;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        // The Layout is set again before the inherited createComponents runs, so the parsed
        // entries are placed by this class's stacking rules.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        return null;
    }

    /**
     * Checkbox row for one spreadsheet equipment line. It also keeps the number, quantity factor
     * and product rows used in createNewAdditionalOrder.
     */
    private class ImportEquipment extends TitledItem<CheckBox> {

        private static final long serialVersionUID = 1L;

        private String name;

        private String number;

        private int qty;

        /**
         * Filled in file order while parsing. The list itself is returned, and
         * showPossibleEquipments adds to it directly.
         */
        private List<ImportProduct> products = new ArrayList<>();

        public ImportEquipment(final String name) {
            super(new CheckBox(), name, TitledItem.TitledItemOrientation.EAST);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(final String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(final String number) {
            this.number = number;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(final int qty) {
            this.qty = qty;
        }

        public List<ImportProduct> getProducts() {
            return products;
        }
    }

    /**
     * Checkbox row for one spreadsheet handling line. Its number is kept as text and parsed to an
     * int only when the handling cost is searched.
     */
    private class ImportHandling extends TitledItem<CheckBox> {

        private static final long serialVersionUID = -2000699836769759295L;

        private String number;

        private String name;

        private int qty;

        public ImportHandling(final String name) {
            super(new CheckBox(), name, TitledItem.TitledItemOrientation.EAST);
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(final String number) {
            this.number = number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(final String name) {
            this.name = name;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(final int qty) {
            this.qty = qty;
        }
    }

    /**
     * Plain holder for one product line, with no checkbox. It is imported through the checkbox of
     * the equipment that owns it.
     */
    private class ImportProduct {
        private int number;

        private String name;

        private int qty;

        /**
         * 0 means no leg was given, and the order then goes to the first leg. Values from 1 up
         * pick that leg in 1-based order.
         */
        private int legNumber = 0;

        /**
         * Delivery space matched through the galley and equipment cells. It stays null when those
         * cells are absent or nothing matched.
         */
        private DeliverySpaceComplete space;

        private String paxName;

        private String seatNumber;

        private ColorComplete labelColor;

        private String labelText;

        private CabinClassComplete cabinClass;

        public ImportProduct() {
            super();
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(final int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(final int qty) {
            this.qty = qty;
        }

        public int getLegNumber() {
            return legNumber;
        }

        public void setLegNumber(final int legNumber) {
            this.legNumber = legNumber;
        }

        public CabinClassComplete getCabinClass() {
            return cabinClass;
        }

        public void setCabinClass(final CabinClassComplete cabinClass) {
            this.cabinClass = cabinClass;
        }

        public String getPaxName() {
            return paxName;
        }

        public void setPaxName(final String paxName) {
            this.paxName = paxName;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(final String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public String getLabelText() {
            return labelText;
        }

        public void setLabelText(final String labelText) {
            this.labelText = labelText;
        }

        public ColorComplete getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(final ColorComplete labelColor) {
            this.labelColor = labelColor;
        }

        public DeliverySpaceComplete getSpace() {
            return space;
        }

        public void setSpace(final DeliverySpaceComplete space) {
            this.space = space;
        }
    }

    /**
     * Checkbox row for one special meal line. The master checkbox can set all of these rows at
     * once.
     */
    private class ImportSPML extends TitledItem<CheckBox> {

        /**
         * 1-based leg number. 0 maps to the first leg in createNewSPMLOrder.
         */
        private int legNo;

        private CabinClassComplete cabinClass;

        /**
         * Menu type matched by code, ignoring case. It is null when no master data code matched.
         */
        private SpecialMenuTypeComplete spmlType;

        /**
         * Meal count taken from the quantity cell. 0 stays 0.
         */
        private int count;

        private String seatNo;

        private String paxName;

        private String remark;

        private DeliverySpaceComplete space;

        public ImportSPML(final String name) {
            super(new CheckBox(), name, TitledItem.TitledItemOrientation.EAST);
        }

        public int getLegNo() {
            return legNo;
        }

        public void setLegNo(final int legNo) {
            this.legNo = legNo;
        }

        public CabinClassComplete getCabinClass() {
            return cabinClass;
        }

        public void setCabinClass(final CabinClassComplete cabinClass) {
            this.cabinClass = cabinClass;
        }

        public SpecialMenuTypeComplete getSpmlType() {
            return spmlType;
        }

        public void setSpmlType(final SpecialMenuTypeComplete spmlType) {
            this.spmlType = spmlType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(final int count) {
            this.count = count;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(final String seatNo) {
            this.seatNo = seatNo;
        }

        public String getPaxName() {
            return paxName;
        }

        public void setPaxName(final String paxName) {
            this.paxName = paxName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(final String remark) {
            this.remark = remark;
        }

        public DeliverySpaceComplete getSpace() {
            return space;
        }

        public void setSpace(final DeliverySpaceComplete space) {
            this.space = space;
        }
    }
}
