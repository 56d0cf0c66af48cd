/*
 * Fills ordinal-to-case tables once, during class initialization, for TypeKind, MemberKind,
 * ProtoFlag, ProtoMemberKind, ClassKind, ProtoLevel, ProtoProjection and Variance. Each table is
 * sized by its enum's values(), and each write has its own NoSuchFieldError catch, so a slot whose
 * write fails stays 0 and matches no case. Two of the tables are published, as KIND_TO_PROTO and
 * MEMBER_KIND_MAP.
 */
package metadata.lookup;

import metadata.proto.ProtoFlag;
import metadata.proto.ProtoLevel;
import metadata.proto.ProtoMemberKind;
import metadata.proto.ProtoProjection;
import metadata.proto.TypeKind;
import metadata.serialization.ClassKind;
import metadata.serialization.MemberKind;
import metadata.types.Variance;

// Ordinal lookup tables for switches over enum kinds.
public abstract class TypeKindMaps {

  public static final int[] KIND_TO_PROTO;
  /**
   * Assigned the table indexed by ProtoMemberKind ordinals, where ordinals 0 through 6 map to
   * cases 1 through 7.
   */
  public static final int[] MEMBER_KIND_MAP;

  static {
    // TypeKind ordinals 0 to 3 map to cases 1 to 4. An enum with no more constants than the
    // highest index written makes a write throw ArrayIndexOutOfBoundsException, which the catches
    // do not handle, and this holds for every table below.
    int[] kindMap = new int[TypeKind.values().length];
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
    KIND_TO_PROTO = kindMap;
    // MemberKind cases are reordered: ordinal 0 is case 1, ordinals 2 and 3 are cases 2 and 3, and
    // ordinal 1 is case 4.
    int[] memberKindMap = new int[MemberKind.values().length];
    try {
      memberKindMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      memberKindMap[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      memberKindMap[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      memberKindMap[1] = 4;
    } catch (NoSuchFieldError e) {}
    // Uses the same ProtoFlag order as in ProtoFlagMaps: ordinal 4 gets case 3, and ordinals 2 and
    // 3 move to cases 4 and 5.
    int[] flagMap = new int[ProtoFlag.values().length];
    try {
      flagMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      flagMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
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
    int[] protoMemberKindMap = new int[ProtoMemberKind.values().length];
    try {
      protoMemberKindMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      protoMemberKindMap[6] = 7;
    } catch (NoSuchFieldError e) {}
    MEMBER_KIND_MAP = protoMemberKindMap;
    int[] classKindMap = new int[ClassKind.values().length];
    try {
      classKindMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      classKindMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      classKindMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      classKindMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      classKindMap[4] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      classKindMap[5] = 6;
    } catch (NoSuchFieldError e) {}
    // ProtoLevel uses only three slots, with ordinals 0 to 2 as cases 1 to 3.
    int[] levelMap = new int[ProtoLevel.values().length];
    try {
      levelMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      levelMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      levelMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    int[] projectionMap = new int[ProtoProjection.values().length];
    try {
      projectionMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      projectionMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      projectionMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      projectionMap[3] = 4;
    } catch (NoSuchFieldError e) {}
    // Variance is rotated: ordinals 1 and 2 are cases 1 and 2, and ordinal 0 comes last as case 3.
    int[] varianceMap = new int[Variance.values().length];
    try {
      varianceMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      varianceMap[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      varianceMap[0] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
