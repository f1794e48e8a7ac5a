/*
 * Splits a string into tokens separated by parentheses, square brackets, spaces, carriage returns
 * and line feeds, keeping a double-quoted run as one token. hasNext finds the next token and
 * stores its bounds in position and searchOffset, and nextToken or next then cuts that range out.
 * Each token therefore needs exactly one hasNext call followed by a read, and reset restarts the
 * scan from the beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class StringTokenEnumerator implements IGenericEnumerator {
    private int position = 0;
    private int searchOffset = 0;
    final String text;

    public StringTokenEnumerator(final String input) {
        this.text = input;
    }

    /**
     * Reads up to count tokens into the array from index 0 and returns how many were read; the
     * array must have room for count entries.
     */
    public int readTokens(int count, final String tokens[]) {
        int i = 0;
        while (count > 0 && hasNext()) {
            tokens[i] = nextToken();
            count--;
            i++;
        }

        return i;
    }

    private boolean isDelimiter(char value) {
        switch (value) {
            case '(':
            case ')':
            case '[':
            case ']':
            case ' ':
            case '\r':
            case '\n':
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true if another token was found.
     */
    @Override
    public boolean hasNext() {
        // Search for a token starting with the pointer.
        position = searchOffset++;
        // Each call moves past the previous token, so calling hasNext twice without reading skips
        // a token.
        while (position < this.text.length()) {
            if (isDelimiter(this.text.charAt(position))) {
                position++;
            } else {
                searchOffset = position + 1;
                // Found the start. Now see if this is a quoted string.
                if (this.text.charAt(position) == '"') {
                    // scan for the end quote.
                    while (searchOffset < this.text.length()) {
                        // The closing quote is kept in the token; without one the token runs to
                        // the end of the text, and text right after the closing quote starts the
                        // next token.
                        if (this.text.charAt(searchOffset) == '"') {
                            searchOffset++;
                            break;
                        }
                        searchOffset++;
                    }
                    return true;
                }

                while (searchOffset < this.text.length() && !isDelimiter(this.text.charAt(searchOffset))) {
                    searchOffset++;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void reset() {
        this.position = 0;
        this.searchOffset = 0;
    }

    public String nextToken() {
        // For example, in (A "b c") the tokens are A and b c: the quoted run spans a delimiter and
        // its quotes are removed.
        String token = StringHelper.substring(this.text, this.position, this.searchOffset - this.position);
        // Quotes are stripped only from tokens longer than two characters, so an empty quoted pair
        // "" is returned as it is.
        if (token.length() > 2) {
            if (token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"') {
                return StringHelper.substring(token, 1, token.length() - 2);
            }
        }

        return token;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextToken();
    }
}
