/*
 * No-argument task whose behaviour depends on mode, with the target cast to match. Mode 0 finishes
 * the v4 tutorial activity and the default finishes the v5 one. Mode 1 builds a result for a
 * type-parameter scope from its name text and upper bounds. Mode 2 gathers the results of two
 * lookups for every name the scope reports. Mode 3 returns the target list as is.
 */
package app.pririto;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;
import com.motorola.actions.ui.tutorialv5.taptap.TapTapTutorialV5Activity;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import m8.Unit;

import z8.Function0;

public final class TapTapFinishTask implements Function0 {
  
  public final int mode;
  public final Object target;
  
  public TapTapFinishTask(int i, Object target) {
    mode = i;
    this.target = target;
  }
  
  public final Object invoke() {
    switch (mode) {
      case 0:
        ((TapTapTutorialV4Activity) target).finish();
        return Unit.INSTANCE;
      case 1:
        S8.h_2 typeParameterScope = (S8.h_2) target;
        return a6.e_2.m("Scope for type parameter " + ((o9.f_2) typeParameterScope.k).b(), ((S8.j_2) typeParameterScope.l).getUpperBounds());
      case 2:
        S8.r_2 scope = (S8.r_2) target;
        scope.getClass();
        // A HashSet keeps one copy of an entry returned by both lookups or for more than one name.
        Collection collection = new HashSet<>();
        for (o9.f_2 name : (Set<o9.f_2>) scope.e.s.invoke()) {
          X8.c_2 location = X8.c_2.FOR_NON_TRACKED_SCOPE;
          collection.addAll(scope.g(name, location));
          collection.addAll(scope.a(name, location));
        }
        return collection;
      case 3:
        return (List) target;
      default:
        ((TapTapTutorialV5Activity) target).finish();
        return Unit.INSTANCE;
    }
  }
}
