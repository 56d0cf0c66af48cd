/*
 * Fills PROTO_TO_KIND once, during class initialization, mapping ProtoKind ordinals 0 through 12
 * to cases 1 through 13; for example, ordinal 5 becomes case 6. Slots past index 12, and slots
 * whose write throws NoSuchFieldError, stay 0 and match no case.
 */
package metadata.lookup;

import metadata.proto.ProtoKind;

// Ordinal lookup table for switches over ProtoKind.
public abstract class ProtoKindMaps {

  public static final int[] PROTO_TO_KIND;

  static {
    // ProtoKind needs at least 13 constants. A shorter enum makes a write throw
    // ArrayIndexOutOfBoundsException, which the catches below do not handle.
    int[] kindMap = new int[ProtoKind.values().length];
    try {
      kindMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[6] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[7] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[8] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[9] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[10] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[11] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[12] = 13;
    } catch (NoSuchFieldError e) {}
    PROTO_TO_KIND = kindMap;
  }
}
