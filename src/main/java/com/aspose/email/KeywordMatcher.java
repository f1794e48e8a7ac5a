package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;

/** This sink checks whether the fed characters form the given keyword, optionally surrounded by spaces. */
class KeywordMatcher implements CharSink
{
    private String keyword;
    private int matchPos;
    
    /** 
     * Starts validating sequence beginning with specified keyword. 
     * @param keyword Keyword to be checked.
     */
    public final void start(String keyword)
    {
        this.keyword = keyword;
        matchPos = 0;
    }

    /** Stops validation (nothing will be validated by class until one of Start() functions is called again). */
    public final void fail()
    {
        matchPos = -1;
    }
    
    /*
      Call sequence: [not started] -> (Start) -> Matching -> (Fail / Accept... / etc.)
     */

    private static final int NOT_MATCHING = -1;

    /** Looks at a next code point of peeked data. Code points outside the accepted category fail validation. */
    @Override
    public final void accept(int ch)
    {
        if (!isMatching() || CharCategories.getCategory(ch) != 1)
        {
            // already failed, or not interested
            matchPos = NOT_MATCHING;
            return;
        }

        if (matchPos == 0)
        {
            // leading SPACE - skip further checking
            if (CharHelper.isSpace((char)ch))
                return;
        }
        else if (matchPos == keyword.length())
        {
            // only trailing SPACE is allowed after the keyword
            if (!CharHelper.isSpace((char)ch))
                matchPos = NOT_MATCHING;
            return;
        }

        if ((char)ch != keyword.charAt(matchPos))
        {
            matchPos = NOT_MATCHING;
        }
        else
            matchPos++;
    }

    
    /** Looks at data. */
    @Override
    public final void feed(char[] chars, int p, int n)
    {
        if (isMatching())
        {
            for (int end = p + n; p < end;)
            {
                if (matchPos == 0)
                {
                    // leading space looking mode
                    if (!CharHelper.isSpace(chars[p]))
                    {
                        // not space
                        if (chars[p] != keyword.charAt(matchPos))
                        {
                            matchPos = NOT_MATCHING;
                            return;
                        }

                        ++p;
                        ++matchPos;
                    }
                    else
                        ++p;
                }
                else if (matchPos == keyword.length())
                {
                    // trailing space looking mode
                    if (!CharHelper.isSpace(chars[p]))
                    {
                        matchPos = NOT_MATCHING;
                        return;
                    }
                    else 
                        ++p;
                }
                else
                {
                    // keyword matching mode
                    if(chars[p] != keyword.charAt(matchPos))
                    {
                        matchPos = NOT_MATCHING;
                        return;
                    }
                    ++p;
                    ++matchPos;
                }
            }
        }
    }

    public final boolean isMatching()
    {
        return matchPos >= 0;
    }

    @Override
    public final boolean isFailed()
    {
        return matchPos < 0;
    }

    public final boolean isComplete()
    {
        return matchPos == keyword.length();
    }



}
