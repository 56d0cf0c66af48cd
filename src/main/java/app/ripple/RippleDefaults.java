package app.ripple;

public abstract class RippleDefaults {
  public static final float DefaultRadius = 10;

  public static final float calculateRippleRadius(T0.b_2 density, boolean bounded, long size) {
    // half of the diagonal of the given size
    float length = h0.c_2.c(r5.b_2.h(h0.f_2.d(size), h0.f_2.b(size))) / 2.0f;
    if (bounded) {
      // Bounded ripples grow by DefaultRadius converted through density. For example, a 6 by 8
      // size gives 5 plus that extra.
      return length + density.v(DefaultRadius);
    }
    return length;
  }
}
