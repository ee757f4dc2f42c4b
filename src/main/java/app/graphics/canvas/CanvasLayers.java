/*
 * Holder that cannot be instantiated, with a canvas drawing callback type and a static
 * pass-through to Canvas.saveLayerAlpha.
 */
package app.graphics.canvas;

import android.graphics.Canvas;

public class CanvasLayers {
    private CanvasLayers() {
    }
    
    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }
    
    /**
     * Returns the save count from Canvas.saveLayerAlpha, which restoreToCount accepts to pop the
     * layer.
     */
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
