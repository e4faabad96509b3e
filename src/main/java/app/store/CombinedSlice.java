/*
 * Merges several slices into one. Each slice's reducer goes into a CombinedReducer and each
 * processor into a ForEachProcessor, both in list order. Reducers and processors are collected
 * into new lists once, at construction, so later changes to the input list are not seen.
 */
package app.store;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import store.Processor;
import store.Reducer;
import store.Slice;

public final class CombinedSlice<S, A, E> implements Slice<S, A, E> {
   private final Reducer reducer;
   private final Processor processor;

   public CombinedSlice(List slices) {
      Intrinsics.checkNotNullParameter(slices, "slices");
      // A List is a Collection, so this capacity hint is always slices.size().
      ArrayList reducers = new ArrayList(CollectionsKt.collectionSizeOrDefault(slices, 10));
      Iterator iterator = slices.iterator();
      while (iterator.hasNext()) {
         reducers.add(((Slice)iterator.next()).getReducer());
      }
      this.reducer = new CombinedReducer(reducers);
      ArrayList processors = new ArrayList(CollectionsKt.collectionSizeOrDefault(slices, 10));
      Iterator processorIterator = slices.iterator();
      while (processorIterator.hasNext()) {
         processors.add(((Slice)processorIterator.next()).getProcessor());
      }
      this.processor = new ForEachProcessor(processors);
   }

   public Reducer getReducer() {
      return this.reducer;
   }

   public Processor getProcessor() {
      return this.processor;
   }
}
