package com.aspose.email;

/**
 * A token source that hands the tokens on as the input has them, without balancing the tags;
 * the compiler then itself keeps track of the end tags of the elements it drops.
 */
interface DirectTokenSource extends TokenSource {
}
