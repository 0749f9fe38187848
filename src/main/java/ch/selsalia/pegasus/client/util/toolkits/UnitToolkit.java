package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class UnitToolkit {

	/**
	 * gets a view node of all units
	 * 
	 * @return the view node
	 */
	@SuppressWarnings("unchecked")
	public static Node<?> getAllUnits() {
		// Collects each unit once across all unit systems by walking every system from its
		// maxUnit.
		Node<?> root = new ViewNode("");

		Node<List<UnitSystemComplete>> list = NodeToolkit.getAffixList(UnitSystemComplete.class);
		Iterator<Node<?>> it = list.getChilds();

		while (it.hasNext()) {
			Node<UnitSystemComplete> currentSystem = (Node<UnitSystemComplete>) it.next();
			Node<UnitComplete> maxUnitNode = (Node<UnitComplete>) currentSystem.getChildNamed("maxUnit");

			List<Node<UnitComplete>> unitViews = UnitToolkit.generateUnitView(maxUnitNode, null, null, true);

			// Units are compared by value so that a unit shared by several systems is added only
			// once.
			for (Node<UnitComplete> unitNode : unitViews) {
				Iterator<Node<?>> childIt = root.getChilds();
				boolean found = false;

				while (childIt.hasNext()) {
					Node<?> child = childIt.next();
					if (child.getValue() != null && child.getValue().equals(unitNode.getValue())) {
						found = true;
					}
				}

				if (!found) {
					// Every unit is inserted at index 0, so the resulting order is reversed from
					// the collection order.
					root.addChild(unitNode, 0L);
				}
			}

		}

		return root;
	}

	/**
	 * checks if a currentUnit is a lower unit of another unit
	 * 
	 * @param currentUnit
	 *            the current unit
	 * @param exceptioUnit
	 *            the exception unit.
	 * @return true if the currentUnit is lower than the exception unit false in other cases.
	 */
	private static boolean isLowerUnit(UnitComplete currentUnit, UnitComplete exceptioUnit) {
		currentUnit = currentUnit.getSuperUnit();
		while (currentUnit != null) {
			if (currentUnit.equals(exceptioUnit)) {
				return true;
			}
			currentUnit = currentUnit.getSuperUnit();
		}
		return false;
	}

	/**
	 * gets a unit not used
	 * 
	 * @return the unit
	 */
	@SuppressWarnings("unchecked")
	public static UnitComplete getNotUsedUnit(UnitComplete... units) {
		Iterator<Node<?>> it = NodeToolkit.getAffixList(UnitComplete.class).getChilds();
		while (it.hasNext()) {
			Node<UnitComplete> unitNode = (Node<UnitComplete>) it.next();
			boolean found = false;
			for (UnitComplete unit : units) {
				if (unitNode.getValue().equals(unit)) {
					found = true;
				}
			}
			if (!found) {
				return unitNode.getValue();
			}
		}
		return null;
	}

	/**
	 * 
	 * @param unit
	 *            parent Node for a unit
	 * @param exception
	 *            unit which can not be in
	 * @param l
	 *            list to add to
	 * @param recursive
	 *            inlcude/exclude super units
	 * @return list of compatible units
	 */
	public static List<Node<UnitComplete>> generateUnitView(Node<UnitComplete> unit, UnitComplete exception, List<Node<UnitComplete>> l,
			boolean recursive) {
		List<Node<UnitComplete>> list = null;
		if (l == null) {
			list = new ArrayList<Node<UnitComplete>>();
		} else {
			list = l;
		}

		Node<UnitComplete> currentUnit = null;

		if (unit instanceof ProxyNode) {
			currentUnit = ((ProxyNode) unit).getRefNode();
		} else {
			currentUnit = unit;
		}

		Node<UnitComplete> topNode = currentUnit;
		if (recursive) {
			// Climbs superUnit links to the top of the chain so the whole chain is listed, not
			// just the units below the given one.
			while (topNode != null && topNode.getValue() != null && topNode.getValue().getSuperUnit() != null) {
				topNode = (Node<UnitComplete>) topNode.getChildNamed("superUnit");
			}
		}

		// The exception unit and its lower units are left out of the list.
		addIt(list, topNode, exception);

		return list;
	}

	/**
	 * Adds p, then follows subUnit links downward. If p's value is already present in the list, p
	 * and everything below it are skipped. The same holds when p is the exception unit or lies
	 * below it.
	 */
	private static void addIt(List<Node<UnitComplete>> list, Node<UnitComplete> p, UnitComplete exception) {
		boolean found = false;
		for (Node<UnitComplete> listed : list) {
			for (UnitComplete unit : listed.getData()) {
				if (unit != null && unit.equals(p.getValue())) {
					found = true;
				}
			}
		}
		if (!found && p != null && (exception == null || p.getValue() == null
				|| !(exception.equals(p.getValue()) || isLowerUnit(p.getValue(), exception)))) {
			list.add(p);
			Node<UnitComplete> current = p;
			if (!(current.getChildNamed("subUnit") == null || current.getChildNamed("subUnit").getValue() == null)) {
				current = (Node<UnitComplete>) current.getChildNamed("subUnit");
				addIt(list, current, exception);
			}
		}
	}

	/**
	 * Returns true when destUnit is sourceUnit or lies in the same super/sub chain. Both loops
	 * stop before testing the last unit of the chain, so the top and bottom ends only match
	 * through the first equality check.
	 */
	private static boolean isUnitContaining(UnitComplete sourceUnit, UnitComplete destUnit) {
		if(sourceUnit.equals(destUnit)) {
			return true;
		}
		
		UnitComplete cursor = sourceUnit;
		while(cursor.getSuperUnit() != null) {
			if(cursor.equals(destUnit)) {
				return true;
			}
			cursor = cursor.getSuperUnit();
		}
		
		cursor = sourceUnit;
		while(cursor.getSubUnit() != null) {
			if(cursor.equals(destUnit)) {
				return true;
			}
			cursor = cursor.getSubUnit();
		}
		
		return false;
	}
	
	/**
	 * returns to a unit the unitsystem where it is present
	 * 
	 * @param unit
	 *            to search for
	 * @return the found unit system
	 */
	@SuppressWarnings("unchecked")
	public static UnitSystemComplete getUnitSystem4Unit(UnitComplete unit) {
		Node<List<UnitSystemComplete>> systemList = NodeToolkit.getAffixList(UnitSystemComplete.class);

		if (systemList != null) {
			Iterator<Node<?>> it = systemList.getChilds();

			while (it.hasNext()) {
				Node<UnitSystemComplete> systemNode = (Node<UnitSystemComplete>) it.next();
				UnitSystemComplete system = systemNode.getValue();

				UnitComplete unitCursor = system.getMaxUnit();

				while (!unitCursor.equals(unit)) {
					if (unitCursor.getSubUnit() == null) {
						break;
					}

					unitCursor = unitCursor.getSubUnit();
				}

				if (unitCursor != null && unitCursor.equals(unit)) {
					return system;
				}
			}
		}

		return null;
	}

	/**
	 * Converts a duration to milliseconds using fixed lengths: a month is 30 days and a year is
	 * 365 days. Example: 2 WEEK gives 2 * 7 * 86400000 = 1209600000. A unit not listed in the
	 * switch yields 0.
	 */
	public static long convertDateDurationComplete2Millis(DateDurationComplete data) {
		long inMillis = 0;
		long oneDay = 1000L * 60L * 60L * 24L;

		switch (data.getUnit()) {
			case DAY:
				inMillis = (long) (oneDay * data.getDuration());
				break;
			case MONTH:
				long oneMonth = 30L * oneDay;
				inMillis = (long) (oneMonth * data.getDuration());
				break;
			case WEEK:
				long oneWeek = 7L * oneDay;
				inMillis = (long) (oneWeek * data.getDuration());
				break;
			case YEAR:
				long oneYear = 365L * oneDay;
				inMillis = (long) (oneYear * data.getDuration());
				break;

		}
		return inMillis;
	}

	public static Date createExpiryDate(BasicArticleComplete article, Timestamp validity) {

		// max keeps the longest shelf life among the conditions valid at the validity time. Once a
		// condition without a shelf life is found, max becomes an absolute far-future timestamp
		// and isNever is set.
		long max = 0;
		boolean isNever = false;
		for (SupplierConditionBaseComplete base : article.getSuppliers()) {
			for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
				for (SupplierConditionComplete condition : category.getConditions()) {
					if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
							&& condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
						// A condition without a shelf life means the article never expires. It
						// overwrites max, so any later shelf-life condition is compared against
						// that absolute timestamp instead of a duration.
						if (condition.getShelfLife() == null) {
							Calendar calendar = TimeUtil.createCalendar();
							calendar.set(Calendar.DAY_OF_MONTH, 6);
							calendar.set(Calendar.MONTH, 6);
							calendar.set(Calendar.YEAR, 6666);
							max = calendar.getTimeInMillis();
							isNever = true;
						} else {
							long t = UnitToolkit.convertDateDurationComplete2Millis(condition.getShelfLife());
							if (max < t) {
								max = t;
							}
						}
					}
				}
			}
		}

		Date d = null;

		// When isNever is set, max is an absolute time; otherwise it is a duration added to now.
		// When no condition matches, the result is the current time.
		if (isNever) {
			d = new Date(max);
		} else {
			d = new Date(System.currentTimeMillis() + max);
		}

		return d;
	}

	/**
	 * creates the expiry date based on the informations of the supplier condition
	 * 
	 * @param article
	 * @param supplier
	 * @param useTaxZone
	 * @param taxZone
	 * @return
	 */
	public static Date createExpiryDate(BasicArticleComplete article, SupplierLight supplier, Boolean useTaxZone, TaxZoneComplete taxZone, Timestamp validity) {

		// Same as the other overload, but only this supplier's categories are used. When
		// useTaxZone is TRUE, a category is used only if its tax zone equals taxZone or both are
		// null.
		long max = 0;
		boolean isNever = false;

		SupplierConditionBaseComplete base = article.getSupplier(supplier);
		// With no conditions for this supplier, max stays 0 and the result is the current time.
		if (base != null) {
			for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
				boolean taxZoneOk = false;
				if (Boolean.TRUE.equals(useTaxZone)) {
					if (category.getTaxZone() != null && category.getTaxZone().equals(taxZone)) {
						taxZoneOk = true;
					}
					if (category.getTaxZone() == null && taxZone == null) {
						taxZoneOk = true;
					}
				} else {
					taxZoneOk = true;
				}

				if (!taxZoneOk) {
					continue;
				}

				for (SupplierConditionComplete condition : category.getConditions()) {
					if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
							&& condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
						if (condition.getShelfLife() == null) {
							Calendar calendar = TimeUtil.createCalendar();
							calendar.set(Calendar.DAY_OF_MONTH, 6);
							calendar.set(Calendar.MONTH, 6);
							calendar.set(Calendar.YEAR, 6666);
							max = calendar.getTimeInMillis();
							isNever = true;
						} else {
							long t = UnitToolkit.convertDateDurationComplete2Millis(condition.getShelfLife());
							if (max < t) {
								max = t;
							}
						}
					}
				}
			}

		}

		Date d = null;

		if (isNever) {
			d = new Date(max);
		} else {
			d = new Date(System.currentTimeMillis() + max);
		}

		return d;
	}

	/**
	 * tests if the first unit is smaller than the second unit
	 * 
	 * @param unit2Test
	 *            the first unit
	 * @param referenceUnit
	 *            the second unit
	 * @param article
	 *            the article to check for
	 * @return returns true if unit2Test is smaller else false.
	 */
	public static boolean isSmaller(UnitComplete unit2Test, UnitComplete referenceUnit, BasicArticleComplete article) {
		UnitSystemComplete system1 = UnitToolkit.getUnitSystem4Unit(unit2Test);
		UnitSystemComplete system2 = UnitToolkit.getUnitSystem4Unit(referenceUnit);

		if (system1.equals(system2)) {
			int count1 = 0;
			UnitComplete unit = unit2Test;
			while (unit.getSuperUnit() != null) {
				count1++;
				unit = unit.getSuperUnit();
			}

			int count2 = 0;
			unit = referenceUnit;

			while (unit.getSuperUnit() != null) {
				count2++;
				unit = unit.getSuperUnit();
			}

			// Example: if unit2Test has depth 2 and referenceUnit has depth 1, the result is true.
			if (count1 > count2) {
				return true;
			} else {
				return false;
			}

		} else {
			for (PackagingQuantityBaseComplete baseComplete : article.getPackingQuantitiesVariants()) {
				for (PackagingQuantityComplete packaging : baseComplete.getPackingQuantities()) {
					UnitSystemComplete system3 = UnitToolkit.getUnitSystem4Unit(packaging.getUnit());
					if (system3.equals(system1)) {
						return false;
					} else if (system3.equals(system2)) {
						return true;
					}
				}
			}

		}

		return false;
	}

	/**
	 * gets the unit for the string. This has to be unique.
	 *
	 * @param string
	 *            the string to find the unit for
	 * @return the found unit
	 */
	public static UnitComplete getUnitForString(String string) {
		Node<?> units = UnitToolkit.getAllUnits();
		Iterator<Node<?>> it = units.getChilds();

		while (it.hasNext()) {
			UnitComplete unit = (UnitComplete) it.next().getValue();
			if (unit.getShortName().equals(string)) {
				return unit;
			}
		}

		throw new IllegalArgumentException("No Unit found for " + string);
	}

	/**
	 * gets the Self life date form an article
	 * 
	 * @param category
	 *            the category to check
	 * @return the shelflifedate
	 */
	public static Date getSelfLifeDate(ArticleCategoryLight category) {
		Date selfLifeDate = CalendarUtil.getInfinityDate();
		DateDurationComplete shelfLife = null;
		Boolean useShelfLife = category.getUseShelfLife();
		if (useShelfLife != null && useShelfLife == true) {
			shelfLife = category.getShelfLife();
			selfLifeDate = new Date(System.currentTimeMillis());
			DateTime dt = new DateTime(selfLifeDate.getTime());
			dt = DateUtil.addPeriod(dt, shelfLife);
			selfLifeDate = new Date(dt.getMillis());
		} else {
			if (category.getParent() != null) {
				selfLifeDate = getSelfLifeDate(category.getParent());
			}
		}
		return selfLifeDate;
	}

	/**
	 * gets a mandatory date form an article
	 * 
	 * @param category
	 *            the category to check
	 * @return the shelf lide date mandatory boolean true or false
	 */
	public static Boolean getSelfLifeMandatory(ArticleCategoryLight category) {
		Boolean shelfLifeManadatory = category.getShelfLifeMandatory();
		if (shelfLifeManadatory == null || shelfLifeManadatory == false) {
			if (category.getParent() != null) {
				shelfLifeManadatory = getSelfLifeMandatory(category.getParent());
			}
		} 
		if(shelfLifeManadatory == null) {
			shelfLifeManadatory = false;
		}

		return shelfLifeManadatory;
	}
	
	/**
	 * Falls back to the category's shelf life only when the supplier conditions give the infinity
	 * date.
	 */
	public static Date getExpiryDate(BasicArticleComplete artC, Timestamp selfLife) {
		Date exp = createExpiryDate(artC, selfLife);
		if (CalendarUtil.isInfinityDate(exp)) {
			exp = getSelfLifeDate(artC.getCategory());
		}
		
		return exp;
	}
	
	/**
	 * checks if a self life date is missing although the mandatory flag is set
	 * @param artC the article to check
	 * @param selfLifeDate the date to check
	 * @return true if the date is mandatory but not set, false otherwise
	 */
	public static Boolean checkSelfLifeDateIsSet(BasicArticleLight artC, Date selfLifeDate) {
		Boolean mandatory = getSelfLifeMandatory(artC.getCategory());
		
		if(CalendarUtil.isInfinityDate(selfLifeDate) && mandatory ) {
			return true;
		}
		return false;
	}
	

	@SuppressWarnings("unchecked")
	public static void loadUnits() throws ClientServerCallException {
		Node<List<UnitComplete>> units = ServiceManagerRegistry
				.getService(MasterDataServiceManager.class)
						.getAllCached(UnitComplete.class);
		Node<List<UnitSystemComplete>> unitSystems = ServiceManagerRegistry
				.getService(MasterDataServiceManager.class)
						.getAllCached(UnitSystemComplete.class);

		for (UnitComplete unit : units.getValue()) {
			unit.resolveReferences();
		}

		for (UnitComplete unit : units.getValue()) {
			unit.resolveChilds();
		}

		for (UnitComplete unit : units.getValue()) {
			unit.resolveParents();
		}

		for (UnitSystemComplete system : unitSystems.getValue()) {
			system.resolveReferences();
		}
	}

}
