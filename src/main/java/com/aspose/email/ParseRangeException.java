/*
 * Exception that records the start and end indexes of a range that failed to parse, with an
 * optional error line.
 */
package com.aspose.email;

class ParseRangeException extends AsposeException {
	private static final long serialVersionUID = 1L;
	
        private final int startIndex;
        private final int endIndex;
        private int errorLine;

        /**
         * With this constructor errorLine keeps Java's default of 0.
         */
        public  ParseRangeException(String message, int startIndex, int endIndex) {
	        super(message);
	        this.startIndex = startIndex;
	        this.endIndex = endIndex;
        }

        public ParseRangeException(String message, int startIndex, int endIndex, int errorLine) {
	        super (message);
	        this.startIndex = startIndex;
	        this.endIndex = endIndex;
	        this.errorLine = errorLine;
        }
}
