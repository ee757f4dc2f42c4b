/*
 * Static pass-throughs that dequeue, queue, create and close an ImageWriter, each forwarding its
 * arguments and result unchanged to ImageWriterImpl. The class cannot be instantiated and adds no
 * checks of its own, so any null or invalid argument reaches ImageWriterImpl as given.
 */
package app.image;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

public final class ImageWriters {
    private ImageWriters() {
    }
    
    public static Image dequeueImage(ImageWriter writer) {
        return ImageWriterImpl.dequeueImage(writer);
    }
    
    public static void queueImage(ImageWriter writer, Image image) {
        ImageWriterImpl.queueImage(writer, image);
    }
    
    public static ImageWriter createWriter(Surface surface, int maxImages) {
        return ImageWriterImpl.createWriter(surface, maxImages);
    }
    
    public static void close(ImageWriter writer) {
        ImageWriterImpl.close(writer);
    }
}
