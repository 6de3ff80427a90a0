/*
 * Stand-in for Elmerel's SequenceReader, which is not available: reads the
 * readers of its list one after another.
 */
package com.elmerel.io;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class SequenceReader extends Reader {

    private List _readers = new ArrayList();
    private int _current = 0;

    public List getReaderList() {
        return _readers;
    }

    public int read(char[] buf, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        while (_current < _readers.size()) {
            int n = ((Reader) _readers.get(_current)).read(buf, off, len);
            if (n > 0) {
                return n;
            }
            if (n == -1) {
                _current++;
            }
        }
        return -1;
    }

    public void close() throws IOException {
        for (int i = 0; i < _readers.size(); i++) {
            ((Reader) _readers.get(i)).close();
        }
    }
}
