/*
 * Starts transitions on view hierarchies. beginTransition lists the scene root, pauses transitions
 * already running on it and captures starting values on a clone of the requested or default
 * transition. It then registers a listener for the root's pre-draw and attach-state events.
 * Running transitions are found per thread through getRunningTransitions, and a root already in
 * sceneRoots is not started again.
 */
package app.transition2;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import collection.RunningTransitions;

import app.valvitia.SharedHelpers;

import viewcompat.ViewCompatState;

public abstract class TransitionManager {
   public static final StatsKey defaultTransition;
   public static final ArrayList sceneRoots;
   public static final ThreadLocal transitionSetHolder = new ThreadLocal<>();

   static {
      StatsKey defaultSet = new StatsKey();
      defaultTransition = defaultSet;
      defaultSet.transitions = new ArrayList<>();
      defaultSet.enabled = true;
      defaultSet.reversed = false;
      defaultSet.depth = 0;
      defaultSet.enabled = false;
      defaultSet.addTransition(new FlashlightLogHolder(2));
      defaultSet.addTransition(new CameraSessionCallback());
      defaultSet.addTransition(new FlashlightLogHolder(1));
      sceneRoots = new ArrayList();
   }

   public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
      ArrayList roots = sceneRoots;
      if (!roots.contains(sceneRoot)) {
         WeakHashMap viewMap = ViewCompatState.viewMap;
         // A root that is not yet laid out is ignored and is not added to sceneRoots.
         if (sceneRoot.isLaidOut()) {
            roots.add(sceneRoot);
            if (transition == null) {
               transition = defaultTransition;
            }

            // The listener and value capture work on a clone, not on the passed or default
            // transition.
            Transition transitionCopy = transition.clone();
            ArrayList running = (ArrayList)getRunningTransitions().get(sceneRoot);
            if (running != null && running.size() > 0) {
               Iterator iterator = running.iterator();

               while(iterator.hasNext()) {
                  ((Transition)iterator.next()).pause(sceneRoot);
               }
            }

            if (transitionCopy != null) {
               transitionCopy.captureValues(sceneRoot, true);
            }

            SharedHelpers.checkObjectIsNull(sceneRoot.getTag(2131362589));
            sceneRoot.setTag(2131362589, (Object)null);
            if (transitionCopy != null) {
               TransitionAttachListener listener = new TransitionAttachListener();
               listener.transition = transitionCopy;
               listener.sceneRoot = sceneRoot;
               sceneRoot.addOnAttachStateChangeListener(listener);
               sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
            }

         }
      }
   }

   /**
    * Each thread keeps its map behind a WeakReference in a ThreadLocal. Once the map has been
    * collected, a new empty one is created and cached.
    */
   public static RunningTransitions getRunningTransitions() {
      WeakReference reference = (WeakReference)transitionSetHolder.get();
      if (reference != null) {
         RunningTransitions cached = (RunningTransitions) reference.get();
         if (cached != null) {
            return cached;
         }
      }

      RunningTransitions created = new RunningTransitions();
      transitionSetHolder.set(new WeakReference(created));
      return created;
   }
}
