/*
 * Checks unit conversion on a chain kg → g → mg, linked both up and down, and on a piece unit that
 * has no links; the last two arguments of each toolkit call are passed as null.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;

class UnitConversionToolkitTest {

	static UnitComplete unit(long id, String name, Integer factor) {
		UnitComplete unit = new UnitComplete(name, name);
		unit.setId(id);
		unit.setConversionFactor(factor);
		return unit;
	}

	final UnitComplete kg = unit(1, "kg", null);
	final UnitComplete g = unit(2, "g", 1000);
	final UnitComplete mg = unit(3, "mg", 1000);
	final UnitComplete piece = unit(4, "pc", null);

	{
		// Runs for each new test instance, so every test sees the chain linked both ways; the
		// factor 1000 sits on the smaller unit of each pair.
		kg.setSubUnit(g);
		g.setSuperUnit(kg);
		g.setSubUnit(mg);
		mg.setSuperUnit(g);
	}

	@Test
	void convertsAlongTheUnitHierarchy() {
		List<PackagingQuantityComplete> none = null;
		assertEquals(0.5, UnitConversionToolkit.convertUnit(g, kg, 500, null, none), 1e-9);
		// Two steps down the chain: 2 kg × 1000 × 1000 = 2,000,000 mg.
		assertEquals(2000000.0, UnitConversionToolkit.convertUnit(kg, mg, 2, null, none), 1e-9);
		assertEquals(7.0, UnitConversionToolkit.convertUnit(g, g, 7, null, none), 1e-9);
	}

	@Test
	void unrelatedUnitsKeepTheAmount() {
		List<PackagingQuantityComplete> none = null;
		// Piece has no super or sub unit, so the units are unconvertable and the amount 3 comes
		// back unchanged.
		assertEquals(UnitConversionToolkit.TYPE_UNCONVERTABLE, UnitConversionToolkit.isUnitContaining(piece, kg, null, none));
		assertEquals(3.0, UnitConversionToolkit.convertUnit(piece, kg, 3, null, none), 1e-9);
	}
}
