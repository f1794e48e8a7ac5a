/*
 * Ids 1 and 2 select their own generators; any other id falls back to PrefixSuffixWrapper.
 */
package com.aspose.email;

class TextGeneratorFactory 
{

    public static TextGenerator create(int id)
    {
        switch (id)
        {
            case 1:
                return new NumberTextGenerator();
            case 2:
                return new LetterTextGenerator();
            default:
                return new PrefixSuffixWrapper();
        }
    }
}
