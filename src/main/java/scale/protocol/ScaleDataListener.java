package scale.protocol;

/**
 * The measurement callbacks a connected-scale decoder reports through.
 */
public interface ScaleDataListener extends MeasureListener {
}
