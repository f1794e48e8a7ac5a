package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

/** 
 <p> Block record that holds a priority and a target.</p>
 */
class PrioritizedRecord extends BlockBase {
    /// <summary>
    /// Target of this prioritized record.
    /// </summary>
    private String target;
    /// <summary>
    /// Priority of this record for sorting
    /// </summary>
    private int priority;

    /// <summary>
    /// Default constructor
    /// </summary>
    public PrioritizedRecord() {
        super();
    }

    /// <summary>
    /// This constructor parses data for this block.<br/>
    /// </summary>
    /// <param name="pBuffer">Buffer to be parsed</param>
    /// <param name="pStart">Position where parsing is started</param>
    /// <param name="pCount">Number of bytes to be parsed</param>
    public PrioritizedRecord(byte[] pBuffer, int[] pStart, int[] pCount) {
        super(pBuffer, pStart, pCount);

        int nStart = pStart[0];
        int nCount = pCount[0];

        // Step back by the header size to get the beginning of block
        pStart[0] = pStart[0] - super.getSize();
        pCount[0] = pCount[0] + super.getSize();

        // Read priority and target of this record
        {
            BinaryReader br =
                    new BinaryReader(new MemoryStream(pBuffer, pStart[0], pCount[0]));
            try {

                //Read priority of target
                priority = BinaryDecoder.readUInt16(br);

                //Read target of this record
                pStart[0] += 2;
                pCount[0] -= 2;
                target = BinaryDecoder.readName(pBuffer, pStart, pCount);

            } finally {
                if (br != null) {
                    br.dispose();
                }
            }
        }
        pCount[0] = nCount;
        pStart[0] = nStart;
    }

    /// <summary>
    /// Target of this prioritized record.
    /// </summary>
    public final String getTarget() {
        return target;
    }

    /// <summary>
    /// Priority of this record (lower value means it has more priority)
    /// </summary>
    public final int getPriority() {
        return priority;
    }

    static class PriorityComparer implements Comparator
    {
        /// <summary>
        /// This comparator compares two records according to their priority.
        /// </summary>
        public final int comparePriority(BlockBase x, BlockBase y) {
            // Since the priority is unsigned value we have to convert it to integer
            // in order to make the subtraction result correct.
            return (((PrioritizedRecord)x).getPriority() & 0xFFFF)
                    - (((PrioritizedRecord)y).getPriority() & 0xFFFF);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.comparePriority((BlockBase)o1, (BlockBase)o2);

        }

    }

}
