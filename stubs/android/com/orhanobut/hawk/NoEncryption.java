// Stand-in for com.orhanobut:hawk (NoEncryption): values are stored as plain JSON.
package com.orhanobut.hawk;

public class NoEncryption {
    public NoEncryption() {
    }
}
