/*
 * Configures the article-category tree in the master-data module: loading, per-category validation
 * of waste percentages, and saving of each top-level category together with its subtree. Loading
 * first fetches the system settings and allergen characteristics, then builds nodes from the
 * top-level categories, including deleted ones. The allowed tree depth is read from the system
 * settings affix. Saving commits each top-level node, repairs parent links and shelf-life values
 * across its subtree, and sends delete and restore calls for flagged subcategories. It then
 * creates, deletes, restores or updates the top category itself and writes the server's returned
 * object back into the node.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ArticleCategoryConfig extends CategoryConfig<ArticleCategoryComplete> {

    private static final long serialVersionUID = 1L;

    public ArticleCategoryConfig(MasterDataModule p) {
	super(p);
    }

    @Override
    public String getInsertName() {
	return Words.ArticleCategories;
    }

    @Override
    public int getMaxDepth() {
	// The depth limit is not stored per category; it comes from the SystemSettingsComplete value
	// held as a node toolkit affix.
	return NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
		.getArticleCategoryDepth();
    }

    /**
     * Walks the subtree depth-first and points each child at the object that lists it. Light
     * children get their parent set, but only children that are ArticleCategoryComplete instances
     * are descended into.
     */
    private void ensureParentReference(ArticleCategoryComplete parent) {
	for (ArticleCategoryLight child : parent.getSubCategories()) {
	    child.setParent(parent);

	    if (child instanceof ArticleCategoryComplete) {
		ensureParentReference((ArticleCategoryComplete) child);
	    }
	}
    }

    /**
     * Collects every category in the subtree, including the given one, that is flagged deleted,
     * has no delete user yet, has a parent and already has an id. A new subcategory marked deleted
     * has no id, so it is skipped.
     */
    private Set<ArticleCategoryComplete> getCategoriesToDeleteRecursive(ArticleCategoryComplete categoryComplete) {

	Set<ArticleCategoryComplete> cats = new HashSet<ArticleCategoryComplete>();

	// Boolean.TRUE.equals treats a null deleted flag as not deleted instead of throwing.
	if (Boolean.TRUE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null
		&& categoryComplete.getDeleteUser() == null && categoryComplete.getId() != null) {
	    cats.add(categoryComplete);
	}

	for (ArticleCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
	    cats.addAll(getCategoriesToDeleteRecursive(articleCategoryComplete));
	}

	return cats;
    }

    /**
     * Mirror of the delete collector: it picks categories that are no longer flagged deleted while
     * a delete user is still recorded on them.
     */
    private Set<ArticleCategoryComplete> getCategoriesToRestoreRecursive(ArticleCategoryComplete categoryComplete) {

	Set<ArticleCategoryComplete> cats = new HashSet<ArticleCategoryComplete>();

	if (Boolean.FALSE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null
		&& categoryComplete.getDeleteUser() != null && categoryComplete.getId() != null) {
	    cats.add(categoryComplete);
	}

	for (ArticleCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
	    cats.addAll(getCategoriesToRestoreRecursive(articleCategoryComplete));
	}

	return cats;
    }

    @Override
    public Node saveDataImpl(Node<?> node) throws ClientServerCallException {
	Iterator<Node<?>> it = node.getChilds();

	while (it.hasNext()) {
	    // Unchecked cast: every child of the root node is expected to wrap an
	    // ArticleCategoryComplete.
	    Node<ArticleCategoryComplete> n = (Node<ArticleCategoryComplete>) it.next();
	    // commitThis runs before the value is read, so cat reflects the node's committed state.
	    n.commitThis(ArticleCategoryComplete.class);
	    ArticleCategoryComplete cat = n.getValue(ArticleCategoryComplete.class);

	    // Parent links must be in place before the delete and restore collectors run, because both
	    // skip categories whose parent is null.
	    ensureParentReference(cat);

	    // Clears shelf life on the top category; deleteShelfLife applies the same rule to its
	    // subcategories only.
	    if (!cat.getUseShelfLife()) {
		cat.setShelfLife(null);
	    }
	    deleteShelfLife(cat);

	    // sub categories flagged for deletion or restore are handled before the top category is saved
	    Set<ArticleCategoryComplete> innerDelete = getCategoriesToDeleteRecursive(cat);
	    Set<ArticleCategoryComplete> innerRestore = getCategoriesToRestoreRecursive(cat);

	    // The two sets cannot overlap, since one requires the deleted flag and no delete user and
	    // the other requires the opposite of both.
	    for (ArticleCategoryComplete articleCategoryComplete : innerDelete) {
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(articleCategoryComplete);
	    }

	    for (ArticleCategoryComplete articleCategoryComplete : innerRestore) {
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(articleCategoryComplete);
	    }

	    // Example: an existing category with isDeleted true and a delete user already set matches
	    // neither the delete nor the restore branch, so it is sent as an update.
	    if (cat.getId() == null) {
		cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).create(cat).getValue();
	    } else if (cat.getIsDeleted() && cat.getDeleteUser() == null) {
		cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(cat).getValue();
	    } else if (!cat.getIsDeleted() && cat.getDeleteUser() != null) {
		cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(cat).getValue();
	    } else {
		cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).update(cat).getValue();
	    }

	    // Old values are dropped and replaced by the server's returned object before the node is
	    // refreshed.
	    n.removeExistingValues();
	    n.setValue(cat, 0);
	    n.updateNode();
	}

	return node;
    }

    /**
     * Recursively nulls the shelf life of every subcategory whose useShelfLife is not TRUE; a null
     * flag counts as off. The given category is left alone, and a null subcategory list ends the
     * recursion.
     */
    public void deleteShelfLife(ArticleCategoryComplete cat) {
	if (cat.getSubCategories() != null) {
	    for (ArticleCategoryComplete acc : cat.getSubCategories()) {
		deleteShelfLife(acc);
		if (!Boolean.TRUE.equals(acc.getUseShelfLife())) {
		    acc.setShelfLife(null);
		}
	    }
	}
    }

    @Override
    public Converter getTopTitleConverter() {
	return ConverterRegistry.getConverter(ArticleCategoryConverter.class);
    }

    @Override
    public Node loadDataImpl(Node<?> node) throws ClientServerCallException {
	// The returned values are ignored, so these two calls matter only for loading settings and
	// allergen characteristics before the nodes are created.
	ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
	ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
		AllergenCharacteristicComplete.class, false);
	// Deleted categories are included so they appear in the tree and can be restored through
	// saveDataImpl.
	return INodeCreator.getDefaultImpl().createNodes(
		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllSuperArticleCategoriesWithDeleted().getList(), false);
    }

    @Override
    protected boolean validateCategory(Node cat, int depth) {
	boolean ret = super.validateCategory(cat, depth);
	if (!ret) {
	    return ret;
	}
	if (Boolean.TRUE.equals(cat.getChildNamed(ArticleCategoryComplete_.useWaste).getValue())) {
	    Object value = cat.getChildNamed(ArticleCategoryComplete_.defaultCookingWaste).getValue();
	    double d = 0.0;
	    if (value instanceof Double) {
		d = (Double) value;
	    } else if (value instanceof Integer) {
		d = ((Integer) value).doubleValue();
	    } else if (value instanceof Long) {
		d = ((Long) value).doubleValue();
	    }
	    if (d >= 100.0) {
		return false;
	    }
	}
	// Same rule for purchase waste.
	if (Boolean.TRUE.equals(cat.getChildNamed(ArticleCategoryComplete_.usePurchaseWaste).getValue())) {
	    Object value = cat.getChildNamed(ArticleCategoryComplete_.defaultPurchaseWaste).getValue();
	    double d = 0.0;
	    if (value instanceof Double) {
		d = (Double) value;
	    } else if (value instanceof Integer) {
		d = ((Integer) value).doubleValue();
	    } else if (value instanceof Long) {
		d = ((Long) value).doubleValue();
	    }
	    if (d >= 100.0) {
		return false;
	    }
	}
	// Same rule for tender cooking waste.
	if (Boolean.TRUE.equals(cat.getChildNamed(ArticleCategoryComplete_.useTenderWaste).getValue())) {
	    Object value = cat.getChildNamed(ArticleCategoryComplete_.defaultTenderCookingWaste).getValue();
	    double d = 0.0;
	    if (value instanceof Double) {
		d = (Double) value;
	    } else if (value instanceof Integer) {
		d = ((Integer) value).doubleValue();
	    } else if (value instanceof Long) {
		d = ((Long) value).doubleValue();
	    }
	    if (d >= 100.0) {
		return false;
	    }
	}
	// Same rule for tender purchase waste.
	if (Boolean.TRUE.equals(cat.getChildNamed(ArticleCategoryComplete_.useTenderPurchaseWaste).getValue())) {
	    Object value = cat.getChildNamed(ArticleCategoryComplete_.defaultTenderPurchaseWaste).getValue();
	    double d = 0.0;
	    if (value instanceof Double) {
		d = (Double) value;
	    } else if (value instanceof Integer) {
		d = ((Integer) value).doubleValue();
	    } else if (value instanceof Long) {
		d = ((Long) value).doubleValue();
	    }
	    if (d >= 100.0) {
		return false;
	    }
	}
	return true;
    }

    @Override
    public ArticleCategoryComplete createNewCategory() {
	ArticleCategoryComplete c = new ArticleCategoryComplete();
	// A client-side id is assigned so the new category can be identified before the server gives
	// it an id; new categories are displayed by default.
	c.setClientOId(ADTO.getNextId());
	c.setDisplay(true);
	return c;
    }

}
