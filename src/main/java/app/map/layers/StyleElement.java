package app.map.layers;

/**
 * A style value of a layer definition, such as its minimum or maximum zoom.
 */
public interface StyleElement {
}
