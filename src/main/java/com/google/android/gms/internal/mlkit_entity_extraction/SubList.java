/*
 * Read-only window of size elements of root, starting at offset and sharing root's backing array.
 * Indices are checked against size and then shifted by offset.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class SubList extends ImmutableList {
   final ImmutableList root;
   final transient int offset;
   final transient int size;

   SubList(ImmutableList root, int offset, int size) {
      super();
      this.root = root;
      this.offset = offset;
      this.size = size;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Object get(int index) {
      // With offset 2 and size 3, get(0) reads root.get(2), and get(3) fails the check before root
      // is touched.
      Preconditions.checkElementIndex(index, this.size, "index");
      return this.root.get(index + this.offset);
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size);
      ImmutableList root = this.root;
      int offset = this.offset;
      // A sublist of a sublist maps straight onto root instead of nesting views. In the example,
      // subList(1, 2) becomes root.subList(3, 4).
      return root.subList(fromIndex + offset, toIndex + offset);
   }

   @Override
   final int internalArrayStart() {
      return this.root.internalArrayStart() + this.offset;
   }

   @Override
   final int internalArrayEnd() {
      // One past the window's last element in the shared array: root start + offset + size.
      return this.root.internalArrayStart() + this.offset + this.size;
   }

   @Override
   final boolean isPartialView() {
      return true;
   }

   @Override
   final Object[] internalArray() {
      return this.root.internalArray();
   }
}
