package tutorial.belnetra;

/**
 * The torch was asked for while no CameraManager was set.
 */
public class CameraUnavailableException extends CameraApiException {
}
