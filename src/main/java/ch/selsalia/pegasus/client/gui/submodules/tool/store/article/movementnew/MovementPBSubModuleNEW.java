/*
 * Provides a store movement sub-module that reports itself as not charge-based and turns filter
 * edits into a store content search with a 30-row limit. Each getSearchConfig call updates one
 * inherited filter field (fc1 to fc4 or customer) and then rebuilds the whole configuration from
 * all of them. Filters set by earlier calls therefore stay in force. revalidateTables compares the
 * two tables and blocks every upper-table row whose article and store position pair already sits
 * in the lower table.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreContentSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MovementPBSubModuleNEW extends MovementCBSubModuleNEW {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean isChargeBased() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return StoreAccess.TOOL_STORE_MOVEMENT_PB.getDisplayName();
    }

    @Override
    public String getPanelTitle() {
        return Words.Articles;
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.TOOL_STORE_MOVEMENT_PB);
    }

    @Override
    public SearchAlgorithm<?> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(StoreContentSearchAlgorithm.class);
    }

    @Override
    public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchConfig(String id, Object value) {
        StoreContentSearchConfiguration c = new StoreContentSearchConfiguration();
        // Counted articles are explicitly kept in results only while moving during an inventory;
        // otherwise the configuration's own default applies.
        if (moveWhileInventory) {
            c.setHideCountedArticles(false);
        }
        // Only the filter named by id changes; the others keep the values stored by earlier calls,
        // so the returned configuration always reflects every filter set so far.
        if ("Article".equals(id)) {
            fc1 = (String) value;
        } else if ("Position".equals(id)) {
            fc2 = (String) value;
        } else if ("Deleted".equals(id)) {
            // A Deleted or Inuse value of the wrong type leaves the previous filter unchanged,
            // while a Customer value of the wrong type clears the customer filter.
            if (value instanceof DeletedStateE) {
                fc3 = (DeletedStateE) value;
            }
        } else if ("Inuse".equals(id)) {
            if (value instanceof InUseStateE) {
                fc4 = (InUseStateE) value;
            }
        } else if ("Customer".equals(id)) {
            if (value instanceof CustomerReference) {
                customer = (CustomerReference) value;
            } else {
                customer = null;
            }
        }
        // Blank or whitespace-only text is turned into null, so "  " filters the same as no text
        // at all.
        if (fc1 != null && fc1.trim().isEmpty()) {
            fc1 = null;
        }
        if (fc2 != null && fc2.trim().isEmpty()) {
            fc2 = null;
        }
        String t = fc1;
        Integer ti = null;
        // The article text is also tried as a number: "123" gives 123, while "abc" or a null text
        // make Integer.valueOf throw NumberFormatException, leaving ti null.
        try {
            ti = Integer.valueOf(t);
        } catch (NumberFormatException e) {
            ti = null;
        }
        // The mini combo decides which article fields receive the text. With ALL, an input of "42"
        // sets the name "42", the number 42 and the customer article number "42"; with "abc" the
        // number stays null.
        switch (miniCombo.getSelectedType()) {
            case ALL:
                c.setArticleName(t);
                c.setArticleNumber(ti);
                c.setCustomerArticleNumber(t);
                break;
            case ARTICLE_NAME:
                c.setArticleName(t);
                break;
            case ARTICLE_NUMBER:
                c.setArticleNumber(ti);
                break;
            case CUSTOMER_NUMBER:
                c.setCustomerArticleNumber(t);
                break;
            default:
                break;
        }
        c.setStorePositionName(fc2);
        c.setStore(this.storeDTO);
        c.setCustomer(customer);
        // While fc3 is null the deleted flag is not set here at all; ALL and unknown values set
        // null, NOT_DELETED sets false and ONLY_DELETED sets true.
        if (fc3 != null) {
            switch (fc3) {
                case ALL:
                    c.setIsDeleted(null);
                    break;
                case NOT_DELETED:
                    c.setIsDeleted(Boolean.FALSE);
                    break;
                case ONLY_DELETED:
                    c.setIsDeleted(Boolean.TRUE);
                    break;
                default:
                    c.setIsDeleted(null);
                    break;
            }
        }
        // Same mapping as the deleted filter: NOT_USED gives false, ONLY_USED gives true, and ALL
        // or unknown values give null.
        if (fc4 != null) {
            switch (fc4) {
                case ALL:
                    c.setInUse(null);
                    break;
                case NOT_USED:
                    c.setInUse(Boolean.FALSE);
                    break;
                case ONLY_USED:
                    c.setInUse(Boolean.TRUE);
                    break;
                default:
                    c.setInUse(null);
                    break;
            }
        }
        UserServiceManager userService = ServiceManagerRegistry
                .getService(UserServiceManager.class);
        UserComplete currentUser = userService.getCurrentUser();
        // canMoveAny is used as a marker: it starts false and becomes null once the current user's
        // store module holds the MOVE_ANY_ARTICLE field right. Null is then passed on as
        // canCreateTransation; in every other case true is passed.
        Boolean canMoveAny = false;
        for (ModuleAccessRightComplete module : currentUser.getModules()) {
            if (module.getModule().getInvokingName().equals(StoreAccess.MODULE_STORE.getIdentifier())) {
                for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                    if (fieldAccessRight.getField().getName().equals(StoreAccess.MOVE_ANY_ARTICLE.getName())) {
                        canMoveAny = null;
                    }
                }
            }
        }
        if (canMoveAny == null) {
            c.setCanCreateTransation(null);
        } else {
            c.setCanCreateTransation(true);
        }
        // Results are sorted by store position and capped at 30 rows.
        c.setSortColumn(StoreContentSearchConfiguration.STORE_POSITION_CONTENT_COLUMN.STORE_POSITION);
        c.setNumResults(30);
        return c;
    }

    @Override
    public void revalidateTables() {
        // Keys are (article id, store position id) pairs taken from the lower table's row values,
        // which are cast to StorePositionContentComplete.
        Set<Tuple<Long, Long>> used = new HashSet<Tuple<Long, Long>>();
        List<Table2RowPanel> usedRows = lowerTable.getModel().getTable().getRows();
        for (Table2RowPanel tableRowPanel : usedRows) {
            used.add(new Tuple<Long, Long>(
                    ((StorePositionContentComplete) tableRowPanel.getModel().getNode().getValue()).getArticle().getId(),
                    ((StorePositionContentComplete) tableRowPanel.getModel().getNode().getValue()).getStorePosition()
                            .getId()));
        }
        List<Table2RowPanel> rows = upperTable.getModel().getTable().getRows();
        // Every upper row is set explicitly, so a row that was blocked becomes unblocked again
        // once its pair is gone from the lower table.
        for (Table2RowPanel tableRowPanel : rows) {
            if (used.contains(new Tuple<Long, Long>(
                    ((StorePositionContentComplete) tableRowPanel.getModel().getNode().getValue()).getArticle().getId(),
                    ((StorePositionContentComplete) tableRowPanel.getModel().getNode().getValue()).getStorePosition()
                            .getId()))) {
                ((TableRowImplNEW2) tableRowPanel).setBlocked(true);
            } else {
                ((TableRowImplNEW2) tableRowPanel).setBlocked(false);
            }
        }
    }
}
