/*
 * Static helpers for galley stowage positions on the client: build a new stowage specification
 * node around one default position, check each galley's default positions for overlap, and split a
 * specification's default position into a front and a rear alternative position. Creation and
 * splitting build DTOs and wrap them in tree nodes through the default node creator. Splitting
 * finds its data by child names such as "defaultPositions" and "type-alternatives". Validation
 * reads the DTO graph directly and returns fatal messages, empty when nothing overlaps.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeAlternativeConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.List;

public class AircraftToolkit {

	public static Node<StowagePositionSpecificationComplete> getNewStowagePosition(
			GalleyEquipmentSystemComplete system,
			Node<StowagePositionTypeComplete> orginal,
			GalleyEquipmentTypeComplete defaultType) {
		StowagePositionSpecificationComplete conf = new StowagePositionSpecificationComplete();
		// The specification and its single default position each get their own client id from
		// ADTO.getNextId.
		conf.setClientOId(ADTO.getNextId());
		StowagePositionComplete pos = new StowagePositionComplete();
		pos.setEquipmentSystem(system);
		pos.setClientOId(ADTO.getNextId());
		pos.setDefaultGalleyEquipmentType(defaultType);
		pos.setType(orginal.getValue());
		List<StowagePositionComplete> defaults = new ArrayList<StowagePositionComplete>();
		defaults.add(pos);
		conf.setDefaultPositions(defaults);

		return INodeCreator.getDefaultImpl().getNode4DTO(conf, false, false);
	}

	public static List<ScreenValidationObject> validateAircraft(AircraftComplete dto) {
		List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
		// Each galley starts a fresh Area, so positions in different galleys are never compared.
		for (GalleyComplete galley : dto.getGalleys()) {
			Area area = new Area();
			for (StowagePositionSpecificationComplete specs : galley.getStowagePositionSpecifications()) {
				// Each position is tested against the union of the positions before it in the same
				// galley, so of two overlapping positions only the later one is reported.
				for (StowagePositionComplete pos : specs.getDefaultPositions()) {
					double x = 0.0;
					double y = 0.0;
					double w = 0.0;
					double h = 0.0;

					// A missing location leaves the position at the origin.
					if (pos.getLocation() != null) {
						x = pos.getLocation().getX();
						y = pos.getLocation().getY();
					}

					// An explicit dimension wins over the type's size; with neither, width and
					// height stay 0.
					if (pos.getDimension() != null) {
						w = pos.getDimension().getWidth();
						h = pos.getDimension().getHeight();
					} else if (pos.getType().getSize() != null) {
						w = pos.getType().getSize().getWidth();
						h = pos.getType().getSize().getHeight();
					}

					// Doubling before the int cast keeps half units: x = 1.5 becomes 3 instead of
					// truncating to 1.
					x = x * 2;
					y = y * 2;
					w = w * 2;
					h = h * 2;

					Rectangle r = new Rectangle((int) x, (int) y, (int) w, (int) h);
					// The test uses the doubled double values, while the Rectangle added to the
					// union uses their truncated ints.
					if (area.intersects(x, y, w, h)) {
						errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Position " + pos.getCode()
								+ " is overlapping!"));
					}
					area.add(new Area(r));
				}
			}
		}
		return errors;
	}

	@SuppressWarnings("unchecked")
	public static void splitStowagePosition(
			Node<StowagePositionSpecificationComplete> node,
			String frontName,
			GalleyEquipmentTypeComplete frontType,
			String rearName,
			GalleyEquipmentTypeComplete rearType) {
		// A node whose value is not a specification is taken to sit two levels below one, so its
		// grandparent is used.
		if (!(node.getValue() instanceof StowagePositionSpecificationComplete)) {
			node = (Node<StowagePositionSpecificationComplete>) node.getParent().getParent();
		}
		// Only the first default position is split.
		Node<StowagePositionComplete> sPos = (Node<StowagePositionComplete>) node.getChildNamed(
				"defaultPositions").getChildAt(
				0);
		Node<List<StowagePositionTypeComplete>> altTypes = (Node<List<StowagePositionTypeComplete>>) sPos
				.getChildNamed("type-alternatives");
		// Without any alternative type configuration the method does nothing.
		if (altTypes.getChildCount() > 0) {
			// stowage to split space is now there, collect necessary data for
			// split
			Node<List<StowagePositionComplete>> alt = (Node<List<StowagePositionComplete>>) sPos.getParent()
					.getParent().getChildNamed("alternativePositions");
			Node<StowagePositionComplete> pos = (Node<StowagePositionComplete>) sPos.getParent().getParent()
					.getChildNamed("defaultPositions").getChildAt(0);

			// The same time-based id is passed to both addChild calls below.
			long id = System.currentTimeMillis();
			// Only the first alternative configuration is used; its placed types at index 0 and 1
			// become the front and rear position, so it needs at least two.
			Node<StowagePositionTypeAlternativeConfigurationComplete> altConfig = (Node<StowagePositionTypeAlternativeConfigurationComplete>) altTypes
					.getChildAt(0);

			StowagePositionComplete pos1 = new StowagePositionComplete();
			pos1.setCode(frontName);
			pos1.setEquipmentSystem((GalleyEquipmentSystemComplete) pos.getChildNamed("equipmentSystem").getValue());
			pos1.setClientOId(ADTO.getNextId());
			pos1.setType(altConfig.getValue()
					.getPlacedTypes().get(0).getStowagePositionType());
			pos1.setDefaultGalleyEquipmentType(frontType);
			// Both new positions copy x and y from the original position, while each takes z from
			// its own placed type.
			double xPos = ((Double) pos.getChildNamed("location-x").getValue()).doubleValue();
			double yPos = ((Double) pos.getChildNamed("location-y").getValue()).doubleValue();

			pos1.getLocation().setX(xPos);
			pos1.getLocation().setY(yPos);
			pos1.getLocation().setZ(
					altConfig.getValue().getPlacedTypes()
							.get(0).getLocation().getZ());

			// pos2
			StowagePositionComplete pos2 = new StowagePositionComplete();
			pos2.setClientOId(ADTO.getNextId());
			pos2.setEquipmentSystem((GalleyEquipmentSystemComplete) pos.getChildNamed("equipmentSystem").getValue());
			pos2.setCode(rearName);
			pos2.setType(altConfig.getValue()
					.getPlacedTypes().get(1).getStowagePositionType());
			pos2.setDefaultGalleyEquipmentType(rearType);
			pos2.getLocation().setX(xPos);
			pos2.getLocation().setY(yPos);
			pos2.getLocation().setZ(
					altConfig.getValue().getPlacedTypes()
							.get(1).getLocation().getZ());

			Node<StowagePositionComplete> posA = INodeCreator.getDefaultImpl().getNode4DTO(pos1, true, false);
			// The front position is added through addChildSilent before the rear one is added
			// through addChild.
			alt.addChildSilent(posA, null, true, id);
			Node<StowagePositionComplete> posB = INodeCreator.getDefaultImpl().getNode4DTO(pos2, true, false);
			alt.addChild(posB, id);
		}

	}

}
