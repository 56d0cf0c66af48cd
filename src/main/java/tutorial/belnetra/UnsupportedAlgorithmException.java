package tutorial.belnetra;

/**
 * FlashlightAccess.create found no torch strategy for the algorithm code.
 */
public class UnsupportedAlgorithmException extends CameraApiException {
}
