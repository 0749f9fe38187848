/*
 * Configures the recipe-category tree in master data. Top-level categories are loaded with deleted
 * ones included and edited in a tree whose depth limit comes from the system settings. Each
 * top-level category is saved on its own. Saving first repairs parent links throughout the
 * category's subtree. It then sends separate delete and restore calls for nested categories whose
 * local flags differ from their recorded state. Finally it creates, deletes, restores or updates
 * the top-level category itself and writes the returned value back into its node. New categories
 * start with a client-side id and display switched on.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.RecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RecipeCategoryConfig extends CategoryConfig<RecipeCategoryComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <code>RecipeCategoryConfig</code>.
	 * 
	 * @param masterDataModule
	 */
	public RecipeCategoryConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#getMaxDepth()
	 */
	@Override
	public int getMaxDepth() {
		// The limit is read from the SystemSettingsComplete value held in the node toolkit's affix
		// for that class.
		SystemSettingsComplete systemSettingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		return systemSettingsComplete.getRecipeCategoryDepth();
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#getInsertName()
	 */
	@Override
	public String getInsertName() {
		return "Recipe Categories";
	}

	/**
	 * Walks the subtree depth first and points each subcategory at its direct parent; the category
	 * passed in keeps its own parent link. The delete and restore scans below depend on these
	 * links, since they skip any category with a null parent.
	 */
	private void ensureParentReference(RecipeCategoryComplete parent) {
		for (RecipeCategoryComplete child : parent.getSubCategories()) {
			// ensure parent is set for all categories
			child.setParent(parent);
			ensureParentReference(child);
		}
	}

	/**
	 * A category is due for deletion when it is marked deleted locally, has no delete user yet,
	 * already has an id and has a parent. Top-level categories without a parent are therefore left
	 * to saveDataImpl. The whole subtree is searched, and the results from the children are merged
	 * into one set.
	 */
	private Set<RecipeCategoryComplete> getCategoriesToDeleteRecursive(RecipeCategoryComplete categoryComplete) {
		Set<RecipeCategoryComplete> cats = new HashSet<RecipeCategoryComplete>();
		if (Boolean.TRUE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null
			&& categoryComplete.getDeleteUser() == null && categoryComplete.getId() != null) {
			cats.add(categoryComplete);
		}
		for (RecipeCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
			cats.addAll(getCategoriesToDeleteRecursive(articleCategoryComplete));
		}

		return cats;
	}

	/**
	 * Counterpart of the delete scan: it picks categories not marked deleted locally that still
	 * carry a delete user, with an id and a parent, searching the whole subtree.
	 */
	private Set<RecipeCategoryComplete> getCategoriesToRestoreRecursive(RecipeCategoryComplete categoryComplete) {
		Set<RecipeCategoryComplete> cats = new HashSet<RecipeCategoryComplete>();
		if (Boolean.FALSE.equals(categoryComplete.getIsDeleted()) && categoryComplete.getParent() != null
			&& categoryComplete.getDeleteUser() != null && categoryComplete.getId() != null) {
			cats.add(categoryComplete);
		}
		for (RecipeCategoryComplete articleCategoryComplete : categoryComplete.getSubCategories()) {
			cats.addAll(getCategoriesToRestoreRecursive(articleCategoryComplete));
		}

		return cats;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#saveDataImpl(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Node saveDataImpl(Node<?> node) throws ClientServerCallException {
		Iterator<Node<?>> it = node.getChilds();
		while (it.hasNext()) {
			Node<RecipeCategoryComplete> n = (Node<RecipeCategoryComplete>) it.next();
			// Commits the node for RecipeCategoryComplete before reading its value, so the scans
			// below work on the value after that commit.
			n.commitThis(RecipeCategoryComplete.class);
			RecipeCategoryComplete cat = n.getValue(RecipeCategoryComplete.class);
			ensureParentReference(cat);
			Set<RecipeCategoryComplete> innerDelete = getCategoriesToDeleteRecursive(cat);
			Set<RecipeCategoryComplete> innerRestore = getCategoriesToRestoreRecursive(cat);
			// Nested deletes and restores are sent one at a time before the top-level call, and
			// their returned values are not used.
			for (RecipeCategoryComplete articleCategoryComplete : innerDelete) {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(articleCategoryComplete);
			}
			for (RecipeCategoryComplete articleCategoryComplete : innerRestore) {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(articleCategoryComplete);
			}
			// Decides the call for the top-level category. No id means create. Marked deleted with
			// no delete user means delete. Unmarked with a delete user means restore. Anything
			// else is an update. For example, a saved category with isDeleted true and deleteUser
			// null goes to delete.
			if (cat.getId() == null) {
				// create new
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).create(cat).getValue();
			} else if (cat.getIsDeleted() && cat.getDeleteUser() == null) {
				// delete existing
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).delete(cat).getValue();
			} else if (!cat.getIsDeleted() && cat.getDeleteUser() != null) {
				// restore existing
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).restore(cat).getValue();
			} else {
				cat = ServiceManagerRegistry.getService(MasterDataServiceManager.class).update(cat).getValue();
			}
			// The value returned by the service replaces the node's value, with 0L as the second
			// argument, and the node is then updated.
			n.setValue(cat, 0L);
			n.updateNode();
		}
		return node;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#getTopTitleConverter()
	 */
	@Override
	public Converter getTopTitleConverter() {
		return ConverterRegistry.getConverter(RecipeCategoryConverter.class);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#loadDataImpl(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public Node loadDataImpl(Node<?> node) throws ClientServerCallException {
		// Builds the tree from the top-level recipe categories the service returns, deleted ones
		// included, which lets the restore path above find them.
		return INodeCreator.getDefaultImpl().createNodes(ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllSuperRecipeCategoriesWithDeleted().getList(), false);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CategoryConfig#createNewCategory()
	 */
	@Override
	public RecipeCategoryComplete createNewCategory() {
		RecipeCategoryComplete category = new RecipeCategoryComplete();
		category.setClientOId(ADTO.getNextId());
		// New categories are displayed by default, and their client-side id comes from
		// ADTO.getNextId.
		category.setDisplay(true);
		return category;
	}

}
