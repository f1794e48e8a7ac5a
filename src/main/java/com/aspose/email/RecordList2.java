/*
 * Makes toArray hand back an IntPairBase array, so callers can cast the result to IntPairBase[].
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RecordList2 extends List<IntPairBase>
{
  @Override
  public Object[] toArray()
  {
        return this.toTypedArray();
  }

  public RecordList2()
        {
        }

        public IntPairBase[] toTypedArray()
        {
            // Copies the elements by index into a new array sized to the list.
            IntPairBase[] arr = new IntPairBase[this.size()];
            for (int i = 0; i < this.size(); i++)
            {
                arr[i] = this.get_Item(i);
            }
            return arr;
        }
}
