/*
 * Callback that receives one recognized result as a string.
 */
package com.pelbelia.common.views.weight;

public interface IRecognizedResult {
    void onResult(String result);
}
