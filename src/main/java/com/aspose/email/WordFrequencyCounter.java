/*
 * Counts how often words occur in text: countWords runs WORD_PATTERN over the content and adds
 * group 1 of each match to a sorted map of word to count, which getCounts returns directly.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.SortedDictionary;

class WordFrequencyCounter
{
    private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

    public final SortedDictionary<String, Integer> getCounts()
    {
        return counts;
    }

    public static final String WORD_PATTERN = StringDecoder.decode(new byte[] {}); 

    public WordFrequencyCounter()
    {
    }

    public final void countWords(String content)
    {
    	// When the license state is 0, counting stops once the map holds 3000 distinct words;
    	// until then, repeats of known words keep raising their counts.
    	boolean useThreeThousandWordsLimit = EvaluationLimits.getLicenseState() == 0;
        com.aspose.email.internal.regex.StringSplitResult remainingWords = new com.aspose.email.internal.regex.StringCompareUtil(WORD_PATTERN, 0).match(content);            
        while (remainingWords.isSuccess())
        {
            this.addWord(remainingWords.getGroups().get(1).getValue());
            ///In evaluation mode we just evaluate first 3000 words
            if (useThreeThousandWordsLimit && counts.size() >= 3000)
            {
                break;
            }
            remainingWords = remainingWords.nextMatch();
        }
    }

    private void addWord(String word)
    {
        // The first time a word is seen it is stored with 1; each later sighting replaces its
        // count with count + 1.
        if (!counts.containsKey(word))
        {
            counts.addItem(word, 1);
        }
        else
        {
            counts.set_Item(word, counts.get_Item(word) + 1);
        }
    }
}
