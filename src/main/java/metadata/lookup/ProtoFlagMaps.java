/*
 * Builds integer tables once, during class initialization, that turn an enum ordinal into the case
 * number a switch uses. Each write has its own NoSuchFieldError catch, so a slot whose write fails
 * stays 0 and matches no case. The modality and flag tables are published as MODALITY_TO_PROTO and
 * FLAG_TO_ID.
 */
package metadata.lookup;

import metadata.proto.ProtoFlag;
import metadata.proto.ProtoModality;
import util.IntEnums;

// Ordinal lookup tables for switches over ProtoModality and ProtoFlag.
public abstract class ProtoFlagMaps {

  public static final int[] MODALITY_TO_PROTO;
  public static final int[] FLAG_TO_ID;

  static {
    // Each array is sized from its enum's values(), so the enum needs more constants than the
    // highest index written. Otherwise the write throws ArrayIndexOutOfBoundsException, which
    // these catches do not handle.
    int[] modalityMap = new int[ProtoModality.values().length];
    try {
      modalityMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      modalityMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      modalityMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      modalityMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    MODALITY_TO_PROTO = modalityMap;
    int[] intEnumMap = new int[IntEnums.values(4).length];
    try {
      intEnumMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      intEnumMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      intEnumMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      intEnumMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    int[] flagMap = new int[ProtoFlag.values().length];
    try {
      flagMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      flagMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      // The flag order is not sequential: ordinal 4 gets case 3, while ordinals 2 and 3 get cases
      // 4 and 5.
      flagMap[4] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      flagMap[2] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      flagMap[3] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      flagMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    FLAG_TO_ID = flagMap;
  }
}
