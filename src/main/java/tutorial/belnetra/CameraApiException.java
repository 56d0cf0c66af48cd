package tutorial.belnetra;

/**
 * A torch call through the camera API could not be made.
 */
public class CameraApiException extends Exception {
}
