/*
 * Supplies the images of the normal bubble: four arrow images and nine background tiles, all read
 * from paths under one fixed base folder. The fields are static, so one loadImages call serves
 * every instance, and the getters simply return what is stored. Each getter returns null until the
 * first load has run. clearImages resets the flag and loads again.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.skins;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin13Field;

import java.awt.image.BufferedImage;

public class NormalSkin extends Skin13Field {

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
	 * True once every image has been assigned. It makes repeated loadImages calls return
	 * immediately for all instances.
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
		// All paths start with this base. Arrows are under Arrows/, and background tiles are under
		// BG/, named by the same two digits as their getters; changing this prefix changes where
		// all thirteen images come from.
		String baseName = "${img}/Components/PopUp/Bubble/Normal/";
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
		// Assigned after the last image, so a failure partway through leaves the flag false and a
		// later call retries the full load.
		isInit = true;
	}

	@Override
	public void clearImages() {
		// Does not leave the fields empty: the flag is reset and the images are read again at
		// once, replacing the static fields shared by every instance.
		isInit = false;
		this.loadImages();
	}

}
