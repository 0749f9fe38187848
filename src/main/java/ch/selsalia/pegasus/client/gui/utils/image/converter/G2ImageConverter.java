package ch.selsalia.pegasus.client.gui.utils.image.converter;

import ch.selsalia.pegasus.client.gui.utils.GraphicsUtils;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import com.mortennobel.imagescaling.ResampleOp;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

/**
 * Scales an image to fit inside w by h, keeping its aspect ratio and never enlarging it.
 */
public class G2ImageConverter extends ImageConverter{

	@Override
	public BufferedImage convertImage(BufferedImage image, int w, int h) throws ClientRemoteException {
		int iw = image.getWidth();
		int ih = image.getHeight();

		double fw = (double) w / iw;
		double fh = (double) h / ih;

		// The smaller factor wins, so both sides fit. For example, a 1000x500 image into 200x200
		// gives fw 0.2, fh 0.4, and the result is 200x100.
		double uf = 1;
		if (fw < fh) {
			uf = fw;
		} else {
			uf = fh;
		}
		if (uf > 1) {
			uf = 1;
		}

		// Truncation could give 0 for very thin images when the target is small, and ResampleOp
		// takes no side under 3, so each side is kept at least 3.
		int nw = Math.max(3, (int) (iw * uf));
		int nh = Math.max(3, (int) (ih * uf));

		BufferedImage newImage = GraphicsUtils.createCompatibleImage(image, nw, nh);
		BufferedImageOp imageOp = new ResampleOp(nw, nh);
		try {
			imageOp.filter(image, newImage);
			return newImage;
		} catch (Exception e) {
			// Any resampling failure is turned into a ClientRemoteException with a user-facing
			// message; the cause is not kept.
			throw new ClientRemoteException("Can't scale image. Please ensure to use a proper data Format.", null, new String[0]);
		}
	}

}
