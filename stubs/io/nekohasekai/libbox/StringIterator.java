// Stand-in for the VPN core's binding (gomobile): an iterator over strings, implemented on either side.
package io.nekohasekai.libbox;

public interface StringIterator {
    boolean hasNext();

    String next();
}
