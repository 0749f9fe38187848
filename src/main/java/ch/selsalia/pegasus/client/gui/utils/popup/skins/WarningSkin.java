/*
 * Supplies the images of the warning bubble: four arrows and nine background tiles from one fixed
 * base folder. Because every field is static, loadImages loads them a single time for all
 * instances, and each getter only hands back the stored image. Calls made before the first load
 * get null. clearImages sets the flag back and reloads.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.skins;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin13Field;

import java.awt.image.BufferedImage;

public class WarningSkin extends Skin13Field {

	private static BufferedImage image11;
	private static BufferedImage image12;
	private static BufferedImage image13;
	
	private static BufferedImage image21;
	private static BufferedImage image22;
	private static BufferedImage image23;
	
	private static BufferedImage image31;
	private static BufferedImage image32;
	private static BufferedImage image33;
	
	private static BufferedImage imageNorth;
	private static BufferedImage imageEast;
	private static BufferedImage imageSouth;
	private static BufferedImage imageWest;

	/**
	 * Guards loadImages. Once it is true, further calls return without touching the shared images.
	 */
	private static boolean isInit = false;

	@Override
	public BufferedImage getImage11() {
		return image11;
	}

	@Override
	public BufferedImage getImage12() {
		return image12;
	}

	@Override
	public BufferedImage getImage13() {
		return image13;
	}

	@Override
	public BufferedImage getImage21() {
		return image21;
	}

	@Override
	public BufferedImage getImage22() {
		return image22;
	}

	@Override
	public BufferedImage getImage23() {
		return image23;
	}

	@Override
	public BufferedImage getImage31() {
		return image31;
	}

	@Override
	public BufferedImage getImage32() {
		return image32;
	}

	@Override
	public BufferedImage getImage33() {
		return image33;
	}

	@Override
	public BufferedImage getImageEast() {
		return imageEast;
	}

	@Override
	public BufferedImage getImageNorth() {
		return imageNorth;
	}

	@Override
	public BufferedImage getImageSouth() {
		return imageSouth;
	}

	@Override
	public BufferedImage getImageWest() {
		return imageWest;
	}

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		// Base prefix for all thirteen paths. Arrows are loaded from Arrows/, and background tiles
		// from BG/ under the two digits their getters use.
		String baseName = "${img}/Components/PopUp/Bubble/Warning/";
		imageNorth = AttributesConverter.getBufferedImage4String(baseName + "Arrows/North.png");
		imageEast = AttributesConverter.getBufferedImage4String(baseName + "Arrows/East.png");
		imageSouth = AttributesConverter.getBufferedImage4String(baseName + "Arrows/South.png");
		imageWest = AttributesConverter.getBufferedImage4String(baseName + "Arrows/West.png");
		
		
		image11 = AttributesConverter.getBufferedImage4String(baseName + "BG/11.png");
		image12 = AttributesConverter.getBufferedImage4String(baseName + "BG/12.png");
		image13 = AttributesConverter.getBufferedImage4String(baseName + "BG/13.png");
		
		image21 = AttributesConverter.getBufferedImage4String(baseName + "BG/21.png");
		image22 = AttributesConverter.getBufferedImage4String(baseName + "BG/22.png");
		image23 = AttributesConverter.getBufferedImage4String(baseName + "BG/23.png");
		
		image31 = AttributesConverter.getBufferedImage4String(baseName + "BG/31.png");
		image32 = AttributesConverter.getBufferedImage4String(baseName + "BG/32.png");
		image33 = AttributesConverter.getBufferedImage4String(baseName + "BG/33.png");

		// Set only after every image is assigned, so an exception midway keeps it false and the
		// next call starts over.
		isInit = true;
	}

	@Override
	public void clearImages() {
		// Clears the flag and reloads immediately, so every instance sees freshly read warning
		// images instead of empty fields.
		isInit = false;
		this.loadImages();
	}

}
