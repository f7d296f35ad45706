/*
 * Options describing how a loaded result of type TranscodeType is transitioned into place. Each
 * static factory creates a fresh instance and applies one setting from the TransitionOptions base
 * class, so a ready-to-use instance comes from a single call.
 */
package com.zenvitec.glide;

import com.zenvitec.glide.request.transition.TransitionFactory;
import com.zenvitec.glide.request.transition.ViewPropertyTransition;

public final class GenericTransitionOptions<TranscodeType>
    extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {

  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      int transitionFactoryRes) {
    return new GenericTransitionOptions<TranscodeType>()
        .transition(transitionFactoryRes);
  }

  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      TransitionFactory<? super TranscodeType> transitionFactory) {
    return new GenericTransitionOptions<TranscodeType>()
        .transition(transitionFactory);
  }

  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      ViewPropertyTransition.Animator animator) {
    return new GenericTransitionOptions<TranscodeType>()
        .transition(animator);
  }

  public static <TranscodeType> GenericTransitionOptions<TranscodeType> withNoTransition() {
    return new GenericTransitionOptions<TranscodeType>()
        .dontTransition();
  }

  @Override
  public boolean equals(Object o) {
    // Adds only a type check on top of the base comparison, so options of another
    // TransitionOptions subclass are never equal even with the same settings; hashCode can
    // therefore reuse the base value.
    return o instanceof GenericTransitionOptions && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
