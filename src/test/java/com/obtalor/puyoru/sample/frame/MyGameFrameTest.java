/*
 * Checks the first content component of a newly built MyGameFrame: its size, and the color it
 * paints into an image.
 */
package com.obtalor.puyoru.sample.frame;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.Assume;

// 画面が要るので、ディスプレイのないときは飛ばす（.ci/run は xvfb-run で動かす）
public class MyGameFrameTest {

    private MyGameFrame frame;

    @Before
    public void open() {
        // A failed assumption skips the test before the frame is built, which is why close checks
        // for null.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        frame = new MyGameFrame();
    }

    @After
    public void close() {
        if (frame != null) {
            frame.dispose();
        }
    }

    @Test
    public void panelsAreLaidOutOnceShown() {
        Component panel = frame.getContentPane().getComponent(0);
        // The size must already be set when the constructor returns, with no show or pack call
        // here.
        assertEquals(new Dimension(168, 294), panel.getSize());
    }

    @Test
    public void tableIsPaintedBeforeFirstDisp() {
        Component panel = frame.getContentPane().getComponent(0);
        BufferedImage image = new BufferedImage(168, 294,
                BufferedImage.TYPE_INT_RGB);
        // Paints straight into an off-screen image, so the pixel at (1,1) must be gray without any
        // repaint cycle.
        panel.paint(image.getGraphics());
        assertEquals(Color.GRAY.getRGB(), image.getRGB(1, 1));
    }
}
