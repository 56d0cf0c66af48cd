/*
 * Pairs a reflected Field with an accessibility flag through BatteryScheduleState and exposes the
 * pair as a CameraSessionCallback.
 */
package app.reflectdata;

import java.lang.reflect.Field;

public final class ReflectedFieldWrapper extends BatteryScheduleState implements CameraSessionCallback {

  public ReflectedFieldWrapper(Field field, boolean accessible) {
    super(field, accessible);
  }
}
