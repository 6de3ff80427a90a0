/*
 * Stand-in for Elmerel's transform result, which is not available: the
 * output text of a transformation.
 */
package com.elmerel.xml.transform;

public class TransformResult {

    private String _result;

    public TransformResult(String result) {
        _result = result;
    }

    public String getResult() {
        return _result;
    }
}
