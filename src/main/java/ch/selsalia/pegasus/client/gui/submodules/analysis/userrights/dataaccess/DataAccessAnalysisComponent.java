/*
 * Exports a per-user rights report as spreadsheet rows. addOptionItems creates four checkboxes
 * that decide how deep the report goes. process walks the users, fetches each user's full record
 * from the user service and writes a header row with the name, then, if modules are wanted, one
 * block per module. Columns act as an indent: the user sits in the first cell, the module in the
 * second, a section title in the third and entries in the fourth. createRow is not used for
 * output.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.dataaccess;

import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.Iterator;
import java.util.List;

public class DataAccessAnalysisComponent extends DefaultExportAnalysisComponent<UserLight> {

    private static final long     serialVersionUID = 1L;

    /**
     * Set in addOptionItems and read by process and addModuleRows, so addOptionItems must run
     * before process.
     */
    private TitledItem<CheckBox>  modulesCheckbox;

    private TitledItem<CheckBox>  submodulesCheckbox;

    private TitledItem<CheckBox>  accessRightsCheckbox;

    private TitledItem<CheckBox>  fieldRightsCheckbox;

    public DataAccessAnalysisComponent(DataAccessAnalysis dataAccessAnalysis) {
        super(dataAccessAnalysis);
    }

    @Override
    public void addOptionItems() {

        // Each checkbox is wrapped in a titled item with its label to the east, then registered
        // under a string key through addOptionsItem.
        this.modulesCheckbox = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeModules, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.modulesCheckbox, "modules"));

        this.submodulesCheckbox = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSubModules, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.submodulesCheckbox, "subModules"));

        this.accessRightsCheckbox = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAccessRights, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.accessRightsCheckbox, "accessRights"));

        this.fieldRightsCheckbox = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeFieldRights, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.fieldRightsCheckbox, "fieldRights"));

    }

    @Override
    public void process(Iterator<UserLight> userIterator, List<ExcelRow> rows) throws ClientServerCallException {
        // The modules flag is read once per process call, while the other three flags are re-read
        // in addModuleRows for every module. With modules off, each user gets only one name row,
        // whatever the other boxes say.
        boolean withModules = modulesCheckbox.getElement().isChecked();
        while (userIterator.hasNext()) {
            // Called once per user before the fetch, and so also for users whose fetch then fails.
            updateItemCount();
            UserLight user = userIterator.next();
            UserComplete oc;
            try {
                oc = ServiceManagerRegistry.getService(UserServiceManager.class).getUser(user).getValue();
                addUsernameRow(rows, oc);
                if (withModules) {
                    addModuleRows(rows, oc);
                }

            } catch (ClientServerCallException e) {
                // A failed fetch shows an error dialog and skips only this user; the loop goes on,
                // and that user gets no name row because addUsernameRow comes after getUser.
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }

    }

    /**
     * Builds the user's header row. The name cell is the user name, followed by first and last
     * name in brackets only when the contact and both names are present. For user name u1 with
     * contact A B the cell reads u1 (A B), and with a missing last name it reads just u1.
     */
    private ExcelRow addUsernameRow(List<ExcelRow> rows, UserComplete oc) {
        ExcelRow row = new ExcelRow();
        row.setHeader(true);
        String name = oc.getUserName();
        if (oc.getContact() != null && oc.getContact().getFirstName() != null && oc.getContact().getLastName() != null) {
            name += " (" + oc.getContact().getFirstName() + " " + oc.getContact().getLastName() + ")";
        }
        row.addCell(name);
        rows.add(row);
        return row;
    }

    private void addModuleRows(List<ExcelRow> rows, UserComplete oc) {
        // Within each module the order is fixed: module header, then access rights, sub-modules
        // and field rights, regardless of the order the checkboxes appear in.
        for (ModuleAccessRightComplete right : oc.getModules()) {
            ExcelRow row = new ExcelRow();
            row.setHeader(true);
            row.addCell(Words.EmptyString);
            row.addCell(right.getModule().getDisplayName());
            rows.add(row);

            boolean withSubModules = submodulesCheckbox.getElement().isChecked();
            boolean withAccessRights = accessRightsCheckbox.getElement().isChecked();
            boolean withFieldsRights = fieldRightsCheckbox.getElement().isChecked();
            if (withAccessRights) {
                addAccessRights(rows, right);
            }
            if (withSubModules) {
                addSubModules(rows, right);
            }
            if (withFieldsRights) {
                addFieldRights(rows, right);
            }
        }
    }

    private void addSubModules(List<ExcelRow> rows, ModuleAccessRightComplete right) {
        // A module with an empty sub-module list gets no section at all.
        if (!right.getSubModules().isEmpty()) {
            ExcelRow row;
            row = new ExcelRow();
            row.setHeader(true);
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.SubModule);
            rows.add(row);
            for (SubModuleAccessRightComplete subAccessRight : right.getSubModules()) {
                // Sub-modules without an invoking name are left out, but the section header is
                // still written, so a module whose sub-modules all lack one shows a bare SubModule
                // header.
                if (subAccessRight.getModule().getInvokingName() != null && !subAccessRight.getModule().getInvokingName().isEmpty()) {
                    row = new ExcelRow(subAccessRight);
                    row.addCell(Words.EmptyString);
                    row.addCell(Words.EmptyString);
                    row.addCell(Words.EmptyString);
                    row.addCell(subAccessRight.getModule().getDisplayName());
                    rows.add(row);
                }
            }
        }
    }

    private void addFieldRights(List<ExcelRow> rows, ModuleAccessRightComplete right) {
        if (!right.getFieldAccessRights().isEmpty()) {
            ExcelRow row;
            row = new ExcelRow();
            row.setHeader(true);
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.FieldRights);
            rows.add(row);
            for (DataFieldAccessRightComplete fr : right.getFieldAccessRights()) {
                row = new ExcelRow(fr);
                row.addCell(Words.EmptyString);
                row.addCell(Words.EmptyString);
                row.addCell(Words.EmptyString);
                // The entry text is the field name followed by the access right's string form in
                // brackets, with one row per field right in list order.
                row.addCell(fr.getField().getName() + " [" + fr.getAccessRight().toString() + "]");
                rows.add(row);
            }
        }
    }

    /**
     * Reduces the module's data rights to two flags, ADD and DELETE, and ignores every other right
     * kind. For rights ADD, another kind, ADD the result is one header row and one Add row.
     * Duplicates collapse to a single row, and a module with neither kind gets no rows.
     */
    private void addAccessRights(List<ExcelRow> rows, ModuleAccessRightComplete right) {
        ExcelRow row;
        boolean foundADDRight = false;
        boolean foundDELETERight = false;
        for (DataAccessRightComplete aright : right.getAccessRights()) {
            if (!foundADDRight) {
                if (aright.getDataAccessRight().getAccessRight() == DataRightsE.ADD) {
                    foundADDRight = true;
                }
            }
            if (!foundDELETERight) {
                if (aright.getDataAccessRight().getAccessRight() == DataRightsE.DELETE) {
                    foundDELETERight = true;
                }
            }
        }

        if (foundADDRight || foundDELETERight) {
            row = new ExcelRow();
            row.setHeader(true);
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.AccessRights);
            rows.add(row);
        }
        // Entry rows are not marked as header rows, unlike the section title above.
        if (foundADDRight) {
            row = new ExcelRow();
            row = new ExcelRow();
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.Add);
            rows.add(row);
        }
        if (foundDELETERight) {
            row = new ExcelRow();
            row = new ExcelRow();
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.EmptyString);
            row.addCell(Words.Delete);
            rows.add(row);
        }
    }

    /**
     * Returns null for any user, and the output of this analysis comes from process alone.
     */
    @Override
    protected List<ExcelRow> createRow(UserLight next) throws ClientServerCallException {
        // rows are built in process
        return null;
    }

}
